package gameKillerApp;

import android.app.Application;

/**
 * Application base of the app. Keeps the running application, so that code without a usable
 * context (a fragment's field initializer, an activity's constructor) can still reach it.
 */
public class BaseApplication extends Application {
    /**
     * The application of this process; set when it is constructed.
     */
    public static BaseApplication instance;
    /**
     * The code the subclass passes; Dattime_manager passes 0.
     */
    public final int code;

    public BaseApplication(int code) {
        this.code = code;
        instance = this;
    }
}
