/*
 * Applies the tapped shape bitmap to every button of the pattern set screen and stores the row
 * position under prf_selected_patternlock_shape_position.
 */
package thm.applock.secret.activity;

import android.view.View;

import thm.applock.secret.utils.Prefs;

class PatternShapeClickListener implements View.OnClickListener {
    final PatternShapeAdapter adapter;
    final PatternShapeHolder holder;

    PatternShapeClickListener(PatternShapeAdapter adapter, PatternShapeHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        for (int i = 0; i < adapter.activity.button.length; i++) {
            adapter.activity.button[i].setImageBitmap(adapter.bitmaps.get(holder.getAdapterPosition()));

            // The same position is written once for each button; if there are no buttons, nothing
            // is saved.
            Prefs.put(adapter.activity.getApplicationContext(), "prf_selected_patternlock_shape_position", holder.getAdapterPosition());
        }
    }
}
