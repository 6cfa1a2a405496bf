package app.render;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Scales table bitmaps. scaleToWidth keeps the aspect ratio; scaleToSize takes both sides.
 */
public class BitmapScaler {

    private final Context context;

    public BitmapScaler(Context context) {
        this.context = context;
    }

    /**
     * The height follows the width in the source's proportions, rounded, and is at least 1.
     */
    public static Bitmap scaleToWidth(Bitmap source, int width) {
        int height = Math.max(1, Math.round((float) source.getHeight() * width / source.getWidth()));
        return scaleToSize(source, width, height);
    }

    public static Bitmap scaleToSize(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), true);
    }
}
