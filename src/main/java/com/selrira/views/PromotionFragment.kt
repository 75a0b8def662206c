/*
 * Shows a promotion screen by inflating its data-binding layout and binding it to an AppViewModel
 * resolved by Koin.
 */
package com.selrira.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.selrira.R
import com.selrira.databinding.SimpleViewModelBinding
import com.selrira.viewmodels.AppViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.security.ViewHelper

class PromotionFragment : Fragment() {
    private val promotionViewModel: AppViewModel by viewModel()
    private lateinit var binding: SimpleViewModelBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion, container, false)
        ViewHelper.disableTapJacking(binding.root)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(promotionViewModel)
        // Using the view's lifecycle owner lets LiveData expressions in the layout refresh while
        // the view is alive and stop once it is destroyed; without an owner such bindings would
        // not update.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    companion object
}
