/*
 * Dispatches a view click to one of five actions, chosen by the action id, and casts the stored
 * target to the type that branch expects. Id 0 hands the home activity to a helper. Id 1 builds a
 * dimmed, cancelable dialog with five buttons, gives each its own listener, and animates them
 * through DialogShowAnimator when the dialog appears. Id 2 steps a verse screen back one position.
 * Id 3 records a reading-plan day as 100 percent progress and completed in SharedPreferences,
 * dismisses the plan fragment and rebuilds the host activity's list. Any other id moves a reading
 * back one day, never going below day 1.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.smart.wise.HomeActivity;
import com.smart.wise.LandingBibleMainActivity;
import com.smart.wise.R;
import com.smart.wise.bible_rsv.RevisedStandardVerseActivity;
import com.smart.wise.plan.BiblePlanListActivity;
import com.smart.wise.readings.DetailReadingActivity;

import app.actions.ButtonClickListener;
import app.listeners.DatePickerListener;
import app.helpers.MainActivityHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A click listener that runs one of several actions, chosen by the action id.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values other than 0 to 3 reach the default branch.
     */
    public final int actionId;
    /**
     * Its runtime type must match the branch picked by actionId, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0: // HomeActivity participant
                HomeActivity context = (HomeActivity) target;
                MainActivityHelper.open(context);
                break;
                
            case 1: // LandingBibleMainActivity participant
                LandingBibleMainActivity bibleContext = (LandingBibleMainActivity) target;
                
                Dialog dialogView = new Dialog(bibleContext, R.style.NewDialog);
                dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // requireNonNull throws here at once if the dialog has no window. The transparent
                // background leaves only the inflated layout visible.
                Objects.requireNonNull(dialogView.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogView.setContentView(R.layout.call_out_ball);
                // FLAG_DIM_BEHIND together with dimAmount 0.80 darkens the screen behind the
                // dialog. 0 would mean no dimming and 1 full black.
                dialogView.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams lp = dialogView.getWindow().getAttributes();
                lp.dimAmount = 0.80f;
                dialogView.getWindow().setAttributes(lp);
                dialogView.setCancelable(true);
                dialogView.setCanceledOnTouchOutside(true);
                
                Button newTestamentBtn = dialogView.findViewById(R.id.newTestament);
                Button oldTestamentBtn = dialogView.findViewById(R.id.oldTestament);
                Button rateAppBtn = dialogView.findViewById(R.id.rateMyApp);
                Button shareAppBtn = dialogView.findViewById(R.id.shareMyApp);
                Button dailyBtn = dialogView.findViewById(R.id.dailyPrayers);
                
                // The five buttons use different listener classes. The ids passed (0, 1, 2, 2)
                // select actions inside each of those classes, so the same id does not mean the
                // same action across them.
                newTestamentBtn.setOnClickListener(new ActionClickListener(bibleContext, 0));
                oldTestamentBtn.setOnClickListener(button -> bibleContext.openActivity(com.smart.wise.bible.BookActivity.class));
                rateAppBtn.setOnClickListener(new IncreaseFontClickListener(bibleContext, 1));
                shareAppBtn.setOnClickListener(new DatePickerListener(bibleContext, 2));
                dailyBtn.setOnClickListener(new ButtonClickListener(bibleContext, 2));
                
                // The listener is registered before show(), so the animation runs on the dialog's
                // first display.
                dialogView.setOnShowListener(new DialogShowAnimator(bibleContext, newTestamentBtn, oldTestamentBtn, rateAppBtn, shareAppBtn, dailyBtn));
                dialogView.setCancelable(true);
                dialogView.show();
                break;
                
            case 2: // RevisedStandardVerseActivity participant
                RevisedStandardVerseActivity verseContext = (RevisedStandardVerseActivity) target;
                
                // The chapter number comes from the activity title after the book name and "
                // Chapter " are removed. For example, book "Ruth" with title "Ruth Chapter 3"
                // leaves "3". Any other title format makes parseInt throw NumberFormatException.
                int currentChapter = Integer.parseInt(verseContext.getTitle().toString().replace(verseContext.bookName + " Chapter ", ""));
                // On chapter 1 the click changes nothing.
                if (currentChapter != 1)
                {
                    // versePosition is decremented only while it is above 0, so it never goes
                    // negative. The background load is started before the verses are refreshed.
                    if (verseContext.versePosition > 0)
                    {
                        verseContext.versePosition--;
                        verseContext.startBackgroundLoad();
                        verseContext.refreshVerses();
                    }
                    else
                    {
                        // At position 0 a short toast with the last_chapter string is shown
                        // instead of moving.
                        Toast.makeText(verseContext, verseContext.getResources().getString(R.string.last_chapter), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                
            case 3: // Plan detail dialog
                // The two blocks below run one after the other on the same fragment. Each checks
                // the preferences, topic and day by itself and logs its own message when a check
                // fails. A topic of only whitespace counts as empty, and the day must be at least
                // 1.
                BiblePlanListActivity.PlanDetailFragment fragmentContext = (BiblePlanListActivity.PlanDetailFragment) target;
                // Method: saveProgress
                if (fragmentContext.sharedPreferences == null)
                {
                    android.util.Log.e("PlanDetailDialog", "sharedPreferences is null in saveProgress");
                }
                else if ((fragmentContext.topic == null) || (fragmentContext.topic.trim().isEmpty()))
                {
                    android.util.Log.e("PlanDetailDialog", "topic is null or empty in saveProgress");
                }
                else if (fragmentContext.dayNumber <= 0)
                {
                    android.util.Log.e("PlanDetailDialog", "Invalid day value in saveProgress: " + fragmentContext.dayNumber);
                }
                else
                {
                    SharedPreferences.Editor editor = fragmentContext.sharedPreferences.edit();
                    // For example, topic "Faith" on day 3 stores 100 under "progress_Faith_3".
                    String key = "progress_" + fragmentContext.topic + "_" + fragmentContext.dayNumber;
                    editor.putInt(key, 100);
                    try
                    {
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background. The catch only covers failures thrown by the call
                        // itself.
                        editor.apply();
                    }
                    catch (Exception ex)
                    {
                        android.util.Log.e("PlanDetailDialog", "Error applying SharedPreferences changes in saveProgress", ex);
                    }
                    if (fragmentContext.progressBar != null)
                    {
                        fragmentContext.progressBar.setProgress(100);
                    }
                    else
                    {
                        android.util.Log.w("PlanDetailDialog", "progressBar is null in saveProgress");
                    }
                    // On success updateCompleteButton runs here and again after the completed flag
                    // is set, so it is called twice.
                    fragmentContext.updateCompleteButton();
                }
                // Method: markDayCompleted
                if (fragmentContext.sharedPreferences == null)
                {
                    android.util.Log.e("PlanDetailDialog", "sharedPreferences is null in markDayCompleted");
                }
                else if ((fragmentContext.topic == null) || (fragmentContext.topic.trim().isEmpty()))
                {
                    android.util.Log.e("PlanDetailDialog", "topic is null or empty in markDayCompleted");
                }
                else if (fragmentContext.dayNumber <= 0)
                {
                    android.util.Log.e("PlanDetailDialog", "Invalid day value in markDayCompleted: " + fragmentContext.dayNumber);
                }
                else
                {
                    SharedPreferences.Editor editor = fragmentContext.sharedPreferences.edit();
                    // With the same inputs the key is "completed_Faith_3", set to true.
                    String key = "completed_" + fragmentContext.topic + "_" + fragmentContext.dayNumber;
                    try
                    {
                        editor.putBoolean(key, true);
                    }
                    catch (Exception ex)
                    {
                        android.util.Log.e("PlanDetailDialog", "Error putting boolean to shared preferences", ex);
                    }
                    editor.apply();
                    // The flag is set before updateCompleteButton so the button reflects the
                    // completed state.
                    fragmentContext.completed = true;
                    fragmentContext.updateCompleteButton();
                }
                // The fragment is dismissed whether or not either write happened.
                fragmentContext.dismiss();
                // instanceof is false for a null activity, so a fragment with no host activity
                // skips the refresh.
                if ((fragmentContext.getActivity() instanceof BiblePlanListActivity))
                {
                    BiblePlanListActivity activityCtx = (BiblePlanListActivity) (fragmentContext.getActivity());
                    // Method: refreshAdapter
                    if ((activityCtx.selectedTopic == null) || (activityCtx.selectedTopic.trim().isEmpty()))
                    {
                        android.util.Log.e("PlanDetailDialog", "selectedTopic is null or empty in refreshAdapter");
                        // The return leaves onClick entirely, but nothing else follows in this
                        // branch, so only the adapter rebuild is skipped.
                        return;
                    }

                    try
                    {
                        // The raw cast throws ClassCastException if the result is not an
                        // ArrayList, and the catch below then replaces it with an empty list.
                        activityCtx.planItems = (ArrayList) activityCtx.getPlanItemsForTopic(activityCtx.selectedTopic);
                    }
                    catch (Exception ex)
                    {
                        android.util.Log.e("PlanDetailDialog", "Error getting plan items for topic", ex);
                        activityCtx.planItems = new java.util.ArrayList<>();
                    }

                    // A null result also becomes an empty list, so the adapter is never built on
                    // null.
                    if (activityCtx.planItems == null)
                    {
                        activityCtx.planItems = new java.util.ArrayList<>();
                    }

                    // PlanAdapter is an inner class, so it is created through the activity
                    // instance.
                    BiblePlanListActivity.PlanAdapter adapter = activityCtx.new PlanAdapter(activityCtx, activityCtx.planItems);
                    if (activityCtx.listView != null)
                    {
                        activityCtx.listView.setAdapter(adapter);
                    }
                    else
                    {
                        android.util.Log.e("PlanDetailDialog", "listView is null in refreshAdapter");
                    }
                }
                break;
                
            default: // DetailReadingActivity participant
                DetailReadingActivity previousContext = (DetailReadingActivity) target;
                int currentDay = previousContext.currentDay;
                // For example, day 5 becomes 4. Day 1 stays 1, and any value below 1 is raised to
                // 1.
                int targetDayNumeric = Math.max(1, currentDay - 1);
                // currentDay is stored before loadReading so the field and the loaded reading
                // agree.
                previousContext.currentDay = targetDayNumeric;
                previousContext.loadReading(targetDayNumeric);
                break;
        }
    }
}
