/*
 * Binds a list of Reminder objects to rows inflated from index3, showing title, date and time with
 * placeholder text for null fields. The list passed to the constructor is stored as given, so the
 * adapter shows whatever that list holds when it next binds. Each row's click is handed to a
 * NoteItemClickListener built from the adapter, that row's reminder and code 2.
 */
package com.smart.wise.reminder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import d6.Reminder;
import storage.NoteItemClickListener;

import java.util.ArrayList;

public final class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {

    public interface ReminderClickListener {
        //CALLBACK INTERFACE
    }

    public ArrayList<Reminder> items;
    public ReminderAdapter.ReminderClickListener listener;

    public ReminderAdapter(ArrayList<Reminder> items, ReminderAdapter.ReminderClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final ReminderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.index3, parent, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull ReminderViewHolder holder, int position) {
        //noinspection DataFlowIssue
        Reminder current = items.get(position);
        // Placeholders replace only null values; an empty string is shown as a blank field.
        holder.titleView.setText(current.title == null ? "No Title" : current.title);
        holder.dateView.setText(current.date == null ? "No Date" : current.date);
        holder.timeView.setText(current.time == null ? "No Time" : current.time);

       // A fresh listener is attached on every bind because recycled holders are reused for
       // different reminders.
       holder.itemView.setOnClickListener(new NoteItemClickListener(this, current, 2));
    }

    /**
     * Looks up the three text views once per holder, so binding only sets text.
     */
    public final class ReminderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public TextView timeView;

        public ReminderViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.reminderTitle);
            dateView = v.findViewById(R.id.reminderDate);
            timeView = v.findViewById(R.id.reminderTime);
        }
    }

}
