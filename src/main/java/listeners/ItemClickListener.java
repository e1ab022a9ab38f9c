/*
 * A click listener is built per plan row with the row's adapter, position, item and displayed
 * progress. On click it packs the day's title, text, prayer, day number, progress and the
 * activity's selected topic into arguments, then shows a PlanDetailFragment.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import com.smart.wise.plan.BiblePlanListActivity;

/**
 * Plan day row tap: opens the day's detail dialog with the progress the row showed and the saved
 * completion of that day.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final BiblePlanListActivity.PlanAdapter adapter;
    public final int position;
    public final BiblePlanListActivity.PlanItem item;
    public final int progress;

    public ItemClickListener(BiblePlanListActivity.PlanAdapter adapter, int position,
                             BiblePlanListActivity.PlanItem item, int progress) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.progress = progress;
    }

    @Override
    public void onClick(View view) {
        // adapter.context must be a BiblePlanListActivity; otherwise the cast throws.
        BiblePlanListActivity activity = (BiblePlanListActivity) adapter.context;
        Bundle args = new Bundle();
        args.putString("day", item.title);
        args.putString("text", item.text);
        args.putString("prayer", item.prayer);
        // Day numbers are 1-based: position 0 is day 1. isDayCompleted gets the same number, so
        // both agree.
        args.putInt("dayNumber", position + 1);
        args.putInt("currentProgress", progress);
        args.putString("topic", activity.selectedTopic);
        BiblePlanListActivity.PlanDetailFragment fragment = new BiblePlanListActivity.PlanDetailFragment();
        fragment.setArguments(args);
        // completed is set on the fragment's field directly, not passed through the arguments
        // Bundle.
        fragment.completed = adapter.isDayCompleted(position + 1);
        fragment.show(activity.getSupportFragmentManager(), "PlanDetailFragment");
    }
}
