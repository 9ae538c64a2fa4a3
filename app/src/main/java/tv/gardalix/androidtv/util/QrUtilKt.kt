/*
 * Renders a string as a 200×200 QR code bitmap with black modules on white, returning null when
 * the encoder rejects the input with IllegalArgumentException.
 */
@file:JvmName("QrUtilKt")

package tv.gardalix.androidtv.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import java.util.EnumMap

fun encodeAsBitmap(str: String): Bitmap? {
    return try {
        //generate the bit matrix
        val hintsMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            // A quiet-zone margin of one module surrounds the code.
            put(EncodeHintType.MARGIN, 1)
        }
        val bitMatrix = MultiFormatWriter().encode(
            str,
            BarcodeFormat.QR_CODE,
            200,
            200,
            hintsMap
        )

        val w = bitMatrix.width
        val h = bitMatrix.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            // Row-major layout puts pixel (x, y) at y*w + x, which matches the stride w passed to
            // setPixels. For example, with w = 200, (3, 2) lands at index 403.
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        Bitmap.createBitmap(
            w, h,
            Bitmap.Config.ARGB_8888
        ).apply { setPixels(pixels, 0, w, 0, 0, w, h) }
    } catch (e: IllegalArgumentException) {
        null
    }
}
