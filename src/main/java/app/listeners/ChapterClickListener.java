package app.listeners;

import android.view.View;

import com.smart.wise.readings.ReflectionAdapter;

/**
 * Click handler shared by several screens; kind picks the action and the type of target.
 * 6: a reflection's text expands to its full length or collapses back to four lines.
 */
public final class ChapterClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ChapterClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Each kind casts target to its own type, so kind and target must be paired. Kind 5 and
        // any unlisted kind do nothing.
        switch (kind) {
            case 1:
                ((com.smart.wise.HomeActivity) target).openActivity(com.smart.wise.daily.DayPrayersActivity.class);
                break;
            case 2: {
                // GNB verse screen: "Mark As Read" writes the chapter off the UI thread.
                com.smart.wise.bible.VerseActivity activity = (com.smart.wise.bible.VerseActivity) target;
                activity.executor.execute(new app.bible.ui.DispatchRunnable(activity, 0));
                break;
            }
            case 3: {
                com.smart.wise.bible_njb.VerseActivity activity = (com.smart.wise.bible_njb.VerseActivity) target;
                // versePosition is the chapter here. At chapter 1 the tap only shows a toast. From
                // chapter 3, the chapter becomes 2 and is reloaded.
                if (activity.versePosition > 1) {
                    activity.versePosition--;
                    activity.loadVersesInBackground();
                    activity.refreshVerses();
                } else {
                    android.widget.Toast.makeText(activity, "You are at the first chapter of this book", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 4:
                // Plan topics: the fear button.
                ((com.smart.wise.plan.BaseActivity) target).openTopic("fear");
                break;
            case 6: {
                ReflectionAdapter.ReflectionViewHolder holder = (ReflectionAdapter.ReflectionViewHolder) target;
                holder.isExpanded = !holder.isExpanded;
                // Integer.MAX_VALUE lifts the line limit; 4 is the collapsed height in lines.
                holder.reflectionText.setMaxLines(holder.isExpanded ? Integer.MAX_VALUE : 4);
                break;
            }
            default:
                break;
        }
    }
}
