// Stand-in for the device's RenderScript allocations under Robolectric, which has no RenderScript
// engine: an allocation made from a bitmap remembers that bitmap, so that the blur stand-in
// (ShadowRsBlur) can read its input and write its output, and copyTo makes no native call (the
// blur already wrote into the allocation's own bitmap). Registered in robolectric.properties.
package renderscript;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(Allocation.class)
public class ShadowRsAllocation {

    Bitmap bitmap;

    @Implementation
    protected static Allocation createFromBitmap(RenderScript rs, Bitmap b, Allocation.MipmapControl mips, int usage) {
        Allocation allocation = Shadow.directlyOn(Allocation.class, "createFromBitmap",
                ClassParameter.from(RenderScript.class, rs), ClassParameter.from(Bitmap.class, b),
                ClassParameter.from(Allocation.MipmapControl.class, mips), ClassParameter.from(int.class, usage));
        ((ShadowRsAllocation) Shadow.extract(allocation)).bitmap = b;
        return allocation;
    }

    @Implementation
    protected void copyTo(Bitmap b) {
    }
}
