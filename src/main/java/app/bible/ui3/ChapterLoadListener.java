package app.bible.ui3;

import com.smart.wise.bible_rsv.RevisedStandardChapterActivity;
import app.callbacks.DetailCallback;

public final class ChapterLoadListener implements DetailCallback {
    public final RevisedStandardChapterActivity activity;

    public ChapterLoadListener(RevisedStandardChapterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onChaptersLoaded() {

        RevisedStandardChapterActivity activity = this.activity;
        int x = RevisedStandardChapterActivity.INITIAL_VALUE;
        activity.loadInterstitialAd();
    }
}
