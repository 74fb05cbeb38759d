/*
 * Builds and shows a long custom toast: a centred horizontal layout with a rounded background, an
 * avatar from the app's assets and a bold line of text. The layout expands horizontally with a
 * scale animation. The text and both colours are stored Base64-encoded and decoded when the toast
 * is built by the String overload of FN00. The other FN00 overloads style the background and round
 * the avatar's corners. Each call builds new views and a new Toast from the given context.
 */
package com.a.a;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class mToast
{

    /**
     * Text size is in scaled pixels, while padding, image size and the corner radius mImageCircle
     * are in raw pixels.
     */
    private static final float mTextSize = 15f, mImageCircle = 135f;
    private static final int mSize = 85, mPadding = 12, mPaddingImage = 8;
    private static final String mColor = "I0Y5MDAwMDAw";
    private static final String mColorText = "I0ZGRkYwMDQy";
    /**
     * The radius is kept as text and parsed by getCornerRadius, which returns 35 if parsing fails.
     */
    private static final String mFnRadius = "100";
    private static final Boolean mJustView = true;
    private static final int mDuration = Toast.LENGTH_LONG;
    private static String text = "RURJVE9SIE1JUktP";

    public static void mShowCustomToast(Context context )
    {
        // creation de la style para el toast
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        FN00(layout);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(mPadding,mPadding,mPadding,mPadding);

        // The layout is scaled horizontally from 0 to full width over 1500 ms, starting before the
        // toast is shown.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(layout, "ScaleX", 0f, 1f);

        scaleX.setDuration(1500);
        scaleX.start();

        TextView msgview = new TextView(context);
        msgview.setText(mToast.FN00(text));
        msgview.setTextSize(mTextSize);  //tamano del texto
        msgview.setTypeface(Typeface.DEFAULT_BOLD); //tipo de letra
        msgview.setTextColor(Color.parseColor(  mToast.FN00(mColorText)));


        ImageView imgView = new ImageView(context);
        imgView.setAdjustViewBounds(mJustView);
        imgView.setMaxHeight(mSize);
        imgView.setPadding(mPaddingImage, mPaddingImage, mPaddingImage, mPaddingImage);
        imgView.setMaxWidth(mSize);
        // try-with-resources closes the asset stream. If the avatar cannot be opened, the trace is
        // printed and the toast still shows with an empty image.
        try (InputStream avatar = context.getAssets().open("avatar.png")) {
            imgView.setImageDrawable(Drawable.createFromStream(avatar, null));
            // Rounding casts the image's drawable to BitmapDrawable, so it runs only after the
            // drawable is set.
            mToast.FN00(imgView, mImageCircle);
        } catch (IOException e) {
            e.printStackTrace();
        }

        //adicion de los itms al layout
        layout.addView(imgView);
        layout.addView(msgview);

        //muestra del toast
        Toast mToast = new Toast(context);
        mToast.setDuration(mDuration);
        mToast.setView(layout);
        mToast.show();

    }

    private static int getCornerRadius() {
        try {
            // The parsed Integer is unboxed into the int return value.
            return Integer.valueOf(mFnRadius);
        } catch (Exception e) {
            return 35;
        }
    }

    //metodo para estilo del toast
    public static void FN00(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor( mToast.FN00(mColor)));
        drawable.setCornerRadius(getCornerRadius());
        view.setElevation(5f);
        view.setBackground(drawable);
    }

    //metodo de decoder de base 64
    public static String FN00(String coded) {
        // The decoded bytes become a String in the platform's default charset.
        byte[] valueDecoded = Base64.decode(coded.getBytes(), Base64.DEFAULT);
        return new String(valueDecoded);
    }

    //metodo para redondear las esquinas de los imgview
    public static void FN00(ImageView mImg, double mImageCircle) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) mImg.getDrawable();
        Bitmap roundedBitmap = FN00(bitmapDrawable.getBitmap(), (int) mImageCircle);
        mImg.setImageBitmap(roundedBitmap);
    }

    /**
     * Returns a copy of the bitmap, the same size in ARGB_8888, with rounded corners. A 200x200
     * image with radius 135 comes out almost circular.
     */
    public static Bitmap FN00(Bitmap b, int radius) {
        Bitmap output = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // The output starts fully transparent, so the areas outside the rounded rectangle stay
        // clear.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(0xff424242);
        // The mask only needs to be opaque; its colour never shows, because the next draw replaces
        // it.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // With SRC_IN the source bitmap is drawn only where the mask has pixels, which cuts the
        // corners away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(b, rect, rect, paint);

        return output;
    }
}
