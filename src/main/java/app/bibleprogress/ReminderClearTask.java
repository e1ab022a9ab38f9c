package app.bibleprogress;

import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

/**
 * UI-thread runnable chosen by kind. 1: redraw the RSV verse list after a highlight is saved. 2: scroll the Sunday list to its top. 3: empty the reminders list after clear-all.
 */
public final class ReminderClearTask implements Runnable {
    public final Object target;
    public final int kind;

    public ReminderClearTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each kind casts target to a different activity, so a mismatched kind and target throws
        // ClassCastException when run. Any other kind does nothing.
        switch (kind) {
            case 1:
                ((RevisedStandardVerseActivity) target).adapter.notifyDataSetChanged();
                break;
            case 2:
                // Sunday list: no reading was asked for or found, so show the first one.
                ((com.smart.wise.readings.SundayReadingsActivity) target).recyclerView.scrollToPosition(0);
                break;
            case 3: {
                // Reminders list: the rows were deleted, so empty the shown list.
                com.smart.wise.reminder.MainActivity35 activity = (com.smart.wise.reminder.MainActivity35) target;
                // The backing list is emptied before the redraw, so no removed rows are drawn. A
                // null adapter skips only the redraw.
                activity.reminders.clear();
                if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
