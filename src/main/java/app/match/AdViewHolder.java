/*
 * Wraps a list row's item view for a RecyclerView without binding any data to it.
 */
package app.match;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public AdViewHolder(View itemView) {
        super(itemView);
    }
}
