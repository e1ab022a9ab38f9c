package callbacks;

/**
 * Row-tap callback shared by the book, chapter and verse lists: the adapter hands the tapped
 * position to the screen that owns it.
 */
public interface BookSelectListener {
    /**
     * position indexes the list the adapter shows right now, which may be filtered, not the full
     * list.
     */
    void onItemSelected(int position);
}
