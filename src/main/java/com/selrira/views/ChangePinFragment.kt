/*
 * Runs the change-PIN screen. Koin builds its view model with a UserIdentifier taken from the
 * fragment arguments under the key "UserIdentifier". The host activity is cast to the router in
 * onCreateView, so that activity must implement it. onViewCreated gives the view model the binding
 * and router, then initialises its view and fingerprint helper in that order, and observes network
 * state for as long as the view exists.
 */
package com.selrira.views

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.databinding.ChangePasswordBinding
import com.selrira.viewmodels.ChangePinViewModel
import com.selrira.views.base.BaseFragment
import com.selrira.wrapper.events.UserIdentifier
import app.security.ViewHelper
import com.selrira.interfaces.RouterInterface as Router
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

class ChangePinFragment : BaseFragment() {
    companion object
    /**
     * On API 33 and above the typed getSerializable overload is used; both branches yield null
     * when there are no arguments or no entry under that key.
     */
    val changePinViewModel : ChangePinViewModel by viewModel {
        parametersOf(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("UserIdentifier", UserIdentifier::class.java) as Serializable? }
            else {
                arguments?.getSerializable("UserIdentifier")
            })
        }
    private lateinit var binding: ChangePasswordBinding
    /**
     * Set by casting the host activity, which throws if the fragment is unattached or the activity
     * is not a Router.
     */
    private lateinit var router: Router

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Init router
        router = activity as Router

        // Create View
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_pin, container, false)

        ViewHelper.disableTapJacking(binding.root)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here, not in onDestroy, matches the view's lifetime, since the view model
        // outlives the view.
        changePinViewModel.unregisterWrongPinObserver()
    }
    override fun onPause() {
        super.onPause()
        changePinViewModel.onFingerprintCancelled()
    }

    override fun onResume() {
        super.onResume()
        // This relies on the binding that onViewCreated gives the view model, which is set before
        // the first onResume.
        changePinViewModel.binding.passwordET.setText(null)
        changePinViewModel.binding.currentPasswordET.setText(null)
        changePinViewModel.binding.confirmPasswordET.setText(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            setViewModel(changePinViewModel)
            lifecycleOwner = viewLifecycleOwner

            // The binding and router have to be set before initializeView and the fingerprint
            // setup, which follow.
            changePinViewModel.binding = binding
            changePinViewModel.router = router
            changePinViewModel.initializeView()
            changePinViewModel.initFingerprintHelper(this@ChangePinFragment, requireContext())
        }

        // Tied to the view lifecycle; each network state goes to the view model.
        UiEvents.networkState.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
    }
}
