package com.selrira.services

import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

class CipherMigrationHook : SQLiteDatabaseHook {
  override fun preKey(sqLiteConnection: SQLiteConnection) {
  }

  override fun postKey(sqLiteConnection: SQLiteConnection) {
    // Upgrades a database written by an older SQLCipher version
    sqLiteConnection.executeForString(
      "PRAGMA cipher_migrate",
      arrayOf(),
      null
    )
  }
}
