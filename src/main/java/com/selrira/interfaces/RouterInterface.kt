package com.selrira.interfaces

/**
 * Implemented by the host activity; fragments and view models reach it through a cast.
 */
interface RouterInterface {
    /**
     * Called when the activation code runs out. Null means not handled, and the caller restarts the
     * SDK itself.
     */
    fun onActivationExpired(): Unit? = null

    fun onBackPressed()
}
