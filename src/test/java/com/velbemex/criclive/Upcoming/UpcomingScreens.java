package com.velbemex.criclive.Upcoming;

import android.content.Intent;

import com.velbemex.criclive.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ui.UserSession;
import backend.BackendServer;

/** Shared steps of the upcoming-match tests: the stand-in's data, and the screen opened as a row opens it. */
final class UpcomingScreens {
    private UpcomingScreens() {
    }

    /** The stand-in's default data, to be edited and handed back with BackendServer.setData. */
    static JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(BackendServer.DEFAULT_DATA))));
    }

    static JSONObject match(JSONObject data, String id) throws Exception {
        JSONArray matches = data.getJSONArray("matches");
        for (int i = 0; ; i++) {
            if (matches.getJSONObject(i).getString("match_id").equals(id)) {
                return matches.getJSONObject(i);
            }
        }
    }

    /** With a session token, opens UpcomingDetail with the extras that the match's row puts in its intent. */
    static ActivityController<UpcomingDetail> open(String id) throws Exception {
        UserSession.getInstance(null).editor.putString("auth_token", BackendServer.issueToken()).commit();
        JSONObject match = match(data(), id);
        return Robolectric.buildActivity(UpcomingDetail.class, new Intent().putExtra("match_id", id)
                .putExtra("home_logo", match.getString("home_logo")).putExtra("away_logo", match.getString("away_logo"))).setup();
    }

    /** Waits for the network while the clock runs on, for the tasks that the screens post a second later. */
    static void until(String what, BooleanSupplier condition) {
        AppHost.waitFor(what, () -> {
            AppHost.wait(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Gives a request that may have been sent time to be answered. */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        AppHost.waitFor("a second and a half", () -> System.currentTimeMillis() > end);
    }
}
