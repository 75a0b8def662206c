package com.selrira.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selrira.R
import com.selrira.utils.SessionState
import com.selrira.viewmodels.AppInfoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Layouts inflated through DataBindingUtil and the app's DataBinderMapperImpl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingTest {
    private lateinit var inflater: LayoutInflater

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        SessionState.applicationContext = app
        inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
    }

    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate(inflater, layout, null, false)

    @Test
    fun everyMappedLayoutGivesItsBindingWithItsViews() {
        val mapping = mapOf(
            R.layout.activity_main to PromotionBinding::class.java,
            R.layout.dialog_change_language to ChangeLanguageBinding::class.java,
            R.layout.dialog_enable_fingerprint to ActivationBinding::class.java,
            R.layout.dialog_info to AboutDialogBindingImpl::class.java,
            R.layout.fragment_activation_container to HeaderBarBinding::class.java,
            R.layout.fragment_activation_exist_pin to FragmentActivationExistPinBinding::class.java,
            R.layout.fragment_activation_manual to ActivationBindingImpl::class.java,
            R.layout.fragment_activation_pin_selection to FragmentActivationPinSelectionBinding::class.java,
            R.layout.fragment_activation_set_pin to CreatePasswordBinding::class.java,
            R.layout.fragment_change_pin to ChangePasswordBindingImpl::class.java,
            R.layout.fragment_display_activation_qr_code to ActivationCodeQrBinding::class.java,
            R.layout.fragment_home to FragmentHomeBinding::class.java,
            R.layout.fragment_info to InfoPageBindingImpl::class.java,
            R.layout.fragment_login to AuthenticateFragmentBindingImpl::class.java,
            R.layout.fragment_menu to MenuHeaderBindingImpl::class.java,
            R.layout.fragment_multi_user to UserListBindingImpl::class.java,
            R.layout.fragment_offline_token to FragmentOfflineTokenBinding::class.java,
            R.layout.fragment_pin_required to TouchIdLoginBinding::class.java,
            R.layout.fragment_promotion to FragmentLayoutBinding::class.java,
            R.layout.fragment_q_r_login to FragmentQRLoginBinding::class.java,
            R.layout.fragment_qr_scanner to FragmentQrScannerBinding::class.java,
            R.layout.fragment_splash_screen to TermsPolicyBindingImpl::class.java,
            R.layout.fragment_terms_of_use to TermsFragmentBindingImpl::class.java,
            R.layout.fragment_transaction_confirmation to TransactionBinding::class.java,
            R.layout.fragment_trusted_web_view to SubMenuBindingImpl::class.java,
            R.layout.layout_tms_content to LayoutTmsContentBinding::class.java,
            R.layout.recycler_menu_item to MenuSwitchItemBinding::class.java,
            R.layout.recycler_multi_user_item to UserSelectBinding::class.java,
            R.layout.recycler_transaction_item to TransactionItemBindingImpl::class.java,
        )
        for ((layout, type) in mapping) {
            val name = inflater.context.resources.getResourceEntryName(layout)
            val binding: ViewDataBinding = inflate(layout)
            assertEquals(name, type, binding.javaClass)
            // The first pass (static texts, icons, layout params) runs without a view model.
            binding.executePendingBindings()
            for (field in type.fields.filter { View::class.java.isAssignableFrom(it.type) }) {
                assertNotNull("$name.${field.name}", field.get(binding))
            }
        }
    }

    @Test
    fun transactionScreenShowsItsAcceptAndDenyControls() {
        val binding: TransactionBinding = inflate(R.layout.fragment_transaction_confirmation)
        binding.executePendingBindings()
        for (label in listOf(R.string.access_trans_accept, R.string.access_trans_deny)) {
            // A view group looks only into its visible children.
            val shown = ArrayList<View>()
            binding.root.findViewsWithText(shown, inflater.context.getString(label), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            assertTrue(shown.isNotEmpty())
        }
    }

    @Test
    fun pinRequiredScreenHasNoFingerprintButtonWithoutAHandler() {
        val binding: TouchIdLoginBinding = inflate(R.layout.fragment_pin_required)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.btnUseFp.visibility)
    }

    @Test
    fun infoPageShowsAChangedViewModelField() {
        val binding: InfoPageBindingImpl = inflate(R.layout.fragment_info)
        val viewModel = AppInfoViewModel()
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        assertEquals(viewModel.appName.get(), binding.appName.text.toString())

        viewModel.tenantId.set("tenant-7")
        binding.executePendingBindings()
        assertEquals("tenant-7", binding.tenantId.text.toString())
    }
}
