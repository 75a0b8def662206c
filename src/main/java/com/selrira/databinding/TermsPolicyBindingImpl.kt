/*
 * Binds the splash and terms screen to a TermsAndPermissionsViewModel through a dirty mask: 0x1
 * admin registration, 0x2 splash loading, 0x4 view model, 0x8 full refresh. Observable changes
 * reach onFieldChange, which sets the matching bit, while setViewModel sets 0x4 and invalidateAll
 * sets 0x8. A rebind then runs executeBindings, which takes and clears the mask under the lock. A
 * full refresh loads texts and the logo through SessionState and fixes several visibilities and
 * layout params. The loading state swaps the start button with the progress bar, and a non-admin
 * registration widens the button layout.
 */
package com.selrira.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.utils.SessionState
import com.selrira.viewmodels.TermsAndPermissionsViewModel
import androidx.databinding.adapters.TextViewBindingAdapter

class TermsPolicyBindingImpl : FragmentSplashScreenBinding {
    /**
     * Accessed under synchronized(this); the all-ones start value is replaced by 0x8 before the
     * first pass.
     */
    private var mDirtyFlags: Long = -0x1
    /**
     * Root FrameLayout from slot 0; the shown code only clears its tag.
     */
    private val mboundView0: FrameLayout

    /**
     * mapBindings fills 17 slots: 0 to 13 are the tagged views, and 14 to 16 are the id-only views
     * from sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds)
    )

    /**
     * The 2 is the number of tracked observables, matching local ids 0 and 1. Each cast must match
     * the view in that slot, or construction throws ClassCastException.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        2,
        bindings[3] as TextView,
        bindings[12] as Button,
        bindings[11] as RelativeLayout,
        bindings[1] as View,
        bindings[2] as ImageView,
        bindings[10] as TextView,
        bindings[4] as TextView,
        bindings[9] as CheckBox,
        bindings[15] as LinearLayout,
        bindings[16] as TextView,
        bindings[8] as TextView,
        bindings[13] as ProgressBar,
        bindings[6] as CheckBox,
        bindings[5] as LinearLayout,
        bindings[14] as TextView,
        bindings[7] as TextView
    ) {
        // The tags are cleared once the views have been located.
        appNameText.tag = null
        btnGettingStarted.tag = null
        buttonLayout.tag = null
        lineLayer.tag = null
        logo.tag = null
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.tag = null
        policiesBottomText.tag = null
        policiesTitleText.tag = null
        policyCheckbox.tag = null
        policyTitleText.tag = null
        progressStatus.tag = null
        termsCheckbox.tag = null
        termsLayout.tag = null
        termsVersion.tag = null
        setRootTag(root)
        // Only the full-refresh bit is set. Both the 0xd and 0xe masks contain it, so the first
        // pass also reads and registers both observables.
        synchronized(this) {
            mDirtyFlags = 0x8
        }
        requestRebind()
    }

    // reports whether bindings are still pending
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True whenever any bit is set, e.g. 0x8 right after construction.
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Bit 0x4 is part of both the 0xd and 0xe masks, so both observables are re-read and
     * re-registered for the new model. Null is accepted: admin registration and loading then both
     * read false.
     */
    override fun setViewModel(viewModel: TermsAndPermissionsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        // id of the viewModel variable
        notifyPropertyChanged(3)
        requestRebind()
    }

    // executes the pending bindings
    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock, so changes arriving mid-pass are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: TermsAndPermissionsViewModel? = this.mViewModel
        val staticResourcesDirty = dirtyFlags and 0x8L
        var androidStringPoliciesBottomTextAndroidStringPoliciesBottomText: String? = null
        var androidStringPolicyTitleTextAndroidStringPolicyTitleText: String? = null
        var androidStringPoliciesTitleTextAndroidStringPoliciesTitleText: String? = null
        var cONTENTDESCACCEPTTERMSToAndroidStringTermsOfUse: String? = null
        var welcomeSplashText: String? = null
        var androidStringVersionTextAndroidStringVersionText: String? = null
        var splashLogo: Drawable? = null
        // The static texts, the content description and the logo are read only on a full refresh.
        // They are applied only under the same 0x8 bit, so the null defaults never reach the
        // views.
        if (staticResourcesDirty != 0L) {
            if (staticResourcesDirty != 0L) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            if ((dirtyFlags and 0x8L) != 0L) {
                dirtyFlags = dirtyFlags or 0x400L
            }
            if ((dirtyFlags and 0x8L) != 0L) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            androidStringPoliciesBottomTextAndroidStringPoliciesBottomText =
                SessionState.getStringResource(R.string.policies_bottom_text)
            androidStringPolicyTitleTextAndroidStringPolicyTitleText =
                SessionState.getStringResource(R.string.policy_title_text)
            androidStringPoliciesTitleTextAndroidStringPoliciesTitleText =
                SessionState.getStringResource(R.string.policies_title_text)
            cONTENTDESCACCEPTTERMSToAndroidStringTermsOfUse =
                SessionState.getStringResource(R.string.terms_of_use)
            welcomeSplashText = SessionState.getStringResource(R.string.welcome_splash)
            androidStringVersionTextAndroidStringVersionText =
                SessionState.getStringResource(R.string.version_text)
            splashLogo = SessionState.applicationContext.resources.getDrawable(R.drawable.splash_logo)
        }
        var viewModelIsAdminRegistrationAny = false
        // Whenever these values are applied they have been recomputed, because the visibility
        // update checks the same 0xe mask as the computation.
        var gettingStartedVisibility = View.VISIBLE
        var progressVisibility = View.VISIBLE
        // 0xf covers every bit. 0xd is admin (0x1) | view model (0x4) | full refresh (0x8), and
        // 0xe is loading (0x2) | 0x4 | 0x8.
        if ((dirtyFlags and 0xfL) != 0L) {
            if ((dirtyFlags and 0xdL) != 0L) {
                // A new ObservableBoolean wrapping SessionState.isAdminRegistration is built on
                // each pass, so the value used is a snapshot taken now. With a null view model the
                // result is false.
                val viewModelIsAdminRegistration: ObservableBoolean? = viewModel?.let { ObservableBoolean(SessionState.isAdminRegistration) }
                updateRegistration(0, viewModelIsAdminRegistration)
                viewModelIsAdminRegistrationAny = viewModelIsAdminRegistration?.get() ?: false
            }
            val splashLoadingDirty = dirtyFlags and 0xeL
            if (splashLoadingDirty != 0L) {
                val splashLoadingField: ObservableBoolean? =
                    if (viewModel != null) UiEvents.isSplashLoading else null
                updateRegistration(1, splashLoadingField)
                val isSplashLoading = splashLoadingField?.get() ?: false
                if (splashLoadingDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (isSplashLoading) 8224L else 4112L)
                }
                // While loading, the button is GONE and the progress bar VISIBLE;
                // otherwise the two are swapped.
                gettingStartedVisibility = if (isSplashLoading) View.GONE else View.VISIBLE
                progressVisibility = if (isSplashLoading) View.VISIBLE else View.GONE
            }
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            TextViewBindingAdapter.setText(this.appNameText, welcomeSplashText)
            this.appNameText.visibility = View.VISIBLE
            val appNameTextView: View = this.appNameText
            // New LinearLayout params replace the ones inflated for appNameText, with full width,
            // wrapped height and top gravity, so any margins or weight from the layout are
            // dropped.
            val appNameParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            appNameParams.gravity = Gravity.TOP
            appNameTextView.layoutParams = appNameParams
            lineLayer.visibility = View.GONE
            logo.setImageDrawable(splashLogo)
            logo.visibility = View.VISIBLE
            TextViewBindingAdapter.setText(
                policiesBottomText,
                androidStringPoliciesBottomTextAndroidStringPoliciesBottomText
            )
            TextViewBindingAdapter.setText(
                policiesTitleText,
                androidStringPoliciesTitleTextAndroidStringPoliciesTitleText
            )
            TextViewBindingAdapter.setText(policyTitleText, androidStringPolicyTitleTextAndroidStringPolicyTitleText)
            termsLayout.visibility = View.GONE
            TextViewBindingAdapter.setText(termsVersion, androidStringVersionTextAndroidStringVersionText)
            // Both checkboxes get the same terms_of_use description, and only when the reported
            // build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                policyCheckbox.contentDescription = cONTENTDESCACCEPTTERMSToAndroidStringTermsOfUse
                termsCheckbox.contentDescription = cONTENTDESCACCEPTTERMSToAndroidStringTermsOfUse
            }
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            btnGettingStarted.visibility = gettingStartedVisibility
            progressStatus.visibility = progressVisibility
        }
        // Only the non-admin case changes the layout: a width of -1 is MATCH_PARENT. In the admin
        // case the current params are left as they are. The cast requires buttonLayout's params to
        // be RelativeLayout ones.
        if ((dirtyFlags and 0xdL) != 0L) {
            val buttonLayoutView: View = this.buttonLayout
            if (!viewModelIsAdminRegistrationAny) {
                val layoutParams: ViewGroup.LayoutParams = buttonLayoutView.layoutParams
                val layoutParamsBuilderLayout = layoutParams as RelativeLayout.LayoutParams
                layoutParamsBuilderLayout.width = -1
                buttonLayoutView.layoutParams = layoutParamsBuilderLayout
            }
        }
    }

    // called when an observed field changes
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local id 0 is the admin-registration wrapper and 1 is the shared splash-loading field;
        // other ids return false.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelIsAdminRegistration(
                    `object` as ObservableBoolean?,
                    fieldId
                )
            }
            1 -> {
                return onChangeViewModelIsSplashLoading(
                    `object` as ObservableBoolean?,
                    fieldId
                )
            }
        }
        return false
    }

    /**
     * Sets bit 0x1 for field id 0, the id an ObservableBoolean reports when set. Returning true
     * asks the base class to schedule a rebind.
     */
    private fun onChangeViewModelIsAdminRegistration(
        ViewModelIsAdminRegistration: ObservableBoolean?,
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
     * Same scheme, using bit 0x2 for the splash-loading field.
     */
    private fun onChangeViewModelIsSplashLoading(
        ViewModelIsSplashLoading: ObservableBoolean?,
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
     * Resets the mask to 0x8. Both observable masks include that bit, so every view and
     * registration is refreshed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Accepts only variable id 3. A non-null value of another type fails the cast with
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 3) {
            return false
        }
        setViewModel(variable as TermsAndPermissionsViewModel?)
        return true
    }

    companion object {
        // Included layouts
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Views that have ids but no expressions; they are placed in slots 14 to 16 of the
         * bindings array.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.termsTextView, 14)
            sViewsWithIds.put(R.id.policyLayout, 15)
            sViewsWithIds.put(R.id.policyTextView, 16)
        }
    }
}
