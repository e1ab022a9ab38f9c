/*
 * Binds one verse per RecyclerView row on the reading screen, turning each VerseItem's HTML text
 * into cleaned plain text next to its verse number. Display settings (background color, font size,
 * line height and font family) are read once from the "Setting" preferences in the constructor.
 * They are kept in public fields that the seek-bar listeners overwrite before calling
 * notifyDataSetChanged. Each bind also restyles the host activity's action bar, status bar, parent
 * background and header text from the background color, so the context must be a
 * RevisedStandardVerseActivity. selectedPosition marks one row for underlining, and clearSelection
 * resets it.
 */
package app.bible.ui3;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

import app.bible.ui.MultiActionClickListener;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import callbacks.BookSelectListener;
import app.text.ViewUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VerseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One worker thread is shared by every adapter instance, so tasks handed to it run one at a
     * time in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts work to the main looper, the thread that may touch the views this adapter binds.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public ArrayList<VerseItem> verses;
    public BookSelectListener selectionListener;
    /**
     * Hex color string, compared as text in onBindViewHolder to pick the dark, white or fallback
     * theme.
     */
    public String backgroundColor;
    /**
     * Text size in sp; the font-size seek bar keeps it between 1 and 100.
     */
    public int fontSize;
    /**
     * Extra line spacing in pixels, passed as the additive part of setLineSpacing.
     */
    public int lineHeight;
    /**
     * Name matched against the bundled font resources in onBindViewHolder.
     */
    public String fontFamily;
    /**
     * Adapter position of the underlined row, or -1 when no row is selected.
     */
    public int selectedPosition = -1;

    public VerseAdapter(Context context, ArrayList<VerseItem> verses, BookSelectListener selectionListener) {

        this.context = context;
        this.verses = verses;
        this.selectionListener = selectionListener;
        // When a key is not stored, the defaults are a white background, 18 sp text, 25 px of
        // extra line spacing and the avrile font.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        // A ClassCastException means a key holds a value of another type, for example fontSize
        // saved as a string.
        try {
            backgroundColor = sharedPreferences.getString("backgroundColor", "#FFFFFF");
            fontSize = sharedPreferences.getInt("fontSize", 18);
            lineHeight = sharedPreferences.getInt("lineHeight", 25);
            fontFamily = sharedPreferences.getString("fontFamily", "avrile");
        } catch (ClassCastException e) {
            Log.e("VerseAdapter", "Error loading preferences: " + e.getMessage());
            SharedPreferences.Editor editor = this.context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit();
            // Clears every key in the Setting file, not only the bad one, and then uses the same
            // defaults as the getters above.
            editor.clear();
            editor.apply();
            backgroundColor = "#FFFFFF";
            fontSize = 18;
            lineHeight = 25;
            fontFamily = "avrile";

        }
    }

    @Override
    public int getItemCount() {
        return verses != null ? verses.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_verse_rsv, parent, false);
        return new VerseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerseViewHolder viewHolder = (VerseViewHolder) holder;
        VerseItem verse = verses.get(position);
        if (verse != null) {
            // Set text content
            viewHolder.verseText.setText(Html.fromHtml(verse.verseText));
            viewHolder.verseNumber.setText(String.valueOf(verse.position));

            // Clean and set text
            String text = ViewUtils.cleanText(viewHolder.verseText.getText().toString());
            // Round trip: fromHtml strips tags and decodes entities, then the plain string is
            // cleaned and set back, so the row shows unstyled text.
            viewHolder.verseText.setText(text);
        }

        // Handle underline for selected view
        if (viewHolder.getBindingAdapterPosition() == selectedPosition) {
            // OR adds the underline flag and AND-NOT removes it, leaving other paint flags such as
            // antialiasing untouched.
            viewHolder.verseText.setPaintFlags(viewHolder.verseText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.verseText.setTextColor(Color.parseColor("#454545"));
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            viewHolder.verseText.setPaintFlags(viewHolder.verseText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.verseText.setTextColor(Color.BLACK);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Set click listener for verse item
        viewHolder.itemView.setOnClickListener(new MultiActionClickListener(this, viewHolder, 3));

        // Apply background color styling
        RevisedStandardVerseActivity activity = (RevisedStandardVerseActivity) context;
        // An exact, case-sensitive match on four dark shades selects the dark theme, so "#363636"
        // matches but "#36363A" moves on to the later branches.
        if (backgroundColor.equals("#363636") || backgroundColor.equals("#333333") || backgroundColor.equals("#454545") || backgroundColor.equals("#020100")) {
            viewHolder.verseNumber.setTextColor(Color.CYAN);
            viewHolder.verseText.setTextColor(Color.WHITE);

            if (activity != null) {
                ActionBar actionBar = activity.getSupportActionBar();
                boolean styled = false;
                if (actionBar != null) {
                    try {
                        int originalColor = Color.parseColor("#242424");
                        // Each channel is scaled to 70% and truncated: #242424 has 36 per channel,
                        // 36 × 0.7 = 25.2, which gives 25, so the status bar gets #191919 while
                        // the action bar keeps #242424.
                        int darkenedColor = Color.argb(
                                Color.alpha(originalColor),
                                Math.max(0, (int) (Color.red(originalColor) * 0.7f)),
                                Math.max(0, (int) (Color.green(originalColor) * 0.7f)),
                                Math.max(0, (int) (Color.blue(originalColor) * 0.7f))
                        );

                        actionBar.setBackgroundDrawable(new ColorDrawable(originalColor));
                        if (activity.getWindow() != null) {
                            activity.getWindow().setStatusBarColor(darkenedColor);
                        }
                        // styled records that the primary colors were applied, so the fallback
                        // below runs only when the action bar is missing or color parsing failed.
                        styled = true;
                    } catch (IllegalArgumentException e) {
                        // fall back to the default colors below
                    }
                }
                if (!styled) {
                    ActionBar fallbackBar = activity.getSupportActionBar();
                    if (fallbackBar != null) {
                        fallbackBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#292929")));
                    }
                    if (activity.getWindow() != null) {
                        activity.getWindow().setStatusBarColor(Color.parseColor("#d2d2d2"));
                    }
                }
            }

            // The row gets a fixed dark gray, while the parent takes the chosen background color
            // itself.
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#383838"));
            ((RevisedStandardVerseActivity) context).setParentBackground(Color.parseColor(backgroundColor));
            ((RevisedStandardVerseActivity) context).chapterNameView.setTextColor(Color.CYAN);
            ((RevisedStandardVerseActivity) context).totalVerseView.setTextColor(Color.CYAN);
        } else if (backgroundColor.equalsIgnoreCase("#ffffff")) {
            // Reached through equalsIgnoreCase, so both the default "#FFFFFF" and "#ffffff" select
            // the light theme.
            viewHolder.verseText.setTextColor(Color.parseColor("#333333"));
            viewHolder.verseNumber.setTextColor(Color.parseColor("#56CB05"));
            ((RevisedStandardVerseActivity) context).setParentBackground(Color.parseColor(backgroundColor));
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            ((RevisedStandardVerseActivity) context).chapterNameView.setTextColor(Color.parseColor("#56CB05"));
            ((RevisedStandardVerseActivity) context).totalVerseView.setTextColor(Color.parseColor("#56CB05"));
        } else {
            // Any other color gives dark gray rows and parent and leaves the action bar, status
            // bar and header colors as they already were.
            viewHolder.verseText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.verseNumber.setTextColor(Color.parseColor("#00ffff"));
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#383838"));
            ((RevisedStandardVerseActivity) context).setParentBackground(Color.parseColor("#383838"));
        }

        // Set note background; a verse without a note keeps the row background set above
        if (verse.highlight != null && !verse.highlight.isEmpty()) {
            // A highlight color replaces the theme's row background; parseColor throws
            // IllegalArgumentException if the stored string is not a color it understands.
            viewHolder.itemView.setBackgroundColor(Color.parseColor(verse.highlight));
        }

        // Apply font and text settings
        viewHolder.verseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // The switch below sets the typeface again, so its result is the one the view keeps.
        viewHolder.verseText.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        viewHolder.verseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // lineHeight is added in pixels on top of normal spacing with a multiplier of 1, so the
        // default of 25 adds 25 px between lines.
        viewHolder.verseText.setLineSpacing(lineHeight, 1);

        // Load font from resources
        Typeface customTypeface;
        // Only these five names map to bundled fonts; any other name gets Typeface.DEFAULT.
        switch (fontFamily) {
            case "avrile":
                customTypeface = ResourcesCompat.getFont(context, R.font.avrile);
                break;
            case "opensans":
                customTypeface = ResourcesCompat.getFont(context, R.font.opensans);
                break;
            case "georgia":
                customTypeface = ResourcesCompat.getFont(context, R.font.georgia);
                break;
            case "times":
                customTypeface = ResourcesCompat.getFont(context, R.font.times);
                break;
            case "merryweather":
                customTypeface = ResourcesCompat.getFont(context, R.font.merryweather);
                break;
            default:
                customTypeface = Typeface.DEFAULT;
                break;
        }
        viewHolder.verseText.setTypeface(customTypeface);
    }


    /**
     * notifyItemChanged only schedules a rebind, so by the time the old row is rebound
     * selectedPosition is already -1 and the row is drawn without its underline.
     */
    public void clearSelection() {
        // Remove underline for previously selected view
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }

        // Update selected position and notify adapter
        selectedPosition = -1;
        notifyItemChanged(-1);
    }

    /**
     * Holds the verse text and number views, looked up once per inflated row.
     */
    public final class VerseViewHolder extends RecyclerView.ViewHolder {
        public TextView verseText, verseNumber;

        public VerseViewHolder(View itemView) {
            super(itemView);
            verseText = itemView.findViewById(R.id.verseText);
            verseNumber = itemView.findViewById(R.id.verse);

        }
    }

}
