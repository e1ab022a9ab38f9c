package app.bible.ui3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpaceDecoration extends RecyclerView.l_2 {
    public final int bottomSpace;

    public BottomSpaceDecoration(int bottomSpace) {

        this.bottomSpace = bottomSpace;
    }

    @Override
    public void d(Rect outRect, View view) {

        outRect.bottom = bottomSpace;
    }
}
