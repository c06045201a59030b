/*
 * Decodes bitmaps from content URIs or file paths and saves bitmaps as JPEG files. Each method
 * handles its own failures, returning null instead of throwing, except decodeSampled, which passes
 * on IOException.
 */
package thm.applock.secret.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Class to manage bitmap files.
 */
public class BitmapFiles {


    /**
     * To avoid OOM exceptions while decoding large bitmap image use below method.
     *
     * @return bitmap
     * @throws IOException if the uri cannot be opened or closed
     */
    public static Bitmap decodeSampled(Context context, Uri uri) throws IOException {

        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the image size; no pixels are allocated.
        o.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, o);
        }

        final int REQUIRED_WIDTH = 1000;
        final int REQUIRED_HEIGHT = 1000;
        int scale = 1;
        int currWidth = o.outWidth;
        int currHeight = o.outHeight;

        // Halves until a further halving would drop either side below 1000: 4000x3000 stops at
        // scale 2, since 1500/2 is under 1000, so it decodes about 2000x1500.
        while (currWidth / 2 >= REQUIRED_WIDTH && currHeight / 2 >= REQUIRED_HEIGHT) {
            currWidth /= 2;
            currHeight /= 2;
            scale *= 2;
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;

        // A fresh stream is opened because the bounds pass already consumed the first one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, o2);
        }
    }


    /**
     * Bitmap decode method.
     *
     * @param context Context
     * @param uri     Bitmap uri
     * @return Bitmap
     */
    public static Bitmap decodeSafe(Context context, Uri uri) {

        Bitmap bitmap = null;

        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Any failure is logged and leaves bitmap null.
            bitmap = BitmapFactory.decodeStream(in);

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (Exception e) {

            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Decode bitmap file.
     *
     * @param uri Bitmap uri
     * @return bitmap
     */
    public static Bitmap decodeFile(Uri uri) {

        Bitmap bitmap = null;
        // The URI's string form is used directly as a filesystem path.
        String imagePath = uri.toString();

        try {

            bitmap = BitmapFactory.decodeFile(imagePath);

        } catch (OutOfMemoryError e) {

            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                bitmap = BitmapFactory.decodeFile(imagePath, options);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * Save bitmap to file dir
     *
     * @param context Context
     * @param bitmap  Bitmap
     * @return Uri
     */
    public static Uri saveToFile(Context context, Bitmap bitmap) {

        Uri uri = null;
        File file;
        FileOutputStream fileOutputStream;

        try {

            // The name uses a random int, which can be negative, giving a name such as
            // Image-42.jpeg in the app's private files directory.
            file = new File(context.getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
            fileOutputStream = context.openFileOutput(file.getName(), Context.MODE_PRIVATE);
            // JPEG at quality 80 keeps no alpha channel, so transparent pixels are not preserved.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            String path = file.getAbsolutePath();
            uri = Uri.fromFile(new File(path));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Null when any step above threw.
        return uri;
    }
}
