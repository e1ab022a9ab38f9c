/*
 * Binds a list of Note objects to rows of a RecyclerView. Each row inflates the item_note layout,
 * a view holder caches its three text views, and binding copies a note's title, content and date
 * into them and attaches a click listener for that note. The list is held by reference, so whoever
 * owns it must change it in place and then notify the adapter.
 */
package com.smart.wise.notes.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.wise.R;

import java.util.ArrayList;

import storage.Note;
import storage.NoteItemClickListener;

public final class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {

    public ArrayList<Note> notes;
    public Context context;
    public NoteClickListener listener;

    public interface NoteClickListener {

    }

    public NoteAdapter(ArrayList<Note> notes, Context context, NoteClickListener listener) {
        this.notes = notes;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_note, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(NoteViewHolder holder, int position) {
        Note note = notes.get(position);
        holder.titleView.setText(note.title);
        holder.contentView.setText(note.content);
        holder.dateView.setText(note.date);
        // Set on every bind, so a recycled row's old listener is replaced by one for the note now
        // shown at this position.
        holder.itemView.setOnClickListener(new NoteItemClickListener(this, note, 0));
    }

    @Override
    public final int getItemCount() {
        return notes.size();
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView dateView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.note_title);
            contentView = itemView.findViewById(R.id.note_content);
            dateView = itemView.findViewById(R.id.note_date);
        }
    }
}
