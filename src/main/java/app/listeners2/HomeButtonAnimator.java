/*
 * Plays a short pop animation on five buttons each time a dialog is shown; every button runs its
 * own animation at the same moment.
 */
package app.listeners2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.widget.Button;

import com.smart.wise.HomeActivity;

public final class HomeButtonAnimator implements DialogInterface.OnShowListener {

    public HomeButtonAnimator(HomeActivity activity, Button btn1, Button btn2, Button btn3, Button btn4, Button btn5) {
        super();
        this.activity = activity;
        firstButton = btn1;
        secondButton = btn2;
        thirdButton = btn3;
        fourthButton = btn4;
        fifthButton = btn5;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Button[] buttons = {firstButton, secondButton, thirdButton, fourthButton, fifthButton};
        for (Button button : buttons) {
            // Each button gets its own AnimatorSet: scaleX and scaleY grow from 1.0 to 1.2 over
            // 150 ms, then the button drops from 30 px above into place over 300 ms while
            // shrinking back to 1.0 during the first 150 ms of that drop, so one pop lasts 450 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator upScaleX = ObjectAnimator.ofFloat(button, "scaleX", 1.0f, 1.2f);
            ObjectAnimator upScaleY = ObjectAnimator.ofFloat(button, "scaleY", 1.0f, 1.2f);
            ObjectAnimator downScaleX = ObjectAnimator.ofFloat(button, "scaleX", 1.2f, 1.0f);
            ObjectAnimator downScaleY = ObjectAnimator.ofFloat(button, "scaleY", 1.2f, 1.0f);
            ObjectAnimator moveUp = ObjectAnimator.ofFloat(button, "translationY", -30f, 0f);
            upScaleX.setDuration(150);
            upScaleY.setDuration(150);
            downScaleX.setDuration(150);
            downScaleY.setDuration(150);
            moveUp.setDuration(300);
            animatorSet.play(upScaleX).with(upScaleY).before(moveUp);
            // This second play call is anchored on moveUp and joins the shrink to it; with the
            // before rule above, the shrink follows the grow.
            animatorSet.play(moveUp).with(downScaleX).with(downScaleY);
            animatorSet.start();
        }
    }

    public final HomeActivity activity;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final Button fourthButton;

    public final Button fifthButton;
}
