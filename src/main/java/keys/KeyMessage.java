/* Minimal type for app.verses.VerseCatalog, which declares these members; only the signatures it uses. */
package keys;

public interface KeyMessage {
}
