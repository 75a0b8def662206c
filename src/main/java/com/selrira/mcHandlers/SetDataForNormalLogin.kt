/*
 * Stores the session data for a completed normal login and starts the idle logout timer.
 */
package com.selrira.mcHandlers

import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.UserIdentifier
import app.fragment.model.PendingRequest

//function to set login data
internal suspend fun setDataForNormalLogin(
    loginHandler: LoginHandler,
    userIdentifier: UserIdentifier,
    otp: String
) {


    loginHandler.getLocalRepository().resetCountsOnLogin(userIdentifier.userId)
    // Reads this user's record from the local repository into session state.
    SessionState.appUserModel = loginHandler.getLocalRepository().getUserById(userIdentifier.userId)
    // The OTP is kept twice: in session state together with the user identifier, and in
    // preferences under "loginotp".
    SessionState.trustedWebViewFragmentModel = 
        PendingRequest(
            userIdentifier,
            otp
        )
    

    PreferencesStore.putString(
        "loginotp",
        otp
    )
    //start idle logout timer for login
    IdleTimeoutManager.startIdleLogoutTimer(loginHandler.getCoreHandler())

}
