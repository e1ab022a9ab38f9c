/*
 * Plays songs streamed by URL and lists a fixed set of titles in a searchable list.
 * handleSongPlaying checks the audio permission and the network, then clears any earlier playback
 * with stopPlayback. playSong then puts the screen into a loading state and submits a download
 * task to a single-thread executor. stopPlayback is the one teardown path: it cancels the pending
 * future, stops, resets and releases the MediaPlayer, and returns the buttons, title and progress
 * bar to idle. The views, the MediaPlayer and the pending future sit in public fields, reachable
 * by the listener and task objects that receive this activity, and showMessage posts to the main
 * looper so it works from any thread.
 */
package com.smart.wise.song;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.reading.ui.DismissClickListener;
import app.reading.ui.OptionClickListener;

import com.google.android.material.button.MaterialButton;
import com.smart.wise.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.listeners2.MainScreenClickListener;
import app.listeners2.MultiClickListener;

import app.bible.ui.SearchTask;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import views.ItemClickListener;
import views.SearchTextWatcher;
import views.SongDownloadTask;
import views.SongListAdapter;

public class MusicPlayerActivity extends Activity {
    /**
     * Passed as the int argument of ItemClickListener for the song list; the story screen passes 1
     * there instead.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Ties the request made in handleSongPlaying to the result checked in
     * onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;
    /**
     * The list shows titles in this order, because songList copies the array unchanged.
     */
    public final String[] songTitles = {"Abba Father", "Adoration", "Age To Age", "All Creation Worships You", "All That I Am", "All That We have", "All are welcome", "All the Ends of the Earth", "Alleluia", "As I Have Done For You", "As I Kneel Before You", "As The Deer", "As bread that is broken", "Ashes", "Be Exalted", "Be Not Afraid", "Be Our Light",
            "Be Thou My Vision", "Be With Me", "Be still for the presence", "Before the Sun", "Behold The Lamb", "Behold The Wood", "Bernadette Farrell", "Beyond the Moon", "Blest Are They", "Blest Be the Lord", "Bob Dufford", "Bob Hurd and Anawim", "Bread Of Life", "Bread for the World",
            "Catholic Song", "Center Of My Life", "Change Our Hearts", "Children Run Joyfully", "Circle Round Us", "City of God", "Come Thou Fount", "Come To Me", "Come to the Water", "Communion Hymn", "Companions on  The Journey", "Create In Me", "DOMINICAN MAGNIFICAT", "Dan Schutte", "David Brinson",
            "Deep Within", "Divine Praises", "EVERY VALLEY", "Easter Alleluia", "Endless is Your Love", "Eye Has Not Seen", "Farewell", "Fill My Cup", "Gather Us In", "Give Thanks", "Glory In the Cross", "Glory and Praise", "Glory to God", "Go In Peace", "HaasHaugen", "Halle, Halle",
            "He Is Exalted", "Healer of Our Every", "Healing River", "Here I Am", "Here In This Place", "Here at this table", "Holy Ground", "Holy Is God", "Holy is Your Name", "How Can I Keep", "How Lovely Is Your Dwelling", "How Shall I Sing", "How beautiful", "I Am the Bread of Life",
            "I Am the Living Bread", "I Have Loved", "I Know that My Redeemer", "I REJOICED WHEN I HEARD", "I Saw Water Flowing", "I Stand in Awe of You", "I Will Choose Christ", "I watch the sunrise", "In Every Age", "In the Breaking of the Bread", "In the Lord",
            "Jesus Christ Is Waiting", "Jesus My Confidence", "Joy Is Like The Rain", "Lamb of God", "Let All The Earth", "Let Justice Roll", "Let Us Break Bread", "Let Your Mercy Be", "Litany of the Saints", "Lord I offer My Life", "Lord Make Us Turn",
            "Lord, Are Spirit and Life", "Love Never Fails", "Loving and Forgiving", "Magnificat", "Make Me A Channel", "Make Me a Servant", "Make Us Turn To You", "Marty Haugen", "Mass of Joy and Peace", "Mass of Spirit", "May the Road Rise",
            "Misericordes sicut Pater", "More Precious Than Silver", "My Evening Prayer", "My Soul in Stillness", "Now We Remain", "O God Beyond All Praising", "O God", "O come divine Messiah", "OH GOD YOU SEARCHED", "Of The Father's Love", "On Eagle's Wings",
            "One Bread One Body", "One Lord", "One Love Released", "Only A Shadow", "Only This I Want", "Our Help Comes", "Over the mountains", "PLACE AT THE TABLE", "Pan de Vida", "Pentecost", "Proclamation", "Psalm", "REMEMBER ME", "Rain Down", "Remember Your Love", "Restless is the Heart",
            "Revised Mass of Light", "River of Glory", "SPIRIT AND GRACE", "SPIRIT OF GOD", "Sacrament Most Holy", "Saints of God", "Scattered And Sown", "Seek Ye First", "Send Down the Fire", "Send Us Your Spirit", "Shelter me", "Shepherd Me O' God", "Shine Jesus Shine",
            "Sing of Mary", "Song of the Body", "Sprinkling Rite", "Stuart Townend", "THOUGH THE MOUNTAINS", "Table of Plenty", "Take And Eat", "Taste and See", "The Cry of the Poor", "The Cup of Life", "The Fragrance Of Christ", "The Light Of Christ", "The Lord is my Shepherd", "The Lord is my light",
            "The Lord's My Shepherd", "The Path of Life", "The Servant", "The Summons", "The Super of the Lord", "There Is A Longing", "This is the Body of Christ", "This is the Day", "Thy Word", "To God Be Praise", "To You, O Lord", "Turn to Me", "Veni Sancte Spiritus",
            "We Are Called", "We Are God's People", "We Are Many Parts", "We Give You Thanks", "We Have Been Told", "We Remember", "We Shall Draw Water", "We Will Rise Again", "Were You there", "Wheat", "Without Seeing You", "You Are Mine", "You Are The Voice", "You O God",
            "beautiful rendition", "the Free", "the Goodness of the Lord", "the Lord's Goodness", "the People", "the Sun", "the Turning", "touch your church Send", "we praise thy name", "you know me"};
    public MaterialButton playPauseButton;
    public MaterialButton stopButton;
    /**
     * Null when nothing is loaded; stopPlayback releases it and sets it back to null, so every use
     * must check for null first.
     */
    public MediaPlayer mediaPlayer;
    public TextView songTitleView;
    public ProgressBar progressBar;
    /**
     * Mutable copy of songTitles handed to the adapter, so changes to the list leave the array
     * untouched.
     */
    public ArrayList<String> songList;
    public SongListAdapter songAdapter;
    public ListView songListView;
    public EditText searchEditText;
    /**
     * Future of the latest submitted download, kept after it finishes; cancelling a finished
     * future has no effect, so stopPlayback can call cancel unconditionally.
     */
    public Future<?> downloadTask;
    /**
     * One worker runs downloads one at a time in submit order; after onDestroy shuts it down, any
     * further submit throws RejectedExecutionException.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);

        playPauseButton = findViewById(R.id.playPauseButton);
        stopButton = findViewById(R.id.stopButton);
        progressBar = findViewById(R.id.progressBar);
        songTitleView = findViewById(R.id.songTitleTextView);
        songListView = findViewById(R.id.songListView);
        searchEditText = findViewById(R.id.searchEditText);

        OverScrollDecoratorHelper.setUpOverScroll(songListView);
        // A TextView only runs a marquee while selected, so this keeps a marquee title scrolling
        // without needing focus.
        songTitleView.setSelected(true);

        // An empty list still gets an adapter and listeners below, so the screen works with zero
        // rows.
        if (songTitles != null && songTitles.length > 0) {
            songList = new ArrayList<>(Arrays.asList(songTitles));
        } else {
            Log.e("MusicPlayerActivity", "mp3Files is null or empty. Cannot initialize songList.");
            songList = new ArrayList<>();
        }

        // songList must already be built here, since this same instance is given to the adapter.
        songAdapter = new SongListAdapter(this, this, songList);

        if (songListView != null) {
            songListView.setAdapter(songAdapter);
            if (songList != null) { 
                songListView.setOnItemClickListener(new ItemClickListener(this, DEFAULT_INT));
            } else {
                Log.e("MusicPlayerActivity", "songList is null. Cannot set item click listener.");
            }
        } else {
            Log.e("MusicPlayerActivity", "songListView is null. Cannot set adapter.");
        }

        playPauseButton.setOnClickListener(new MultiClickListener(this, 5));

        stopButton.setOnClickListener(new MainScreenClickListener(this, 4));
        // Black status bar; Window.setStatusBarColor needs API 21 or above.
        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        if (searchEditText != null) {
            searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        } else {
            Log.w("MusicPlayerActivity", "searchEditText is null, search functionality will not work."); 
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code pass through with no action.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults, as when the request is cancelled, counts as a denial. Only
            // denial is acted on; a grant shows nothing and starts nothing, so the song plays only
            // when chosen again.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                showMessage("Permission denied.  Cannot play audio.");
            }
        }
    }

    public void handleSongPlaying(String songUrl, String songName) {
        // The audio permission is only requested on API 33 and above
        boolean isFullyGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (isFullyGranted) {
            // A null ConnectivityManager and no active network both count as offline.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            // When offline, nothing is stopped, so a song already playing keeps going; the Retry
            // listener is given the same URL and name.
            if (!isConnected) {
                new AlertDialog.Builder(this)
                        .setMessage("No internet connection available. Please check your connection and try again.")
                        .setPositiveButton("Retry", new OptionClickListener(this, songUrl, songName, 1))
                        .setNegativeButton("Cancel", DismissClickListener.NOOP_LISTENER)
                        .show();
                return;
            }
            // stopPlayback must run before playSong. It resets the title, buttons and progress bar
            // to idle, so calling it afterwards would wipe the loading state. It also cancels the
            // previous download so that download does not hold the executor ahead of the new one.
            stopPlayback();
            playSong(songUrl, songName);
        } else {
            // Below API 33 isFullyGranted is always true, so this branch is only reached on API 33
            // or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, PERMISSION_REQUEST_CODE);
            }
        }
    }

    private void playSong(String songUrl, String songName) {
        // A URL of only spaces, such as "   ", trims to empty and is rejected before any UI
        // change.
        if (songUrl == null || songUrl.trim().isEmpty()) {
            Log.e("MusicPlayerActivity", "Invalid song URL");
            showMessage("Invalid song URL.");
            return;
        }

        songTitleView.setText("Loading: " + songName);
        // This loading state lasts until other code re-enables the buttons; stopPlayback leaves
        // both disabled and hides the bar.
        playPauseButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        stopButton.setEnabled(false);
        // The future is kept so stopPlayback can cancel this download when another song is chosen
        // or the activity is destroyed.
        downloadTask = executor.submit(new SongDownloadTask(this, songUrl, songName));
    }

    /**
     * The what code SERVER_DIED and the extra codes (I/O, malformed, unsupported, timed out) are
     * mapped to short user messages. Any code not listed, including MEDIA_ERROR_UNKNOWN, falls
     * through to the generic text.
     */
    public void handleMediaError(int what, int extra, String songName) {
        Log.e("MusicPlayerActivity", "MediaPlayer error playing " + songName + ": what=" + what + ", extra=" + extra);
        // Teardown runs first, so the failed player is released and the UI is idle before the
        // message appears.
        stopPlayback();
        // what is tested before any extra code, so SERVER_DIED wins whatever extra holds; for
        // example what=MEDIA_ERROR_UNKNOWN with extra=MEDIA_ERROR_IO yields "Network error.".
        String msg = (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) ? "Server died." :
                (extra == MediaPlayer.MEDIA_ERROR_IO) ? "Network error." :
                        (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) ? "Malformed content." :
                                (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) ? "Unsupported content." :
                                        (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) ? "Connection timed out." :
                                                "Media player error.";
        showMessage(msg);
    }

    public void stopPlayback() {
        if (downloadTask != null) {
            // true interrupts the worker thread if the download is running; on a finished or
            // already cancelled future the call does nothing.
            downloadTask.cancel(true);
        }
        if (mediaPlayer != null) {
            try {
                // stop is called only while playing, because stop in other states can throw; the
                // catch still guards the whole line.
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e("MusicPlayerActivity", "IllegalStateException when stopping (trying to stop playing): " + e.getMessage(), e);
            }
            try {
                // reset and release are split so that a throw from reset is logged and release
                // still runs in the finally block.
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                Log.e("MusicPlayerActivity", "IllegalStateException when resetting: " + e.getMessage(), e);
            } finally {
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    Log.e("MusicPlayerActivity", "Exception when releasing MediaPlayer: " + e.getMessage(), e);
                }
                // Cleared even if release failed, so later calls skip this block and the next song
                // needs a new player.
                mediaPlayer = null;
            }
        }
        // These resets run whether or not a player existed; they touch views, so this method has
        // to run on the main thread.
        playPauseButton.setText("Play");
        playPauseButton.setEnabled(false);
        stopButton.setEnabled(false);
        songTitleView.setText("Select a song");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
        // shutdownNow interrupts a running download and drops queued ones, covering anything
        // stopPlayback did not cancel through the tracked future.
        executor.shutdownNow();
    }

    public void showMessage(String message) {
        // Posting to the main looper lets any thread call this; the message appears later, not
        // before this returns.
        new Handler(Looper.getMainLooper()).post(new SearchTask(this, message, 3));
    }
}
