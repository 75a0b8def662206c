package compat

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Reads a color resource in the context's theme.
 */
object ColorCompat {
    @JvmStatic
    fun getColor(context: Context, colorId: Int): Int = ContextCompat.getColor(context, colorId)
}
