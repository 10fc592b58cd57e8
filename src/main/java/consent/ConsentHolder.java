package consent;

import com.velbemex.criclive.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State of the main screen's consent flow. adsInitialized is raised once ads may be requested.
 */
public final class ConsentHolder {
    public final MainActivity activity;
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    public ConsentHolder(MainActivity activity) {
        this.activity = activity;
    }
}
