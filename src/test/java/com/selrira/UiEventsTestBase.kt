package com.selrira

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import app.activation.AppUserModel
import app.fragment.model.FragmentEntry
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.McAdapter
import com.selrira.services.LocalRepository
import com.selrira.utils.PopUp
import com.selrira.utils.PopUpAction
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.AddUserEvent
import com.selrira.wrapper.events.AddUserResultEvent
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.SdkState
import com.selrira.wrapper.events.StartResultEvent
import com.selrira.wrapper.events.StatusType
import com.selrira.wrapper.events.UserIdentifier
import engine.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * For tests of the handlers and view models over McAdapter and the engine stand-in: records what
 * reaches UiEvents (screens, popups and the other popup actions), waits for it, and asks the SDK.
 */
abstract class UiEventsTestBase {
    protected val tenant = "Acme"
    protected val alice = UserIdentifier(tenant, "alice")
    protected val bob = UserIdentifier(tenant, "bob")
    protected val pin = "73914826"
    protected lateinit var app: Application
    val screens = mutableListOf<FragmentEntry>()
    protected val popups = mutableListOf<PopUp.ShowPopup>()
    protected val actions = mutableListOf<PopUpAction>()
    private val screenObserver = Observer<Event<FragmentEntry>> { it.consumeContent()?.let(screens::add) }
    private val popupObserver = Observer<Event<PopUpAction>> { it.consumeContent()?.let { a -> actions.add(a); (a as? PopUp.ShowPopup)?.let(popups::add) } }

    /** A fresh session (the application, preferences, no user or transaction), recorded from the start. */
    @Before
    fun recordUiEvents() {
        app = RuntimeEnvironment.getApplication()
        SessionState.applicationContext = app
        PreferencesStore.init(app)
        SessionState.isFirstActivation = false
        SessionState.isRuntimeErrorOccurred = false
        SessionState.isTransactionInQueue = false
        SessionState.loggedInUsers = UserIdentifier("", "")
        UiEvents.fragmentNavigateObserver.observeForever(screenObserver)
        UiEvents.popupDialogObserver.observeForever(popupObserver)
    }

    @After
    fun stopRecording() {
        UiEvents.fragmentNavigateObserver.removeObserver(screenObserver)
        UiEvents.popupDialogObserver.removeObserver(popupObserver)
    }

    /** Runs the main looper until the condition holds; the SDK answers on its worker thread. */
    protected fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; popups ${popups.map { it.message }}, screens $screens" }
            Thread.sleep(10)
        }
    }

    /** The last screen of type T, once one has come (screens is public: this inline body runs in the subclass). */
    protected inline fun <reified T> screen(): T {
        await(T::class.java.simpleName) { screens.any { it is T } }
        return screens.last { it is T } as T
    }

    protected fun popup(message: String): PopUp.ShowPopup {
        await(message) { popups.any { message in it.message } }
        return popups.last { message in it.message }
    }

    protected fun text(id: Int): String = app.getString(id)

    protected fun press(popup: PopUp.ShowPopup) = popup.positiveCallback(AlertDialog.Builder(app).create(), null)

    /** Starts the SDK through the app's CoreHandler; with no user yet it asks for an activation. */
    protected fun startSdk() {
        val started = LinkedBlockingQueue<Any>()
        GlobalContext.get().get<CoreHandler>().startSdk { started.add(it!!) }
        assertEquals(SdkState.ACTIVATION_REQUIRED, (started.poll(5, TimeUnit.SECONDS) as StartResultEvent).sdkState)
    }

    /** Posts the event through the app's McAdapter and returns the SDK's answer. */
    protected fun post(event: EventFrameworkEvent): EventFrameworkEvent {
        val result = LinkedBlockingQueue<EventFrameworkEvent>()
        GlobalContext.get().get<McAdapter>().postEvent(event).then { result.add(it!!) }
        return result.poll(5, TimeUnit.SECONDS)!!
    }

    /** An activated user the app knows: SDK user, local user record, push token reported. */
    protected open fun activated(who: UserIdentifier) {
        val code = Server.issueActivationCode(who.tenantId, who.userId).code
        assertEquals(StatusType.OK, (post(AddUserEvent(who, code, pin, false)) as AddUserResultEvent).status)
        runBlocking { GlobalContext.get().get<LocalRepository>().upsertUserList(AppUserModel(who.userId, who.tenantId, passwordPolicy = "password")) }
        SessionState.storeFcmToken(who.userId, who.tenantId)
    }
}
