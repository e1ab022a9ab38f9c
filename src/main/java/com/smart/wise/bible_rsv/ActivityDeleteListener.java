/*
 * Implements the delete confirmation listener type and only keeps the bookmarks activity handed to
 * its constructor.
 */
package com.smart.wise.bible_rsv;

public final class ActivityDeleteListener implements DeleteConfirmationDialogFragment.DeleteConfirmationListener
{
    public final RevisedStandardBookmarksActivity activity;
    public ActivityDeleteListener(RevisedStandardBookmarksActivity activity)
    {
        this.activity = activity;
    }
}
