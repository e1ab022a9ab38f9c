/* Stand-in for an outside library type that app.verses.VerseCatalog declares members with (no registry here serves it); only the signatures it uses. */
package util;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface EngineSource {
    Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
