package lv.shortcut.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Bitmaps for the details screens' backgrounds.
 */
object BitmapUtil {

    private const val BLUR_SCALE = 16

    /**
     * A blurred copy of bitmap, width x height: scaled down BLUR_SCALE times and back up with
     * filtering.
     */
    fun blurBitmap(
        @Suppress("UNUSED_PARAMETER") context: Context?,
        bitmap: Bitmap,
        width: Int = bitmap.width,
        height: Int = bitmap.height,
    ): Bitmap {
        val small = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width / BLUR_SCALE).coerceAtLeast(1),
            (bitmap.height / BLUR_SCALE).coerceAtLeast(1),
            true,
        )
        return Bitmap.createScaledBitmap(small, width, height, true)
    }

    /** A copy of bitmap with the colour colorRes painted over it; bitmap itself without a context. */
    fun tintBitmap(context: Context?, bitmap: Bitmap, @ColorRes colorRes: Int): Bitmap {
        context ?: return bitmap
        val tinted = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(tinted).drawColor(ContextCompat.getColor(context, colorRes))
        return tinted
    }

    fun drawableToBitmap(drawable: Drawable?): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val bitmap = Bitmap.createBitmap(
            (drawable?.intrinsicWidth ?: 1).coerceAtLeast(1),
            (drawable?.intrinsicHeight ?: 1).coerceAtLeast(1),
            Bitmap.Config.ARGB_8888,
        )
        drawable?.run {
            val canvas = Canvas(bitmap)
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }
        return bitmap
    }
}
