package tabs;

import com.google.android.material.tabs.TabLayout;

/**
 * Listens to a screen's tab layout: TabLayout's tab-selection listener under the name ActivityHolder
 * implements.
 */
public interface HostCallback extends TabLayout.OnTabSelectedListener {
}
