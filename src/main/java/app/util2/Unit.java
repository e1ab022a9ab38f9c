/*
 * A single shared instance that stands for "no meaningful value" and prints as kotlin.Unit.
 */
package app.util2;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
