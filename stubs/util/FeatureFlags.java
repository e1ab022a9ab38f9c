/* Stand-in for an outside library type that app.verses.VerseCatalog declares members with (no registry here serves it); only the signatures it uses. */
package util;

public final class FeatureFlags {
    public static final Flag listenerFlag = new Flag(Boolean.FALSE);

    public static final class Flag {
        private final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
