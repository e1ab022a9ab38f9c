package app.bible.ui3;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.ViewActionListener;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;

public final class VerseScrollListener extends RecyclerView.q_2 {
    public final RevisedStandardVerseActivity activity;

    public VerseScrollListener(RevisedStandardVerseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {

        RevisedStandardVerseActivity activity = this.activity;
        int x = RevisedStandardVerseActivity.loadVerses;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int totalItemCount = layoutManager.F();
            int lastVisibleItem = layoutManager.V0();
            if (lastVisibleItem == totalItemCount - 1) {
                activity.markAsCompletedButton.setVisibility(View.VISIBLE);
                activity.markAsCompletedButton.setOnClickListener(new ViewActionListener(activity, 5));
            } else {
                activity.markAsCompletedButton.setVisibility(View.GONE);

            }
        }
    }
}
