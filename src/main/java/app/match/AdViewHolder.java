package app.match;

import android.view.View;

import androidx.recyclerview.widget.d0_2;

/**
 * Holds only the item view; no child views are bound here.
 */
public final class AdViewHolder extends d0_2 {
    public AdViewHolder(View itemView) {
        super(itemView);
    }
}
