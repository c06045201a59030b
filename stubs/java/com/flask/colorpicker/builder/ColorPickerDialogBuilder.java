// Stand-in for the colour picker library (not served): a small dialog that shows a row of colour
// swatches. A tap picks a colour (the change listener hears it) and OK reports the picked colour.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.OnColorChangedListener;

public class ColorPickerDialogBuilder {

    public static final Integer[] COLORS = {
            0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFF000000
    };

    private final AlertDialog.Builder builder;
    private final LinearLayout swatches;
    private int selectedColor;
    private OnColorChangedListener changeListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        swatches = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        // Unlike the library's colour wheel, this stub offers only the eight fixed swatches. A
        // picked colour is always one of COLORS, or the initial colour if nothing is tapped.
        for (final Integer color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(color);
                }
            });
            swatches.addView(swatch);
        }
        builder.setView(swatches);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        changeListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // allColors is always the fixed COLORS array here.
                listener.onClick(dialog, selectedColor, COLORS);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }

    private void setSelected(int color) {
        selectedColor = color;
        for (int k = 0; k < swatches.getChildCount(); k++) {
            View swatch = swatches.getChildAt(k);
            swatch.setAlpha(COLORS[k] == color ? 1f : 0.4f);
        }
        if (changeListener != null) {
            changeListener.onColorChanged(color);
        }
    }
}
