/*
 * Shows a web address or a bundled HTML file in a WebView, using the address a view model builds
 * from the fragment arguments. The back button goes through FragmentClickListener's default branch
 * back into handleBackNavigation. From there it returns to activation if the fragment was opened
 * from splash, and otherwise navigates back through the hosting activity's router.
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
import com.selrira.databinding.TermsFragmentBinding
import com.selrira.enums.FragmentIdentifiers
import com.selrira.interfaces.RouterInterface
import com.selrira.viewmodels.WebContentViewModel
import app.security.ViewHelper
import com.selrira.views.base.BaseFragment
import app.fragment.model.ActivationCommand
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

class TermsOfUseFragment : BaseFragment() {
    private lateinit var binding: TermsFragmentBinding
    private lateinit var router: RouterInterface

    /**
     * The view model is resolved lazily, so the arguments are read on first use in onViewCreated,
     * after they are attached. A missing bundle passes nulls.
     */
    private val termsOfUseViewModel: WebContentViewModel by viewModel {
        parametersOf(
            arguments?.getBoolean("isHtmlFile"),
            arguments?.getString("htmlFileName"),
            arguments?.getString("url")
        )
    }

    // Read on access, since the arguments are attached only after the fragment is constructed
    private val fragmentCalledFrom: Serializable?
        get() = if (SDK_INT >= TIRAMISU) {
            // Android 13 and later use the typed overload, and older releases fall back to the
            // deprecated untyped call.
            arguments?.getSerializable("fragmentFrom", FragmentIdentifiers::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("fragmentFrom")
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The hosting activity must implement RouterInterface, or this cast throws.
        // handleBackNavigation later relies on router.
        router = (activity as RouterInterface)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_of_use, container, false)
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.termsWebView.loadUrl(termsOfUseViewModel.getContentUrl())
        // Type 3 reaches FragmentClickListener's else branch, which calls handleBackNavigation on
        // this fragment.
        binding.backBtnImageView.setOnClickListener(FragmentClickListener(this, 3))
    }

    fun handleBackNavigation() {
        // A missing or different "fragmentFrom" value gives false here and takes the navigateBack
        // path.
        if (fragmentCalledFrom == FragmentIdentifiers.SPLASH_FRAGMENT)
            UiEvents.postFragmentNavigation(ActivationCommand())
        else
            navigateBack(router)
    }

    companion object
}
