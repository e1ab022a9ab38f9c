package view;

import android.view.View;

public final class ViewState {
    public final View view;
    public boolean active = false;
    public int counter = 0;

    public ViewState(StatefulView view) {
        // The cast means the StatefulView passed in must also be a View, or this throws
        // ClassCastException.
        this.view = (View) view;
    }
}
