/*
 * Defines the result CropImageActivity returns to its caller as a Parcelable wrapper around
 * CropResult, so it can travel in an Intent extra.
 */
package thm.applock.secret.imagecropper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What CropImageActivity hands back to its caller.
 */
public class CropImage {

    /**
     * The crop result as the CROP_IMAGE_EXTRA_RESULT extra of the activity's result.
     */
    public static class ActivityResult extends CropResult implements Parcelable {

        /**
         * Parcelable needs this static CREATOR to rebuild results from a Parcel.
         */
        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };

        /**
         * The bitmap is not carried: the cropped image is the file at uri.
         */
        public ActivityResult(Bitmap bitmap, Uri uri, Exception error, Uri originalUri, Rect cropRect,
                              int rotation, int sampleSize) {
            super(uri, error, originalUri, cropRect, rotation, sampleSize);
        }

        ActivityResult(Parcel in) {
            // The reads must keep the order writeToParcel uses: uri, error, original uri, crop
            // rectangle, rotation, sample size.
            super((Uri) in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable(),
                    (Uri) in.readParcelable(Uri.class.getClassLoader()),
                    (Rect) in.readParcelable(Rect.class.getClassLoader()), in.readInt(), in.readInt());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getUri(), flags);
            // Written as Serializable, so whatever error is stored must itself be serializable for
            // the parcel to be written.
            dest.writeSerializable(getError());
            dest.writeParcelable(getOriginalUri(), flags);
            dest.writeParcelable(getCropRect(), flags);
            dest.writeInt(getRotation());
            dest.writeInt(getSampleSize());
        }

        @Override
        public int describeContents() {
            // No file descriptors are carried, so no content flags.
            return 0;
        }
    }
}
