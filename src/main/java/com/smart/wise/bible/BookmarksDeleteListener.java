/*
 * Holds the BookmarksActivity it is built with, as a ConfirmDeleteDialog delete-confirmation
 * listener.
 */
package com.smart.wise.bible;

public final class BookmarksDeleteListener implements ConfirmDeleteDialog.DeleteConfirmListener {

    public final BookmarksActivity activity;

    public BookmarksDeleteListener(BookmarksActivity activity) {
        this.activity = activity;
    }

}
