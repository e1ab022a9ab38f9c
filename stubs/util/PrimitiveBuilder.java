/* Stand-in for an outside library type that app.verses.VerseCatalog declares members with (no registry here serves it); only the signatures it uses. */
package util;

import java.security.GeneralSecurityException;

import keys.KeyMessage;

public interface PrimitiveBuilder {
    Object build(KeyMessage message) throws GeneralSecurityException;
}
