/*
 * Runs the first screen, where the user accepts the terms and/or the policy before continuing. The
 * flags set by the two checkbox listeners, plus the visibility of the terms and policy layouts,
 * decide through updateGettingStartedButton whether the start button is enabled. A click on the
 * enabled button saves shortened terms/policy file names to PreferencesStore and SessionState. It
 * then clears the terms-modified flag and posts a navigation chosen by how many users are
 * activated. onViewCreated also asks the host activity for the view model's permissions, and
 * onPermissionsGranted may start an IP lookup and a location check before triggering the start
 * event.
 */
package com.selrira.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.fragment.model.ActivationContainerFragmentModel
import app.fragment.model.LoginFragmentModel
import app.fragment.model.MultiUserFragmentModel
import app.fragment.model.TermsOfUseArgs
import app.constants.AppConstants
import com.selrira.MainActivity
import com.selrira.R
import com.selrira.enums.ActivationType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.enums.PropertySetReason
import com.selrira.interfaces.PermissionCallback
import com.selrira.interfaces.RouterInterface
import com.selrira.utils.IpFetchCallback
import com.selrira.utils.PreferencesStore
import com.selrira.utils.RequiredProperties
import com.selrira.utils.SessionState
import com.selrira.utils.SessionState.getColor
import com.selrira.utils.SessionState.getColorStateList2
import com.selrira.utils.SessionState.getStringResource
import com.selrira.core.UiEvents
import com.selrira.views.base.BaseActivity
import com.selrira.utils.enablePrimaryButton
import com.selrira.utils.fromHtml
import com.selrira.utils.setDebouncedClickListener
import com.selrira.viewmodels.TermsAndPermissionsViewModel
import com.selrira.views.base.BaseFragment
import app.security.ViewHelper
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment(), PermissionCallback {

    /**
     * Koin-provided view model; it is bound to the layout and also supplies the list of
     * permissions to request.
     */
    private val splashViewModel: TermsAndPermissionsViewModel by viewModel()
    lateinit var binding: com.selrira.databinding.FragmentSplashScreenBinding
    /**
     * These two flags only mirror the checkboxes. Both start false, so the button stays disabled
     * until the user ticks something.
     */
    private var isTermCheckBoxChecked = false
    private var isPolicyCheckBoxChecked = false
    private lateinit var routerInterface: RouterInterface
    /**
     * While true, and both layouts are visible, both boxes must be ticked. When false, one ticked
     * box is enough even with both shown.
     */
    private var enableBothCheckboxesForButton: Boolean = true



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash_screen, container, false)
        ViewHelper.disableTapJacking(binding.root)
        routerInterface = activity as RouterInterface
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(splashViewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        val gettingStartedButton = binding.btnGettingStarted
        // Disabled styling is applied up front. updateGettingStartedButton then re-derives the
        // state from the flags, which are both false at this point.
        gettingStartedButton.isEnabled = false
        gettingStartedButton.backgroundTintList = getColorStateList2(R.color.button_disable_color)
        gettingStartedButton.setTextColor(getColor(R.color.button_disable_text_color))

        // The tablet flag comes from the isTablet boolean resource of the host activity, which
        // must be a MainActivity.
        splashViewModel.isTabletSupport.set(
            (routerInterface as MainActivity).resources.getBoolean(
                R.bool.isTablet
            )
        )


        binding.policiesTitleText.text = getStringResource(R.string.policies_title_text)
        binding.policyTitleText.text = getStringResource(R.string.policy_title_text)
        binding.termsTextView.text = getStringResource(R.string.terms_and_conditions).fromHtml()
        binding.policyTextView.text = getStringResource(R.string.policy_and_protection).fromHtml()
        binding.policiesBottomText.text = getStringResource(R.string.policies_bottom_text)
        binding.btnGettingStarted.text = getStringResource(R.string.start)
        gettingStartedButton.text = getStringResource(R.string.getting_started)

        // Both flags are still false here, so either branch leaves the button disabled.
        updateGettingStartedButton()

        // Each toggle records the new state and re-runs the enable rule, so the button tracks the
        // checkboxes live.
        binding.termsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            isTermCheckBoxChecked = isChecked
            updateGettingStartedButton()
        }

        binding.policyCheckbox.setOnCheckedChangeListener { _, isChecked ->
            isPolicyCheckBoxChecked = isChecked
            updateGettingStartedButton()
        }

        splashViewModel.apply {
            binding.btnGettingStarted.setDebouncedClickListener {
                // Store accepted timestamps for both terms and policy if both are accepted
                if (binding.termsLayout.visibility == View.VISIBLE && binding.policyLayout.visibility == View.VISIBLE) {
                    val abc = TermsAndPermissionsViewModel.shortenString(TermsAndPermissionsViewModel.getTermsAndPolicyFiles().first)
                    SessionState.termFileName = abc
                    PreferencesStore.putString("AcceptedTimeStamp", abc)

                    val def = TermsAndPermissionsViewModel.shortenString(TermsAndPermissionsViewModel.getTermsAndPolicyFiles().second)
                    SessionState.termFileName = def
                    PreferencesStore.putString("AcceptedTimeStampOfPolicy", def)
                } else {
                    // Store accepted timestamp for terms if accepted
                    if (binding.termsLayout.visibility == View.VISIBLE) {
                        val abc = TermsAndPermissionsViewModel.shortenString(TermsAndPermissionsViewModel.getTermsAndPolicyFiles().first)
                        SessionState.termFileName = abc
                        PreferencesStore.putString("AcceptedTimeStamp", abc)
                    } else if (binding.policyLayout.visibility == View.VISIBLE) {
                        // Store accepted timestamp for policy if accepted
                        val def = TermsAndPermissionsViewModel.shortenString(TermsAndPermissionsViewModel.getTermsAndPolicyFiles().second)
                        SessionState.termFileName = def
                        PreferencesStore.putString("AcceptedTimeStampOfPolicy", def)
                    }
                }
                // The terms-modified flag is cleared only after the acceptance values have been
                // written.
                UiEvents.isTermsModified.set(false)
                // Routing depends on the activated user count. One user goes straight to login for
                // that user, two or more go to the multi-user chooser, and zero goes to first-user
                // activation with no back option.
                lifecycleScope.launch {
                    val availableUsers = SessionState.activatedUsers
                    if (availableUsers.size == 1)
                        UiEvents.postFragmentNavigation(
                            LoginFragmentModel(
                                availableUsers.first()
                            )
                        )
                    else if (availableUsers.size > 1)
                        UiEvents.postFragmentNavigation(MultiUserFragmentModel(availableUsers))
                    else {
                        UiEvents.postFragmentNavigation(
                            ActivationContainerFragmentModel(
                                showBack = false,
                                isActivationType = ActivationType.FIRST_USER_ACTIVATION
                            )
                        )
                    }
                }
            }

            // Opens the document screen for the terms file name resource, with SPLASH_FRAGMENT
            // passed as the origin identifier.
            binding.termsTextView.setDebouncedClickListener {
                UiEvents.postFragmentNavigation(
                    TermsOfUseArgs(
                        FragmentIdentifiers.SPLASH_FRAGMENT,
                        true,
                        getStringResource(R.string.terms_file_name)
                    )
                )
            }

            // Same as the terms link, but with the policy file name resource.
            binding.policyTextView.setDebouncedClickListener {
                UiEvents.postFragmentNavigation(
                    TermsOfUseArgs(
                        FragmentIdentifiers.SPLASH_FRAGMENT,
                        true,
                        getStringResource(R.string.policy_file_name)
                    )
                )
            }
        }
        // If no permissions are needed, the grant path runs at once. Otherwise the activity
        // reports the result back through this fragment's PermissionCallback methods.
        splashViewModel.getRequiredPermissions().let {
            if (it.isNotEmpty())
                mainActivity.requestAppPermissions(it.toTypedArray(), this)
            else
                onPermissionsGranted()
        }
    }

    /**
     * Example: with both layouts visible and only terms ticked, the button is disabled. With only
     * the terms layout visible and terms ticked, it is enabled. Disabling always restores the
     * disabled tint and text colour that enablePrimaryButton replaces.
     */
    private fun updateGettingStartedButton() {
        val gettingStartedButton = binding.btnGettingStarted
        if (enableBothCheckboxesForButton && binding.termsLayout.visibility == View.VISIBLE && binding.policyLayout.visibility == View.VISIBLE) {
            // Enable the button only if both checkboxes are checked
            if (isTermCheckBoxChecked && isPolicyCheckBoxChecked) {
                gettingStartedButton.enablePrimaryButton()
            } else {
                gettingStartedButton.isEnabled = false
                gettingStartedButton.backgroundTintList = getColorStateList2(R.color.button_disable_color)
                gettingStartedButton.setTextColor(getColor(R.color.button_disable_text_color))
            }
        } else {
            // Enable the button if either checkbox is checked
            if (isTermCheckBoxChecked || isPolicyCheckBoxChecked) {
                gettingStartedButton.enablePrimaryButton()
            } else {
                gettingStartedButton.isEnabled = false
                gettingStartedButton.backgroundTintList = getColorStateList2(R.color.button_disable_color)
                gettingStartedButton.setTextColor(getColor(R.color.button_disable_text_color))
            }
        }
    }


    override fun onPermissionsGranted() {
        // The IP lookup is needed only for the IP-based property reasons. The call is enqueued
        // asynchronously, so performStartEvent below runs without waiting for IpFetchCallback.
        if (RequiredProperties.getRequiredPropertiesAfterActivation().contains(PropertySetReason.IP) ||
            RequiredProperties.getRequiredPropertiesAfterActivation().contains(PropertySetReason.IP_WITH_TIMESTAMP)
        ) {
            // A new client is built on every call of this method.
            val okHttpClient: OkHttpClient =
                OkHttpClient.Builder().build()
            val request = Request.Builder()
                .url(System.getProperty("ip.lookup.url", AppConstants.FETCH_IP_BASEURL))
                .build()

            okHttpClient.newCall(request).enqueue(IpFetchCallback())
        }
        // The location check runs only when a GEO reason is among the required properties after
        // activation.
        if (RequiredProperties.getRequiredPropertiesAfterActivation().contains(PropertySetReason.GEO) ||
            RequiredProperties.getRequiredPropertiesAfterActivation().contains(PropertySetReason.GEO_WITH_TIMESTAMP)
        )
            ensureLocationEnabled()
        // The start event is triggered whichever property reasons apply, and after any IP request
        // has merely been enqueued.
        mainActivity.performStartEvent()
    }

    /**
     * Any denied permission shows the same popup. Nothing here retries the request or calls
     * performStartEvent.
     */
    override fun onPermissionsDenied(deniedPermissions: List<String>) {
        BaseActivity.showPermissionDeniedPopup(mainActivity)
    }

    companion object
}
