/*
 * Runs the app through AppHost and asserts nothing. It boots the local BackendServer, follows
 * SplashScreen to MainActivity, and waits for the upcoming matches and the first row's two logos.
 * It then prints the tab titles, marking the selected one, followed by every visible text on
 * screen, and saves the drawn screen to target/main-screen.png. Native graphics mode makes the
 * bitmap hold real pixels.
 */
package com.velbemex.criclive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import app.matches.MatchViewHolder;
import app.matches.UpcomingMatchesFragment;

/**
 * Starts the app as a device would, not a test: the backend stand-in, then under Robolectric the
 * Application, SplashScreen and MainActivity. Prints what the main screen shows and saves a PNG
 * of it as target/main-screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws IOException {
        AppHost.boot();
        MainActivity main = AppHost.launch();
        UpcomingMatchesFragment upcoming = AppHost.fragment(main, UpcomingMatchesFragment.class);
        // Loaded means at least one match and a progress bar that is no longer visible.
        AppHost.waitFor("upcoming matches", () -> upcoming.matches.size() > 0 && upcoming.progressBar.getVisibility() != View.VISIBLE);

        View screen = main.getWindow().getDecorView();
        // Measuring and laying out the decor view by hand makes the list bind row 0, so its view
        // holder can be read below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 2340);
        MatchViewHolder row = (MatchViewHolder) upcoming.recyclerView.findViewHolderForAdapterPosition(0);
        // until moves the clock on 100 ms each turn, which the logo loads need before they arrive.
        AppHost.until("the logos", () -> row.homeLogo.getDrawable() != null && row.awayLogo.getDrawable() != null);
        AppHost.wait(Duration.ofMillis(500)); // Picasso's fade-in
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            System.out.println("tab: " + main.tabLayout.getTabAt(i).getText()
                    + (main.tabLayout.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        System.out.print(AppHost.texts(screen));

        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory, where target must
        // already exist.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/main-screen.png");
    }
}
