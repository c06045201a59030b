/*
 * Feeds a grid of background thumbnails from a list of bitmaps. Each cell is an ImageView as wide
 * as the grid and half the activity's imageHeight tall, and it shows the bitmap at half its width
 * and height. Item and id are both the position itself, so callers get an index into the list
 * rather than the bitmap.
 */
package thm.applock.secret.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class BackgroundGridAdapter extends BaseAdapter {
    ArrayList<Bitmap> bitmaps;
    Context context;
    final SelectBackgroundActivity activity;
    private LayoutInflater inflater = null;

    public BackgroundGridAdapter(SelectBackgroundActivity activity, Context context,
                                 ArrayList<Bitmap> bitmaps) {
        this.activity = activity;
        this.context = context;
        this.bitmaps = bitmaps;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {

        return bitmaps.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int pos, View v, ViewGroup parent) {

        ImageView iv;

        // A new cell is built only when the grid has no view to recycle; a recycled cell keeps its
        // layout and is reused as an ImageView.
        if (v == null) {
            iv = new ImageView(activity.getApplicationContext());

            iv.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, activity.imageHeight / 2));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setPadding(2, 2, 2, 2);
        } else {
            iv = (ImageView) v;
        }

        Bitmap bitmap = bitmaps.get(pos);

        // A null entry leaves the cell showing what a recycled view held, or nothing. A 400x800
        // bitmap is drawn as a new 200x400 copy, made again on every bind.
        if (bitmap != null) {

            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2,
                    bitmap.getHeight() / 2, true);

            iv.setImageBitmap(bitmap2);

        }
        return iv;
    }
}
