/*
 * Handles three kinds of taps through one listener, picking the behaviour from action and casting
 * target to match: 0 closes a bottom sheet, 1 submits a quiz answer, any other value leaves the
 * vigil screen. Passing a target of the wrong type for the action throws ClassCastException on
 * tap.
 */
package app.bible.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.smart.wise.HomeActivity;
import com.smart.wise.quiz.BibleGamesActivity;
import com.smart.wise.topic.VigilMainActivity;
import app.prayer.BackToHomeCallback;

// **************************************************************************
// * VIEW CLICK LISTENER
// **************************************************************************

public final class ViewClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ViewClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: // Dismiss the bottom sheet dialog
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                dialog.dismiss();
                break;
            case 1: // Check the answer of this choice button while a round is active
                BibleGamesActivity bibleGamesActivity = (BibleGamesActivity) target;
                // Answers are ignored between rounds; the text checked is always that of
                // choiceButton4, whichever view received the tap.
                if (bibleGamesActivity.roundActive) {
                    Button choiceButton = bibleGamesActivity.choiceButton4;
                    bibleGamesActivity.checkAnswer(choiceButton.getText().toString(), choiceButton);
                }
                break;
            default: // Show the interstitial ad if loaded, else go back home
                VigilMainActivity activity = (VigilMainActivity) target;
                // With an ad loaded, the ad is shown instead of navigating and BackToHomeCallback
                // is attached for what follows; without one the home screen opens at once and this
                // activity finishes.
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                    activity.interstitialAd.setFullScreenContentCallback(new BackToHomeCallback(activity));
                } else {
                    activity.startActivity(new Intent(activity.getBaseContext(), HomeActivity.class));
                    activity.finish();
                }
                break;
        }
    }
}
