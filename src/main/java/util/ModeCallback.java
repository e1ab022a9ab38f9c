/* Minimal type for app.verses.VerseCatalog, which declares these members; only the signatures it uses. */
package util;

public class ModeCallback {
    public ModeCallback(int mode) {
    }
}
