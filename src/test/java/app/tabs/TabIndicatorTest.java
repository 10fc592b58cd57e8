/*
 * Checks TabIndicatorUpdater and TabIndicatorStrip against a TabLayout with three tabs. Each tab
 * is matched by a 100-by-48 view, and the views sit side by side in a 300-pixel strip, so view i
 * spans i*100 to i*100+100. setUp selects the third tab before layout, and the strip test then
 * finds the indicator at 200..300. The updater test passes views and a fraction straight to
 * updateIndicatorBounds. The strip test animates, draws and reads the bounds of the tab's
 * indicator drawable.
 */
package app.tabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import org.robolectric.RuntimeEnvironment;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabIndicatorTest {
    TabLayout tabs;
    TabIndicatorStrip strip;
    final View[] views = new View[3];

    @Before
    public void setUp() {
        // TabLayout is built in a MaterialComponents theme, which Material components check for.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        tabs = new TabLayout(context);
        strip = new TabIndicatorStrip(tabs, context);
        for (int i = 0; i < 3; i++) {
            tabs.addTab(tabs.newTab());
            views[i] = new View(context);
            strip.addView(views[i], new LinearLayout.LayoutParams(100, 48));
        }
        tabs.getTabAt(2).select();
        strip.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 300, 48);
    }

    @Test
    public void updaterStretchesInModeZeroAndFadesOtherwise() {
        GradientDrawable d = new GradientDrawable();
        d.setBounds(0, 0, 0, 4);
        // In mode 0 at fraction 0.5 between the spans 0..100 and 100..200, the indicator covers
        // 29..171, wider than either tab. Swapping the two views gives the same bounds.
        new TabIndicatorUpdater(0).updateIndicatorBounds(tabs, views[0], views[1], 0.5f, d);
        assertEquals(new Rect(29, 0, 171, 4), d.getBounds());
        new TabIndicatorUpdater(0).updateIndicatorBounds(tabs, views[1], views[0], 0.5f, d);
        assertEquals(new Rect(29, 0, 171, 4), d.getBounds());
        TabIndicatorUpdater fade = new TabIndicatorUpdater(1);
        // In mode 1 at fraction 0.25 the indicator still sits on the first view, 0..100, at alpha
        // 127. At fraction 1 it has moved to 100..200 at full alpha.
        fade.updateIndicatorBounds(tabs, views[0], views[1], 0.25f, d);
        assertEquals(new Rect(0, 0, 100, 4), d.getBounds());
        assertEquals(127, d.getAlpha());
        fade.updateIndicatorBounds(tabs, views[0], views[1], 1f, d);
        assertEquals(new Rect(100, 0, 200, 4), d.getBounds());
        assertEquals(255, d.getAlpha());
    }

    @Test
    public void stripJumpsAnimatesAndDrawsTheSelectedTabsIndicator() {
        Drawable indicator = tabs.getTabSelectedIndicator();
        assertEquals(200, indicator.getBounds().left);
        assertEquals(300, indicator.getBounds().right);
        strip.setIndicatorHeight(4);
        // The target is view 0's span, 0..100. Idling 200 ms of main-looper time lets the
        // animation finish before the draw.
        strip.animateIndicatorTo(0, 100, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 48, Bitmap.Config.ARGB_8888));
        strip.draw(canvas);
        // With no gravity set, the 4-pixel indicator sits at the bottom of the 48-pixel strip,
        // rows 44..48; centre gravity moves it to 22..26.
        assertEquals(new Rect(0, 44, 100, 48), indicator.getBounds());
        tabs.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_CENTER);
        strip.draw(canvas);
        assertEquals(new Rect(0, 22, 100, 26), indicator.getBounds());
    }
}
