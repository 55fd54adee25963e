/*
 * Main screen that joins a four-page ViewPager to a row of four tab views. tabIds and pages are
 * parallel arrays, so index i of one matches index i of the other. Tab clicks move the pager, and
 * page changes mark the matching tab selected, which keeps the two in step whichever side the user
 * touches. Ads are requested once after setup and again whenever the activity restarts.
 */
package com.taltano.lan.ryo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltano.lan.ryo.ad.AdActivity;
import com.taltano.lan.ryo.fragment.FunctionFragment;
import com.taltano.lan.ryo.fragment.ImageFragment;
import com.taltano.lan.ryo.fragment.SetFragment;
import com.taltano.lan.ryo.fragment.ShareFragment;

import eyjj.bashd.oqh.zhaoz.R;

/**
 * Main screen: four pages under a tab row.
 */
public class MainActivity extends AdActivity {
    private final int[] tabIds = {R.id.tab_function, R.id.tab_image, R.id.tab_share, R.id.tab_set};
    private final Fragment[] pages = {new FunctionFragment(), new ImageFragment(), new ShareFragment(), new SetFragment()};
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        viewPager = findViewById(R.id.view_pager);
        // A limit equal to the page count keeps every page's fragment alive once built, so
        // switching pages does not recreate their views.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabIds.length; i++) {
            final int page = i;
            // page is a per-iteration copy of i, so each listener keeps its own index.
            findViewById(tabIds[i]).setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        // Setting the adapter does not fire onPageSelected for the first page, so the first tab is
        // marked by hand.
        selectTab(0);
        showLaunchAds(findViewById(R.id.ad_container), findViewById(R.id.interstitial_container));
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabIds.length; i++) {
            View tab = findViewById(tabIds[i]);
            tab.setSelected(i == position);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showResumeAds(findViewById(R.id.ad_container));
    }
}
