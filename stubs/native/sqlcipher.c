/*
 * Stand-in for libsqlcipher.so, the native library of net.zetetic sqlcipher-android (built for
 * phones only). It only lets System.loadLibrary("sqlcipher") succeed; the stand-in classes in
 * stubs/java/net/zetetic/database/sqlcipher hand the database work to android.database.sqlite.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
