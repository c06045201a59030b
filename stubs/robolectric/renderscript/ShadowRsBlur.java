// Stand-in for the device's RenderScript blur under Robolectric, which has no RenderScript engine:
// a plain one that copies the input allocation's pixels to the output allocation unblurred, so
// the blurred backgrounds still show. Registered in robolectric.properties.
package renderscript;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowRsBlur {

    private Allocation input;

    @Implementation
    protected void setInput(Allocation ain) {
        input = ain;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        Bitmap in = ((ShadowRsAllocation) Shadow.extract(input)).bitmap;
        Bitmap out = ((ShadowRsAllocation) Shadow.extract(aout)).bitmap;
        int[] pixels = new int[in.getWidth() * in.getHeight()];
        in.getPixels(pixels, 0, in.getWidth(), 0, 0, in.getWidth(), in.getHeight());
        out.setPixels(pixels, 0, in.getWidth(), 0, 0, in.getWidth(), in.getHeight());
    }
}
