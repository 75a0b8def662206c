/*
 * Hosts the PIN entry screen for an existing activation. It inflates the layout, hands the binding
 * to a CreatePasswordViewModel and reacts to that view model's pop-up events. onCreateView must
 * run before onViewCreated because both use the lateinit binding set there. The view model then
 * receives the binding, sets up the password field and starts fingerprint handling, in that order.
 */
package com.selrira.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selrira.R
import com.selrira.core.components.Event
import com.selrira.databinding.PinEntryBinding
import com.selrira.viewmodels.CreatePasswordViewModel
import com.selrira.views.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.security.ViewHelper

class ActivationExistPinFragment : BaseFragment() {

    private val activationExistPinViewModel: CreatePasswordViewModel by viewModel()
    private lateinit var binding: PinEntryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_activation_exist_pin, container, false
        )
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(activationExistPinViewModel)
        activationExistPinViewModel.binding = this.binding
        activationExistPinViewModel.setUpPasswordField()
        activationExistPinViewModel.initFingerprint(this, requireContext())

        // Observing with viewLifecycleOwner ties the subscription to this view, so a recreated
        // view adds one new observer instead of stacking onto an old one.
        activationExistPinViewModel.popUpObserver.observe(viewLifecycleOwner) {
            onForgotPinUpdate(it)
        }
    }

    fun onForgotPinUpdate(event: Event<Int>) {
        event.consumeContent() ?: return
        binding.lblForgotPIN.id
    }

    companion object
}
