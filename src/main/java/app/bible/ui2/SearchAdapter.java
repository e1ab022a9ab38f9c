/*
 * ListView adapter for search results. Each row shows a verse's cleaned text, rendered as HTML,
 * with every case-insensitive occurrence of the current query wrapped in a coloured font tag.
 * Below it is a book, chapter and verse line. Rows slide up and fade in the first time the list
 * reaches their position, tracked by lastAnimatedPosition.
 */
package app.bible.ui2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.text.ViewUtils;

import com.smart.wise.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class SearchAdapter extends BaseAdapter {

    public static final class SearchHolder {
        public TextView titleView;
        public TextView detailsView;
    }

    public final ArrayList<Verse> results;
    public final Context context;
    /**
     * An empty query leaves the text unmarked.
     */
    public String query = "";
    /**
     * Furthest position animated so far; -1 lets row 0 animate on the first bind.
     */
    public int lastAnimatedPosition = -1;

    public SearchAdapter(Context context, ArrayList<Verse> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.search_items, parent, false);
            holder = new SearchHolder();
            holder.titleView = convertView.findViewById(R.id.titleTextView);
            holder.detailsView = convertView.findViewById(R.id.detailsTextView);
            convertView.setTag(holder);
        } else {
            holder = (SearchHolder) convertView.getTag();
        }

        Verse verse = results.get(position);

        String processedContent = ViewUtils.cleanText(verse.verseText);
        String highlighted = processedContent;
        if (!query.isEmpty()) {
            // Escape any special regex characters in the query
            String pattern = "(?i)(" + Pattern.quote(query) + ")";
            highlighted = processedContent.replaceAll(pattern, "<font color='#654a4e'>$1</font>");
        }

        holder.titleView.setText(Html.fromHtml(highlighted));
        // With chapterNumber 3 and position 16 this reads "<bookName> 3 : 16".
        holder.detailsView.setText(verse.bookName + " " + verse.chapterNumber + " : " + verse.position);

        // Rows bound at or past the furthest position animate. After rows 0 to 7 have shown,
        // scrolling back to row 3 does not animate it, while row 8 does.
        if (position >= lastAnimatedPosition) {
            lastAnimatedPosition = position;
            convertView.setAlpha(0.0f);
            convertView.setTranslationY(200);
            convertView.animate()
                    .alpha(1.0f)
                    .translationY(0)
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }

        return convertView;
    }
}
