/*
 * Runnable that applies a finished result to a screen, chosen by type. Code 0 replaces the
 * highlight adapter's items with a List passed as data and refreshes the list; any other code
 * reports an Exception passed as data and hides the search loading indicator.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.wise.BibleHighlightListActivity;
import com.smart.wise.bible_rsv.RevisedStandardSearchActivity;

import java.util.List;

public final class HighlightMenuTask implements Runnable {

    @Override
    public final void run() {
        switch (type) {
            default:
                RevisedStandardSearchActivity activity = (RevisedStandardSearchActivity) target;
                Exception error = (Exception) data;
                Toast.makeText(activity, "Error occurred: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                activity.loadingIndicator.setVisibility(View.GONE);
                break;

            case 0:
                BibleHighlightListActivity instance = (BibleHighlightListActivity) target;
                List data2 = (List) data;
                try {
                    // A finishing or destroyed activity is left untouched, and a null adapter or
                    // list keeps the current items.
                    if (!instance.isFinishing() && !instance.isDestroyed()) {
                        BibleHighlightListActivity.HighlightAdapter adapter = instance.adapter;
                        if (adapter != null && data2 != null) {
                            adapter.items = data2;
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged, so the list keeps its previous contents.
                    Log.e("BibleHighlightList", "Error updating adapter with data", e);
                }

        }
    }

    public HighlightMenuTask(AppCompatActivity inst, Object data2, int typ) {
        super();
        type = typ;
        target = inst;
        data = data2;
    }

    public final int type;

    public final AppCompatActivity target;

    public final Object data;
}
