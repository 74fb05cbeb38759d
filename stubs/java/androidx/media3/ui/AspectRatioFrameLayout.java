// Stand-in for media3's AspectRatioFrameLayout: a FrameLayout that fits itself to the aspect ratio it is given.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    private float aspectRatio;

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float ratio) {
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspectRatio <= 0 || width == 0 || height == 0) return;
        // Always fits inside the measured box, with none of media3's resize modes or its small
        // deformation tolerance: 1920x1080 at ratio 1.0 gives 1080x1080.
        if ((float) width / height > aspectRatio) width = (int) (height * aspectRatio);
        else height = (int) (width / aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
