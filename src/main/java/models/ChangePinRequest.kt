package models

/**
 * The answer of the PIN screen's cancel dialog: confirmed when the user chose to cancel.
 */
class ChangePinRequest(private val confirmed: Boolean) {
    fun isConfirmed() = confirmed
}
