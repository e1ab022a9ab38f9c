/*
 * Click handler with two behaviors selected by type: 0 opens the screen tied to a highlight
 * option, and any other code shares the first reading held by a reading-list row. The untyped
 * target and data are cast per case, so each code must be built with its matching pair: view
 * holder and option, or adapter and view holder.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.smart.wise.BibleHighlightListActivity;

import app.reading.ui.ReadingListAdapter;

public final class HighlightClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (type) {
            default:
                ReadingListAdapter adapter = (ReadingListAdapter) target;
                ReadingListAdapter.ReadingViewHolder holder = (ReadingListAdapter.ReadingViewHolder) data;
                adapter.shareText(view.getContext(), holder.firstReading);

                break;

            case 0:
                BibleHighlightListActivity.HighlightViewHolder viewHolder = (BibleHighlightListActivity.HighlightViewHolder) target;
                BibleHighlightListActivity.HighlightOption option = (BibleHighlightListActivity.HighlightOption) data;
                try {
                    BibleHighlightListActivity activity = viewHolder.activityRef.get();
                    // When the activity is null, finishing or destroyed, nothing starts and no
                    // toast is shown; an option without a target class gets a toast instead.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        if (option.targetActivity != null) {
                            activity.startActivity(new Intent(activity, option.targetActivity));
                        } else {
                            Toast.makeText(activity, "Cannot open this option", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // The activity is read again for the fallback toast, and this check looks only
                    // at isFinishing, not isDestroyed.
                    Log.e("BibleHighlightList", "Error starting activity", e);
                    Activity current = viewHolder.activityRef.get();
                    if (current != null && !current.isFinishing()) {
                        Toast.makeText(current, "Cannot open this option right now", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    public HighlightClickListener(Object inst, Object data2, int typ) {
        super();
        type = typ;
        target = inst;
        data = data2;
    }

    public final Object target;

    public final Object data;

    public final int type;
}
