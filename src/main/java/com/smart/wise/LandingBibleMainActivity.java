/*
 * Sets up the catalogue launcher: activity-private preferences, a drawer, a vertical list of
 * sections, and six header buttons. The list's adapter also gets a favourite-toggle listener. The
 * sections are built on the background executor. On success the main handler appends them to
 * sections and then runs a follow-up task; an exception posts a different task instead and leaves
 * sections empty. allItems flattens a freshly built catalogue into one list.
 */
package com.smart.wise;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.smart.wise.landing.CategoryAdapter;
import com.smart.wise.landing.FavoriteFeatureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.helpers.MainScreenActivity;
import app.landing.CategoryItem;
import app.landing.LandingSection;
import app.listeners.ActionClickListener;
import app.listeners2.FavoriteToggleListener;
import app.listeners2.IncreaseFontClickListener;
import app.listeners2.MainScreenClickListener;
import app.listeners2.MultiActionClickListener;
import app.listeners2.LandingNavigationItemListener;
import app.listeners2.ViewActionListener;
import app.sheet.ActionRunnable;

/** The launcher: a catalogue of feature sections under a drawer. */
public class LandingBibleMainActivity extends MainScreenActivity {
    /**
     * Holds an activity-scoped preferences file; other activities calling getPreferences get their
     * own file.
     */
    public SharedPreferences prefs;
    public RecyclerView.Adapter adapter;
    /**
     * Starts empty and changes only on the main thread, through mainHandler posts.
     */
    public final List<LandingSection> sections = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_bible_main);
        prefs = getPreferences(MODE_PRIVATE);
        // Set here so the inherited drawer field is ready before any button tap.
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new LandingNavigationItemListener(this));

        RecyclerView categories = findViewById(R.id.categoriesRecyclerView);
        categories.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the sections field itself, which is empty at this point and filled
        // later on the main thread.
        adapter = new CategoryAdapter(this, sections, new FavoriteToggleListener(this));
        categories.setAdapter(adapter);

        findViewById(R.id.menuButton).setOnClickListener(new MainScreenClickListener(this, 0));
        // This is app.listeners2.ActionClickListener, not the app.listeners one imported above and
        // used for the highlights button.
        findViewById(R.id.booksButton).setOnClickListener(new app.listeners2.ActionClickListener(this, 0));
        findViewById(R.id.calloutButton).setOnClickListener(new MultiActionClickListener(this, 1));
        findViewById(R.id.highlightsButton).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.remindersButton).setOnClickListener(new ViewActionListener(this, 0));
        findViewById(R.id.rateButton).setOnClickListener(new IncreaseFontClickListener(this, 1));

        // The catalogue is built off the main thread; the list is filled and the adapter told on it.
        executor.execute(() -> {
            // An exception from building the catalogue is caught here, so a failure posts the
            // error task instead of adding sections.
            try {
                List<LandingSection> loaded = buildSections();
                mainHandler.post(() -> sections.addAll(loaded));
                // Queued after the addAll post on the same handler, so it runs once sections has
                // been filled.
                mainHandler.post(new ActionRunnable(this, 1));
            } catch (Exception e) {
                // Uses a different ActionRunnable class from the success path; sections stays
                // empty.
                mainHandler.post(new app.listeners2.ActionRunnable(this, 0));
            }
        });
    }

    /** The sections of feature cards; each card opens its activityClass. Ids stay fixed for favourites. */
    public static List<LandingSection> buildSections() {
        // Builds four sections holding 17 cards with ids 1 to 17. Id 17 sits in Daily after 7, so
        // the ids do not follow list order.
        List<LandingSection> list = new ArrayList<>();
        // Each section gets its own ArrayList copied from the fixed-size Arrays.asList view, so
        // its items can be changed later.
        list.add(new LandingSection("Bibles", new ArrayList<>(Arrays.asList(
                new CategoryItem(1, "New Jerusalem Bible", "Books of the New Jerusalem Bible", R.drawable.icon1, com.smart.wise.bible_njb.BookActivity.class),
                new CategoryItem(2, "Good News Bible", "Books of the Good News Bible", R.drawable.icon2, com.smart.wise.bible.BookActivity.class),
                new CategoryItem(3, "Revised Standard Version", "Books of the RSV", R.drawable.icon3, com.smart.wise.bible_rsv.RevisedStandardBookActivity.class)))));
        list.add(new LandingSection("Daily", new ArrayList<>(Arrays.asList(
                new CategoryItem(4, "Daily Readings", "Readings for each day", R.drawable.icon4, com.smart.wise.readings.DailyReadingsMainActivity.class),
                new CategoryItem(5, "Daily Prayers", "A prayer for today", R.drawable.icon5, com.smart.wise.daily.DayPrayersActivity.class),
                new CategoryItem(6, "Daily Verse", "A verse for today", R.drawable.icon6, com.smart.wise.daily.VerseActivity.class),
                new CategoryItem(7, "Reading Plans", "Topics read day by day", R.drawable.information, com.smart.wise.plan.BaseActivity.class),
                new CategoryItem(17, "Vigil Prayers", "Vigil and novena prayers", R.drawable.icon3, com.smart.wise.topic.VigilMainActivity.class)))));
        list.add(new LandingSection("Games", new ArrayList<>(Arrays.asList(
                new CategoryItem(8, "Bible Games", "Pick the right answer", R.drawable.icon1, com.smart.wise.quiz.BibleGamesActivity.class),
                new CategoryItem(9, "Verse Quiz", "Name the reference of a verse", R.drawable.icon2, com.smart.wise.quiz.GameDetailsActivity.class),
                new CategoryItem(10, "Fifty Questions", "A quiz of fifty questions", R.drawable.icon3, com.smart.wise.quiz.FiftyMainActivity.class),
                new CategoryItem(11, "Letter Games", "Unscramble Bible words", R.drawable.icon4, com.smart.wise.quiz.BibleLetterGamesActivity.class)))));
        list.add(new LandingSection("More", new ArrayList<>(Arrays.asList(
                new CategoryItem(12, "Bible References", "People, places and themes", R.drawable.icon5, com.smart.wise.reference.BiblicalReferenceActivity.class),
                new CategoryItem(13, "Bible Stories", "Short stories to read", R.drawable.icon6, com.smart.wise.story.BibleStoryActivity.class),
                new CategoryItem(14, "Songs", "Listen to songs", R.drawable.share_app, com.smart.wise.song.MusicPlayerActivity.class),
                new CategoryItem(15, "Reminders", "Your reminders", R.drawable.reminder, com.smart.wise.reminder.MainActivity35.class),
                new CategoryItem(16, "Favourites", "Cards you marked with the heart", R.drawable.ic_favorite_filled, FavoriteFeatureActivity.class)))));
        return list;
    }

    /** Every card of the catalogue, in order. */
    public static ArrayList<CategoryItem> allItems() {
        // Each call builds new CategoryItem objects, so favorite flags set on earlier instances
        // are not carried over.
        ArrayList<CategoryItem> items = new ArrayList<>();
        // The order follows the sections: Bibles 1–3, Daily 4, 5, 6, 7 and 17, Games 8–11, More
        // 12–16, giving 17 items in all.
        for (LandingSection section : buildSections()) {
            items.addAll(section.items);
        }
        return items;
    }
}
