/* Minimal type for app.verses.VerseCatalog, which declares these members; only the signatures it uses. */
package util;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface EngineSource {
    Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
