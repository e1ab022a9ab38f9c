/*
 * Plays a short entrance animation on five dialog buttons as soon as the dialog that uses this
 * show listener appears. Each button scales up by 20 percent, then drops down into its laid-out
 * position while scaling back to normal size. The buttons come in through the constructor, and all
 * of them start animating at the same moment.
 */
package app.listeners2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.smart.wise.LandingBibleMainActivity;

public final class DialogShowAnimator implements DialogInterface.OnShowListener {

    public final LandingBibleMainActivity activity;
    public final Button newTestamentButton;
    public final Button oldTestamentButton;
    public final Button rateAppButton;
    public final Button shareAppButton;
    public final Button dailyPrayersButton;

    public DialogShowAnimator(LandingBibleMainActivity activity, Button newTestamentButton, Button oldTestamentButton, Button rateAppButton, Button shareAppButton,  Button dailyPrayersButton) {
        this.activity = activity;
        this.newTestamentButton = newTestamentButton;
        this.oldTestamentButton = oldTestamentButton;
        this.rateAppButton = rateAppButton;
        this.shareAppButton = shareAppButton;
        this.dailyPrayersButton = dailyPrayersButton;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        View[] buttons = {newTestamentButton, oldTestamentButton, rateAppButton, shareAppButton, dailyPrayersButton};
        // Each button grows, drops into place and shrinks back
        for (View view : buttons) {
            // Each button gets its own AnimatorSet, so all five run in parallel with no stagger
            // between them.
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator growX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f);
            ObjectAnimator growY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f);
            ObjectAnimator shrinkX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
            ObjectAnimator shrinkY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);
            // translationY is in pixels, so -30 to 0 moves the button from 30 pixels above its
            // laid-out position down onto it.
            ObjectAnimator drop = ObjectAnimator.ofFloat(view, "translationY", -30.0f, 0.0f);
            growX.setDuration(150L);
            growY.setDuration(150L);
            shrinkX.setDuration(150L);
            shrinkY.setDuration(150L);
            drop.setDuration(300L);
            // Growth runs first, from 0 to 150 ms, and the drop is queued to begin when growth
            // ends.
            set.play(growX).with(growY).before(drop);
            // The shrink starts with the drop, so it runs from 150 to 300 ms while the drop runs
            // from 150 to 450 ms. Each button's whole animation lasts 450 ms.
            set.play(drop).with(shrinkX).with(shrinkY);
            set.start();
        }
    }
}
