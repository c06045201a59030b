/*
 * Previews the built-in background saved at prf_background_img_position, blurred with the radius
 * saved at prf_set_frame_blur_radius, and stores the radius again on Save. The seek bar's listener
 * is given this activity, and Save writes whatever blurRadius holds at that moment.
 */
package thm.applock.secret.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import thm.applock.secret.MitUtils.shape.ShapeProvider;
import thm.applock.secret.R;
import thm.applock.secret.utils.BitmapBlur;
import thm.applock.secret.utils.Prefs;

/**
 * Shows the chosen built-in background with a blur of 0 to 25 that Save keeps.
 */
public class BlurBackgroundActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView backgroundView;
    Bitmap bitmap;
    SeekBar blurSeekBar;
    int blurRadius;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_background);
        int position = Prefs.get(getApplicationContext(), "prf_background_img_position", 0);
        bitmap = new ShapeProvider(this).getBitmap(position);
        // With no saved radius the default is 0, and the first preview is drawn with that radius.
        blurRadius = Prefs.get(getApplicationContext(), "prf_set_frame_blur_radius", 0);

        backgroundView = findViewById(R.id.img_blur_background);
        backgroundView.setImageBitmap(BitmapBlur.blur(this, bitmap, blurRadius));
        blurSeekBar = findViewById(R.id.seek_blur);
        blurSeekBar.setProgress(blurRadius);
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        findViewById(R.id.btn_save_blur).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only Save persists the radius; leaving with Back keeps the value saved before.
        Prefs.put(getApplicationContext(), "prf_set_frame_blur_radius", blurRadius);
        finish();
    }
}
