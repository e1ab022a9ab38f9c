/*
 * Shows the chapters of one book, named by intent extras, as a four-column grid and opens the
 * verse screen for the tapped chapter, putting an interstitial ad in front when one is ready.
 * onCreate checks the extras, loads the chapter pairs from the database and wires the adapter,
 * which reports taps back through onItemSelected. The interstitialAd field is shared state:
 * loadInterstitialAd fills it, while onItemSelected and onBackPressed show it. After a tap the
 * used ad is dropped and a new load starts. adLoading stops loads from overlapping, and a
 * 10-second timeout on handler can release that flag.
 */
package com.smart.wise.bible;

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
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners2.ViewActionListener;

import callbacks.BookSelectListener;

import app.bible.ui.ChapterActivityListener;
import app.bible.ui.ChapterAdapter;
import app.bible.ui.GoodNewsDatabase;
import app.bible.ui.IntPair;
import app.bible.ui.InterstitialAdCallback;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ChapterActivity extends AppCompatActivity implements BookSelectListener {

    /**
     * One IntPair per chapter in adapter order; first is the chapter id sent to the verse screen.
     */
    public ArrayList<IntPair> chapters;
    public GoodNewsDatabase chapterHelper;
    public ChapterAdapter chapterAdapter;
    public static final int DEFAULT_INDEX = 0;
    public String bookName;
    public RecyclerView chapterList;
    public InterstitialAd interstitialAd;
    /**
     * Wall-clock millis of the last ad shown on back press; starting at 0 lets the first back
     * press show an ad at once.
     */
    public long lastAdTime = 0L;
    public String shortTitle, totalVerse;
    public Button bookDetailsButton;
    /**
     * True while a load is in flight; getAndSet in loadInterstitialAd checks and claims it in one
     * step.
     */
    public final AtomicBoolean adLoading = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so the load timeout runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        MobileAds.initialize(this, new ChapterActivityListener(this));

        chapterList = findViewById(R.id.chapterRecyclerView);
        chapterHelper = new GoodNewsDatabase(this);

        // Retrieve the intent and extract the passed values
        Intent intent = getIntent();
        // Falls back to -1 when the caller sent no book id.
        int bookId = intent.getIntExtra("book_id", -1);
        bookName = intent.getStringExtra("book_name");
        shortTitle = intent.getStringExtra("short_title");
        totalVerse = intent.getStringExtra("total_verse");

        bookDetailsButton = findViewById(R.id.buttonBookDetails);
        // Any missing string extra ends the screen before the database or adapter is touched, so
        // chapters and chapterAdapter stay null.
        if (bookName == null || bookName.isEmpty() || totalVerse == null || shortTitle == null || Objects.isNull(bookId)) {
            Toast.makeText(this, "Invalid book name", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            setTitle("Book Of " + bookName);
            chapters = chapterHelper.getTitlesForBookID(bookId);
            chapterAdapter = new ChapterAdapter(this, chapters, this);
            // Four chapter cells per row.
            chapterList.setLayoutManager(new GridLayoutManager(this, 4));
            chapterList.setAdapter(chapterAdapter);
            OverScrollDecoratorHelper.setUpOverScroll(chapterList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

            bookDetailsButton.setOnClickListener(new ViewActionListener(this, 1));

            if (getSupportActionBar() != null) {
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
    }

    @Override
    public void onItemSelected(int position) {
        // A null list counts as size 0, so every position is rejected; with 3 chapters only
        // positions 0 to 2 pass.
        if (position < 0 || position >= (chapters != null ? chapters.size() : 0)) {
            Toast.makeText(this, "Invalid chapter selected", Toast.LENGTH_SHORT).show();
            return;
        }

        if (chapters == null) {
            Toast.makeText(this, "No chapters available.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Retrieve the chapter details using the position
        IntPair chapter = chapters.get(position);
        if (chapter == null) {
            Toast.makeText(this, "Invalid chapter data", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check that the chapter ID is present
        Integer chapterId = chapter.first;
        if (Objects.isNull(chapterId)) {
            Toast.makeText(this, "Chapter ID is missing", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check if the book name is valid
        if (bookName == null || bookName.isEmpty()) {
            Toast.makeText(this, "Book name is missing", Toast.LENGTH_SHORT).show();
            return;
        }

        // Now that chapterId and bookName are valid, proceed with the logic
        if (interstitialAd != null) {
            // Replaces the callback set at load time so that both dismissal and a failed show open
            // this chapter; navigation waits until the ad is gone.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Open the verse screen after dismissing the ad
                    openVerseScreen(chapter, position);
                    // Dropped before reloading so a used ad is never shown twice.
                    interstitialAd = null;
                    loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Open the verse screen if the ad failed to show
                    openVerseScreen(chapter, position);
                    interstitialAd = null;
                    loadInterstitialAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
            interstitialAd.show(this);
        } else {
            // If no ad is loaded, proceed to open the verse screen directly
            openVerseScreen(chapter, position);
            // With no ad, navigation happens at once and a load starts so a later tap may show
            // one; adLoading blocks a second request while this one runs.
            loadInterstitialAd();
        }
    }

    // Method to load interstitial ad
    public void loadInterstitialAd() {
        // Prevent multiple simultaneous ad loads
        if (adLoading.getAndSet(true)) return;

        // Set timeout for ad loading
        handler.postDelayed(() -> {
            // Only frees the flag when no ad was stored; the request itself is not cancelled, so
            // after a 12-second load a second call made after the timeout can run alongside it.
            if (interstitialAd == null) {
                // Ad failed to load or timed out
                adLoading.set(false);
            }
        }, 10000);  // 10-second timeout

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // The ad unit id comes from a string resource; exactly one of the two callbacks below
        // reports the result.
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd mInterstitialAd) {
                        // Ad loaded successfully
                        handler.removeCallbacksAndMessages(null); // Remove pending timeout
                        adLoading.set(false);
                        // Kept until the next chapter tap or back press; onItemSelected replaces
                        // this callback before showing.
                        interstitialAd = mInterstitialAd;

                        // Set the ad callback
                        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(ChapterActivity.this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError e) {
                        // Ad failed to load
                        handler.removeCallbacksAndMessages(null);  // Remove timeout if it fails
                        // Clearing the flag lets the next tap retry at once.
                        adLoading.set(false);
                        interstitialAd = null;  // Clear the ad reference
                    }
                });
    }

    // Called once the ads SDK is initialised: preloads the first interstitial.
    public void onAdsInitialized() {
        loadInterstitialAd();
    }

    // Method to handle opening the verse screen
    public void openVerseScreen(IntPair chapter, int position) {

        // Start the verse Screen activity
        Intent verseIntent = new Intent(this, VerseActivity.class);
        // Sends the chapter id, book name, chapter count and a 1-based position, so tapping the
        // third cell sends position 3.
        verseIntent.putExtra("chapter_id", chapter.first);
        verseIntent.putExtra("book_name", bookName);
        verseIntent.putExtra("total_chapters", chapters.size());
        verseIntent.putExtra("position", position + 1);
        startActivity(verseIntent);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Shows the ad at most once per 30000 ms and uses up that back press; a second press
        // within 30 seconds, or any press with no ad, leaves normally.
        if (interstitialAd != null && (currentTime - lastAdTime >= 30000)) {
            interstitialAd.show(this);
            lastAdTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    // Clean up handlers on activity destroy
    @Override
    public void onDestroy() {
        // Removes every queued callback on handler, including a pending load timeout, so none runs
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        interstitialAd = null;  // Release reference
        super.onDestroy();
    }

}
