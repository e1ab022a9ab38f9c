/*
 * Runs a fill-in-the-blank verse quiz with a 15-second countdown per round and interstitial ads
 * between rounds. onCreate wires four choice buttons and a Next button to click listeners, starts
 * the ads SDK, fills the verse list and calls startNewGame. Each round, loadNewVerse removes a
 * random verse, shows its blanked text and four shuffled choices, and restarts the timer.
 * checkAnswer scores a choice and the timer's onFinish handles a timeout; both lock the choices,
 * show which choice was right and reveal Next. When the list is empty, loadNewVerse shows a
 * game-over message instead.
 */
package com.smart.wise.quiz;

import games.AdsInitListener;
import games.Verse;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.wise.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import app.listeners.ActionClickListener;

import app.listeners2.ColorPickerClickListener;
import app.listeners2.ViewActionListener;

import app.bible.ui.ViewClickListener;

public class BibleGamesActivity extends AppCompatActivity {

    public TextView verseTextView, timerTextView;
    public Button choiceButton1, choiceButton2, choiceButton3, choiceButton4, nextVerseButton;
    /**
     * The Verse objects; each verse is removed once it is asked, so the list shrinks to
     * empty and the game ends.
     */
    public ArrayList<Verse> verses;
    /**
     * One generator serves both the verse pick and the swap that keeps the answer on a visible
     * button.
     */
    public Random random = new Random();
    /**
     * The verse of the current round, set in loadNewVerse and read by checkAnswer and
     * highlightCorrectAnswer after it has left the verses list.
     */
    public Verse currentVerse;
    /**
     * Set by a successful load and cleared by a failed one; checkAnswer shows it only while
     * adLoaded is also true.
     */
    public InterstitialAd interstitialAd;
    public boolean adLoaded = false;    // Track Ad Loaded State
    /**
     * At most one countdown exists at a time: startTimer cancels the previous one before creating
     * another, and cancelTimer sets this back to null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set true by startNewGame and false once a round ends by an answer or a timeout; loadNewVerse
     * does not set it.
     */
    public boolean roundActive = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible_games);

        verseTextView = findViewById(R.id.verseTextView);
        timerTextView = findViewById(R.id.timerTextView);
        choiceButton1 = findViewById(R.id.choiceButton1);
        choiceButton2 = findViewById(R.id.choiceButton2);
        choiceButton3 = findViewById(R.id.choiceButton3);
        choiceButton4 = findViewById(R.id.choiceButton4);
        nextVerseButton = findViewById(R.id.nextVerseButton);

        // Next stays hidden until a round ends.
        nextVerseButton.setVisibility(View.GONE);

        choiceButton1.setOnClickListener(new ColorPickerClickListener(this, 2));
        choiceButton2.setOnClickListener(new ViewActionListener(this, 6));
        choiceButton3.setOnClickListener(new ActionClickListener(this, 4));
        choiceButton4.setOnClickListener(new ViewClickListener(this, 1));
        // Fully qualified because the app.listeners ActionClickListener is already imported for
        // choiceButton3.
        nextVerseButton.setOnClickListener(new app.listeners2.ActionClickListener(this, 4));

        // Initialize AdMob
        MobileAds.initialize(this, new AdsInitListener(this));

        verses = new ArrayList<>();
        verses.clear();

        // Each Verse takes the text with a four-underscore blank, the answer, and four other
        // options that loadNewVerse mixes in with the answer.
        verses.add(new Verse(
                "For God so loved the ____, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.",
                "world",
                new String[]{"people", "church", "earth", "universe"}
        ));
        verses.add(new Verse(
                "In the beginning was the ____, and the Word was with God, and the Word was God.",
                "Word",
                new String[]{"Spirit", "Light", "Love", "Thought"}
        ));
        verses.add(new Verse(
                "I can do all things through ____ which strengtheneth me.",
                "Christ",
                new String[]{"God", "strength", "Hope", "Faith"}
        ));
        verses.add(new Verse(
                "The Lord is my ____, I shall not want.",
                "shepherd",
                new String[]{"king", "rock", "light", "guide"}
        ));
        verses.add(new Verse(
                "But the fruit of the Spirit is love, joy, peace, ____.",
                "longsuffering",
                new String[]{"wisdom", "patience", "faithfulness", "kindness"}
        ));
        verses.add(new Verse(
                "Blessed are the meek: for they shall inherit the ____. ",
                "earth",
                new String[]{"heavens", "promises", "kingdom", "land"}
        ));
        verses.add(new Verse(
                "The ____ will guide you into all truth.",
                "Spirit",
                new String[]{"Angel", "Wisdom", "Light", "Voice"}
        ));
        verses.add(new Verse(
                "Trust in the Lord with all thine ____, and lean not unto thine own understanding.",
                "heart",
                new String[]{"mind", "soul", "strength", "will"}
        ));
        verses.add(new Verse(
                "Be strong and of a good ____; be not afraid, neither be thou dismayed: for the Lord thy God is with thee whithersoever thou goest.",
                "courage",
                new String[]{"heart", "spirit", "mind", "faith"}
        ));
        verses.add(new Verse(
                "And we know that all things work together for ____ to them that love God, to them who are the called according to his purpose.",
                "good",
                new String[]{"righteousness", "truth", "life", "glory"}
        ));
        verses.add(new Verse(
                "If God be for us, who can be ____?",
                "against us",
                new String[]{"with us", "for us", "beside us", "over us"}
        ));
        verses.add(new Verse(
                "And God said, Let there be ____: and there was light.",
                "light",
                new String[]{"life", "water", "dawn", "darkness"}
        ));
        verses.add(new Verse(
                "For where your treasure is, there will your ____ be also.",
                "heart",
                new String[]{"mind", "soul", "spirit", "thoughts"}
        ));
        verses.add(new Verse(
                "Thou shalt love thy neighbour as thy ____.",
                "self",
                new String[]{"father", "friend", "brother", "enemy"}
        ));
        verses.add(new Verse(
                "The ____ of the Lord is a strong tower: the righteous runneth into it, and is safe.",
                "name",
                new String[]{"Word", "shelter", "commandment", "grace"}
        ));
        verses.add(new Verse(
                "And it shall come to pass, that whosoever shall call on the name of the ____ shall be saved.",
                "Lord",
                new String[]{"master", "God", "Christ", "Savior"}
        ));
        verses.add(new Verse(
                "He that is in you is greater than he that is in the ____.",
                "world",
                new String[]{"flesh", "spirit", "sin", "darkness"}
        ));
        verses.add(new Verse(
                "And the peace of God, which passeth all understanding, shall keep your hearts and ____ through Christ Jesus.",
                "minds",
                new String[]{"thoughts", "spirits", "strengths", "souls"}
        ));
        verses.add(new Verse(
                "This is the day which the Lord hath made; we will rejoice and be ____ in it.",
                "glad",
                new String[]{"happy", "joyful", "thankful", "blessed"}
        ));

        // This must come after the list is filled, since startNewGame shows No verses available.
        // when the list is empty.
        startNewGame();

        getWindow().setStatusBarColor(Color.parseColor("#000000"));
    }

    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load callback is an anonymous subclass of BibleGamesAdListener built with this
        // activity, and the overrides below write this activity's ad fields.
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), adRequest, new BibleGamesAdListener(this) {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                adLoaded = true;
                // Here this is the anonymous load listener, not the activity, so the content
                // callback is handed the listener object.
                interstitialAd.setFullScreenContentCallback(new BibleGamesAdCallback(this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing both fields makes the next checkAnswer start a fresh load instead of
                // trying to show an ad.
                interstitialAd = null;
                adLoaded = false;
                Log.e("AdMob", "Failed to load ad: " + loadAdError.getMessage());
            }
        });
    }

    /** Load callback of the interstitial; BibleGamesAdCallback reaches the game through it. */
    public static class BibleGamesAdListener extends InterstitialAdLoadCallback {
        public final BibleGamesActivity activity;

        public BibleGamesAdListener(BibleGamesActivity activity) {
            this.activity = activity;
        }
    }

    public final void loadNewVerse() {
        Log.d("BibleGame", "loadNewVerse called");
        try {
            // Reached when the last verse was used in an earlier round, for example after all
            // nineteen have been asked.
            if (verses == null || verses.isEmpty()) {
                verseTextView.setText("Game Over! No more verses.");
                disableChoices();
                nextVerseButton.setVisibility(View.GONE);
                cancelTimer();
                timerTextView.setVisibility(View.GONE);
                return;
            }
            // Choices are re-enabled here because checkAnswer and the timer both disable them at
            // the end of a round.
            enableChoices();

            // nextInt(size) gives 0 to size-1; with 19 verses left the index is 0 to 18, and
            // removing that entry means no verse is asked twice in one game.
            int index = random.nextInt(verses.size());
            currentVerse = verses.get(index);
            verses.remove(index);

            // The four-underscore blank becomes nine underscores on screen; replace returns a new
            // string, so the stored verse text is unchanged.
            String verseText = currentVerse.question.replace("____", "_________");
            verseTextView.setText(verseText);

            // Combine all choices (answer + options)
            ArrayList<String> allChoices = new ArrayList<>();
            // The answer plus its options make the list of choices. Only the first four after
            // shuffling are shown, so with four options one of the five is left out; the answer
            // is kept among the four.
            allChoices.add(currentVerse.answer);
            // Both branches append the four options after the answer, giving five strings: the
            // answer first, then the options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                allChoices.addAll(Arrays.asList(currentVerse.options));
            } else {
                Collections.addAll(allChoices, currentVerse.options);
            }

            // Shuffle the choices
            Collections.shuffle(allChoices);
            // Example: if shuffling leaves the answer at index 4, it is swapped with a random
            // index from 0 to 3, say 2, and the option that was at 2 moves to 4 and is not shown.
            if (allChoices.indexOf(currentVerse.answer) > 3) Collections.swap(allChoices, allChoices.indexOf(currentVerse.answer), random.nextInt(4));

            // Assign to buttons
            choiceButton1.setText(allChoices.get(0));
            choiceButton2.setText(allChoices.get(1));
            choiceButton3.setText(allChoices.get(2));
            choiceButton4.setText(allChoices.get(3));

            // Clears the green and red from the previous round.
            resetChoiceColors();

            nextVerseButton.setVisibility(View.GONE);

            // Replaces any countdown still running from the previous round.
            startTimer();

        } catch (Exception e) {
            // Any exception is caught here, so the caller carries on; the failure is logged and
            // shown in a toast with its message.
            Log.e("BibleGame", "Error loading verse: " + e.getMessage());
            Toast.makeText(this, "Error loading verse: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void checkAnswer(String selectedAnswer, Button selectedButton) {
        // Expects a round to have been loaded, since currentVerse is read here.
        Log.d("BibleGame", "checkAnswer called. Selected: " + selectedAnswer + ", Correct: " + currentVerse.answer);
        // Stopping the timer first keeps onFinish from running after the answer, and it hides the
        // countdown.
        cancelTimer();
        disableChoices();
        // A null selection is treated as incorrect.
        if (selectedAnswer != null && selectedAnswer.equals(currentVerse.answer)) {
            verseTextView.setText("Correct!");
            selectedButton.setBackgroundColor(Color.GREEN);
        } else {
            verseTextView.setText("Incorrect!");
            selectedButton.setBackgroundColor(Color.RED);
            highlightCorrectAnswer(); // Highlight the correct answer when incorrect is selected
        }
        // Next appears after both correct and incorrect answers.
        nextVerseButton.setVisibility(View.VISIBLE);
        // An ad is shown only when one has finished loading; without one, a new ad load starts.
        // Either way the feedback stays until Next starts the next round.
        if (interstitialAd != null && adLoaded) {
            try {
                interstitialAd.show(this);
            } catch (Exception e) {
                Log.e("AdMob", "Error showing ad: " + e.getMessage());
                // A failed show is handled like a missing ad: a new load starts for a later round.
                loadInterstitialAd();
            }
        } else {
            loadInterstitialAd();
        }
        // The round is over; Next (listeners2.ActionClickListener 4) starts the next one.
        roundActive = false;
    }

    /**
     * Used at the end of a round and on game over, so a second tap cannot score the same round
     * again.
     */
    public final void disableChoices() {
        choiceButton1.setEnabled(false);
        choiceButton2.setEnabled(false);
        choiceButton3.setEnabled(false);
        choiceButton4.setEnabled(false);
    }

    public final void enableChoices() {
        choiceButton1.setEnabled(true);
        choiceButton2.setEnabled(true);
        choiceButton3.setEnabled(true);
        choiceButton4.setEnabled(true);
    }

    /**
     * Grey is the neutral colour; checkAnswer and highlightCorrectAnswer paint over it in green or
     * red.
     */
    public final void resetChoiceColors() {
        choiceButton1.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        choiceButton2.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        choiceButton3.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        choiceButton4.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
    }

    public final void startNewGame() {
        Log.d("BibleGame", "startNewGame called");
        roundActive = true;
        enableChoices();
        if (verses != null && !verses.isEmpty()) {
            loadNewVerse();
            // loadNewVerse has already started a countdown; startTimer cancels it and begins a new
            // one, so a single 15-second timer runs.
            startTimer();
        } else {
            // Reached only if the list is empty at the start; an empty list later in the game is
            // handled by loadNewVerse.
            verseTextView.setText("No verses available.");
            disableChoices();
            timerTextView.setVisibility(View.GONE);
        }
    }

    public final void startTimer() {
        // Cancelling first keeps two countdowns from writing to timerTextView at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timerTextView.setVisibility(View.VISIBLE);
        // 15000 ms is counted down in 1000 ms steps, so onTick runs about once a second.
        countDownTimer = new CountDownTimer(15000, 1000) { // 15 seconds
            @Override
            public void onTick(long millisUntilFinished) {
                // Update the TextView with remaining time
                long seconds = millisUntilFinished / 1000;
                timerTextView.setText("Time: " + seconds);
            }

            @Override
            public void onFinish() {
                // Time's up
                timerTextView.setText("Time's up!");
                // On timeout no answer is scored; the choices lock and the right one turns green,
                // as after an incorrect tap.
                disableChoices();
                highlightCorrectAnswer();
                nextVerseButton.setVisibility(View.VISIBLE);
                roundActive = false;
            }
        }.start();
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Clearing the text also removes a leftover Time's up! message before the view is hidden.
        timerTextView.setText("");
        timerTextView.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A countdown still running would otherwise go on updating this screen's views.
        cancelTimer();
    }

    /**
     * Matches button text against the answer; only the first button that matches is colored.
     */
    public final void highlightCorrectAnswer() {
        if (currentVerse != null) {
            String correctAnswer = currentVerse.answer;
            // The comparison is on button text, so it relies on loadNewVerse having set the texts
            // for currentVerse.
            if (choiceButton1.getText().toString().equals(correctAnswer)) {
                choiceButton1.setBackgroundColor(Color.GREEN);
            } else if (choiceButton2.getText().toString().equals(correctAnswer)) {
                choiceButton2.setBackgroundColor(Color.GREEN);
            } else if (choiceButton3.getText().toString().equals(correctAnswer)) {
                choiceButton3.setBackgroundColor(Color.GREEN);
            } else if (choiceButton4.getText().toString().equals(correctAnswer)) {
                choiceButton4.setBackgroundColor(Color.GREEN);
            }
        }
    }
}
