/* Minimal type for app.verses.VerseCatalog, which declares these members; only the signatures it uses. */
package util;

public interface ListenerCallback {
    void call(Object target);
}
