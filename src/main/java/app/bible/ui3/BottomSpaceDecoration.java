/*
 * Adds a fixed gap of bottomSpace pixels under every RecyclerView item, so each row is pushed
 * apart from the next one.
 */
package app.bible.ui3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpace;

    public BottomSpaceDecoration(int bottomSpace) {

        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = bottomSpace;
    }
}
