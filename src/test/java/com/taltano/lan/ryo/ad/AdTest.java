/*
 * Tests the ad gates of AdActivity and the native-ad queue of the main screen's pages. The ad stub
 * closes full-screen and interstitial ads at once and fills banner and native containers with a
 * placeholder, so each check only counts callbacks, events and children. Asker is a minimal
 * AdActivity that counts onAdFinished calls. Bystander is a second class of the same kind, used to
 * show that only the activity that asked gets the callback. Interstitials counts the interstitial
 * close events posted on EventBus. The static fields AdActivity.lastAdTime and pendingAdActivity,
 * and AdConfig.adsPaused and adType, are set directly, which steers the gates.
 */
package com.taltano.lan.ryo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.taltano.lan.ryo.AppTest;
import com.taltano.lan.ryo.MainActivity;

import eyjj.bashd.oqh.zhaoz.R;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The ad gates of AdActivity and the queue of AdFragment. */
public class AdTest extends AppTest {

    /**
     * Uses an existing layout and an empty init, so only AdActivity's own behaviour is under test.
     */
    public static class Asker extends AdActivity {
        int finished;

        @Override
        protected int getLayoutId() {
            return R.layout.activity_start_ui;
        }

        @Override
        protected void init() {
        }

        @Override
        protected void onAdFinished() {
            // Counts the callbacks, so a test can tell whether it ran once, twice or not at all.
            finished++;
        }
    }

    /**
     * The same behaviour as Asker but a different class, so the callback can be shown to reach
     * only the class that asked.
     */
    public static class Bystander extends Asker {
    }

    public static class Interstitials {
        int closed;

        /**
         * Registered on the default bus during one test; each post means one interstitial ran and
         * closed.
         */
        @Subscribe
        public void on(AdDialogCloseEvent event) {
            closed++;
        }
    }

    @Test
    public void onlyTheAskingClassIsCalledBack() {
        Asker asker = launch(Asker.class);
        Bystander bystander = launch(Bystander.class);
        asker.showAdThenFinish();
        assertEquals(1, asker.finished);
        assertEquals(0, bystander.finished);
        // After the callback the pending asker is cleared, so no later ad can call it again.
        assertNull(AdActivity.pendingAdActivity);

        AdConfig.adsPaused = true;
        bystander.showAdThenFinish();
        // Even with ads paused, the asking activity still gets its callback, and nothing stays
        // pending.
        assertEquals(1, bystander.finished);
        assertNull(AdActivity.pendingAdActivity);
    }

    @Test
    public void launchAdsComeOnceAnHourAndAdTypeZeroKeepsOnlyTheBanner() {
        Asker asker = launch(Asker.class);
        Interstitials interstitials = new Interstitials();
        EventBus.getDefault().register(interstitials);
        try {
            FrameLayout banner = new FrameLayout(asker);
            FrameLayout late = new FrameLayout(asker);
            asker.showLaunchAds(banner, late);
            idle(Duration.ofSeconds(2));
            // After 2 seconds the first launch has shown one interstitial and put a placeholder in
            // both the banner and the late container.
            assertEquals(1, interstitials.closed);
            assertEquals(1, banner.getChildCount());
            assertEquals(1, late.getChildCount());

            banner.removeAllViews();
            asker.showLaunchAds(banner, late);
            asker.showResumeAds(banner);
            idle(Duration.ofSeconds(2));
            // A second round soon after the first adds no banner, either from showLaunchAds or
            // from showResumeAds, so the time gate blocks both.
            assertEquals(0, banner.getChildCount());

            // Setting lastAdTime to 0 puts the last ad far in the past and reopens the gate;
            // adType 0 is then expected to show only the banner.
            AdActivity.lastAdTime = 0;
            AdConfig.adType = 0;
            late.removeAllViews();
            asker.showLaunchAds(banner, late);
            idle(Duration.ofSeconds(2));
            // The closed count stays at 1, so adType 0 shows no new interstitial, and the late
            // container stays empty.
            assertEquals(1, interstitials.closed);
            assertEquals(1, banner.getChildCount());
            assertEquals(0, late.getChildCount());
        } finally {
            EventBus.getDefault().unregister(interstitials);
        }
    }

    private static int feedAds(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        View view = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
        // The number of children in the page's fl_feed container is the number of native ads
        // placed there, either 0 or 1 with the placeholder.
        return ((ViewGroup) view.findViewById(R.id.fl_feed)).getChildCount();
    }

    @Test
    public void nativeAdsOfThePagesComeOneEveryTwoSeconds() {
        MainActivity main = launch(MainActivity.class);
        // Page 0 has its native ad as soon as the screen is up.
        assertEquals(1, feedAds(main, 0));
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        idle(Duration.ZERO);
        // Visiting pages 1 and 2 only queues their ads; with no time passed, neither is filled.
        assertEquals(0, feedAds(main, 1));
        assertEquals(0, feedAds(main, 2));
        idle(Duration.ofSeconds(2));
        // After 2 seconds page 1 is filled and page 2 is still waiting, so queued ads come one at
        // a time.
        assertEquals(1, feedAds(main, 1));
        assertEquals(0, feedAds(main, 2));
        idle(Duration.ofSeconds(2));
        // After 4 seconds in all, page 2 is filled; page 3 was never visited and stays empty.
        assertEquals(1, feedAds(main, 2));
        assertEquals(0, feedAds(main, 3));
    }

    @Test
    public void aQueuedAdOfAClosedScreenIsDroppedAndTheQueueGoesOn() {
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) closed.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        // Queues the ad for page 1, then destroys the screen before that ad is due.
        closed.pause().stop().destroy();
        idle(Duration.ofSeconds(2));
        MainActivity main = launch(MainActivity.class);
        idle(Duration.ofSeconds(2));
        // The dead screen's entry must not stall the queue: a new screen's page 0 still gets its
        // ad.
        assertEquals(1, feedAds(main, 0));
    }
}
