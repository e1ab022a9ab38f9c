package com.smart.wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void settingsRowsOpenPrivacyAndSendFeedback() throws Exception {
        SettingsMainActivity activity = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.settingsListView);
        assertEquals(7, list.getAdapter().getCount());
        list.getAdapter().getView(3, null, list).performClick();
        assertEquals(PrivacyMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Send");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        pm.addIntentFilterForActivity(mail, filter);
        list.getAdapter().getView(1, null, list).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent feedback = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertTrue(feedback.getStringExtra(Intent.EXTRA_SUBJECT).contains(activity.getString(R.string.app_name)));
    }

    @Test
    public void privacyScreenShowsThePolicyAsset() {
        PrivacyMainActivity activity = Robolectric.buildActivity(PrivacyMainActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.privacyWebView);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dreamScreenShowsItsAssetAndUpCloses() {
        ActivityController<DreamActivity> controller = Robolectric.buildActivity(DreamActivity.class).setup();
        DreamActivity activity = controller.get();
        assertEquals("file:///android_asset/dreams.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Dream Types", activity.getSupportActionBar().getTitle());
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void highlightsChooserListsBothBiblesAndOpensTheOneTapped() throws Exception {
        BibleHighlightListActivity activity = Robolectric.buildActivity(BibleHighlightListActivity.class).setup().get();
        activity.executor.shutdown();
        activity.executor.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = LandingBibleMainActivityTest.layOut(activity.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardViewOption).performClick();
        assertEquals(com.smart.wise.bible_rsv.RevisedStandardHighlightMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hexagonButtonTakesColourAndSizeFromItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hexagonColor, "#FF0000")
                .addAttribute(R.attr.hexagonSize, "120px")
                .build();
        HexagonButton button = new HexagonButton(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(Color.RED, button.paint.getColor());
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(120, button.getMeasuredWidth());
        assertEquals(120, button.getMeasuredHeight());
    }
}
