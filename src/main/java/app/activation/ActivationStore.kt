package app.activation

/**
 * Holds the state shared between the steps of the activation workflow.
 */
object ActivationStore {
    private var passwordChars: CharArray? = null

    var password: CharArray
        get() {
            // Throws NullPointerException if read before any value is set.
            return passwordChars!!
        }
        set(value) {
            // Keeps the caller's array itself, unlike encryptedPassword, which copies.
            passwordChars = value
        }

    /**
     * Reading encryptedPassword before any write throws UninitializedPropertyAccessException.
     */
    private lateinit var encryptedPasswordChars: CharArray

    // Copied on read and write so callers never share the stored array
    var encryptedPassword: CharArray
        get() {
            return encryptedPasswordChars.clone()
        }
        set(value) {
            encryptedPasswordChars = value.clone()
        }

    var stateFromManualActivation: Boolean = false
    var stateFromQrActivation: Boolean = false
    var activationCode: String? = null

    var userId: String = ""
    var tenantId: String = ""
    var passwordPolicy: String? = null
}
