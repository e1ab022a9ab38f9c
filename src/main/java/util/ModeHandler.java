/* Minimal type for app.verses.VerseCatalog, which declares these members; only the signatures it uses. */
package util;

public class ModeHandler {
    public final int mode;

    public ModeHandler(int mode) {
        this.mode = mode;
    }
}
