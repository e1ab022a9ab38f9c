/*
 * Robolectric tests for screens other than the two main ones: the settings list, the privacy and
 * dream pages, the highlights chooser and the landing screen's hexagon callout button. Each test
 * builds its activity with Robolectric.buildActivity. It then checks, through Robolectric shadows,
 * either the intent the screen started or the asset URL its WebView loaded.
 */
package com.smart.wise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void everySettingsRowSharesRatesOrOpensItsPage() throws Exception {
        SettingsMainActivity activity = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.settingsListView);
        // There are seven rows, checked in order below: share, feedback, rate, privacy, then three
        // links checked by host.
        assertEquals(7, list.getAdapter().getCount());
        // An app that sends text and opens web links, as a phone has.
        ComponentName app = new ComponentName("org.example.app", "org.example.app.Main");
        // Registering one app for ACTION_SEND of text/plain and for ACTION_VIEW of https gives
        // those intents a handler in Robolectric's package manager.
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(app);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        pm.addIntentFilterForActivity(app, send);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(app, view);

        // Rows 0 and 1 start a chooser, so the real intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = clickRow(activity, list, 0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.smart.wise"));
        Intent feedback = clickRow(activity, list, 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertTrue(feedback.getStringExtra(Intent.EXTRA_SUBJECT).contains(activity.getString(R.string.app_name)));
        // The feedback body carries device details; only the Screen Width label is looked for.
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).contains("Screen Width"));
        assertEquals("https://play.google.com/store/apps/details?id=com.smart.wise", clickRow(activity, list, 2).getDataString());
        assertEquals(PrivacyMainActivity.class.getName(), clickRow(activity, list, 3).getComponent().getClassName());
        assertEquals("wa.me", clickRow(activity, list, 4).getData().getHost());
        assertEquals("t.me", clickRow(activity, list, 5).getData().getHost());
        assertEquals("www.facebook.com", clickRow(activity, list, 6).getData().getHost());
    }

    /**
     * Clicking a freshly built row relies on the adapter putting the click listener on the row
     * view itself. The result is the intent the activity most recently started.
     */
    private static Intent clickRow(SettingsMainActivity activity, ListView list, int row) {
        list.getAdapter().getView(row, null, list).performClick();
        return shadowOf(activity).getNextStartedActivity();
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
        // Drains the activity's executor and then the main looper, so the list's data is loaded
        // before layOut measures it.
        activity.executor.shutdown();
        activity.executor.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // layOut gives the RecyclerView a fixed size so its view holders exist; position 1 leads
        // to the RevisedStandard highlights screen.
        RecyclerView list = LandingBibleMainActivityTest.layOut(activity.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardViewOption).performClick();
        assertEquals(com.smart.wise.bible_rsv.RevisedStandardHighlightMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void landingCalloutHexagonTakesColourAndSizeFromItsLayout() throws Exception {
        LandingBibleMainActivity activity = LandingBibleMainActivityTest.startLanding();
        HexagonButton hexagon = activity.findViewById(R.id.calloutButton);
        assertEquals(activity.getColor(R.color.calloutButton), hexagon.paint.getColor());
        // 56 dp is converted to pixels with the display density and rounded to whole pixels.
        int size = Math.round(56 * activity.getResources().getDisplayMetrics().density);
        // For example, at density 1 the width must be 56 px and the height about 64.7 px, within
        // the one-pixel tolerance below.
        assertEquals(size, hexagon.getMeasuredWidth());
        // The hexagon's vertices point up and down, so it is 2/√3 of its width tall.
        assertEquals(2 * size / Math.sqrt(3), hexagon.getMeasuredHeight(), 1);
    }
}
