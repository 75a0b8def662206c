/*
 * Shows text through a read-only wrapper that returns a bullet for each character while the shared
 * ConditionalMaskTransformation flag is true. It keeps the original length, and substrings stay
 * wrapped.
 */
package com.selrira.core.components

class ConditionalMaskedText(private val charSequence: CharSequence) : CharSequence {

    private val dot = '\u2022'

    override fun get(index: Int): Char =
        when (ConditionalMaskTransformation.isMasked!!) {
            true -> dot
            else -> charSequence[index]
        }

    override val length: Int
        get() = charSequence.length

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
        ConditionalMaskedText(charSequence.subSequence(startIndex, endIndex))
}
