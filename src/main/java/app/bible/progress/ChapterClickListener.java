/*
 * Handles taps on the progress list by opening the chart screen for the tapped book, passing its
 * name and completion percentage as extras. The list given to the constructor is used only for the
 * bounds check, while the item itself is read from the activity's adapter. Both must therefore
 * hold the same entries, which ProgressLoadTask arranges by handing the same list to each.
 */
package app.bible.progress;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.smart.wise.bible_rsv.completed.RevisedStandardChartActivity;
import com.smart.wise.bible_rsv.completed.RevisedStandardProgressActivity;

import java.util.ArrayList;

public final class ChapterClickListener implements AdapterView.OnItemClickListener {
    public final RevisedStandardProgressActivity activity;
    public final ArrayList chapters;

    public ChapterClickListener(RevisedStandardProgressActivity activity, ArrayList chapters) {
        this.activity = activity;
        this.chapters = chapters;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        RevisedStandardProgressActivity revisedStandardProgressActivity = this.activity;
        ArrayList arrayList = this.chapters;
        // progressAdapter is set only by ProgressLoadTask. Until it is set, or when the position
        // is past the list's end, the user sees a toast instead of a crash.
        if (revisedStandardProgressActivity.progressAdapter == null || position >= arrayList.size()) {
            Toast.makeText(revisedStandardProgressActivity, "Invalid selection", Toast.LENGTH_SHORT).show();
            return;
        }
        // A negative position passes the check above, but getItem returns null for it, so nothing
        // is opened.
        BookProgressItem bookProgressItem = (BookProgressItem) revisedStandardProgressActivity.progressAdapter.getItem(position);
        if (bookProgressItem != null) {
            Intent intent = new Intent(revisedStandardProgressActivity, RevisedStandardChartActivity.class);
            // The "chapterName" extra carries the item's book name.
            intent.putExtra("chapterName", bookProgressItem.bookName);
            intent.putExtra("percentCompleted", bookProgressItem.percentCompleted);
            revisedStandardProgressActivity.startActivity(intent);
        }
    }
}
