/*
 * On every scroll event, compares the last visible row of the verse list with the last adapter
 * position, and shows the activity's completion button only while the final verse is on screen. It
 * hides the button at every other scroll position.
 */
package app.bible.ui2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.MultiClickListener;
import com.smart.wise.bible_njb.VerseActivity;

/** Shows the "Mark As Read" button once the last verse of the chapter is on screen. */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final VerseActivity activity;

    public ScrollStateListener(VerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list must use a LinearLayoutManager or a subclass of it, since any other layout
        // manager makes this cast fail.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // With 30 verses the last index is 29, so the button appears once row 29 becomes
            // visible.
            if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                activity.markAsCompletedButton.setVisibility(View.VISIBLE);
                activity.markAsCompletedButton.setOnClickListener(new MultiClickListener(activity, 1));
            } else {
                activity.markAsCompletedButton.setVisibility(View.GONE);
            }
        }
    }
}
