// Stand-in for the QuadFlask colour picker's OK-button callback (com.flask.colorpicker, not served here).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
