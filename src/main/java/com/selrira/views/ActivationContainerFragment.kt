/*
 * Hosts the activation screens as child fragments in one container and drives them from shared
 * UiEvents LiveData streams. Navigation entries are mapped by identifier to a child fragment, and
 * the step position and QR/manual flags in the view model are updated before that fragment
 * replaces the container's content. Activation data events fill the view model's activationModel,
 * and password or fingerprint events start activation with the type read from the arguments. A
 * runtime error during PIN setup sends the flow back to the manual or QR step. onCreateView must
 * set router and binding before onViewCreated registers the observers and posts the first
 * navigation.
 */
package com.selrira.views

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.databinding.MainActivityBinding
import com.selrira.enums.ActivationType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.interfaces.RouterInterface
import com.selrira.utils.ActivationEvent
import com.selrira.utils.FingerprintPolicy
import com.selrira.utils.Marker
import com.selrira.utils.NoOpCallback
import com.selrira.utils.PasswordPolicy
import com.selrira.utils.ProductFeatures
import com.selrira.utils.TenantActivationEvent
import com.selrira.viewmodels.ActivationContainerViewModel
import com.selrira.views.base.BaseFragment
import app.fragment.model.ActivationFragmentRequest
import app.fragment.model.ActivationManualFragmentModel
import app.fragment.model.ActivationPinSelectionFragmentModel
import app.fragment.model.FragmentEntry
import app.fragment.model.QrScanNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.security.ViewHelper

/**
 * Navigates between the activation fragments that are children of this Fragment (ActivationContainerFragment).
 */
class ActivationContainerFragment : BaseFragment() {
    /**
     * Inflated in onCreateView; the observers use its mainContainer id both to replace the child
     * fragment and to look up the one currently shown.
     */
    private lateinit var binding: MainActivityBinding

    /**
     * The hosting activity, cast in onCreateView and handed to the view model in onViewCreated.
     */
    lateinit var router: RouterInterface
    /**
     * Read from the "userId" argument; when it is null, onViewCreated starts with QR scan or
     * manual entry instead of a known user.
     */
    private var userId: String? = null
    /**
     * The default is overwritten in onViewCreated from the "addUserId" argument, before any
     * observer can call startActivation.
     */
    private var activationType: ActivationType = ActivationType.FIRST_USER_ACTIVATION
    /**
     * Koin builds the view model with four flags; Bundle.getBoolean yields false for a missing
     * key, and each value is null only when the fragment has no arguments.
     */
    val activationContainerViewModel: ActivationContainerViewModel by viewModel {
        parametersOf(
                arguments?.getBoolean("showBack"),
                arguments?.getBoolean("isPasswordReset"),
                arguments?.getBoolean("isfromPostLogin"),
                arguments?.getBoolean("isFromForgotPin"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException if the hosting activity does not implement
        // RouterInterface.
        router = activity as RouterInterface

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_activation_container, container, false)

        val view = binding.root
        ViewHelper.disableTapJacking(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this makes the first navigation after the view is recreated commit without the
        // open transition.
        activationContainerViewModel.currentFragmentModel = null
        // Only this stream is cleared by hand; the other two observers are bound to
        // viewLifecycleOwner, and LiveData drops them when that owner is destroyed.
        UiEvents.runTimeErrorOccurred.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(activationContainerViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Lets the view model navigate outside this container.
        activationContainerViewModel.router = router

        userId = arguments?.getString("userId")
        val activationCode = arguments?.getString("activationCode")

        activationContainerViewModel.let {
            //Handle navigation events for this fragment.
            UiEvents.activationContainerNavigationObserver
                    .observe(viewLifecycleOwner, Observer<Event<FragmentEntry>> {
                        // The entry is handled only when consumeContent yields a non-null value.
                        it.consumeContent()?.let { fragmentEntry ->
                            requireActivity().currentFocus?.let {
                                // Hides the keyboard of the focused view before the child fragment
                                // is swapped, so it does not stay open over the next screen.
                                val inputMethodManager: InputMethodManager =
                                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
                            }
                            var fragment: Fragment? = null
                            // Step positions: QR scan is 0, manual is 1, and set PIN and existing
                            // PIN are both 2. PIN selection leaves the position unchanged, and
                            // other identifiers build no fragment.
                            when (fragmentEntry.identifier) {
                                FragmentIdentifiers.ACTIVATION_QR_SCAN_FRAGMENT -> {
                                    activationContainerViewModel.position.set(0)
                                    // These two flags record which entry path was shown last;
                                    // NoOpCallback and the runtime error handler read them to
                                    // choose where to go back.
                                    activationContainerViewModel.activationModel.stateFromQrActivation = true
                                    activationContainerViewModel.activationModel.stateFromManualActivation = false
                                    fragment = ActivationQrScanFragment()
                                }

                                FragmentIdentifiers.ACTIVATION_MANUAL_FRAGMENT -> {
                                    activationContainerViewModel.position.set(1)
                                    activationContainerViewModel.activationModel.stateFromQrActivation = false
                                    activationContainerViewModel.activationModel.stateFromManualActivation = true
                                    fragment = ActivationManualFragment()
                                    fragment.arguments = Bundle().apply {
                                        // Assumes an entry with this identifier is an
                                        // ActivationManualFragmentModel; any other type throws
                                        // ClassCastException.
                                        putString("userId", (fragmentEntry as ActivationManualFragmentModel).userId)
                                        putString("activationCode", fragmentEntry.activationCode)
                                        putBoolean("isActivationViaQrScanner", fragmentEntry.isActivationViaQrScanner)
                                    }
                                }

                                FragmentIdentifiers.ACTIVATION_SET_PIN_FRAGMENT -> {
                                    activationContainerViewModel.position.set(2)
                                    fragment = ActivationSetPinFragment()
                                }

                                FragmentIdentifiers.PIN_SELECTION_FRAGMENT -> {
                                    fragment = ActivationPinSelectionFragment()
                                    fragment.arguments = Bundle().apply {
                                        // The same holds here: the entry must be an
                                        // ActivationPinSelectionFragmentModel.
                                        putSerializable("UserIdentifier", (fragmentEntry as ActivationPinSelectionFragmentModel).userIdentifier)
                                        putString("activationCode", fragmentEntry.activationCode)
                                    }
                                }

                                FragmentIdentifiers.ACTIVATION_SET_EXIST_PIN_FRAGMENT -> {
                                    activationContainerViewModel.position.set(2)
                                    fragment = ActivationExistPinFragment()
                                }

                                else -> Unit
                            }

                            fragment?.let {
                                childFragmentManager.beginTransaction()
                                        .apply {
                                            //This is for animation of the fragment
                                            if (activationContainerViewModel.currentFragmentModel != null)
                                                // The transition is set only when an earlier entry
                                                // exists, so the first screen appears without
                                                // animation.
                                                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                                            // No tag is given, so the runtime error handler finds
                                            // the current child by container id.
                                            replace(binding.mainContainer.id, it, null)
                                        }
                                        .commit()
                            }

                            // Stored even when no fragment was built, so an unmatched identifier
                            // still counts as a previous entry for the next transition.
                            activationContainerViewModel.currentFragmentModel = fragmentEntry
                        }
                    })

            //Handle the activation events passed to this fragment.
            UiEvents.activationHelper.observe(viewLifecycleOwner, Observer<Event<Marker>> {
                var event = it.consumeContent()
                event?.let {
                    when (event) {

                        is TenantActivationEvent -> {
                            // Unlike ActivationEvent, this also sets tenantId; ActivationEvent
                            // leaves tenantId as it was.
                            activationContainerViewModel.activationModel.userId = event.userId
                            activationContainerViewModel.activationModel.tenantId = event.tenantId
                            activationContainerViewModel.activationModel.activationCode = event.activationCode
                        }

                        is ActivationEvent -> {
                            activationContainerViewModel.activationModel.userId = event.userId
                            activationContainerViewModel.activationModel.activationCode = event.activationCode
                        }

                        is PasswordPolicy -> {
                            activationContainerViewModel.activationModel.password = event.password
                            // The policy string tells startActivation which credential was chosen:
                            // "password" here, "fingerprint" in the next branch.
                            activationContainerViewModel.activationModel.passwordPolicy = "password"
                            // activationType is already set when this runs, because LiveData
                            // delivers only once the view lifecycle is started, which happens
                            // after onViewCreated returns.
                            activationContainerViewModel.startActivation(activationType)
                        }

                        is FingerprintPolicy -> {
                            activationContainerViewModel.activationModel.password = event.password
                            activationContainerViewModel.activationModel.encryptedPassword = event.encryptedPassword
                            activationContainerViewModel.activationModel.passwordPolicy = "fingerprint"
                            activationContainerViewModel.startActivation(activationType)
                        }

                        is NoOpCallback -> {
                            // Goes back to the last entry path. Manual is the fallback: with both
                            // flags false, the manual screen is posted.
                            if (activationContainerViewModel.activationModel.stateFromManualActivation) {
                                UiEvents.postActivationContainerNavigation(ActivationManualFragmentModel())
                            } else if (activationContainerViewModel.activationModel.stateFromQrActivation) {
                                UiEvents.postActivationContainerNavigation(QrScanNavigation())
                            } else {
                                UiEvents.postActivationContainerNavigation(ActivationManualFragmentModel())
                            }
                        }
                    }
                }
            })

            //Handle runtime error event here
            UiEvents.runTimeErrorOccurred.observe(viewLifecycleOwner, Observer<Event<Boolean>> {
                val runTimeError = it.consumeContent()
                runTimeError?.let {

                    if (runTimeError) {
                        // Only a runtime error while ActivationSetPinFragment is shown causes
                        // navigation; on any other screen the error is consumed and ignored.
                        if (childFragmentManager.findFragmentById(binding.mainContainer.id) is ActivationSetPinFragment) {
                            if (activationContainerViewModel.activationModel.stateFromManualActivation) {
                                UiEvents.postActivationContainerNavigation(ActivationManualFragmentModel())
                            } else if (activationContainerViewModel.activationModel.stateFromQrActivation) {
                                UiEvents.postActivationContainerNavigation(QrScanNavigation())
                            } else {
                                UiEvents.postActivationContainerNavigation(ActivationManualFragmentModel())
                            }
                        }
                    }
                }
            })

            // The "addUserId" argument is required on both branches: on API 33 and later the !!
            // throws if it is missing, and on older releases casting null to the non-null
            // ActivationType throws.
            activationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("addUserId", ActivationType::class.java)!!
            } else {
                arguments?.getSerializable("addUserId") as ActivationType
            }

            // The local copy allows a smart cast of the mutable property.
            val userId = this.userId
            if (userId != null) {
                // Sets the value directly, which has to happen on the main thread. With a user id
                // given, an activation code must also be present or the !! throws.
                UiEvents.activationHelper.value = Event(ActivationEvent(userId, activationCode!!))
                // ActivationEvent does not touch tenantId, so it is reset here for the known-user
                // path.
                activationContainerViewModel.activationModel.tenantId = ""
                UiEvents.postActivationContainerNavigation(ActivationFragmentRequest())
            } else {
                // No user id given: start with QR scan or manual activation
                arguments?.let { args ->
                    if (ProductFeatures.isSecurityEnabled()) {
                        // With the security feature on, the "isQrScanner" argument chooses QR or
                        // manual; with it off, QR scan is always posted.
                        if (args.getBoolean("isQrScanner")) {
                            UiEvents.postActivationContainerNavigation(QrScanNavigation())
                        } else {
                            UiEvents.postActivationContainerNavigation(ActivationManualFragmentModel())
                        }
                    } else {
                        UiEvents.postActivationContainerNavigation(QrScanNavigation())
                    }
                }
            }
        }
    }

    companion object
}
