/*
 * Mutable pair of ints; getTitlesForBookID stores book id and chapter number.
 */
package app.bible.ui;

public final class IntPair {

    public int first;

    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
