package com.selrira.services

import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

class CipherMigrationHook : SQLiteDatabaseHook {
  override fun a(sqLiteConnection: SQLiteConnection) {
  }

  override fun b(sqLiteConnection: SQLiteConnection) {
    // Upgrades a database written by an older SQLCipher version
    sqLiteConnection.l(
      "PRAGMA cipher_migrate",
      arrayOf()
    )
  }
}
