/* Minimal type for app.verses.VerseCatalog, which declares these members; only the signatures it uses. */
package util;

public class ModeHandler {
    public ModeHandler(int mode) {
    }
}
