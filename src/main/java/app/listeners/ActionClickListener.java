/*
 * Routes a view click to one of several behaviours, chosen by the action code given at
 * construction, and runs it against a target object cast to the type that behaviour expects. The
 * behaviours are toggling password masking on a holder, showing a dimmed pop-up with five buttons,
 * opening the highlight list, saving a note as an insert or an update, submitting the third answer
 * button in a game round, and showing a quiz hint. Each instance is built once with its target and
 * code. Nothing is checked until the click, so a target of the wrong type fails there.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.smart.wise.BibleHighlightListActivity;
import com.smart.wise.HomeActivity;
import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.R;
import com.smart.wise.notes.note.EditNoteActivity;
import com.smart.wise.quiz.BibleGamesActivity;
import com.smart.wise.quiz.GameDetailsActivity;

import app.quiz.QuestionItem;
import app.listeners2.HomeButtonAnimator;
import app.listeners2.IncreaseFontClickListener;
import app.actions.ButtonClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Held as Object and cast inside each case, so a target that doesn't match the type its case
     * expects throws ClassCastException on click.
     */
    public final Object target;
    /**
     * Codes 0 to 4 pick explicit cases. Any other value, negative ones included, falls to the hint
     * case and is treated as a GameDetailsActivity.
     */
    public final int actionId;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                // With no password view attached, the click does nothing, not even a refresh of
                // the holder.
                if (((PasswordToggleHolder) target).passwordView != null) {
                    /* getSelectionEnd BEFORE transformation change to preserve cursor position */
                    int selectionEnd = ((PasswordToggleHolder) target).passwordView.getSelectionEnd();
                    // The variable is true when a PasswordTransformationMethod is installed, which
                    // means the text is masked. The branch below therefore unmasks it in that
                    // state.
                    boolean isPasswordVisible =
                            ((PasswordToggleHolder) target).passwordView != null
                                    && ((PasswordToggleHolder) target).passwordView.getTransformationMethod()
                                    instanceof PasswordTransformationMethod;
                    if (isPasswordVisible) {
                        /* Password currently hidden → show it */
                        ((PasswordToggleHolder) target).passwordView.setTransformationMethod(null);
                    } else {
                        /* Password currently shown → hide it */
                        ((PasswordToggleHolder) target).passwordView.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                    /* Restore cursor to same position */
                    if (selectionEnd >= 0)
                        ((PasswordToggleHolder) target).passwordView.setSelection(selectionEnd);
                    /* Let the holder react to the new state */
                    ((PasswordToggleHolder) target).refreshPasswordState();
                }
                break;
            }
            case 1: {
                HomeActivity activity = (HomeActivity) target;
                // A new dialog is built on every click. Nothing here keeps a reference to it, so
                // only the dialog's own cancel handling dismisses it.
                Dialog shareAppDialog = new Dialog(activity, R.style.NewDialog);
                shareAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The transparent window background lets the layout draw its own shape instead of
                // the default dialog frame.
                shareAppDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                shareAppDialog.setContentView(R.layout.call_out_ball);
                shareAppDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // The attributes are read, changed and written back because changing dimAmount
                // alone does not reach the window. 0.8 darkens the screen behind to 80 percent,
                // where 0 means no dimming and 1 means fully black.
                WindowManager.LayoutParams lp = shareAppDialog.getWindow().getAttributes();
                lp.dimAmount = 0.8f;
                shareAppDialog.getWindow().setAttributes(lp);
                shareAppDialog.setCancelable(true);
                shareAppDialog.setCanceledOnTouchOutside(true);
                // findViewById returns null if the layout lacks an id, and the setOnClickListener
                // calls below would then throw.
                Button button_new_testament = shareAppDialog.findViewById(R.id.newTestament);
                Button button_old_testament = shareAppDialog.findViewById(R.id.oldTestament);
                Button button_rate_my_app = shareAppDialog.findViewById(R.id.rateMyApp);
                Button button_share_my_app = shareAppDialog.findViewById(R.id.shareMyApp);
                Button button_daily_prayers = shareAppDialog.findViewById(R.id.dailyPrayers);
                button_new_testament.setOnClickListener(new IncreaseFontClickListener(activity, 0));
                button_old_testament.setOnClickListener(button -> activity.openActivity(com.smart.wise.bible.BookActivity.class));
                button_rate_my_app.setOnClickListener(new DatePickerListener(activity, 1));
                button_share_my_app.setOnClickListener(new ButtonClickListener(activity, 1));
                button_daily_prayers.setOnClickListener(new ChapterClickListener(activity, 1));
                // The animator gets all five buttons and runs when the dialog appears, so it must
                // be registered before show() is called.
                shareAppDialog.setOnShowListener(new HomeButtonAnimator(activity, button_new_testament, button_old_testament, button_rate_my_app, button_share_my_app, button_daily_prayers));
                shareAppDialog.setCancelable(true);
                shareAppDialog.show();
            }
            break;
            case 2: {
                ((LandingBibleMainActivity) target).openActivity(BibleHighlightListActivity.class);
                break;
            }
            case 3: {
                EditNoteActivity activity = (EditNoteActivity) target;
                /* Get the current title & content from EditText views */
                String title = activity.titleEdit.getText().toString();
                String content = activity.contentEdit.getText().toString();
                // A noteId of -1 means no existing row, so a new note is inserted. Any other value
                // targets the row with that id.
                if (activity.noteId == -1) {
                    /* ── INSERT: no ID passed from intent ──────────────────── */
                    SQLiteDatabase db = activity.noteDatabase.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // The date is built in the default locale with a two-digit day and month and a
                    // four-digit year. It is only written on insert.
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    String date = format.format(new Date());
                    values.put("title", title);
                    values.put("content", content);
                    values.put("date", date);
                    // The insert result is ignored, so a failed insert still reports success
                    // below. The database is closed after each write.
                    db.insert("notes", null, values);
                    db.close();
                } else {
                    /* ── UPDATE: ID found → overwrite that row ─────────────── */
                    SQLiteDatabase db = activity.noteDatabase.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    /* Update title and content — keep the original date */
                    values.put("title", title);
                    values.put("content", content);
                    // Only title and content go into the values, so the row's stored date stays
                    // unchanged. If no row matches the id, nothing changes and the result is still
                    // RESULT_OK.
                    db.update(
                            "notes",   /* table  */
                            values,                   /* new data */
                            "id = ?",        /* WHERE clause */
                            new String[]{String.valueOf(activity.noteId)} /* which row */
                    );
                    db.close();
                }
                /* Report success, then close the editor and go back */
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            case 4: {
                BibleGamesActivity activity = (BibleGamesActivity) target;
                // Clicks while no round is active are ignored. The answer passes both the button's
                // text and the button itself so checkAnswer can judge the choice and mark that
                // button.
                if (activity.roundActive)
                    activity.checkAnswer(activity.choiceButton3.getText().toString(), activity.choiceButton3);
                break;
            }
            default: {
                GameDetailsActivity activity = (GameDetailsActivity) target;
                String hintMessage;
                // An index equal to the list size means every question has been passed. With three
                // questions, index 3 takes the "no more hints" branch.
                if (activity.currentIndex < activity.questions.size()) {
                    QuestionItem currentQuestion = activity.questions.get(activity.currentIndex);
                    if (currentQuestion != null) {
                        hintMessage = "Hint: " + currentQuestion.hintText;
                        // A present hint is shown inline, with "Hint: " before the question's
                        // hintText. The return skips the toast below.
                        activity.questionHintView.setText(hintMessage);
                        return;
                    } else {
                        hintMessage = "No hint available for this question.";
                    }
                } else {
                    hintMessage = "No more hints available. Please finish the questions.";
                }
                // The toast is only reached by the two fallback messages, a null question or an
                // index past the end.
                Toast.makeText(activity, hintMessage, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
