/*
 * Shows a read-only view of text in which every fifth character reads as a space, which splits it
 * into groups of four.
 */
package com.selrira.core.components

class GroupedMaskedText(private val charSequence: CharSequence) : CharSequence {

    private val dot = '\u2022'

    override fun get(index: Int): Char =
        when {
            // every fifth position separates the groups
            (index + 1) % 5 == 0 -> ' '
            // This is checked after the separator test, so indexes 4, 9 and 14 stay spaces even
            // when masked, and the other characters become bullets.
            MaskingTransformationMethod.isMasked -> dot
            else -> charSequence[index]
        }

    override val length: Int
        get() = charSequence.length

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
        GroupedMaskedText(charSequence.subSequence(startIndex, endIndex))
}
