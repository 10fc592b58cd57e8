/*
 * Holds one match row's view references for a RecyclerView; the constructor only hands the row
 * view to RecyclerView.ViewHolder, leaving every field null until assigned elsewhere.
 */
package app.matches;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MatchViewHolder extends RecyclerView.ViewHolder {
   public ImageView homeLogo;
   public ImageView awayLogo;
   public TextView homeName;
   public TextView awayName;
   public TextView matchDate;
   public TextView venue;
   public TextView round;

   public MatchViewHolder(View view) {
      super(view);
   }
}
