package app.tabs;

import android.view.View;

public final class TabViewLayoutListener implements View.OnLayoutChangeListener {
    public final TabEntryView owner;
    public final View view;

    public TabViewLayoutListener(TabEntryView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * Layout changes are forwarded only while the tracked view is VISIBLE (0); invisible or gone
     * views are ignored.
     */
    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (this.view.getVisibility() == 0) {
            this.owner.onAnchorLayoutChanged(this.view);
        }
    }
}
