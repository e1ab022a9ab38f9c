/*
 * Opens VerseActivity for a tapped search result. It sends the verse's text, chapter id, book
 * name, chapter number and position as extras under singular keys, a set distinct from the plural
 * keys used for bookmarks.
 */
package app.bible.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.wise.bible_njb.SearchActivity;
import com.smart.wise.bible_njb.VerseActivity;

public final class SearchClickListener implements AdapterView.OnItemClickListener {

    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes activity.results, so that list must match the rows the search
        // adapter shows.
        Verse verse = activity.results.get(position);
        Intent intent = new Intent(activity, VerseActivity.class);
        intent.putExtra("VERSE_TEXT", verse.verseText);
        intent.putExtra("CHAPTER_ID", verse.chapterId);
        intent.putExtra("CHAPTER_NAME", verse.bookName);
        intent.putExtra("CHAPTER_NUMBER", verse.chapterNumber);
        intent.putExtra("VERSE_POSITION", verse.chapterNumber);
        intent.putExtra("POSITION", verse.position);
        activity.startActivity(intent);
    }
}
