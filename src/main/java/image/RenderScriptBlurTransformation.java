/*
 * Picasso transformation that blurs a bitmap with RenderScript's intrinsic blur at radius 25. The
 * source is copied into a mutable ARGB_8888 bitmap, blurred through input and output allocations,
 * and the result is written back into that copy. The allocations and script are destroyed on each
 * call, while the RenderScript context made in the constructor is reused.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.squareup.picasso.Transformation;

public final class RenderScriptBlurTransformation implements Transformation {
    public final RenderScript renderScript;

    public RenderScriptBlurTransformation(@NonNull Context context) {
        renderScript = RenderScript.create(context);
    }

    @Override
    public Bitmap transform(@NonNull Bitmap source) {
        Bitmap mutableCopy = source.copy(Bitmap.Config.ARGB_8888, true);
        Allocation mutableInput = Allocation.createFromBitmap(renderScript, mutableCopy, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(renderScript, mutableInput.getType());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create (
                renderScript,
                Element.U8_4(renderScript));
        blurScript.setInput(mutableInput);
        blurScript.setRadius(25f);
        blurScript.forEach(output);
        // Copying the output back makes mutableCopy the result, so the source can be recycled.
        output.copyTo(mutableCopy);
        mutableInput.destroy();
        output.destroy();
        blurScript.destroy();
        source.recycle();
        return mutableCopy;
    }

    @NonNull
    @Override
    public String key() {
        return "blur";
    }
}
