/*
 * Acts as a password transformation whose output comes entirely from the transformation set in
 * delegate; with no delegate set, text is shown unchanged.
 */
package app.view.guard

import android.graphics.Rect
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View

internal class DelegatingPasswordTransformation: PasswordTransformationMethod() {
    var delegate: TransformationMethod? = null

    override fun onFocusChanged(
        view: View,
        sourceText: CharSequence,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        // The delegate is notified first, then the base class still runs its own focus handling.
        delegate?.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect)
        super.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect)
    }

    override fun getTransformation(
        source: CharSequence,
        view: View
    ): CharSequence {
        // A null delegate returns source as is, so no masking is applied.
        val method = delegate ?: return source
        return method.getTransformation(source, view)
    }
}
