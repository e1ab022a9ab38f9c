/*
 * Builds a themed alert asking whether to delete all items, with Yes handled by a
 * BookmarkClearClickListener and Cancel by a ConfirmDialogClickListener, both given this fragment.
 */
package com.smart.wise.bible_rsv;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.smart.wise.R;

import app.bible.ui3.BookmarkClearClickListener;
import app.bible.ui3.ConfirmDialogClickListener;

public class DeleteConfirmationDialogFragment extends DialogFragment
{
    /**
     * Assigned from outside; the dialog built here does not read it.
     */
    public DeleteConfirmationListener listener;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.rate_brand);
        builder.setTitle("Confirm Deletion")
                .setMessage("Are you sure you want to delete all items?")
                .setPositiveButton("Yes", new BookmarkClearClickListener(DeleteConfirmationDialogFragment.this))
                .setNegativeButton("Cancel", new ConfirmDialogClickListener(DeleteConfirmationDialogFragment.this, 0));
        return builder.create();
    }

    public interface DeleteConfirmationListener {
    }
}
