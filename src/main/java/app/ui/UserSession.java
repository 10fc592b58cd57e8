package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import gameKillerApp.BaseApplication;

/**
 * The session token, kept under "auth_token" in the app's preferences. One instance per process:
 * it is built on the application's context, so a context that is not attached yet, or none (a
 * fragment's getContext() while it is constructed), gets the same instance.
 */
public final class UserSession {
    public static UserSession instance;
    public final SharedPreferences preferences;
    /**
     * Writes to the session's preferences; the caller applies its changes.
     */
    public final SharedPreferences.Editor editor;

    private UserSession(Context context) {
        this.preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public static synchronized UserSession getInstance(Context context) {
        if (instance == null) {
            instance = new UserSession(BaseApplication.instance);
        }
        return instance;
    }

    /**
     * The saved token, or null before one was received.
     */
    public final String getToken() {
        return this.preferences.getString("auth_token", null);
    }
}
