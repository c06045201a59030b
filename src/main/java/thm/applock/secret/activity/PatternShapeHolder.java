/*
 * Holds one pattern shape row and finds its patternShape_thumbnail image once at creation, so
 * binding can set the bitmap without another lookup.
 */
package thm.applock.secret.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import thm.applock.secret.R;

public class PatternShapeHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    final PatternShapeAdapter adapter;

    public PatternShapeHolder(PatternShapeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        thumbnail = itemView.findViewById(R.id.patternShape_thumbnail);
    }
}
