/* Stand-in for an outside library type that app.verses.VerseCatalog declares members with (no registry here serves it); only the signatures it uses. */
package util;

public class ModeHandler {
    public ModeHandler(int mode) {
    }
}
