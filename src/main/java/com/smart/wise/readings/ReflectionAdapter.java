package com.smart.wise.readings;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reading.ui.Reflection;
import app.reading.ui.ReflectionEditClickListener;

import com.smart.wise.R;

import java.util.List;
import java.util.Objects;

import app.listeners.ChapterClickListener;

import app.bible.ui2.ListItemClickListener;

/**
 * Adapter for displaying the list of user reflections in a RecyclerView.
 * Handles data binding and view holder creation.
 * Includes intermediate logging for debugging.
 */
public final class ReflectionAdapter extends RecyclerView.Adapter<ReflectionAdapter.ReflectionViewHolder> {

    // Interface for interaction callbacks from the ViewHolder
    public interface ReflectionListener {
        void onReflectionDelete(int reflectionId);
        void onReflectionUpdate(int reflectionId);
    }

    public List<Reflection> reflections; // List of reflections to display
    public final ReflectionListener listener; // Listener for reflection actions

    /**
     * Constructor for the ReflectionAdapter.
     * @param context The context.
     * @param reflections The initial list of reflections.
     * @param listener The listener for reflection interaction.
     */
    public ReflectionAdapter(Context context, List<Reflection> reflections, ReflectionListener listener) {
        Log.d("ReflectionAdapter", "ReflectionAdapter constructor called"); // Log: Adapter instantiation

        // Validate the inputs
        Objects.requireNonNull(context, "Context cannot be null");
        // Unlike context and listener, the list is not null-checked, yet the log below calls
        // size() on it, so null here throws.
        this.reflections = reflections; // Allow empty list initially
        Objects.requireNonNull(listener, "OnReflectionListener cannot be null");
        this.listener = listener;

        Log.d("ReflectionAdapter", "Adapter initialized with " + this.reflections.size() + " reflections."); // Log: Initial data size
    }

    @Override
    public final ReflectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("ReflectionAdapter", "onCreateViewHolder called for viewType: " + viewType); // Log: Holder creation

        try {
            // Inflate the layout for a single reflection item
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reflection, parent, false); // Use the provided root to attach

            // Validate the inflated view
            Objects.requireNonNull(view, "View inflation failed for item_reflection");

            Log.d("ReflectionAdapter", "View holder layout inflated successfully"); // Log: Layout inflation success

            // Create and return the ViewHolder, passing the view and the listener
            return new ReflectionViewHolder(view, listener);

        } catch (Exception e) {
            Log.e("ReflectionAdapter", "Error inflating view holder layout", e); // Log: Inflation error
            // Re-throw as RuntimeException after logging
            throw new RuntimeException("Failed to inflate view holder layout: " + e.getMessage(), e);
        }
    }

    @Override
    public final void onBindViewHolder(ReflectionViewHolder holder, int position) {
        Log.d("ReflectionAdapter", "onBindViewHolder called for position: " + position);

        try {
            // Check bounds before binding
            if (position >= 0 && position < reflections.size()) {
                Reflection reflection = reflections.get(position);

                // Validate the reflection object before binding
                if (reflection != null) {
                    Log.d("ReflectionAdapter", "Binding reflection ID: " + reflection.id + " at position: " + position);
                    // Delegate binding to the ViewHolder's method
                    holder.bind(reflection);
                } else {
                    Log.w("ReflectionAdapter", "Null Reflection object at position: " + position); // Log: Error - null reflection
                    // Clear views if data is problematic
                    holder.clearViews();
                }
            } else {
                Log.w("ReflectionAdapter", "Invalid position (" + position + ") during onBindViewHolder. List size: " + reflections.size()); // Log: Error - invalid position
                // Clear views if position is out of bounds
                holder.clearViews();
            }
        } catch (Exception e) {
            // Catch any unexpected errors during binding
            Log.e("ReflectionAdapter", "Error binding view holder at position " + position, e); // Log: Binding error
            // Show error state on the holder directly
            Log.d("ReflectionAdapter", "showErrorState called on ViewHolder at position: " + holder.getAdapterPosition()); // Log: Showing error state
            // Error state: clears the old listeners so a failed row cannot delete or edit the
            // reflection previously bound to this recycled holder, and marks it red.
            holder.reflectionText.setText("Error loading reflection.");
            holder.dateText.setText("");
            holder.deleteButton.setOnClickListener(null);
            holder.updateButton.setOnClickListener(null);
            holder.isExpanded = false;
            holder.reflectionText.setMaxLines(4);
            holder.reflectionText.setBackgroundColor(Color.RED); // Indicate error state

        }
    }

    @Override
    public final int getItemCount() {
        // Handle potential null list
        return reflections != null ? reflections.size() : 0;
    }


    /**
     * ViewHolder class for holding and managing views for a single reflection item.
     * Includes state management.
     */
    public static final class ReflectionViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;

        public TextView reflectionText;
        public Button deleteButton;
        public TextView dateText;
        public Button updateButton;
        public final ReflectionListener listener; // Listener passed from the adapter

        // Expanded state of the reflection text
        public boolean isExpanded = false;

        /**
         * Constructor for the ReflectionViewHolder.
         * @param view The root view of the individual reflection item layout.
         * @param listener The listener for button clicks.
         */
        public ReflectionViewHolder(View view, ReflectionListener listener) {
            super(view);
            Log.d("ReflectionAdapter", "ViewHolder constructor called"); // Log: ViewHolder instantiation

            this.listener = listener;

            try {
                // Find views within the inflated item layout
                reflectionText = view.findViewById(R.id.reflection_text);
                deleteButton = view.findViewById(R.id.btn_delete_reflection);
                dateText = view.findViewById(R.id.reflection_date);
                updateButton = view.findViewById(R.id.btn_update_reflection);

                // Validate the views
                Objects.requireNonNull(reflectionText, "reflection_text TextView not found");
                Objects.requireNonNull(deleteButton, "btn_delete_reflection Button not found");
                Objects.requireNonNull(dateText, "reflection_date TextView not found");
                Objects.requireNonNull(updateButton, "btn_update_reflection Button not found");

                Log.d("ReflectionAdapter", "ViewHolder views found successfully"); // Log: View finding success

                // Making the text view itself clickable
                reflectionText.setOnClickListener(new ChapterClickListener(this, 6));

            } catch (Exception e) {
                Log.e("ReflectionAdapter", "Error finding views in ViewHolder", e); // Log: View finding error
                // Missing views are fatal: the holder cannot work without all four, so the layout
                // must define every ID checked above.
                throw new RuntimeException("Failed to find essential views in ViewHolder: " + e.getMessage(), e);
            }
        }

        /**
         * Binds a reflection object to the views in this ViewHolder.
         * @param reflection The Reflection object to bind.
         */
        public final void bind(Reflection reflection) {
            // Set text and date
            reflectionText.setText(reflection.text);
            dateText.setText(reflection.date);

            // Set color safely
            try {
                // Color.parseColor throws IllegalArgumentException for unknown strings such as an
                // empty one, and NullPointerException for a null color; both fall back to a
                // transparent background.
                reflectionText.setBackgroundColor(Color.parseColor(reflection.color));
            } catch (IllegalArgumentException | NullPointerException e) {
                Log.e("ReflectionAdapter", "Invalid color string for reflection ID " + reflection.id + " during ViewHolder bind: " + reflection.color, e); // Log: Color parsing error
                // Set transparent if parsing fails
                reflectionText.setBackgroundColor(Color.TRANSPARENT);
            }

            // Set button click listeners
            deleteButton.setOnClickListener(new ListItemClickListener(this, reflection, 1));
            // Set update button click listener
            updateButton.setOnClickListener(new ReflectionEditClickListener(this, reflection));

            // Ensure expanded state is reset when binding new data
            isExpanded = false;
            reflectionText.setMaxLines(4);
        }

        /**
         * Clears the views in this ViewHolder, typically called when binding fails.
         */
        public final void clearViews() {
            // getAdapterPosition() gives the holder's position, which can be -1 when it is not attached to a
            // position.
            Log.d("ReflectionAdapter", "clearViews called on ViewHolder at position: " + getAdapterPosition());
            reflectionText.setText("");
            dateText.setText("");
            // Remove listeners to prevent issues on recycled views
            deleteButton.setOnClickListener(null);
            updateButton.setOnClickListener(null);
            // Reset state and appearance
            isExpanded = false;
            reflectionText.setMaxLines(4); // Reset max lines to default
            reflectionText.setBackgroundColor(Color.TRANSPARENT); // Default background
        }

    }

}
