package ui.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import materialinternal.ChipCallback;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {

    public ChipCheckListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The chip's callback runs first, then the chip's own listener; each one is skipped when
        // null.
        ChipCallback<Chip> callback = chip.r;
        if(callback != null) {
            callback.invoke();
        }

        CompoundButton.OnCheckedChangeListener listener = chip.q;
        if(listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }

    public final Chip chip;
}
