/*
 * Puts an EditText into masked password mode while setting its typeface to the default font.
 */
package com.selvovex.app.utility.general;

import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Helper methods for Text Input.
 */

public class TextInputHelper {

    public static void setDefaultFontAndPasswordTransformationToEditText(EditText editText) {
        editText.setTypeface(Typeface.DEFAULT);
        editText.setTransformationMethod(new PasswordTransformationMethod());
    }
}
