package app.listeners;

import android.view.View;

import app.reading.ui.ReadingListAdapter;

import com.smart.wise.R;
import com.smart.wise.readings.ReadingMainActivity;

/**
 * Click handler shared by several screens; kind picks the action and the type of target.
 * 9: a reading row's "smaller text" button. 8: the quiz result's exit. 10: the reminder form's date.
 */
public final class DatePickerListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DatePickerListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Each kind casts target to its own type, so kind and target must be paired. Kind 7 and
        // any unlisted kind do nothing.
        switch (kind) {
            case 1:
                ((com.smart.wise.HomeActivity) target).rateApp();
                break;
            case 2:
                ((com.smart.wise.LandingBibleMainActivity) target).shareApp();
                break;
            case 3:
                ((com.google.android.material.bottomsheet.BottomSheetDialog) target).dismiss();
                break;
            case 4:
                // GNB verse screen: the page colour button.
                ((com.smart.wise.bible.VerseActivity) target).showColorPicker();
                break;
            case 5:
                ((com.smart.wise.bible_njb.BookActivity) target).rateApp();
                break;
            case 6:
                // Plan topics: the prayer button.
                ((com.smart.wise.plan.BaseActivity) target).openTopic("prayer");
                break;
            case 9:
                ((ReadingMainActivity) ((ReadingListAdapter) target).context).decreaseFontSize();
                break;
            case 8:
                // Quiz result: exit closes the result screen.
                ((com.smart.wise.quiz.ResultFiftyMainActivity) target).finish();
                break;
            case 10: {
                // Reminder form: pick the date, shown as "d-M-yyyy", the form scheduleAlarm parses.
                com.smart.wise.reminder.ReminderActivity activity = (com.smart.wise.reminder.ReminderActivity) target;
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                // The picker opens on today's date.
                new android.app.DatePickerDialog(activity, R.style.DatePickerDialogTheme,
                        (picker, year, month, day) -> activity.dateButton.setText(day + "-" + (month + 1) + "-" + year),
                        calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH),
                        calendar.get(java.util.Calendar.DAY_OF_MONTH)).show();
                break;
            }
            default:
                break;
        }
    }
}
