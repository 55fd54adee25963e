/*
 * Robolectric base for the app's tests. Every activity is built through controller so that it
 * lands in started; after each test the main looper runs 30 simulated seconds and the activities
 * are torn down newest first. Static ad state in AdActivity and AdConfig is reset before each
 * test, because static fields outlive a single test. The helpers click, idle and withText let
 * tests tap views and find dialog buttons by their label.
 */
package com.taltano.lan.ryo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltano.lan.ryo.ad.AdActivity;
import com.taltano.lan.ryo.ad.AdConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts activities as the app does and ends them after each test, so that none of them stays
 * subscribed to the ad events of the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void resetAds() {
        AdActivity.lastAdTime = 0;
        AdActivity.pendingAdActivity = null;
        AdConfig.adsPaused = false;
        AdConfig.adType = 1;
    }

    @After
    public void endActivities() {
        // Lets work posted up to 30 s ahead run before teardown.
        idle(Duration.ofSeconds(30));
        // Newest first, the order in which a back stack unwinds.
        Collections.reverse(started);
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume; the idle then runs whatever
        // that posted for the present moment.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle(Duration.ZERO);
        return c;
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** Launches the activity that from asked for last, after checking that it is of type. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each start is read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    protected static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    protected static void click(View view) {
        // Idling after the click runs any work the handler posted for immediate execution.
        view.performClick();
        idle(Duration.ZERO);
    }

    /** The view showing exactly text under root, or null. */
    protected static View withText(View root, String text) {
        // Depth-first search: returns the first TextView, in child order, whose whole text equals
        // text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static View dialogButton(String text) {
        return withText(latestDialog().getWindow().getDecorView(), text);
    }
}
