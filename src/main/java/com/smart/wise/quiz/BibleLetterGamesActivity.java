/*
 * Runs a word-unscramble game over the fixed words list. showScrambledWord displays the word at
 * wordIndex with its letters shuffled, and the check button's listener, built with this activity
 * and kind 6, handles the guesses. The ad is loaded after MobileAds initialisation, shown at most
 * once per load by showInterstitialAd, and reloaded after each show.
 */
package com.smart.wise.quiz;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners2.IncreaseFontClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.wise.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Letter game: unscramble a Bible word. IncreaseFontClickListener (kind 6) checks the guess,
 * raises the score and shows the next word; an interstitial follows every three solved words.
 */
public class BibleLetterGamesActivity extends AppCompatActivity {

    /** Upper case, as the guess is upper-cased before it is compared. */
    public List<String> words = new ArrayList<>(Arrays.asList("MOSES", "DAVID", "GENESIS", "PRAYER", "FAITH",
            "GRACE", "ABRAHAM", "JONAH", "BETHLEHEM", "PSALMS", "JERUSALEM", "GOSPEL"));
    /**
     * All three start at 0: the first word, no score, and no solved words counted toward the next
     * ad.
     */
    public int wordIndex, score, pendingAdCount;
    public EditText guessEditText;
    public TextView feedbackView, scrambledView, scoreView;
    public Button checkButton;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible_letter_games);

        scrambledView = findViewById(R.id.scrambledWord);
        guessEditText = findViewById(R.id.guessInput);
        feedbackView = findViewById(R.id.letterFeedback);
        scoreView = findViewById(R.id.letterScore);
        checkButton = findViewById(R.id.checkGuessButton);
        checkButton.setOnClickListener(new IncreaseFontClickListener(this, 6));

        // The score text is set before the first word, so it is visible from the start.
        updateScoreView();
        showScrambledWord();

        // The first ad load waits for the SDK's initialisation callback.
        MobileAds.initialize(this, status -> loadInterstitialAd());
    }

    public final void loadInterstitialAd() {
        // There is no loading flag here, so each call starts its own request.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failure the field stays null, so showInterstitialAd does nothing
                        // until a later load succeeds.
                        interstitialAd = null;
                        Log.e("AdMob", "Failed to load ad: " + loadAdError.getMessage());
                    }
                });
    }

    /** Shows a loaded ad once, resets the three-word count and loads the next ad. */
    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
            // The field is nulled right after show, so the same ad is not shown twice.
            interstitialAd = null;
            pendingAdCount = 0;
            loadInterstitialAd();
        }
    }

    public final void updateScoreView() {
        scoreView.setText("Score: " + score);
    }

    /** Shows the word at wordIndex with its letters shuffled, or the end of the game. */
    public final void showScrambledWord() {
        // The guess box is cleared on every word change, including the final one.
        guessEditText.setText("");
        if (wordIndex >= words.size()) {
            scrambledView.setText("All words solved!");
            // Disabling the button stops further guesses once wordIndex passes the last word.
            checkButton.setEnabled(false);
            return;
        }
        String word = words.get(wordIndex);
        List<Character> letters = new ArrayList<>();
        for (char c : word.toCharArray()) letters.add(c);
        String scrambled = word;
        // Shuffles up to ten times until the text differs from the word. Swapping the two S's in
        // MOSES gives the same string and counts as a retry, and after ten such results the word
        // is shown unscrambled.
        for (int tries = 0; tries < 10 && scrambled.equals(word); tries++) {
            Collections.shuffle(letters);
            StringBuilder sb = new StringBuilder();
            for (char c : letters) sb.append(c);
            scrambled = sb.toString();
        }
        scrambledView.setText(scrambled);
    }
}
