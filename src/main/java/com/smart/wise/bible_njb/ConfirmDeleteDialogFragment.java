/*
 * Builds an AlertDialog, styled with rate_brand, that asks whether to delete all items. Yes is
 * handled by a ConfirmDialogListener built from this fragment, and Cancel by a
 * DeleteCancelListener.
 */
package com.smart.wise.bible_njb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.smart.wise.R;

import app.bible.ui2.ConfirmDialogListener;
import app.bible.ui2.DeleteCancelListener;

public class ConfirmDeleteDialogFragment extends DialogFragment {

    public interface ConfirmDeleteListener {
    }

    public BookmarksActivityCallback callback;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // requireContext is used because onCreateDialog runs while the fragment is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(),R.style.rate_brand);
        builder.setTitle("Confirm Deletion")
                .setMessage("Are you sure you want to delete all items?")
                .setPositiveButton("Yes", new ConfirmDialogListener(this, 0))
                .setNegativeButton("Cancel", new DeleteCancelListener(this));
        return builder.create();
    }


}
