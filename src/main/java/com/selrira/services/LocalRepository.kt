/*
 * Stores user records through PropertyHandler as one JSON array string, and also reads an older
 * copy of users from SQLite tables. Each read suspends until the handler's callback delivers the
 * string, then parses it into AppUserModel objects, so every getter and counter here costs one
 * full load. Each write is a read-modify-write of the whole list: load, replace or append one
 * record keyed by userId, serialize, and hand the full list back. Lookups by id go through
 * getUserById, which yields a default AppUserModel when nothing matches, so updates on an unknown
 * id create a record. The companion object builds users from the "user" table and overlays values
 * from the "pukhash", "resyncCounter" and "fpcounter" tables.
 */
package com.selrira.services

import app.activation.AppUserModel
import com.selrira.mcHandlers.PropertyHandler
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.utils.UserModelJsonSerializer
import com.selrira.utils.getStringOrEmpty
import com.selrira.utils.removeUser
import com.selrira.utils.stripBlank
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.LoggerHolder
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocalRepository : KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so the handler must be registered before any
     * method here runs.
     */
    private val propertyHandler: PropertyHandler by inject()

    /*----------------------------------User Count----------------------------------*/

    suspend fun getUserCount(): Int {
        // The count is of parsed objects only, so a failed or non-array load reports 0.
        val userList = getDataEntryAsync()
        return userList.size
    }

    /*-------------Suspends until User List is Loaded from SDK---------------*/

    internal suspend fun getDataEntryAsync() = suspendCancellableCoroutine<List<AppUserModel>> { continuation ->
        propertyHandler.getUserData { serializedData ->
            if (continuation.isActive) {

                // Creating a List of AppUserModel
                val userList: List<AppUserModel> = try {
                        // A non-String payload throws here and ends in the empty list below. If
                        // the coroutine was cancelled before the callback fires, the isActive
                        // check above drops the result and resume is never called. The trimmed
                        // copy is only used for the "[" test, while JSONArray parses the untrimmed
                        // string.
                        val trimmedData = (serializedData as String).trim()

                        // Check if data looks like JSON array
                        if (trimmedData.startsWith("[")) {
                            // Manual JSON parsing for UserModelJsonSerializer format
                            val jsonArray = JSONArray(serializedData)
                            // Built in array order, so list positions match the stored order that
                            // upsertUserList later writes back.
                            val models = mutableListOf<AppUserModel>()

                            for (i in 0 until jsonArray.length()) {
                                // An element that is not an object is skipped, and the rest of the
                                // list is kept. Keys missing from an element
                                // fall back to "", 0 or false. The resync counter is read from the
                                // key resyncCount.
                                val obj = jsonArray.optJSONObject(i) ?: continue

                                // Create the model using AppUserModel parameters
                                val userModel = AppUserModel(
                                    userId = obj.optString("userId", ""),
                                    tenantId = obj.optString("tenantId", ""),
                                    failedAttempts = obj.optInt("failedAttempts", 0),
                                    resyncCounter = obj.optInt("resyncCount", 0),
                                    hashValue = obj.optString("hashValue", ""),
                                    deviceId = obj.optString("deviceId", ""),
                                    uuid = obj.optString("uuid", ""),
                                    isHashUploaded = obj.optBoolean("isHashUploaded", false),
                                    isPukShown = obj.optBoolean("isPukShown", false),
                                    shouldGeneratePUK = obj.optBoolean("shouldGeneratePUK", false),
                                    puk = obj.optString("puk", ""),
                                    isFingerprintEnabled = obj.optBoolean("isFingerprintEnabled", false),
                                    passwordPolicy = obj.optString("passwordPolicy", ""),
                                    password = obj.optString("password", "")
                                )
                                models.add(userModel)
                            }

                            // Elements are added in array order. For example, [{"userId":"a"}, 5,
                            // {"userId":"b"}] yields two models, a and b.
                            models
                        } else {
                            // Input such as "" or "{}" is not treated as an error and simply
                            // yields no users.
                            emptyList()
                        }

                } catch (exception: Exception) {
                    LoggerHolder.logger.error()
                    // Any parse error is logged and mapped to an empty list, so callers cannot
                    // tell a failed load from an empty store.
                    emptyList()
                }

                // Resume coroutine and return userList
                continuation.resume(userList)
            }
        }
    }

    /*----------------------------------User Getters----------------------------------*/
    internal suspend fun getUserById(userId: String): AppUserModel {
        val cleanId = userId.stripBlank()
        val all = getDataEntryAsync()
        // Only the first record whose userId equals the cleaned id exactly is returned. A miss
        // returns a fresh AppUserModel with its constructor defaults rather than null.
        return all.firstOrNull { it.userId == cleanId } ?: AppUserModel()
    }

    internal suspend fun getFailureAttempt(userId: String): Int {
        val cleanId = userId.stripBlank()
        // An unknown user reports the default model's failedAttempts.
        return getUserById(cleanId).failedAttempts
    }

    internal suspend fun getUserResyncCount(userId: String): Int{
        val cleanId = userId.stripBlank()
        // As with the failure count, a missing user yields the default model's resyncCounter.
        return getUserById(cleanId).resyncCounter
    }

    /**
     * Despite the name, this returns isHashUploaded, not isPukShown.
     */
    internal suspend fun getUserPukStatus(userId: String
    ) = getUserById(userId.stripBlank()).isHashUploaded

    internal suspend fun getUserPukHash(userId: String
    ): String = getUserById(userId.stripBlank()).hashValue

    /*--------------------------User Updates-------------------------*/

    /**
     * If the user exists, replace the record; otherwise insert a new one.
     * Uses userId as the key.
     */
    internal suspend fun upsertUserList(userModel: AppUserModel) {
        // Loads a fresh copy on each call, so the stored list is only as current as this read.
        val list = getDataEntryAsync().toMutableList()
        // Only the first match is replaced. A later duplicate with the same userId is left as it
        // is.
        val index = list.indexOfFirst { it.userId == userModel.userId }

        if (index != -1) {
            list[index] = userModel
        } else {
            list.add(userModel)
        }
        // The whole list is rewritten, not just the changed record.
        setUserDataToSdk(list)
    }


    internal suspend fun updatePukUploadedStatus(userId: String) {
        val userModel = getUserById(userId.stripBlank())
        // Setting userId to the cleaned id matters when the user is missing: the default record
        // then carries the id and is appended under it.
        val updatedRecord = userModel.copy(userId = userId.stripBlank(), isHashUploaded = true)
        upsertUserList(updatedRecord)
    }

    internal suspend fun incrementFailedAttempt(userId: String) {
        val currentCount = getFailureAttempt(userId.stripBlank())
        // The cap is an exact check against 5. For example, 4 is stored as 5 and a stored 5 stays
        // 5. A count of 6 set through setFailedAttempt would still be incremented to 7.
        if (currentCount != 5) {
            // The raw userId is passed, and setFailedAttempt strips it again before the lookup.
            setFailedAttempt(userId, currentCount + 1)
            return
        }
        // Cap at 5 — no update needed
    }

    internal suspend fun incrementResyncCount(userId: String){
        val cleanId = userId.stripBlank()
        val user = getUserById(cleanId)
        val currentResync = user.resyncCounter
        // Same exact-match cap as the failure counter. For example, 7 becomes 8, 8 is left alone,
        // and a value above 8 keeps growing.
        if (currentResync != 8) {
            setResyncCount(userId, currentResync + 1)
        }
        // Cap at 8 — no update needed
    }

    internal suspend fun removeUserById(userId: String) {
        val cleanId = userId.stripBlank()
        val currentList = getDataEntryAsync()
        // Whatever removeUser returns is written back as the complete list.
        val updatedList = removeUser(cleanId, currentList)
        setUserDataToSdk(updatedList)
    }

    internal suspend fun resetCountsOnLogin(userId: String) {
        val cleanId = userId.stripBlank()
        val user = getUserById(cleanId)
        // Both counters are cleared in a single write. If the user was missing, this inserts a new
        // record with zero counts.
        val updated = user.copy(
            userId = cleanId,
            failedAttempts = 0,
            resyncCounter = 0,
            // keep other fields as-is
        )
        upsertUserList(updated)
    }

    internal suspend fun setResyncCount(userId: String, count: Int) {
        // Each setter is a full load followed by a full list write through upsertUserList.
        val user = getUserById(userId.stripBlank())
        val updated = user.copy(userId = userId.stripBlank(), resyncCounter = count)
        upsertUserList(updated)
    }

    internal suspend fun setFailedAttempt(userId: String, count: Int) {
        val user = getUserById(userId.stripBlank())
        val updated = user.copy(userId = userId.stripBlank(), failedAttempts = count)
        upsertUserList(updated)
    }

    /** Offline QR activation (SessionState.getKOSessionManager): a tenant on a host already activated offline. */
    fun setUserAlreadyExistsInOffLine(tenantId: String, host: String, exists: Boolean) {
        // The key joins tenantId and host. For example, tenant "t1" and host "h" give
        // "UserAlreadyExistsInOffLine_t1_h". The flag lives in PreferencesStore, apart from the
        // user list.
        PreferencesStore.putBoolean("UserAlreadyExistsInOffLine_" + tenantId + "_" + host, exists)
    }

    /*-------------------------Serialized-----------------------------*/

    internal fun setUserDataToSdk(list: List<AppUserModel>) {
        // The full list, including password and puk fields, goes into one serialized payload.
        val serialized = UserModelJsonSerializer.serializeUserModels(list)
        // Returns before the handler reports the outcome. The success flag is only seen inside
        // this callback.
        propertyHandler.setUserData(serialized) { success ->
            val logMessage = "Updated Data " + success
            LoggerHolder.logger.debug()
        }
    }

    companion object {

        /**
         * Reads every row of the "user" table. A null cursor from query returns an empty list
         * before any row is read.
         */
        fun loadUsers(): List<AppUserModel> {
            val users = mutableListOf<AppUserModel>()

            AppDatabaseHelper.getInstance().database.query(
                "user", null, null, null, null, null, null
            )?.use { cursor ->

                try {
                    // Columns are found by name. indexOf gives -1 for an absent column, which
                    // makes the integer reads below fall back to 0.
                    val cols = cursor.columnNames

                    while (cursor.moveToNext()) {
                        val userId = getStringOrEmpty(cursor, cols.indexOf("userId"))
                        val failedAttempts = cols.indexOf("failedAttempts").let { if (it != -1) cursor.getInt(it) else 0 }
                        val resyncCount = cols.indexOf("resyncCount").let { if (it != -1) cursor.getInt(it) else 0 }

                        var hashValue = getStringOrEmpty(cursor, cols.indexOf("hashValue"))
                        var deviceId = getStringOrEmpty(cursor, cols.indexOf("deviceId"))
                        var uuid = getStringOrEmpty(cursor, cols.indexOf("uuid"))
                        // Flags are stored as integers, and any value above 0 counts as true.
                        var isHashUploaded = cols.indexOf("isHashUploaded").let { if (it != -1) cursor.getInt(it) else 0 }.let { it > 0 }
                        var isPukShown = cols.indexOf("isPukShown").let { if (it != -1) cursor.getInt(it) else 0 }.let { it > 0 }
                        var shouldGeneratePUK = cols.indexOf("shouldGeneratePUK").let { if (it != -1) cursor.getInt(it) else 0 }.let { it > 0 }
                        var puk = getStringOrEmpty(cursor, cols.indexOf("puk"))
                        var isFingerprintEnabled = cols.indexOf("isFingerprintEnabled").let { if (it != -1) cursor.getInt(it) else 0 }.let { it > 0 }
                        var passwordPolicy = getStringOrEmpty(cursor, cols.indexOf("passwordPolicy"))
                        var password = getStringOrEmpty(cursor, cols.indexOf("password"))

                        val userModel : AppUserModel = AppUserModel(
                            userId = userId,
                            failedAttempts = failedAttempts,
                            resyncCounter = resyncCount,
                            isFingerprintEnabled = isFingerprintEnabled,
                            passwordPolicy = passwordPolicy,
                            password = password,
                            hashValue = hashValue,
                            deviceId = deviceId,
                            uuid = uuid,
                            isHashUploaded = isHashUploaded,
                            isPukShown = isPukShown,
                            shouldGeneratePUK = shouldGeneratePUK,
                            puk = puk
                        )

                        // tempUser refers to the same object as userModel, not a copy, so the
                        // assignments below change the model that is added to users.
                        val tempUser: AppUserModel = userModel

                        // Overlay the values kept in the separate tables
                        tempUser.hashValue = getHashValue(tempUser.userId)
                        // Each overlay runs its own query per user. A missing side-table row
                        // replaces the "user" table value with "", false or 0. For example,
                        // failedAttempts 3 in "user" with no "fpcounter" row ends as 0.
                        tempUser.isHashUploaded = isHashUploaded(tempUser.userId)
                        tempUser.isPukShown = isPukShown(tempUser.userId)
                        tempUser.puk = getPuk(tempUser.userId)
                        tempUser.uuid = getUuid(tempUser.userId)
                        tempUser.resyncCounter = getResyncCount(tempUser.userId)
                        tempUser.failedAttempts = getFailedAttempts(tempUser.userId)

                        users += tempUser
                    }


                } catch (e: IllegalArgumentException) {
                    // An exception stops the row loop, but users read before it are still
                    // returned.
                    LoggerHolder.logger.error()
                } catch (e: Exception) {
                    LoggerHolder.logger.error() // Catch any other unexpected error
                }
            } ?: return emptyList()
            // Rows appear in the order the cursor returns them.
            return users
        }

        private fun getPuk(userId: String): String {
            // The side tables are keyed by SessionState.normalizeUserId(userId), unlike the "user"
            // table read above. Only the first matching row is used.
            return AppDatabaseHelper.getInstance().database.query(
                "pukhash",
                arrayOf("puk"),
                "userId=?",
                arrayOf(SessionState.normalizeUserId(userId)),
                null, null, null
            ).use { if (it.moveToFirst()) it.getString(0) else "" }
        }

        /**
         * Reads the stored integer, and any non-zero value means true. No row means false.
         */
        private fun isPukShown(userId: String) = AppDatabaseHelper.getInstance().database.query(
            "pukhash",
            arrayOf("isPukShown"),
            "userId=?",
            arrayOf(SessionState.normalizeUserId(userId)),
            null, null, null
        ).use { if (it.moveToFirst()) it.getInt(0) != 0 else false }

        /**
         * Returns "" when the user has no "pukhash" row.
         */
        fun getHashValue(userId: String) = AppDatabaseHelper.getInstance().database.query(
            "pukhash",
            arrayOf("hashValue"),
            "userId=?",
            arrayOf(SessionState.normalizeUserId(userId)),
            null, null, null
        ).use { if (it.moveToFirst()) it.getString(0) else "" }

        /**
         * Also read from "pukhash", so a user without a row there gets an empty uuid.
         */
        private fun getUuid(userId: String) = AppDatabaseHelper.getInstance().database.query(
            "pukhash",
            arrayOf("uuid"),
            "userId=?",
            arrayOf(SessionState.normalizeUserId(userId)),
            null, null, null
        ).use { if (it.moveToFirst()) it.getString(0) else "" }

        /**
         * Same lookup as isPukShown but on the isHashUploaded column.
         */
        fun isHashUploaded(userId: String) = AppDatabaseHelper.getInstance().database.query(
            "pukhash",
            arrayOf("isHashUploaded"),
            "userId=?",
            arrayOf(SessionState.normalizeUserId(userId)),
            null, null, null
        ).use { if (it.moveToFirst()) it.getInt(0) != 0 else false }

        /**
         * Read from its own "resyncCounter" table, defaulting to 0 when the user has no row.
         */
        fun getResyncCount(userId: String) = AppDatabaseHelper.getInstance().database.query(
            "resyncCounter",
            arrayOf("resyncCount"),
            "userId=?",
            arrayOf(SessionState.normalizeUserId(userId)),
            null, null, null
        ).use { if (it.moveToFirst()) it.getInt(0) else 0 }

        /**
         * Failure counts come from "fpcounter", with 0 when no row matches.
         */
        private fun getFailedAttempts(userId: String) = AppDatabaseHelper.getInstance().database.query(
            "fpcounter",
            arrayOf("failedAttempts"),
            "userId=?",
            arrayOf(SessionState.normalizeUserId(userId)),
            null, null, null
        ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }
}
