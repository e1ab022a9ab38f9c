/*
 * Toggles a verse highlight from the verse dialog's button. When the verse's highlightColor is
 * null or empty, it builds a picker dialog with one round swatch per fixed colour. A swatch tap
 * runs SaveNoteTask on the activity's single executor and closes the picker. Otherwise
 * ClearNoteTask runs on that executor. The button label switches at once, before any task
 * finishes.
 */
package app.bible.ui2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import com.smart.wise.R;
import com.smart.wise.bible_njb.VerseActivity;

/**
 * Highlight button of the verse dialog: a verse without a colour gets a colour picker whose
 * swatch saves the colour; a highlighted verse is cleared.
 */
public final class HighlightClickListener implements View.OnClickListener {
    public final VerseActivity activity;
    public final int position;
    public final int rowId;
    public final Button button;

    public HighlightClickListener(VerseActivity activity, int position, int rowId, Button button) {
        this.activity = activity;
        this.position = position;
        this.rowId = rowId;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        String current = activity.verses.get(position).highlightColor;
        if (current == null || current.isEmpty()) {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_color_picker);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            GridLayout grid = dialog.findViewById(R.id.colorPickerGrid);
            String[] colors = {"#FFB6C1", "#FFD700", "#ADFF2F", "#7FFFD4", "#FFA07A"};
            // Clearing the grid first and setting one column per colour lays the five swatches out
            // in a single row.
            grid.removeAllViews();
            grid.setColumnCount(colors.length);
            for (String color : colors) {
                Button swatch = new Button(activity);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(Color.parseColor(color));
                swatch.setBackground(circle);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Sizes and margins are raw pixels, so the swatches look smaller on denser
                // screens.
                params.width = 120;
                params.height = 120;
                params.setMargins(16, 16, 16, 16);
                swatch.setLayoutParams(params);
                swatch.setOnClickListener(v -> {
                    // Each lambda captures its own colour from the loop, so each swatch saves its
                    // own value.
                    activity.singleExecutor.execute(new SaveNoteTask(activity, position, color, rowId));
                    dialog.dismiss();
                });
                grid.addView(swatch);
            }
            dialog.show();
            // The label changes when the picker opens, even if the picker is then closed without a
            // colour being picked.
            button.setText("Remove Highlight");
        } else {
            activity.singleExecutor.execute(new ClearNoteTask(activity, position, rowId));
            button.setText("Highlight");
        }
    }
}
