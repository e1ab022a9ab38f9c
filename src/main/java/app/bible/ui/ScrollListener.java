/*
 * Shows the activity's mark-as-completed button only while the last item of the verse list is
 * visible, wiring its tap to ChapterClickListener, and hides it otherwise.
 */
package app.bible.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.bible.VerseActivity;

import app.listeners.ChapterClickListener;

public final class ScrollListener extends RecyclerView.OnScrollListener {

    public final VerseActivity activity;

    public ScrollListener(VerseActivity verseActivity) {

        super();

        activity = verseActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The layout manager must be a LinearLayoutManager or this cast throws; a null manager
        // skips the check.
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // With an empty list both sides are -1 (NO_POSITION and 0 - 1), so the button shows.
            if (lastVisibleItemPosition == totalItemCount - 1) {
                this.activity.markAsCompletedButton.setVisibility(View.VISIBLE);
                this.activity.markAsCompletedButton.setOnClickListener(new ChapterClickListener(this.activity, 2));
            } else {
                this.activity.markAsCompletedButton.setVisibility(View.GONE);
            }
        }
    }
}
