/*
 * Stand-in for net.zetetic.database.sqlcipher.SQLiteDatabaseHook of sqlcipher-android: called
 * before and after the key is applied when a database is opened.
 */
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
