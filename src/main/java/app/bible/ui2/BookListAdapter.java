/*
 * Binds a list of Book entries to RecyclerView rows inflated from item_book, showing each name in
 * the book's own color with its chapter count. Each row tap goes to a ClickActionListener, which
 * reports the position to the BookSelectListener. A null list shows no rows, and a null entry
 * shows "Unknown Book" and ignores taps.
 */
package app.bible.ui2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.BookSelectListener;
import com.smart.wise.R;

import java.util.ArrayList;

public final class BookListAdapter extends RecyclerView.Adapter {
   public ArrayList<Book> books;
   public BookSelectListener listener;

   public BookListAdapter(ArrayList<Book> books, BookSelectListener listener) {
      this.books = books;
      this.listener = listener;
   }

   @Override
   public final int getItemCount() {
      // A null list counts as empty instead of throwing.
      return books != null ? books.size() : 0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      BookViewHolder holder = (BookViewHolder) viewHolder;
      Book book = this.books.get(position);
      holder.titleText.setText(book != null ? book.name : "Unknown Book");
      if (book != null) {
         // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
         // book.color must be a color string such as "#RRGGBB".
         holder.titleText.setTextColor(Color.parseColor(book.color));
         // The count is joined as text, so 50 gives "50 Chapters".
         holder.subtitleText.setText(book.chapterCount + " Chapters");
      }
      holder.titleText.setSelected(true);
      // A new listener per bind captures this row's book and position, so recycled holders never
      // keep a stale position.
      holder.itemView.setOnClickListener(new ClickActionListener(this, book, position));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false);
      return new BookViewHolder(view);
   }

   public final class BookViewHolder extends RecyclerView.ViewHolder {
      public TextView titleText;
      public TextView subtitleText;

      public BookViewHolder(View view) {
         super(view);
         this.titleText = view.findViewById(R.id.bookTextView);
         this.subtitleText = view.findViewById(R.id.bookSubtitleTextView);
      }
   }
}
