/*
 * Checks the main screen's pages. Tapping the third cell of each image grid must write that
 * picture into the cache under a set name and show it in a dialog, and each function entry must
 * start its own activity.
 */
package com.taltano.lan.ryo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltano.lan.ryo.activity.ShareActivity;
import com.taltano.lan.ryo.activity.clock.ClockAlarmActivity;
import com.taltano.lan.ryo.activity.clock.CountdownTimeActivity;
import com.taltano.lan.ryo.activity.clock.ShiZhongActivity;
import com.taltano.lan.ryo.fragment.FunctionFragment;

import eyjj.bashd.oqh.zhaoz.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;

/** The function entries and the two image grids. */
public class PagesTest extends AppTest {

    private static Fragment page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Selecting the page first makes sure its fragment and view exist before the fragment is
        // fetched.
        pager.setCurrentItem(index);
        idle(Duration.ZERO);
        // instantiateItem returns the fragment the adapter already added, not a new one.
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private void tapThirdImage(MainActivity main, int page, String cacheName, int resId) throws Exception {
        RecyclerView rv = page(main, page).getView().findViewById(R.id.rv);
        // Position 2 is the third cell; with the function offset 31 it holds bztp33, and with the
        // image offset 1 it holds bztp3.
        click(rv.findViewHolderForAdapterPosition(2).itemView);

        Context ctx = main.getApplicationContext();
        // The cached copy is looked for in the external cache when there is one, else in the
        // internal cache, and it must match the raw resource byte for byte.
        File dir = ctx.getExternalCacheDir() != null ? ctx.getExternalCacheDir() : ctx.getCacheDir();
        try (InputStream in = ctx.getResources().openRawResource(resId)) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(dir, cacheName).toPath()));
        }
        ViewGroup content = latestDialog().findViewById(android.R.id.content);
        // The dialog's content is expected to hold a container whose first child is the ImageView.
        ImageView shown = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        Bitmap expected = BitmapFactory.decodeResource(ctx.getResources(), resId);
        // One decoded pixel is compared, so the check does not depend on the bitmap object.
        assertEquals(expected.getPixel(1, 1), ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void gridTapShowsThatImageAfterTheAd() throws Exception {
        MainActivity main = launch(MainActivity.class);
        tapThirdImage(main, 0, "function_image_3.png", R.mipmap.bztp33);
        tapThirdImage(main, 1, "image_3.png", R.mipmap.bztp3);
    }

    @Test
    public void entriesOpenTheirPages() {
        MainActivity main = launch(MainActivity.class);
        FunctionFragment function = (FunctionFragment) page(main, 0);
        int[] ids = {R.id.qib_sz, R.id.qib_nz, R.id.qib_zj, R.id.qb_js};
        Class<?>[] pages = {ShiZhongActivity.class, ClockAlarmActivity.class, ShareActivity.class,
                CountdownTimeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(function.getView().findViewById(ids[i]));
            // getNextStartedActivity takes each intent off the queue, so every loop reads the
            // start caused by its own tap.
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
