package app.bible.ui2;

import android.app.Dialog;
import android.view.View;

/** Button of a book details sheet: closes the sheet. */
public final class BottomSheetCopyListener implements View.OnClickListener {
    /**
     * The sheet is kept as an Object and only cast to Dialog on a click, so a sheet of another
     * type fails at the first tap.
     */
    public final Object sheet;
    public final int mode;

    public BottomSheetCopyListener(Object sheet, int mode) {
        this.sheet = sheet;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ((Dialog) sheet).dismiss();
    }
}
