/*
 * Opens the read-aloud menu for one reading card: a cancelable single-choice dialog with a custom
 * title view and six options. Picking an option hands the adapter, reading and holder to
 * OptionClickListener in mode 0, and the Cancel button reuses the shared dismissing listener.
 */
package app.reading.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.smart.wise.R;

import androidx.core.content.res.ResourcesCompat;

public final class ListenOptionsClickListener implements View.OnClickListener {
    public final ReadingListAdapter.ReadingViewHolder holder;
    public final ReadingListAdapter readingListAdapter;
    public final Reading reading;
    
    public @Override
    void onClick(View v) {
        // OptionClickListener acts on the position of the picked label, 0 to 5, so reordering or
        // inserting labels here needs its switch changed to match.
        CharSequence[] options = {"Read Out Gospel", "Read First Reading", "Read Psalm", "Read Everything",
                "Stop Reading", "Read Reflections"};
        AlertDialog.Builder builder = new AlertDialog.Builder(readingListAdapter.context, R.style.rate_brand);
        TextView titleView = new TextView(readingListAdapter.context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(Color.parseColor("#666666"));
        titleView.setText("LISTEN TO READINGS:");
        titleView.setTextSize(18.0F);
        titleView.setPadding(20, 20, 20, 20);
        titleView.setTypeface(ResourcesCompat.getFont(readingListAdapter.context, R.font.roboto));
        builder.setCustomTitle(titleView);
        builder.setCancelable(true);
        // -1 leaves no item checked; the arguments fill OptionClickListener's owner, first and
        // second slots in that order.
        builder.setSingleChoiceItems(options, -1, new OptionClickListener(readingListAdapter, reading, holder, 0));
        builder.setNeutralButton("Cancel", DismissClickListener.DISMISS_LISTENER);
        builder.create().show();
    }
    
    public ListenOptionsClickListener(ReadingListAdapter readingListAdapter, Reading reading, ReadingListAdapter.ReadingViewHolder holder) {
        this.readingListAdapter = readingListAdapter; this.reading = reading; this.holder = holder;
    }
}
