/*
 * Loads background bitmaps off the main thread and shows them in the background grid. onPreExecute
 * opens a progress dialog that cannot be cancelled, doInBackground refills the shared
 * AppInfo.bitmapCache from the activity's wallpaperLoader, and onPostExecute puts a
 * BackgroundGridAdapter over the returned list and closes the dialog. The grid adapter therefore
 * holds the same list object as AppInfo.bitmapCache.
 */
package thm.applock.secret.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import thm.applock.secret.utils.AppInfo;

class LoadBackgroundTask extends AsyncTask {
    final SelectBackgroundActivity activity;
    private ProgressDialog progressDialog;

    LoadBackgroundTask(SelectBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return this.loadBitmaps(objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        this.onBitmapsLoaded((ArrayList) object);
    }

    @Override

    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage("Please wait a moment...");
        this.progressDialog.show();
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    protected ArrayList<Bitmap> loadBitmaps(Object[] vararg) {
        try {
            // The cache is cleared first so that a rerun does not append a second set. Indexes 0
            // to 19 are requested; an exception stops the loop early, and the bitmaps added before
            // it are still returned.
            AppInfo.bitmapCache.clear();
            int i = 0;
            while (i < 20) {
                Bitmap bitmap = this.activity.wallpaperLoader.getBitmap(i);
                AppInfo.bitmapCache.add(bitmap);
                ++i;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return AppInfo.bitmapCache;
        }

        return AppInfo.bitmapCache;
    }

    protected void onBitmapsLoaded(ArrayList<Bitmap> arrayList) {
        if (arrayList != null) {
            BackgroundGridAdapter backgroundGridAdapter = new BackgroundGridAdapter(this.activity, this.activity.getApplicationContext(), arrayList);
            this.activity.gridView.setAdapter(backgroundGridAdapter);

        } else {
            Toast.makeText(this.activity, "Something went wrong", Toast.LENGTH_SHORT)
                    .show();
        }

        // The dialog is closed on both branches, and only if it is still showing.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

    }

}
