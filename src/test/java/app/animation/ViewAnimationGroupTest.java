/*
 * Checks under Robolectric that a view animation group applies its own duration and interpolator
 * to each item. A start while the group is running is ignored. The listener hears a single start
 * and a single end for the whole group. After cancel the views keep their values and the group can
 * be started again.
 */
package app.animation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import org.robolectric.RuntimeEnvironment;
import androidx.core.view.ViewPropertyAnimatorListener;
import app.viewanimator.ViewAnimationItem;
import java.time.Duration;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewAnimationGroupTest {
    final List<String> heard = new ArrayList<>();
    final ViewAnimationGroup group = new ViewAnimationGroup();
    View a, b;

    @Before
    public void setUp() {
        a = new View(RuntimeEnvironment.getApplication());
        b = new View(RuntimeEnvironment.getApplication());
        // Each item gets its own 1000 ms duration and its own target here, so the asserts show
        // that the group's 100 ms replaces this duration.
        a.animate().alpha(0f).setDuration(1000);
        b.animate().translationX(50f);
        group.items.add(new ViewAnimationItem(a));
        group.items.add(new ViewAnimationItem(b));
        group.duration = 100;
        group.interpolator = new LinearInterpolator();
        group.listener = new ViewPropertyAnimatorListener() {
            public void onAnimationStart(View v) { heard.add("start"); }
            public void onAnimationEnd(View v) { heard.add("end"); }
            public void onAnimationCancel(View v) { heard.add("cancel"); }
        };
    }

    /**
     * Advances the main looper's clock by ms and runs the animation frames that fall due in that
     * time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startsItemsWithGroupSettingsOnceAndReportsStartAndEnd() {
        group.start();
        // The second start arrives while the first is still running, so its 500 ms must not reach
        // the items.
        group.duration = 500;
        group.start();
        assertEquals(100, a.animate().getDuration());
        assertSame(group.interpolator, b.animate().getInterpolator());
        // 150 ms is past the 100 ms duration, so both views have reached their end values.
        idle(150);
        assertEquals(0f, a.getAlpha(), 0f);
        assertEquals(50f, b.getTranslationX(), 0f);
        assertEquals(Arrays.asList("start", "end"), heard);
        group.start();
        assertEquals(500, a.animate().getDuration());
        assertEquals(Arrays.asList("start", "end", "start"), heard);
    }

    @Test
    public void cancelStopsItemsAndAllowsANewStart() {
        group.start();
        group.cancel();
        idle(200);
        assertEquals(1f, a.getAlpha(), 0f);
        // A cancel is heard as end, not as cancel, and the alpha is still 1 even after 200 ms.
        assertEquals(Arrays.asList("start", "end"), heard);
        group.duration = 300;
        group.start();
        assertEquals(300, a.animate().getDuration());
    }
}
