package com.selrira

import android.Manifest
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.activation.AppUserModel
import app.fragment.model.HomeFragmentModel
import app.fragment.model.LoginFragmentModel
import app.fragment.model.StateHolder
import app.fragment.model.TransactionConfirmArgs
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.enums.MenuItem
import com.selrira.mcHandlers.ConfirmationOverlay
import com.selrira.mcHandlers.McAdapter
import com.selrira.mcHandlers.UpdateHandler
import com.selrira.utils.DialogManager
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.viewmodels.TermsAndPermissionsViewModel
import com.selrira.views.ActivationContainerFragment
import com.selrira.views.HomeFragment
import com.selrira.views.LoginFragment
import com.selrira.views.MenuFragment
import com.selrira.views.MultiUserFragment
import com.selrira.views.SplashFragment
import com.selrira.views.transactionviews.PinRequiredFragment
import com.selrira.wrapper.events.AddUserEvent
import com.selrira.wrapper.events.AddUserResultEvent
import com.selrira.wrapper.events.AppVersion
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.StartEvent
import com.selrira.wrapper.events.StatusType
import com.selrira.wrapper.events.UpdateInformationEvent
import com.selrira.wrapper.events.UserIdentifier
import engine.Server
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Launch: MainActivity routes by the users the SDK reports at start (TrustedApplication, Koin and the engine stand-in),
 * and brings up the screens the handlers ask for.
 */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
    private val tenant = "Acme"

    @Before
    fun device() {
        keystore.AndroidKeyStore.install()
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        System.setProperty("ip.lookup.url", "http://localhost:9/")
        // A fresh process starts on the splash screen (UiEvents outlives the Application between tests).
        UiEvents.fragmentNavigateObserver.value = Event(StateHolder())
    }

    private var launched: ActivityController<MainActivity>? = null

    /**
     * The activity goes away with its test (its observers of the shared UiEvents with it), then Koin stops. What
     * its stop posts to UiEvents is delivered here: a post left in the looper would hold back every later post.
     */
    @After
    fun stopApp() {
        launched?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.stopKoin()
    }

    /** Activated at the SDK before the app starts, with codes the server issued; the current policy accepted unless not. */
    private fun activated(vararg users: String, accepted: Boolean = true) {
        if (accepted) PreferencesStore.putString("AcceptedTimeStampOfPolicy",
            TermsAndPermissionsViewModel.shortenString(TermsAndPermissionsViewModel.getTermsAndPolicyFiles().second))
        val adapter = GlobalContext.get().get<McAdapter>()
        fun post(event: EventFrameworkEvent): EventFrameworkEvent {
            val result = LinkedBlockingQueue<EventFrameworkEvent>()
            adapter.postEvent(event).then { result.add(it!!) }
            return result.poll(5, TimeUnit.SECONDS)!!
        }
        post(StartEvent("en", AppVersion(1, 0, 14), "Android_SparKey"))
        for (user in users) {
            val code = Server.issueActivationCode(tenant, user).code()
            assertEquals(StatusType.OK, (post(AddUserEvent(UserIdentifier(tenant, user), code, "13572468", false)) as AddUserResultEvent).status)
        }
    }

    /** The screen in fragment_host once the start result has been handled. */
    private fun firstScreen(): Fragment? {
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil { shown().let { it != null && it !is SplashFragment } }
        return shown()
    }

    /** The screen in fragment_host now. */
    private fun shown(): Fragment? = launched!!.get().supportFragmentManager.findFragmentById(R.id.fragment_host)

    /** Runs the main looper until done (the SDK answers on its worker thread). */
    private fun runUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(50)
        }
    }

    @Test
    fun noUserOpensActivation() {
        assertEquals(ActivationContainerFragment::class.java, firstScreen()?.javaClass)
    }

    @Test
    fun oneUserOpensTheLoginOfThatUser() {
        activated("alice")
        val login = firstScreen() as LoginFragment
        assertEquals("alice", login.loginViewModel.userId.get())
    }

    /** A notification permission denied at the splash is ignored: the app goes on, with no "permission required" popup. */
    @Test
    fun aDeniedNotificationPermissionStillStartsTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        val request = shadowOf(launched!!.get()).lastRequestedPermission
        // the location asked for with it was granted before
        launched!!.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { launched!!.get().checkSelfPermission(it) }.toIntArray())
        runUntil { shown() is ActivationContainerFragment }
        assertEquals(ActivationContainerFragment::class.java, shown()?.javaClass)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aUserWhoNeverAcceptedStaysOnTheSplash() {
        activated("alice", accepted = false)
        assertEquals(SplashFragment::class.java, firstScreen()?.javaClass)
        // the start button waits for the policy to be accepted
        val start = launched!!.get().findViewById<View>(R.id.btn_getting_started)
        assertFalse(start.isEnabled)
        launched!!.get().findViewById<View>(R.id.policyCheckbox).performClick()
        assertTrue(start.isEnabled)
    }

    @Test
    fun aTransactionsPinStepOpensThePinScreen() {
        activated("alice")
        firstScreen()
        SessionState.loggedInUsers = UserIdentifier(tenant, "alice")
        UiEvents.showPopUp(ConfirmationOverlay())
        shadowOf(Looper.getMainLooper()).idle()
        val pin = shown() as PinRequiredFragment
        assertEquals("alice", pin.pinRequiredViewModel.userId.get())
    }

    @Test
    fun twoUsersOpenTheUserList() {
        activated("alice", "bob")
        assertEquals(MultiUserFragment::class.java, firstScreen()?.javaClass)
    }

    @Test
    fun loginBackArrowReturnsToTheUserList() {
        activated("alice", "bob")
        val list = firstScreen()!!
        UiEvents.postFragmentNavigation(LoginFragmentModel(UserIdentifier(tenant, "alice")))
        shadowOf(Looper.getMainLooper()).idle()
        list.requireActivity().findViewById<View>(R.id.btn_loginBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MultiUserFragment::class.java, shown()?.javaClass)
    }

    @Test
    fun loginShowsNoBackOrFingerprintWhereNotAskedAndTheEyeUnmasksThePin() {
        activated("alice")
        val login = firstScreen()!!.requireView()
        assertEquals(View.GONE, login.findViewById<View>(R.id.btn_loginBack).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.fingerPrintImageView).visibility)
        val pin = login.findViewById<EditText>(R.id.passwordET)
        login.findViewById<View>(R.id.eye_pass_imageview).performClick()
        assertEquals("1357", StringBuilder(pin.transformationMethod.getTransformation("1357", pin)).toString())
    }

    @Test
    fun deleteIconAsksThenDeletesTheTickedUserAndTheProgressGoes() {
        activated("alice", "bob")
        val users = (firstScreen() as MultiUserFragment).multiUserViewModel
        users.showDeleteOption.set(true)
        users.selectedTenants.add(AppUserModel("bob", tenant))
        shadowOf(Looper.getMainLooper()).idle()
        launched!!.get().findViewById<View>(R.id.deleteUser).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getShownDialogs().last().findViewById<View>(R.id.positive_btn_tv).performClick()
        runUntil { SessionState.activatedUsers.size == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(UserIdentifier(tenant, "alice")), SessionState.activatedUsers)
        assertEquals(false, DialogManager.isProgressShowing())
    }

    /** Home, opened while a mandatory update is asked for, does not offer it as optional (LATER / UPDATE). */
    @Test
    fun homeOffersNoLaterForAMandatoryUpdate() {
        activated("alice")
        firstScreen()
        GlobalContext.get().get<UpdateHandler>().onEventReceived(UpdateInformationEvent(StatusType.UPDATE_NECESSARY, "http://localhost/update", "", 3600))
        shadowOf(Looper.getMainLooper()).idle()
        UiEvents.postFragmentNavigation(HomeFragmentModel(UserIdentifier(tenant, "alice")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val messages = ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(R.id.message_tv).text.toString() }
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.message_update_mandatory)), messages)
    }

    /** A wrong PIN in the menu's fingerprint dialog shows the engine's answer: wrong PIN and the tries left. */
    @Test
    fun aWrongPinInTheFingerprintDialogShowsTheTriesLeft() {
        activated("alice")
        (firstScreen() as LoginFragment).loginViewModel.performLogin("13572468")
        runUntil { shown() is HomeFragment }
        launched!!.get().findViewById<View>(R.id.btn_afterLoginMenu).performClick()
        runUntil { shown() is MenuFragment }
        val menu = shown() as MenuFragment
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } // its view model reads the user
        menu.onMenuItemToggled(MenuItem.TOUCH_ID, 0, false)
        shadowOf(Looper.getMainLooper()).idle()
        val pinDialog = ShadowDialog.getShownDialogs().last()
        pinDialog.findViewById<EditText>(R.id.pin_editText).setText("99999999")
        pinDialog.findViewById<View>(R.id.positive_btn_tv).performClick()
        fun messages() = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<TextView>(R.id.message_tv)?.text?.toString() }
        runUntil { messages().isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(listOf(app.getString(R.string.err_wrong_pin) + "\n" + app.getString(R.string.err_retries) + " 2"), messages())
    }

    /** A transaction given as JSON shows its rows (the binding hides the plain-text area for it). */
    @Test
    fun aJsonTransactionShowsItsRows() {
        activated("alice")
        val activity = firstScreen()!!.requireActivity()
        UiEvents.postFragmentNavigation(TransactionConfirmArgs("""{"firstTitle":"Payment","firstItems":[{"label":"To","value":"Bob"}]}"""))
        shadowOf(Looper.getMainLooper()).idle()
        val rows = activity.findViewById<RecyclerView>(R.id.transaction_recycler)
        assertTrue(rows.isShown)
        assertEquals(listOf("Payment", "To", "Bob"), (0 until rows.childCount).flatMap { i ->
            listOf(R.id.transaction_item_title, R.id.transaction_item_content).map { rows.getChildAt(i).findViewById<TextView>(it) }
                .filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() } })
    }

    /** Amounts get their decimal point in each section, and one with fewer digits than its decimal places gets leading zeros; the text's ID marker is not shown (nor is an empty text coloured). */
    @Test
    fun aSmallAmountAndATextWithItsIdMarkerAreShown() {
        activated("alice")
        val activity = firstScreen()!!.requireActivity()
        UiEvents.postFragmentNavigation(TransactionConfirmArgs("""{"firstAmountItems":[{"label":"Fee","amount":{"currency":"EUR","value":"5","decimalPlaces":2}}],""" +
            """"secondAmountItems":[{"label":"Total","amount":{"currency":"EUR","value":"12345","decimalPlaces":2}}]}"""))
        shadowOf(Looper.getMainLooper()).idle()
        fun amount(row: Int) = activity.findViewById<RecyclerView>(R.id.transaction_recycler).getChildAt(row)
            .findViewById<TextView>(R.id.transaction_item_content).text.toString()
        assertEquals(listOf("€ 0.05", "€ 123.45"), listOf(amount(0), amount(1)))
        UiEvents.postFragmentNavigation(TransactionConfirmArgs("Pay 10 EUR<<TransactionID:7>>"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Pay 10 EUR", activity.findViewById<TextView>(R.id.displayTextView).text.toString())
        UiEvents.postFragmentNavigation(TransactionConfirmArgs("<<TransactionID:7>>"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("", activity.findViewById<TextView>(R.id.displayTextView).text.toString())
    }
}
