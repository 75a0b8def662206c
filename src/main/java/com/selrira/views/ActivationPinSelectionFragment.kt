/*
 * Displays the PIN selection step of user activation, backed by a UserActivationViewModel that
 * Koin creates from the UserIdentifier and activation code in the fragment arguments. It inflates
 * the layout, then binds the view model with the view lifecycle as owner, so LiveData in the
 * layout stops updating once the view is destroyed.
 */
package com.selrira.views

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selrira.R
import com.selrira.databinding.FragmentActivationPinSelectionBinding
import com.selrira.viewmodels.UserActivationViewModel
import com.selrira.views.base.BaseFragment
import com.selrira.wrapper.events.UserIdentifier
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.security.ViewHelper

class ActivationPinSelectionFragment : BaseFragment() {

    private lateinit var binding: FragmentActivationPinSelectionBinding
    private val activationPinSelectionViewModel: UserActivationViewModel by viewModel {
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("UserIdentifier", UserIdentifier::class.java)
            } else {
                arguments?.getSerializable("UserIdentifier")
            },
            arguments?.getString("activationCode"),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_activation_pin_selection, container, false
        )
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(this.activationPinSelectionViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    companion object
}
