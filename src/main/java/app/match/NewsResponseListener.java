/*
 * Receives the news request's answer or failure for NewsFragment and, in both cases, delays
 * handling by one second on a Handler. A failure posts a BackgroundTask with id 27, and an answer
 * posts a ResponseTask with id 23 that carries the JSON.
 */
package app.match;

import app.match.remote.BackgroundTask;
import app.match.remote.ResponseTask;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class NewsResponseListener implements Response.Listener, Response.ErrorListener {
    public final NewsFragment fragment;

    public NewsResponseListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new Handler().postDelayed(new BackgroundTask(this.fragment, 27), 1000);
    }

    @Override
    public void onResponse(Object response) {
        new Handler().postDelayed(new ResponseTask(23, this.fragment, (JSONObject) response), 1000);
    }
}
