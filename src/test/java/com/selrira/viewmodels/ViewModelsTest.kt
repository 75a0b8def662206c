package com.selrira.viewmodels

import com.selrira.UiEventsTestBase
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.activation.AppUserModel
import app.constants.AppConstants
import app.fragment.model.ActivationContainerFragmentModel
import app.fragment.model.DisplayQrFragmentModel
import app.fragment.model.FragmentEntry
import app.fragment.model.HomeFragmentModel
import app.fragment.model.LoginFragmentModel
import app.fragment.model.OfflineTokenFragmentModel
import app.fragment.model.StateHolder
import app.fragment.model.TransactionConfirmArgs
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.mobsandgeeks.saripaar.ValidationError
import com.rengwuxian.materialedittext.MaterialEditText
import com.selrira.R
import com.selrira.core.AppHolder
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import androidx.databinding.DataBindingUtil
import com.selrira.databinding.ActivationBindingBase
import com.selrira.enums.ActivationType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.interfaces.RouterInterface
import com.selrira.mcHandlers.ConfirmationOverlay
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.LoginHandler
import com.selrira.mcHandlers.McAdapter
import com.selrira.mcHandlers.TransactionHandler
import com.selrira.services.AppServiceDelegate
import com.selrira.services.LocalRepository
import com.selrira.utils.ActivationCountdownTimer
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.Marker
import com.selrira.utils.MenuConfig
import com.selrira.utils.PopUp
import com.selrira.utils.PopUpAction
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.utils.TenantActivationEvent
import com.selrira.wrapper.events.*
import com.sun.net.httpserver.HttpServer
import engine.AddDeviceServer
import engine.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The view models as the app's Koin module builds them, with the handlers, McAdapter and the engine
 * stand-in behind them. Each test drives one job and checks what reaches UiEvents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelsTest : UiEventsTestBase() {
    private val steps = mutableListOf<FragmentEntry>()
    private val stepObserver = Observer<Event<FragmentEntry>> { it.consumeContent()?.let(steps::add) }

    private inline fun <reified T : Any> get(vararg parameters: Any?): T =
        GlobalContext.get().get(T::class, null) { parametersOf(*parameters) }

    @Before
    fun startApp() {
        SessionState.setActivatedUsers(emptyList())
        UiEvents.isFactoryReset.set(false)
        online(true)
        startKoin {
            androidContext(app)
            modules(AppHolder.getAppInstance())
        }
        UiEvents.activationContainerNavigationObserver.observeForever(stepObserver)
        startSdk()
    }

    @After
    fun stopApp() {
        UiEvents.activationContainerNavigationObserver.removeObserver(stepObserver)
        stopKoin()
    }

    private fun online(connected: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    private fun marker(): Marker? {
        shadowOf(Looper.getMainLooper()).idle()
        return UiEvents.activationHelper.value?.consumeContent()
    }

    /** An activated user the app knows, also in the session's list. */
    override fun activated(who: UserIdentifier) {
        super.activated(who)
        SessionState.setActivatedUsers(SessionState.activatedUsers + who)
    }

    /** Logged in through the login screen's view model, which opens Home. */
    private fun loggedIn() {
        activated(alice)
        get<LoginViewModel>(false, alice).performLogin(pin)
        assertEquals(alice, screen<HomeFragmentModel>().userIdentifier)
        // The after-login properties end (geo last) with a Home of their own; a screen posted with it would be lost.
        await("after-login properties") { (post(GetPropertyEvent("KS.geoLocation", PropertyOwnerType.DEVICE)) as GetPropertyResultEvent).status == StatusType.OK }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        screens.clear()
    }

    private fun shownFields(activity: Activity, count: Int): List<MaterialEditText> {
        val fields = List(count) { MaterialEditText(activity) }
        activity.setContentView(LinearLayout(activity).apply { fields.forEach(::addView) })
        return fields
    }

    @Test
    fun typedCodeIsCheckedThenActivatesTheUser() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manual = get<ActivationManualViewModel>("", "", false)
        manual.binding = DataBindingUtil.setContentView<ActivationBindingBase>(activity, R.layout.fragment_activation_manual)
            .apply { setViewModel(manual); lifecycleOwner = null; executePendingBindings() }
        val userField = manual.binding.userIdEditText
        val codeField = manual.binding.activationCodeEditText
        manual.setupViews()
        // This product hides the tenant field, so the user id and the code are the fields checked.
        val code = Server.issueActivationCode("", "alice").code
        codeField.setText(code.chunked(4).joinToString(" "))
        codeField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(text(R.string.err_validation_email), userField.error)
        assertEquals(null, marker())

        userField.setText("alice")
        codeField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val entered = marker() as TenantActivationEvent
        assertEquals(TenantActivationEvent("alice", "", code), entered)
        assertEquals(FragmentIdentifiers.ACTIVATION_SET_PIN_FRAGMENT, steps.last().identifier)

        // The activation container keeps what was entered and starts the activation with the PIN.
        val container = get<ActivationContainerViewModel>(false, false, false, false)
        container.activationModel.apply {
            userId = entered.userId; tenantId = entered.tenantId; activationCode = entered.activationCode
            password = pin.toCharArray(); passwordPolicy = "password"
        }
        container.startActivation(ActivationType.FIRST_USER_ACTIVATION)
        await("auto-login") { SessionState.getLoggedInUser() == UserIdentifier("", "alice") }
        assertEquals(1, runBlocking { get<LocalRepository>().getUserCount() })
    }

    @Test
    fun scannedCodeLeadsToThePinStepAndAMalformedOneIsRefused() {
        val scan = get<QrScanViewModel>()
        val scanned = ViewEventDispatcher(scan, 0)
        val code = Server.issueActivationCode("", "alice").code
        scanned.onDecoded(Result("alice\n$code", null, null, BarcodeFormat.QR_CODE))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The scanner screen hands a code with a user id on to the activation container.
        QrScanViewModel.handleQrModel(scan.qrResultData.value!!.consumeContent()!!)
        assertEquals(TenantActivationEvent("alice", "", code), marker())
        assertEquals(FragmentIdentifiers.ACTIVATION_SET_PIN_FRAGMENT, steps.last().identifier)

        scanned.onDecoded(Result("alice $code", null, null, BarcodeFormat.QR_CODE))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(false, scan.isQrCodeScanSuccess.value)
        assertEquals(text(R.string.error), popup(text(R.string.err_qr_code_invalid)).title)
    }

    @Test
    fun anOfflineActivationCodeTheServiceRefusesIsShownAsInvalidAndActivatesNoOne() {
        val scan = get<QrScanViewModel>()
        ViewEventDispatcher(scan, 0).onDecoded(Result("https://host/$tenant/KEY1234/user/alice", null, null, BarcodeFormat.QR_CODE))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(text(R.string.error), popup(text(R.string.err_qr_code_invalid)).title)
        assertEquals(false, scan.isQrCodeScanSuccess.value)
        assertTrue(SessionState.activatedUsers.isEmpty() && screens.none { it is StateHolder })
    }

    @Test
    fun setPinRefusesMismatchedBlacklistedAndShortPins() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val (newPin, confirm) = shownFields(activity, 2)
        val setPin = get<ActivationSetPinViewModel>()
        setPin.addPasswordRules(newPin)
        setPin.addMatchRule(confirm, newPin)
        setPin.registerValidationListener()
        fun errors(first: String, second: String): List<String> {
            newPin.setText(first); confirm.setText(second)
            setPin.validateForm()
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            return (setPin.validationError.value as List<ValidationError>).map { it.getCollatedErrorMessage(app) }
        }
        assertEquals(listOf(text(R.string.err_password_mismatch)), errors("13572468", "13572469"))
        assertEquals(listOf(text(R.string.blacklist_pin)), errors("12345678", "12345678"))
        assertEquals(listOf(app.getString(R.string.err_password_length, 8)), errors("1357", "1357"))
    }

    @Test
    fun loginWarnsOfAWrongPinAndOpensHome() {
        activated(alice)
        val login = get<LoginViewModel>(false, alice)
        login.performLogin("11111111")
        assertEquals("\n${text(R.string.err_wrong_pin)}\n${text(R.string.err_retries)} 2", popup(text(R.string.err_wrong_pin)).message)

        online(false)
        login.performLogin(pin)
        assertEquals(text(R.string.title_no_network), popup(text(R.string.message_no_network)).title)

        online(true)
        login.performLogin(pin)
        assertEquals(alice, screen<HomeFragmentModel>().userIdentifier)
    }

    @Test
    fun changePinNeedsTheOldPinThenGoesHome() {
        loggedIn()
        val changePin = get<ChangePinViewModel>(alice)
        runBlocking { changePin.loadUserModel() }
        changePin.saveNewPassword("11111111".toCharArray(), "52819374".toCharArray())
        assertTrue(popup(text(R.string.err_wrong_pin)).message.endsWith("${text(R.string.err_retries)} 2"))

        changePin.saveNewPassword(pin.toCharArray(), "52819374".toCharArray())
        press(popup(text(R.string.PIN_Success_Message)))
        assertEquals(alice, screen<HomeFragmentModel>().userIdentifier)
        assertEquals(StatusType.SUCCESS, (post(LoginEvent(alice, "52819374")) as LoginResultEvent).status)
    }

    @Test
    fun offlineTokenRegeneratesUntilTheResyncCap() {
        activated(alice) // the offline login opens no session: the renewal is the user's whose PIN the OTP proved
        PreferencesStore.putBoolean("useotp", true)
        get<LoginViewModel>(false, alice).performLogin(pin)
        val first = screen<OfflineTokenFragmentModel>()
        Server.advanceClock(30)

        screens.clear()
        val offline = get<OfflineTokenViewModel>(alice, first.token)
        offline.onRegenerateTokenClick()
        val second = screen<OfflineTokenFragmentModel>()
        assertNotEquals(first.token, second.token)

        runBlocking { get<LocalRepository>().setResyncCount("alice", 8) }
        offline.onRegenerateTokenClick()
        press(popup(text(R.string.popup_offline_resync_content)))
        assertEquals(alice, screen<LoginFragmentModel>().userIdentifier)
    }

    @Test
    fun transactionPinIsCheckedAndConfirmsTheTransaction() {
        loggedIn()
        val transactions = get<TransactionHandler>()
        Server.queueTransaction("alice", "Pay 10 EUR", 60)
        val confirmation = get<TransactionConfirmationViewModel>(screen<TransactionConfirmArgs>().transactionInformation)
        assertEquals("Pay 10 EUR", confirmation.transactionInformation)
        transactions.showConfirmation(ConfirmationType.OK, confirmation.transactionInformation)
        await("PIN step") { actions.any { it is ConfirmationOverlay } }

        val pinRequired = get<PinRequiredViewModel>(alice)
        pinRequired.confirmPin("11111111")
        assertTrue(popup(text(R.string.err_wrong_pin)).message.endsWith("${text(R.string.err_retries)} 2"))
        pinRequired.confirmPin(pin)
        await("transaction end") { !SessionState.isTransactionInQueue }
        assertEquals(StatusType.SUCCESS, (post(LoginEvent(alice, pin)) as LoginResultEvent).status)
    }

    @Test
    fun multiUserDeleteRemovesTheSelectedUsers() {
        activated(alice)
        activated(bob)
        val multiUser = get<MultiUserViewModel>(true)
        val lists = mutableListOf<List<AppUserModel>>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { multiUser.usersModel.collect { lists.add(it) } }
        val bobModel = AppUserModel("bob", tenant)
        multiUser.selectedTenants.add(bobModel)
        multiUser.deleteUsers(bobModel)
        await("user list") { lists.isNotEmpty() }
        collecting.cancel()
        assertEquals(listOf("alice"), lists.last().map { it.userId })
        assertEquals(listOf(alice), SessionState.activatedUsers)
        assertTrue(multiUser.selectedTenants.isEmpty())
    }

    @Test
    fun userListReachesAScreenThatCollectsAfterTheAnswer() {
        activated(alice)
        val multiUser = get<MultiUserViewModel>(false)
        multiUser.getUserModel()
        await("answer") { multiUser.usersModel.replayCache.isNotEmpty() }
        assertEquals(listOf("alice"), runBlocking { multiUser.usersModel.first() }.map { it.userId })
    }

    @Test
    fun aboutShowsTheSdkVersionTheEngineAnswers() {
        SessionState.appInfoModel = null
        get<MainViewModel>().performGetInfoEvent()
        await("information") { SessionState.appInfoModel != null }
        assertEquals((post(GetInformationEvent()) as GetInformationResultEvent).sdkVersion, SessionState.appInfoModel?.sdkVersion)
    }

    @Test
    fun menuLogsOutResetsAndChangesLanguage() {
        loggedIn()
        val menu = get<MenuViewModel>(MenuConfig.getPostLogin(), alice)
        menu.resetUserSession()
        assertEquals(alice, screen<LoginFragmentModel>().userIdentifier)
        assertEquals("", SessionState.getLoggedInUser().userId)

        PreferencesStore.putString(AppConstants.getLangCode(), "de")
        menu.changeLanguage(0, "English")
        assertEquals("en", PreferencesStore.getString(AppConstants.getLangCode()))

        screens.clear()
        menu.showFactoryResetPopup()
        press(popup(text(R.string.message_delete_users)))
        val activation = screen<ActivationContainerFragmentModel>()
        assertEquals(ActivationType.FIRST_USER_ACTIVATION, activation.isActivationType)
        assertEquals(0, runBlocking { get<LocalRepository>().getUserCount() })
    }

    @Test
    fun addDeviceShowsTheIssuedCodeAsQrAndOffersRetryOnA404() {
        loggedIn()
        val api = AddDeviceServer.start(0)
        AppServiceDelegate.baseUrl = "http://localhost:${api.address.port}/"
        try {
            val menu = get<MenuViewModel>(MenuConfig.getPostLogin(), alice)
            menu.router = object : RouterInterface { override fun onBackPressed() {} }
            await("user model") { runCatching { menu.userModel }.isSuccess }
            menu.addNewDevice()
            val (prefix, code, user) = screen<DisplayQrFragmentModel>().actCode.split("\n")
            assertEquals(listOf(AppConstants.getQrActPrefix(), "alice"), listOf(prefix, user))
            // The engine knows the code as one issued for alice (an unknown code is INVALID_USER_CREDENTIALS).
            assertEquals(StatusType.INVALID_USER_ID_ALREADY_EXISTS, (post(AddUserEvent(alice, code, pin, false)) as AddUserResultEvent).status)
            // its countdown's last minute reads in seconds
            ActivationCountdownTimer(null, null, 0).onTick(45_000)
            assertEquals(text(R.string.activation_expiry_time).replace("%s", "45 seconds"), IdleTimeoutManager.deviceTimer.get())

            // The server does not know a user that was never activated.
            SessionState.loggedInUsers = bob
            get<LoginHandler>().addNewDevice("bob")
            assertEquals("Retry", popup("Try again").title)
            assertTrue(PreferencesStore.getBoolean("IsErrorOnDevActivation_bob"))
        } finally {
            AppServiceDelegate.baseUrl = null
            api.stop(0)
        }
    }

    @Test
    fun addDeviceOffersRetryWhenTheServerFailsOrDoesNotAnswer() {
        val api = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        api.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        api.start()
        AppServiceDelegate.baseUrl = "http://localhost:${api.address.port}/"
        try {
            get<LoginHandler>().addNewDevice("alice")
            assertEquals("Retry", popup("Try again").title)
            assertTrue(PreferencesStore.getBoolean("IsErrorOnDevActivation_alice"))

            // A stopped server gives no answer at all.
            api.stop(0)
            popups.clear()
            get<LoginHandler>().addNewDevice("bob")
            assertEquals("Retry", popup("Try again").title)
            assertTrue(PreferencesStore.getBoolean("IsErrorOnDevActivation_bob"))
            // from the menu, no answer ends the wait with an error
            loggedIn()
            val menu = get<MenuViewModel>(MenuConfig.getPostLogin(), alice)
            await("user model") { runCatching { menu.userModel }.isSuccess }
            menu.addNewDevice()
            assertEquals(text(R.string.error), popup(text(R.string.message_offline)).title)
        } finally {
            AppServiceDelegate.baseUrl = null
            api.stop(0)
        }
    }
}
