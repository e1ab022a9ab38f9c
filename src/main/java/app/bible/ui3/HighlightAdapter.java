/*
 * Fills a ListView with highlighted verses, one row per VerseItem, showing book, chapter, verse
 * number, cleaned verse text and date, with the highlight color painted on a floating action
 * button. Rows are recycled through a view holder kept in the view tag. A row whose item has no
 * color has its card hidden and emptied and its tag cleared, so getView inflates a fresh layout
 * the next time that view is offered.
 */
package app.bible.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.wise.R;

import java.util.ArrayList;

import app.text.ViewUtils;

public final class HighlightAdapter extends BaseAdapter {
    public ArrayList<VerseItem> highlights;
    public Context context;

    public HighlightAdapter(ArrayList<VerseItem> highlights, Context context) {

        this.highlights = highlights;
        this.context = context;
    }

    @Override
    public int getCount() {

        return highlights.size();
    }

    @Override
    public Object getItem(int position) {

        return highlights.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the row id, so ids follow list order rather than identifying a
        // particular item.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HighlightViewHolder holder;
        // Checking the tag as well as null is what sends a previously emptied view to a fresh
        // inflate instead of to binding.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.highlit_items_rsv, parent, false);
            holder = new HighlightViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HighlightViewHolder) convertView.getTag();
        }

        VerseItem item = highlights.get(position);
        holder.titleView.setText(item.bookName);
        // Adds the separator after the chapter, so with the verse number beside it a row reads
        // like "3 : 16".
        holder.chapterLabel.setText(item.bookmarkChapter + " : ");
        String versePosition = String.valueOf(item.bookmarkVerse);
        holder.verseNumber.setText(versePosition);
        // The verse text is cleaned first and the result is parsed as HTML, so any markup left in
        // it renders as styling.
        holder.verseText.setText(Html.fromHtml(ViewUtils.cleanText(item.bookmarkText)));
        holder.dateText.setText(item.bookmarkDate);


        // Apply the highlight color
        String colorToApply = item.highlight;
        // A recycled view reaching this point always kept its holder, so its card is still visible
        // with its children and this branch need not restore them.
        if (colorToApply != null) {
            // parseColor accepts forms such as #RRGGBB, #AARRGGBB or a known color name, and
            // throws IllegalArgumentException for any other text.
            int originalColor = Color.parseColor(colorToApply);
            holder.fab.setBackgroundTintList(ColorStateList.valueOf(originalColor));

        } else {
            // Without a color the card inside the row is made GONE, so it takes no space, and its
            // child views are removed.
            holder.cardView.setCardBackgroundColor(Color.TRANSPARENT);
            holder.verseText.setBackgroundColor(Color.TRANSPARENT);
            holder.cardView.setVisibility(View.GONE);
            holder.cardView.removeAllViews();
            // The emptied card cannot show another row, so it is not reused.
            convertView.setTag(null);
        }

        return convertView;
    }

    /**
     * Caches the row's child views once per inflated layout, so getView does not repeat
     * findViewById calls on reuse.
     */
    public static final class HighlightViewHolder {
        public TextView titleView, chapterLabel, verseNumber, verseText, dateText;
        public FloatingActionButton fab;
        public CardView cardView;

        public HighlightViewHolder(View itemView) {

            titleView = itemView.findViewById(R.id.chapterName);
            chapterLabel = itemView.findViewById(R.id.chapz);
            verseNumber = itemView.findViewById(R.id.verse);
            verseText = itemView.findViewById(R.id.verseText);
            dateText = itemView.findViewById(R.id.datebookMarked);
            cardView = itemView.findViewById(R.id.parent);
            fab = itemView.findViewById(R.id.fab);

        }
    }
}
