/*
 * Reports whether a RecyclerView is at its start or end along its scroll axis. The constructor
 * picks the axis once from the layout manager's orientation and stores a matching strategy, and
 * the interface methods delegate to it. Edge checks use canScroll with direction 1 for forward and
 * -1 for backward, so "at end" means no further scrolling is possible that way.
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class RecyclerEdgeDetector implements ScrollEdgeDetector {

    /**
     * One implementation per axis, chosen once at construction.
     */
    public interface EdgeStrategy {
        boolean isAtEnd();
        boolean isAtStart();
    }

    public final class VerticalEdges implements EdgeStrategy {
        @Override
        public boolean isAtEnd() {
            // An empty or fully visible list counts as both at end and at start.
            return !recyclerView.canScrollVertically(1);
        }

        @Override
        public boolean isAtStart() {
            return !recyclerView.canScrollVertically(-1);
        }
    }

    public final class HorizontalEdges implements EdgeStrategy {
        @Override
        public boolean isAtEnd() {
            return !recyclerView.canScrollHorizontally(1);
        }

        @Override
        public boolean isAtStart() {
            return !recyclerView.canScrollHorizontally(-1);
        }
    }

    public final EdgeStrategy strategy;
    public final RecyclerView recyclerView;

    /**
     * The layout manager must already be set, since a null one fails both instanceof checks and
     * throws.
     */
    public RecyclerEdgeDetector(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager lm =
                recyclerView.getLayoutManager();

        int orientation;
        boolean supported;
        // GridLayoutManager extends LinearLayoutManager, so grids are accepted here too.
        if (lm instanceof LinearLayoutManager) {
            supported = true;
            orientation = ((LinearLayoutManager) lm).getOrientation();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            supported= true;
            orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
        } else {
            supported = false;
            orientation = 0;
        }
        if (!supported) {
            throw new IllegalArgumentException("Recycler views with custom " +
                    "layout managers are not supported by this adapter out of the box." +
                    "Try implementing and providing an explicit 'impl' parameter to " +
                    "the other c'tors, or otherwise create a custom adapter subclass " +
                    "of your own.");
        }
        // Any orientation other than horizontal falls back to vertical edge checks.
        this.strategy = (orientation == LinearLayoutManager.HORIZONTAL)?
                new HorizontalEdges(): new VerticalEdges();
    }
    @Override public boolean isAtEnd() { return this.strategy.isAtEnd(); }
    @Override public boolean isAtStart() { return this.strategy.isAtStart(); }
    @Override public View getRecyclerView() { return this.recyclerView; }
}
