/*
 * Holds the BookmarksActivity it was built with, as a ConfirmDeleteListener, whose interface
 * declares no methods.
 */
package com.smart.wise.bible_njb;

public final class BookmarksActivityCallback implements ConfirmDeleteDialogFragment.ConfirmDeleteListener {

    public final BookmarksActivity activity;


    public BookmarksActivityCallback(BookmarksActivity activity) {
        this.activity = activity;
    }


}
