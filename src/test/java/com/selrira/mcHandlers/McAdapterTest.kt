package com.selrira.mcHandlers

import android.app.Application
import com.selrira.wrapper.events.*
import engine.Server
import listener.EventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The SDK boundary as the app's Koin module builds it: McAdapter over the engine stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class McAdapterTest {
    private val tenant = "Acme"
    private val user = UserIdentifier(tenant, "alice")
    private val pin = "73914826"
    private val received = LinkedBlockingQueue<EventFrameworkEvent>()
    private lateinit var adapter: McAdapter

    @Before
    fun startAdapter() {
        adapter = McAdapter(RuntimeEnvironment.getApplication())
        adapter.addListener(object : EventListener {
            override fun onEventReceived(event: EventFrameworkEvent?) {
                received.add(event!!)
            }
        })
    }

    private fun post(event: EventFrameworkEvent): EventFrameworkEvent {
        val result = LinkedBlockingQueue<EventFrameworkEvent>()
        adapter.postEvent(event).then { result.add(it!!) }
        return result.poll(5, TimeUnit.SECONDS)!!
    }

    private inline fun <reified T> next(): T {
        while (true) {
            val event = received.poll(5, TimeUnit.SECONDS)!!
            if (event is T) return event
        }
    }

    private fun start() = post(StartEvent("en", AppVersion(1, 0, 14), "Android_SparKey", "", "", ByteArray(0), "")) as StartResultEvent

    private fun activate(code: String, who: UserIdentifier = user) =
        (post(AddUserEvent(who, code, pin, false)) as AddUserResultEvent).status

    private fun login(withPin: String): LoginResultEvent {
        adapter.forwardEvent(LoginEvent(user, withPin))
        return next()
    }

    private fun activatedAndLoggedIn() {
        start()
        assertEquals(StatusType.OK, (post(ActivateEvent(user, Server.issueActivationCode(tenant, "alice").code, pin, false)) as ActivationResultEvent).status)
        assertEquals(StatusType.SUCCESS, login(pin).status)
    }

    @Test
    fun freshInstallActivatesOnlyWithAValidIssuedCode() {
        val fresh = start()
        assertEquals(SdkState.ACTIVATION_REQUIRED, fresh.sdkState)
        assertEquals(0, fresh.userList.size)
        val code = Server.issueActivationCode(tenant, "alice").code
        val bobsCode = Server.issueActivationCode(tenant, "bob").code
        assertEquals(StatusType.INVALID_USER_CREDENTIALS, activate("000000000000"))
        assertEquals(StatusType.OK, activate(code))
        assertEquals(StatusType.INVALID_ACTIVATION_NUMBER, activate(code))
        Server.advanceClock(16 * 60)
        assertEquals(StatusType.INVALID_ACTIVATION_NUMBER, activate(bobsCode, UserIdentifier(tenant, "bob")))

        startAdapter()
        val next = start()
        assertEquals(SdkState.LOGIN_REQUIRED, next.sdkState)
        assertEquals(listOf(user), next.userList)
    }

    @Test
    fun loginGivesATimeStepOtpAndWrongPinsLockTheUser() {
        activatedAndLoggedIn()
        val otp = login(pin).otp
        Server.advanceClock(30)
        assertNotEquals(otp, login(pin).otp)

        assertEquals(listOf(2, 1, 0), (1..3).map { login("11111111").let { assertEquals(StatusType.PIN_INCORRECT, it.status); it.retryCounter } })
        assertEquals(StatusType.PIN_INCORRECT, login(pin).status)
    }

    @Test
    fun changePinChecksTheOldPinAndAcceptsTheSamePin() {
        activatedAndLoggedIn()
        val newPin = "52819374"
        adapter.forwardEvent(StartChangePinEvent())
        next<StartSetNewPinEvent>()
        val wrong = post(ProvideSetNewPinEvent("11111111", newPin)) as ChangePinResultEvent
        assertEquals(StatusType.INVALID_PIN to 2, wrong.status to wrong.retryCounter)
        adapter.forwardEvent(StartChangePinEvent())
        next<StartSetNewPinEvent>()
        assertEquals(StatusType.OK, (post(ProvideSetNewPinEvent(pin, newPin)) as ChangePinResultEvent).status)
        adapter.forwardEvent(StartChangePinEvent())
        next<StartSetNewPinEvent>()
        assertEquals(StatusType.OK, (post(ProvideSetNewPinEvent(newPin, newPin)) as ChangePinResultEvent).status)
        assertEquals(StatusType.PIN_INCORRECT, login(pin).status)
        assertEquals(StatusType.SUCCESS, login(newPin).status)
    }

    @Test
    fun queuedTransactionsAreConfirmedWithPinOrRejected() {
        activatedAndLoggedIn()
        Server.queueTransaction("alice", "Pay 10 EUR", 60)
        Server.queueTransaction("alice", "Pay 99 EUR", 60)

        val banner = next<TriggerBannerEvent>()
        assertEquals(BannerType.CARD_INSERT to 60, banner.bannerType to banner.timer)
        assertEquals("Pay 10 EUR", (post(StartTransactionEvent()) as DisplayConfirmationRequestEvent).transactionInformation)
        adapter.forwardEvent(DisplayConfirmationEvent(ConfirmationType.OK, "Pay 10 EUR"))
        next<TransactionPinRequiredRequestEvent>()
        adapter.forwardEvent(ProvidePinEvent(ConfirmationType.OK, pin))
        assertEquals(StatusType.OK, next<ProvidePinResultEvent>().status)
        assertEquals(StatusType.OK, next<TransactionEndEvent>().status)
        // The next one comes on the server's next push, once the app is back.
        assertNull(received.poll(300, TimeUnit.MILLISECONDS))
        Server.advanceClock(2)

        next<TriggerBannerEvent>()
        assertEquals("Pay 99 EUR", (post(StartTransactionEvent()) as DisplayConfirmationRequestEvent).transactionInformation)
        adapter.forwardEvent(DisplayConfirmationEvent(ConfirmationType.CANCEL, "Pay 99 EUR"))
        assertEquals(StatusType.USER_CANCEL, next<TransactionEndEvent>().status)
    }

    @Test
    fun queuedItemsWaitForALoginTheUserMakes() {
        Server.queueMessage("alice", "Maintenance tonight")
        activatedAndLoggedIn()
        assertNull(received.poll(300, TimeUnit.MILLISECONDS))
        start()
        login(pin)
        assertEquals(BannerType.CARD_REMOVED, next<TriggerBannerEvent>().bannerType)
    }
}
