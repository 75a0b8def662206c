/*
 * Names the database files, tables and columns used by the app's storage code, plus a
 * parameterized where clause, two numeric limits and a fixed list of user table columns, all held
 * as static members.
 */
package app.constants;

public final class DbConstants {

    public static final DbConstants INSTANCE = new DbConstants();
    public static final String COLUMN_USERID = "userId";
    public static final String COLUMN_TENANTID = "tenantId";
    public static final String COLUMN_UUID = "uuid";
    public static final String USER_TABLE_PASSWORD_POLICY_COLUMN_NAME = "passwordPolicy";
    public static final String USER_TABLE_PASSWORD_COLUMN_NAME = "password";
    public static final String USER_TABLE_IS_FINGERPRINT_ENABLED_COLUMN_NAME = "isFingerprintEnabled";
    public static final String DB_TABLENAME = "user";

    public static final String DB_FP_COUNTER_TABLENAME = "fpcounter";
    public static final String COLUMN_FAILED_ATTEMPTS = "failedAttempts";

    public static final String DB_RESYNC_COUNTER_TABLENAME = "resyncCounter";
    public static final String COLUMN_SHOULD_REGENERATE_PUK = "shouldGeneratePUK";
    public static final String COLUMN_RESYNC_COUNTER = "resyncCount";

	/**
	 * This line starts with a tab, not spaces; the value is unaffected.
	 */
	public static final String DB_PUKHASH_TABLENAME = "pukhash";
    public static final String COLUMN_PUK = "puk";
    public static final String COLUMN_DEVICE_ID = "deviceId";
    public static final String COLUMN_IS_PUK_SHOWN = "isPukShown";

    /**
     * It has a single `?` placeholder, so the query that uses it must supply exactly one argument,
     * the user id, and the column name matches `COLUMN_USERID`.
     */
    public static final String WHERE_CLAUSE_USER_ID = "userId=?";
    public static final String COLUMN_HASH_VALUE = "hashValue";
    public static final String COLUMN_IS_HASH_UPLOADED = "isHashUploaded";
    public static final int FP_FAILED_ATTEMPTS_THRESHOLD = 5;
    /**
     * Same value as `AppConstants.ATC_VARIANCE_LIMIT`; the two fields are independent, so updating
     * one does not update the other.
     */
    public static final int ATC_VARIANCE_LIMIT = 8;
    public static final String DB_NAME_FINSIGN = "finsign.db";
    public static final String DB_NAME_BEKB = "smartlogin.db";
    public static final String DB_NAME = "myaccess.db";
    public static final String DB_NAME_TRI_BEG = "security.db";

    /**
     * The list holds five names in a fixed order; `COLUMN_UUID` is not among them.
     */
    private static final String[] USER_TABLE_COLUMN_NAMES = {COLUMN_USERID, COLUMN_TENANTID, USER_TABLE_PASSWORD_POLICY_COLUMN_NAME, USER_TABLE_PASSWORD_COLUMN_NAME, USER_TABLE_IS_FINGERPRINT_ENABLED_COLUMN_NAME};

    /**
     * Returns the shared static array, not a copy, so writes by a caller change the list every
     * later caller gets.
     */
    public static String[] getUserTableColumnNames() {
        return USER_TABLE_COLUMN_NAMES;
    }

    private DbConstants() {
    }
}
