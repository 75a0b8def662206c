/*
 * Shows an offline token screen by binding the inflated data-binding layout to a view model that
 * Koin builds from two fragment arguments: an optional serialized UserIdentifier and a token
 * string. The binding is created in onCreateView and given the view model in onViewCreated, so
 * that order must hold.
 */
package com.selrira.views

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selrira.R
import com.selrira.databinding.LoginHeaderBinding
import com.selrira.viewmodels.OfflineTokenViewModel
import com.selrira.views.base.BaseFragment
import com.selrira.wrapper.events.UserIdentifier
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.security.ViewHelper

class OfflineTokenFragment : BaseFragment() {
    private lateinit var binding: LoginHeaderBinding
    private val offlineTokenViewModel: OfflineTokenViewModel by viewModel {
        // Android 13 and later use the type-checked getSerializable overload, and older versions
        // fall back to the untyped call. A missing bundle or key gives null either way.
        val data: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("UserIdentifier", UserIdentifier::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("UserIdentifier")
        }

        parametersOf(
            data,
            arguments?.getString("token")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offline_token, container, false)
        ViewHelper.disableTapJacking(binding.root)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(offlineTokenViewModel)
    }

    companion object
}
