package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * A password field whose show/hide toggle is ActionClickListener kind 0; it records whether the
 * text is shown after each toggle.
 */
public class PasswordToggleHolder {
    public EditText passwordView;
    public boolean passwordShown;

    public void refreshPasswordState() {
        // Any transformation other than password masking counts as shown. That includes none at
        // all, because instanceof is false for null.
        passwordShown = !(passwordView.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
