/*
 * Decodes every pattern node shape once into a list, shows the saved choice on nine preview dots
 * in a grid, and lists all shapes in a horizontal RecyclerView. Its PatternShapeAdapter is given
 * this activity as both context and click listener, along with the same bitmaps, and the nine
 * preview ImageViews sit in the package-visible button field. Next always goes to
 * FirstPatternActivity and closes this screen.
 */
package thm.applock.secret.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import thm.applock.secret.MitUtils.shape.ShapeProvider;
import thm.applock.secret.R;
import thm.applock.secret.utils.Prefs;

/**
 * Change lock to a pattern: pick the node shape (previewed on nine dots), then Next draws the new
 * pattern.
 */
public class PatternSetActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView[] button = new ImageView[9];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_set);
        ShapeProvider shapeProvider = new ShapeProvider(this);
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < ShapeProvider.PATTERN_SHAPE_COUNT; i++) {
            bitmaps.add(shapeProvider.getPatternShape(i));
        }

        GridLayout preview = findViewById(R.id.pattern_preview);
        // 64dp in pixels, truncated; for example, 192 on a density of 3.0.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        // The saved position indexes the decoded list, so it has to be 0 to 5; the default 0 is
        // the first shape.
        Bitmap selected = bitmaps.get(Prefs.get(getApplicationContext(), "prf_selected_patternlock_shape_position", 0));
        for (int i = 0; i < button.length; i++) {
            button[i] = new ImageView(this);
            // All nine dots show the same Bitmap object.
            button[i].setImageBitmap(selected);
            preview.addView(button[i], size, size);
        }

        RecyclerView shapeList = findViewById(R.id.pattern_shape_list);
        shapeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shapeList.setAdapter(new PatternShapeAdapter(this, this, bitmaps));
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, FirstPatternActivity.class));
        finish();
    }
}
