/*
 * Backs the app's menu screen: it turns a configured list of MenuItem values into MenuItemModel
 * entries, publishes them through LiveData, and runs the actions behind those entries. The actions
 * include the contact, info and legal dialogs, adding users or devices, deleting users, factory
 * reset, language change, PIN change and log export. Most actions do one of three things: post a
 * navigation event through UiEvents, show a popup, or call CoreHandler. SessionState holds the
 * shared session data that these methods read and write. The three hand-built dialogs share one
 * alertDialog field, so only the most recently shown one can be closed through it. userModel is
 * filled in asynchronously at construction, and the PIN and device actions depend on it.
 */
package com.selrira.viewmodels

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.Context
import android.graphics.text.LineBreaker
import android.os.Build
import com.selrira.services.AppServiceDelegate
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activation.AppUserModel
import app.activation.DeleteUserModel
import app.activation.MenuItemModel
import com.selrira.utils.NetworkState
import app.fragment.model.ActivationContainerFragmentModel
import app.fragment.model.ChangePinFragmentModel
import app.fragment.model.DisplayQrFragmentModel
import app.fragment.model.InfoPageEvent
import app.fragment.model.MultiUserFragmentModel
import com.selrira.R
import com.selrira.adapters.MultiClickListener
import com.selrira.core.UiEvents
import com.selrira.core.fingerprint.FingerprintAuthenticator
import com.selrira.core.fingerprint.MainThreadExecutor
import com.selrira.enums.ActivationType
import com.selrira.enums.AlertType
import com.selrira.enums.InfoPageType
import com.selrira.enums.MenuItem
import com.selrira.mcHandlers.ChangePinHandler
import com.selrira.mcHandlers.ChangePinRequest
import com.selrira.mcHandlers.CoreHandler
import com.selrira.models.apiresponsemodel.ApiResponse
import com.selrira.services.LocalRepository
import com.selrira.utils.AppConstants
import com.selrira.utils.SysUtils
import com.selrira.utils.fromHtml
import com.selrira.utils.FeatureToggles
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.LanguageUtil
import com.selrira.utils.PreferencesStore
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.views.MenuFragment
import com.selrira.viewmodels.BaseViewModel
import com.selrira.wrapper.events.ChangePinResultEvent
import com.selrira.wrapper.events.UserIdentifier
import kotlinx.coroutines.launch
import logging.LoggerHolder
import com.selrira.interfaces.RouterInterface as Router
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * menuList sets which entries refreshMenuItems builds, and in what order. userIdentifier may be
 * null; in that case userModel is never loaded, and user-specific actions either skip their work
 * or fail, depending on how each one checks it.
 */
class MenuViewModel(
    val coreHandler: CoreHandler,
    private val menuList: ArrayList<MenuItem>,
    private val userIdentifier: UserIdentifier?,
    private val changePinHandler: ChangePinHandler,
    private val repository: LocalRepository
) : BaseViewModel() {

    /**
     * Assigned only by the coroutine in init, so it stays uninitialized when userIdentifier is
     * null or while the repository lookup is still running. addNewDevice guards against that with
     * isInitialized, but checkPinIsValid reads it directly and throws
     * UninitializedPropertyAccessException if it is not ready.
     */
    lateinit var userModel:
            AppUserModel
    /**
     * Working buffer that refreshMenuItems clears and refills. The same instance is posted to
     * menuItemsList each time, so observers always receive this one ArrayList.
     */
    private val _menuItemsList = ArrayList<MenuItemModel>()

    /**
     * Must be assigned before addNewDevice reaches its success path, because that path passes
     * router to IdleTimeoutManager.startTimerUntil.
     */
    lateinit var router: Router

    val menuItemsList = MutableLiveData<ArrayList<MenuItemModel>>()

    /**
     * Stays null until initFingerprintHelper succeeds. While it is null, refreshMenuItems leaves
     * out the TOUCH_ID entry.
     */
    var fingerprintHelper: FingerprintAuthenticator? = null
        private set

    /**
     * Holds whichever of the contact, info or legal dialogs was shown last. Each show overwrites
     * it, so an earlier dialog can no longer be dismissed through this reference.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Set by markEnterPinDismissedOnPause and consumed by resumeEnterPinDialog, so the menu is
     * rebuilt at most once per pause.
     */
    private var isEnterPinDialogDismissedOnPause = false
    /**
     * Receives the clicked view's id from both onClickItem and onLongClickItem, so an observer
     * cannot tell a long click from a normal one by the value alone.
     */
    val onLongClickObserver = MutableLiveData<Int>()

    /**
     * Starts as true, so navigateAddUserActivationFragment treats the device as online until the
     * first onNetworkChanged call says otherwise.
     */
    val hasNetwork = ObservableBoolean(true)

    /**
     * Evaluated once when the view model is constructed. Every entry built by refreshMenuItems
     * carries this value, even if the login state changes later.
     */
    private val isAnyUserLoggedIn: Boolean = SessionState.getLoggedInUser().userId != ""

    /**
     * The lookup runs in viewModelScope and is not awaited, so code that runs right after
     * construction may still see userModel uninitialized.
     */
    init {
        userIdentifier?.let {
            viewModelScope.launch {
                userModel = repository.getUserById(it.userId)
            }
        }
    }

    /**
     * Below Android Q it only requests the storage permission and returns without exporting
     * anything or invoking callback. From Q onward it exports and then calls callback whether or
     * not the export succeeded, ignoring both isSuccess and file.
     */
    fun exportSdkLogs(activity: FragmentActivity, callback: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(WRITE_EXTERNAL_STORAGE),
                30
            )
        } else {
            SysUtils.exportLogsToExternalStorage(activity
            ) { isSuccess, file ->
                callback()
            }
        }
    }

    /**
     * Checks run in a fixed order: a logged-in user triggers a reset, then the offline check, then
     * the stored-user limit. Only when all three pass is the activation container opened with the
     * requested activation type.
     */
    fun navigateAddUserActivationFragment(activationType: ActivationType) {
        viewModelScope.launch {
            // A logged-in user must be logged out (SDK restart) before another one can be added
            if (SessionState.getLoggedInUser().userId != "") {
                // This flag is set before the reset, so the add-user flow can be picked up again
                // once the logout completes. The method returns here without any further checks.
                SessionState.showAdduserOnLogout = true
                resetUserSession()
                return@launch
            }
            if (!hasNetwork.get()) {
                showAlertPopup(
                    R.string.error,
                    R.string.message_offline,
                    positiveCallback = { dialog: AlertDialog, _: Int? ->
                        dialog.dismiss()
                    }
                )
                return@launch
            }
            // With ten or more stored users, a contract alert is shown instead of navigating. For
            // example, a count of 9 proceeds to activation and a count of 10 shows the alert.
            if (repository.getUserCount() >= 10) {
                showAlertPopup(
                    R.string.title_contract_alert,
                    R.string.message_contract_alert,
                    positiveCallback = { dialog: AlertDialog, _: Int? ->
                        dialog.dismiss()
                    }
                )
            } else {
                UiEvents.postFragmentNavigation(
                    ActivationContainerFragmentModel(true, isActivationType = activationType)
                )
            }
        }
    }

    fun onLongClickItem(view: View) {
        // Long clicks are forwarded only for the HTML contact flavor; in every other flavor they
        // do nothing.
        if (ProductFeatures.isHtmlContactFlavor())
            onLongClickObserver.value = view.id
    }

    fun onClickItem(view: View) {
        onLongClickObserver.value = view.id
    }

    /**
     * Mirrors the connectivity flag into an ObservableBoolean, so data-bound views and the offline
     * check in navigateAddUserActivationFragment see the same value.
     */
    fun onNetworkChanged(networkState: NetworkState) {

        hasNetwork.set(networkState.isConnected)

    }

    /**
     * The website contact flavor keeps its dialog open here. Every other flavor dismisses the
     * current alertDialog, if there is one.
     */
    fun dismissAlertDialogIfAllowed() {
        if (ProductFeatures.isWebsiteContactFlavor()) {
            return
        }
        alertDialog?.dismiss()
    }

    /**
     * Rebuilds the menu only after markEnterPinDismissedOnPause has been called, and clears the
     * flag first so a second resume does nothing.
     */
    fun resumeEnterPinDialog() {
        if (isEnterPinDialogDismissedOnPause) {
            isEnterPinDialogDismissedOnPause = false
            refreshMenuItems()
        }
    }

    /**
     * The SDK restart is requested first. Then the restart flag is raised and the logged-in user
     * is replaced with a UserIdentifier of two empty strings, which is the value the non-empty
     * userId checks in this class treat as no login.
     */
    fun resetUserSession() {
        coreHandler.restartSdk(true)
        SessionState.isRestartEventTriggered = true
        SessionState.loggedInUsers = UserIdentifier("", "")
    }

    /**
     * Rebuilds the entries in menuList order, mapping each MenuItem to its title resource and
     * icon. Values with no branch fall through to else and are left out.
     */
    fun refreshMenuItems() {
        _menuItemsList.clear()

        menuList.forEach {
            when (it) {
                MenuItem.LEGAL -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.legal),
                            R.drawable.ritcheles_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.DISCLAIMER -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.license),
                            R.drawable.disclaimer_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.PRIVACY -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.privacy_policy),
                            R.drawable.privacy_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.VISIT_WEBSITE -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.visit_website),
                            R.drawable.app_detail_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.INFORMATION -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.title_information),
                            R.drawable.app_detail_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.CONTACTUS -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.contact),
                            R.drawable.support_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.TERM_OF_USE -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.terms_of_use),
                            R.drawable.ritcheles_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.PRIVACY_RIGHTS -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.privacy_rights),
                            R.drawable.privacy_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.CHANGE_PIN -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.change_pin),
                            R.drawable.change_password_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.ADD_USER -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.add_username),
                            R.drawable.adduser_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.LOGOUT -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.logout),
                            R.drawable.logout_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.FACTORY_RESET -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.factory_reset),
                            R.drawable.settings_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.DELETE_USER -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.delete_user),
                            R.drawable.delete_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.IMPRINT -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.imprint),
                            R.drawable.imprint_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                // The fourth and fifth constructor arguments are true plus the current fingerprint
                // setting from SessionState.appUserModel. Most other entries pass false and false;
                // OFFLINE_OTP is the other exception.
                MenuItem.TOUCH_ID -> {
                    // Without a helper (initFingerprintHelper not run or failed) or without
                    // hardware support the TOUCH_ID entry is left out of the
                    // menu.
                    if (fingerprintHelper?.isHardwareAvailable() == true) {
                        _menuItemsList.add(
                            MenuItemModel(
                                SessionState.getStringResource(R.string.touch_id),
                                R.drawable.fingerprint_white,
                                it,
                                true,
                                SessionState.appUserModel.isFingerprintEnabled, isAnyUserLoggedIn
                            )
                        )
                    }
                }
                MenuItem.ADD_DEVICE -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.add_new_device),
                            R.drawable.adduser_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.LEGAL_URL -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.legal),
                            R.drawable.ritcheles_white,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.SUPPORT -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.support),
                            R.drawable.ic_support,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                // Like TOUCH_ID, this entry passes true, and its fifth argument comes from the
                // stored "useotp" preference rather than a constant false.
                MenuItem.OFFLINE_OTP -> _menuItemsList.add(
                    MenuItemModel(
                        SessionState.getStringResource(R.string.use_otp),
                        R.drawable.use_otp_white,
                        it,
                        true,
                        PreferencesStore.getBoolean("useotp"),
                        isAnyUserLoggedIn
                    )
                )
                MenuItem.CHANGE_LANGUAGE -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.change_language),
                            R.drawable.localization_white,
                            it, false, false,
                            isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                MenuItem.REPORT_BARRIER -> {
                    _menuItemsList.add(
                        MenuItemModel(
                            SessionState.getStringResource(R.string.report_barrier),
                            R.drawable.privacy,
                            it, false, false, isAnyUserLoggedIn = isAnyUserLoggedIn
                        )
                    )
                }
                else -> {}
            }


            // postValue hands the list to the main thread asynchronously, so observers see it
            // after the current main-thread work finishes rather than immediately.
            menuItemsList.postValue(_menuItemsList)
        }
    }


    companion object {
        /**
         * Closes the dialog kept in alertDialog; MenuClickListener's buttons use it.
         */
        fun dismissAlertDialog(viewModel: MenuViewModel) {
            viewModel.alertDialog?.dismiss()
        }
    }

    /**
     * Must be called before resumeEnterPinDialog for the resume to rebuild the menu.
     */
    fun markEnterPinDismissedOnPause() {
        isEnterPinDialogDismissedOnPause = true
    }

    /**
     * The fragment must be a MenuFragment; any other type throws ClassCastException, which is not
     * caught here. On the four caught keystore-related exceptions, fingerprintHelper keeps its
     * previous value, which is initially null.
     */
    fun initFingerprintHelper(fragment: Fragment, context: Context) {
        try {
            fingerprintHelper = FingerprintAuthenticator(
                fragment as MenuFragment, context, MainThreadExecutor
            )
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Throws NullPointerException when the view model was built without a userIdentifier.
     * Otherwise it posts a ChangePinFragmentModel navigation for that user.
     */
    fun postDeleteUserEvent() {

        val event = ChangePinFragmentModel(userIdentifier!!)
        UiEvents.postFragmentNavigation(event)
    }

    /**
     * Builds the contact dialog from dialog_alert. The flavor checks are tried in order (HTML,
     * website, address, then the default), and only the first match fills the body.
     */
    fun showContactDialog(context: Context) {

        val dialogBuilder = AlertDialog.Builder(context)
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_alert, null, false)

        val title = dialogView.findViewById<TextView>(R.id.title_tv)

        title.text = SessionState.getStringResource(R.string.title_contact)

        // Both numbers are read up front but used only in the default branch, where they are
        // formatted into the message and then linkified.
        val trackingId = SessionState.getStringResource(R.string.contact_number)
        val trackingIdAboard = SessionState.getStringResource(R.string.contact_number_abroad)


        val message = dialogView.findViewById<TextView>(R.id.message_tv)


        message.setLinkTextColor(ContextCompat.getColor(context, R.color.link_color))

        when {
            // The contact text is parsed as HTML, and LinkMovementMethod is set so links inside it
            // respond to taps. The line spacing and break strategy only affect layout.
            ProductFeatures.isHtmlContactFlavor() -> {
                val contactMessage =
                    SessionState.getStringResource(R.string.text_contact)
                val textToDisplay = contactMessage.fromHtml()
                message.movementMethod = LinkMovementMethod.getInstance()
                message.setLineSpacing(1.5f, 1.5f)
                message.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE)
                message.text = textToDisplay

            }
            ProductFeatures.isWebsiteContactFlavor() -> {
                run {
                    message.text =
                        SessionState.getStringResource(R.string.text_contact)
                    val tvVisitWebsite =
                        dialogView.findViewById<TextView>(R.id.visitWebsite)
                    tvVisitWebsite.visibility = View.VISIBLE
                    tvVisitWebsite.text =
                        SessionState.getStringResource(R.string.visit_website)
                    tvVisitWebsite.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    tvVisitWebsite.setOnClickListener(
                        UrlClickListener(context, 2)
                    )
                }
            }
            // The generic message view is hidden, and four separate title and content views show
            // the address and support-desk details instead.
            ProductFeatures.isAddressContactFlavor() -> {
                run {
                    message.visibility = View.GONE
                    val contact_address_title =
                        dialogView.findViewById<TextView>(R.id.contact_address_title)
                    contact_address_title.text =
                        SessionState.getStringResource(R.string.text_contact_address_title)
                    contact_address_title.visibility = View.VISIBLE
                    val contact_address_detail =
                        dialogView.findViewById<TextView>(R.id.contact_address_detail)
                    contact_address_detail.text =
                        SessionState.getStringResource(R.string.text_contact_address_content)
                    contact_address_detail.visibility = View.VISIBLE
                    val contact_support_desk_title =
                        dialogView.findViewById<TextView>(R.id.contact_support_desk_title)
                    contact_support_desk_title.text =
                        SessionState.getStringResource(R.string.text_contact_support_title)
                    contact_support_desk_title.visibility = View.VISIBLE
                    val contact_support_desk_content =
                        dialogView.findViewById<TextView>(R.id.contact_support_desk_content)
                    contact_support_desk_content.text =
                        SessionState.getStringResource(R.string.text_contact_support_content)
                    contact_support_desk_content.visibility = View.VISIBLE
                }
            }
            else -> {
                // text_contact is used as a format string here, so it must have placeholders for
                // trackingId and then trackingIdAboard, in that order.
                message.text =String.format(
                    SessionState.getStringResource(R.string.text_contact),
                    trackingId, trackingIdAboard
                )

                // The two numbers are linkified first, and Linkify.ALL then adds any web, email or
                // phone links it detects in the same text.
                SysUtils.linkifyTexts(
                    context,
                    message,
                    arrayOf(trackingIdAboard, trackingId)
                )
                Linkify.addLinks(
                    message,
                    Linkify.ALL
                )
            }
        }

        val button = dialogView.findViewById<TextView>(R.id.positive_btn_tv)
        button.text = SessionState.applicationContext.resources
            .getString(R.string.dialog_ok)
        // Only the website contact flavor recolors the OK button to gray.
        if (ProductFeatures.isWebsiteContactFlavor()) {
            button.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
        }
        button.setOnClickListener {
            alertDialog?.dismiss()
        }

        dialogBuilder.setView(dialogView)
        // The created dialog replaces alertDialog before it is shown, so the OK button's listener,
        // which reads the field when clicked, dismisses this dialog.
        alertDialog = dialogBuilder.create()
        // Back presses and outside taps are both disabled, so the OK button or a dismiss call
        // through alertDialog is the only way to close it.
        alertDialog?.setCancelable(false)
        alertDialog?.setCanceledOnTouchOutside(false)
        alertDialog?.show()
    }

    /**
     * With more than one activated user, the user picker opens so the user to delete can be
     * chosen. With one or none, a confirmation popup deletes this view model's own user.
     */
    fun showDeleteUserPopup() {

        if (SessionState.activatedUsers.size > 1) {
            val event = MultiUserFragmentModel(SessionState.activatedUsers, true)
            UiEvents.postFragmentNavigation(event)
        } else {
            showAlertPopup(
                R.string.title_delete,
                R.string.message_delete,
                AlertType.CONFIRM_WITH_DOUBLE_BUTTON,
                R.string.dialog_yes,
                { dialog: AlertDialog, i: Int? ->
                    dialog.dismiss()
                    showToast(R.string.message_deletion)
                    // When userIdentifier is null, confirming shows the deletion toast but makes
                    // no delete call.
                    if (userIdentifier != null) {
                        userIdentifier.let {
                            coreHandler.deleteUser(
                                DeleteUserModel(
                                    isForgotPin = false, userIdentifier = it
                                )
                                , callback = null)
                        }

                    }
                }
            )
        }

    }

    /**
     * After confirmation, the factory-reset flag is set before deleteUser is called. The call
     * passes a UserIdentifier of two empty strings rather than a specific user.
     */
    fun showFactoryResetPopup() {

        showAlertPopup(
            R.string.factory_reset,
            R.string.message_delete_users,
            AlertType.CONFIRM_WITH_DOUBLE_BUTTON,
            R.string.dialog_yes,
            { dialog: AlertDialog, _: Int? ->
                dialog.dismiss()
                showToast(R.string.message_deletion)

                UiEvents.isFactoryReset.set(true)
                val userIdentifier = UserIdentifier("", "")
                coreHandler.deleteUser(
                    deleteUserModel = DeleteUserModel(isForgotPin = false,
                        userIdentifier = userIdentifier
                    )
                    , callback = null)
            }
        )
    }

    /**
     * With the CUSTOM info page type, only a navigation event is posted and no dialog is built.
     * Otherwise dialog_info is filled with the app name, version, SDK version and website link.
     */
    fun showInfoDialog(context: Context) {
        if (FeatureToggles.getInfoPageType() == InfoPageType.CUSTOM) {
            UiEvents.postFragmentNavigation(InfoPageEvent())
        } else {
            val dialogBuilder = AlertDialog.Builder(context)
            val dialogView =
                LayoutInflater.from(context).inflate(R.layout.dialog_info, null, false)

            val title = dialogView.findViewById<TextView>(R.id.title_tv)

            title.text = SessionState.getStringResource(R.string.title_information)
            val appNameTitle = dialogView.findViewById<TextView>(R.id.titleAppName)
            appNameTitle.text = SessionState.getStringResource(R.string.title_app_name)
            val appName = dialogView.findViewById<TextView>(R.id.appName)
            appName.text = SessionState.getStringResource(R.string.app_name)
            val appVersionTitle = dialogView.findViewById<TextView>(R.id.titleAppVersion)
            appVersionTitle.text = SessionState.getStringResource(R.string.title_app_version)
            val appVersion = dialogView.findViewById<TextView>(R.id.appVersion)
            // The version parts are joined with dots; for example, parts 1, 2 and 3 display as
            // 1.2.3.
            appVersion.text = AppConstants.getAppVersion().joinToString(separator = ".")
            val sdkVersionTitle = dialogView.findViewById<TextView>(R.id.titleSdkVersion)
            sdkVersionTitle.text = SessionState.getStringResource(R.string.sdk_version)
            val sdkVersion = dialogView.findViewById<TextView>(R.id.sdkVersion)
            // appInfoModel is nullable, and a null text leaves the SDK version field empty.
            sdkVersion.text = SessionState.appInfoModel?.sdkVersion
            val webSiteLink = dialogView.findViewById<TextView>(R.id.webSiteLink)
            webSiteLink.text = SessionState.getStringResource(R.string.visit_website)
            // The link is hidden when the website URL string is empty. Its click listener is still
            // attached, but a hidden view receives no taps.
            if (SessionState.getStringResource(R.string.visit_website_url).isEmpty())
                webSiteLink.visibility = TextView.GONE
            webSiteLink.setOnClickListener(UrlClickListener(context, 0))

            val button = dialogView.findViewById<TextView>(R.id.positive_btn_tv)
            button.text = SessionState.getStringResource(R.string.dialog_ok)
            if (ProductFeatures.isWebsiteContactFlavor()) {
                button.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
            }
            button.setOnClickListener {
                alertDialog?.dismiss()
            }

            // Every direct TextView child of info_layout_ll is centered, except in the address
            // contact flavor, which keeps the layout's own alignment.
            if (!ProductFeatures.isAddressContactFlavor()) {
                val ll = dialogView.findViewById<LinearLayout>(R.id.info_layout_ll)
                for (i in 0 until ll.childCount) {
                    val v = ll.getChildAt(i)
                    if (v is TextView) {
                        v.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER)
                    }
                }
            }
            dialogBuilder.setView(dialogView)
            alertDialog = dialogBuilder.create()
            alertDialog?.setCancelable(false)
            alertDialog?.setCanceledOnTouchOutside(false)
            alertDialog?.show()
        }
    }

    /**
     * Reuses the dialog_alert layout. message_tv shows the contractual-foundations link and
     * message_tv_2 the terms-of-use link, each with its own click listener.
     */
    fun showLegalDialog(context: Context) {
        val dialogBuilder = AlertDialog.Builder(context)
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_alert, null, false)
        val title = dialogView.findViewById<TextView>(R.id.title_tv)
        title.text = SessionState.applicationContext.getString(R.string.legal)

        val message = dialogView.findViewById<TextView>(R.id.message_tv)
        // In the HTML and website flavors only the terms-of-use line is shown. The margins, text
        // and listener are still applied to the hidden view.
        message.visibility = if (ProductFeatures.isHtmlContactFlavor() || ProductFeatures.isWebsiteContactFlavor()) View.GONE else View.VISIBLE
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so the 30-pixel top gap varies in physical size with screen
        // density.
        layoutParams.setMargins(0, 30, 0, 0)
        message.layoutParams = layoutParams
        message.text = SessionState.getStringResource(R.string.contractual_foundations)
        message.setOnClickListener(UrlClickListener(context, 1))
        val message2 = dialogView.findViewById<TextView>(R.id.message_tv_2)
        message2.visibility = View.VISIBLE
        message2.text = SessionState.applicationContext.resources.getString(R.string.terms_of_use)
        message2.setOnClickListener(MultiClickListener(this, 4, context))

        val button = dialogView.findViewById<TextView>(R.id.positive_btn_tv)
        button.text = SessionState.getStringResource(R.string.dialog_ok)
        if ("Sample Vault".contains("Other Flavor")) {
            button.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
        }
        button.setOnClickListener {
            alertDialog?.dismiss()
        }
        // Centers every direct TextView child of content_container, including the title and both
        // link lines.
        val ll = dialogView.findViewById<LinearLayout>(R.id.content_container)
        for (i in 0 until ll.childCount) {
            val v = ll.getChildAt(i)
            if (v is TextView) {
                v.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER)
            }
        }

        dialogBuilder.setView(dialogView)
        alertDialog = dialogBuilder.create()
        alertDialog?.setCancelable(false)
        alertDialog?.setCanceledOnTouchOutside(false)
        alertDialog?.show()
    }
    /**
     * The session copy is replaced only after the repository upsert returns. If the upsert throws,
     * SessionState keeps the old model.
     */
    fun updateUserModel(appUserModel: AppUserModel) {
        viewModelScope.launch {
            repository.upsertUserList(appUserModel)
            SessionState.appUserModel = appUserModel
        }
    }

    /**
     * Returns silently if userModel has not loaded yet. Otherwise a loading toast is shown and
     * device verification runs, with three outcomes: success with HTTP 200, a response that is
     * missing or not 200, and an unsuccessful call.
     */
    fun addNewDevice() {
        if (!::userModel.isInitialized) return
        showToast(R.string.loading)
        AppServiceDelegate.verifyDevice {
                response, isSuccess ->
            LoggerHolder.logger.debug()
            if (isSuccess) {
                LoggerHolder.logger.trace()
                // Inside the try block, any exception, including a failed cast or number parse, is
                // caught below. The catch sets the activation error flag and resets the session.
                if (response != null && response.code() == 200) {
                    dismissToast()
                    try {
                        val apiResponse = response.body() as ApiResponse?
                        LoggerHolder.logger.info()
                        LoggerHolder.logger.info()

                        // The QR payload is three newline-separated lines: the activation prefix,
                        // the activation code and userModel's userId.
                        val strResult = app.constants.AppConstants.getQrActPrefix() + "\n" + apiResponse?.data?.activationCode + "\n" + userModel.userId

                        val date =  apiResponse?.data?.activationNotAfter
                        val formattedDate: Long
                        // truncate the timestamp to whole seconds
                        formattedDate = (date.toString().toLong() / 1000) * 1000
                        val time = Date(formattedDate)
                        // No Locale or time zone is given, so the device defaults apply. After the
                        // truncation above, the milliseconds part always formats as 000.
                        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                        val strTRD = dateFormat.format(time)
                        // The idle timer runs until the activation expiry formatted above, using
                        // router, which must already be set.
                        IdleTimeoutManager.startTimerUntil(strTRD, router, null)
                        run {
                            // On success, this user's activation error flag is cleared. The flag
                            // key is the fixed prefix plus userModel's userId, so each user has a
                            // separate flag.
                            PreferencesStore.putBoolean(
                                "IsErrorOnDevActivation_" + userModel.userId,
                                false
                            )
                            // The QR screen opens only when no transaction is queued and
                            // userIdentifier is non-null. The event carries userIdentifier's
                            // userId, while the payload uses userModel's.
                            if (!SessionState.isTransactionInQueue) {
                                userIdentifier?.let {
                                    UiEvents.postFragmentNavigation(
                                        DisplayQrFragmentModel(
                                            strResult,
                                            it.userId
                                        )
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        LoggerHolder.logger.debug()
                        PreferencesStore.putBoolean(
                            "IsErrorOnDevActivation_" + userModel.userId,
                            true
                        )
                        dismissToast()
                        resetUserSession()
                    }
                } else {
                    LoggerHolder.logger.info()
                    // Any non-200 code or a missing response marks the activation error and
                    // resets the session.
                    PreferencesStore.putBoolean(
                        "IsErrorOnDevActivation_" + userModel.userId,
                        true
                    )
                    dismissToast()
                    resetUserSession()
                }
            } else {
                // A call without success marks the activation error and shows an error.
                PreferencesStore.putBoolean("IsErrorOnDevActivation_" + userModel.userId, true)
                dismissToast()
                showAlertPopup(R.string.error, R.string.message_offline)
            }
        }
    }

    /**
     * which indexes the app language keys and throws when it is out of range. The switch happens
     * only when which2 is non-empty and the chosen key differs from the stored one.
     */
    fun changeLanguage(which: Int, which2: String) {
        var whichLanguageKey: String =
            PreferencesStore.getString(app.constants.AppConstants.getLangCode())
        // With no stored language, the first configured key counts as current. For example,
        // picking index 0 then changes nothing, while picking index 1 switches language.
        if (whichLanguageKey == "") {
            whichLanguageKey = AppConstants.getAppLanguagesKeys()[0]
        }
        val selectedLanguageKey: String = AppConstants.getAppLanguagesKeys()[which]
        if (which2 != "" && whichLanguageKey != selectedLanguageKey) {
            PreferencesStore.putString(
                app.constants.AppConstants.getLangCode(), selectedLanguageKey
            )
            // The new language is saved first, then applied to the application context. That
            // context replaces the one in SessionState before the SDK restart, so the restart uses
            // the new language.
            val ctx = LanguageUtil.applyLanguage(
                SessionState.applicationContext, selectedLanguageKey
            )
            SessionState.applicationContext = ctx
            coreHandler.restartSdk(true)
        }
    }

    /**
     * userModel must already be loaded. The same normalized PIN goes into both oldPassword, as
     * chars, and password, as a String, before the change-PIN request runs with a progress
     * indicator.
     */
    fun checkPinIsValid(pin: CharArray, callback: (ChangePinResultEvent) -> Unit) {
        userModel.oldPassword = SysUtils.normalizeChars(pin)
        userModel.password = String(SysUtils.normalizeChars(pin))
        changePinHandler.startChangePin(
            ChangePinRequest(
                isShowProgress = true,
                messageId = R.string.please_wait,
                userModel = userModel
            )
        ) {
            // The handler's result is cast to ChangePinResultEvent; any other type throws
            // ClassCastException instead of reaching callback.
            callback(it as ChangePinResultEvent)
        }
    }
}
