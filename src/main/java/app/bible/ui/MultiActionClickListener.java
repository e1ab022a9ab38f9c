/*
 * Serves as one click handler for several screens, with the int action choosing the behaviour and
 * the untyped target and data fields cast to the types that action expects. Actions 0 to 3 open a
 * bookmarked verse, open either bookmarks screen while hiding the tapped button, or select a verse
 * row; any other value opens a landing feature's activity. A mismatch between action and the
 * objects passed in ends in a ClassCastException when the view is tapped.
 */
package app.bible.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.smart.wise.bible.BookmarkAdapter;
import com.smart.wise.bible.BookmarksActivity;
import com.smart.wise.bible.VerseActivity;
import com.smart.wise.bible_rsv.RevisedStandardBookmarksActivity;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;
import com.smart.wise.landing.FeatureAdapter;

import app.landing.CategoryItem;
import callbacks.BookSelectListener;

// **************************************************************************
// * MULTI-ACTION CLICK LISTENER
// **************************************************************************

public final class MultiActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object data;

    public MultiActionClickListener(Object target, Object data, int action) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: { // BookmarkAdapter click logic
                BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) target;
                Bookmark bookmark = (Bookmark) data;
                BookmarkAdapter.BookmarkClickListener listener = bookmarkAdapter.listener;
                if (listener != null) {
                    // The listener doubles as the context for the intent, so it must be a
                    // BookmarksActivity; any other implementation fails this cast.
                    Context context = (BookmarksActivity) listener;
                    // A null bookmark is only logged; no screen is opened.
                    if (bookmark == null) {
                        Log.e("BookmarksActivity", "Bookmark is null. Cannot proceed with the click action.");
                    } else {
                        String bookName = bookmark.bookName;
                        int chapterId = bookmark.chapterId;
                        int versePosition = bookmark.versePosition;
                        int position = bookmark.position;
                        String verseText = bookmark.verseText;
                        int totalChapters = bookmark.totalChapters;
                        // The extras use these exact plural keys such as book_names and
                        // chapter_ids, so whatever reads them for VerseActivity has to use the
                        // same spellings.
                        Intent intent = new Intent(context, VerseActivity.class);
                        intent.putExtra("book_names", bookName);
                        intent.putExtra("chapter_ids", chapterId);
                        intent.putExtra("verse_positions", versePosition);
                        intent.putExtra("verse_texts", verseText);
                        intent.putExtra("positions", position);
                        intent.putExtra("total_chapters", totalChapters);
                        context.startActivity(intent);
                        Log.d("BookmarksActivity",
                                "Navigating to VerseActivity with: bookName=" + bookName + ", chapterId=" + chapterId
                                + ", versePosition=" + versePosition + ", verseText=" + verseText);
                    }
                }
                return;
            }

            case 1: { // VerseActivity see bookmarks
                VerseActivity verseActivity = (VerseActivity) target;
                Button seeBookmarksButton = (Button) data;
                verseActivity.startActivity(new Intent(verseActivity, BookmarksActivity.class));
                seeBookmarksButton.setVisibility(View.GONE);
                return;
            }

            case 2: { // RevisedStandardVerseActivity see bookmarks
                RevisedStandardVerseActivity rsvVerseActivity = (RevisedStandardVerseActivity) target;
                Button seeBookmarksButtonRSV = (Button) data;
                // Same as action 1 but for the RSV screens: the target must be a
                // RevisedStandardVerseActivity and data its bookmarks button.
                rsvVerseActivity.startActivity(new Intent(rsvVerseActivity, RevisedStandardBookmarksActivity.class));
                seeBookmarksButtonRSV.setVisibility(View.GONE);
                return;
            }

            case 3: { // VerseAdapter click listener
                app.bible.ui3.VerseAdapter verseAdapter = (app.bible.ui3.VerseAdapter) target;
                app.bible.ui3.VerseAdapter.VerseViewHolder viewHolderVA = (app.bible.ui3.VerseAdapter.VerseViewHolder) data;
                // getAdapterPosition can return -1 while the row is being laid out; that value is
                // stored and passed to the listener unchanged here.
                verseAdapter.selectedPosition = viewHolderVA.getAdapterPosition();
                // Unlike VerseClickListener, this path rebinds every row rather than only the old
                // and new selection.
                verseAdapter.notifyDataSetChanged();
                BookSelectListener listener = verseAdapter.selectionListener;
                if (listener != null) {
                    listener.onItemSelected(verseAdapter.selectedPosition);
                }
                return;
            }

            // Reached for any action value other than 0 to 3, so an unexpected code lands here and
            // is cast as a FeatureAdapter.
            default: { // FeatureAdapter onClick
                FeatureAdapter adapter = (FeatureAdapter) target;
                CategoryItem featureItem = (CategoryItem) data;
                // The category item names the activity class to start, launched from the adapter's
                // context.
                Intent intent = new Intent(adapter.context, featureItem.activityClass);
                adapter.context.startActivity(intent);
                return;
            }
        }
    }
}
