/*
 * Robolectric tests for the quiz games. They cover BibleGamesActivity fill-in-the-blank rounds,
 * the GameDetailsActivity typed quiz with hints, and the FiftyMainActivity multiple-choice quiz
 * feeding ResultFiftyMainActivity. They also cover the BibleLetterGamesActivity scramble game and
 * the levels built by VerseCatalog. Many checks read or set activity fields directly rather than
 * only clicking. Interstitial ad behaviour is steered by the static InterstitialAd.failNextLoad
 * flag and by idling the main looper so queued ad callbacks run.
 */
package com.smart.wise.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.quiz.LevelData;
import app.quiz.QuestionItem;
import app.verses.VerseCatalog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.wise.R;

import games.Verse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizGamesTest {

    /**
     * Runs every task queued on the main looper, where posted UI updates and the ad callbacks
     * these tests wait for are delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fillBlankMarksTheRightChoiceAndNextLoadsAnotherVerse() {
        // Without a loaded ad the feedback must stay up until Next.
        InterstitialAd.failNextLoad = true;
        BibleGamesActivity activity = Robolectric.buildActivity(BibleGamesActivity.class).setup().get();
        // first is kept only by reference, so the later assertNotSame proves a new Verse object
        // was loaded, not that its words differ.
        Verse first = activity.currentVerse;
        // The blank in the shown verse is a run of nine underscores.
        assertTrue(activity.verseTextView.getText().toString().contains("_________"));
        Button right = null;
        // Scans all four buttons for the exact answer text; if none matches, right stays null and
        // the assertion below reports it.
        for (Button b : new Button[]{activity.choiceButton1, activity.choiceButton2, activity.choiceButton3, activity.choiceButton4}) {
            if (b.getText().toString().equals(first.answer)) right = b;
        }
        assertNotNull("the answer is among the four choices", right);

        right.performClick();
        idle();
        // Feedback replaces the verse text in the same view rather than appearing elsewhere.
        assertEquals("Correct!", activity.verseTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.nextVerseButton.getVisibility());

        activity.nextVerseButton.performClick();
        assertNotSame(first, activity.currentVerse);
        // roundActive is true again once Next has loaded a verse, so the new verse accepts
        // answers.
        assertTrue(activity.roundActive);

        // The ad loaded meanwhile: a wrong answer shows it, and the spent ad is replaced.
        idle();
        // By this idle a later load has succeeded, so adLoaded is true even though the first load
        // failed.
        assertTrue(activity.adLoaded);
        InterstitialAd shown = activity.interstitialAd;
        // Picks whichever of the first two buttons does not hold the answer; this works as long as
        // those two labels differ.
        Button wrong = activity.choiceButton1.getText().toString().equals(activity.currentVerse.answer) ? activity.choiceButton2 : activity.choiceButton1;
        wrong.performClick();
        assertEquals("Incorrect!", activity.verseTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.nextVerseButton.getVisibility());
        idle();
        // A different InterstitialAd reference after idling shows the spent ad was replaced rather
        // than kept.
        assertNotSame(shown, activity.interstitialAd);
    }

    @Test
    public void everyVerseShowsItsAnswerAmongTheFourChoices() {
        BibleGamesActivity activity = Robolectric.buildActivity(BibleGamesActivity.class).setup().get();
        // Plays through the whole verse pool without answering. Clearing currentVerse before
        // loadNewVerse stands for a finished round, and the loop ends once loadNewVerse leaves
        // currentVerse null.
        while (activity.currentVerse != null) {
            // Pipes around every label make the check match whole choices. For example, an answer
            // "love" does not pass because a choice reads "beloved".
            String shown = "|" + activity.choiceButton1.getText() + "|" + activity.choiceButton2.getText()
                    + "|" + activity.choiceButton3.getText() + "|" + activity.choiceButton4.getText() + "|";
            // The joined choices are the failure message, so a failing verse shows what was
            // offered.
            assertTrue(shown, shown.contains("|" + activity.currentVerse.answer + "|"));
            activity.currentVerse = null;
            activity.loadNewVerse();
        }
        // Running out of verses puts this game-over message in the verse view.
        assertEquals("Game Over! No more verses.", activity.verseTextView.getText().toString());
    }

    @Test
    public void typedQuizChecksAnswerGivesHintAndBackShowsTheAdThenCloses() {
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class).setup().get();
        // Idling lets queued setup work finish before the first question is read.
        idle();
        QuestionItem q = activity.questions.get(0);
        assertEquals(q.text, activity.questionTextView.getText().toString());

        activity.hintButton.performClick();
        assertEquals("Hint: " + q.hintText, activity.questionHintView.getText().toString());
        // The answer is typed in lower case, so the check must ignore case.
        activity.answerInput.setText(q.answer.toLowerCase());
        activity.submitButton.performClick();
        // A right answer moves currentIndex from 0 to 1, and Next moves on again to index 2 and
        // clears the hint line.
        assertEquals(1, activity.currentIndex);
        activity.nextButton.performClick();
        assertEquals(activity.questions.get(2).text, activity.questionTextView.getText().toString());
        assertEquals("", activity.questionHintView.getText().toString());

        // The first back shows the loaded ad, the next one closes the screen.
        assertNotNull(activity.mInterstitialAd);
        // While an ad is held, the first back shows it and leaves the screen open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiftyQuizScoresAndResultListsTheWrongAnswers() {
        FiftyMainActivity quiz = Robolectric.buildActivity(FiftyMainActivity.class).setup().get();
        Button[] buttons = {quiz.choice1Button, quiz.choice2Button, quiz.choice3Button, quiz.choice4Button};
        // Each question gets exactly one click: the condition holds for a button showing the
        // answer, except when i == 0, where it holds for the first button that does not. For
        // example, if question 0's answer sits on button 3, button 1 is clicked. The last click
        // starts the result screen.
        for (int i = 0; i < FiftyMainActivity.QUESTIONS.length; i++) {
            String answer = FiftyMainActivity.QUESTIONS[i][1];
            for (Button b : buttons) {
                // The first question is answered wrongly, the rest rightly.
                if (b.getText().toString().equals(answer) != (i == 0)) {
                    b.performClick();
                    break;
                }
            }
        }
        Intent result = shadowOf(quiz).getNextStartedActivity();
        // Scores travel as strings; 49 right plus 1 wrong means QUESTIONS holds 50 rows.
        assertEquals("49", result.getStringExtra("correctScore"));
        assertEquals("1", result.getStringExtra("wrongScore"));
        // questionsArray begins with the text of the question answered wrongly.
        assertEquals(FiftyMainActivity.QUESTIONS[0][0], result.getStringArrayExtra("questionsArray")[0]);

        ResultFiftyMainActivity screen = Robolectric.buildActivity(ResultFiftyMainActivity.class, result).setup().get();
        // 49 of 50 right is 98, shown with a space before the percent sign.
        assertEquals("Final Score: 98 %", ((TextView) screen.findViewById(R.id.total)).getText().toString());
        // The result list has one row, matching the single wrong answer.
        assertEquals(1, ((ListView) screen.findViewById(R.id.listView)).getAdapter().getCount());
        screen.findViewById(R.id.playAgain).performClick();
        // Play again starts a fresh FiftyMainActivity, and exit finishes the result screen.
        assertEquals(FiftyMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.exitNow).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void letterGameScoresGuessesAndShowsTheAdAfterThreeWords() {
        BibleLetterGamesActivity game = Robolectric.buildActivity(BibleLetterGamesActivity.class).setup().get();
        idle();
        // "WRONG" must not be the first word, or this guess would score.
        game.guessEditText.setText("WRONG");
        game.checkButton.performClick();
        assertEquals("Incorrect. Try again.", game.feedbackView.getText().toString());

        // Each pass types the word at wordIndex in lower case. A right guess moves wordIndex on,
        // so three passes solve three different words.
        for (int i = 0; i < 3; i++) {
            String word = game.words.get(game.wordIndex);
            // The scrambled view holds exactly as many characters as the word.
            assertEquals(word.length(), game.scrambledView.getText().length());
            game.guessEditText.setText(word.toLowerCase());
            game.checkButton.performClick();
        }
        assertEquals(3, game.score);
        assertEquals("Score: 3", game.scoreView.getText().toString());
        // After three solved words pendingAdCount is back at zero, and a fourth scrambled word is
        // already shown.
        assertEquals(0, game.pendingAdCount);
        assertFalse(game.scrambledView.getText().toString().isEmpty());
    }

    @Test
    public void catalogueHasTenFullLevels() {
        List<LevelData> levels = VerseCatalog.buildVerseGroups();
        // Ten levels of ten questions each, so the catalogue holds 100 questions.
        assertEquals(10, levels.size());
        for (LevelData level : levels) {
            assertEquals(10, level.questions.size());
            // The pattern accepts an optional book number 1 to 3, one capitalised word, then
            // chapter:verse with an optional range. "John 3:16" and "1 Corinthians 13:4-7" pass; a
            // multi-word book name would not.
            for (QuestionItem q : level.questions) {
                // Each answer names its book, chapter and verse, as the player types it.
                assertTrue(q.answer, q.answer.matches("([1-3] )?[A-Z][a-z]+ \\d+:\\d+(-\\d+)?"));
            }
        }
    }
}
