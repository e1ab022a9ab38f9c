/*
 * Routes one click callback to one of six handlers, picked by an integer kind fixed at
 * construction, and casts the stored target to the type that kind expects. Kind 0 saves reminder
 * preferences and schedules reminders. Kind 1 queues a chapter task on a verse activity's
 * executor, and kind 2 builds a chapter-picker bottom sheet. Kind 3 shows a toast when a verse
 * holder's check button is enabled, kind 4 opens a topic, and any other value toggles music
 * playback. The creator must pair each kind with a target of the matching type, or the cast in
 * onClick throws ClassCastException on the first click.
 */
package app.listeners2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.wise.R;
import com.smart.wise.ReceiverMainActivity;
import com.smart.wise.bible_njb.VerseActivity;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;
import com.smart.wise.plan.BaseActivity;
import com.smart.wise.song.MusicPlayerActivity;

import app.bible.ui3.ChapterSelectListener;
import app.bible.ui3.VerseDialogCancelListener;
import app.bible.ui3.VerseDialogDismissListener;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import screens.VerseAdapter;
import app.tasks.ChapterRunnable;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 4 falls to the default branch, so the target is then cast to
        // MusicPlayerActivity.
        switch (this.kind) {
            case 0:
                HandleMultiClick((ReceiverMainActivity) this.target, view);
                return;
            case 1:
                HandleMultiClick((VerseActivity) this.target, view);
                return;
            case 2:
                HandleMultiClick((RevisedStandardVerseActivity) this.target, view);
                return;
            case 3:
                HandleMultiClick((VerseAdapter.VerseViewHolder) this.target, view);
                return;
            case 4:
                HandleMultiClick((BaseActivity) this.target, view);
                return;
            default:
                HandleMultiClick((MusicPlayerActivity) this.target, view);
                return;
        }
    }


    /**
     * Chooses the handler in onClick; it and target stay fixed for the listener's life.
     */
    private final int kind;
    /**
     * Held as Object and cast on each click, so its runtime type must match kind.
     */
    private final Object target;

    /**
     * Nothing is checked here; a mismatched kind and target pair only shows up as a
     * ClassCastException when the view is clicked.
     */
    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only gives feedback; when the check button is disabled the click does nothing.
     */
    private static void HandleMultiClick(final VerseAdapter.VerseViewHolder holder, View view) {
        if (holder.checkButton.isEnabled()) {
            Toast.makeText(view.getContext(), "It is well with you", Toast.LENGTH_SHORT).show();
        }

    }

    // Shows a bottom sheet with one button per chapter; completed chapters are marked and not clickable.
    private static void HandleMultiClick(final RevisedStandardVerseActivity activity, View view) {
        // The arrow turns to 180 degrees when the flag is false and back to 0 when it is true, and
        // the flag is then flipped, so successive clicks alternate the arrow's direction.
        activity.rotateView(activity.menuChaptersView, activity.isLoading ? 0.0F : 180.0F);
        activity.isLoading = !activity.isLoading;
        // The ID becomes part of the preference key read below.
        String bookId = String.valueOf(activity.chapterId);
        String bookName = activity.bookName;

        if (bookId.isEmpty()) {
            throw new IllegalArgumentException("Book ID must not be null or empty.");
        }
        // These checks throw before any dialog is built, so invalid book data never produces a
        // sheet.
        if (bookName == null || bookName.isEmpty()) {
            throw new IllegalArgumentException("Book name must not be null or empty.");
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog_Rounds);
        // Inflated with a null root because the dialog, not a parent view, hosts the sheet.
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_chapter_options, null);
        dialog.setContentView(sheetView);

        // Each scroll view gets over-scroll bounce from the decorator, and each lookup throws if
        // the inflated layout lacks that ID.
        HorizontalScrollView chapterScroll = sheetView.findViewById(R.id.chapterScroll);
        if (chapterScroll == null) {
            throw new IllegalArgumentException("HorizontalScrollView not found in the layout.");
        }
        OverScrollDecoratorHelper.setUpOverScroll(chapterScroll);

        ScrollView homez = sheetView.findViewById(R.id.homez);
        if (homez == null) {
            throw new IllegalArgumentException("ScrollView not found in the layout");
        }
        OverScrollDecoratorHelper.setUpOverScroll(homez);

        // A missing window throws a clear error here instead of a NullPointerException on the next
        // call.
        if (dialog.getWindow() == null) {
            throw new IllegalStateException("BottomSheetDialog window is null.");
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        GridLayout gridLayout = sheetView.findViewById(R.id.chapterGridLayout);
        if (gridLayout == null) {
            throw new IllegalArgumentException("GridLayout not found in the layout.");
        }
        // Five columns, so 12 chapters fill rows of 5, 5 and 2 buttons.
        gridLayout.setColumnCount(5);

        // This method only reads the private preferences file.
        SharedPreferences prefs = activity.getSharedPreferences("BiblePrefs", Context.MODE_PRIVATE);
        // Completed chapters are stored as a comma-separated string such as "1,3,7" under one key
        // per book. The empty default leaves the list empty, so every chapter stays clickable.
        // Each part must parse as an integer, or Integer.parseInt throws NumberFormatException and
        // no sheet is shown.
        String completedChaptersValue = prefs.getString("completed_chapters_" + bookId, "");
        ArrayList<Integer> completedChapters = new ArrayList<>();
        if (!completedChaptersValue.isEmpty()) {
            String[] parts = completedChaptersValue.split(",");
            for (String part : parts) {
                completedChapters.add(Integer.parseInt(part));
            }
        }

        // Chapters run from 1 to totalChapters inclusive; a total of zero or less adds no buttons,
        // and an empty sheet is shown.
        for (int chapter = 1; chapter <= activity.totalChapters; ++chapter) {
            final Button button = new Button(activity);
            button.setText(String.valueOf(chapter));
            button.setTextSize(18.0F);
            button.setTextColor(ContextCompat.getColor(activity, R.color.germ));
            // getFont can return null, so the default typeface keeps the button styled.
            Typeface typeface = ResourcesCompat.getFont(activity, R.font.sansemibold);
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }

            button.setTypeface(typeface);
            button.setBackground(activity.getResources()
                    .getDrawable(R.drawable.rounded_botton_drawable));
            button.setPadding(20, 10, 20, 10);
            // Each button gets its own GridLayout params, so the 10-pixel margins apply inside its
            // grid cell.
            ViewGroup.MarginLayoutParams params = new GridLayout.LayoutParams();
            params.setMargins(10, 10, 10, 10);
            button.setLayoutParams(params);
            // contains boxes the int chapter to Integer, so matching is by value. Completed
            // chapters get the check icon but no click listener, so tapping them does nothing.
            if (completedChapters.contains(chapter)) {
                button.setTextColor(Color.parseColor("#25D366"));
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checkmark, 0);
                button.setCompoundDrawablePadding(8);
            } else {
                // The listener receives the chapter number and the dialog.
                button.setOnClickListener(new ChapterSelectListener(activity, chapter, dialog));
            }

            gridLayout.addView(button);
        }

        // A tap outside the sheet cancels it, and the cancel and dismiss callbacks each get their
        // own listener bound to the activity.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new VerseDialogDismissListener(activity));
        dialog.setOnCancelListener(new VerseDialogCancelListener(activity));
        dialog.show();
    }

    /**
     * Ignores the view; every click opens the same fixed topic.
     */
    private static void HandleMultiClick(final BaseActivity baseActivity, View view) {
        baseActivity.openTopic("holiness");
    }

    private static void HandleMultiClick(final VerseActivity activity, View view) {
        // Strips the book-name prefix from the title, so with book name "John" a title of "John
        // Chapter 3" becomes "3".
        String chapterTitle = activity.getTitle().toString().replace(activity.bookName + " Chapter ",
                "");
        Objects.requireNonNull(chapterTitle);
        // The runnable runs on the activity's worker executor, not on the click thread.
        activity.workerExecutor.execute(new ChapterRunnable(activity, 4));
    }

    /**
     * A null player makes the click do nothing. Otherwise a playing player is paused and the label
     * set to "Play", and a stopped one is started and the label set to "Pause", so the label names
     * the next action. Any exception from the player is logged and swallowed, which leaves the
     * label unchanged.
     */
    private static void HandleMultiClick(final MusicPlayerActivity activity, View view) {
        if (activity.mediaPlayer != null) {
            if (activity.mediaPlayer.isPlaying()) {
                if (activity.mediaPlayer != null) {
                    try {
                        if (activity.mediaPlayer.isPlaying()) {
                            activity.mediaPlayer.pause();
                            activity.playPauseButton.setText("Play");
                        }
                    } catch (IllegalStateException e) {
                        Log.e("MusicPlayerActivity",
                                "IllegalStateException when pausing media player: " + e.getMessage(), e);
                    } catch (Exception e) {
                        Log.e("MusicPlayerActivity",
                                "Unexpected exception when pausing media player: " + e.getMessage(), e);
                    }
                }
            } else if (activity.mediaPlayer != null) {
                try {
                    if (!activity.mediaPlayer.isPlaying()) {
                        activity.mediaPlayer.start();
                        activity.playPauseButton.setText("Pause");
                    }
                } catch (IllegalStateException e) {
                    Log.e("MusicPlayerActivity",
                            "IllegalStateException when resuming media player: " + e.getMessage(), e);
                } catch (Exception e) {
                    Log.e("MusicPlayerActivity",
                            "Unexpected exception when resuming media player: " + e.getMessage(), e);
                }
            }

        }
    }

    private static void HandleMultiClick(final ReceiverMainActivity receiverMainActivity,
                                         View view) {
        // Preferences are saved before reminders are scheduled. The success toast appears only
        // when both calls return; an exception from either is logged and shown as a failure toast
        // instead of crashing the click.
        try {

            // Save preferences
            receiverMainActivity.savePreferences();

            // Schedule all reminders
            receiverMainActivity.scheduleAllReminders();

            Toast.makeText(receiverMainActivity,
                    "Bible reminders set successfully!", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e("BibleReminderApp",
                    "Error in save button click: " + e.getMessage(), e);
            Toast.makeText(receiverMainActivity,
                    "Failed to set reminders. " +
                            "Please try again.",
                            Toast.LENGTH_SHORT).show();

        }
    }


}
