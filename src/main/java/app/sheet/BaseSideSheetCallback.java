/*
 * Declares an abstract subtype of SideSheetCallback that adds no members.
 */
package app.sheet;

import com.google.android.material.sidesheet.SideSheetCallback;

public abstract class BaseSideSheetCallback extends SideSheetCallback {
}
