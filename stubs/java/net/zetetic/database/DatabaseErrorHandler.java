/*
 * Stand-in for net.zetetic.database.DatabaseErrorHandler of sqlcipher-android (whose native
 * library is built for phones only). Only the type is used (callers pass null).
 */
package net.zetetic.database;

public interface DatabaseErrorHandler {
}
