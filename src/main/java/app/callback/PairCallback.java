package app.callback;

/**
 * Callback receiving two string values.
 */
public interface PairCallback {
    /**
     * Implementations receive both values in a single call; the shown code puts no null rule on
     * either.
     */
    void onResult(String first, String second);
}
