/*
 * Feeds a RecyclerView from a list of Reading objects, inflating one card layout per row and
 * filling in its title, summary and date. Each bound card opens the reading's detail screen
 * through ClickHandler kind 0, and its read-more button gets a NoteItemClickListener. Bad
 * positions, null entries and binding errors clear or blank the row, so a recycled view does not
 * keep an earlier reading, while failures to inflate or find views are rethrown. The list is
 * mutated in place by updateReadings, and findPositionById maps an id back to a row.
 */
package app.reading.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;
import storage.NoteItemClickListener;

import java.util.List;
import java.util.Objects;

public final class ReadingAdapter extends RecyclerView.Adapter {
    public final List<Reading> readings;

    public final Context context;

    public ReadingAdapter(Context context,  List<Reading> readings) {
        // Only the context is checked; a null list is allowed and reads as an empty adapter.
        Objects.requireNonNull(context, "Context cannot be null");
        this.context = context;
        this.readings = readings;
    }

    @Override
    public final int getItemCount() {
        List<Reading> currentReadings = this.readings;
        return (currentReadings != null) ? currentReadings.size() : 0;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReadingViewHolder viewHolder = (ReadingViewHolder) holder;
        try {
            // A position outside the list, or a null list, clears the row instead of throwing from
            // get.
            if (readings == null || position < 0 || position >= readings.size()) {
                Log.w("ReadingAdapter", "Invalid position (" + position + ") or null readings list during onBindViewHolder.");
                viewHolder.clearViews(); // Keep views from showing old data
                return;
            }

            Reading reading = readings.get(position);
            if (reading != null) {
                viewHolder.bindReading(reading);
            } else {
                Log.w("ReadingAdapter", "Null ReadingModel object at position: " + position);
                viewHolder.clearViews(); // Keep views from showing old data
            }
        } catch (Exception e) {
            Log.e("ReadingAdapter", "Error binding view holder at position " + position, e);
            // If binding throws, the row shows a fixed error text and loses both listeners, so a
            // tap cannot act on a half-bound reading.
            viewHolder.titleView.setText("Error loading");
            viewHolder.previewView.setText("Could not load details for this reading.");
            viewHolder.dateView.setText("");
            viewHolder.cardView.setOnClickListener(null);
            viewHolder.readMoreButton.setOnClickListener(null);

        }
    }


    /**
     * Holds the five views of one card, found once here so that binds and clears do not search the
     * layout again.
     */
    public final class ReadingViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VIEW_TYPE = 0;
        // owning adapter, read by click handlers
        final ReadingAdapter adapter = ReadingAdapter.this;
        public final TextView titleView;
        public final TextView previewView;
        public final  CardView cardView;
        public final Button readMoreButton;
        public final TextView dateView;

        public ReadingViewHolder(View itemView) {
            super(itemView);
            try {
                titleView = itemView.findViewById(R.id.reading_title);
                previewView = itemView.findViewById(R.id.reading_preview);
                cardView = itemView.findViewById(R.id.reading_card);
                readMoreButton = itemView.findViewById(R.id.read_more_button);
                dateView = itemView.findViewById(R.id.reading_date);

                // A missing view fails construction at once, so every later bind and clear can use
                // the fields without null checks.
                Objects.requireNonNull(titleView, "reading_title TextView not found");
                Objects.requireNonNull(previewView, "reading_preview TextView not found");
                Objects.requireNonNull(cardView, "reading_card CardView not found");
                Objects.requireNonNull(readMoreButton, "read_more_button Button not found");
                Objects.requireNonNull(dateView, "reading_date TextView not found");

            } catch (Exception e) {
                Log.e("ReadingAdapter", "Error finding views in ViewHolder", e);
                // Re-throw as this is a critical setup failure for this ViewHolder instance
                throw new RuntimeException("Failed to find essential views in ViewHolder", e);
            }
        }

        public final void bindReading(Reading reading) {

            try {
                titleView.setText(reading.getTitle());
                previewView.setText(reading.getSummary());
                dateView.setText(reading.day);

                // Each bind installs new listeners carrying this reading, replacing those left
                // over from the row's previous reading.
                View.OnClickListener clickListener = new ClickHandler(this, reading, 0);

                cardView.setOnClickListener(clickListener);
                readMoreButton.setOnClickListener(new NoteItemClickListener(this, reading, 1));

            } catch (Exception e) {
                Log.e("ReadingAdapter", "Error during data binding in ViewHolder", e);
                // Prevent crash, but show bad state
                clearViews();
            }
        }

        /**
         * Blanks the text and drops both listeners; used for invalid rows and failed binds.
         */
        public final void clearViews() {
            titleView.setText("");
            previewView.setText("");
            dateView.setText("");
            cardView.setOnClickListener(null); // Remove listener
            readMoreButton.setOnClickListener(null); // Remove listener
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // passed only for layout parameters.
            View view = inflater.inflate(R.layout.readings_items, parent, false);
            Objects.requireNonNull(view, "View inflation failed for readings_items");

            return new ReadingViewHolder(view);
        } catch (Exception e) {
            Log.e("ReadingAdapter", "Error inflating view holder layout", e);
            // Re-throw as this is a critical failure for the adapter
            throw new RuntimeException("Failed to inflate view holder layout", e);
        }
    }


    /**
     * Replaces the contents of the existing list rather than the field, so the list passed to the
     * constructor must be mutable. Any failure, including a null list, is logged and leaves the
     * list unchanged or partly updated. notifyDataSetChanged then redraws every row.
     */
    public final void updateReadings( List<Reading> newReadings) {
        try {
            readings.clear();
            readings.addAll(newReadings);
            notifyDataSetChanged();

            Log.d("ReadingAdapter", "Adapter updated with " + readings.size() + " readings.");

        } catch (Exception e) {
            Log.e("ReadingAdapter", "Error updating readings in adapter", e);
        }
    }

    /**
     * Linear scan that returns the first row whose reading has the given id, or -1 when the list
     * is null or empty, has no match, or the search throws; null entries are skipped. For ids 5,
     * 9, 9, a search for 9 returns 1.
     */
    public final int findPositionById(int readingId) {
        try {
            if (readings != null && !readings.isEmpty()) {
                for (int i = 0; i < readings.size(); i++) {
                    Reading reading = readings.get(i);

                    if (reading != null && reading.id == readingId) {
                        // Found the matching reading!
                        return i; // Return its index (position)
                    } else if (reading == null) {
                        Log.w("ReadingAdapter", "Null ReadingModel object found at index " + i + " while searching for ID " + readingId);
                        // Continue searching, the desired ID might be later
                    }
                    // If this reading's ID doesn't match and it's not null, continue to the next one.
                }
            } else {
                // The readings list is null or empty, so the ID cannot be found.
                Log.w("ReadingAdapter", "Attempted to find position by ID on a null or empty readings list.");
                return -1;
            }

            // The whole list was searched without a match.
            Log.d("ReadingAdapter", "Reading with ID " + readingId + " not found in the adapter's list.");
            return -1; // Return -1 if not found

        } catch (Exception e) {
            // Catch unexpected errors during the search
            Log.e("ReadingAdapter", "Error finding position by ID", e);
            return -1; // Return -1 on error as well
        }
    }
}
