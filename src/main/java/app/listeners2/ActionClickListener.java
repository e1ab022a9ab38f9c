/*
 * Routes clicks from several screens through one listener. The action code given at construction
 * picks a branch, and each branch casts target to the type it expects. The branches open a book
 * screen, close a bottom sheet, step a verse screen back one chapter, open a plan topic, start a
 * quiz round, open the store listing for this app, or save a reflection to the database. Both
 * fields are final, so one instance always performs the same branch on every click.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.reading.ui.ReadingListAdapter;

import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.bible.VerseActivity;
import com.smart.wise.bible_njb.BookActivity;
import com.smart.wise.plan.BaseActivity;
import com.smart.wise.quiz.BibleGamesActivity;
import com.smart.wise.readings.ReflectionActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 to 5 pick the matching case, and any other value falls through to the
     * reflection-save branch.
     */
    public final int action;

    /**
     * Held as Object and cast inside each branch; a target of the wrong type for the action throws
     * ClassCastException when clicked.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                LandingBibleMainActivity landingActivity = (LandingBibleMainActivity) target;
                landingActivity.startActivity(new Intent(landingActivity, BookActivity.class));
                break;
            case 1:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                dialog.dismiss();
                dialog.setCancelable(true);
                break;
            case 2:
                VerseActivity verseActivity = (VerseActivity) target;
                String titleStr = verseActivity.getTitle().toString();
                // Strips the "<bookName> Chapter " prefix so only the number remains. For example,
                // bookName Genesis and title "Genesis Chapter 3" leave "3". A title in any other
                // form makes parseInt throw.
                String chapterNumber = titleStr.replace(verseActivity.bookName + " Chapter ", "");
                int currentChapter = Integer.parseInt(chapterNumber);
                // On chapter 1 the click does nothing, not even the toast below; the toast is
                // reached only when the title shows a later chapter while verseIndex is already 0.
                if (currentChapter != 1) {
                    if (verseActivity.verseIndex > 0) {
                        // verseIndex is lowered before loadInBackground and refreshVerses run, so
                        // both see the earlier position.
                        verseActivity.verseIndex -= 1;
                        verseActivity.loadInBackground();
                        verseActivity.refreshVerses();
                    } else {
                        Toast.makeText(verseActivity, "You are at the first chapter of this book", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3:
                BaseActivity planActivity = (BaseActivity) target;
                planActivity.openTopic("faith");
                break;
            case 4:
                BibleGamesActivity gamesActivity = (BibleGamesActivity) target;
                // Clicks while a round is running are ignored, so a new game cannot start over one
                // in progress.
                if (!gamesActivity.roundActive) {
                    gamesActivity.startNewGame();
                }
                break;
            case 5:
                ReadingListAdapter adapter = (ReadingListAdapter) target;
                try {
                    Uri marketUri = Uri.parse("market://details?id=" + adapter.context.getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    // resolveActivity returns null when no installed app handles market links;
                    // then only a log line is written and nothing opens.
                    if (marketIntent.resolveActivity(adapter.context.getPackageManager()) != null) {
                        adapter.context.startActivity(marketIntent);
                    } else {
                        Log.e("Rate App", "Cannot open Play Store");
                    }
                } catch (SecurityException e) {
                    Log.e("Rate App", "SecurityException: " + e.getMessage());
                } catch (IllegalStateException e) {
                    Log.e("Rate App", "IllegalStateException: " + e.getMessage());
                } catch (Exception e) {
                    Log.e("Rate App", "An unexpected error occurred: " + e.getMessage());
                }
                break;
            default:
                // Reached for every action value other than 0 to 5.
                ReflectionActivity reflectionActivity = (ReflectionActivity) target;
                Log.d("ReflectionActivity", "Save button clicked");
                String reflectionTextSave = reflectionActivity.reflectionInput.getText().toString().trim();
                String gospelTextSave = reflectionActivity.gospelTextInput.getText().toString().trim();

                // trim runs first, so input of only spaces counts as empty; the gospel text is not
                // checked and may be saved empty.
                if (reflectionTextSave.isEmpty()) {
                    Toast.makeText(reflectionActivity, "Reflection cannot be empty", Toast.LENGTH_SHORT).show();
                    Log.w("ReflectionActivity", "Save clicked, but reflection text is empty.");
                    break; // Don't save empty reflections
                }

                // Gospel text comes first, then a blank line, then the reflection; an empty gospel
                // leaves the saved text starting with two newlines.
                String fullTextToSave = gospelTextSave + "\n\n" + reflectionTextSave;

                // Generate a random color for the new reflection
                int tempColor = (int) (Math.random() * 1.6777215E07);
                // Math.random() is below 1, so the product is below 16777215 and the cast gives 0
                // to 16777214. %06X pads to six hex digits, so 255 becomes #0000FF.
                String randomColorHex = String.format("#%06X", tempColor & 0xFFFFFF);

                try {
                    // If the insert throws, the reload and the field clear are skipped and the
                    // user sees the exception message in a toast instead.
                    reflectionActivity.database.addReflection(reflectionActivity.readingId, fullTextToSave, randomColorHex);
                    Log.d("ReflectionActivity", "Reflection added to database for reading ID: " + reflectionActivity.readingId);

                    // Reload the entire list to show the new item
                    reflectionActivity.loadReflections();

                    // Clear the input field after successful save
                    reflectionActivity.reflectionInput.setText("");
                    Toast.makeText(reflectionActivity, "Reflection added", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    // Catch other potential errors during DB interaction
                    Log.e("ReflectionActivity", "Error adding reflection to database", e);
                    Toast.makeText(reflectionActivity, "Error adding reflection: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Arguments come in target-then-action order, the reverse of the field order.
     */
    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
