package app.bible.ui3;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.wise.bible_rsv.RevisedStandardSearchActivity;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

/**
 * Opens the verse screen for a tapped search row; the row position indexes straight into the
 * activity's result list, so that list must match what the adapter shows.
 */
public final class SearchResultClickListener implements AdapterView.OnItemClickListener {
    public final RevisedStandardSearchActivity searchActivity; // Field to hold the activity instance

    public SearchResultClickListener(RevisedStandardSearchActivity searchActivity) {
        this.searchActivity = searchActivity; // Constructor to initialize the listener with the activity
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
        // Logic for handling item click events
        RevisedStandardSearchActivity activity = this.searchActivity; // Get the activity instance
        // Throws if the list shrank after the adapter was bound, since item comes from the view.
        VerseItem result = activity.results.get(item); // Retrieve the selected verse item
        Intent intent = new Intent(activity, RevisedStandardVerseActivity.class); // Create an intent to start the verse activity
        intent.putExtra("VERSE_TEXT", result.verseText); // Pass the verse text
        intent.putExtra("CHAPTER_ID", result.chapterId); // Pass the chapter ID
        intent.putExtra("CHAPTER_NAME", result.chapterName); // Pass the chapter name
        intent.putExtra("CHAPTER_NUMBER", result.chapterNumber); // Pass the chapter number
        // VERSE_POSITION carries the chapter number, the same value as CHAPTER_NUMBER, not the
        // verse position.
        intent.putExtra("VERSE_POSITION", result.chapterNumber); // Pass the verse position
        intent.putExtra("POSITION", result.position); // Pass the position
        activity.startActivity(intent); // Start the verse activity
    }
}
