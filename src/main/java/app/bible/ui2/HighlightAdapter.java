/*
 * ListView adapter for the highlights screen: each row shows a Verse's chapter name, label, verse
 * number, cleaned HTML text and saved date, with a floating button tinted in the verse's highlight
 * colour. Rows are recycled through a HighlightHolder kept as the view's tag. The exception is a
 * row whose card was hidden for an unhighlighted verse, which is replaced by a freshly inflated
 * layout. The adapter reads the list it was given, so changes to that list appear after
 * notifyDataSetChanged.
 */
package app.bible.ui2;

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

import app.text.ViewUtils;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.wise.R;

import java.util.ArrayList;

public final class HighlightAdapter extends BaseAdapter {

    /**
     * Caches a row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public static final class HighlightHolder {
        public TextView chapterNameView;
        public TextView labelView;
        public TextView verseNumberView;
        public TextView verseTextView;
        public TextView dateView;
        public CardView cardView;
        public FloatingActionButton fabView;

        public HighlightHolder(View view) {
            chapterNameView = view.findViewById(R.id.chapterName);
            labelView = view.findViewById(R.id.chapz);
            verseNumberView = view.findViewById(R.id.verse);
            verseTextView = view.findViewById(R.id.verseText);
            dateView = view.findViewById(R.id.datebookMarked);
            cardView = view.findViewById(R.id.parent);
            fabView = view.findViewById(R.id.fab);
        }
    }

    public ArrayList<Verse> verses;
    public Context context;

    public HighlightAdapter(ArrayList<Verse> verses, Context context) {
        this.verses = verses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return verses.size();
    }

    @Override
    public Object getItem(int position) {
        return verses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HighlightHolder holder;
        Verse verse;

        // A row whose card was hidden and stripped below is not reused; a fresh one is inflated.
        if (convertView == null || ((HighlightHolder) convertView.getTag()).cardView.getVisibility() == View.GONE) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.highlit_items_njb, parent, false);
            holder = new HighlightHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HighlightHolder) convertView.getTag();
        }

        verse = verses.get(position);
        holder.chapterNameView.setText(verse.chapterName);
        // A chapterLabel of "12" shows as "12 : ", followed by the verse number view.
        String chapz = verse.chapterLabel + " : ";
        holder.labelView.setText(chapz);
        holder.verseNumberView.setText(String.valueOf(verse.verseNumber));
        // Unlike VerseListAdapter, this passes the raw HTML through ViewUtils.cleanText and renders the result
        // afterwards.
        holder.verseTextView.setText(Html.fromHtml(ViewUtils.cleanText(verse.verseHtml)));
        holder.dateView.setText(verse.date);

        // highlightColor must be in a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
        if (verse.highlightColor != null) {
            // The tint is reset on every bind that has a colour, so a recycled row never keeps the
            // previous verse's colour.
            holder.fabView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(verse.highlightColor)));
        } else {
            // A verse with no highlight hides its card and strips the card's children; such a row
            // is not handed to another verse.
            holder.cardView.setCardBackgroundColor(Color.TRANSPARENT);
            holder.verseTextView.setBackgroundColor(Color.TRANSPARENT);
            holder.cardView.setVisibility(View.GONE);
            holder.cardView.removeAllViews();
        }

        return convertView;
    }
}
