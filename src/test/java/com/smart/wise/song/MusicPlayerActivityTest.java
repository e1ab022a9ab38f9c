/*
 * Exercises MusicPlayerActivity under Robolectric through play, pause, stop, end of song, search
 * filtering, a lost network and player errors. Before playback starts, each test registers the
 * song's URL with ShadowMediaPlayer, either as playable media or as a source that throws. It then
 * taps a list row through tap(), which waits for the activity's download task and drains the main
 * looper before the player and controls are checked.
 */
package com.smart.wise.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.smart.wise.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerActivityTest {
    private MusicPlayerActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // The permission is granted before the activity is built, so whatever the setup path does
        // with it already sees the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        activity = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        list = activity.findViewById(R.id.songListView);
    }

    private DataSource songSource(String title) {
        // The key must match the exact URL the activity plays, so the title is passed through
        // Uri.encode just as in the song_url format; a title such as "The Lord is my Shepherd"
        // contains spaces that get encoded.
        return DataSource.toDataSource(activity.getString(R.string.song_url, Uri.encode(title)));
    }

    /**
     * The click passes no view and uses the position as the id. The download runs off the main
     * thread, so the future is awaited first; only then does idling the looper run the work it
     * posted back.
     */
    private void tap(int position) throws Exception {
        list.performItemClick(null, position, position);
        activity.downloadTask.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapPlaysThenPauseAndStopWork() throws Exception {
        // MediaInfo(60000, 0) is a 60-second track with no preparation delay, so playback starts
        // as soon as the looper is idled; row 1 of the unfiltered list is "Adoration".
        ShadowMediaPlayer.addMediaInfo(songSource("Adoration"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(1);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("Adoration", activity.songTitleView.getText().toString());
        assertEquals("Pause", activity.playPauseButton.getText().toString());
        assertTrue(activity.stopButton.isEnabled());

        activity.playPauseButton.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals("Play", activity.playPauseButton.getText().toString());
        activity.playPauseButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        activity.stopButton.performClick();
        // Stop releases the player entirely rather than pausing it, which is why the field becomes
        // null.
        assertNull(activity.mediaPlayer);
        assertEquals("Select a song", activity.songTitleView.getText().toString());
        assertFalse(activity.playPauseButton.isEnabled());
    }

    @Test
    public void endOfSongResetsTheControls() throws Exception {
        ShadowMediaPlayer.addMediaInfo(songSource("Adoration"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(1);
        // This simulates the track reaching its end, and the idle lets any work the completion
        // handler posted finish.
        shadowOf(activity.mediaPlayer).invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.mediaPlayer);
        assertEquals("Play", activity.playPauseButton.getText().toString());
        assertFalse(activity.stopButton.isEnabled());
    }

    @Test
    public void searchFiltersAsYouTypeAndPlaysTheFilteredTitle() throws Exception {
        ((EditText) activity.findViewById(R.id.searchEditText)).setText("shepherd");
        // The lowercase query still matches titles with "Shepherd", so the filter ignores case;
        // three titles remain, and row 1 of the filtered list is the one played below.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Shepherd Me O' God", list.getAdapter().getItem(0));

        ShadowMediaPlayer.addMediaInfo(songSource("The Lord is my Shepherd"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(1);
        assertEquals("The Lord is my Shepherd", activity.songTitleView.getText().toString());
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void noNetworkOffersRetry() throws Exception {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The real network info is kept so it can be restored before the retry; with no active
        // network, the tap opens a dialog and starts no download.
        shadowOf(cm).setActiveNetworkInfo(null);
        list.performItemClick(null, 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("No internet connection"));
        assertNull(activity.downloadTask);

        ShadowMediaPlayer.addMediaInfo(songSource("Adoration"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(cm).setActiveNetworkInfo(network);
        // The first idle runs the retry the button posts, which starts the download; the second
        // idle delivers its result to the player.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.downloadTask.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void playerErrorsShowTheirMessage() throws Exception {
        // Row 0 is "Abba Father"; registering an IOException for its URL makes the player fail
        // when given that source.
        ShadowMediaPlayer.addException(songSource("Abba Father"), new IOException("unreachable"));
        tap(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Media player error.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.mediaPlayer);

        ShadowMediaPlayer.addMediaInfo(songSource("Adoration"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(1);
        // An error reported while the track is playing takes the same cleanup path as a failed
        // start, but with its own message.
        shadowOf(activity.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Server died.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.mediaPlayer);
    }
}
