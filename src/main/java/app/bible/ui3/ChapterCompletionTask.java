/*
 * Applies a result to a verse screen, with taskType choosing the action. Type 0 treats
 * chapterCompleted as an adapter position and scrolls the list there. Any other type uses it as a
 * completion flag and updates the mark-as-read button's text and click handler.
 */
package app.bible.ui3;

import com.smart.wise.R;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

import app.listeners2.ViewActionListener;

// Task to handle chapter completion logic
public final class ChapterCompletionTask implements Runnable {
    public final RevisedStandardVerseActivity activity;
    public final int chapterCompleted;

    public void run() {
        switch (taskType) {
            case 0: {
                RevisedStandardVerseActivity activity = this.activity;
                int chapter = this.chapterCompleted;

                // The value is passed on as a list position with no range check, so it must lie
                // within the adapter's item count.
                activity.recyclerView.smoothScrollToPosition(chapter);
                break;
            }

            default: {
                RevisedStandardVerseActivity activity = this.activity;
                // 1 means the chapter is done, so the button gets the progress text and a click
                // handler; any other value resets it to mark-as-read with the handler that marks it.
                if (this.chapterCompleted == 1) {
                    // Both branches re-enable the button, so a press that disabled it is undone in
                    // either outcome.
                    activity.markAsCompletedButton.setEnabled(true);
                    activity.markAsCompletedButton.setText(activity.getResources().getString(R.string.chapter_completed_progress));
                    activity.markAsCompletedButton.setOnClickListener(new ProgressOpenClickListener(activity, 1));
                } else {
                    activity.markAsCompletedButton.setText(activity.getResources().getString(R.string.mark_as_read));
                    activity.markAsCompletedButton.setEnabled(true);
                    // This handler is built with code 5; the completed branch uses
                    // ProgressOpenClickListener with code 1 instead.
                    activity.markAsCompletedButton.setOnClickListener(new ViewActionListener(activity, 5));
                }
            }
        }
    }

    public final int taskType;
    /**
     * The constructor takes no decision; the meaning of chapterCompleted is fixed only later by
     * taskType in run.
     */
    public ChapterCompletionTask(RevisedStandardVerseActivity activity, int chapterCompleted, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.chapterCompleted = chapterCompleted;
    }
}
