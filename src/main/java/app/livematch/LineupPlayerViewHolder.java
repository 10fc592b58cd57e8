/*
 * Holds one lineup row's photo, name, detail, role, logo and score views; the constructor binds
 * none of them, so each field is null until set.
 */
package app.livematch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LineupPlayerViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView nameText;
    public TextView detailText;
    public TextView roleText;
    public ImageView logo;
    public TextView scoreText;

    public LineupPlayerViewHolder(View itemView) {
        super(itemView);
    }
}
