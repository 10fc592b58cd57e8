/*
 * Handles the result of the splash screen's token request. A JSON reply with success true stores
 * its token as auth_token through UserSession's shared preferences editor and marks the token as
 * received. A false success flag, a JSON parse failure or a network error each call
 * showCardIfReady instead. Both callbacks work on the SplashScreen's fields, which links them to
 * its ad loading through tokenFailed and adLoaded.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velbemex.criclive.Advenced.SplashScreen;
import com.velbemex.criclive.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenResponseListener implements Response.Listener, Response.ErrorListener {
    public final SplashScreen splashScreen;

    public TokenResponseListener(SplashScreen splashScreen2) {
        this.splashScreen = splashScreen2;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        SplashScreen splashScreen2 = this.splashScreen;
        Log.e("TOKEN_ERROR", "Volley error: " + volleyError.toString());
        splashScreen2.showCardIfReady();
    }

    @Override
    public final void onResponse(Object obj) {
        SplashScreen splashScreen2 = this.splashScreen;
        JSONObject jSONObject = (JSONObject) obj;
        try {
            if (jSONObject.getBoolean("success")) {
                String string = jSONObject.getString("token");
                SharedPreferences.Editor editor = (SharedPreferences.Editor) UserSession.getInstance(splashScreen2.getApplicationContext()).editor;
                editor.putString("auth_token", string);
                // apply commits to memory at once and writes to disk in the background.
                editor.apply();
                Log.d("TOKEN_CHECK", "Saved token");
                splashScreen2.tokenReceived = true;
                // Opens MainActivity only when tokenFailed is set and no ad has loaded; adLoaded
                // is set first, so this branch cannot run a second time.
                if (splashScreen2.tokenFailed && !splashScreen2.adLoaded) {
                    splashScreen2.adLoaded = true;
                    splashScreen2.startActivity(new Intent(splashScreen2, MainActivity.class));
                    splashScreen2.finish();
                    return;
                }
                return;
            }
            splashScreen2.showCardIfReady();
        } catch (JSONException e) {
            e.printStackTrace();
            splashScreen2.showCardIfReady();
        }
    }
}
