package callbacks

/**
 * Callback for results that arrive later (permission checks, location settings) and for dialog
 * buttons, which only need the signal.
 */
fun interface AsyncCallback {
    fun onResult(result: Any?, extra: Any?)

    fun onCallback() = onResult(null, null)
}
