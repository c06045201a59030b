/*
 * Screen that shows an image in a CropImageView so the user can rotate and crop it, then returns
 * the outcome to the caller. onCreate reads the source Uri and CropImageOptions from the intent,
 * starts loading the image only on a fresh start, and wires the rotate, crop and close buttons.
 * onStart and onStop attach and detach this activity as the view's load and crop listener. A load
 * error or finished crop goes through setResultAndFinish, which packs a CropImage.ActivityResult
 * into the result intent; the back key goes to finishWithCancel, which sets RESULT_CANCELED. A
 * banner ad is requested only while a network is connected.
 */
package thm.applock.secret.imagecropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

import thm.applock.secret.R;

/**
 * Activity for image cropping using {@link CropImageView}.
 */
public class CropImageActivity extends AppCompatActivity implements OnSetImageUriCompleteListener, OnCropImageCompleteListener {
    Activity activity;
    CropImageView cropImageView;
    ImageView rotateButton;
    ImageView cropButton;
    ImageView closeButton;
    CropImageOptions options;
    AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.crop_image_activity);
        activity = this;
        adView = findViewById(R.id.adView);
        // The banner is requested only when isNetworkAvailable reports a connection; otherwise the
        // ad view stays empty.
        if(isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new CropAdListener(this));
        cropImageView = findViewById(R.id.cropImageView);
        rotateButton = findViewById(R.id.btn_rotate_cropimage);
        cropButton = findViewById(R.id.btn_crop_cropimage);
        closeButton = findViewById(R.id.btn_close);

        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE");
        options = intent.getParcelableExtra("CROP_IMAGE_EXTRA_OPTIONS");

        // The image load starts only on first creation; when the activity is recreated,
        // savedInstanceState is non-null and no new load is started.
        if (savedInstanceState == null) {
            cropImageView.setImageUriAsync(source);
        }

        rotateButton.setOnClickListener(new RotateClickListener(this));
        cropButton.setOnClickListener(new CropClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null network info means no active network, which counts as offline; a network still
        // connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Callbacks are attached in onStart and cleared in onStop, so a load or crop that finishes
        // while the activity is stopped does not call back into it.
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        cropImageView.setOnSetImageUriCompleteListener(null);
        cropImageView.setOnCropImageCompleteListener(null);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the activity goes through finishWithCancel like any
        // other cancel.
        super.onBackPressed();
        finishWithCancel();
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // On success, the options may preset the crop window and rotation; an initialRotation of
        // -1 or lower leaves the rotation as loaded. A load error ends the activity at once, with
        // the error and a sample size of 1.
        if (error == null) {
            if (options.initialCropWindowRectangle != null) {
                cropImageView.setCropRect(options.initialCropWindowRectangle);
            }
            if (options.initialRotation > -1) {
                cropImageView.setRotatedDegrees(options.initialRotation);
            }
        } else {
            setResultAndFinish(null, error, 1);
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropResult result) {
        // The save started in cropImage ends here; its Uri, error and sample size pass straight
        // into the result.
        setResultAndFinish(result.getUri(), result.getError(), result.getSampleSize());
    }

    protected void cropImage() {
        // With noOutputImage set nothing is saved. The activity finishes with a null Uri and no
        // error, so the caller gets RESULT_OK together with the crop rectangle and rotation from
        // getResultIntent.
        if (options.noOutputImage) {
            setResultAndFinish(null, null, 1);
        } else {
            Uri outputUri = getOutputUri();
            cropImageView.saveCroppedImageAsync(
                    outputUri, options.outputCompressFormat, options.outputCompressQuality, options.outputRequestWidth, options.outputRequestHeight, options.outputRequestSizeOptions);
        }
    }

    /**
     * Rotates the currently set image by the given degrees.
     */
    protected void rotateImage(int degrees) {
        cropImageView.rotateImage(degrees);
    }

    /**
     * Get Android uri to save the cropped image into.<br>
     * Use the given in options or create a temp file.
     */
    protected Uri getOutputUri() {
        Uri outputUri = options.outputUri;
        // Uri.EMPTY means no destination was given, so a temp file named with the "cropped" prefix
        // is created in the cache directory. Its extension follows the compress format: JPEG gives
        // .jpg, PNG gives .png, and any other format gives .webp.
        if (outputUri.equals(Uri.EMPTY)) {
            try {
                String ext =
                        options.outputCompressFormat == Bitmap.CompressFormat.JPEG
                                ? ".jpg"
                                : options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
                outputUri = Uri.fromFile(File.createTempFile("cropped", ext, getCacheDir()));
            } catch (IOException e) {
                // A failure to create the file is rethrown as an unchecked exception instead of
                // being returned through the result intent.
                throw new RuntimeException("Failed to create temp file for output image", e);
            }
        }
        return outputUri;
    }

    /**
     * Result with cropped image data or error if failed.
     */
    protected void setResultAndFinish(
            Uri uri, Exception error, int sampleSize) {
        // Any error gives result code 204 instead of RESULT_OK, and the intent carries the error
        // so the caller can read it.
        setResult(
                error == null ? RESULT_OK : 204,
                getResultIntent(uri, error, sampleSize));
        finish();
    }

    /**
     * Cancel of cropping activity.
     */
    protected void finishWithCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


    /**
     * Builds the result intent holding the crop result.
     */
    protected Intent getResultIntent(Uri outputUri, Exception error, int sampleSize) {
        // The source Uri, crop rectangle and rotation are read from the view at finish time, so
        // they reflect the user's last adjustments.
        CropImage.ActivityResult result =
                new CropImage.ActivityResult(
                        null,
                        outputUri,
                        error,
                        cropImageView.getImageUri(),
                        cropImageView.getCropRect(),
                        cropImageView.getRotatedDegrees(),
                        sampleSize);
        Intent intent = new Intent();
        // Stored under "CROP_IMAGE_EXTRA_RESULT", the key the caller reads the result from.
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
        return intent;
    }


}
