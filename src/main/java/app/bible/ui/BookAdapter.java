/*
 * Lists books in a RecyclerView. Each row shows a title, colored by the book's hex color when one
 * is set, and a chapter-count subtitle. A tap on the row goes through BookClickListener to the
 * BookSelectListener with the row's position. The list and listener are public fields that the
 * click handler reads back from the adapter.
 */
package app.bible.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import java.util.ArrayList;

import callbacks.BookSelectListener;

public final class BookAdapter extends RecyclerView.Adapter {

    public ArrayList<Book> books;

    public BookSelectListener listener;

    public final class BookViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView subtitleView;

        public BookViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.bookTextView);
            this.subtitleView = view.findViewById(R.id.bookSubtitleTextView);
        }
    }

    public BookAdapter(ArrayList<Book> books, BookSelectListener listener) {
        this.books = books;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // A null list shows as empty instead of failing.
        return books != null ? books.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book, viewGroup, false);
        return new BookViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder holder,
            int position)
    {
        final BookViewHolder bookViewHolder = (BookViewHolder)holder;
        final Book book = books.get(position);

        // Set the book title or a default message
        if (book != null) {
            bookViewHolder.titleView.setText(book.title); // Display the book title
        } else {
            bookViewHolder.titleView.setText("Unknown Book"); // Fallback for null book
        }

        // A null book, like an empty color, keeps the current text color and has no chapter count.
        String colorHex = book != null ? book.color : "";
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // anything else, so a malformed color in the data makes this bind throw.
        if (!colorHex.isEmpty()) {
            // Set the text color
            bookViewHolder.titleView.setTextColor(Color.parseColor(colorHex));
        }
        bookViewHolder.subtitleView.setText(book != null ? book.totalVerses + " Chapters" : "");
        bookViewHolder.titleView.setSelected(true);
        // A fresh listener is bound on every bind, so a recycled row always reports its current
        // position and book.
        bookViewHolder.itemView.setOnClickListener(new BookClickListener(this, book, position));

    }
}
