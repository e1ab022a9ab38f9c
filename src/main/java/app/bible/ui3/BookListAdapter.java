/*
 * Supplies RecyclerView rows from a list of books, inflating one row layout per holder and filling
 * its three text views on bind. Each bound row gets a fresh ActionClickListener carrying this
 * adapter, the book and its position, and on tap that listener calls the public listener field.
 */
package app.bible.ui3;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import java.util.ArrayList;

import callbacks.BookSelectListener;

public final class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookViewHolder> {

    public ArrayList<Book> books;
    public BookSelectListener listener;

    // Constructor for BookListAdapter
    public BookListAdapter(ArrayList<Book> books, BookSelectListener listener)
    {
        this.books = books;
        this.listener = listener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_rsv, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        Book book = books.get(position);

        // Set data to the views
        holder.titleView.setText(book != null ? book.name : "Unknown Book");
        // A null entry shows "Unknown Book" in all three views; otherwise a book with chapterCount
        // 50 reads "50 Chapters".
        holder.subtitleView.setText(book != null ? book.chapterCount + " Chapters" : "Unknown Book");
        // Selecting a TextView is what lets marquee ellipsizing scroll its text.
        holder.englishNameView.setSelected(true);
        holder.englishNameView.setText(book != null ? book.englishName : "Unknown Book");
        holder.titleView.setSelected(true);
        if (book != null) {
            // Color.parseColor throws IllegalArgumentException for a string that is not a valid
            // color such as "#RRGGBB".
            holder.titleView.setTextColor(Color.parseColor(book.color));  // Set text color
        }

        // Set up click listener
        holder.itemView.setOnClickListener(new ActionClickListener(this, book, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return books != null ? books.size() : 0;
    }

    public final class BookViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public TextView englishNameView;

        public BookViewHolder(View view) {
            super(view);
            // Initialize views
            titleView = view.findViewById(R.id.bookTextView);
            englishNameView = view.findViewById(R.id.englishBookTextView);
            subtitleView = view.findViewById(R.id.bookSubtitleTextView);
        }


    }
}
