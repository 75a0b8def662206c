/*
 * Turns a FragmentEntry into a configured fragment and commits it into R.id.fragment_host, after
 * first recording the entry as lastVisibleFragment. showFragment switches on the entry's
 * identifier, casts the entry to the matching model and copies its fields into a Bundle under
 * fixed keys. It then replaces the hosted fragment and adds the change to the back stack. A
 * session flag can divert the call into posting an add-user activation event instead.
 * popBackStackDebounced removes those back stack entries, and all its callers share one click
 * timer.
 */
package app.navigation

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import app.fragment.model.ActivationContainerFragmentModel
import app.fragment.model.ChangePinFragmentModel
import app.fragment.model.DisplayQrFragmentModel
import app.fragment.model.FragmentEntry
import app.fragment.model.HomeFragmentModel
import app.fragment.model.LoginFragmentModel
import app.fragment.model.MenuFragmentModel
import app.fragment.model.MultiUserFragmentModel
import app.fragment.model.OfflineTokenFragmentModel
import app.fragment.model.PendingRequest
import app.fragment.model.PinRequiredFragmentModel
import app.fragment.model.QrLoginFragmentModel
import app.fragment.model.TermsOfUseArgs
import app.fragment.model.TransactionConfirmArgs
import com.selrira.MainActivity
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.enums.ActivationType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.mcHandlers.CoreTaskRunnable
import com.selrira.utils.PermissionUtil
import com.selrira.utils.SessionState
import com.selrira.views.ActivationContainerFactory
import com.selrira.views.ChangePinFragment
import com.selrira.views.DisplayActivationQrCodeFragment
import com.selrira.views.HomeFragment
import com.selrira.views.InfoFragment
import com.selrira.views.LoginFragment
import com.selrira.views.MenuFragment
import com.selrira.views.MultiUserFragment
import com.selrira.views.OfflineTokenFragment
import com.selrira.views.QRLoginFragment
import com.selrira.views.SplashFragment
import com.selrira.views.TermsOfUseFragment
import com.selrira.views.TrustedWebViewFragment
import com.selrira.views.transactionviews.PinRequiredFragment
import com.selrira.views.transactionviews.TransactionConfirmationFragment
import com.selrira.wrapper.events.UserIdentifier

/**
 * As a singleton object, its two fields are shared by every caller for the life of the process.
 */
object FragmentNavigator {
    /**
     * Only this object can write it, and it is overwritten on every showFragment call, even when
     * no fragment ends up committed.
     */
    var lastVisibleFragment: FragmentEntry? = null
        private set
    /**
     * Starts at 0, so the first popBackStackDebounced call always passes the one-second check,
     * since the current epoch time is far above 1000 ms.
     */
    private var lastClickTime: Long = 0

    /**
     * Replaces the main content fragment based on the provided [FragmentEntry].
     * This function also handles pushing the fragment transaction to the back stack.
     *
     * @param activity The host MainActivity instance.
     * @param fragmentManager The manager used to perform the fragment transaction.
     * @param fragmentEntry The entry containing data for the fragment to be displayed (e.g., [LoginFragmentModel]).
     */
    fun showFragment(activity: MainActivity, fragmentManager: FragmentManager, fragmentEntry: FragmentEntry) {
        // This is set before any check, so it holds the requested entry even after an early return
        // or an unknown identifier; the commit below reads it back for the tag and back stack
        // name.
        lastVisibleFragment = fragmentEntry
        // After a logout that asks for a new user, go straight to the add-user activation instead.
        if (SessionState.showAdduserOnLogout) {
            UiEvents.postFragmentNavigation(
                ActivationContainerFragmentModel(
                    showBack = true,
                    isActivationType = ActivationType.ADD_USER_ACTIVATION,
                    isFromPostLogin = true
                )
            )
            // Schedules CoreTaskRunnable(3) on the main thread 300 ms later. Because the method
            // returns here, the requested fragment is not built or committed on this call.
            Handler(Looper.getMainLooper()).postDelayed(CoreTaskRunnable(3), 300)
            return
        }

        var fragment: Fragment? = null
        // Each branch casts the entry to one model type, so an entry whose identifier does not
        // match its class fails here with a ClassCastException.
        when (fragmentEntry.identifier) {
            FragmentIdentifiers.SPLASH_FRAGMENT -> fragment = SplashFragment()

            FragmentIdentifiers.ACTIVATION_CONTAINER_FRAGMENT -> {
                val args = fragmentEntry as ActivationContainerFragmentModel
                val first = args.showBack
                val second = args.userId
                val third = args.activationCode
                val fourth = args.isPasswordReset
                val activationType = args.isActivationType
                val isFromPostLogin = args.isFromPostLogin
                val isFromForgotPin = args.isFromForgotPin

                // When this resource flag is false, the camera permission decides the last factory
                // argument: granted gives true and an earlier denial gives false. Otherwise
                // permissions are requested and fragment stays null, so nothing is committed on
                // this call. When the flag is true, the fragment is always built with true.
                if (!activity.resources.getBoolean(R.bool.isPermissionShouldRequired)) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // The factory takes userId, activationCode, showBack, isFromPostLogin,
                        // isPasswordReset, activationType, isFromForgotPin, then the camera flag.
                        // This order differs from the local names, so keep it identical in all
                        // three calls.
                        fragment = ActivationContainerFactory.newInstance(second, third, first, isFromPostLogin, fourth, activationType, isFromForgotPin, true)
                    } else if (SessionState.isCameraPermissionDeniedOnce) {
                        fragment = ActivationContainerFactory.newInstance(second, third, first, isFromPostLogin, fourth, activationType, isFromForgotPin, false)
                    } else {
                        activity.requestAppPermissions(arrayOf(Manifest.permission.CAMERA), activity)
                    }
                    // This is reset on every pass through the permission-checking branch, so one
                    // recorded denial lets exactly one navigation build the fragment without the
                    // camera. The next call will check or request again.
                    SessionState.isCameraPermissionDeniedOnce = false
                } else {
                    fragment = ActivationContainerFactory.newInstance(second, third, first, isFromPostLogin, fourth, activationType, isFromForgotPin, true)
                }
            }

            FragmentIdentifiers.LOGIN_FRAGMENT -> {
                val args = fragmentEntry as LoginFragmentModel
                val first = args.userIdentifier
                val second = args.isShowBack
                fragment = LoginFragment()
                val bundle = Bundle().apply {
                    // The key is the simple class name of UserIdentifier. Each branch that stores
                    // a UserIdentifier uses this same key, so the receiving fragments must read it
                    // under that name.
                    putSerializable(UserIdentifier::class.java.simpleName, first)
                    putBoolean("showBack", second)
                }
                fragment.arguments = bundle
            }

            FragmentIdentifiers.HOME_FRAGMENT -> {
                val arg = fragmentEntry as HomeFragmentModel
                val first = arg.userIdentifier
                fragment = HomeFragment()
                val bundle = Bundle().apply { putSerializable(UserIdentifier::class.java.simpleName, first) }
                fragment.arguments = bundle
            }

            FragmentIdentifiers.TERM_OF_USE_FRAGMENT -> {
                val arg = fragmentEntry as TermsOfUseArgs
                val first = arg.fragmentFrom
                val second = arg.isHtmlFile
                val third = arg.htmlFileName
                val fourth = arg.url
                fragment = TermsOfUseFragment()
                val args = Bundle().apply {
                    putSerializable("fragmentFrom", first)
                    putBoolean("isHtmlFile", second)
                    putString("htmlFileName", third)
                    putString("url", fourth)
                }
                fragment.arguments = args
            }

            FragmentIdentifiers.MENU_FRAGMENT -> {
                val arg = fragmentEntry as MenuFragmentModel
                val first = arg.menuItems
                val second = arg.activatedUser
                fragment = MenuFragment()
                val args = Bundle().apply {
                    putSerializable("menuItemList", first)
                    putSerializable(UserIdentifier::class.java.simpleName, second)
                }
                fragment.arguments = args
            }

            // InfoFragment, like SplashFragment, gets no arguments, so any data in the entry is
            // ignored.
            FragmentIdentifiers.INFO_FRAGMENT -> fragment = InfoFragment()

            FragmentIdentifiers.MULTI_USER_FRAGMENT -> {
                val args = fragmentEntry as MultiUserFragmentModel
                val first = args.userIdentifier
                val second = args.isShowDeleteButton
                fragment = MultiUserFragment()
                val argument = Bundle().apply {
                    putSerializable(UserIdentifier::class.java.simpleName, first)
                    // The delete-button flag goes under the key showBack, the same key the login
                    // branch uses for its back flag, so MultiUserFragment must read it under that
                    // name.
                    putBoolean("showBack", second)
                }
                fragment.arguments = argument
            }
            FragmentIdentifiers.CHANGE_PIN_FRAGMENT -> {
                val arg = fragmentEntry as ChangePinFragmentModel
                val first = arg.userIdentifier
                fragment = ChangePinFragment()
                val args = Bundle().apply { putSerializable(UserIdentifier::class.java.simpleName, first) }
                fragment.arguments = args
            }

            FragmentIdentifiers.PIN_REQUIRED_FRAGMENT -> {
                val arg = fragmentEntry as PinRequiredFragmentModel
                val identifier = arg.userIdentifier
                fragment = PinRequiredFragment()
                val args = Bundle().apply { putSerializable(UserIdentifier::class.java.simpleName, identifier) }
                fragment.arguments = args
            }

            FragmentIdentifiers.TRANSACTION_CONFIRM_FRAGMENT -> {
                val arg = fragmentEntry as TransactionConfirmArgs
                val first = arg.transactionInformation
                fragment = TransactionConfirmationFragment()
                // The transaction information is passed whole through putSerializable, so its type
                // must be Serializable for the Bundle to survive being saved.
                val args = Bundle().apply { putSerializable("transactionInformation", first) }
                fragment.arguments = args
            }

            FragmentIdentifiers.OFFLINE_TOKEN_FRAGMENT -> {
                val args = fragmentEntry as OfflineTokenFragmentModel
                val first = args.userIdentifier
                val second = args.token
                fragment = OfflineTokenFragment()
                val arg = Bundle().apply {
                    putSerializable(UserIdentifier::class.java.simpleName, first)
                    putString("token", second)
                }
                fragment.arguments = arg
            }
            FragmentIdentifiers.QR_LOGIN_FRAGMENT -> {
                val arg = fragmentEntry as QrLoginFragmentModel
                val identifier = arg.userIdentifier
                fragment = QRLoginFragment()
                val args = Bundle().apply { putSerializable(UserIdentifier::class.java.simpleName, identifier) }
                fragment.arguments = args
            }
            FragmentIdentifiers.DISPLAY_QR_ACTIVATION_FRAGMENT -> {
                val arg = fragmentEntry as DisplayQrFragmentModel
                val first = arg.actCode
                val second = arg.userID
                fragment = DisplayActivationQrCodeFragment()
                val args = Bundle().apply {
                    // This branch stores plain strings under activationCode and userId rather than
                    // a UserIdentifier under the class-name key.
                    putString("activationCode", first)
                    putString("userId", second)
                }
                fragment.arguments = args
            }

            FragmentIdentifiers.TRUSTED_WEBVIEW_FRAGMENT -> {
                val args = fragmentEntry as PendingRequest
                val first = args.userIdentifier
                val second = args.loginOtp
                val third = args.portalUrl
                val fourth = args.logoutUrl
                fragment = TrustedWebViewFragment()
                val arg = Bundle().apply {
                    putSerializable(UserIdentifier::class.java.simpleName, first)
                    // loginOtp is stored with putSerializable, not putString, so the fragment must
                    // read it back as a Serializable.
                    putSerializable("loginOtp", second)
                    putString("portalUrl", third)
                    putString("logoutUrl", fourth)
                }
                fragment.arguments = arg
            }

            else -> Unit
        }
        // A null fragment means an unknown identifier or a pending camera permission request, and
        // no transaction is made. The commit extension schedules the transaction rather than
        // running it at once. Like a plain commit, it throws if called after the activity has
        // saved its state.
        fragment?.let {
            fragmentManager.commit {
                // The tag is the name of the entry recorded at the top of this call; for example,
                // a LOGIN_FRAGMENT entry gives the tag "LOGIN_FRAGMENT". This lets the fragment be
                // found later by that identifier name.
                replace(
                    R.id.fragment_host,
                    it,
                    lastVisibleFragment?.identifier?.name
                )
                // Only PinRequiredFragment gets the open transition; every other fragment is
                // swapped in with no transition set.
                if (it is PinRequiredFragment) {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                }
                // Every committed fragment gets a back stack entry named like its tag, so Back
                // returns to the previous screen. popBackStackDebounced removes these same entries
                // one by one.
                addToBackStack(lastVisibleFragment?.identifier?.name)
            }
        }

    }

    /** Pops [depth] back stack entries, ignoring calls made within a second of the last accepted one. */
    fun popBackStackDebounced(fragmentManager: FragmentManager, depth: Int) {
        val currentTime = System.currentTimeMillis()
        // The test is strictly greater than 1000 ms. With an accepted call at 5000, calls at 5800
        // or 6000 are ignored and a call at 6001 passes. Ignored calls do not move the timer, so a
        // burst of taps triggers one pop.
        if ((currentTime - lastClickTime) > 1000) {
            lastClickTime = currentTime
            // Each popBackStack call queues one asynchronous pop, so a depth of 2 removes two
            // entries once the queue runs. A depth of zero or less pops nothing but still resets
            // the timer.
            repeat(depth) {
                fragmentManager.popBackStack()
            }
        }
    }
}
