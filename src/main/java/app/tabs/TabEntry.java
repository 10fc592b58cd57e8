package app.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabEntry {
    public CharSequence contentDescription;
    public Drawable icon;
    public View customView;
    public TabLayout parent;
    public int position;
    public TabEntryView view;
    public CharSequence text;

    /**
     * Selecting requires the tab to be attached; a tab with no parent throws
     * IllegalArgumentException rather than being ignored.
     */
    public final void select() {
        TabLayout tabLayout = this.parent;
        if (tabLayout != null) {
            tabLayout.h(this);
            return;
        }
        throw new IllegalArgumentException("Tab not attached to a TabLayout");
    }
}
