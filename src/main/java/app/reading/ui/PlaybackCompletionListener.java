/*
 * MediaPlayer completion handler shared by two screens, with the kind value choosing the
 * behaviour. Kind 0 rewinds the reading audio on ReadingMainActivity and plays it again while that
 * activity's isPlaying flag is set. Any other kind posts a MusicPlayerRefreshTask to the main
 * thread for MusicPlayerActivity.
 */
package app.reading.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.smart.wise.readings.ReadingMainActivity;
import com.smart.wise.song.MusicPlayerActivity;

import app.bible.ui.MusicPlayerRefreshTask;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private final int kind;
    private final Activity activity;
    public PlaybackCompletionListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        switch (kind) {
            case 0 -> {
                ReadingMainActivity mainActivity = (ReadingMainActivity) activity;
                // Rewinding happens even when playback will not restart, so a later start begins
                // from the top.
                mp.seekTo(0);
                if (mainActivity.isPlaying) {
                    mp.start(); // Restart
                }
            }
            default -> {
                MusicPlayerActivity playerActivity = (MusicPlayerActivity) activity;
                // Posting to the main Looper makes the refresh task run on the UI thread whichever
                // thread delivered the completion callback.
                new Handler(Looper.getMainLooper()).post(new MusicPlayerRefreshTask(playerActivity, 5));
            }
        }
    }
}
