/*
 * Stand-in for net.zetetic.database.sqlcipher.SQLiteConnection of sqlcipher-android: the
 * connection handed to SQLiteDatabaseHook, running statements on the android.database.sqlite
 * database that the stand-in SQLiteDatabase opened. SQLCipher's own pragmas (cipher_migrate, ...)
 * are unknown to plain SQLite, which ignores them.
 */
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class SQLiteConnection {
    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteConnection(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** First column of the first row, or null when the statement returns no row. */
    public String executeForString(String sql, Object[] bindArgs, CancellationSignal cancellationSignal) {
        String[] args = new String[bindArgs == null ? 0 : bindArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = bindArgs[i] == null ? null : bindArgs[i].toString();
        }
        try (Cursor cursor = db.rawQuery(sql, args, cancellationSignal)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
