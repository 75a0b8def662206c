/*
 * Shows the app info page. The fragment inflates its data-binding layout in onCreateView, then
 * binds an AppInfoViewModel supplied by Koin in onViewCreated. It also hands that view model the
 * host activity's router.
 */
package com.selrira.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selrira.databinding.AbstractInfoPageBinding
import com.selrira.interfaces.RouterInterface
import com.selrira.viewmodels.AppInfoViewModel
import com.selrira.views.base.BaseFragment
import app.security.ViewHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoFragment : BaseFragment() {

    companion object

    private lateinit var binding: AbstractInfoPageBinding
    private lateinit var router: RouterInterface
    private val infoViewModel: AppInfoViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host activity must implement RouterInterface, or this cast throws
        // ClassCastException.
        router = activity as RouterInterface
        binding = AbstractInfoPageBinding.inflate(inflater, container, false).apply {
            ViewHelper.disableTapJacking(root)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            setViewModel(infoViewModel)
            // Ties binding updates to the view lifecycle, so they stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            // onCreateView runs first, so router is already set here.
            infoViewModel.router = router
        }
    }
}
