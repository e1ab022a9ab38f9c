/*
 * Opens ChartActivity for the tapped book on the progress screen, passing its name and completion
 * percentage as extras, then shows that percentage in a short toast.
 */
package app.bible.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.smart.wise.bible.ChartActivity;
import com.smart.wise.bible.GoodNewsProgress;

import java.util.ArrayList;

import app.bible.progress.BookProgressItem;

public final class ChartItemClickListener implements AdapterView.OnItemClickListener {

    public final GoodNewsProgress activity;
    public final ArrayList items;

    public ChartItemClickListener(GoodNewsProgress activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The intent reads the item from progressAdapter while the toast reads the same index from
        // the constructor's items list; both must hold a BookProgressItem there or a cast throws.
        BookProgressItem item = (BookProgressItem) activity.progressAdapter.getItem(position);
        Intent intent = new Intent(activity, ChartActivity.class);
        intent.putExtra("chapterName", item.bookName);
        intent.putExtra("percentCompleted", item.percentCompleted);
        activity.startActivity(intent);
        Toast.makeText(activity, String.valueOf(((BookProgressItem) items.get(position)).percentCompleted), Toast.LENGTH_SHORT).show();
    }
}
