/*
 * Builds a themed alert asking whether to delete all items. The Yes and Cancel buttons are wired
 * to DeleteYesListener and CancelDeleteListener, each given this fragment. The public
 * deleteConfirmListener field is not set in this class.
 */
package com.smart.wise.bible;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.smart.wise.R;

import reader.CancelDeleteListener;
import reader.DeleteYesListener;

public class ConfirmDeleteDialog extends DialogFragment {

    public DeleteConfirmListener deleteConfirmListener;

    public interface DeleteConfirmListener {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached; the framework calls
        // onCreateDialog only while it is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.rate_brand);
        builder.setTitle("Confirm Deletion")
                .setMessage("Are you sure you want to delete all items?")
                .setPositiveButton("Yes", new DeleteYesListener(this))
                .setNegativeButton("Cancel", new CancelDeleteListener(this));

        AlertDialog dialog = builder.create();

        return dialog;
    }
}
