/*
 * Click handler for a reflection row's update button. It passes the reflection's id to the
 * listener stored on the row's view holder, but only while the row still has an adapter position.
 * A click on a row without a position, or one whose holder has no listener, only logs.
 */
package app.reading.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.readings.ReflectionAdapter;

public final class ReflectionEditClickListener implements View.OnClickListener {
    private final ReflectionAdapter.ReflectionViewHolder holder;
    private final Reflection reflection;

    public ReflectionEditClickListener(ReflectionAdapter.ReflectionViewHolder holder, Reflection reflection) {
        this.holder = holder;
        this.reflection = reflection;
    }
    @Override
    public void onClick(View view) {
        // NO_POSITION means the row is no longer tied to an adapter item, for example after
        // removal. The id sent comes from the reflection captured at bind time, not from the
        // position.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            Log.d("ReflectionAdapter", "Update button clicked for item at position: " + position + ", ID: " + reflection.id);
            // No listener attached means the click is logged and nothing else happens.
            if (holder.listener != null) {
                holder.listener.onReflectionUpdate(reflection.id);
            }
        } else {
            Log.w("ReflectionAdapter", "Update button clicked, but getAdapterPosition() is NO_POSITION.");
        }
    }
}
