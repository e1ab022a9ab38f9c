/*
 * Opens a song URL in a new MediaPlayer off the UI thread. Once the player is prepared, it hands
 * the player to MusicPlayerActivity on the UI thread, where the player gets its completion and
 * error listeners and starts playing, and the controls switch to the playing state. Every failure
 * releases the player before it is reported, so no half-built player is left behind.
 */
package views;

import android.media.MediaPlayer;
import android.view.View;

import com.smart.wise.song.MusicPlayerActivity;

import java.io.IOException;

import app.actions.ActionRunnable;
import app.bible.ui3.ActivityTask;
import app.bible.ui3.DeferredCall;
import app.reading.ui.PlaybackCompletionListener;

/**
 * Prepares the song's stream on the player's executor, then starts it on the UI thread and enables
 * the controls. A cancelled task drops its player.
 */
public final class SongDownloadTask implements Runnable {
    public final MusicPlayerActivity activity;
    public final String songUrl;
    public final String songName;

    public SongDownloadTask(MusicPlayerActivity activity, String songUrl, String songName) {
        this.activity = activity;
        this.songUrl = songUrl;
        this.songName = songName;
    }

    @Override
    public void run() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(songUrl);
            // prepare() blocks until the stream is ready, so run must not execute on the UI
            // thread.
            player.prepare();
        } catch (IOException e) {
            player.release();
            activity.runOnUiThread(new ActivityTask(activity, songName, 2));
            return;
        } catch (RuntimeException e) {
            player.release();
            new ActionRunnable(activity, 5).run();
            return;
        }
        if (Thread.currentThread().isInterrupted()) {
            player.release();
            return;
        }
        activity.runOnUiThread(() -> {
            // The activity sees the player only here, after it is fully prepared, and only on the
            // UI thread.
            activity.mediaPlayer = player;
            player.setOnCompletionListener(new PlaybackCompletionListener(activity, 1));
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener for it.
            player.setOnErrorListener((mp, what, extra) -> {
                activity.runOnUiThread(new DeferredCall(activity, what, extra, songName));
                return true;
            });
            player.start();
            activity.songTitleView.setText(songName);
            activity.playPauseButton.setText("Pause");
            activity.playPauseButton.setEnabled(true);
            activity.stopButton.setEnabled(true);
            activity.progressBar.setVisibility(View.GONE);
        });
    }
}
