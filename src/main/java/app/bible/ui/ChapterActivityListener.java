package app.bible.ui;

import com.smart.wise.bible.ChapterActivity;
import callback.DetailCallback;

/**
 * Passes the detail callback's completion on to the chapter screen.
 */
public final class ChapterActivityListener implements DetailCallback {
    public final ChapterActivity activity;

    public ChapterActivityListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.onDetailComplete();
    }
}
