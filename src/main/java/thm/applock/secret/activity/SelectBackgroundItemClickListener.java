/*
 * Saves a tapped preset background by its grid position and makes it the active background source.
 * It then opens the blur screen and closes the picker; any exception is only printed.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import thm.applock.secret.utils.Prefs;

class SelectBackgroundItemClickListener implements AdapterView.OnItemClickListener {
    final SelectBackgroundActivity activity;

    SelectBackgroundItemClickListener(SelectBackgroundActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            Prefs.put(activity.getApplicationContext(), "prf_is_set_background", true);
            Prefs.put(activity.getApplicationContext(), "prf_background_img_position", position);

            // Clearing the gallery and color flags leaves the preset picture flag as the only
            // source set true.
            Prefs.put(activity.getApplicationContext(), "prf_is_set_gallery", false);
            Prefs.put(activity.getApplicationContext(), "prf_is_set_bgcolor", false);
            Intent intent = new Intent(activity.getApplicationContext(), BlurBackgroundActivity.class);
            activity.startActivity(intent);
            activity.finish();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
