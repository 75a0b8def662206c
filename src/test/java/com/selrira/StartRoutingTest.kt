package com.selrira

import android.Manifest
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.fragment.model.HomeFragmentModel
import app.fragment.model.StateHolder
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.mcHandlers.McAdapter
import com.selrira.mcHandlers.UpdateHandler
import com.selrira.views.ActivationContainerFragment
import com.selrira.views.LoginFragment
import com.selrira.views.MultiUserFragment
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

/** Launch: MainActivity routes by the users the SDK reports at start (TrustedApplication, Koin and the engine stand-in). */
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

    /** The activity goes away with its test (its observers of the shared UiEvents with it), then Koin stops. */
    @After
    fun stopApp() {
        launched?.pause()?.stop()?.destroy()
        // what it posted on its way out is delivered now; a post left pending would hold back later ones
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.stopKoin()
    }

    /** Activated at the SDK before the app starts, with codes the server issued. */
    private fun activated(vararg users: String) {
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
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { launched = it }.setup().get()
        var screen: Fragment? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            screen = activity.supportFragmentManager.findFragmentById(R.id.fragment_host)
            if (screen != null && screen !is com.selrira.views.SplashFragment) break
            Thread.sleep(50)
        }
        return screen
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

    @Test
    fun twoUsersOpenTheUserList() {
        activated("alice", "bob")
        assertEquals(MultiUserFragment::class.java, firstScreen()?.javaClass)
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
}
