package view;

import android.view.View;

import com.google.android.material.expandable.ExpandableWidget;

public final class ViewState {
    public final View view;
    public boolean active = false;
    public int counter = 0;

    public ViewState(ExpandableWidget view) {
        // The cast means the ExpandableWidget passed in must also be a View, or this throws
        // ClassCastException.
        this.view = (View) view;
    }
}
