/*
 * Stores this instance's masked flag in a companion field shared by all instances, then wraps the
 * source in GroupedMaskedText, which reads that field on every character access. As a result, the
 * last transformation applied sets masking for all such views.
 */
package com.selrira.core.components

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

class MaskingTransformationMethod(private val masked: Boolean) : TransformationMethod {

    companion object {
        var isMasked: Boolean = true
    }

    override fun getTransformation(source: CharSequence, view: View?): CharSequence {
        isMasked = masked
        return GroupedMaskedText(source)
    }

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
    }
}
