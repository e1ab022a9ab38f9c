/*
 * Builds one grid cell per chapter of the book passed in the intent and opens the verse screen for
 * a tapped chapter, showing a loaded interstitial ad first when one is ready. Ad state lives in
 * interstitialAd, the adLoading flag and the main-thread handler. loadInterstitialAd fills
 * interstitialAd; onItemSelected and onBackPressed take the ad and null the field before showing
 * it; onDestroy clears the handler and the ad. In this file, a load starts when a tap finds no ad
 * ready, and again after each tapped ad is dismissed or fails to show.
 */
package com.smart.wise.bible_rsv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.wise.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bible.ui2.ActionButtonListener;
import app.bible.ui3.ChapterAdapter;
import app.bible.ui3.ChapterLoadListener;
import app.bible.ui3.InterstitialAdCallback;
import app.bible.ui3.TextRange;
import app.bible.ui3.VerseItem;
import callbacks.BookSelectListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Chapter grid of one book (extras book_id, book_name, total_verse, short_title). A tap may show
 * the interstitial first; the verses open when it closes or fails.
 */
public class RevisedStandardChapterActivity extends AppCompatActivity implements BookSelectListener {
    public static final int INITIAL_VALUE = 0;
    public RecyclerView chapterRecyclerView;
    public ArrayList<TextRange> chapters;
    public ChapterAdapter chapterAdapter;
    public InterstitialAd interstitialAd;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean adLoading = new AtomicBoolean(false);
    public String bookName, shortTitle, totalVerse;
    public Button bookDetailsButton;
    /** Time of the last ad shown on back; at most one such ad every 30 s. */
    public long lastAdShownTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        MobileAds.initialize(this, new ChapterLoadListener(this));
        chapterRecyclerView = findViewById(R.id.chapterRecyclerView);
        bookDetailsButton = findViewById(R.id.buttonBookDetails);
        // The default of -1 makes a missing book_id fail the check below.
        int bookId = getIntent().getIntExtra("book_id", -1);
        bookName = getIntent().getStringExtra("book_name");
        shortTitle = getIntent().getStringExtra("short_title");
        totalVerse = getIntent().getStringExtra("total_verse");
        // Without a name or an id, the screen closes at once, before any list or adapter is built.
        if (bookName == null || bookName.isEmpty() || bookId < 0) {
            Toast.makeText(this, "Invalid book name", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setTitle("Book Of " + bookName);
        chapters = new ArrayList<>();
        // Chapters are numbered from 1; a count of 0 leaves the grid empty.
        int count = new VerseItem().getChapterCount(bookId);
        for (int i = 1; i <= count; i++) {
            chapters.add(new TextRange(bookId, i));
        }
        chapterAdapter = new ChapterAdapter(this, chapters, this);
        chapterRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        chapterRecyclerView.setAdapter(chapterAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(chapterRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        bookDetailsButton.setOnClickListener(new ActionButtonListener(this, 1));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onItemSelected(int position) {
        if (position < 0 || position >= chapters.size()) {
            Toast.makeText(this, "Invalid chapter selected", Toast.LENGTH_SHORT).show();
            return;
        }
        TextRange chapter = chapters.get(position);
        if (interstitialAd != null) {
            // This callback replaces the one set at load time, so the verse screen opens only
            // after the ad is closed or could not be shown, and a new ad is requested in either
            // case.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    openVerseScreen(chapter, position);
                    interstitialAd = null;
                    loadInterstitialAd();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    openVerseScreen(chapter, position);
                    interstitialAd = null;
                    loadInterstitialAd();
                }
            });
            // The field is cleared before show, so a second tap or a back press during the ad
            // cannot show the same ad again.
            InterstitialAd ad = interstitialAd;
            interstitialAd = null;
            ad.show(this);
        } else {
            // With no ad ready, the chapter opens at once and a load starts for the next tap.
            openVerseScreen(chapter, position);
            loadInterstitialAd();
        }
    }

    /** One load at a time; a load that has not answered within 10 s frees the slot. */
    public void loadInterstitialAd() {
        if (adLoading.getAndSet(true)) {
            return;
        }
        // The 10-second reset lets a later call retry if the SDK never answers.
        handler.postDelayed(() -> adLoading.set(false), 10000);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Removing every handler message also cancels the pending timeout, so it
                        // cannot later clear the flag while a newer load is running.
                        handler.removeCallbacksAndMessages(null);
                        adLoading.set(false);
                        interstitialAd = ad;
                        // This default callback stays on the ad until a tap replaces it; an ad
                        // shown on back uses it unchanged.
                        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(RevisedStandardChapterActivity.this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        handler.removeCallbacksAndMessages(null);
                        adLoading.set(false);
                        interstitialAd = null;
                    }
                });
    }

    public void openVerseScreen(TextRange chapter, int position) {
        Intent intent = new Intent(this, RevisedStandardVerseActivity.class);
        // chapter_id takes the range's start field, and position is 1-based: the first cell sends
        // 1 along with the chapter total.
        intent.putExtra("chapter_id", chapter.start);
        intent.putExtra("book_name", bookName);
        intent.putExtra("total_chapters", chapters.size());
        intent.putExtra("position", position + 1);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // lastAdShownTime starts at 0, so the first back press with a loaded ad shows it. After an
        // ad shown at 40 000 ms, a press at 60 000 ms is only 20 000 ms later and goes back
        // normally.
        if (interstitialAd != null && now - lastAdShownTime >= 30000) {
            InterstitialAd ad = interstitialAd;
            interstitialAd = null;
            lastAdShownTime = now;
            // This path does not call super, so the back press itself does not leave the screen.
            ad.show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a pending load timeout, so nothing runs on the handler after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        interstitialAd = null;
        super.onDestroy();
    }
}
