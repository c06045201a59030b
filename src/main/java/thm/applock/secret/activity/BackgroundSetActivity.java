/*
 * Records the user's background choice in Prefs, reached one of three ways. A colour is picked in
 * a dialog that starts from the saved prf_background_img_color and passes its changes to
 * BackgroundColorChangeListener and BackgroundColorListener. A built-in background hands off to
 * SelectBackgroundActivity. A gallery image takes two result round trips: the picked content URI
 * goes to CropImageActivity, and the crop result is decoded, saved to a file and stored as a path
 * with flags marking it as the active background.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import thm.applock.secret.R;
import thm.applock.secret.imagecropper.CropImage;
import thm.applock.secret.imagecropper.CropImageActivity;
import thm.applock.secret.imagecropper.CropImageOptions;
import thm.applock.secret.utils.BitmapFiles;
import thm.applock.secret.utils.Prefs;
import thm.applock.secret.utils.RequestCodes;

/**
 * The lock screen background: a colour, one of the built-in backgrounds or a cropped gallery
 * image.
 */
public class BackgroundSetActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView colorCheckIcon;
    ImageView selectedColorImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_set);
        colorCheckIcon = findViewById(R.id.img_color_check);
        selectedColorImage = findViewById(R.id.img_selected_color);
        findViewById(R.id.layout_color).setOnClickListener(this);
        findViewById(R.id.txt_builtin_background).setOnClickListener(this);
        findViewById(R.id.txt_gallery_background).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_color:
                ColorPickerDialogBuilder.with(this)
                        .setTitle("Choose colour")
                        .initialColor(Prefs.get(getApplicationContext(), "prf_background_img_color", 0))
                        .setOnColorChangedListener(new BackgroundColorChangeListener(this))
                        .setPositiveButton("OK", new BackgroundColorListener(this))
                        .setNegativeButton("Cancel", null)
                        .build()
                        .show();
                break;
            case R.id.txt_builtin_background:
                startActivity(new Intent(this, SelectBackgroundActivity.class));
                // Finishing here means that leaving the built-in grid returns below this screen,
                // not to it.
                finish();
                break;
            case R.id.txt_gallery_background:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(pick, RequestCodes.REQUEST_CODE_FIRST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or crops, and results without data, end here with every saved setting
        // left unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // REQUEST_CODE_FIRST is the gallery pick and REQUEST_CODE_SECOND the crop, so an image
        // always passes through the cropper before it is saved.
        if (requestCode == RequestCodes.REQUEST_CODE_FIRST) {
            Intent crop = new Intent(this, CropImageActivity.class);
            crop.putExtra("CROP_IMAGE_EXTRA_SOURCE", data.getData());
            crop.putExtra("CROP_IMAGE_EXTRA_OPTIONS", new CropImageOptions());
            startActivityForResult(crop, RequestCodes.REQUEST_CODE_SECOND);
        } else if (requestCode == RequestCodes.REQUEST_CODE_SECOND) {
            CropImage.ActivityResult result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            Bitmap cropped = BitmapFiles.decodeSafe(this, result.getUri());
            Uri saved = BitmapFiles.saveToFile(this, cropped);
            // The three flags after the path leave the gallery image as the only active kind:
            // gallery on, colour off and built-in background off.
            Prefs.put(getApplicationContext(), "prf_selected_gallery_img_uri", saved.getPath());
            Prefs.put(getApplicationContext(), "prf_is_set_gallery", true);
            Prefs.put(getApplicationContext(), "prf_is_set_bgcolor", false);
            Prefs.put(getApplicationContext(), "prf_is_set_background", false);
            finish();
        }
    }
}
