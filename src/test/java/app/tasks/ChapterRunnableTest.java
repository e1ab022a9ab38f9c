package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.smart.wise.R;
import com.smart.wise.bible_njb.VerseActivity;
import com.smart.wise.bible_njb.completed.ProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChapterRunnableTest {

    private static void drain(VerseActivity activity) throws Exception {
        activity.workerExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** NJB "Mark As Read": case 4 writes the progress row, then opens progress; a second tap only says so. */
    @Test
    public void njbMarkAsReadCompletesTheChapterOnceAndOpensProgress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As bible_njb.ChapterActivity.openVerseScreen builds it: Genesis (book id 6630), chapter 1.
        Intent intent = new Intent(context, VerseActivity.class);
        intent.putExtra("chapter_id", 6630);
        intent.putExtra("book_name", "Genesis");
        intent.putExtra("total_chapters", 50);
        intent.putExtra("position", 1);
        VerseActivity activity = Robolectric.buildActivity(VerseActivity.class, intent).setup().get();
        drain(activity);
        // A layout pass reports the scroll position; the last verse on screen shows the button.
        activity.verseRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        activity.verseRecyclerView.layout(0, 0, 720, 1280);

        Button mark = activity.findViewById(R.id.markAsCompletedButton);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        drain(activity);
        assertEquals(1, activity.dbHelper.getCompletionStatus("Genesis", 1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProgressActivity.class.getName(), started.getComponent().getClassName());

        mark.performClick();
        drain(activity);
        assertEquals("Chapter already completed.", ShadowToast.getTextOfLatestToast());
    }
}
