/*
 * Shows a list of Bible highlight collections as tappable cards, each tied to the activity class
 * it opens. onCreate inflates the layout and sets up the list with an empty adapter, then submits
 * an ActionRunnable, given this activity and the code 1, to a single background thread.
 * HighlightAdapter binds each HighlightOption to a HighlightViewHolder and puts a
 * HighlightClickListener on its card. mainHandler is the path back to the UI thread. onDestroy
 * clears its queue and shuts the executor down.
 */
package com.smart.wise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionRunnable;
import app.listeners2.HighlightClickListener;
import com.smart.wise.bible_njb.HighligthMainActivity;
import com.smart.wise.bible_rsv.RevisedStandardHighlightMainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BibleHighlightListActivity extends AppCompatActivity {

    /**
     * Runs at most one task at a time, in submission order, and is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Runnables posted here run on the UI thread, and onDestroy drops any still pending.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RecyclerView recyclerView;
    public HighlightAdapter adapter;

    /**
     * Immutable row model: a card's title and description, and the activity class it leads to.
     */
    public static final class HighlightOption {
        public final String title;
        public final String description;
        public final Class<?> targetActivity;

        public HighlightOption(String title, String description, Class<?> targetActivity) {
            this.title = title;
            this.description = description;
            this.targetActivity = targetActivity;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Must run before setupRecyclerView, because findViewById only finds views in the
            // inflated layout.
            setContentView(R.layout.activity_bible_highlight_list);
            setTitle("Bible Highlights");

            setupRecyclerView();

            // Submitted after setupRecyclerView, so the adapter field has already been assigned
            // when the task starts, unless setup failed.
            executor.execute(new ActionRunnable(this, 1));

        } catch (Exception e) {
            // Any failure while building the screen logs, shows a short toast and closes the
            // activity, so it is not left half built.
            Log.e("BibleHighlightList", "Error in onCreate", e);
            Toast.makeText(this, "There was a problem starting this screen. Please try again.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Builds a new list on each call, with New Jerusalem first and RSV second. If adding throws,
     * it returns whatever was added before the exception.
     */
    public final List<HighlightOption> buildHighlightOptions() {
        List<HighlightOption> options = new ArrayList<>();
        try {
            options.add(new HighlightOption("New Jerusalem Highlights",
                    "View all your highlighted passages from the New Jerusalem Bible",
                    HighligthMainActivity.class));

            options.add(new HighlightOption("Revised Standard Version",
                    "Access your highlights from the RSV Bible",
                    RevisedStandardHighlightMainActivity.class));

        } catch (Exception e) {
            Log.e("BibleHighlightList", "Error creating highlight options", e);
        }
        return options;
    }

    /**
     * finish() only schedules the close, so after the early return onCreate still goes on to
     * submit the background task.
     */
    public final void setupRecyclerView() {
        try {
            recyclerView = findViewById(R.id.recyclerViewDetailHighlights);
            if (recyclerView == null) {
                Log.e("BibleHighlightList", "RecyclerView not found in layout");
                Toast.makeText(this, "Layout error occurred", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            // Starts empty, so getItemCount returns 0 and nothing shows until the list is filled.
            adapter = new HighlightAdapter(new ArrayList<>());
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            Log.e("BibleHighlightList", "Error setting up RecyclerView", e);
        }
    }

    /**
     * Each view field can be null when the row layout lacks the id, or when the bare fallback View
     * is used, so binding checks every field.
     */
    public final class HighlightViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public CardView cardView;
        public WeakReference<BibleHighlightListActivity> activityRef;

        public HighlightViewHolder(View view) {
            super(view);
            try {
                titleView = view.findViewById(R.id.textViewTitle);
                descriptionView = view.findViewById(R.id.textViewDescription);
                cardView = view.findViewById(R.id.cardViewOption);
                activityRef = new WeakReference<>(BibleHighlightListActivity.this);
            } catch (Exception e) {
                Log.e("BibleHighlightList", "Error initializing ViewHolder", e);
            }
        }
    }

    /**
     * Raw Adapter type, so onBindViewHolder has to cast the holder it receives.
     */
    public final class HighlightAdapter extends RecyclerView.Adapter {
        public List<HighlightOption> items;

        public HighlightAdapter(List<HighlightOption> items) {
            this.items = items;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_highlight_option, parent, false);
                return new HighlightViewHolder(view);
            } catch (Exception e) {
                Log.e("BibleHighlightList", "Error creating ViewHolder", e);
                // A childless View gives a holder whose fields are all null, so binding leaves the
                // row blank instead of throwing.
                return new HighlightViewHolder(new View(parent.getContext()));
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Every holder this adapter creates is a HighlightViewHolder, so the cast holds.
            HighlightViewHolder holder = (HighlightViewHolder) viewHolder;
            try {
                // Skips any position outside the current list, for example one still being bound
                // after the list has shrunk.
                if (position >= 0 && position < items.size()) {
                    HighlightOption option = items.get(position);
                    if (option != null) {
                        try {
                            if (holder.titleView != null && option.title != null) {
                                holder.titleView.setText(option.title);
                            }
                            if (holder.descriptionView != null && option.description != null) {
                                holder.descriptionView.setText(option.description);
                            }
                            if (holder.cardView != null) {
                                // A new listener is attached on each bind, replacing the recycled
                                // card's old one, so a tap uses the option now shown.
                                holder.cardView.setOnClickListener(new HighlightClickListener(holder, option, 0));
                            }
                        } catch (Exception e) {
                            Log.e("BibleHighlightList", "Error in binding ViewHolder", e);
                        }
                    }
                } else {
                    Log.e("BibleHighlightList", "Invalid position: " + position);
                }
            } catch (Exception e) {
                Log.e("BibleHighlightList", "Error binding ViewHolder", e);
            }
        }

        @Override
        public final int getItemCount() {
            // A null list counts as zero rows.
            return items != null ? items.size() : 0;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message so nothing posted to the main thread runs after
        // destroy, and shuts the executor down so its thread ends.
        mainHandler.removeCallbacksAndMessages(null);
        executor.shutdown();
    }
}
