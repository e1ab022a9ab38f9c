package app.bible.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import java.util.List;

import callbacks.BookSelectListener;

/**
 * Adapter used to present a list of chapters within {@link RecyclerView}.
 * <p>
 * Supports the following operations:
 * <ul>
 *   <li>Binding chapter data to view holders with selection state indication</li>
 *   <li>Highlighting selected chapters with visual feedback (checkmark)</li>
 *   <li>Notifying external components when a chapter is selected through callbacks</li>
 * </ul>
 * </p>
 *
 * @see ChapterAdapter.ChapterViewHolder
 */
public final class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<TextRange> chapters;
    public BookSelectListener selectionListener;

    /**
     * Constructs a new ChapterAdapter instance.
     *
     * @param context           The context used for view inflation
     * @param chapters          The list of chapters to display
     * @param selectionListener Callback to notify when a chapter is selected
     * @throws IllegalArgumentException if any parameter is null
     */
    public ChapterAdapter(Context context, List<TextRange> chapters,
                          BookSelectListener selectionListener) {
        // Null arguments fail here, so the later null checks on chapters only matter if the public
        // field is reassigned.
        if (context == null) throw new IllegalArgumentException("Context cannot be null");
        if (chapters == null) throw new IllegalArgumentException("Chapter list cannot be null");
        if (selectionListener == null) throw new IllegalArgumentException("Listener cannot be null");
        this.context = context;
        this.chapters = chapters;
        this.selectionListener = selectionListener;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter
     */
    @Override
    public int getItemCount() {
        return chapters != null ? chapters.size() : 0;
    }

    /**
     * Creates new ViewHolders for adapter items.
     *
     * @param parent   The ViewGroup into which the new View will be added
     * @param viewType The view type of the new View
     * @return A new ViewHolder instance
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and does not attach, because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chapter, parent, false);
        return new ChapterViewHolder(view);
    }

    /**
     * Binds data to ViewHolders, configuring their visual state and behavior.
     *
     * @param holder   The ViewHolder to bind data to
     * @param position The adapter position to bind
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
        // Out-of-range positions leave the recycled row as it was, including its old text and
        // click listener.
        if (chapters != null && position >= 0 && position < chapters.size()) {
            TextRange chapter = chapters.get(position);
            // The label is the chapter's end value, e.g. a TextRange ending at 5 shows "5".
            chapterHolder.chapterText.setText(String.valueOf(chapter.end));

            if (chapter.selected) {
                chapterHolder.chapterText.setTextColor(Color.parseColor("#ddb892"));
                // Appends to the text set just above. A selected 5 reads "5\t ✓".
                chapterHolder.chapterText.setText(chapterHolder.chapterText.getText() + "\t ✓");
            } else {
                chapterHolder.chapterText.setTextColor(Color.parseColor("#66ff99"));
                // Resets the text, so a recycled row that was selected loses its checkmark.
                chapterHolder.chapterText.setText(String.valueOf(chapter.end));
            }
            // The position is fixed at bind time. After the list changes, rows must be rebound or
            // clicks report the old index.
            chapterHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }
    }

    /**
     * ViewHolder class representing individual items in the chapter list.
     */
    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView chapterText;


        /**
         * Constructs a new ViewHolder instance.
         *
         * @param itemView The View to hold and manage
         */
        public ChapterViewHolder(View itemView) {
            super(itemView);
            chapterText = itemView.findViewById(R.id.chapterTextViews);
        }

    }
}
