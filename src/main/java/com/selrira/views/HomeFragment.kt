package com.selrira.views

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.utils.SessionState
import com.selrira.viewmodels.BaseViewModel
import com.selrira.viewmodels.HomeViewModel
import com.selrira.views.base.BaseFragment
import com.selrira.wrapper.events.UserIdentifier
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.security.ViewHelper

/**
 * home fragment containing the wait screen.
 */
class HomeFragment : BaseFragment() {
    companion object {
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            return fragment
        }
    }

    // view model parameterized with the user identifier passed in the fragment arguments
    val homeViewModel: HomeViewModel by viewModel {
        // From API 33 the typed getSerializable is used. Older devices need the deprecated untyped
        // call. The key is the simple class name of UserIdentifier, so the caller must store it
        // under the same key. The result is null when it is absent.
        val userIdentifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(UserIdentifier::class.java.simpleName, UserIdentifier::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(UserIdentifier::class.java.simpleName)
        }
        parametersOf(userIdentifier)
    }

    private lateinit var binding: com.selrira.databinding.WaitingDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_home, container, false
        )
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so it is told explicitly when the view goes away.
        homeViewModel.onViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
        homeViewModel.refreshIfNoUpdateDialog()
    }

    override fun onResume() {
        super.onResume()
        // isUpdateAvailable is compared with true, so a null result counts as no update.
        if (SessionState.isUpdateAvailable == true) {
            val handler = Handler(Looper.getMainLooper())
            // The update dialog runs on the main thread 1000 ms after resuming.
            handler.postDelayed({ HomeViewModel.showUpdateDialog(homeViewModel) }, 1000L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(homeViewModel)
        // provide the currently active view's life cycle owner to bindings component to allow live
        // data observation.
        binding.lifecycleOwner = viewLifecycleOwner

        // Scoping Glide to the root view ties the load to the view's host lifecycle.
        Glide.with(binding.root).load(R.drawable.wait).into(binding.waitIv)
        // let fragment/activity handle network call toast
        // pass in the viewLifecycleOwner to limit the events to that view's lifecycle
        UiEvents.networkState.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))

    }
}
