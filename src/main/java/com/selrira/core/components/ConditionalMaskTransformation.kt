/*
 * Masks text through a companion flag that ConditionalMaskedText reads on every character access.
 * getTransformation copies this instance's flag into that shared field before it wraps the source,
 * so the most recent transformation decides masking for every wrapper.
 */
package com.selrira.core.components

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

class ConditionalMaskTransformation(private val masked: Boolean? = true) : TransformationMethod {

    companion object {
        var isMasked: Boolean? = true
    }

    override fun getTransformation(source: CharSequence, view: View?): CharSequence {
        isMasked = masked
        return ConditionalMaskedText(source)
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
