/*
 * Shows a list of chapter numbers in a RecyclerView and reports taps by index. Each bound row
 * displays the second value of its IntPair and gets a ChapterItemClickListener that carries the
 * bound position back to the BookSelectListener given at construction.
 */
package app.bible.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;
import callbacks.BookSelectListener;

import java.util.List;

public final class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {
    public Context context;
    public List<IntPair> chapters;
    public BookSelectListener listener;

    // Constructor
    public ChapterAdapter(Context context, List<IntPair> chapters, BookSelectListener listener) {
        // All three arguments are required; a null one fails here rather than later during binding
        // or on a tap.
        if (context == null) throw new IllegalArgumentException("Context cannot be null");
        if (chapters == null) throw new IllegalArgumentException("Chapter list cannot be null");
        if (listener == null) throw new IllegalArgumentException("Listener cannot be null");

        this.context = context;
        this.chapters = chapters;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chapter, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
        // Validate position only once
        if (chapters != null && position >= 0 && position < chapters.size()) {
            IntPair chapter = chapters.get(position);
            if (chapter != null) {
                holder.chapterNumberView.setText(String.valueOf(chapter.second));
            } else {
                // A null entry in the list shows a placeholder string instead of a number.
                holder.chapterNumberView.setText(R.string.unknown_chapters);
            }

            // The position is fixed when the row is bound, so a tap reports the index the row had
            // at its last bind.
            holder.itemView.setOnClickListener(new ChapterItemClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return chapters != null ? chapters.size() : 0;
    }

    // ViewHolder-Klasse
    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView chapterNumberView;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            chapterNumberView = itemView.findViewById(R.id.chapterTextViews);
        }
    }
}
