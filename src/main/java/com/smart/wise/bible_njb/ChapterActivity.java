/*
 * Shows a grid of chapter numbers for one book passed in through the launching Intent, and opens
 * the verse screen for the chapter the user taps, with interstitial ads shown between screens.
 * onCreate checks the Intent extras and builds the chapters list from a hard-coded chapter count
 * for each book_id. It then binds that list to a four-column grid whose adapter reports taps back
 * to onItemSelected. Ad state is shared across methods through interstitialAd, adLoading, handler
 * and lastAdShownTime: loadInterstitialAd fills interstitialAd, onItemSelected and onBackPressed
 * show it, and onDestroy clears it. Within this file a load starts only from onItemSelected, so
 * the first tap always opens verses without an ad.
 */
package com.smart.wise.bible_njb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.smart.wise.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bible.ui2.AdDismissListener;
import app.bible.ui2.BibleDatabaseHelper;
import app.bible.ui2.AdsInitializationListener;
import app.bible.ui.ChapterAdapter;
import app.bible.ui.IntPair;
import app.bible.ui2.AdLoadTimeoutRunnable;
import app.listeners2.MainScreenClickListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import callbacks.BookSelectListener;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Passes itself to ChapterAdapter as the BookSelectListener, so chapter taps arrive in
 * onItemSelected with an index into chapters.
 */
public class ChapterActivity extends AppCompatActivity implements BookSelectListener {
    public RecyclerView chapterRecyclerView;
    /**
     * One IntPair per chapter, in ascending chapter order, so index k always describes chapter k +
     * 1; openVerseScreen and the grid both depend on that ordering.
     */
    public ArrayList<IntPair> chapters;
    public ChapterAdapter chapterAdapter;
    public BibleDatabaseHelper chapterRepository;
    /**
     * Index handed to AdLoadTimeoutRunnable each time an ad load starts.
     */
    public static final int DEFAULT_INDEX = 0;
    public InterstitialAd interstitialAd;
    /**
     * Bound to the main looper, so the load timeout runs on the UI thread; it holds only timeout
     * callbacks, which is why the load callbacks and onDestroy can clear it wholesale with
     * removeCallbacksAndMessages(null).
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment a load is started until one of the load callbacks finishes, so at most
     * one InterstitialAd.load is in flight at a time.
     */
    public final AtomicBoolean adLoading = new AtomicBoolean(false);
    /**
     * Copied from the Intent extras in onCreate and kept as public fields; bookName is forwarded
     * to the verse screen, and the activity itself is handed to MainScreenClickListener.
     */
    public String bookName,shortTitle,totalVerse;
    public Button bookDetailsButton;
    /**
     * Starts at 0, so the first back press can show a loaded ad at once: currentTime minus 0 is
     * far above the 30000 ms gap.
     */
    public long lastAdShownTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        // Starts the Mobile Ads SDK with AdsInitializationListener as the completion callback; no
        // ad is requested here.
        MobileAds.initialize(this, new AdsInitializationListener(this));

        chapterRecyclerView = findViewById(R.id.chapterRecyclerView);
        // Opening the helper needs a Context, so it is created after super.onCreate.
        chapterRepository = new BibleDatabaseHelper(this);


        // Get book ID and name from Intent
        int bookId = getIntent().getIntExtra("book_id", -1);
        // getStringExtra returns null for a missing key, and the check below relies on that null
        // to reject the launch.
        bookName = getIntent().getStringExtra("book_name");
        shortTitle = getIntent().getStringExtra("short_title");
        // total_verse is read as a String, so the launcher must put it as a String extra; an int
        // extra under this key would come back null and close the screen.
        totalVerse = getIntent().getStringExtra("total_verse");


        // Button to show book details
        bookDetailsButton = findViewById(R.id.buttonBookDetails);

        // Input Validation and Error Handling
        if (bookName == null || bookName.isEmpty() || totalVerse == null || shortTitle == null || Integer.valueOf(bookId) == null) {
            Toast.makeText(this, "Invalid book name", Toast.LENGTH_SHORT).show();
            // finish() only schedules the close, so the return below is needed; without it
            // onCreate would go on building the grid with missing data.
            finish(); // Close activity on invalid data
            return;
        }

        // With a book_name extra of "Ruth" the title reads "Book Of Ruth".
        setTitle("Book Of " + bookName);

        // Add Chapters
        Objects.requireNonNull(chapterRepository);
        // Built fresh on every onCreate, so a recreated activity never shows duplicated chapter
        // entries.
        chapters = new ArrayList<>();


        // Each case appends pairs for chapters 1 through that book's count in order, so
        // chapters.size() equals the count. A book_id that matches no case, including the -1
        // default for a missing extra, leaves the list empty. The screen then stays open with an
        // empty grid, and every tap is rejected by the bounds check in onItemSelected.
        switch (bookId) {
                case 6630:
                    for (int i = 1; i <= 50; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6631:
                    for (int i = 1; i <= 40; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6632:
                    for (int i = 1; i <= 27; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6633:
                    for (int i = 1; i <= 36; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6634:
                    for (int i = 1; i <= 34; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6635:
                    for (int i = 1; i <= 24; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6636:
                    for (int i = 1; i <= 21; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6637:
                    for (int i = 1; i <= 4; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6638:
                    for (int i = 1; i <= 31; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6639:
                    for (int i = 1; i <= 24; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6640:
                    for (int i = 1; i <= 22; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6641:
                    for (int i = 1; i <= 25; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6642:
                    for (int i = 1; i <= 29; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6643:
                    for (int i = 1; i <= 36; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6644:
                    for (int i = 1; i <= 10; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6645:
                    for (int i = 1; i <= 13; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6646:
                    for (int i = 1; i <= 14; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6647:
                    for (int i = 1; i <= 16; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6648:
                    for (int i = 1; i <= 10; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6649:
                    for (int i = 1; i <= 16; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6650:
                    for (int i = 1; i <= 15; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6651:
                    for (int i = 1; i <= 42; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6652:
                    // The largest count in the table: 150 entries, which fill 38 rows of the
                    // four-column grid (150 / 4 = 37.5, rounded up).
                    for (int i = 1; i <= 150; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6653:
                    for (int i = 1; i <= 31; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6654:
                    for (int i = 1; i <= 12; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6655:
                    for (int i = 1; i <= 8; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6656:
                    for (int i = 1; i <= 19; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6657:
                    for (int i = 1; i <= 51; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6658:
                    for (int i = 1; i <= 66; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6659:
                    for (int i = 1; i <= 52; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6660:
                    for (int i = 1; i <= 5; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6661:
                    for (int i = 1; i <= 5; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6662:
                    for (int i = 1; i <= 48; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6663:
                    for (int i = 1; i <= 12; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6664:
                    for (int i = 1; i <= 14; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6665:
                    for (int i = 1; i <= 3; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6666:
                    for (int i = 1; i <= 9; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6667:
                    // Single-chapter ids add their one pair directly; this has the same result as
                    // a loop running from 1 to 1.
                    chapters.add(new IntPair(bookId, 1));
                    break;
                case 6668:
                    for (int i = 1; i <= 4; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6669:
                    for (int i = 1; i <= 7; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6670:
                    for (int i = 1; i <= 3; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6671:
                    for (int i = 1; i <= 3; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6672:
                    for (int i = 1; i <= 3; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6673:
                    for (int i = 1; i <= 2; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6674:
                    for (int i = 1; i <= 14; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6675:
                    for (int i = 1; i <= 4; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6676:
                    for (int i = 1; i <= 28; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6677:
                    for (int i = 1; i <= 16; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6678:
                    for (int i = 1; i <= 24; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6679:
                    for (int i = 1; i <= 21; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6680:
                    for (int i = 1; i <= 28; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6681:
                    for (int i = 1; i <= 16; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6682:
                    for (int i = 1; i <= 16; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6683:
                    for (int i = 1; i <= 13; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6684:
                    for (int i = 1; i <= 6; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6685:
                    for (int i = 1; i <= 6; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6686:
                    for (int i = 1; i <= 4; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6687:
                    for (int i = 1; i <= 4; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6688:
                    for (int i = 1; i <= 5; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6689:
                    for (int i = 1; i <= 3; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6690:
                    for (int i = 1; i <= 6; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6691:
                    for (int i = 1; i <= 4; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6692:
                    for (int i = 1; i <= 3; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6693:
                    // Another single-chapter id, again holding exactly one entry.
                    chapters.add(new IntPair(bookId, 1));
                    break;
                case 6694:
                    for (int i = 1; i <= 13; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6695:
                    for (int i = 1; i <= 5; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6696:
                    for (int i = 1; i <= 5; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6697:
                    for (int i = 1; i <= 3; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6698:
                    for (int i = 1; i <= 5; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;
                case 6699:
                    // The last run of single-chapter ids, each added without a loop.
                    chapters.add(new IntPair(bookId, 1));
                    break;
                case 6700:
                    chapters.add(new IntPair(bookId, 1));
                    break;
                case 6701:
                    chapters.add(new IntPair(bookId, 1));
                    break;
                case 6702:
                    // Final id in the table; any larger id falls through to the empty-list case.
                    for (int i = 1; i <= 22; i++) {
                        chapters.add(new IntPair(bookId, i));
                    }
                    break;

            }

        // Set up adapter and listeners
        chapterAdapter = new ChapterAdapter(this, chapters, this); // Pass itself as listener
        // Four columns, so a 50-chapter book lays out as 13 rows with two cells in the last row.
        chapterRecyclerView.setLayoutManager(new GridLayoutManager(this, 4)); // Adjust grid size
        // The adapter gets the list by reference, so any later change to chapters would need the
        // adapter to be notified before the grid shows it.
        chapterRecyclerView.setAdapter(chapterAdapter);
        // Adds the over-scroll library's vertical bounce effect to the grid when it is pulled past
        // either end.
        OverScrollDecoratorHelper.setUpOverScroll(chapterRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // The listener receives this activity, so it has access to the public bookName, shortTitle
        // and totalVerse fields set above.
        bookDetailsButton.setOnClickListener(new MainScreenClickListener(this, 1));

        // getSupportActionBar() is null when the theme has no action bar, so the up button is only
        // set up when one exists.
        if (getSupportActionBar() != null) {

            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

    }

    /**
     * Receives the tapped grid index. It rejects indexes outside chapters, then either shows a
     * ready interstitial and opens the verse screen after it closes, or opens the verse screen at
     * once and starts loading an ad for the next tap.
     */
    @Override
    public void onItemSelected(int position) {
        // A null list counts as size 0, so every position fails here. With 50 chapters, position
        // 50 is rejected and position 49 goes on to open chapter 50.
        if (position < 0 || position >= (chapters != null ? chapters.size() : 0)) {
            Toast.makeText(this, "Invalid chapter selected", Toast.LENGTH_SHORT).show();
            return;
        }
        if (chapters == null) {
            Toast.makeText(this, "No chapters available.", Toast.LENGTH_SHORT).show();
        } else {
            IntPair chapter = chapters.get(position);

            if (chapter == null) {
                Toast.makeText(this, "Invalid chapter data", Toast.LENGTH_SHORT).show();
            } else if (Integer.valueOf(chapter.first) == null) {
                Toast.makeText(this, "Chapter ID is missing", Toast.LENGTH_SHORT).show();
            } else if (bookName == null || bookName.isEmpty()) {
                Toast.makeText(this, "Book name is missing", Toast.LENGTH_SHORT).show();
            } else {
                // A loaded ad already carries the AdDismissListener attached at load time. It is
                // replaced here so that closing the ad, or failing to show it, leads to the chosen
                // chapter instead.
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The verse screen still opens if the ad cannot be shown, so a tap
                            // never goes without a response.
                            openVerseScreen(chapter, position); // Handle error and proceed
                            interstitialAd = null;
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            openVerseScreen(chapter, position); // Proceed to the verses
                            // The shown ad is dropped before reloading, because an InterstitialAd
                            // object is shown only once; the next tap gets a freshly loaded ad, or
                            // the no-ad path while the load is pending.
                            interstitialAd = null;
                            loadInterstitialAd();
                        }

                        // No action needed here
                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
                    // The verse screen opens only from the callbacks above, after the ad closes.
                    // lastAdShownTime is not updated here, so the 30-second gap in onBackPressed
                    // counts only ads shown from back presses.
                    interstitialAd.show(this);
                } else {
                    openVerseScreen(chapter, position); // Proceed if ad not loaded
                    // Starts a background load after the verse screen is launched; if a load is
                    // already running, loadInterstitialAd returns without starting another.
                    loadInterstitialAd();
                }
            }

        }

    }

    /**
     * Requests one interstitial and stores it in interstitialAd when it arrives. adLoading blocks
     * overlapping requests, and a posted timeout runnable covers a load that never calls back.
     */
    public void loadInterstitialAd() {
        // getAndSet returns the previous value: the first caller sees false, sets it to true and
        // continues, while any caller during a pending load sees true and returns.
        if (adLoading.getAndSet(true)) { // Thread-safe ad loading
            return; // Ad already loading
        }

        // Queues an AdLoadTimeoutRunnable to run 10000 ms from now on the main looper; both load
        // callbacks clear every pending callback on this handler, so it runs only if the load has
        // not finished within those 10 seconds.
        handler.postDelayed(new AdLoadTimeoutRunnable(this, DEFAULT_INDEX), 10000);

        // A plain request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the admob_interstitial_id string resource, so changing units
        // needs no code change.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.admob_interstitial_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        handler.removeCallbacksAndMessages(null);
                        // Clearing the flag is what lets the next loadInterstitialAd call actually
                        // start a request.
                        adLoading.set(false); // Set loading to false
                        interstitialAd = ad;
                        // Attaches AdDismissListener right away; onItemSelected later replaces
                        // it with its own callback before showing, while onBackPressed shows the
                        // ad with this one still attached.
                        interstitialAd.setFullScreenContentCallback(new AdDismissListener(ChapterActivity.this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Cancels the pending timeout so it cannot run after this load has already
                        // ended in failure.
                        handler.removeCallbacksAndMessages(null);
                        adLoading.set(false); // Set loading to false even on failure
                        // With no ad held, the next tap opens verses directly and starts another
                        // load, and a back press just leaves the screen.
                        interstitialAd = null;
                    }
                }
        );
    }

    /**
     * Launches the verse screen for one chapter. It sends chapter.first as chapter_id, the book
     * name, the total chapter count, and the 1-based position.
     */
    public void openVerseScreen(IntPair chapter, int position) {

        Intent intent = new Intent(this, VerseActivity.class);
        intent.putExtra("chapter_id", chapter.first);
        intent.putExtra("book_name", bookName);
        // The count comes from the list built in onCreate, for example 150 for id 6652.
        intent.putExtra("total_chapters", chapters.size());
        // Tapping the first grid cell sends position 1, and the last cell of a 50-chapter book
        // sends 50.
        intent.putExtra("position", position + 1); // Chapter position (1-based)
        startActivity(intent);
    }
    /**
     * Uses a back press to show a loaded ad at most once every 30000 ms; when that happens the
     * press is used by the ad and the screen stays open. For example, after an ad at time t, a
     * back press at t + 20000 falls through to normal back, while one at t + 30000 shows the ad
     * again if one is held.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();

        // Check if the ad is loaded and if enough time has passed since the last ad was shown
        if (interstitialAd != null && (currentTime - lastAdShownTime) >= 30000) {
            // The ad is shown with whatever content callback is attached to it at this point,
            // which after a fresh load is the AdDismissListener.
            interstitialAd.show(this);
            lastAdShownTime = currentTime; // Update the timestamp after showing an ad
        } else {
            super.onBackPressed(); // Close the activity or go back to the previous activity
        }
    }

    @Override
    public void onDestroy() {
        // Clean up ad resources and handlers
        handler.removeCallbacksAndMessages(null);
        // Drops the held ad so the destroyed activity no longer keeps a reference to it.
        interstitialAd = null; // Clear ad reference
        super.onDestroy();
    }

}
