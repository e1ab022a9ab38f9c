/*
 * Shows one story's title, text and reference taken from the launching Intent, with placeholder
 * text for any missing extra. Back press shows interstitialAd once if it is set and clears the
 * field, so the next back press closes the screen. onPause detaches the ad's full-screen callback.
 */
package com.smart.wise.story;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.reading.ui.ActivityCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.wise.R;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DetailActivity extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        MobileAds.initialize(this, new ActivityCallback(this, 1));

        ScrollView scrollViewStory = findViewById(R.id.scrollStory);
        OverScrollDecoratorHelper.setUpOverScroll(scrollViewStory);

        TextView titleTextView = findViewById(R.id.detailTitle);
        TextView contentTextView = findViewById(R.id.detailContent);
        TextView verseTextView = findViewById(R.id.detailVerse);

        // Retrieve the data from the intent
        Intent intent = getIntent();
        // Keys must match the extras set by whatever opens this screen; a missing key gives null,
        // which is handled below.
        String title = intent.getStringExtra("story_title");
        String content = intent.getStringExtra("story_content");
        String verse = intent.getStringExtra("story_verse");

        titleTextView.setText(title != null ? title : "Title not available");
        contentTextView.setText(content != null ? content : "Content not available");
        // Only a present verse gets the prefix; for example "Luke 2:1-20" shows as "Reference:
        // Luke 2:1-20".
        verseTextView.setText(verse != null ? "Reference: " + verse : "Reference not available");

        getWindow().setStatusBarColor(Color.parseColor("#000000")); 

    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.show(DetailActivity.this);
            // Cleared right after show so the same ad object is not shown twice and the next back
            // press finishes the activity.
            interstitialAd = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
        }
    }
}
