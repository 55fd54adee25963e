/*
 * Follows the first start of the app. StartActivity shows the agreement dialog and starts nothing
 * until the user answers. Agreeing finishes it and leads through LauncherActivity to MainActivity,
 * whose pager holds the four pages. Refusing finishes it with nothing started. Only acceptance is
 * remembered: after agreeing, a second launch skips the dialog, and after refusing it shows the
 * dialog again.
 */
package com.taltano.lan.ryo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taltano.lan.ryo.activity.LauncherActivity;
import com.taltano.lan.ryo.activity.StartActivity;
import com.taltano.lan.ryo.fragment.FunctionFragment;
import com.taltano.lan.ryo.fragment.ImageFragment;
import com.taltano.lan.ryo.fragment.SetFragment;
import com.taltano.lan.ryo.fragment.ShareFragment;

import eyjj.bashd.oqh.zhaoz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The agreement, then the main screen with its four pages. */
public class StartTest extends AppTest {

    @Test
    public void acceptingOpensMainScreenAndIsNotAskedAgain() {
        StartActivity start = launch(StartActivity.class);
        Dialog agreement = latestDialog();
        assertTrue(agreement.isShowing());
        // While the dialog is open no activity may have been started yet.
        assertNull(shadowOf(start).getNextStartedActivity());

        click(dialogButton("同意"));
        assertTrue(start.isFinishing());
        LauncherActivity launcher = next(start, LauncherActivity.class);
        // Each screen in the chain must start the next: StartActivity, then LauncherActivity, then
        // MainActivity.
        MainActivity main = next(launcher, MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        List<Class<?>> pages = new ArrayList<>();
        // Collects the classes of the fragments the manager holds, so containsAll passes whatever
        // their order and even if other fragments are present.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) pages.add(f.getClass());
        assertTrue(pages.containsAll(Arrays.asList(FunctionFragment.class, ImageFragment.class,
                ShareFragment.class, SetFragment.class)));
        click(main.findViewById(R.id.tab_set));
        assertEquals(3, pager.getCurrentItem());
        // The tab view itself must be marked selected, not only the pager moved.
        assertTrue(main.findViewById(R.id.tab_set).isSelected());

        StartActivity again = launch(StartActivity.class);
        // The latest dialog is still the first one, which means the second launch opened no new
        // dialog.
        assertTrue(latestDialog() == agreement);
        assertTrue(again.isFinishing());
        next(again, LauncherActivity.class);
    }

    @Test
    public void denyingClosesAndAsksAgainNextTime() {
        StartActivity start = launch(StartActivity.class);
        click(dialogButton("不同意"));
        assertTrue(start.isFinishing());
        // Refusing finishes the screen without starting any other activity.
        assertNull(shadowOf(start).getNextStartedActivity());

        StartActivity again = launch(StartActivity.class);
        assertFalse(again.isFinishing());
        assertTrue(latestDialog().isShowing());
    }
}
