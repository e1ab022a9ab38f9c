/*
 * RecyclerView adapter for a chapter's verses: each row shows the verse text, first rendered from
 * HTML and then cleaned as plain text, with its position as the verse number. Binding underlines
 * the selected row and attaches a click handler. When the context is a VerseActivity, it also
 * applies a light, dark or other theme, picked by the backgroundColor preference, to the row and
 * to the activity's action bar, status bar, background and header labels. A verse's own highlight
 * colour is applied last and overrides the theme's row background.
 */
package app.bible.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.text.ViewUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;
import com.smart.wise.bible_njb.VerseActivity;
import callbacks.BookSelectListener;

import java.util.ArrayList;

public final class VerseListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Verse> verses;
    public Context context;
    /**
     * Adapter position of the selected row, or -1 when none is selected.
     */
    public int selectedPosition = -1;
    /**
     * Read once in the constructor, so a later change to the preference is not seen by this
     * adapter.
     */
    public String backgroundColor;
    public BookSelectListener verseSelectionListener;


    public VerseListAdapter(Context context, ArrayList<Verse> verses, BookSelectListener verseSelectionListener) {
        this.context = context;
        this.verses = verses;
        this.verseSelectionListener = verseSelectionListener;

        // Without a context the preference can't be read, so white is used, which selects the
        // light theme in onBindViewHolder.
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
            backgroundColor = sharedPreferences.getString("backgroundColor", "#FFFFFF");
        } else {
            backgroundColor = "#FFFFFF";
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return verses != null ? verses.size() : 0;
    }

    @Override
    public VerseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(
                R.layout.item_verse_gnb, parent, false);
        return new VerseHolder(layoutView);
    }

    /**
     * The old row is notified before the field is reset; its rebind runs later, after
     * selectedPosition is -1, so it draws unselected. With no selection this only keeps -1.
     */
    public void clearSelection() {
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = -1;
    }

    public final class VerseHolder extends RecyclerView.ViewHolder {
        public TextView verseTextView;
        public TextView verseNumberView;

        public VerseHolder(View itemView) {
            super(itemView);
            verseTextView = itemView.findViewById(R.id.verseText);
            verseNumberView = itemView.findViewById(R.id.verse);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerseHolder h = (VerseHolder) holder;
        // Guards against a null list, a stale position or a null entry, leaving the row as last
        // bound.
        if (verses == null || position < 0 || position >= verses.size()) {
            return;
        }

        Verse v = verses.get(position);
        if (v == null) {
            return;
        }

        // Set verse text from HTML, then post-process the displayed plain text
        if (h.verseTextView != null) {
            if (v.verseText != null) {
                h.verseTextView.setText(Html.fromHtml(v.verseText));
                // The HTML is rendered first and its plain text is then passed through ViewUtils.cleanText, so
                // markup never reaches that call. The processed plain string replaces the styled
                // text.
                StringBuilder versXml = new StringBuilder();
                String content = h.verseTextView.getText().toString();
                versXml.insert(0, content);
                String processedContent = ViewUtils.cleanText(versXml.toString());
                h.verseTextView.setText(processedContent);
            }
        }

        // Set verse number
        if (h.verseNumberView != null) {
            // Shows position, not verseNumber.
            h.verseNumberView.setText(String.valueOf(v.position));
        }

        // Handle selection state
        if (h.getLayoutPosition() == selectedPosition) {
            if (h.verseTextView != null) {
                h.verseTextView.setPaintFlags(h.verseTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                h.verseTextView.setTextColor(Color.parseColor("#454545"));

            }
            h.itemView.setBackgroundColor(Color.WHITE);
        } else {
            if (h.verseTextView != null) {
                // Clearing only the underline bit keeps any other paint flags a recycled view
                // carries.
                h.verseTextView.setPaintFlags(h.verseTextView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                h.verseTextView.setTextColor(Color.BLACK);
            }
            h.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // A new listener is attached on every bind, so it always refers to the holder currently
        // showing this row.
        h.itemView.setOnClickListener(new RowClickListener(this, h, 0));
        if (context != null && context instanceof VerseActivity) {
            VerseActivity verseActivity = (VerseActivity) context;

            if (backgroundColor != null) {

                // The three dark values are matched case-sensitively, while the light check
                // ignores case. So the default "#FFFFFF" selects the light theme, but an uppercase
                // "#1C1C1C" falls to the last branch.
                if (backgroundColor.equals("#282828") || backgroundColor.equals("#242424") || backgroundColor.equals("#1c1c1c")) {

                    h.verseNumberView.setTextColor(Color.CYAN);
                    h.verseTextView.setTextColor(Color.WHITE);

                    // Darker shade of the toolbar colour for the status bar
                    String colorString = "#242424";
                    androidx.appcompat.app.ActionBar actionBar = verseActivity.getSupportActionBar();
                    boolean toolbarColored = false;
                    if (actionBar != null) {
                        try {
                            int color = Color.parseColor(colorString);
                            // Each channel is scaled by 0.7 and truncated: 0x24 is 36, and 36 ×
                            // 0.7 is 25.2, giving 25. So the status bar becomes #191919 while the
                            // action bar keeps #242424.
                            float darkeningFactor = 0.7f;

                            int alpha = Color.alpha(color);
                            int red = (int) (Color.red(color) * darkeningFactor);
                            int green = (int) (Color.green(color) * darkeningFactor);
                            int blue = (int) (Color.blue(color) * darkeningFactor);

                            red = Math.max(0, red);
                            green = Math.max(0, green);
                            blue = Math.max(0, blue);

                            int darkerShade = Color.argb(alpha, red, green, blue);

                            actionBar.setBackgroundDrawable(new ColorDrawable(color));
                            if (verseActivity.getWindow() != null) {
                                verseActivity.getWindow().setStatusBarColor(darkerShade);
                            }
                            toolbarColored = true;
                        } catch (IllegalArgumentException e) {
                            // fall back to the default colours below
                        }
                    }
                    // Reached when there is no action bar or parsing failed; the bar, if present,
                    // gets #292929 and the status bar #d2d2d2.
                    if (!toolbarColored) {
                        androidx.appcompat.app.ActionBar fallbackBar = verseActivity.getSupportActionBar();
                        if (fallbackBar != null) {
                            fallbackBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#292929")));
                        }
                        if (verseActivity.getWindow() != null) {
                            verseActivity.getWindow().setStatusBarColor(Color.parseColor("#d2d2d2"));
                        }
                    }

                    h.itemView.setBackgroundColor(Color.parseColor("#383838"));
                    verseActivity.setVerseBackgroundColor(Color.parseColor(backgroundColor));
                    verseActivity.chapterNameAndVerseText.setTextColor(Color.CYAN);
                    verseActivity.totalVerseText.setTextColor(Color.CYAN);

                } else if (backgroundColor.equalsIgnoreCase("#ffffff")) {
                    h.verseTextView.setTextColor(Color.parseColor("#333333"));
                    h.verseNumberView.setTextColor(Color.parseColor("#654a4e"));
                    verseActivity.setVerseBackgroundColor(Color.parseColor(backgroundColor));
                    h.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                    verseActivity.chapterNameAndVerseText.setTextColor(Color.parseColor("#654a4e"));
                    verseActivity.totalVerseText.setTextColor(Color.parseColor("#654a4e"));
                } else {

                    h.verseTextView.setTextColor(Color.parseColor("#ffffff"));
                    h.verseNumberView.setTextColor(Color.parseColor("#654a4e"));
                    h.itemView.setBackgroundColor(Color.parseColor("#383838"));
                    // Any unlisted preference colour gives the activity a #383838 background and
                    // white text, not the stored colour.
                    verseActivity.setVerseBackgroundColor(Color.parseColor("#383838"));
                }
            }

            // Applied after the theme, so it wins. A parsable colour fills the row, an unparsable
            // one leaves it transparent, null clears it to transparent, and an empty string keeps
            // the theme's row colour.
            if (v.highlightColor != null && !v.highlightColor.isEmpty()) {
                try {
                    h.itemView.setBackgroundColor(Color.parseColor(v.highlightColor));
                } catch (IllegalArgumentException e) {
                    h.itemView.setBackgroundColor(Color.TRANSPARENT);
                }
            } else if (v.highlightColor == null) {
                h.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

    }
}
