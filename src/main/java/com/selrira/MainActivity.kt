/*
 * Hosts the app's fragments in one activity: onCreate applies stored language and screen
 * hardening, fixes orientation, binds the layout to MainViewModel and attaches four UiEvents
 * streams to ActivityResultObserver instances tagged 0 to 3. Permission results decide whether the
 * start sequence runs, and the returned SDK state picks the next screen through
 * UiEvents.postFragmentNavigation. The master controller is suspended on pause, resumed on resume
 * and re-enabled on user interaction.
 */
package com.selrira

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.selrira.interfaces.PermissionCallback
import com.selrira.interfaces.RouterInterface as Router
import app.fragment.model.ActivationCommand
import app.fragment.model.LoginFragmentModel
import app.fragment.model.MultiUserFragmentModel
import app.insets.InsetsListener
import logging.Logger
import app.security.ViewHelper
import com.selrira.core.UiEvents
import com.selrira.databinding.MainLayoutBinding
import com.selrira.enums.FragmentIdentifiers
import com.selrira.utils.LanguageUtil
import com.selrira.utils.SessionState
import com.selrira.utils.launchMain
import com.selrira.viewmodels.BaseViewModel
import com.selrira.viewmodels.MainViewModel
import com.selrira.viewmodels.performStartEvent
import com.selrira.views.TrustedWebViewFragment
import com.selrira.views.base.BaseActivity
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.SdkState
import com.selrira.wrapper.events.UserIdentifier
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Main activity.
 */
class MainActivity : BaseActivity(), Router, PermissionCallback {

    companion object {
        const val defaultMode = 0
    }

    /**
     * While false, onBackPressed returns before super.onBackPressed, so back never reaches the
     * system.
     */
    private var shouldAllowBackPressed: Boolean = false

    /**
     * Inflated on first access, which is the insets call in onCreate, after the activity is
     * attached.
     */
    private val binding: MainLayoutBinding by lazy {
        MainLayoutBinding.inflate(layoutInflater)
    }

    val mainViewModel: MainViewModel by viewModel()


    /**
     * With the required-permissions flag set, any denial shows the popup; otherwise only a camera
     * denial is recorded and switches to activation, and other denials do nothing.
     */
    override fun onPermissionsDenied(deniedPermissions: List<String>) {
        if (resources.getBoolean(R.bool.isPermissionShouldRequired)) {
            showPermissionDeniedPopup(this@MainActivity)
        } else {
            if (deniedPermissions.contains(Manifest.permission.CAMERA)) {
                SessionState.isCameraPermissionDeniedOnce = true
                val currentFragment =
                    supportFragmentManager.findFragmentById(R.id.fragment_host)
                if (currentFragment != null) mainViewModel.showActivationFragment(currentFragment)
            }
        }
    }

    /**
     * With the flag set, start runs at once; otherwise activation is shown and start runs only if
     * the latest navigation entry targets the splash fragment, and a missing entry skips it.
     */
    override fun onPermissionsGranted() {
        if (resources.getBoolean(R.bool.isPermissionShouldRequired)) {
            performStartEvent()
        } else {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_host)
            if (currentFragment != null) mainViewModel.showActivationFragment(currentFragment)
            val entry = UiEvents.fragmentNavigateObserver.value?.consumeContent()
            entry?.run {
                if (identifier == FragmentIdentifiers.SPLASH_FRAGMENT) {
                    performStartEvent()
                }
            }
        }
    }

    /**
     * Perform the start event.
     */
    fun performStartEvent() {
        // The outer callback casts its first result to EventFrameworkEvent and passes it to the
        // value the inner start call yields; a result of another type throws ClassCastException.
        mainViewModel.performStartEvent { startResult, _ -> mainViewModel.performStartEvent { sdkState: SdkState, usersList: List<UserIdentifier> ->
            launchMain {
                when (sdkState) {
                    SdkState.ACTIVATION_REQUIRED -> {
                        // No user yet: the first activation goes on without the acceptance, and
                        // its login is not held back; the next start asks for it.
                        UiEvents.isTermsModified.set(false)
                        UiEvents.isSplashLoading.set(false)
                        UiEvents.postFragmentNavigation(ActivationCommand())
                    }
                    SdkState.LOGIN_REQUIRED -> {
                        // Users are saved before the terms check, so they are stored even when no
                        // login screen is posted.
                        SessionState.setActivatedUsers(usersList)
                        val userList = usersList
                        if (UiEvents.isTermsModified.get()) {
                            UiEvents.isSplashLoading.set(false)
                        } else {
                            // An empty list also lands in the multi-user branch, since only a size
                            // of exactly one opens single-user login.
                            if (userList.size == 1) {
                                UiEvents.postFragmentNavigation(LoginFragmentModel(userList[0]))
                            } else {
                                UiEvents.postFragmentNavigation(
                                    MultiUserFragmentModel(userList as ArrayList<UserIdentifier>, false)
                                )
                            }
                        }
                    }
                    else -> {
                        // Any other state only reaches a debug log call, with no navigation.
                        Logger.forest.debug()
                    }
                }
            }
        }(startResult as EventFrameworkEvent) }
    }


    /**
     * Back press is only passed on when it is allowed
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        /*
         * Let the web view fragment handle the back event
         */
        val webViewFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_host) as? TrustedWebViewFragment
        // Runs before the flag check, so the web view can step back even when the press is
        // swallowed; for another fragment type the as? cast gives null.
        webViewFragment?.trustedWebViewViewModel?.goBackIfPossible()
        if (!shouldAllowBackPressed)
            return

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both run before super.onCreate, ahead of any view inflation.
        LanguageUtil.applyStoredLanguage(this@MainActivity)
        ViewHelper.hardenScreen(this@MainActivity)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // True gives sensor portrait, false sensor landscape; the sensor chooses between the two
        // facings of each.
        setRequestedOrientation(if ((resources.getBoolean(R.bool.portrait_only))) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        mainViewModel.tabletSupport
            .set(resources.getBoolean(R.bool.isTablet))
        // Window insets handling for the root layout
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainView, InsetsListener(WindowInsetsCompat.Type.systemBars()))
        setContentView(binding.root)
        ViewHelper.disableTapJacking(binding.root)
        with(binding) {
            setViewModel(mainViewModel)
            lifecycleOwner = this@MainActivity
        }
        // With this activity as owner, events arrive only while it is started and the observers
        // are dropped on destroy.
        UiEvents.fragmentNavigateObserver.observe(this, ActivityResultObserver(3, this))
        UiEvents.progressBarObserver.observe(this, ActivityResultObserver(1, this))
        UiEvents.popupDialogObserver.observe(this, ActivityResultObserver(2, this))
        registerConnectionCallback()
        UiEvents.navigateToCallerAppObserver.observe(this, ActivityResultObserver(0, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterConnectionCallback()
    }

    /**
     * setIntent is not called, so intent still returns the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the resume in onResume, the controller stays paused while the activity is
        // not in the foreground.
        mainViewModel.suspendMasterController()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the keyboard stays hidden on return.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        mainViewModel.resumeMasterController()
    }

    override fun onStop() {
        super.onStop()
        /**
         * If it's the first time device activation
         * then no need to call dismissToast()
         */
        if (!SessionState.isFirstActivation) {
            BaseViewModel.dismissToast()
        }
    }

    /**
     * Called when the user interacts with the screen
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        // Called for each touch, key or trackball event, so any interaction re-enables the
        // controller.
        mainViewModel.enableMasterController()
    }
}
