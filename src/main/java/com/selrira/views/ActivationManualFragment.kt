/*
 * Shows the manual activation form, whose ActivationManualViewModel Koin builds from the user id,
 * activation code and QR-scanner flag in the fragment arguments. onCreateView inflates the layout,
 * then onViewCreated wires the binding into the view model and calls setupViews. onResume clears
 * the form fields each time the fragment comes back to the foreground.
 */
package com.selrira.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selrira.R
import com.selrira.databinding.ActivationBindingBase
import com.selrira.viewmodels.ActivationManualViewModel
import com.selrira.views.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.security.ViewHelper

class ActivationManualFragment : BaseFragment() {

    lateinit var binding: ActivationBindingBase
    /**
     * The parametersOf lambda runs only when the view model is first created, and its values are
     * matched by position; a missing arguments bundle passes null for all three.
     */
    private val activationManualViewModel: ActivationManualViewModel by viewModel {
        parametersOf(
            arguments?.getString("userId"),
            arguments?.getString("activationCode"),
            arguments?.getBoolean("isActivationViaQrScanner"),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_activation_manual, container, false
        )
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activationManualViewModel.clearFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bind views
        binding.setViewModel(activationManualViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        activationManualViewModel.binding = binding
        activationManualViewModel.setupViews()
    }

    companion object
}
