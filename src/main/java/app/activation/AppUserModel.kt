/*
 * Represents one activated user, with attempt counters, PUK and fingerprint flags and credentials.
 * toJson writes every constructor field to a JSONObject but none of the body properties,
 * isSelected holds selection state for data-binding, and hasRemainingAttempts caps failures.
 */
package app.activation

import androidx.databinding.ObservableBoolean
import org.json.JSONObject

data class AppUserModel(
    val userId: String = "",
    val tenantId: String = "",
    var failedAttempts: Int = 0,
    var resyncCounter: Int = 0,
    var isFingerprintEnabled: Boolean = false,
    var passwordPolicy: String? = null,
    var password: String = "",
    var hashValue: String = "",
    var deviceId: String? = null,
    var uuid: String = "",
    var isHashUploaded: Boolean = false,
    var isPukShown: Boolean = false,
    val shouldGeneratePUK: Boolean = false,
    var puk: String = ""
) {

    /**
     * These body properties are outside the data class equals, hashCode and copy, so selection
     * state and the password arrays never affect equality.
     */
    val isSelected = ObservableBoolean(false)
    var encryptedPassword = CharArray(0)
    var oldPassword = CharArray(0)

    fun toJson() : JSONObject {
        val jsonObject = JSONObject()
        with (jsonObject) {
            put("userId", userId)
            put("tenantId", tenantId)
            put("failedAttempts", failedAttempts)
            // The key is resyncCount, not the property name, so readers of this JSON must use that
            // key.
            put("resyncCount", resyncCounter)
            put("hashValue", hashValue)
            put("deviceId", deviceId)
            put("uuid", uuid)
            put("isHashUploaded", isHashUploaded)
            put("isPukShown", isPukShown)
            put("shouldGeneratePUK", shouldGeneratePUK)
            put("puk", puk)
            put("isFingerprintEnabled", isFingerprintEnabled)
            put("passwordPolicy", passwordPolicy)
            put("password", password)
        }
        return jsonObject
    }

    fun toggleSelected() {
        isSelected.set(!isSelected.get())
    }


    fun getPasswordChars() : CharArray {
        return password.toCharArray().clone()
    }

    fun hasRemainingAttempts() : Boolean {
        // Five is the limit: 4 failures returns true, 5 returns false.
        return failedAttempts < 5
    }
}
