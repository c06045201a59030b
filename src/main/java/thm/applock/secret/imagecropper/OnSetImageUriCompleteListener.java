package thm.applock.secret.imagecropper;

import android.net.Uri;

/**
 * Told when CropImageView has loaded its image, or failed to (error not null).
 */
public interface OnSetImageUriCompleteListener {
    void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
}
