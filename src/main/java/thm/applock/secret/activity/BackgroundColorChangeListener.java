/*
 * Receives live color changes from the background color picker, but the callback body is empty, so
 * moving through colors saves and shows nothing.
 */
package thm.applock.secret.activity;

import com.flask.colorpicker.OnColorChangedListener;

class BackgroundColorChangeListener implements OnColorChangedListener {
    final BackgroundSetActivity activity;

    BackgroundColorChangeListener(BackgroundSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int selectedColor) {

    }
}
