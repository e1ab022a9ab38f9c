package app.scroll;

import android.view.View;

/**
 * Edge-detection contract implemented by the RecyclerView-based detector.
 */
public interface ScrollEdgeDetector {
    boolean isAtEnd();
    boolean isAtStart();
    View getRecyclerView();
}
