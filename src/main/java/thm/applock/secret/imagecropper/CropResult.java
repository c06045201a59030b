package thm.applock.secret.imagecropper;

import android.graphics.Rect;
import android.net.Uri;

/**
 * The outcome of a crop: where the cropped image was written (or the error), the source image,
 * the crop window and rotation used, and the sample size the source was decoded at.
 */
public class CropResult {

    private final Uri uri;
    private final Exception error;
    private final Uri originalUri;
    private final Rect cropRect;
    private final int rotation;
    private final int sampleSize;

    public CropResult(Uri uri, Exception error, Uri originalUri, Rect cropRect, int rotation, int sampleSize) {
        this.uri = uri;
        this.error = error;
        this.originalUri = originalUri;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.sampleSize = sampleSize;
    }

    public Uri getUri() {
        return uri;
    }

    public Exception getError() {
        return error;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public int getRotation() {
        return rotation;
    }

    public int getSampleSize() {
        return sampleSize;
    }
}
