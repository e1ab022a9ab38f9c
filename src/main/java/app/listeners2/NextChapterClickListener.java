/*
 * Click handler that, by type code, opens the receiver screen from home (0), advances the verse
 * view one chapter (1), or for any other code moves the daily reading forward one day.
 */
package app.listeners2;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.HomeActivity;
import com.smart.wise.R;
import com.smart.wise.ReceiverMainActivity;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;
import com.smart.wise.readings.DetailReadingActivity;

public final class NextChapterClickListener implements View.OnClickListener {

    public NextChapterClickListener(AppCompatActivity inst, int typ) {
        super();
        type = typ;
        target = inst;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            default:
                DetailReadingActivity activity = (DetailReadingActivity) target;
                // The day is capped at 365: from day 365 it stays 365, and the same reading is
                // loaded again.
                activity.currentDay = Math.min(365, activity.currentDay + 1);
                activity.loadReading(activity.currentDay);
                break;

            case 0:
                ((HomeActivity) target).openActivity(ReceiverMainActivity.class);
                break;

            case 1:
                RevisedStandardVerseActivity verseActivity = (RevisedStandardVerseActivity) target;
                int chapter = verseActivity.versePosition;
                // The chapter advances only below totalChapters, and the new position is stored
                // before the background load and refresh. At the last chapter a localized warning
                // is shown instead.
                if (chapter < verseActivity.totalChapters) {
                    chapter++;
                    verseActivity.versePosition = chapter;
                    verseActivity.startBackgroundLoad();
                    verseActivity.refreshVerses();
                } else {
                    Toast.makeText(verseActivity, verseActivity.getResources().getString(R.string.last_chapter_warning), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    public final int type;

    public final AppCompatActivity target;
}
