/*
 * Binds a MenuItemModel to one menu row: an icon, a title, an on/off SwitchView and the spoken
 * description of that switch. setModel and invalidateAll only set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the same lock and pushes values
 * to the views. Bit 1 marks a new model and bit 2 a full refresh. executeBindings adds bits 4 to
 * 128 itself to choose which of four accessibility strings to load, describing the touch ID
 * setting for a TOUCH_ID item and the OTP setting for any other item.
 */
package com.selrira.databinding

import app.activation.MenuItemModel
import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.BitmapFactory
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.selrira.R
import com.selrira.enums.MenuItem
import com.selrira.utils.SessionState
import vn.luongvo.widget.iosswitchview.SwitchView

/**
 * Receives the views collected by mapBindings in index order: 0 is the root RelativeLayout, 1 the
 * title, 2 the icon and 3 the switch.
 */
class MenuSwitchItemBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any>) : BaseMenuSwitchItemBinding(bindingComponent, view, 0, bindings[2] as ImageView, bindings[1] as TextView, bindings[0] as RelativeLayout, bindings[3] as SwitchView) {
    private var mDirtyFlags:Long = -1L

    /**
     * mapBindings looks up 4 views under root, then the primary constructor passes them to the
     * base class.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds))

    init {
        this.menuIconImageView.tag = null
        this.menuTextView.tag = null
        this.menuTopView.tag = null
        this.switchView.tag = null
        this.setRootTag(view)

        // Starting with bit 2 makes the first executeBindings refresh every view, even before a
        // model is set.
        synchronized(this) {
            this.mDirtyFlags = 2L
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setModel(model: MenuItemModel?) {
        mModel = model
        synchronized(this) {
            // The OR keeps a pending full refresh (bit 2) alongside the model bit.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun onFieldChange(id: Int, value: Any?, inner: Int): Boolean {
        // No observable fields are registered, so nothing here marks the binding dirty.
        return false
    }

    override fun executeBindings() {
        var drawableId = 0
        var menuText: String? = null
        var enabled = false
        var hasOtp = false
        var check = false
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass.
        var dirty = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val model = mModel
        // 3L covers both the model bit and the full-refresh bit. With a null model every value
        // keeps its default (0, null, false).
        val dirty1 = dirty and 3L
        if (dirty1 != 0L) {
            if (model != null) {
                enabled = model.menuItem == MenuItem.TOUCH_ID
                hasOtp = model.isSwitchVisible
                check = model.isChecked
                menuText = model.title
                drawableId = model.iconResId
            }
            // These are derived bits. 32 means a touch ID row and 16 any other row; within those,
            // 128/64 and 8/4 mean checked/unchecked. For example, a checked TOUCH_ID item ends
            // with 32 and 128, so only access_touch_id_on is loaded.
            if (dirty1 != 0L) {
                if (enabled) {
                    dirty = dirty or 32L
                } else {
                    dirty = dirty or 16L
                }
            }
            if (dirty and 16L != 0L) {
                dirty = if (check) {
                    dirty or 8L
                } else {
                    dirty or 4L
                }
            }
            if (dirty and 32L != 0L) {
                dirty = if (check) {
                    dirty or 128L
                } else {
                    dirty or 64L
                }
            }
        }

        var accessibilityStingsUsingOtpToggled: String? = null
        if (dirty and 8L != 0L) {
            accessibilityStingsUsingOtpToggled = SessionState.getStringResource(R.string.access_use_otp_on)
        }

        var accessibilityStringsNotUsingOtp: String? = null
        if (dirty and 4L != 0L) {
            accessibilityStringsNotUsingOtp = SessionState.getStringResource(R.string.access_use_otp_off)
        }

        var accessibilityStringsNotUsingTouchId: String? = null
        if (dirty and 64L != 0L) {
            accessibilityStringsNotUsingTouchId = SessionState.getStringResource(R.string.access_touch_id_off)
        }

        var accessibilityStringsUsingTouchIdToggled: String? = null
        if (dirty and 128L != 0L) {
            accessibilityStringsUsingTouchIdToggled = SessionState.getStringResource(R.string.access_touch_id_on)
        }

        var otpAccessibilityString: String? = null
        if (dirty and 16L != 0L) {
            otpAccessibilityString = if (check) {
                accessibilityStingsUsingOtpToggled
            } else {
                accessibilityStringsNotUsingOtp
            }
        }
        var touchIdAccessibilityString: String? = null
        if (dirty and 32L != 0L) {
            touchIdAccessibilityString = if (check) {
                accessibilityStringsUsingTouchIdToggled
            } else {
                accessibilityStringsNotUsingTouchId
            }
        }
        if (dirty and 3L != 0L) {
            // enabled selects between the touch ID and OTP texts; an unchecked item that is not
            // TOUCH_ID, for instance, gets access_use_otp_off.
            val accessibilityString = if (enabled) {
                touchIdAccessibilityString
            } else {
                otpAccessibilityString
            }
            // Decode the icon with a sample size that brings it down to about 100 px
            val resources = SessionState.applicationContext.resources
            val options = BitmapFactory.Options()
            var inSampleSize = 1
            // The first pass reads only the image size into outWidth and outHeight, without
            // allocating a bitmap.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResource(resources, drawableId, options)
            val imageHeight = options.outHeight
            val imageWidth = options.outWidth
            val reqHeight = 100f
            val reqWidth = 100f
            if (imageHeight > reqHeight || imageWidth > reqWidth) {
                // Example: a 400x300 icon gives widthRatio round(4.0)=4 and heightRatio
                // round(3.0)=3. The smaller ratio, 3, is used, so neither side drops below about
                // 100 px (133x100).
                val heightRatio = Math.round(imageHeight / reqHeight)
                val widthRatio = Math.round(imageWidth / reqWidth)
                inSampleSize = if (heightRatio < widthRatio) {
                    heightRatio
                } else {
                    widthRatio
                }
            }
            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false
            menuIconImageView.setImageBitmap(BitmapFactory.decodeResource(resources, drawableId, options))
            TextViewBindingAdapter.setText(this.menuTextView, menuText)
            this.switchView.setChecked(check)
            // GONE rather than INVISIBLE, so a row without a switch gives that space back to the
            // layout.
            if (hasOtp) {
                this.switchView.visibility = View.VISIBLE
            } else {
                this.switchView.visibility = View.GONE
            }
            if (getBuildSdkInt() >= 4) {
                switchView.contentDescription = accessibilityString
            }
        }
    }


    /**
     * This replaces pending bits with 2 instead of OR-ing, because the 3L check in executeBindings
     * already treats bit 2 as covering the model.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 1, the model, belongs to this binding; any other id is refused with
        // false.
        if (variableId != 1) {
            return false
        }
        setModel(variable as MenuItemModel?)
        return true
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
