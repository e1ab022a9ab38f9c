/*
 * Forwards a book row tap to the adapter's BookSelectListener as the row position; taps on rows
 * whose book is null are ignored.
 */
package app.bible.ui;

import android.view.View;

public final class BookClickListener implements View.OnClickListener {

    public final BookAdapter adapter;

    public final Book book;

    public final int position;

    public BookClickListener(BookAdapter bookAdapter, Book book, int position) {

        adapter = bookAdapter;
        this.book = book;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (book != null)
            adapter.listener.onItemSelected(position);
    }
}
