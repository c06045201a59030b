/*
 * Holds the settings for one crop and carries them between components as a Parcelable. Defaults
 * apply to any field left unset. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them; moving one field breaks every read that follows it.
 */
package thm.applock.secret.imagecropper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * How CropImageActivity crops: the output's place, format, quality and size, and the crop window
 * and rotation to start with.
 */
public class CropImageOptions implements Parcelable {

    /**
     * Parcelable needs this static CREATOR to rebuild options from a Parcel.
     */
    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    /**
     * Uri.EMPTY writes the crop to a temp file in the cache folder.
     */
    public Uri outputUri = Uri.EMPTY;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * A 0 to 100 compression quality, as Bitmap.compress takes it; PNG ignores it.
     */
    public int outputCompressQuality = 90;
    /**
     * 0 for width or height means no resize, since CropImageView.resize returns the image
     * unchanged when either is 0 or less.
     */
    public int outputRequestWidth = 0;
    public int outputRequestHeight = 0;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    /**
     * Finish without writing any image.
     */
    public boolean noOutputImage = false;
    /**
     * Null by default; writeParcelable writes null and readParcelable gives null back, so it
     * survives the round trip.
     */
    public Rect initialCropWindowRectangle;
    /**
     * -1 keeps the image as it is.
     */
    public int initialRotation = -1;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        // The format travels by its enum name, so it is read back by name with valueOf.
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
        outputRequestWidth = in.readInt();
        outputRequestHeight = in.readInt();
        // The size option travels by ordinal, so reordering RequestSizeOptions changes what an
        // existing parcel decodes to.
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
        // Parcel has no boolean write at this level, so the flag travels as one byte: 1 for true,
        // 0 for false.
        noOutputImage = in.readByte() != 0;
        initialCropWindowRectangle = in.readParcelable(Rect.class.getClassLoader());
        initialRotation = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(outputUri, flags);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        // Must stay in step with the values() lookup in the Parcel constructor.
        dest.writeInt(outputRequestSizeOptions.ordinal());
        dest.writeByte((byte) (noOutputImage ? 1 : 0));
        dest.writeParcelable(initialCropWindowRectangle, flags);
        dest.writeInt(initialRotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
