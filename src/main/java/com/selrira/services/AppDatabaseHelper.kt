/*
 * Keeps one shared SQLCipher database handle in a double-checked singleton and creates tables when
 * probing them fails.
 */
package com.selrira.services

import logging.LoggerHolder
import net.zetetic.database.sqlcipher.SQLiteDatabase

class AppDatabaseHelper {

  private val tag = "AppDatabaseHelper"

  lateinit var database: SQLiteDatabase
  val isDatabaseInitialized get() = ::database.isInitialized

    companion object {
    @Volatile
    private var instance: AppDatabaseHelper? = null
    fun getInstance() = instance ?: synchronized(this)
    {
      instance ?: AppDatabaseHelper().also { instance = it }
    }
  }

  /**
   * Needs database assigned first; any query failure, not just a missing table, runs CREATE TABLE,
   * e.g. columns ["id INTEGER","n TEXT"] give CREATE TABLE t (id INTEGER, n TEXT).
   */
  fun createTable(name: String, columns: Array<String>) {
    try {
        database.query(name, null, null, null, null, null, null).close()
    } catch (e: java.lang.Exception) {
      LoggerHolder.logger.error(e.toString())
      val tableCreate = "CREATE TABLE $name (${columns.joinToString()})"
      database.execSQL(tableCreate)
    }
  }
}
