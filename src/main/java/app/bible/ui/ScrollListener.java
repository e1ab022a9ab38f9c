package app.bible.ui;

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
    public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)paramRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (lastVisibleItemPosition == totalItemCount - 1) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                this.activity.markAsCompletedButton.setVisibility(0);
                this.activity.markAsCompletedButton.setOnClickListener(new ChapterClickListener(this.activity, 2));
            } else {
                this.activity.markAsCompletedButton.setVisibility(8);
            }
        }
    }
}
