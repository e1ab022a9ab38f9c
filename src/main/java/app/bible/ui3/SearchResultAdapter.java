/*
 * Shows search hits in a ListView. Each row holds a verse with the query matches colored and a
 * "book chapter : verse" reference line. Rows reuse a holder kept in the view tag. Rows at or
 * beyond the furthest position reached so far fade and slide in, so rows animate while the user
 * moves down the list but not on the way back up.
 */
package app.bible.ui3;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.wise.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

import app.text.ViewUtils;

public final class SearchResultAdapter extends BaseAdapter {
    public final ArrayList<VerseItem> results;
    public final Context context;
    /**
     * Starts empty, which makes getView show results without any marked matches.
     */
    public String query = "";
    /**
     * Furthest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    public int lastAnimatedPosition = -1;

    public SearchResultAdapter(Context context, ArrayList<VerseItem> results) {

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
        SearchResultViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_items, parent, false);
            holder = new SearchResultViewHolder();
            holder.titleView = convertView.findViewById(R.id.titleTextView);
            holder.detailsView = convertView.findViewById(R.id.detailsTextView);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) convertView.getTag();
        }

        // Bind your data
        VerseItem item = results.get(position);

        String cleanedText = ViewUtils.cleanText(item.verseText);
        // Pattern.quote makes the query match literally, (?i) ignores case and $1 reuses the
        // matched text so its casing is kept; for example, query "lord" turns "The LORD is" into
        // "The <font color='#654a4e'>LORD</font> is".
        String highlightedText = query.isEmpty() ? cleanedText : cleanedText.replaceAll("(?i)(" + Pattern.quote(query) + ")", "<font color='#654a4e'>$1</font>");
        holder.titleView.setText(Html.fromHtml(highlightedText));
        // Builds the reference from chapter name, chapter number and verse position, for example
        // "Psalms 23 : 1".
        holder.detailsView.setText(item.chapterName + " " + item.chapterNumber + " : " + item.position);

        // Apply animation if this item hasn't been animated yet
        if (position >= lastAnimatedPosition) {
            // Worked case: after rows 0 to 5 appear, the mark is 5, so scrolling back to row 3
            // binds it without animation, while binding row 5 or 6 animates it.
            lastAnimatedPosition = position;

            // Start invisible
            convertView.setAlpha(0f);
            convertView.setTranslationY(200f); // 200px below original position

            // Animate to visible
            convertView.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }

        return convertView;
    }

    public static final class SearchResultViewHolder {
        public TextView titleView, detailsView;
    }
}
