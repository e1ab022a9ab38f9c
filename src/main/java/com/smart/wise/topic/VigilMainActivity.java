/*
 * One activity serves two modes, picked by the "title" extra. With a title it shows that prayer's
 * title and text and hides the list. Without one, it pairs the vigil_titles and vigil_texts arrays
 * into PrayerItems and hands them to a PrayerAdapter built with this activity. Clicks on the home
 * button go to a ViewClickListener. An interstitial load starts in both modes, and its result goes
 * to InterstitialLoadCallback.
 */
package com.smart.wise.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui.ViewClickListener;
import app.prayer.InterstitialLoadCallback;
import app.prayer.ListDividerDecoration;
import app.prayer.PrayerAdapter;
import app.prayer.PrayerItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.wise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vigil and novena prayers. Opened without extras it lists the prayers; a row opens this screen
 * again with the prayer's "title" and "detail". The home button goes back home, after the
 * interstitial when one is loaded.
 */
public class VigilMainActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vigil_main);

        RecyclerView list = findViewById(R.id.vigil_list);
        View detail = findViewById(R.id.vigil_detail_scroll);
        String title = getIntent().getStringExtra("title");
        // A non-null title selects detail mode. A missing "detail" extra then leaves the text view
        // empty.
        if (title != null) {
            setTitle(title);
            ((TextView) findViewById(R.id.vigil_title)).setText(title);
            ((TextView) findViewById(R.id.vigil_detail)).setText(getIntent().getStringExtra("detail"));
            // In detail mode the list gets no layout manager or adapter; it is only hidden.
            list.setVisibility(View.GONE);
        } else {
            setTitle(R.string.vigil_prayers);
            // The two arrays are parallel: index i pairs a title with its text, so 3 titles and 3
            // texts make 3 rows. The loop runs over titles.length, so a shorter texts array throws
            // ArrayIndexOutOfBoundsException.
            String[] titles = getResources().getStringArray(R.array.vigil_titles);
            String[] texts = getResources().getStringArray(R.array.vigil_texts);
            List<PrayerItem> prayers = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                prayers.add(new PrayerItem(titles[i], texts[i]));
            }
            list.setLayoutManager(new LinearLayoutManager(this));
            list.addItemDecoration(new ListDividerDecoration());
            list.setAdapter(new PrayerAdapter(prayers, this));
            // List mode hides the detail scroll view, so only one of the two views is ever
            // visible.
            detail.setVisibility(View.GONE);
        }

        Button home = findViewById(R.id.vigil_home);
        // The click is handled by a ViewClickListener given this activity and the code 2.
        home.setOnClickListener(new ViewClickListener(this, 2));

        // The load is requested on every onCreate, including when this screen reopens for a single
        // prayer.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id),
                new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }
}
