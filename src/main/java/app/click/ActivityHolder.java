package app.click;

import com.velbemex.criclive.MainActivity;

import tabs.HostCallback;

/**
 * This wraps the MainActivity so it can be passed wherever a HostCallback is expected.
 */
public final class ActivityHolder implements HostCallback {
    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
