/*
 * Keeps a row's position and its parent container from bind time. On a click it passes both to
 * ThemeListAdapter.handleThemeItemClick, which opens the theme or shows a toast.
 */
package ui.themes;

import android.view.View;
import android.view.ViewGroup;

public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeListAdapter adapter;
    public final int position;
    public final ViewGroup container;

    public ThemeClickListener(ThemeListAdapter adapter, int position, ViewGroup container) {
        this.adapter = adapter;
        this.position = position;
        this.container = container;
    }

    public final void onClick(View view) {
        adapter.handleThemeItemClick(
                position,
                container
        );
    }


}
