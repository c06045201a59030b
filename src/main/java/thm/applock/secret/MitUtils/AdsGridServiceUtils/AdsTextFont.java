/*
 * Text view that applies a bundled OpenType font from the app's assets whenever it is created with
 * XML attributes.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import thm.applock.secret.R;

public class AdsTextFont extends AppCompatTextView {
    public AdsTextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public AdsTextFont(Context context) {
        super(context);
        // Without attributes no font is applied, so a view built in code keeps the default
        // typeface.
        applyCustomFont(null);
    }

    private void applyCustomFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);

            // The asset is loaded anew for each view; createFromAsset throws if the file is
            // missing from assets.
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");

            setTypeface(customFont);

            typedArray.recycle();
        }
    }
}
