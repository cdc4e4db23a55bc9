// Stand-in for the U8 real-name plugin's text field (com.u8.sdk.realname.widgets), which no
// registry serves: an EditText.
package com.u8.sdk.realname.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ExtendEditText extends EditText {
    public ExtendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
