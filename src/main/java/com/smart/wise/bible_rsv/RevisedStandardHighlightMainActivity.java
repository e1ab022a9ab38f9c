/*
 * Shows the highlighted chapters stored in the Bible database as a list, and lets the user clear
 * them from the menu after a confirmation dialog. onCreate loads the chapters once through
 * BibleDatabaseHelper and builds a HighlightAdapter over that same list, which the clear check in
 * onOptionsItemSelected also reads. If no chapter is highlighted, the activity returns RESULT_OK
 * with a message under "keyName" and closes itself. Item taps are handled by
 * HighlightItemClickListener, and the dialog's Clear button by ConfirmDialogClickListener.
 */
package com.smart.wise.bible_rsv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.R;

import java.util.ArrayList;

import app.bible.ui3.BibleDatabaseHelper;
import app.bible.ui3.ConfirmDialogClickListener;
import app.bible.ui3.DialogButtonListener;
import app.bible.ui3.HighlightAdapter;
import app.bible.ui3.HighlightItemClickListener;
import app.bible.ui3.VerseItem;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class RevisedStandardHighlightMainActivity extends AppCompatActivity {

    public BibleDatabaseHelper databaseHelper;
    public ArrayList<VerseItem> bookmarks;
    public ListView historyList;
    public HighlightAdapter highlightAdapter;
    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highligth_main);

        bookmarks = new ArrayList<>();

        // Initialize databaseHelper
        databaseHelper = new BibleDatabaseHelper(this);
        // The database result replaces the empty list made just above, so the adapter and the
        // menu's size check both see the stored chapters.
        ArrayList<VerseItem> bookmarkedVerses = databaseHelper.getHighlightedChapters();

        bookmarks = bookmarkedVerses;

        historyList = findViewById(R.id.historyRecycle);

        setTitle("Highlight Chapters");

        // Initialize adapter
        highlightAdapter = new HighlightAdapter(bookmarks, RevisedStandardHighlightMainActivity.this);

        TextView textView = findViewById(R.id.favorite);

        // Nothing highlighted: report back to the caller and close
        if (bookmarks.isEmpty()) {
            textView.setText(R.string.history);

            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            // The caller gets RESULT_OK even in this empty case, so it has to look at the
            // "keyName" extra to learn that nothing was shown.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("keyName", "No Bookmark Chapter Added, Try And Now");
            setResult(Activity.RESULT_OK, resultIntent);
            // finish() does not end onCreate, so the adapter, over-scroll effect and click
            // listener below are still set up before the activity closes.
            finish();
        } else {
            textView.setText(null);
        }

        historyList.setAdapter(highlightAdapter);
        highlightAdapter.notifyDataSetChanged();
        OverScrollDecoratorHelper.setUpOverScroll(historyList);
        // Set item click listener
        historyList.setOnItemClickListener(new HighlightItemClickListener(RevisedStandardHighlightMainActivity.this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.clear) {
            // With an empty list no dialog is built and a toast is shown instead.
            if (bookmarks.size() > 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        new ContextThemeWrapper(this, R.style.rate_brand));
                // Set custom title view
                TextView titleView = new TextView(getApplicationContext());
                titleView.setBackgroundColor(Color.parseColor("#505050"));
                titleView.setText(R.string.clear_this);
                titleView.setPadding(20, 20, 20, 20);
                titleView.setTextSize(18);
                titleView.setTextColor(Color.parseColor("#ffffff"));
                alertDialogBuilder.setCustomTitle(titleView);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setMessage("Do you want to Clear history or Leave it? \nOnce cleared it cannot be undone!");

                // The positive button passes this activity and the code 1 to
                // ConfirmDialogClickListener, which handles the confirmed clear.
                alertDialogBuilder.setPositiveButton("Clear",
                        new ConfirmDialogClickListener(RevisedStandardHighlightMainActivity.this, 1));
                alertDialogBuilder.setNegativeButton("Cancel", DialogButtonListener.cancelListener);
                Dialog dialog1 = alertDialogBuilder.create();
                dialog1.show();

                // The width is set after show(), because the dialog's window attributes are
                // changed on a window that already exists.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                int displayWidth = displayMetrics.widthPixels;

                WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams();
                // Copying the current attributes keeps the dialog's height, gravity and other
                // settings, so only the width changes.
                layoutParams1.copyFrom(dialog1.getWindow().getAttributes());
                // The dialog gets half the screen width, so a 1080-pixel-wide display gives a
                // 540-pixel dialog.
                int dialogWindowWidth = (int) (displayWidth * 0.5f);

                layoutParams1.width = dialogWindowWidth;

                dialog1.getWindow().setAttributes(layoutParams1);
            } else {
                Toast.makeText(RevisedStandardHighlightMainActivity.this, "No History Added, Make A Calculation", Toast.LENGTH_LONG).show();
            }
            // The clear item counts as handled whether the dialog or the toast was shown.
            return true;
        }

        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
