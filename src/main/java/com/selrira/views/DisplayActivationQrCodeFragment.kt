package com.selrira.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.utils.IdleTimeoutManager
import com.selrira.viewmodels.AddDeviceViewModel
import com.selrira.viewmodels.BaseViewModel
import com.selrira.views.base.BaseFragment
import com.selrira.mcHandlers.CoreHandler
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import app.security.ViewHelper

/**
 * A simple [com.selrira.views.base.BaseFragment] subclass.
 * Use the [DisplayActivationQrCodeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DisplayActivationQrCodeFragment : BaseFragment() {
    private lateinit var binding: com.selrira.databinding.QrCodeDialogBinding

    companion object {
        fun newInstance() = DisplayActivationQrCodeFragment()
    }

    /**
     * The view model receives the activation code and user id from the fragment arguments, in that
     * order. Either value is null when no arguments were set.
     */
    val displayActivationQrCodeViewModel: AddDeviceViewModel by viewModel {
        parametersOf(
            arguments?.getString("activationCode"),
            arguments?.getString("userId")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_display_activation_qr_code, container, false
        )
        // binding is only assigned here, so reading it before onCreateView throws.
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        IdleTimeoutManager.cancelTimer() // cancel timer when the fragment is destroyed
    }

    override fun onPause() {
        super.onPause()

        // Every pause logs the user out and navigates away, including when the app goes to the
        // background, so this screen never survives being left.
        get<CoreHandler>().restartSdk(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // set the view model
        binding.setViewModel(this.displayActivationQrCodeViewModel)
        // provide the currently active view's life cycle owner to bindings component to allow live
        // data observation.
        binding.lifecycleOwner = this.viewLifecycleOwner

        // let fragment/activity handle network call toast
        // pass in the viewLifecycleOwner to limit the events to that view's lifecycle
        UiEvents.networkState.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
    }
}
