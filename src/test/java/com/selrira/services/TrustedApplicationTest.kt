package com.selrira.services

import android.database.sqlite.SQLiteException
import android.os.Looper
import com.selrira.TrustedApplication
import kotlinx.coroutines.runBlocking
import net.zetetic.database.sqlcipher.SQLiteDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Storage: the application the manifest names opens the encrypted database with the native key and
 * sets up its tables; user rows found there move into the SDK's "userData" entry at start.
 * (AppDatabaseHelper is a process singleton that keeps the database an earlier test's start opened.)
 */
@RunWith(RobolectricTestRunner::class)
class TrustedApplicationTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun databaseOpensOnlyWithItsKeyAndItsUserRowsMoveIntoTheSdk() {
        val app = RuntimeEnvironment.getApplication() as TrustedApplication
        val db = AppDatabaseHelper.getInstance().database
        for (table in listOf("user", "fpcounter", "resyncCounter", "pukhash")) {
            db.query(table, null, null, null, null, null, null).close()
        }
        assertThrows(SQLiteException::class.java) {
            SQLiteDatabase.openOrCreateDatabase(db.path, "another key", null, null)
        }

        // rows an earlier version left: they move at the next start
        db.execSQL("INSERT INTO user (userId, tenantId, passwordPolicy, password, isFingerprintEnabled) VALUES (?, ?, ?, ?, ?)",
            arrayOf("alice", "Acme", "password", "", 0))
        db.execSQL("INSERT INTO user (userId, tenantId, passwordPolicy, isFingerprintEnabled) VALUES (?, ?, ?, ?)",
            arrayOf("bob", "Acme", "fingerprint", 1))
        db.execSQL("INSERT INTO fpcounter (userId, failedAttempts) VALUES (?, ?)", arrayOf("alice", 3))
        stopKoin()
        app.onCreate()

        val users = GlobalContext.get().get<LocalRepository>()
        val end = System.currentTimeMillis() + 10_000
        while (db.query("user", null, null, null, null, null, null).use { it.count } > 0) {
            check(System.currentTimeMillis() < end) { "user rows not moved" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val alice = runBlocking { users.getUserById("alice") }
        assertEquals("alice", alice.userId)
        assertEquals("password", alice.passwordPolicy)
        assertEquals(3, alice.failedAttempts)
        assertEquals(0, db.query("fpcounter", null, null, null, null, null, null).use { it.count })
        // a row whose password column is NULL moves too, with its fingerprint flag
        val bob = runBlocking { users.getUserById("bob") }
        assertEquals("bob" to true, bob.userId to bob.isFingerprintEnabled)
    }
}
