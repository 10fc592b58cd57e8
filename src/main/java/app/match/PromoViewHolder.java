/*
 * Wraps a list row's view; the constructor stores only the view, so the five view fields start
 * null until they are assigned.
 */
package app.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PromoViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView description;
    public TextView detail;
    public TextView extra;
    public ImageView image;

    public PromoViewHolder(View itemView) {
        super(itemView);
    }
}
