/*
 * Binds a PinRequiredViewModel and the idle timer in IdleTimeoutManager to a password login screen
 * with an optional fingerprint path. setViewModel, invalidateAll and onFieldChange only set bits
 * in mDirtyFlags. executeBindings takes and clears those bits under the lock, reads the
 * observables, renews listeners through updateRegistration and updates only the views whose bits
 * are set. Bit 64 drives one-time setup of texts, margins, visibilities and the password text
 * watcher. Fingerprint state adds derived bits that choose the lock icon's description, and the
 * timer bits keep the countdown label and progress bar current.
 */
package com.selrira.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import com.selrira.R
import com.selrira.enums.TextType
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.PasswordRules
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.viewmodels.PinRequiredViewModel
import com.rengwuxian.materialedittext.MaterialEditText
import androidx.appcompat.content.res.AppCompatResources
import bindingadapters.LabelBindingHelper
import textstyling.EditTextBindingHelper

/**
 * Receives the 17 views from mapBindings. Slots 15 and 16 come from sViewsWithIds. Views that the
 * base class does not take are kept in the mboundView fields below.
 */
class TouchIdLoginBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any>) : FingerprintPasswordBinding(bindingComponent, view, 5, bindings[13] as Button, bindings[11] as Button, bindings[14] as Button, bindings[16] as LinearLayout, bindings[7] as ImageView, bindings[8] as ImageView, bindings[15] as FrameLayout, bindings[1] as ImageView, bindings[6] as MaterialEditText, bindings[3] as ImageView, bindings[5] as AppCompatTextView, bindings[10] as ProgressBar) {
    /**
     * These are bound views that the base class does not expose, each named after its index in the
     * bindings array.
     */
    private val mboundView0: ScrollView
    private val mboundView12: LinearLayout
    private val mboundView2: TextView
    private val mboundView4: LinearLayout
    private val mboundView9: TextView
    /**
     * This inverse listener is attached to passwordET by setTextWatcher during the first binding.
     */
    private var passwordETandroidTextAttrChanged: InverseBindingListener = PasswordTextAttrChangedListener(this)
    private var mDirtyFlags:Long = -1L

    /**
     * mapBindings fills 17 slots, using sViewsWithIds for the two id-only views.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds))

    init {
        this.btnNext.tag = null
        this.btnUseFp.tag = null
        this.cancel.tag = null
        this.eyePassImageview.tag = null
        this.fingerPrintImageView.tag = null
        this.logo.tag = null
        this.mboundView0 = bindings[0] as ScrollView
        this.mboundView0.tag = null
        this.mboundView12 = bindings[12] as LinearLayout
        this.mboundView12.tag = null
        this.mboundView2 = bindings[2] as TextView
        this.mboundView2.tag = null
        this.mboundView4 = bindings[4] as LinearLayout
        this.mboundView4.tag = null
        this.mboundView9 = bindings[9] as TextView
        this.mboundView9.tag = null
        this.passwordET.tag = null
        this.pinkIcon.tag = null
        this.textView6.tag = null
        this.timerProgressbar.tag = null
        this.setRootTag(view)

        // Bit 64 forces the first executeBindings to run the one-time setup block.
        synchronized(this) {
            this.mDirtyFlags = 64L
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

    override fun setViewModel(viewModel: PinRequiredViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            // Bit 32 makes the next pass re-read every value backed by the view model: caps, text
            // type, user id, pin and fingerprint state (mask 0x6e).
            mDirtyFlags = mDirtyFlags or 32
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    // Bits 1, 2, 4, 8 and 16 mark the observed fields 0 to 4, 32 the view model and 64 the first binding
    override fun onFieldChange(id: Int, value: Any?, inner: Int): Boolean {
        when (id) {
            0 -> {
                value as ObservableLong?
                if (inner == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1
                    }
                    return true
                }
            }
            1 -> {
                value as ObservableField<*>?
                if (inner == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2
                    }
                    return true
                }
            }
            2 -> {
                value as ObservableField<*>?
                if (inner == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4
                    }
                    return true
                }
            }
            3 -> {
                value as ObservableBoolean?
                if (inner == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8
                    }
                    return true
                }
            }
            4 -> {
                value as ObservableInt?
                if (inner == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 16
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun executeBindings() {
        // The flags are copied and cleared in one locked step, so changes arriving mid-pass set
        // fresh bits for the next pass.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel

        var btnString: String? = null
        var timeLeft = 0L
        var viewModelTimeRemaining: ObservableInt? = null
        var timeRemaining = 0
        // 81 is 64|16|1, so the timer block runs on the first binding or when either
        // IdleTimeoutManager observable changes.
        if (dirtyFlags and 81L != 0L) {
            val millisUntilFinished = IdleTimeoutManager.millisUntilFinishedValue
            viewModelTimeRemaining = IdleTimeoutManager.timeRemaining

            // updateRegistration ties field ids 0 and 4 to these observables, so later changes
            // come back through onFieldChange as bits 1 and 16.
            this.updateRegistration(0, millisUntilFinished)
            this.updateRegistration(4, viewModelTimeRemaining)

            timeLeft = millisUntilFinished?.get() ?: 0L
            timeRemaining = viewModelTimeRemaining?.get() ?: 0

            // 80 is 64|16, so the label depends only on the remaining time. For example, 12
            // becomes "12 " and the accept_sec string is then appended to it.
            if (dirtyFlags and 80L != 0L) {
                btnString = "$timeRemaining "
            }
        }

        var touchIdAccessibility: String? = null
        var cancelText: String? = null
        var nextText: String? = null
        var headerLogo: Drawable? = null
        var fpLoginText: String? = null
        var eyeAccessibility: String? = null
        var logoAccessibility: CharSequence? = null
        var hintText: String? = null
        var originalTimeOut = 0
        if (dirtyFlags and 64L != 0L) {
            // Constant resources load only on the first binding or after invalidateAll. On later
            // passes these variables stay null and their views are skipped.
            originalTimeOut = IdleTimeoutManager.originalTimeOut
            if (dirtyFlags and 64L != 0L) {
                dirtyFlags = dirtyFlags or 0x22a800L
            }
            if (dirtyFlags and 64L != 0L) {
                dirtyFlags = dirtyFlags or 0x800000L
            }
            touchIdAccessibility = SessionState.getStringResource(R.string.access_use_touch_ID)
            cancelText = SessionState.getStringResource(R.string.dialog_cancel)
            nextText = SessionState.getStringResource(R.string.next)
            headerLogo = SessionState.applicationContext.resources.getDrawable(R.drawable.header_logo)
            fpLoginText = SessionState.getStringResource(R.string.access_fingeprint_login)
            eyeAccessibility = SessionState.getStringResource(R.string.access_pin_eye_icon)
            logoAccessibility = SessionState.applicationContext.resources.getText(R.string.access_logo)
            hintText = SessionState.getStringResource(R.string.enter_password)
        }

        var accTimerProgressBarText: String? = null
        if (dirtyFlags and 80L != 0L) {
            accTimerProgressBarText = btnString + SessionState.getStringResource(R.string.accept_sec)
        }

        var pinTextType: TextType? = null
        var disableCaps = false
        var userIdText: String? = null
        var pinText: String? = null
        var canTouchId = false
        var fpIcon: Drawable? = null
        var fpVisibility = View.VISIBLE
        // 0x6e covers the view model bit (32), the first binding (64) and fields 1 to 3 (2, 4, 8).
        // Each inner mask adds one field bit to 0x60.
        if (dirtyFlags and 0x6eL != 0L) {
            // With a null view model, pinTextType stays null and the caps flag stays false.
            if (dirtyFlags and 0x60L != 0L && viewModel != null) {
                pinTextType = PasswordRules.getPasswordTextType()
                // This variable holds the opposite of isAllCapsDisabled(), so the buttons use all
                // caps unless that feature reports caps disabled.
                disableCaps = !ProductFeatures.isAllCapsDisabled()
            }
            if (dirtyFlags and 0x62L != 0L) {
                val viewModelUserId = viewModel?.userId
                this.updateRegistration(1, viewModelUserId)
                userIdText = viewModelUserId?.get()
            }
            if (dirtyFlags and 0x64L != 0L) {
                val viewModelPin = viewModel?.pin
                this.updateRegistration(2, viewModelPin)
                pinText = viewModelPin?.get()
            }
            val touchIdDirty = dirtyFlags and 0x68L
            if (touchIdDirty != 0L) {
                val touchIdVisibility = viewModel?.fingerprintEnabled
                this.updateRegistration(3, touchIdVisibility)
                canTouchId = touchIdVisibility?.get() ?: false
                if (touchIdDirty != 0L) {
                    // Fingerprint on adds 0x100000|0x400|0x100 and off adds 0x80000|0x200|0x80. Of
                    // these bits, 0x100 loads the touch ID description below and 0x80 loads the
                    // lock description.
                    dirtyFlags = dirtyFlags or if (canTouchId) 1049856L else 524928L
                }
                // GONE hides the fingerprint image and frees its space. The pink icon switches
                // between fingerprint_white and lock_white.
                fpVisibility = if (canTouchId) View.VISIBLE else View.GONE
                fpIcon = if (canTouchId) {
                    AppCompatResources.getDrawable(this.pinkIcon.context, R.drawable.fingerprint_white)
                } else {
                    AppCompatResources.getDrawable(this.pinkIcon.context, R.drawable.lock_white)
                }
            }
        }

        // The string is reloaded here because a fingerprint change alone does not set bit 64, the
        // other place where this string is loaded.
        if (dirtyFlags and 0x100L != 0L) {
            touchIdAccessibility = SessionState.getStringResource(R.string.access_use_touch_ID)
        }

        var pinkIconAccessibility: String? = null
        if (dirtyFlags and 0x80L != 0L) {
            pinkIconAccessibility = SessionState.getStringResource(R.string.access_lock)
        }

        // Example: with fingerprint enabled the icon gets the touch ID text, and with it disabled
        // it keeps the lock text. When mask 0x68 is clean the value is cleared and is never
        // applied.
        val touchIdChanged = dirtyFlags and 0x68L != 0L
        if (touchIdChanged) {
            if (canTouchId) {
                pinkIconAccessibility = touchIdAccessibility
            }
        } else {
            pinkIconAccessibility = null
        }

        // This runs only when the view model bit or the first-binding bit is set, using the values
        // read under mask 0x60.
        if (dirtyFlags and 0x60L != 0L) {
            if (getBuildSdkInt() >= 14) {
                this.btnNext.setAllCaps(disableCaps)
                this.cancel.setAllCaps(disableCaps)
            }
            EditTextBindingHelper.setupEditText(this.passwordET, pinTextType, null, true, false)
        }

        if (dirtyFlags and 64L != 0L) {
            TextViewBindingAdapter.setText(this.btnNext, nextText)
            // dp8 is rounded to whole pixels and used as the right margin of btnNext and the left
            // margin of cancel.
            val dimension = this.btnNext.resources.getDimension(R.dimen.dp8)
            val param = this.btnNext.layoutParams as ViewGroup.MarginLayoutParams
            param.setMargins(param.leftMargin, param.topMargin, Math.round(dimension), param.bottomMargin)
            this.btnNext.layoutParams = param
            TextViewBindingAdapter.setText(this.btnUseFp, fpLoginText)
            TextViewBindingAdapter.setText(this.cancel, cancelText)
            val bottomMargin = this.cancel.resources.getDimension(R.dimen.dp8)
            val params = this.cancel.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(Math.round(bottomMargin), params.topMargin, params.rightMargin, params.bottomMargin)
            this.cancel.layoutParams = params
            this.eyePassImageview.visibility = View.GONE
            this.logo.setImageDrawable(headerLogo)
            this.mboundView12.orientation = LinearLayout.HORIZONTAL
            this.mboundView4.visibility = View.GONE
            this.mboundView9.visibility = View.VISIBLE
            this.passwordET.setHint(hintText)
            this.passwordET.hint = hintText
            // Only the after-change slot is filled, with the inverse listener, so edits in
            // passwordET are reported back through it.
            TextViewBindingAdapter.setTextWatcher(this.passwordET, null, null, null, this.passwordETandroidTextAttrChanged)
            this.textView6.visibility = View.GONE
            // originalTimeOut becomes the bar maximum, while timeRemaining (mask 80) sets its
            // progress against that starting value.
            this.timerProgressbar.max = originalTimeOut
            this.timerProgressbar.visibility = View.VISIBLE
            if (getBuildSdkInt() >= 4) {
                this.eyePassImageview.contentDescription = eyeAccessibility
                this.fingerPrintImageView.contentDescription = touchIdAccessibility
                this.logo.contentDescription = logoAccessibility
            }
        }
        // The icon, its visibility and its description are written together, and only when mask
        // 0x68 was dirty.
        if (touchIdChanged) {
            this.fingerPrintImageView.visibility = fpVisibility
            this.pinkIcon.setImageDrawable(fpIcon)
            if (getBuildSdkInt() >= 4) {
                this.pinkIcon.contentDescription = pinkIconAccessibility
            }
        }
        if (dirtyFlags and 0x62L != 0L) {
            LabelBindingHelper.setTitle(this.mboundView2, userIdText)
        }
        if (dirtyFlags and 80L != 0L) {
            TextViewBindingAdapter.setText(this.mboundView9, accTimerProgressBarText)
            LabelBindingHelper.setTimerText(this.textView6, viewModelTimeRemaining)
            this.timerProgressbar.progress = timeRemaining
        }
        // This uses both timer observables, so it reruns when either millisUntilFinished (bit 1)
        // or timeRemaining (bit 16) changes.
        if (dirtyFlags and 81L != 0L) {
            LabelBindingHelper.setTimerProgress(this.mboundView9, timeRemaining, timeLeft)
        }
        // The pin text is written last, after the first-binding block has attached the text
        // watcher.
        if (dirtyFlags and 0x64L != 0L) {
            TextViewBindingAdapter.setText(this.passwordET, pinText)
        }
    }


    /**
     * This replaces pending bits with 64. Each mask in executeBindings includes 64, so that one
     * bit refreshes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 3, the id that setViewModel notifies, is accepted.
        if (variableId != 3) {
            return false
        }
        setViewModel(variable as PinRequiredViewModel?)
        return true
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps header_view and center_view to binding slots 15 and 16, which reach the base class
         * as bindings[15] and bindings[16].
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            this.put(R.id.header_view, 15)
            this.put(R.id.center_view, 16)
        }
    }
}
