package app.bible.ui;

import android.view.View;

public final class BookClickListener implements View.OnClickListener {

    public final BookAdapter adapter;

    public final Book book;

    public final int position;

    public BookClickListener(BookAdapter bookAdapter, Book book, int param2Int) {

        adapter = bookAdapter;
        this.book = book;
        position = param2Int;
    }

    @Override
    public void onClick(View paramView) {
        BookAdapter adapter = this.adapter;
        Book book = this.book;
        int position = this.position;

        if (book != null)
            adapter.listener.onItemSelected(position);
    }
}
