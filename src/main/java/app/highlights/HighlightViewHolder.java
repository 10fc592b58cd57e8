/*
 * Holds the title, date and thumbnail views of one highlight row; ContentAdapter fills these
 * fields right after inflating.
 */
package app.highlights;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HighlightViewHolder extends RecyclerView.ViewHolder {

    public TextView date;
    public TextView title;

    public ImageView thumbnail;

    public HighlightViewHolder(View view) {
        super(view);
    }
}
