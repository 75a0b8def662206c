package com.selrira.views

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrira.R
import com.selrira.adapters.MenuAdapter
import com.selrira.core.UiEvents
import com.selrira.databinding.GeneratedBindingBase
import com.selrira.enums.ActivationType
import com.selrira.enums.DialogType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.enums.MenuItem
import com.selrira.interfaces.OnMenuClickListener
import com.selrira.interfaces.RouterInterface
import com.selrira.utils.NetworkUtil
import com.selrira.utils.PreferencesStore
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.utils.SessionState.getStringResource
import app.activation.MenuItemModel
import com.selrira.viewmodels.BaseViewModel
import com.selrira.utils.dialog.ButtonAction
import com.selrira.utils.launchMain
import com.selrira.utils.openUrl
import com.selrira.viewmodels.MenuViewModel
import com.selrira.views.base.BaseFragment
import com.selrira.wrapper.events.ChangePinResultEvent
import com.selrira.wrapper.events.StatusType
import com.selrira.wrapper.events.UserIdentifier
import decorations.ItemSpacingDecoration
import logging.LoggerHolder
import app.fragment.model.TermsOfUseArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.security.ViewHelper
import java.io.Serializable

class MenuFragment : BaseFragment(), OnMenuClickListener {
    private lateinit var router: RouterInterface
    private var menuRecyclerAdapter: MenuAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The arguments are read only when the view model is first created. API 33 and later use the
     * typed getSerializable, older levels use the untyped one. A missing key passes null into
     * parametersOf.
     */
    private val menuViewModel: MenuViewModel by viewModel {
        @Suppress("DEPRECATION")
        val menuItemList: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(MENU_ITEM_LIST, ArrayList::class.java)
        } else {
            arguments?.getSerializable(MENU_ITEM_LIST)
        }
        @Suppress("DEPRECATION")
        val userIdentifier: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(USER_IDENTIFIER, UserIdentifier::class.java)
        } else {
            arguments?.getSerializable(USER_IDENTIFIER)
        }
        parametersOf(menuItemList, userIdentifier)
    }
    private lateinit var binding: GeneratedBindingBase


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The hosting activity must implement RouterInterface, or this cast throws. The router is
        // set here so that onViewCreated can hand it to the view model.
        router = activity as RouterInterface
        // init must run before refreshMenuItems, which fills the list observed in onViewCreated.
        menuViewModel.initFingerprintHelper(this, requireContext())
        menuViewModel.refreshMenuItems()
        return DataBindingUtil.inflate<GeneratedBindingBase>(
            inflater,
            R.layout.fragment_menu,
            container,
            false
        ).let {
            binding = it
            ViewHelper.disableTapJacking(binding.root)
            binding.root
        }
    }

    /**
     * Removes the click-id observer of the view-model when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        menuViewModel.onLongClickObserver.removeObservers(viewLifecycleOwner)
    }

    override fun onPause() {
        super.onPause()
        // Open dialogs are closed on pause. onResume asks the view model to bring back the PIN
        // dialog.
        dismissDialog()
        menuViewModel.dismissAlertDialogIfAllowed()
    }

    override fun onResume() {
        super.onResume()
        menuViewModel.resumeEnterPinDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            setViewModel(menuViewModel)
            listener = this@MenuFragment
            layoutManager = LinearLayoutManager(context)
            menuRecyclerView.layoutManager = layoutManager
            menuRecyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
        menuViewModel.router = router
        binding.logo.visibility = View.VISIBLE
        // This seeds the current connectivity. Later changes arrive through
        // UiEvents.networkState below.
        menuViewModel.hasNetwork.set(
            NetworkUtil.getInstance()
                .getCurrentNetworkStatus(requireContext()).isConnected
        )

        menuViewModel.menuItemsList.observe(
            viewLifecycleOwner
        ) { arrayList: ArrayList<MenuItemModel> ->
            binding.menuRecyclerView.adapter = MenuAdapter(arrayList, this).also {
                menuRecyclerAdapter = it
            }
        }

        UiEvents.networkState.observe(viewLifecycleOwner) { status ->
            status.consumeContent()?.let {
                // Items that need a connection follow the view model's network flag, which each
                // network state emission updates.
                menuViewModel.onNetworkChanged(it)
            }
        }

        menuViewModel.onLongClickObserver.observe(viewLifecycleOwner) { viewId: Int? ->
            if (viewId == binding.logo.id || viewId == binding.close.id) {
                menuViewModel.exportSdkLogs(requireActivity()) {
                    launchMain {
                        Toast.makeText(context, getStringResource(R.string.txt_logs_exported), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Handles a menu item click event based on the provided [MenuItem].
     *
     * This function determines the appropriate action to take when a menu item is clicked.
     * It handles the following cases:
     * - For `CHANGE_LANGUAGE` items, it shows a language selection dialog and applies
     *   the selected language.
     * - For `INFORMATION` items, it displays an information dialog.
     * - For `CONTACTUS` items, it displays a contact us dialog.
     * - For `LEGAL` items, it displays a legal information page.
     * - For `ADD_USER` items, it navigates to the add user activation screen.
     * - For `LOGOUT` items, it resets the user session.
     * - For `FACTORY_RESET` items, it shows a factory reset confirmation popup.
     * - For `DELETE_USER` items, it shows a delete user popup.
     * - For `CHANGE_PIN` items, it handles logic related to changing the PIN.
     * - For unhandled cases, it logs the menu item.
     */
    override fun onMenuItemClick(item: MenuItem) {
        when (item) {
            MenuItem.CHANGE_LANGUAGE -> {
                showDialog(this, DialogType.LANGUAGE_SELECTION, ButtonAction {
                    // The language dialog delivers a Pair of (language String, Int). Any other
                    // payload is ignored, and a Pair holding other types throws on the casts.
                    if (it is Pair<*, *>) {
                        menuViewModel.changeLanguage(it.second as Int, it.first as String)
                    }
                })
            }

            MenuItem.INFORMATION -> {
                menuViewModel.showInfoDialog(requireContext())
            }

            MenuItem.CONTACTUS -> {
                menuViewModel.showContactDialog(requireContext())
            }

            MenuItem.LEGAL -> {
                menuViewModel.showLegalDialog(requireContext())
            }

            MenuItem.ADD_USER -> {
                menuViewModel.navigateAddUserActivationFragment(activationType = ActivationType.ADD_USER_ACTIVATION)
            }

            MenuItem.LOGOUT -> {
                menuViewModel.resetUserSession()
            }

            MenuItem.FACTORY_RESET -> {
                menuViewModel.showFactoryResetPopup()
            }

            MenuItem.DELETE_USER -> {
                menuViewModel.showDeleteUserPopup()
            }

            MenuItem.CHANGE_PIN -> {
                menuViewModel.postDeleteUserEvent()
            }

            MenuItem.VISIT_WEBSITE -> {
                mainActivity.openUrl(getStringResource(R.string.visit_website_url))
            }

            MenuItem.PRIVACY -> {
                // With bundled legal documents, connectivity is checked at click time. Online
                // opens the privacy URL, offline shows the bundled policy file.
                if (ProductFeatures.isBundledLegalDocsEnabled()) {
                    if (NetworkUtil.getInstance()
                            .getCurrentNetworkStatus(requireContext()).isConnected
                    ) {
                        mainActivity.openUrl(getStringResource(R.string.privacy_url))
                    } else {
                        UiEvents.postFragmentNavigation(TermsOfUseArgs(
                            fragmentFrom = FragmentIdentifiers.MENU_FRAGMENT, isHtmlFile = true,
                            htmlFileName = getStringResource(R.string.policy_file_name)
                        ))
                    }
                } else {
                    mainActivity.openUrl(getStringResource(R.string.privacy_url))
                }
            }

            MenuItem.PRIVACY_RIGHTS -> {
                mainActivity.openUrl(getStringResource(R.string.privacy_rights_url))
            }

            MenuItem.IMPRINT -> {
                // With bundled documents the imprint always comes from the bundled file. Without
                // them the licence URL opens.
                if (ProductFeatures.isBundledLegalDocsEnabled()) {
                    UiEvents.postFragmentNavigation(
                        TermsOfUseArgs(
                            fragmentFrom = FragmentIdentifiers.MENU_FRAGMENT, isHtmlFile = true,
                            htmlFileName = getStringResource(R.string.imprint_file_name)
                        )
                    )
                } else {
                    mainActivity.openUrl(getStringResource(R.string.licence_url))
                }
            }

            MenuItem.DISCLAIMER -> {
                mainActivity.openUrl(getStringResource(R.string.terms_url))
            }

            MenuItem.REPORT_BARRIER -> {
                mainActivity.openUrl(getStringResource(R.string.report_barrier_url))
            }

            MenuItem.TERM_OF_USE -> {
                UiEvents.postFragmentNavigation(
                    TermsOfUseArgs(
                        fragmentFrom = FragmentIdentifiers.MENU_FRAGMENT, isHtmlFile = true,
                        htmlFileName = getStringResource(R.string.terms_file_name)
                    )
                )
            }

            MenuItem.LEGAL_URL -> {
                mainActivity.openUrl(getStringResource(R.string.legal_url))
            }

            MenuItem.SUPPORT -> {
                mainActivity.openUrl(getStringResource(R.string.support_url))
            }

            MenuItem.ADD_DEVICE -> {
                menuViewModel.addNewDevice()
            }
            else -> {
                // Menu items without a case here are only logged, and the click has no other
                // effect.
                LoggerHolder.logger.logError(item)
            }

        }
    }

    /**
     * Handles the toggling of a menu item switch based on the provided [MenuItem].
     *
     * This function determines the desired action to perform when a menu item switch is toggled.
     * It handles the following cases:
     * - For `OFFLINE_OTP` items, it stores the new state in the preferences and
     *   refreshes the menu items in the view model.
     * - For `TOUCH_ID` items, it asks for the PIN before changing the state.
     * - For unhandled cases, it logs the menu item.
     *
     * @param item The [MenuItem] that triggered the toggle event.
     * @param itemColor The color of the menu item.
     * @param isChecked The new state of the switch.
     */
    override fun onMenuItemToggled(item: MenuItem, itemColor: Int, isChecked: Boolean) {
        LoggerHolder.logger.logDebug(item)
        when (item) {
            MenuItem.OFFLINE_OTP -> {
                // The "useotp" preference is written first, and the refresh then rebuilds the
                // items from it.
                PreferencesStore.putBoolean(
                    "useotp",
                    isChecked
                )
                menuViewModel.refreshMenuItems()
            }
            // The same fun is called when we enable or disable fast-access
            MenuItem.TOUCH_ID -> {
                // This is marked before the PIN dialog opens, so that the view-model state used by
                // onPause and onResume covers this dialog.
                menuViewModel.markEnterPinDismissedOnPause()
                // The confirm action handles the payload only if it is a CharArray. Cancelling
                // skips the PIN check, so nothing is stored, and the menu items are refreshed from
                // the current state.
                showDialog(this, DialogType.ASK_FOR_PIN, ButtonAction {
                    if (it is CharArray) {
                        menuViewModel.checkPinIsValid(it, callback = { event: ChangePinResultEvent ->
                            handlePinResult(event, isChecked)
                        })
                    }
                }, ButtonAction {
                    menuViewModel.refreshMenuItems()
                })
            }
            else -> {
                LoggerHolder.logger.logError(item)
            }
        }
    }

    /**
     * Handles the result of the PIN validation process.
     *
     * This function processes the [ChangePinResultEvent] received after PIN validation and triggers the appropriate action:
     * - For any status other than `OK`: It cancels the ongoing event first.
     * - For `OK`: It handles fingerprint authentication if applicable or updates the user model.
     * - For `PIN_MISMATCH`, `INVALID_PIN` and `ERROR`: It displays a confirmation popup indicating the failure.
     * - For `ENUM_BLOCKED`: It restarts the SDK.
     * - For all other cases: It logs the event.
     *
     * @param event The [ChangePinResultEvent] containing the status of the PIN validation.
     * @param isChecked Whether fast access should be enabled (true) or disabled (false).
     */
    private fun handlePinResult(event: ChangePinResultEvent, isChecked: Boolean) {
        val statusType = event.status

        menuViewModel.apply {
            // Every non-OK status cancels the pending core event first, before the status-specific
            // handling below.
            if (statusType != StatusType.OK) {
                coreHandler.cancelEvent()
            }
            when (event.status) {
                StatusType.OK -> {
                    userModel.let { userModel ->
                        if (isChecked && userModel.passwordPolicy == "password") {
                            fingerprintHelper?.authenticateAndEncrypt(
                                com.selrira.views.MenuAuthCallback(this@MenuFragment, this),
                                userModel.password.toCharArray().concatToString()
                            )
                        } else {
                            // if not needed to enable/disable fingerprint then update just UserModel
                            userModel.isFingerprintEnabled = isChecked
                            userModel.password = ""
                            userModel.passwordPolicy = "password"
                            updateUserModel(userModel)
                        }
                    }
                }

                StatusType.PIN_MISMATCH, StatusType.INVALID_PIN, StatusType.ERROR -> {
                    val message = StringBuilder()
                    message.append(getStringResource((R.string.err_wrong_pin)))
                    val retryCount = event.retryCounter
                    // A positive counter shows how many tries are left, for example 2 gives
                    // "<wrong pin>\n<retries> 2". A counter of zero or below shows the max-retries
                    // text instead.
                    if (retryCount > 0) {
                        message.append("\n").append(getStringResource(R.string.err_retries))
                            .append(" ").append(retryCount)
                    } else {
                        message.append("\n").append(getStringResource(R.string.err_max_retries))
                    }
                    // Confirming only refreshes the menu, so the fingerprint flag keeps its stored
                    // value after a failed PIN.
                    BaseViewModel.showConfirmPopup(
                        menuViewModel,
                        title = SessionState.applicationContext.resources.getString(R.string.error),
                        message = message.toString(),
                        positiveCallback = HandleInvalidCredentialsAction(
                            menuViewModel
                        )
                    )
                }

                StatusType.ENUM_BLOCKED -> {
                    // A blocked PIN restarts the SDK instead of showing a popup.
                    coreHandler.restartSdk(false)
                }

                else -> {
                    LoggerHolder.logger.logError(event)
                }
            }
        }
    }


    /**
     * Disables fingerprint, stores the user model, refreshes the menu and closes the dialog. The
     * dialog argument must be an AlertDialog, and the code argument is ignored.
     */
    class HandleAuthenticationErrorAction constructor(private val viewModel: MenuViewModel) :
        Function2<Any, Int?, Unit> {
        override fun invoke(dialog: Any, code: Int?) {
            (dialog as AlertDialog).apply {
                viewModel.userModel.run {
                    isFingerprintEnabled = false
                    viewModel.updateUserModel(this)
                }
                viewModel.refreshMenuItems()
                dismiss()
            }
        }
    }

    class HandleCryptoErrorAction constructor(private val viewModel: MenuViewModel) :
        Function2<Any, Int?, Unit> {
        override fun invoke(dialog: Any, code: Int?) {
            (dialog as AlertDialog).apply {
                viewModel.userModel.run {
                    isFingerprintEnabled = false
                    viewModel.updateUserModel(this)
                }
                viewModel.refreshMenuItems()
                dismiss()
            }
        }
    }

    class HandleCryptoErrorSecondAction constructor(private val viewModel: MenuViewModel) :
        Function2<Any, Int?, Unit> {
        override fun invoke(dialog: Any, code: Int?) {
            (dialog as AlertDialog).apply {
                viewModel.userModel.run {
                    isFingerprintEnabled = false
                    viewModel.updateUserModel(this)
                }
                viewModel.refreshMenuItems()
                dismiss()
            }
        }
    }

    /**
     * Closes the dialog after a refresh only. It leaves the user model untouched.
     */
    private class HandleInvalidCredentialsAction constructor(private val viewModel: MenuViewModel) :
        Function2<Any, Int?, Unit> {
        override fun invoke(dialog: Any, code: Int?) {
            (dialog as AlertDialog).apply {
                viewModel.refreshMenuItems()
                dismiss()
            }
        }
    }

    /* Not built: a second copy of MenuAuthCallback.java (the copy the PIN check uses). It names
     * FingerprintUtil, CryptoExecutionException, CryptoExecutionExceptionType and
     * R.string.err_fingerprint_pin_changed / err_fingerprint_pin_unknown, which exist nowhere.
    /**
     * Receives the fingerprint result for enabling fast access. Success persists the enabled
     * state, and errors show a popup whose confirm action turns fingerprint off.
     */
    private class MenuAuthCallback constructor(
        private val menuFragment: MenuFragment,
        private val viewModel: MenuViewModel
    ) :
        FingerprintUtil.AuthenticationCallback {
        override fun onAuthenticationSuccessful() {
            viewModel.userModel.run {
                password = viewModel.userModel.password
                // The flag and the "password" policy are stored before the adapter reloads, so the
                // reloaded items read the new state.
                isFingerprintEnabled = true
                passwordPolicy = "password"

                viewModel.updateUserModel(this).also {
                    menuFragment.menuRecyclerAdapter?.reloadData()
                }
            }
        }

        override fun onAuthenticationError(errorMessage: String) {
            viewModel.showConfirmPopup(
                getStringResource(R.string.error),
                errorMessage,
                HandleAuthenticationErrorAction(viewModel)
            )
        }

        override fun onCryptoError(
            cryptoExecutionException: CryptoExecutionException,
            exceptionOcurredOnActivation: Boolean
        ) {
            // Only PASSWORD_CHANGED_EXCEPTION gets its own message. Every other crypto error type
            // shares the generic one.
            val errMessage: String = if (cryptoExecutionException.type
                == CryptoExecutionExceptionType.PASSWORD_CHANGED_EXCEPTION
            ) {
                getStringResource(R.string.err_fingerprint_pin_changed)
            } else {
                getStringResource(R.string.err_fingerprint_pin_unknown)
            }

            viewModel.showConfirmPopup(
                getStringResource(R.string.error),
                errMessage,
                HandleCryptoErrorSecondAction(viewModel)
            )
        }
    }
    */

    companion object {
        /**
         * These keys must match the ones used when the fragment arguments are built. Otherwise the
         * view model receives null.
         */
        private const val MENU_ITEM_LIST = "menuItemList"
        private const val USER_IDENTIFIER = "UserIdentifier"
    }
}
