package app.callback;

/**
 * Callback receiving two string values.
 */
public interface PairCallback {
    /**
     * Implementations receive both values in a single call; neither is checked for null.
     */
    void onResult(String first, String second);
}
