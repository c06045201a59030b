// Stand-in for the colour picker library (not served): the listener told of each colour the
// user picks in ColorPickerDialogBuilder's dialog, before OK.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
