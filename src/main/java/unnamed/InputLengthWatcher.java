package unnamed;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps a nickname input within the 8 characters a nickname may have: text typed or pasted past
 * the limit is cut off and the cursor goes to the end.
 */
public class InputLengthWatcher extends SimpleTextWatcher {

    public static final int MAX_LENGTH = 8;

    private final EditText editText;

    public InputLengthWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            s.delete(MAX_LENGTH, s.length());
            editText.setSelection(s.length());
        }
    }
}
