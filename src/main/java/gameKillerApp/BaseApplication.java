package gameKillerApp;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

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
    /**
     * The process's one request queue, started on first use; every screen adds its requests to it.
     */
    public RequestQueue requestQueue;

    public BaseApplication(int code) {
        this.code = code;
        instance = this;
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (instance.requestQueue == null) {
            instance.requestQueue = Volley.newRequestQueue(instance);
        }
        return instance.requestQueue;
    }
}
