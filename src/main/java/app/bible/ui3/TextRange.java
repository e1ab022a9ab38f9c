/*
 * Mutable start and end offsets, with a selection flag that starts unset.
 */
package app.bible.ui3;

public final class TextRange {
    public int end;
    public boolean selected;
    public int start;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
        this.selected = false;
    }
}
