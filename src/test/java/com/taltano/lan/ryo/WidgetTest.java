/*
 * Taps the share page's buttons, both in ShareActivity and on page 2 of MainActivity's pager, and
 * counts the widgets pinned through Robolectric's shadow AppWidgetManager. The @Before hook turns
 * pin support off for every test. Only eachTapPinsItsWidget turns it back on, so the tip tests
 * expect the photo-widget tap to bring up tip dialogs and then the system image picker. The test
 * then creates a photo widget itself, returns a picked file as the picker's result and checks that
 * the widget now shows an image.
 */
package com.taltano.lan.ryo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.taltano.lan.ryo.activity.ShareActivity;
import com.taltano.lan.ryo.view.widget.photoappwidget.TestWidget;
import com.taltano.lan.ryo.view.widget.timerappwidget.TimerAppWidget;

import eyjj.bashd.oqh.zhaoz.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Pinning the widgets, the tip dialogs and the photo picked for the photo widget. */
public class WidgetTest extends AppTest {
    /**
     * Set before every test and shared by the helpers that count and create widgets.
     */
    private AppWidgetManager widgets;

    @Before
    public void widgets() {
        widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // Off by default, so the photo-widget tap takes the tip-and-picker path unless a test
        // turns pinning on.
        shadowOf(widgets).setRequestPinAppWidgetSupported(false);
    }

    private int pinned(Class<?> provider) {
        // Counts the widget ids registered for the provider class, which is how a successful pin
        // shows up.
        return widgets.getAppWidgetIds(new ComponentName(RuntimeEnvironment.getApplication(), provider)).length;
    }

    private View shareRoot(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 2 of the pager is the share page, with the same buttons ShareActivity has.
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
    }

    private void tapsPin(View root) {
        // Counts are taken before the taps and compared as differences, because
        // eachTapPinsItsWidget runs this twice and the second run starts from the widgets the
        // first one left.
        int photos = pinned(TestWidget.class);
        int timers = pinned(TimerAppWidget.class);
        click(root.findViewById(R.id.qib1));
        click(root.findViewById(R.id.widget_rl_main));
        // qib1 and widget_rl_main each pin one timer widget, so the timer count must rise by
        // exactly 2 while the photo count stays put.
        assertEquals(timers + 2, pinned(TimerAppWidget.class));
        assertEquals(photos, pinned(TestWidget.class));
        click(root.findViewById(R.id.qib_start));
        // qib_start pins exactly one photo widget.
        assertEquals(photos + 1, pinned(TestWidget.class));
    }

    @Test
    public void eachTapPinsItsWidget() {
        // With pinning supported, the taps pin directly and no tip dialog is expected.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        tapsPin(launch(ShareActivity.class).findViewById(android.R.id.content));
        tapsPin(shareRoot(launch(MainActivity.class)));
    }

    /** The photo-widget tap, the ad, the two tips, the picker and the picked photo. */
    private void tipsThenPick(Activity host, View root) throws Exception {
        click(root.findViewById(R.id.qib_start));
        assertTrue(latestDialog().isShowing());
        // The first tap shows a tip with only a "是" (yes) button; the "否" (no) button appears only
        // on the second tip.
        assertNull(dialogButton("否"));
        click(dialogButton("是"));
        assertFalse(latestDialog().isShowing());
        // Confirming the first tip closes it and must not open the picker yet.
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        click(root.findViewById(R.id.qib_start));
        assertNotNull(dialogButton("否"));
        click(dialogButton("是"));
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // Creates a widget with the photo layout, so there is a widget to receive the picked
        // image.
        int id = shadowOf(widgets).createWidget(TestWidget.class, R.layout.widget_photo);
        File picked = new File(host.getCacheDir(), "picked.png");
        // Copies a bundled mipmap into a cache file, so the result carries a file Uri that can
        // actually be read.
        try (InputStream in = host.getResources().openRawResource(R.mipmap.bztp7)) {
            Files.write(picked.toPath(), in.readAllBytes());
        }
        // Delivers RESULT_OK with the file Uri as the picker's answer to the intent it was started
        // with.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ImageView photo = shadowOf(widgets).getViewFor(id).findViewById(R.id.widget_image);
        // The widget's image view must now hold a drawable, which shows the picked photo reached
        // the widget.
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void shareActivityTipsLeadToThePickedPhoto() throws Exception {
        ShareActivity share = launch(ShareActivity.class);
        tipsThenPick(share, share.findViewById(android.R.id.content));
    }

    @Test
    public void shareFragmentTipsLeadToThePickedPhoto() throws Exception {
        MainActivity main = launch(MainActivity.class);
        tipsThenPick(main, shareRoot(main));
    }
}
