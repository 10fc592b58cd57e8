package com.velbemex.criclive.Upcoming;

import android.content.Intent;

import com.velbemex.criclive.AppHost;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ui.UserSession;
import backend.BackendServer;

/** Shared steps of the upcoming-match tests: the screen opened as a row opens it. */
final class UpcomingScreens {
    private UpcomingScreens() {
    }

    /** With a session token, opens UpcomingDetail with the extras that the match's row puts in its intent. */
    static ActivityController<UpcomingDetail> open(String id) throws Exception {
        UserSession.getInstance(null).editor.putString("auth_token", BackendServer.issueToken()).commit();
        JSONObject match = AppHost.match(AppHost.data(), id);
        return Robolectric.buildActivity(UpcomingDetail.class, new Intent().putExtra("match_id", id)
                .putExtra("home_logo", match.getString("home_logo")).putExtra("away_logo", match.getString("away_logo"))).setup();
    }
}
