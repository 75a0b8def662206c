/*
 * Hosts a portal web view whose view model is built from the user identifier, login OTP, portal
 * address and logout address in the fragment arguments. When the view is created, the binding is
 * shared with the view model, the web view is set up, and network state changes reach the view
 * model through ObserverDispatcher. Tearing down the view removes those observers before the web
 * view, and every pause restarts the SDK through the view model's core handler.
 */
package com.selrira.views

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.databinding.WebContentBinding
import com.selrira.viewmodels.TrustedWebViewViewModel
import app.security.ViewHelper
import com.selrira.views.base.BaseFragment
import com.selrira.wrapper.events.UserIdentifier
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrustedWebViewFragment : BaseFragment() {
    private lateinit var binding: WebContentBinding

    val trustedWebViewViewModel: TrustedWebViewViewModel by viewModel {
        parametersOf(
            if (SDK_INT >= TIRAMISU) {
                // Android 13 and later read the identifier with the typed overload, and older
                // releases use the deprecated untyped call.
                arguments?.getSerializable("UserIdentifier", UserIdentifier::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("UserIdentifier")
            },
            arguments?.getString("loginOtp"),
            arguments?.getString("portalUrl"),
            arguments?.getString("logoutUrl"),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trusted_web_view, container, false)
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(trustedWebViewViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        trustedWebViewViewModel.binding = binding
        trustedWebViewViewModel.setUpWenView(requireContext())
        // Type 6 matches no numbered branch in ObserverDispatcher, so its else branch forwards
        // each non-null NetworkState to this fragment's view model.
        UiEvents.networkState.observe(viewLifecycleOwner, ObserverDispatcher(this, 6))
    }

    override fun onDestroyView() {
        // This drops every observer on networkState tied to this lifecycle owner, not only the one
        // added in onViewCreated.
        UiEvents.networkState.removeObservers(viewLifecycleOwner)
        trustedWebViewViewModel.removeWebView()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The restart runs after super.onPause on every pause, including when the fragment is
        // going away.
        trustedWebViewViewModel.getCoreHandler().restartSdk(true)
    }

    companion object
}
