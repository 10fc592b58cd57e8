package com.velbemex.criclive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.CacheDispatcher;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ui.UserSession;
import backend.BackendServer;

/**
 * What the device does for the app under Robolectric: the backend stand-in is up, the manifest's
 * Picasso provider is created, and the main looper runs while the network answers.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the backend stand-in with its default data and clears the previous run's session. */
    public static void boot() {
        BackendServer.start();
        BackendServer.resetData();
        BackendServer.revokeTokens();
        UserSession.instance = null;
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velbemex.criclive.com.squareup.picasso");
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * As waitFor, with the clock running on 100 ms a turn: for the tasks that the screens post later,
     * and for Picasso, which hands its loads over in timed batches.
     */
    public static void until(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            wait(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Gives a request that may have been sent time to be answered. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor("a second and a half", () -> System.currentTimeMillis() > end);
    }

    /** The stand-in's default data, to be edited and handed back with BackendServer.setData. */
    public static JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(BackendServer.DEFAULT_DATA))));
    }

    /** The match of that id in the data. */
    public static JSONObject match(JSONObject data, String id) throws Exception {
        JSONArray matches = data.getJSONArray("matches");
        for (int i = 0; ; i++) {
            if (matches.getJSONObject(i).getString("match_id").equals(id)) {
                return matches.getJSONObject(i);
            }
        }
    }

    /** Request queues started in this process so far: each runs one cache thread. */
    public static long requestQueues() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
    }

    /** Tasks waiting on the main looper for this handler. */
    public static int pending(Handler handler) {
        int count = 0;
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            count += m.getTarget() == handler ? 1 : 0;
        }
        return count;
    }

    /** Lets the main looper's clock run on, as the screen would while the user waits. */
    public static void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Starts SplashScreen as the launcher does and follows it to MainActivity. */
    public static MainActivity launch() {
        Activity splash = Robolectric.buildActivity(com.velbemex.criclive.Advenced.SplashScreen.class).setup().get();
        waitFor("the token", () -> UserSession.getInstance(splash).getToken() != null);
        wait(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("SplashScreen did not open MainActivity: " + next);
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Lays out a list the way a frame would, so that its rows are bound. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The texts that a view and its children show, in drawing order. */
    public static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView && view.isShown()) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The first fragment of this type that the activity shows. */
    public static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
