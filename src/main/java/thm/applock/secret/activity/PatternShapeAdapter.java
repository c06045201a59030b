/*
 * Shows pattern shape bitmaps in a RecyclerView, one raw_pattern_shape_list_view row per bitmap.
 * Each bind sets the row's thumbnail and attaches a new PatternShapeClickListener, which reads
 * this adapter's bitmaps and activity to apply the tapped shape.
 */
package thm.applock.secret.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import thm.applock.secret.R;

public class PatternShapeAdapter extends RecyclerView.Adapter<PatternShapeHolder> {

    Context context;
    ArrayList<Bitmap> bitmaps;
    final PatternSetActivity activity;

    public PatternShapeAdapter(PatternSetActivity activity, Context context, ArrayList<Bitmap> bitmaps) {
        super();
        this.activity = activity;
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public PatternShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_pattern_shape_list_view, parent, false);
        return new PatternShapeHolder(this, view);
    }

    @Override
    public void onBindViewHolder(final PatternShapeHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position argument. The click
        // listener also reads that position at tap time, so it follows the row if it moves.
        holder.thumbnail.setImageBitmap(bitmaps.get(holder.getAdapterPosition()));
        holder.thumbnail.setOnClickListener(new PatternShapeClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return this.bitmaps.size();
    }
}
