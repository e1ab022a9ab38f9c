/* Minimal type for app.verses.VerseCatalog, which declares these members; only the signatures it uses. */
package util;

import java.security.GeneralSecurityException;

import keys.KeyMessage;

public interface PrimitiveBuilder {
    Object build(KeyMessage message) throws GeneralSecurityException;
}
