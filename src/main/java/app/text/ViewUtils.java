package app.text;

/**
 * Verse text cleaner for the list rows: drops markup tags left in the stored text and extra
 * spaces; never returns null.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String cleanText(String text) {
        if (text == null) {
            return "";
        }
        // Tags are removed first, so the spaces around them collapse too: " a <b>b</b>  c " gives
        // "a b c".
        return text.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }
}
