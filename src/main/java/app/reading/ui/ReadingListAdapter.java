/*
 * ListView adapter for the daily readings screen. Each Reading is bound into a recycled row
 * through a view holder, with text size and light or dark colours read from SharedPreferences. The
 * row's action buttons get listener objects that call back into this adapter. The adapter also
 * owns a TextToSpeech engine (speak) and a plain-text share helper used by those listeners.
 * getView casts the context to ReadingMainActivity to recolour that activity's checkNow container,
 * so the adapter only works inside that activity.
 */
package app.reading.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.wise.R;
import com.smart.wise.readings.ReadingMainActivity;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bible.ui2.ActionButtonListener;
import app.bible.ui2.ShareGospelClickListener;
import app.bible.ui3.ItemActionListener;
import app.listeners.DatePickerListener;
import app.listeners2.ActionClickListener;
import app.listeners2.HighlightClickListener;
import app.listeners2.IncreaseFontClickListener;
import app.actions.ButtonClickListener;
import androidx.core.content.ContextCompat;

/**
 * Registers itself as the TTS init listener, so voice and speech rate are set in onInit once the
 * engine is ready.
 */
public final class ReadingListAdapter extends BaseAdapter implements TextToSpeech.OnInitListener {
    public final Context context;
    /**
     * Stored by reference, not copied, so edits made by the owner show once the list view redraws.
     */
    public final List<Reading> chapters;
    /**
     * Created in the constructor, but usable only after onInit reports success; speak guards only
     * against null.
     */
    public TextToSpeech tts;
    /**
     * Text size in scaled pixels, as TextView.setTextSize(float) takes it; the constructor
     * replaces this default with the saved value.
     */
    public Float fontSize = 18f; // Default font size

    public ReadingListAdapter(Context context, List<Reading> chapters) {
        // Rejecting null here means the index checks in getItem, getItemId and getView can call
        // chapters.size() directly.
        if (chapters == null) {
            throw new IllegalArgumentException("DataChapter cannot be null");
        }
        this.context = context;
        this.chapters = chapters;
        // Reads the size saved by setFontSize, falling back to 18 when nothing has been saved; it
        // then starts the TTS engine for a fixed engine package, with this adapter as the init
        // listener.
        SharedPreferences preferences = context.getSharedPreferences("fontSizePrefs", Context.MODE_PRIVATE);
        fontSize = preferences.getFloat("fontSize", 18f);
        // Initialize TTS
        tts = new TextToSpeech(context, this, "com.google.android.tts");
    }

    /**
     * Normally returns the list size; each guarded case logs an error and reports NONE (0), which
     * makes the list show no rows.
     */
    @Override
    public int getCount() {
        if (chapters == null) {
            Log.e(ReadingListAdapter.class.getSimpleName(), "dataChapter is null");
            return NONE;
        }

        // Ensure the dataChapter is a valid List instance
        if (!(chapters instanceof List)) {
            Log.e(ReadingListAdapter.class.getSimpleName(), "dataChapter is not a valid List");
            return NONE;
        }

        int listSize = chapters.size();
        if (listSize < NONE) {
            Log.e(ReadingListAdapter.class.getSimpleName(), "dataChapter size is negative: " + listSize);
            return NONE;
        }

        return listSize;
    }

    /**
     * Returns the Reading at the position, or null with a warning when it is out of range; for
     * example, position 5 in a five-item list gives null.
     */
    @Override
    public Object getItem(int position) {
        if (position < NONE || position >= chapters.size()) {
            Log.w(ReadingListAdapter.class.getSimpleName(), "Position out of bounds");
            return null;
        }
        if (chapters == null) {
            Log.e(ReadingListAdapter.class.getSimpleName(), "dataChapter is null");
            return null;
        }
        return chapters.get(position);
    }

    /**
     * The id is the position itself, not Reading.id, so ids shift when the list changes; an
     * out-of-range position gives -1.
     */
    @Override
    public long getItemId(int position) {
        if (position < NONE || position >= chapters.size()) {
            Log.w(ReadingListAdapter.class.getSimpleName(), "Position out of bounds");
            return -1; // Invalid ID
        }
        return position;
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Row layout views are looked up once per newly inflated row and cached in the tag, so
     * recycled rows skip findViewById. Every visible property is then set again on each call,
     * because a recycled row still carries the previous item's text, colours and listeners.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadingViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.seasons, parent, false);
            holder = new ReadingViewHolder();
            holder.day = convertView.findViewById(R.id.day);
            holder.season = convertView.findViewById(R.id.season);
            holder.lectionaryNumber = convertView.findViewById(R.id.lectionaryNumber);
            holder.firstReading = convertView.findViewById(R.id.firstReading);
            holder.responsorialPsalm = convertView.findViewById(R.id.responsorialPsalm);
            holder.secondReading = convertView.findViewById(R.id.secondReading);
            holder.alleluia = convertView.findViewById(R.id.alleluia);
            holder.gospel = convertView.findViewById(R.id.gospel);
            holder.readers = convertView.findViewById(R.id.readers);
            holder.secondReadingText = convertView.findViewById(R.id.secondReadingText);
            holder.secondReadingTextCard = convertView.findViewById(R.id.secondReadingTextCard);
            holder.reflections = convertView.findViewById(R.id.reflections);
            holder.shareReadings = convertView.findViewById(R.id.shareReadings);
            holder.shareGospel = convertView.findViewById(R.id.shareGospel);
            holder.shareReflections = convertView.findViewById(R.id.shareReflections);
            holder.mysteries = convertView.findViewById(R.id.mysteries);
            holder.rateAppNow = convertView.findViewById(R.id.rateAppNow);
            holder.increaseFont = convertView.findViewById(R.id.increaseFont);
            holder.decreaseFont = convertView.findViewById(R.id.decreaseFont);
            holder.changeTheme = convertView.findViewById(R.id.changeTheme);
            holder.togglePlayPause = convertView.findViewById(R.id.togglePlayPause);
            holder.finishActivity = convertView.findViewById(R.id.finishActivity);
            holder.prayerDay = convertView.findViewById(R.id.prayerDay);
            holder.parent = convertView.findViewById(R.id.parent);
            convertView.setTag(holder);
        } else {
            holder = (ReadingViewHolder) convertView.getTag();
        }

        // An invalid position or a null model returns the row without binding, so a recycled row
        // keeps showing its earlier content.
        if (position < NONE || position >= chapters.size()) {
            Log.e("ReadingListViewAdapter", "Invalid position: " + position);
            return convertView;
        }

        Reading model = chapters.get(position);
        if (model == null) {
            Log.w("ReadingListViewAdapter", "Model is null for position: " + position);
            return convertView;
        }

        // Null fields appear as "N/A".
        setTextOrNA(holder.day, model.day);
        setTextOrNA(holder.season, model.season);
        // The prefix is formatted in before the null check, so a null mysteries value shows as
        // "Today Mysteries: null" rather than "N/A".
        setTextOrNA(holder.mysteries, String.format("Today Mysteries: %s", model.mysteries));
        setTextOrNA(holder.lectionaryNumber, model.lectionaryNumber);
        setTextOrNA(holder.firstReading, model.firstReading);
        setTextOrNA(holder.responsorialPsalm, model.responsorialPsalm);
        setTextOrNA(holder.secondReading, model.secondReading);
        setTextOrNA(holder.reflections, model.reflections);
        setTextOrNA(holder.gospel, model.gospel);
        setTextOrNA(holder.alleluia, model.alleluia);

        // The check reads the displayed text, so only the exact string "No Reading" hides the
        // second reading's label and card. A null second reading shows "N/A" and stays visible.
        // Both branches set visibility because recycled rows may have been hidden before.
        if ("No Reading".equals(holder.secondReading.getText().toString())) {
            holder.secondReadingText.setVisibility(View.GONE);
            holder.secondReadingTextCard.setVisibility(View.GONE);
        } else {
            holder.secondReadingText.setVisibility(View.VISIBLE);
            holder.secondReadingTextCard.setVisibility(View.VISIBLE);
        }

        // Listeners are built anew on every bind so they refer to this row's holder and model, not
        // those of an earlier item. These buttons go through the null-tolerant setter; readers and
        // the share icons are set directly and throw if their view is missing.
        setClickListenerSafe(holder.rateAppNow, new ActionClickListener(this, 5));
        // Set font size
        setClickListenerSafe(holder.increaseFont, new IncreaseFontClickListener(this, 8));
        setClickListenerSafe(holder.decreaseFont, new DatePickerListener(this, 9));
        setClickListenerSafe(holder.changeTheme, new ButtonClickListener(this, 7));
        setClickListenerSafe(holder.togglePlayPause, new ItemActionListener(this, holder, 1));

        // Shows today's weekday from the device clock, not the reading's own day.
        setPrayers(holder.prayerDay);
        holder.readers.setOnClickListener(new ListenOptionsClickListener(this, model, holder));
        setClickListenerSafe(holder.finishActivity, new ActionButtonListener(this, 4));
        holder.shareReadings.setOnClickListener(new HighlightClickListener(this, holder, 1));
        holder.shareGospel.setOnClickListener(new ShareGospelClickListener(this, holder, 1));
        holder.shareReflections.setOnClickListener(new ReadingClickListener(this, holder));

        // The current fontSize is applied on every bind, so a change made through setFontSize
        // reaches each row the next time it is bound.
        holder.day.setTextSize(fontSize);
        holder.season.setTextSize(fontSize);
        holder.mysteries.setTextSize(fontSize);
        holder.lectionaryNumber.setTextSize(fontSize);
        holder.firstReading.setTextSize(fontSize);
        holder.responsorialPsalm.setTextSize(fontSize);
        holder.secondReading.setTextSize(fontSize);
        holder.reflections.setTextSize(fontSize);
        holder.gospel.setTextSize(fontSize);
        holder.alleluia.setTextSize(fontSize);
        holder.prayerDay.setTextSize(fontSize);

        // Load saved theme state
        SharedPreferences preferences = context.getSharedPreferences("themePrefs", Context.MODE_PRIVATE);
        // The theme flag is read on every bind and defaults to light when it has never been saved.
        boolean isDarkMode = preferences.getBoolean("dark_mode", false);

        // Every colour is set in both branches because recycled rows may carry the other theme's
        // colours; the activity's checkNow container is recoloured along with the row.
        if (isDarkMode) {
            RelativeLayout checkNow = ((ReadingMainActivity) context).findViewById(R.id.checkNow);
            checkNow.setBackgroundColor(Color.parseColor("#292929"));
            holder.firstReading.setTextColor(Color.WHITE);
            holder.day.setTextColor(Color.WHITE);
            holder.season.setTextColor(Color.WHITE);
            holder.mysteries.setTextColor(Color.WHITE);
            holder.lectionaryNumber.setTextColor(Color.WHITE);
            holder.responsorialPsalm.setTextColor(Color.WHITE);
            holder.secondReading.setTextColor(Color.WHITE);
            holder.reflections.setTextColor(Color.WHITE);
            holder.gospel.setTextColor(Color.WHITE);
            holder.alleluia.setTextColor(Color.WHITE);
            holder.prayerDay.setTextColor(Color.WHITE);
            RelativeLayout relative = ((ReadingMainActivity) context).findViewById(R.id.checkNow);
            relative.setBackgroundColor(Color.parseColor("#292929"));
            holder.parent.setBackgroundColor(Color.parseColor("#292929"));
        } else {
            RelativeLayout checkNow = ((ReadingMainActivity) context).findViewById(R.id.checkNow);
            checkNow.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.firstReading.setTextColor(Color.BLACK);
            holder.day.setTextColor(Color.BLACK);
            holder.season.setTextColor(Color.BLACK);
            holder.mysteries.setTextColor(Color.BLACK);
            holder.lectionaryNumber.setTextColor(Color.BLACK);
            holder.responsorialPsalm.setTextColor(Color.BLACK);
            holder.secondReading.setTextColor(Color.BLACK);
            holder.reflections.setTextColor(Color.BLACK);
            holder.gospel.setTextColor(Color.BLACK);
            holder.alleluia.setTextColor(Color.BLACK);
            holder.prayerDay.setTextColor(Color.parseColor("#292929"));
            RelativeLayout relative = ((ReadingMainActivity) context).findViewById(R.id.checkNow);
            relative.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.parent.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.increaseFont.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            holder.decreaseFont.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            holder.changeTheme.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            holder.togglePlayPause.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            holder.finishActivity.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        }
        return convertView;
    }

    /**
     * Caches one row's child views; its fields are public so the listener classes built in getView
     * can read and change them.
     */
    public static final class ReadingViewHolder {
        public TextView day;
        public TextView season;
        public TextView mysteries;
        public TextView lectionaryNumber;
        public TextView firstReading;
        public TextView responsorialPsalm;
        public TextView secondReading;
        public TextView reflections;
        public TextView gospel;
        public ImageView readers;
        public Button rateAppNow;
        public ImageView shareReadings;
        public ImageView shareGospel;
        public ImageView shareReflections;
        public TextView alleluia;

        public TextView secondReadingText;
        public ImageView increaseFont;
        public ImageView decreaseFont;
        public ImageView changeTheme;
        public ImageView togglePlayPause;
        public ImageView finishActivity;
        public TextView prayerDay;
        public LinearLayout secondReadingTextCard;
        public LinearLayout parent;
    }

    /**
     * Logs a warning instead of throwing when a view is null, leaving that button without a click
     * handler.
     */
    public void setClickListenerSafe(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        } else {
            Log.w("ReadingListViewAdapter", "Attempted to set click listener on a null view.");
        }
    }

    /**
     * Only the text is null-checked; the TextView itself must be non-null.
     */
    public void setTextOrNA(TextView textView, String text) {
        textView.setText((text != null) ? text : "N/A");
    }

    /**
     * QUEUE_FLUSH drops any speech still in progress, so a second call cuts off the first. No
     * utterance id is passed, so completion cannot be tracked by id.
     */
    public void speak(String text) {
        if (tts != null && text != null) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            Log.e("TTS", "TextToSpeech is not initialized or speech is null");
        }
    }

    /**
     * Shares the displayed text as text/plain, with the app name as the subject and a store page
     * address built from the package name appended. Launch failures are caught and logged, so a
     * missing share target never crashes the row.
     */
    public void shareText(Context context, TextView textView) {
        if (context == null || textView == null || textView.getText() == null) {
            Log.e("Share", "Invalid parameters for share.");
            return;
        }
        String text = textView.getText().toString();
        String subject = context.getString(R.string.app_name);
        if (text == null || subject == null || subject.isEmpty()) {
            Log.e("Share", "Invalid parameters for share.");
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        String messageText = text + "\n\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, messageText);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shareIntent.setType("text/plain");
        try {
            context.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (ActivityNotFoundException e) {
            Log.e("Share", "No app available to share", e);
        } catch (SecurityException e) {
            Log.e("Share", "Failed to start share intent due to security restrictions", e);
        } catch (Exception e) {
            Log.e("Share", "An unexpected error occurred while trying to share", e);
        }
    }

    /**
     * On success a fixed en-US local voice tagged with a "male" feature is requested and speech
     * slowed to 0.8 of normal rate. On failure the engine keeps its defaults and only an error is
     * logged.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            HashSet<String> features = new HashSet<>();
            features.add("male");
            Locale locale = new Locale("en", "US");
            Voice v = new Voice("en-us-x-sfg#male_2-local", locale, 400, 200, true, features);
            tts.setVoice(v);
            tts.setSpeechRate(0.8f);
        } else {
            Log.e("TTS", "Initialization Failed!");
        }
    }

    /**
     * The new size is applied asynchronously with apply(); rows already on screen keep the old
     * size until getView binds them again.
     */
    public void setFontSize(float size) {
        fontSize = size;
        SharedPreferences preferences = context.getSharedPreferences("fontSizePrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("fontSize", fontSize);
        editor.apply();
    }

    /**
     * Used both as the empty count and as the lowest valid position.
     */
    public static final int NONE = 0;

    /**
     * Shows the current weekday's entry from DayNames.NAMES, or "N/A" when that entry is null.
     */
    private void setPrayers(TextView prayerDay) {
        Calendar calendar = Calendar.getInstance();
        if (calendar == null) {
            Log.e("Calendar", "Failed to get instance of Calendar");
            return;
        }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String dayName;
        if (dayOfWeek >= Calendar.SUNDAY && dayOfWeek <= Calendar.SATURDAY) {
            // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting 1 gives a
            // zero-based index; Wednesday, 4, reads NAMES[3].
            dayName = DayNames.NAMES[dayOfWeek - 1];
            if (dayName == null) {
                dayName = "N/A";
            }
        } else {
            Log.w("setPrayers", "Unrecognized day of week: " + dayOfWeek);
            dayName = "N/A";
        }
        prayerDay.setText(dayName);
    }
}
