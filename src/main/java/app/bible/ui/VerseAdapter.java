package app.bible.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;
import com.smart.wise.bible.VerseActivity;

import callbacks.BookSelectListener;
import util.ActivityHelper;

import java.util.ArrayList;

// **************************************************************************
// * VERSE ADAPTER (RecyclerView.Adapter)
// **************************************************************************

public final class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.VerseViewHolder> {

    public ArrayList<Verse> verses;
    public Context context;
    /**
     * -1 means no verse selected; any other value is an adapter position.
     */
    public int selectedPosition = -1;
    public BookSelectListener listener;
    /**
     * Compared as an exact string in onBindViewHolder; the "#FFFFFF" default and the picker's
     * "#ffffff" both pick the white theme.
     */
    public String backgroundColor;


    public static final int DARK_TEXT_COLOR = Color.parseColor("#333333");
    public static final int VERSE_NUMBER_COLOR = Color.parseColor("#654a4e");
    public static final int DARK_BACKGROUND_COLOR = Color.parseColor("#383838");
    public static final int SELECTED_TEXT_COLOR = Color.parseColor("#454545");

    public ActivityHelper activityHelper;

    public VerseAdapter(Context context, ArrayList<Verse> verses, BookSelectListener listener) {
        this.context = context;
        // A null list becomes empty so getItemCount and binding never see null.
        this.verses = verses != null ? verses : new ArrayList<>();
        this.listener = listener;
        String tempColor;
        try {
            if (context != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                tempColor = sharedPreferences.getString("backgroundColor", "#FFFFFF");
            } else {
                tempColor = "#FFFFFF";
            }
            this.backgroundColor = tempColor;

        } catch (Exception e) {
            // Any failure reading preferences falls back to white rather than leaving the field
            // null.
            this.backgroundColor = "#FFFFFF";
        }

        // Initialize activityHelper only if the context is a VerseActivity
        if (this.context instanceof VerseActivity) {
            try {
                this.activityHelper = new ActivityHelper((VerseActivity) this.context);
            } catch (Exception e) {
                this.activityHelper = null;
            }
        }
    }

    @NonNull
    @Override
    public VerseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_verse_gnb, parent, false);
        return new VerseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VerseViewHolder holder, int position) {
        // Positions out of range are skipped, leaving the recycled view showing its previous
        // contents.
        if (verses == null || position < 0 || position >= verses.size()) {
            return;
        }
        Verse verse = verses.get(position);

        if (verse != null) {
            // Set the verse text with HTML rendering, fallback to plain text on failure
            try {
                if (holder.verseText != null && verse.text != null) {

                    Spanned text = Html.fromHtml(verse.text);
                    holder.verseText.setText(text != null ? text : "");
                }
                if (holder.verseNumber != null) {
                    holder.verseNumber.setText(String.valueOf(verse.number));
                }
            } catch (Exception e) {
                // Fallback to plain text if HTML fails
                if (holder.verseText != null) {
                    holder.verseText.setText(verse.text != null ? verse.text : "");
                }
                if (holder.verseNumber != null) {
                    holder.verseNumber.setText(String.valueOf(verse.number));
                }
            }

            // Highlight the selected verse with underline and different text color
            if (position == selectedPosition) {
                if (holder.verseText != null) {
                    // Underline the text and change text color for the selected verse
                    holder.verseText.setPaintFlags(holder.verseText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    holder.verseText.setTextColor(SELECTED_TEXT_COLOR);
                }
                holder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                // Remove underline and reset text color for unselected verses
                if (holder.verseText != null) {
                    holder.verseText.setPaintFlags(holder.verseText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG); // Remove underline
                    holder.verseText.setTextColor(Color.BLACK); // Reset text color to black
                }
                holder.itemView.setBackgroundColor(Color.TRANSPARENT); // Remove any background color
            }

            // A new listener on each bind ties the click to this holder, which resolves its
            // current position when clicked.
            holder.itemView.setOnClickListener(new VerseClickListener(this, holder));

            // The theme switch below styles every row but the selected one, which keeps the
            // selection colors just set.
            if (context != null && context instanceof VerseActivity && position != selectedPosition) {
                if (backgroundColor != null) {
                    try {
                        VerseActivity verseActivity = (VerseActivity) context;

                        // Pick the theme from the saved background color
                        switch (backgroundColor) {
                            case "#242424":
                            case "#282828":
                            case "#1c1c1c":
                                applyDarkTheme(holder, verseActivity);
                                break;
                            // The uppercase "#FFFFFF" is the default when no color was saved.
                            case "#FFFFFF":
                            case "#ffffff":
                                holder.verseText.setTextColor(DARK_TEXT_COLOR);
                                holder.verseNumber.setTextColor(VERSE_NUMBER_COLOR);
                                holder.itemView.setBackgroundColor(Color.WHITE);

                                // Set the root layout background color (with safety check)
                                try {
                                    int color = Color.parseColor(backgroundColor);
                                    verseActivity.parentLayout.setBackgroundColor(color);
                                    // Ensure chapter title remains visible
                                    verseActivity.chapterTitleView.setTextColor(VERSE_NUMBER_COLOR);
                                } catch (Exception e) {
                                    // Keep the current colors
                                }
                                break;
                            // Any other stored color gets the dark-row styling of applyDefaultTheme.
                            default:
                                applyDefaultTheme(holder);
                                break;
                        }
                    } catch (Exception e) {
                        applyDefaultTheme(holder);
                    }
                }
            }
        }
    }

    // Helper method to handle the dark theme logic
    public void applyDarkTheme(VerseViewHolder holder, VerseActivity verseActivity) {
        holder.verseNumber.setTextColor(Color.CYAN);
        holder.verseText.setTextColor(Color.WHITE);
        holder.itemView.setBackgroundColor(DARK_BACKGROUND_COLOR);

        // LOGIC FOR SETTING DARK COLOR
        ActivityHelper helper = this.activityHelper;
        if (helper != null) {

            AppCompatActivity activity = (AppCompatActivity) helper.activity;

            if (activity != null) {
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    try {
                        int darkHeader = Color.parseColor("#242424");

                        // Calculate a darker shade for the status bar
                        int baseDarkColor = darkHeader; // Use the same base color
                        // Each channel is scaled to 70 percent: 0x24 = 36 becomes (int)(36 * 0.7)
                        // = 25, i.e. #191919 with alpha kept.
                        int factor = 70; // Factor for 30% darker
                        int darkAlpha = Color.alpha(baseDarkColor);
                        int darkRed = (int) (Color.red(baseDarkColor) * (factor / 100f));
                        int darkGreen = (int) (Color.green(baseDarkColor) * (factor / 100f));
                        int darkBlue = (int) (Color.blue(baseDarkColor) * (factor / 100f));
                        // The products are never negative, so these clamps leave values unchanged.
                        darkRed = Math.max(0, darkRed);
                        darkGreen = Math.max(0, darkGreen);
                        darkBlue = Math.max(0, darkBlue);
                        int darkerShade = Color.argb(darkAlpha, darkRed, darkGreen, darkBlue);
                        // --- End of darker shade calculation ---

                        // Set the header color
                        actionBar.setBackgroundDrawable(new ColorDrawable(darkHeader));

                        // Set the status bar color to the darker shade
                        if (activity.getWindow() != null) {
                            activity.getWindow().setStatusBarColor(darkerShade);
                        }
                    } catch (IllegalArgumentException e) {
                        // If the dark colors can't be applied, the helper's saved colors are
                        // restored so the bars are not left half-changed.
                        helper.restoreColors(); // Restore the colors if applying the dark ones fails
                    }
                } else {
                    helper.restoreColors();
                }
            }
        }
        //
        // END LOGIC FOR SETTING DARK COLOR

        try {
            // Uses the saved string, so the root background follows whichever of the three dark
            // shades was chosen.
            int color = Color.parseColor(backgroundColor);
            verseActivity.parentLayout.setBackgroundColor(color);
            verseActivity.chapterTitleView.setTextColor(Color.CYAN);
        } catch (Exception e) {
            // Keep the current colors
        }
    }

    public void updateVerses(ArrayList<Verse> verses) {
        this.verses = verses != null ? verses : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return verses != null ? verses.size() : 0;
    }

    // ViewHolder class
    public final class VerseViewHolder extends RecyclerView.ViewHolder {
        public TextView verseText;
        public TextView verseNumber;

        public VerseViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById may return null if the layout lacks the id, so binding checks these
            // fields before use.
            verseText = itemView.findViewById(R.id.verseText);
            verseNumber = itemView.findViewById(R.id.verse);
        }
    }

    /**
     * Same row colors as the dark theme but leaves the bars and root layout unchanged.
     */
    public void applyDefaultTheme(VerseViewHolder holder) {
        holder.verseText.setTextColor(Color.WHITE);
        holder.verseNumber.setTextColor(VERSE_NUMBER_COLOR);
        holder.itemView.setBackgroundColor(DARK_BACKGROUND_COLOR);
    }
}
