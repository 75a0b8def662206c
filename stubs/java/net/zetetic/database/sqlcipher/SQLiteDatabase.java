/*
 * Stand-in for net.zetetic.database.sqlcipher.SQLiteDatabase of sqlcipher-android, whose native
 * library is built for phones only. The data is kept by android.database.sqlite (which Robolectric
 * runs for real) and is NOT encrypted. The key is still checked: a salted SHA-256 of the key is
 * kept in a side table of the database, so opening it with another key fails with
 * SQLiteException("file is not a database") as SQLCipher does, and changePassword re-keys.
 * Only the members the app (and its tests: execSQL with bind args, getPath) call are here.
 */
package net.zetetic.database.sqlcipher;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import net.zetetic.database.DatabaseErrorHandler;

public final class SQLiteDatabase {
    public interface CursorFactory {
    }

    private static final String KEY_TABLE = "sqlcipher_standin_key";

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory,
                                                      DatabaseErrorHandler errorHandler) {
        return openOrCreateDatabase(path, password, factory, errorHandler, null);
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory,
                                                      DatabaseErrorHandler errorHandler, SQLiteDatabaseHook hook) {
        android.database.sqlite.SQLiteDatabase db =
                android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null);
        try {
            SQLiteConnection connection = new SQLiteConnection(db);
            if (hook != null) hook.preKey(connection);
            applyKey(db, password == null ? "" : password);
            if (hook != null) hook.postKey(connection);
        } catch (RuntimeException e) {
            db.close();
            throw e;
        }
        return new SQLiteDatabase(db);
    }

    public String getPath() {
        return db.getPath();
    }

    /** A keyed database opens only with its key; a new one takes the key; a plain one opens only without a key. */
    private static void applyKey(android.database.sqlite.SQLiteDatabase db, String password) {
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' AND name=?", new String[]{KEY_TABLE}) > 0) {
            try (Cursor c = db.rawQuery("SELECT salt, hash FROM " + KEY_TABLE, null)) {
                if (c.moveToFirst() && MessageDigest.isEqual(c.getBlob(1), hash(c.getBlob(0), password))) return;
            }
            throw new SQLiteException("file is not a database");
        }
        if (password.isEmpty()) return;
        long tables = DatabaseUtils.queryNumEntries(db, "sqlite_master",
                "type='table' AND name NOT LIKE 'sqlite_%' AND name<>'android_metadata'", null);
        if (tables > 0) throw new SQLiteException("file is not a database");
        storeKey(db, password);
    }

    private static void storeKey(android.database.sqlite.SQLiteDatabase db, String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        ContentValues row = new ContentValues();
        row.put("salt", salt);
        row.put("hash", hash(salt, password));
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + KEY_TABLE + " (salt BLOB NOT NULL, hash BLOB NOT NULL)");
            db.delete(KEY_TABLE, null, null);
            db.insertOrThrow(KEY_TABLE, null, row);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt);
            return md.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void changePassword(String password) {
        storeKey(db, password == null ? "" : password);
    }

    public void execSQL(String sql) throws SQLException {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        db.execSQL(sql, bindArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }
}
