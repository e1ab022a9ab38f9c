/*
 * Shows the activity's mark-as-completed button only while the last verse row is visible and hides
 * it at every other scroll position. The check runs on each scroll callback, and the button's
 * click listener is attached again each time the end is reached.
 */
package app.bible.ui3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.ViewActionListener;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class VerseScrollListener extends RecyclerView.OnScrollListener {
    public final RevisedStandardVerseActivity activity;

    public VerseScrollListener(RevisedStandardVerseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        RevisedStandardVerseActivity activity = this.activity;
        // The cast requires a LinearLayoutManager or a subclass; a null manager skips the check.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // findLastVisibleItemPosition counts partly visible rows, so with 20 verses the button
            // shows once index 19 edges on screen; an empty list gives -1 on both sides and also
            // shows it.
            if (lastVisibleItem == totalItemCount - 1) {
                activity.markAsCompletedButton.setVisibility(View.VISIBLE);
                activity.markAsCompletedButton.setOnClickListener(new ViewActionListener(activity, 5));
            } else {
                activity.markAsCompletedButton.setVisibility(View.GONE);

            }
        }
    }
}
