/*
 * Opens VerseActivity for a tapped row of the highlights screen's bookmark list. It copies the
 * chosen Verse's text, chapter id, book name, chapter number and verse number into intent extras
 * whose keys use plural names, a set distinct from the singular keys SearchClickListener sends.
 */
package app.bible.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.wise.bible_njb.HighligthMainActivity;
import com.smart.wise.bible_njb.VerseActivity;

public final class BookmarkClickListener2 implements AdapterView.OnItemClickListener {

    public final HighligthMainActivity activity;

    public BookmarkClickListener2(HighligthMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes activity.bookmarks directly, so that list must be in the order
        // the list view displays.
        Verse verse = activity.bookmarks.get(position);
        Intent intent = new Intent(activity, VerseActivity.class);
        intent.putExtra("VERSE_TEXTS", verse.verseText);
        intent.putExtra("CHAPTER_IDS", verse.chapterId);
        intent.putExtra("CHAPTER_NAMES", verse.bookName);
        intent.putExtra("CHAPTER_NUMBERS", verse.chapterNumber);
        intent.putExtra("VERSE_POSITIONS", verse.chapterNumber);
        intent.putExtra("POSITIONS", verse.verseNumber);
        activity.startActivity(intent);

    }
}
