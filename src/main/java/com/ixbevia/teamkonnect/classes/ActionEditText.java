/*
 * Gives an EditText whose soft keyboard shows the editor action on its Enter key even for
 * multi-line text.
 */
package com.ixbevia.teamkonnect.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ActionEditText extends EditText {
    public ActionEditText(Context context) {
        super(context);
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection conn = super.onCreateInputConnection(editorInfo);
        // The base TextView sets IME_FLAG_NO_ENTER_ACTION for multi-line text, so the bit is
        // cleared only after super has filled editorInfo; the masked AND leaves all other
        // imeOptions bits unchanged.
        editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return conn;
    }
}
