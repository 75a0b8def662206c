/*
 * Binds the manual activation screen's views to an ActivationManualViewModel through a dirty bit
 * mask. Observers on the view model's userId, isButtonDisabled, tenantId and activationCode fields
 * set bits 0x1, 0x2, 0x4 and 0x8 through onFieldChange. setViewModel sets 0x10, and construction
 * or invalidateAll sets 0x20 for a full refresh that includes the static resources. Each of these
 * then requests a rebind, and executeBindings takes and clears the mask under the object lock,
 * reads the view-model values for the dirty groups and pushes them into the edit texts, button and
 * icons. Every group mask also contains 0x10 and 0x20, so a new view model or a full refresh
 * redraws everything.
 */
package com.selrira.databinding

import android.content.Context
import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.selrira.R
import com.selrira.enums.TextStyle
import com.selrira.enums.TextType
import com.selrira.utils.ActivationPolicy
import com.selrira.utils.SessionState
import com.selrira.viewmodels.ActivationManualViewModel
import com.rengwuxian.materialedittext.MaterialEditText
import androidx.databinding.adapters.TextViewBindingAdapter
import textstyling.EditTextBindingHelper

class ActivationBindingImpl : ActivationBindingBase {
    /**
     * Bit layout: 0x1 userId, 0x2 isButtonDisabled, 0x4 tenantId, 0x8 activationCode, 0x10 view
     * model, 0x20 full refresh. The all-ones start value is replaced with 0x20 in the constructor,
     * and every read and write happens under synchronized(this).
     */
    private var mDirtyFlags = -0x1L
    /**
     * Root ScrollView from slot 0 of the bindings array; the shown code only clears its tag.
     */
    private val mboundView0: ScrollView
    /**
     * Click-listener holders are created lazily on the first pass that has a view model, then
     * reused; each pass points them at the current view model.
     */
    private var mViewModelOnContinueAndroidViewViewOnClickListener: ManualActivationContinueClickListener? = null
    private var mViewModelOnPinInfoAndroidViewViewOnClickListener: ActivationPinInfoClickListener? = null
    private var mViewModelOnShowPasswordToggleAndroidViewViewOnClickListener: ActivationCodeEyeClickListener? =
        null
    /**
     * These inverse-binding listeners receive this binding and are attached to the three edit
     * texts as text watchers during a full refresh.
     */
    private var activationCodeEditTextandroidTextAttrChanged: InverseBindingListener =
        ActivationCodeTextAttrChangedListener(this)
    private var tenantEditTextandroidTextAttrChanged: InverseBindingListener =
        TenantTextAttrChangedListener(this)
    private var userIdEditTextandroidTextAttrChanged: InverseBindingListener =
        UserIdTextWatcher(this)

    /**
     * mapBindings walks the inflated root and fills a 10-slot array. Slots 0 to 7 hold the tagged
     * views, and slots 8 and 9 come from sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
    )

    /**
     * The 4 is the number of observables this binding tracks, matching local ids 0 to 3 in
     * updateRegistration and onFieldChange. Each cast must match the view type in that slot, or
     * construction throws ClassCastException.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        4,
        bindings[3] as MaterialEditText,
        bindings[7] as TextView,
        bindings[9] as RelativeLayout,
        bindings[6] as Button,
        bindings[8] as LinearLayout,
        bindings[4] as ImageView,
        bindings[5] as ImageView,
        bindings[1] as MaterialEditText,
        bindings[2] as MaterialEditText
    ) {
        // The tags are cleared once mapBindings has used them to locate the views.
        activationCodeEditText.tag = null
        activationCodeInfo.tag = null
        btnContinue.tag = null
        eyeImageview.tag = null
        info.tag = null
        mboundView0 = bindings[0] as ScrollView
        mboundView0.tag = null
        tenantEditText.tag = null
        userIdEditText.tag = null
        setRootTag(root)
        // Only the full-refresh bit is set. Every group mask contains it, so the first
        // executeBindings scheduled by requestRebind fills all views and registers all four
        // fields.
        synchronized(this) {
            mDirtyFlags = 0x20
        }
        requestRebind()
    }

    // reports whether bindings are still pending
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts, e.g. 0x20 right after construction, or 0x1 after a userId change
            // until the next pass clears it.
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Bit 0x10 is part of every group mask except the full-refresh-only one, so listeners, styles
     * and all four field values are re-read, and the observers move to the new model's fields.
     * Null is accepted: the fields then read as null, the clicks are cleared and the button is
     * enabled.
     */
    override fun setViewModel(viewModel: ActivationManualViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10
        }
        // id of the viewModel variable
        notifyPropertyChanged(3)
        requestRebind()
    }

    // executes the pending bindings
    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock, so a field change that arrives mid-pass sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: ActivationManualViewModel? = this.mViewModel
        val staticResourcesDirty = dirtyFlags and 0x20L
        var cONTENTDESCACCESSINFOToAndroidStringAccessInfoActCode: CharSequence? = null
        var usernameHint: String? = null
        var continueButtonAndroidStringContinueTxt: String? = null
        var tenantHint: String? = null
        var androidStringActivationCodeActivationActivationCodeEditTextHint: String? = null
        // Static strings are resolved only on a full refresh. Otherwise these locals stay null,
        // but they are never applied then, because the view update for them checks the same 0x20
        // bit.
        if (staticResourcesDirty != 0L) {
            val context: Context = SessionState.applicationContext
            if (staticResourcesDirty != 0L) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            if ((dirtyFlags and 0x20L) != 0L) {
                dirtyFlags = dirtyFlags or 0x4000L
            }
            if ((dirtyFlags and 0x20L) != 0L) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            if ((dirtyFlags and 0x20L) != 0L) {
                dirtyFlags = dirtyFlags or 0x400L
            }
            val resources: Resources? = context.resources
            cONTENTDESCACCESSINFOToAndroidStringAccessInfoActCode =
                SessionState.applicationContext.resources.getText(R.string.access_info_act_code)
            if ((dirtyFlags and 0x20L) != 0L) {
                dirtyFlags = dirtyFlags or 0x1000L
            }
            // Hints and the button label are read only through a non-null Resources; without one
            // they stay null.
            if (resources != null) {
                usernameHint = resources.getString(R.string.username)
                continueButtonAndroidStringContinueTxt = resources.getString(R.string.continue_txt)
                tenantHint = resources.getString(R.string.tenantid)
                androidStringActivationCodeActivationActivationCodeEditTextHint =
                    resources.getString(R.string.activation_code)
            }
        }
        // 0x32 is isButtonDisabled (0x2) | view model (0x10) | full refresh (0x20). The colour ids
        // are picked only when the button will be restyled.
        val buttonStateDirty = (dirtyFlags and 0x32L) != 0L
        var textOnButtonPrimaryAndroidColorTextOnButtonPrimary = 0
        var buttonPrimaryAndroidColorButtonPrimary = 0
        if (buttonStateDirty) {
            textOnButtonPrimaryAndroidColorTextOnButtonPrimary = R.color.textOnButtonPrimary
            buttonPrimaryAndroidColorButtonPrimary = R.color.buttonPrimary
        }
        var activationCodeText: String? = null
        var tenantIdText: String? = null
        var userIdText: String? = null
        var isButtonDisabledAndroidR = false
        var onContinueListener: ManualActivationContinueClickListener? = null
        var onShowPasswordToggleListener: ActivationCodeEyeClickListener? = null
        var onPinInfoListener: ActivationPinInfoClickListener? = null
        var usernameTextType: TextType? = null
        var activationCodeTextStyle: TextStyle? = null
        var usernameTextStyle: TextStyle? = null
        var tenantTextStyle: TextStyle? = null
        var activationCodeTextType: TextType? = null
        // 0x3f covers all six bits. Each inner mask below is the field's own bit plus 0x30.
        if ((dirtyFlags and 0x3fL) != 0L) {
            // Listeners and the ActivationPolicy text types and styles are fetched only with a
            // non-null view model. With null they stay null, so the click listeners are set to
            // null below.
            if ((dirtyFlags and 0x30L) != 0L && viewModel != null) {
                var continueListener = mViewModelOnContinueAndroidViewViewOnClickListener
                if (continueListener == null) {
                    continueListener = ManualActivationContinueClickListener()
                    mViewModelOnContinueAndroidViewViewOnClickListener = continueListener
                }
                onContinueListener = continueListener.withViewModel(viewModel)
                var toggleListener = mViewModelOnShowPasswordToggleAndroidViewViewOnClickListener
                if (toggleListener == null) {
                    toggleListener = ActivationCodeEyeClickListener()
                    mViewModelOnShowPasswordToggleAndroidViewViewOnClickListener = toggleListener
                }
                onShowPasswordToggleListener = toggleListener.withValue(viewModel)
                usernameTextType = ActivationPolicy.getUsernameTextType()
                activationCodeTextStyle = ActivationPolicy.getActivationCodeTextStyle()
                usernameTextStyle = ActivationPolicy.getUsernameTextStyle()
                tenantTextStyle = ActivationPolicy.getTenantTextStyle()
                activationCodeTextType = ActivationPolicy.getActivationCodeTextType()
                var pinInfoListener = mViewModelOnPinInfoAndroidViewViewOnClickListener
                if (pinInfoListener == null) {
                    pinInfoListener = ActivationPinInfoClickListener()
                    mViewModelOnPinInfoAndroidViewViewOnClickListener = pinInfoListener
                }
                onPinInfoListener = pinInfoListener.withViewModel(viewModel)
            }
            if ((dirtyFlags and 0x31L) != 0L) {
                val viewModelUserId: ObservableField<String>? = viewModel?.userId
                // Registers the field under local id 0 so that its changes reach onFieldChange; a
                // null field drops any earlier registration for that id.
                updateRegistration(0, viewModelUserId)
                userIdText = viewModelUserId?.get()
            }
            if (buttonStateDirty) {
                val viewModelIsButtonDisabled: ObservableField<Boolean>? = viewModel?.isButtonDisabled
                updateRegistration(1, viewModelIsButtonDisabled)
                // A missing view model or an unset value counts as not disabled, e.g. null ->
                // false -> the button is enabled with the primary colours.
                isButtonDisabledAndroidR = viewModelIsButtonDisabled?.get() ?: false
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                val viewModelTenantId: ObservableField<String>? = viewModel?.tenantId
                updateRegistration(2, viewModelTenantId)
                tenantIdText = viewModelTenantId?.get()
            }
            if ((dirtyFlags and 0x38L) != 0L) {
                val viewModelActivationCode: ObservableField<String>? = viewModel?.activationCode
                updateRegistration(3, viewModelActivationCode)
                activationCodeText = viewModelActivationCode?.get()
            }
        }
        // Full-refresh-only work: hints, the button label, the text watchers, the fixed GONE
        // visibilities and the content description. The adapter replaces the watcher it set
        // earlier rather than stacking a second one.
        if ((dirtyFlags and 0x20L) != 0L) {
            activationCodeEditText.hint = androidStringActivationCodeActivationActivationCodeEditTextHint
            TextViewBindingAdapter.setTextWatcher(activationCodeEditText, null, null, null, activationCodeEditTextandroidTextAttrChanged
            )
            activationCodeInfo.visibility = View.GONE
            TextViewBindingAdapter.setText(btnContinue, continueButtonAndroidStringContinueTxt)
            eyeImageview.visibility = View.GONE
            info.visibility = View.GONE
            tenantEditText.hint = tenantHint
            tenantEditText.visibility = View.GONE
            TextViewBindingAdapter.setTextWatcher(tenantEditText, null, null, null, tenantEditTextandroidTextAttrChanged
            )
            userIdEditText.hint = usernameHint
            TextViewBindingAdapter.setTextWatcher(userIdEditText, null, null, null, userIdEditTextandroidTextAttrChanged
            )
            // The content description is set only when the reported build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                info.contentDescription = cONTENTDESCACCESSINFOToAndroidStringAccessInfoActCode
            }
        }
        // 0x38 is activationCode (0x8) | 0x30. The adapter's setText leaves the view alone when
        // the content already matches, so rebinding an unchanged value does not disturb the
        // cursor.
        if ((dirtyFlags and 0x38L) != 0L) {
            TextViewBindingAdapter.setText(activationCodeEditText, activationCodeText)
        }
        // Runs when the view model changes or on a full refresh. With a null view model, the text
        // types, styles and listeners passed here are all null. Only the activation code field
        // gets true for both flags, and the tenant field gets no text type.
        if ((dirtyFlags and 0x30L) != 0L) {
            EditTextBindingHelper.setupEditText(
                activationCodeEditText,
                activationCodeTextType,
                activationCodeTextStyle,
                true,
                true
            )
            btnContinue.setOnClickListener(onContinueListener)
            eyeImageview.setOnClickListener(onShowPasswordToggleListener)
            info.setOnClickListener(onPinInfoListener)
            EditTextBindingHelper.setupEditText(
                tenantEditText,
                null,
                tenantTextStyle,
                false,
                false
            )
            EditTextBindingHelper.setupEditText(
                userIdEditText,
                usernameTextType,
                usernameTextStyle,
                false,
                false
            )
        }
        // When disabled, the button takes fixed disable colours from resources. When enabled, it
        // takes the primary colour ids chosen above; those are always set here, because both
        // places test the same 0x32 mask.
        if (buttonStateDirty) {
            val btnContinue: Button = this.btnContinue
            if (isButtonDisabledAndroidR) {
                btnContinue.isEnabled = false
                val bgColor =
                    SessionState.applicationContext.getColorStateList(R.color.button_disable_color)
                btnContinue.setBackgroundTintList(bgColor)
                val textColor: Int =
                    SessionState.applicationContext.getColor(R.color.button_disable_text_color)
                btnContinue.setTextColor(textColor)
            } else {
                btnContinue.isEnabled = true
                val bgColor = SessionState.applicationContext
                    .getColorStateList(buttonPrimaryAndroidColorButtonPrimary)
                btnContinue.setBackgroundTintList(bgColor)
                val textColor: Int = SessionState.applicationContext
                    .getColor(textOnButtonPrimaryAndroidColorTextOnButtonPrimary)
                btnContinue.setTextColor(textColor)
            }
        }
        // 0x34 is tenantId (0x4) | 0x30; the 0x31 mask below is userId (0x1) | 0x30.
        if ((dirtyFlags and 0x34L) != 0L) {
            TextViewBindingAdapter.setText(tenantEditText, tenantIdText)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            TextViewBindingAdapter.setText(userIdEditText, userIdText)
        }
    }

    // called when an observed field changes
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local ids follow the updateRegistration calls: 0 userId, 1 isButtonDisabled, 2 tenantId,
        // 3 activationCode. Any other id is ignored and returns false.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelUserId(`object` as ObservableField<String?>?, fieldId)
            }
            1 -> {
                return onChangeViewModelIsButtonDisabled(
                    `object` as ObservableField<Boolean?>?,
                    fieldId
                )
            }
            2 -> {
                return onChangeViewModelTenantId(`object` as ObservableField<String?>?, fieldId)
            }
            3 -> {
                return onChangeViewModelActivationCode(`object` as ObservableField<String?>?, fieldId)
            }
        }
        return false
    }

    /**
     * Sets bit 0x1 only for field id 0, the id an ObservableField reports when its value is set.
     * Returning true asks the base class to schedule a rebind.
     */
    private fun onChangeViewModelUserId(
        ViewModelUserId: ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    /**
     * Same scheme, using bit 0x2 for the button-disabled field.
     */
    private fun onChangeViewModelIsButtonDisabled(
        ViewModelIsButtonDisabled: ObservableField<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    /**
     * Same scheme, using bit 0x4 for the tenant field.
     */
    private fun onChangeViewModelTenantId(
        ViewModelTenantId: ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    /**
     * Same scheme, using bit 0x8 for the activation code field.
     */
    private fun onChangeViewModelActivationCode(
        ViewModelActivationCode: ObservableField<String?>?, fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8
            }
            return true
        }
        return false
    }


    /**
     * Replaces the mask with 0x20 instead of OR-ing into it. Every group mask includes 0x20, so
     * this still refreshes all views, listeners and field registrations.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Only variable id 3, the view model, is accepted. A non-null value of another type throws
     * ClassCastException from the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 3) {
            return false
        }
        setViewModel(variable as ActivationManualViewModel?)
        return true
    }

    companion object {
        // Included layouts
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Views that have ids but no binding expressions; they are placed in slots 8 and 9, after
         * the eight tagged views.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.center_view, 8)
            sViewsWithIds.put(R.id.activationFieldContainer, 9)
        }
    }
}
