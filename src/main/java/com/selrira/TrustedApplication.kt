/*
 * Sets up process-wide state at launch: preferences, UI language, an SQLCipher database keyed by a
 * native function, dependency injection, push-service availability flags and app configuration.
 * attachBaseContext runs before onCreate and starts preferences there, ignoring errors, so
 * onCreate starts them again only if that failed. The database is opened only when the helper is
 * not yet initialized. A failed open with the native key is retried with the Wi-Fi MAC address as
 * the key, after which the database is rekeyed. After Koin starts, a background job hands stored
 * users to PropertyHandler and wipes the local user tables once it reports a non-empty result.
 */
package com.selrira

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.database.sqlite.SQLiteException
import android.net.wifi.WifiManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.huawei.hms.api.HuaweiApiAvailability
import com.selrira.core.AppHolder
import com.selrira.core.appconfig.AppConfigManager
import com.selrira.mcHandlers.PropertyHandler
import com.selrira.services.AppDatabaseHelper
import com.selrira.services.CipherMigrationHook
import com.selrira.services.LocalRepository
import com.selrira.utils.LanguageUtil
import com.selrira.utils.PreferencesStore
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.utils.TextAndTimeUtils
import com.selrira.utils.UserModelJsonSerializer
import com.selrira.utils.launchIO
import app.constants.DbConstants
import net.zetetic.database.sqlcipher.SQLiteDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import setup.ProviderSetup
import timber.log.Timber

/**
 * Application class: opens the encrypted local database and starts Koin.
 */
class TrustedApplication : Application(), KoinComponent {
    private val tag = TrustedApplication::class.java.simpleName
    /**
     * Both injected fields resolve lazily on first access, which happens only inside the launchIO
     * block after startKoin.
     */
    private val propertyHandler: PropertyHandler by inject()
    private val localRepository by inject<LocalRepository>()

    /**
     * Runs at construction, before attachBaseContext, so the native key function and the SQLCipher
     * classes are linked before onCreate needs them.
     */
    init {
        System.loadLibrary("keys")
        System.loadLibrary("sqlcipher")
    }

    /**
     * Failures here are swallowed because onCreate checks isInitialized and retries; the base
     * context is wrapped with the stored language.
     */
    override fun attachBaseContext(base: Context) {
        try {
            PreferencesStore.init(base)
        } catch (e: Exception) {
            // Ignore, preferences store initialization
        }
        super.attachBaseContext(LanguageUtil.applyStoredLanguage(base))
    }

    /**
     * Uses the global Koin instance, so any inject-based access before startKoin in onCreate
     * throws IllegalStateException.
     */
    override fun getKoin(): Koin =
        GlobalContext.getOrNull() ?: error("KoinApplication has not been started")

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            var prevLanguage = PreferencesStore.getString("LastKnownPhoneLang")
            // An empty stored value counts as unknown and falls back to the system language;
            // stored "" with system "en" and new locale "de" sets the flag to true.
            if (prevLanguage == "") {
                prevLanguage = LanguageUtil.getSystemLanguage()
            }
            PreferencesStore.putBoolean(
                "IsDeviceLangChanged",
                (prevLanguage != newConfig.locales[0].language)
            )

        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }

    @Suppress("deprecation")
    override fun onCreate() {
        super.onCreate()

        if (!PreferencesStore.isInitialized()) {
            PreferencesStore.init(this)
        }
        // Set before the database work so later code reading SessionState already has a context.
        SessionState.applicationContext = this
        val dbHelper = AppDatabaseHelper.getInstance()
        val context = applicationContext
        // The first enabled feature wins in a fixed order: with both security and FinSign enabled,
        // the file is security.db.
        val databaseName =
            if (ProductFeatures.isSecurityEnabled())
                "security.db"
            else if (ProductFeatures.isFinSignEnabled())
                "finsign.db"
            else if (ProductFeatures.isSmartLoginEnabled())
                "smartlogin.db"
            else "myaccess.db"

        val databaseFile = getDatabasePath(databaseName)

        // Fetched from native code on every onCreate, even when the database is already open.
        val sqlKey = getSQLKey()

        // When the helper already holds an open database, opening and table creation are both
        // skipped.
        if (!dbHelper.isDatabaseInitialized) {
            if (!databaseFile.exists()) {
                // mkdirs also creates a folder at the file's own path; removing it leaves only the parent folders
                databaseFile.mkdirs();
                databaseFile.delete();
            }

            // The hook is passed only to the first open attempt; the MAC-keyed fallback opens
            // without it.
            val cipherHook = CipherMigrationHook()

            try {
                dbHelper.database = SQLiteDatabase.openOrCreateDatabase(databaseFile.absolutePath, sqlKey, null, null, cipherHook)
            } catch (e: SQLiteException) {
                // Open with the Wi-Fi MAC address as key, then switch to the native key
                val wM = context.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                val encryptionKey = wM.connectionInfo.macAddress
                dbHelper.database = SQLiteDatabase.openOrCreateDatabase(databaseFile.absolutePath, encryptionKey, null, null)

                // Rekeying to the native key means the next launch opens on the first attempt and
                // skips this branch.
                dbHelper.database.changePassword(sqlKey)

            }

            // Tables are created after either open path, so both fresh and migrated databases get
            // the same four tables.
            dbHelper.createTable("user", DbConstants.getUserTableColumnNames())
            dbHelper.createTable("fpcounter", arrayOf("userId TEXT NOT NULL", "failedAttempts INTEGER NOT NULL DEFAULT 0"))
            dbHelper.createTable("resyncCounter", arrayOf("userId TEXT NOT NULL", "resyncCount INTEGER NOT NULL DEFAULT 0"))
            dbHelper.createTable("pukhash", arrayOf("userId TEXT PRIMARY KEY", "deviceId TEXT NOT NULL", "uuid TEXT NOT NULL", "hashValue TEXT NOT NULL",
                "isHashUploaded INTEGER NOT NULL DEFAULT 0", "isPukShown INTEGER NOT NULL DEFAULT 0", "shouldGeneratePUK INTEGER NOT NULL DEFAULT 0", "puk TEXT NOT NULL"))

        }

        // Koin starts only after the database step, and the injected fields above cannot resolve
        // before this.
        startKoin {
            androidContext(this@TrustedApplication)
            modules(AppHolder.getAppInstance())
        }

        ProviderSetup.init()

        // Only SUCCESS counts as available, and the flag is stored for later use.
        val isGmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        ) == ConnectionResult.SUCCESS
        Timber.d(isGmsAvailable.toString())
        SessionState.isGmsSupported = isGmsAvailable

        // Huawei services count as available only when the check returns 0.
        val isHmsAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == 0
        Timber.d(isHmsAvailable.toString())
        SessionState.isHuaweiSupport = isHmsAvailable

        /**
         * Loads the app configuration
         */
        AppConfigManager.loadAppConfig(applicationContext)

        // The safe calls pass null to syncUsers when the config or its entries are missing.
        TextAndTimeUtils.syncUsers(applicationContext, AppConfigManager.getAppConfigModel()?.getConfigEntriesModel()?.getUsers())

        // Runs off the main thread; any exception is only logged, and the local tables stay as
        // they are.
        launchIO {
            try {
                val users = LocalRepository.loadUsers()
                // With no stored users nothing is sent and nothing is deleted.
                if (!users.isEmpty()) {
                    Timber.d(users.toString())

                    propertyHandler.setUserData(UserModelJsonSerializer.serializeUserModels(users)) { it ->
                        Timber.d("Local DB data migrated to MC => $it")
                        // A null or empty callback result means the handoff is not confirmed, so
                        // the local rows are kept.
                        if (!(it as String?).isNullOrEmpty()) {
                            localRepository.let {
                                val db = AppDatabaseHelper.getInstance().database
                                // Every row of user, fpcounter and pukhash is removed;
                                // resyncCounter keeps its rows.
                                db.delete("user", null, null)
                                db.delete("fpcounter", null, null)
                                db.delete("pukhash", null, null)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.d(e.message)
            }
        }
    }

    /**
     * Implemented in a native library loaded in init; calling it without that library throws
     * UnsatisfiedLinkError.
     */
    private external fun getSQLKey(): String
}
