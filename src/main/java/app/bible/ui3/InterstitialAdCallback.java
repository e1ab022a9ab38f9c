package app.bible.ui3;

import android.os.Handler;
import android.os.Looper;

import app.bible.ui.DispatchRunnable;
import com.smart.wise.bible_rsv.RevisedStandardChapterActivity;

public final class InterstitialAdCallback extends androidx.activity.result.c_2 {
    public final RevisedStandardChapterActivity activity;

    public InterstitialAdCallback(RevisedStandardChapterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void g() {

        this.activity.interstitialAd = null;
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 1));
    }

    @Override
    public void k(n2.a_2 adError) {

        this.activity.interstitialAd = null;
    }

    @Override
    public void m() {

    }
}
