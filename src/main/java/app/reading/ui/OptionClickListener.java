/*
 * Dialog item listener shared by two dialogs, with mode choosing the branch and three untyped
 * slots whose meaning depends on it. In mode 0 owner, first and second are the ReadingListAdapter,
 * the Reading and the view holder, and the picked position selects what the adapter speaks. Any
 * other mode treats them as the music player activity, a file string and a title string, and
 * starts that song. Callers must pass matching types, since each branch casts without checks and a
 * mismatch throws ClassCastException.
 */
package app.reading.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.smart.wise.song.MusicPlayerActivity;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;

    public final Object first;

    public final Object second;

    public @Override
    void onClick(DialogInterface dialog, int option) {
        switch (mode) {
            case 0 -> {
                var adapter = (ReadingListAdapter) owner;
                var model = (Reading) first;
                var holder = (ReadingListAdapter.ReadingViewHolder) second;
                // A null reading only logs; the dialog is still dismissed after the switch.
                if (model == null) {
                    Log.e("ReadingModel", "Model is null, cannot read aloud.");
                } else {
                    switch (option) {
                        case 0 -> // Read Gospel
                                adapter.speak(model.gospel);
                        case 1 -> // Read First Reading
                                adapter.speak(model.firstReading);
                        case 2 -> // Read Responsorial Psalm
                                adapter.speak(model.responsorialPsalm);
                        // Sections are joined in order first reading, psalm, second reading,
                        // alleluia, gospel, skipping nulls and adding no separator, so texts "A."
                        // and "B." are spoken as "A.B.".
                        case 3 -> {
                            // Read All
                            StringBuilder fullTextBuilder = new StringBuilder();

                            if (model.firstReading != null) {
                                fullTextBuilder.append(model.firstReading);
                            }
                            if (model.responsorialPsalm != null) {
                                fullTextBuilder.append(model.responsorialPsalm);
                            }
                            // The second reading is only read when the view shows one
                            if (!"No Reading".equals(holder.secondReading.getText().toString())) {
                                if (model.secondReading != null) {
                                    fullTextBuilder.append(model.secondReading);
                                }
                            }
                            if (model.alleluia != null) {
                                fullTextBuilder.append(model.alleluia);
                            }
                            if (model.gospel != null) {
                                fullTextBuilder.append(model.gospel);
                            }
                            String fullText = fullTextBuilder.toString();
                            adapter.speak(fullText);
                        }
                        case 4 -> {
                            // Stop Reading
                            if (adapter.tts != null) {
                                adapter.tts.stop();
                            }
                        }
                        case 5 -> // Read Reflections
                                adapter.speak(model.reflections);
                        // A position outside 0 to 5 is only logged.
                        default -> Log.e("ReadingRecyclerView", "Unexpected read aloud option: " + option);
                    }
                }
                // Every mode 0 choice closes the menu, including Stop and the null reading case.
                dialog.dismiss();
            }
            default -> {
                var playerActivity = (MusicPlayerActivity) owner;
                var file = (String) first;
                var title = (String) second;
                playerActivity.handleSongPlaying(file, title);
            }
        }
    }
    
    public OptionClickListener(Object owner, Object first, Object second, int mode) {
        this.mode = mode;this.owner = owner;this.first = first;this.second = second;
    }
}
