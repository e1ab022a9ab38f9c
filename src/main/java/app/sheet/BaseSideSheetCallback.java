package app.sheet;

/**
 * Empty base, so subclasses implement only the callbacks they need.
 */
public abstract class BaseSideSheetCallback implements SideSheetCallback {
}
