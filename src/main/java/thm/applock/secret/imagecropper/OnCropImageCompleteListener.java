package thm.applock.secret.imagecropper;

/**
 * Told when CropImageView has written the cropped image, or failed to.
 */
public interface OnCropImageCompleteListener {
    void onCropImageComplete(CropImageView view, CropResult result);
}
