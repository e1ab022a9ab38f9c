/*
 * Opens the verse reader for a tapped highlight. The item at the clicked position is read from the
 * activity's bookmarks list, and its verse text, chapter id, name, number and bookmarked verse are
 * passed as Intent extras to RevisedStandardVerseActivity.
 */
package app.bible.ui3;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.wise.bible_rsv.RevisedStandardHighlightMainActivity;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class HighlightItemClickListener implements AdapterView.OnItemClickListener {
    public final RevisedStandardHighlightMainActivity activity;

    public HighlightItemClickListener(RevisedStandardHighlightMainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        RevisedStandardHighlightMainActivity activity = this.activity;
        // The position indexes bookmarks directly, so that list must hold the same items, in the
        // same order, as the adapter that displays them.
        VerseItem item = activity.bookmarks.get(position);
        Intent intent = new Intent(activity, RevisedStandardVerseActivity.class);
        intent.putExtra("VERSE_TEXTS", item.verseText);
        intent.putExtra("CHAPTER_IDS", item.chapterId);
        intent.putExtra("CHAPTER_NAMES", item.chapterName);
        intent.putExtra("CHAPTER_NUMBERS", item.chapterNumber);
        intent.putExtra("VERSE_POSITIONS", item.chapterNumber);
        // POSITIONS carries the bookmarked verse number, which the verse screen receives alongside
        // the chapter data.
        intent.putExtra("POSITIONS", item.bookmarkVerse);
        activity.startActivity(intent);
    }
}
