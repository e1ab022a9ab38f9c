/*
 * Opens BookmarksActivity from the given VerseActivity when clicked, then hides the clicked button
 * with GONE, so it no longer takes up layout space.
 */
package app.bible.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.smart.wise.bible_njb.BookmarksActivity;
import com.smart.wise.bible_njb.VerseActivity;

public final class BookmarkButtonListener implements View.OnClickListener {
    public final VerseActivity activity;
    public final Button button;

    public BookmarkButtonListener(VerseActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, BookmarksActivity.class));
        button.setVisibility(View.GONE);
    }
}
