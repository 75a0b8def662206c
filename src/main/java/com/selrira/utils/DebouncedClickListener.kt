/*
 * Ignores clicks that come within interval milliseconds of the last accepted click. The timestamp
 * lives in a shared LongRef, so listeners given the same ref share one window.
 */
package com.selrira.utils

import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Long,
    private val clickHandler: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.element >= interval) {
            lastClickTime.element = currentTime
            clickHandler.invoke(v!!)
        }
    }
}
