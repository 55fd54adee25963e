/*
 * Drives the fourth page of the main screen's pager and checks what each of its buttons causes.
 * The personalised-ad toggle flips a stored setting, swaps its icon and shows a toast. The other
 * buttons open the about, user agreement, privacy and feedback screens. settings() takes the
 * page's view from the pager adapter, and icon() reads which resource the toggle's drawable came
 * from, so every check compares resource ids.
 */
package com.taltano.lan.ryo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.taltano.lan.ryo.activity.AboutActivity;
import com.taltano.lan.ryo.activity.FeedbackActivity;
import com.taltano.lan.ryo.activity.PrivacyActivity;
import com.taltano.lan.ryo.ad.PersonalizedAdConfig;

import eyjj.bashd.oqh.zhaoz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The settings page and the pages it opens. */
public class SettingsTest extends AppTest {

    private static View settings(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Index 3 is the settings page; StartTest likewise expects tab_set to move the pager to
        // item 3.
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
    }

    private static int icon(View settings) {
        ImageView icon = settings.findViewById(R.id.qib_personalized_ad);
        // Robolectric records the resource id a drawable was created from, so the icon can be
        // compared with R.mipmap ids instead of pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void personalisedAdSwitchIsSavedAndShown() {
        View set = settings(launch(MainActivity.class));
        // In a fresh test the toggle starts on the open icon, so personalised ads begin switched
        // on.
        assertEquals(R.mipmap.set_personalized_open, icon(set));

        click(set.findViewById(R.id.qib_personalized_ad));
        assertFalse(PersonalizedAdConfig.isPersonalized());
        assertEquals(R.mipmap.set_personalized_closed, icon(set));
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        // A newly launched MainActivity also shows the closed icon, which proves the choice was
        // stored and not only held by the first view.
        assertEquals(R.mipmap.set_personalized_closed, icon(settings(launch(MainActivity.class))));

        // A second tap must turn the setting back on, so the button toggles rather than only
        // switching off.
        click(set.findViewById(R.id.qib_personalized_ad));
        assertTrue(PersonalizedAdConfig.isPersonalized());
        assertEquals(R.mipmap.set_personalized_open, icon(set));
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsOpenTheirPages() {
        MainActivity main = launch(MainActivity.class);
        View set = settings(main);
        click(set.findViewById(R.id.qib_about));
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // The same PrivacyActivity class serves both texts: the button that opened it decides
        // whether tv_content holds the user agreement or the privacy policy.
        click(set.findViewById(R.id.qib_user));
        PrivacyActivity user = next(main, PrivacyActivity.class);
        assertEquals(main.getString(R.string.user_agreement),
                ((TextView) user.findViewById(R.id.tv_content)).getText().toString());
        click(set.findViewById(R.id.qib_private));
        PrivacyActivity privacy = next(main, PrivacyActivity.class);
        assertEquals(main.getString(R.string.privacy_policy),
                ((TextView) privacy.findViewById(R.id.tv_content)).getText().toString());

        click(set.findViewById(R.id.qib_advice));
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        // Submitting with an empty field must only toast a request for content and leave the
        // screen open.
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("闹钟很好用");
        // With text entered, submitting thanks the user and finishes the screen.
        click(feedback.findViewById(R.id.btn_submit));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
