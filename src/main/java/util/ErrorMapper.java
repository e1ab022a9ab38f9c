/* Minimal type for app.verses.VerseCatalog, which declares these members; only the signatures it uses. */
package util;

public interface ErrorMapper {
    Object map(Object error);
}
