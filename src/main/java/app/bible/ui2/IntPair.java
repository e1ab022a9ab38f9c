/*
 * A mutable holder for two ints that can be reassigned after construction.
 */
package app.bible.ui2;

public final class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
