package com.selrira.mcHandlers

import com.selrira.UiEventsTestBase
import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import app.activation.ActivationStore
import app.activation.AppUserModel
import app.activation.DeleteUserModel
import app.activation.DeleteUserResultModel
import app.fragment.model.ActivationContainerFragmentModel
import app.fragment.model.FragmentEntry
import app.fragment.model.HomeFragmentModel
import app.fragment.model.LoginFragmentModel
import app.fragment.model.MultiUserFragmentModel
import app.fragment.model.OfflineTokenFragmentModel
import app.fragment.model.TransactionConfirmArgs
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.enums.ActivationType
import com.selrira.enums.PropertySetReason
import com.selrira.services.LocalRepository
import com.selrira.utils.PopUp
import com.selrira.utils.PopUpAction
import com.selrira.utils.PreferencesStore
import com.selrira.utils.ProgressBarState
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.*
import engine.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The handlers as the app's Koin module builds them, over McAdapter and the engine stand-in. Each
 * test checks what the handlers post to UiEvents: the screen to show, the popup, the progress text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandlersTest : UiEventsTestBase() {
    private val progress = mutableListOf<ProgressBarState>()
    private val progressObserver = Observer<Event<ProgressBarState>> { it.consumeContent()?.let(progress::add) }

    private inline fun <reified T : Any> handler(): T = get(T::class.java)

    @Before
    fun startApp() {
        SessionState.setUpdateInfo(false, null)
        UiEvents.newPushToken.set("")
        startKoin {
            androidContext(app)
            modules(module {
                single { LocalRepository() }
                single { McAdapter(get()) }
                single { GenerateOTPHandler(get(), get(), get()) }
                single { CoreHandler(get(), get(), get()) }
                single { UpdateHandler(get(), get()) }
                single { PropertyHandler(get(), get(), get()) }
                single { ActivationHandler(get(), get(), get(), get(), get(), get()) }
                single { TransactionHandler(get(), get(), get()) }
                single { LoginHandler(get(), get(), get(), get(), get(), get(), get(), get()) }
                single { ChangePinHandler(get(), get(), get()) }
            })
        }
        UiEvents.progressBarObserver.observeForever(progressObserver)
        handler<LoginHandler>()
        handler<ActivationHandler>()
        handler<ChangePinHandler>()
        startSdk()
    }

    @After
    fun stopApp() {
        UiEvents.progressBarObserver.removeObserver(progressObserver)
        stopKoin()
    }

    private fun login(withPin: String = pin) = handler<LoginHandler>().performLoginEvent(LoginRequest(true, tenant, "alice", withPin))

    /** Logged in at the SDK directly, as the login screen would leave it. */
    private fun loggedIn() {
        activated(alice)
        assertEquals(StatusType.SUCCESS, (post(LoginEvent(alice, pin)) as LoginResultEvent).status)
        SessionState.loggedInUsers = alice
    }

    @Test
    fun restartRoutesByTheNumberOfActivatedUsers() {
        handler<CoreHandler>().restartSdk()
        assertEquals(ActivationType.FIRST_USER_ACTIVATION, screen<ActivationContainerFragmentModel>().isActivationType)
        activated(alice)
        handler<CoreHandler>().restartSdk(true)
        assertEquals(alice, screen<LoginFragmentModel>().userIdentifier)
        assertEquals(text(R.string.please_wait), progress.first { it.isShown }.message)
        activated(bob)
        handler<CoreHandler>().restartSdk()
        assertEquals(listOf(alice, bob), screen<MultiUserFragmentModel>().userIdentifier)
    }

    @Test
    fun activationStoresTheUserAndLogsInWithTheSamePin() {
        ActivationStore.apply {
            tenantId = tenant; userId = "alice"; password = pin.toCharArray(); passwordPolicy = "password"
            activationCode = "000000000000"
        }
        handler<ActivationHandler>().startActivation(ActivationRequest(ActivationStore, ActivationType.FIRST_USER_ACTIVATION))
        assertEquals(text(R.string.app_not_activated), popup(text(R.string.err_wrong_credentials)).title)
        assertEquals(text(R.string.message_activation), progress.first { it.isShown }.message)

        ActivationStore.activationCode = Server.issueActivationCode(tenant, "alice").code
        handler<ActivationHandler>().startActivation(ActivationRequest(ActivationStore, ActivationType.FIRST_USER_ACTIVATION))
        await("auto-login") { SessionState.getLoggedInUser() == alice }
        assertEquals("alice", SessionState.currentActivatingUser)
        assertEquals(1, runBlocking { handler<LocalRepository>().getUserCount() })
    }

    @Test
    fun loginShowsRetriesForAWrongPinAndOpensHomeWithTheOtp() {
        activated(alice)
        login("11111111")
        val wrong = popup(text(R.string.err_wrong_pin))
        assertEquals("\n${text(R.string.err_wrong_pin)}\n${text(R.string.err_retries)} 2", wrong.message)
        assertEquals(text(R.string.error), wrong.title)

        login()
        assertEquals(alice, screen<HomeFragmentModel>().userIdentifier)
        await("OTP stored") { PreferencesStore.getString("loginotp").length == 8 }
        assertEquals(PreferencesStore.getString("loginotp"), SessionState.trustedWebViewFragmentModel!!.loginOtp)
    }

    @Test
    fun offlineLoginShowsTheOtpScreen() {
        activated(alice)
        PreferencesStore.putBoolean("useotp", true)
        login("11111111")
        assertTrue(popup(text(R.string.err_retries)).message.endsWith(" 2"))
        login()
        val token = screen<OfflineTokenFragmentModel>()
        assertEquals("alice", token.userIdentifier.userId)
        assertEquals(8, token.token.length)
        await("resync count") { runBlocking { handler<LocalRepository>().getUserResyncCount("alice") } == 1 }
    }

    @Test
    fun changePinChecksTheOldPinThenGoesHome() {
        loggedIn()
        val user = AppUserModel("alice", tenant, passwordPolicy = "password")
        user.oldPassword = "11111111".toCharArray(); user.password = "52819374"
        handler<ChangePinHandler>().startChangePin(ChangePinRequest(true, userModel = user), null)
        assertTrue(popup(text(R.string.err_wrong_pin)).message.endsWith("${text(R.string.err_retries)} 2"))

        user.oldPassword = pin.toCharArray()
        handler<ChangePinHandler>().startChangePin(ChangePinRequest(true, userModel = user), null)
        press(popup(text(R.string.PIN_Success_Message)))
        assertEquals(alice, screen<HomeFragmentModel>().userIdentifier)
        assertEquals(StatusType.SUCCESS, (post(LoginEvent(alice, "52819374")) as LoginResultEvent).status)
    }

    @Test
    fun transactionsAreConfirmedWithThePinOrRejected() {
        loggedIn()
        val transactions = handler<TransactionHandler>()
        Server.queueTransaction("alice", "Pay 10 EUR", 60)
        assertEquals("Pay 10 EUR", screen<TransactionConfirmArgs>().transactionInformation)
        transactions.showConfirmation(ConfirmationType.OK, "Pay 10 EUR")
        await("PIN step") { actions.any { it is ConfirmationOverlay } }
        transactions.sendPinProvided(ConfirmationType.OK, "11111111")
        assertTrue(popup(text(R.string.err_wrong_pin)).message.endsWith("${text(R.string.err_retries)} 2"))
        transactions.sendPinProvided(ConfirmationType.OK, pin)
        await("transaction end") { !SessionState.isTransactionInQueue }

        screens.clear()
        Server.queueTransaction("alice", "Pay 99 EUR", 60)
        assertEquals("Pay 99 EUR", screen<TransactionConfirmArgs>().transactionInformation)
        transactions.showConfirmation(ConfirmationType.CANCEL, "Pay 99 EUR")
        await("rejection") { !SessionState.isTransactionInQueue }
        assertTrue(progress.any { it.isShown && it.message == text(R.string.message_cancel_transaction) })
        assertEquals(1, actions.count { it is ConfirmationOverlay })
    }

    @Test
    fun withThePinScreenOffAnAcceptedTransactionIsConfirmedAtOnce() {
        loggedIn()
        post(SetPropertyEvent("KS.PinScreenPopup", "false".toByteArray(), PropertyType.UTF8_STRING, PropertyOwnerType.DEVICE, 0, 0))
        Server.queueTransaction("alice", "Pay 10 EUR", 60)
        handler<TransactionHandler>().showConfirmation(ConfirmationType.OK, screen<TransactionConfirmArgs>().transactionInformation)
        await("transaction end") { !SessionState.isTransactionInQueue }
        assertTrue(actions.none { it is ConfirmationOverlay })
    }

    @Test
    fun aThirdWrongTransactionPinShowsThatNoAttemptsAreLeft() {
        loggedIn()
        val transactions = handler<TransactionHandler>()
        Server.queueTransaction("alice", "Pay 10 EUR", 60)
        transactions.showConfirmation(ConfirmationType.OK, screen<TransactionConfirmArgs>().transactionInformation)
        await("PIN step") { actions.any { it is ConfirmationOverlay } }
        repeat(3) { transactions.sendPinProvided(ConfirmationType.OK, "11111111") }
        popup(text(R.string.err_max_retries))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popups.none { it.message == text(R.string.message_something_wrong) })
    }

    @Test
    fun adminMessagesShowInAnAlertUnlessTheyAreActivationResponses() {
        loggedIn()
        handler<McAdapter>().executeEvent(DisplayMessageEvent("""{"details":{"type":"otp","payload":"123456;p1;2024-05-01T10:00:00;000Z"}}"""))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popups.isEmpty())
        Server.queueMessage("alice", "Maintenance tonight")
        assertEquals(text(R.string.message_admin), popup("Maintenance tonight").title)
    }

    @Test
    fun propertyChainReportsPushTokenAndDeviceNameThenGoesHome() {
        loggedIn()
        screens.clear()
        UiEvents.newPushToken.set("token-1")
        SessionState.propertySetReasons = arrayListOf(PropertySetReason.PUSH_TOKEN, PropertySetReason.MODEL, PropertySetReason.IP)
        handler<PropertyHandler>().performSetPropertyEvent(true)
        assertEquals(alice, screen<HomeFragmentModel>().userIdentifier)
        val name = post(GetPropertyEvent("KS.DeviceName", PropertyOwnerType.DEVICE)) as GetPropertyResultEvent
        assertEquals(StatusType.OK, name.status)
        assertTrue(String(name.propertyData).trim().length >= 3)
    }

    @Test
    fun aDeviceNameReportedBeforeIsSkippedAndTheChainGoesHome() {
        loggedIn()
        screens.clear()
        PreferencesStore.putBoolean("devicetoken_alice_$tenant", true)
        SessionState.propertySetReasons = arrayListOf(PropertySetReason.MODEL, PropertySetReason.IP)
        handler<PropertyHandler>().performSetPropertyEvent(true)
        assertEquals(alice, screen<HomeFragmentModel>().userIdentifier)
    }

    @Test
    fun aNewPushTokenAtLoginFollowsTheIpAndGeoProperties() {
        activated(alice)
        UiEvents.newPushToken.set("token-2")
        login()
        await("geo location") { (post(GetPropertyEvent("KS.geoLocation", PropertyOwnerType.DEVICE)) as GetPropertyResultEvent).status == StatusType.OK }
    }

    @Test
    fun userRecordsLiveInTheSdkDataEntry() = runBlocking {
        val users = handler<LocalRepository>()
        users.upsertUserList(AppUserModel("alice", tenant, passwordPolicy = "password"))
        users.upsertUserList(AppUserModel("bob", tenant, passwordPolicy = "fingerprint"))
        users.incrementResyncCount("bob")
        assertEquals(2, users.getUserCount())
        assertEquals(1, users.getUserResyncCount("bob"))
        assertEquals("fingerprint", users.getUserById("bob").passwordPolicy)
        users.removeUserById("alice")
        assertEquals(1, users.getUserCount())
        assertEquals("", users.getUserById("alice").userId)
    }

    @Test
    fun userRecordUpdatesKeepTheAskedIdAndTheOtherUsersOfAListWithAMalformedEntry() = runBlocking {
        val users = handler<LocalRepository>()
        users.resetCountsOnLogin("alice")
        assertEquals("alice", users.getUserById("alice").userId)
        post(SetDataEntryEvent("userData", """[1,{"userId":"alice"},{"userId":"bob"}]"""))
        users.incrementFailedAttempt("bob")
        assertEquals(2, users.getUserCount())
        assertEquals(1, users.getFailureAttempt("bob"))
    }

    @Test
    fun deletingAUserOfSeveralKeepsTheOthersAndForgotPinReactivates() {
        activated(alice)
        activated(bob)
        SessionState.setActivatedUsers(listOf(alice, bob))
        val deleted = LinkedBlockingQueue<Any>()
        handler<CoreHandler>().deleteUser(DeleteUserModel(isMultiUserDeletion = true, userIdentifier = bob)) { deleted.add(it!!) }
        await("deletion") { deleted.isNotEmpty() }
        assertEquals(DeleteUserResultModel(bob), deleted.poll())
        assertEquals(listOf(alice), SessionState.activatedUsers)
        assertEquals(1, runBlocking { handler<LocalRepository>().getUserCount() })

        handler<CoreHandler>().deleteUser(DeleteUserModel(isForgotPin = true, userIdentifier = alice), null)
        val reactivation = screen<ActivationContainerFragmentModel>()
        assertEquals(ActivationType.FIRST_USER_ACTIVATION to true, reactivation.isActivationType to reactivation.isFromForgotPin)
        assertEquals(0, runBlocking { handler<LocalRepository>().getUserCount() })
    }

    @Test
    fun aMandatoryUpdateAsksFirstThenRestarts() {
        activated(alice)
        Server.configureUpdate("1.0.20", "1.0.20", "http://localhost/update", "", 3600)
        handler<UpdateHandler>().requestUpdateInformation()
        val ask = popup(text(R.string.message_update_mandatory))
        assertEquals(text(R.string.update_available), ask.title)
        assertEquals(UpdateData("http://localhost/update", "", 3600), SessionState.updateData)
        press(ask)
        assertEquals(alice, screen<LoginFragmentModel>().userIdentifier)
        assertEquals(null, SessionState.updateData)
    }

    @Test
    fun loginWithAnOptionalUpdateOpensHomeAndKeepsTheOffer() {
        activated(alice)
        Server.configureUpdate("1.0.10", "1.0.20", "http://localhost/update", "", 3600)
        login()
        assertEquals(alice, screen<HomeFragmentModel>().userIdentifier)
        await("update information") { SessionState.isUpdateAvailable }
        assertEquals(UpdateData("http://localhost/update", "", 3600), SessionState.updateData)
    }

    @Test
    fun loginWithAMandatoryUpdateAsksForTheUpdateInsteadOfOpeningHome() {
        activated(alice)
        Server.configureUpdate("1.0.20", "1.0.20", "http://localhost/update", "", 3600)
        login()
        assertEquals(text(R.string.update_available), popup(text(R.string.message_update_mandatory)).title)
        assertTrue(screens.none { it is HomeFragmentModel })
    }

    @Test
    fun anOtpWithAnUnknownCertificateShowsTheWrongPinAndARequiredPinChangeNoError() {
        val otp = handler<GenerateOTPHandler>()
        otp.onEventReceived(GenerateOtpResultEvent(StatusType.PIN_CHANGE_REQUIRED, null, 0))
        screen<ActivationContainerFragmentModel>()
        otp.onEventReceived(GenerateOtpResultEvent(StatusType.UNKNOWN_CERTIFICATE, null, 0))
        assertEquals(text(R.string.error), popup(text(R.string.err_wrong_pin)).title)
        assertEquals(1, popups.size)
    }

    @Test
    fun sdkErrorsBecomeAlerts() {
        handler<McAdapter>().executeEvent(RuntimeErrorEvent(ErrorType.GOT_ALERT_FROM_AST, "", 500000029, ""))
        val locked = popup(text(R.string.err_certificate_locked))
        assertTrue(SessionState.isRuntimeErrorOccurred)
        press(locked)
        assertTrue(!SessionState.isRuntimeErrorOccurred)
        screen<ActivationContainerFragmentModel>()

        handler<McAdapter>().forwardEvent(StartChangePinEvent())
        assertEquals(text(R.string.error), popup(text(R.string.err_internal_error)).title)
    }
}
