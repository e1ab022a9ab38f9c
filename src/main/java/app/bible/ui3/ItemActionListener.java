/*
 * Serves two unrelated click actions through one handler chosen by kind: 0 opens the verse screen
 * for a tapped bookmark, and any other value toggles audio playback for a reading row. target and
 * extra are cast back according to kind, so callers must pair kind 0 with a BookmarkAdapter and a
 * Bookmark, and other kinds with a ReadingListAdapter and its ReadingViewHolder. The play/pause
 * path shares state with the reading activity, whose MediaPlayer and isPlaying flag it reads and
 * updates. It also uses the button's tag to hold the rotation animator between taps.
 */
package app.bible.ui3;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.smart.wise.R;
import com.smart.wise.bible_rsv.BookmarkAdapter;
import com.smart.wise.bible_rsv.RevisedStandardBookmarksActivity;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;
import com.smart.wise.readings.ReadingMainActivity;

import app.reading.ui.ReadingListAdapter;

import java.util.Objects;

public final class ItemActionListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The argument order here is target, then extra, then kind.
     */
    public ItemActionListener(Object target, Object extra, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view)
    {
        switch(kind){
            case 0:
                BookmarkAdapter bookmarkAdapter = (BookmarkAdapter) target;
                Bookmark bookmark = (Bookmark) extra;
                BookmarkAdapter.BookmarkItemListener listener = bookmarkAdapter.listener;
                // With no listener attached the tap is ignored; when there is one it must be the
                // bookmarks activity, because the cast to RevisedStandardBookmarksActivity throws
                // ClassCastException otherwise.
                if (listener != null) {
                    Context context = (RevisedStandardBookmarksActivity) listener;
                    if (bookmark == null) {
                        Log.e("BookmarksActivity", "Bookmark is null. Cannot proceed with the click action.");
                    } else {
                        String bookName = bookmark.bookName;
                        int chapterId = bookmark.chapterId;
                        int versePosition = bookmark.versePosition;
                        int position = bookmark.position;
                        String verseText = bookmark.verseText;
                        int totalChapters = bookmark.totalChapters;

                        // Open the verse screen at the bookmarked position
                        Intent intent = new Intent(context, RevisedStandardVerseActivity.class);
                        // The six values are stored under these exact string keys, so a reader
                        // must use the same names; chapterId, versePosition, position and
                        // totalChapters go in as int extras.
                        intent.putExtra("book_names", bookName);
                        intent.putExtra("chapter_ids", chapterId);
                        intent.putExtra("verse_positions", versePosition);
                        intent.putExtra("verse_texts", verseText);
                        intent.putExtra("positions", position);
                        intent.putExtra("total_chapters", totalChapters);
                        context.startActivity(intent);
                        Log.d("BookmarksActivity",
                                "Navigating to VerseActivity with: bookName=" + bookName + ", chapterId=" + chapterId
                                + ", versePosition=" + versePosition + ", verseText=" + verseText);
                    }
                }
                break;
            default:
                ReadingListAdapter readingListAdapter = (ReadingListAdapter) target;
                ReadingListAdapter.ReadingViewHolder readingViewHolder = (ReadingListAdapter.ReadingViewHolder) extra;

                // The adapter's context must be the reading main activity, or this cast throws
                // ClassCastException.
                ReadingMainActivity mainActivity = (ReadingMainActivity) readingListAdapter.context;

                final ImageView togglePlayPause = readingViewHolder.togglePlayPause;
                Objects.requireNonNull(mainActivity);

                if (togglePlayPause.getDrawable() != null)
                {
                    // The image drawable is removed on every tap, before the null-player check
                    // below, so after a toggle the button's look comes only from its background.
                    togglePlayPause.setImageDrawable(null); // Clear drawable
                }

                try
                {
                    MediaPlayer mediaPlayer = mainActivity.mediaPlayer;
                    if (mediaPlayer == null)
                    {
                        Log.e("MainActivity", "MediaPlayer is null when trying to play/pause.");
                        return;
                    }

                    // The branch follows the activity's isPlaying flag rather than the player's
                    // own state; the pause branch checks mediaPlayer.isPlaying() again before
                    // pausing.
                    if (mainActivity.isPlaying)
                    {
                        // Clear button animation; the rotation started on play is a property
                        // animator kept in the button's tag, which clearAnimation does not stop.
                        togglePlayPause.clearAnimation();
                        if (togglePlayPause.getTag() instanceof ObjectAnimator) {
                            ((ObjectAnimator) togglePlayPause.getTag()).cancel();
                        }

                        try
                        {
                            if (mainActivity.mediaPlayer != null && mainActivity.mediaPlayer.isPlaying())
                            {
                                mainActivity.mediaPlayer.pause();
                                mainActivity.isPlaying = false;
                            }
                        }
                        catch (IllegalStateException e)
                        {
                            Log.e("MainActivity", "Error pausing audio: " + e.getMessage());
                        }

                        // Set button icon and color
                        togglePlayPause.setBackgroundResource(R.drawable.treble);
                        int whiteColor = Color.parseColor("#ffffff");
                        // SRC_IN paints every non-transparent pixel of the background white and
                        // keeps only the drawable's shape; both branches set this same background
                        // and tint, so on screen play and pause differ only by the rotation.
                        togglePlayPause.getBackground().setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);

                        // The flag is cleared even when the player was not actually playing or
                        // pause threw, which leaves it false for the next tap.
                        mainActivity.isPlaying = false;
                    }
                    else
                    {
                        // Play audio logic
                        try
                        {
                            // The flag is set only once start succeeds, so a failed start is
                            // retried on the next tap.
                            mainActivity.mediaPlayer.start();
                            mainActivity.isPlaying = true; // Set state to playing
                        }
                        catch (IllegalStateException e)
                        {
                            Log.e("MainActivity", "Error playing audio: " + e.getMessage());
                        }

                        // Set button icon and color
                        togglePlayPause.setBackgroundResource(R.drawable.treble);
                        int whiteColor = Color.parseColor("#ffffff");
                        togglePlayPause.getBackground().setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);

                        // Add animation to the button when playing
                        if (mainActivity.isPlaying) {
                            // Reached only after start succeeded; each such tap builds a new
                            // animator and stores it in the tag, replacing the reference to any
                            // earlier one.
                            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(togglePlayPause, View.ROTATION, 0f, 360f);
                            rotationAnimator.setDuration(2000); // Duration of one full rotation
                            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // Infinite rotation
                            rotationAnimator.setInterpolator(null); // Linear interpolator for smooth rotation
                            rotationAnimator.start(); // Start the animation
                            togglePlayPause.setTag(rotationAnimator);
                        }
                    }
                }
                catch (IllegalStateException e)
                {
                    // Catches only an IllegalStateException that escapes the inner handlers; other
                    // exception types still propagate out of onClick.
                    Log.e("MainActivity", "Error toggling play/pause: " + e.getMessage());
                }
                break;
        }
    }
}
