/*
 * Stand-in for libkeys.so, the app's native key source. TrustedApplication declares
 * `private external fun getSQLKey(): String` as a member, so `thiz` is the Application.
 * The key is derived on the device: a random 32-byte secret is made once per install in the
 * app's no-backup files dir (Context.getNoBackupFilesDir()), and the key is the hex SHA-256 of
 * that secret (java.security.MessageDigest). Returns null with a pending exception on failure.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <fcntl.h>
#include <unistd.h>

#define SECRET_LEN 32

static int read_or_make_secret(const char *path, unsigned char *secret) {
    FILE *f = fopen(path, "rb");
    if (f) {
        size_t n = fread(secret, 1, SECRET_LEN, f);
        fclose(f);
        if (n == SECRET_LEN) return 0;
    }
    FILE *r = fopen("/dev/urandom", "rb");
    if (!r) return -1;
    size_t n = fread(secret, 1, SECRET_LEN, r);
    fclose(r);
    if (n != SECRET_LEN) return -1;
    int fd = open(path, O_WRONLY | O_CREAT | O_TRUNC, 0600);
    if (fd < 0) return -1;
    f = fdopen(fd, "wb");
    if (!f) {
        close(fd);
        return -1;
    }
    n = fwrite(secret, 1, SECRET_LEN, f);
    if (fclose(f) != 0 || n != SECRET_LEN) return -1;
    return 0;
}

JNIEXPORT jstring JNICALL
Java_com_selrira_TrustedApplication_getSQLKey(JNIEnv *env, jobject thiz) {
    jclass ctxClass = (*env)->GetObjectClass(env, thiz);
    jmethodID getDir = (*env)->GetMethodID(env, ctxClass, "getNoBackupFilesDir", "()Ljava/io/File;");
    if (!getDir) return NULL;
    jobject dir = (*env)->CallObjectMethod(env, thiz, getDir);
    if ((*env)->ExceptionCheck(env) || !dir) return NULL;
    jclass fileClass = (*env)->FindClass(env, "java/io/File");
    jmethodID absPath = (*env)->GetMethodID(env, fileClass, "getAbsolutePath", "()Ljava/lang/String;");
    jstring jdir = (jstring) (*env)->CallObjectMethod(env, dir, absPath);
    if ((*env)->ExceptionCheck(env) || !jdir) return NULL;

    const char *cdir = (*env)->GetStringUTFChars(env, jdir, NULL);
    char path[4096];
    snprintf(path, sizeof path, "%s/sql_key_secret", cdir);
    (*env)->ReleaseStringUTFChars(env, jdir, cdir);

    unsigned char secret[SECRET_LEN];
    if (read_or_make_secret(path, secret) != 0) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"),
                         "cannot read or create the key secret");
        return NULL;
    }

    jclass mdClass = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, mdClass, "getInstance",
                                                      "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jobject md = (*env)->CallStaticObjectMethod(env, mdClass, getInstance,
                                                (*env)->NewStringUTF(env, "SHA-256"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jbyteArray input = (*env)->NewByteArray(env, SECRET_LEN);
    (*env)->SetByteArrayRegion(env, input, 0, SECRET_LEN, (const jbyte *) secret);
    memset(secret, 0, sizeof secret);
    jmethodID digest = (*env)->GetMethodID(env, mdClass, "digest", "([B)[B");
    jbyteArray hash = (jbyteArray) (*env)->CallObjectMethod(env, md, digest, input);
    if ((*env)->ExceptionCheck(env)) return NULL;

    jsize len = (*env)->GetArrayLength(env, hash);
    jbyte *bytes = (*env)->GetByteArrayElements(env, hash, NULL);
    char hex[2 * 64 + 1];
    static const char digits[] = "0123456789abcdef";
    for (jsize i = 0; i < len && i < 64; i++) {
        hex[2 * i] = digits[((unsigned char) bytes[i]) >> 4];
        hex[2 * i + 1] = digits[((unsigned char) bytes[i]) & 15];
    }
    hex[2 * (len < 64 ? len : 64)] = 0;
    (*env)->ReleaseByteArrayElements(env, hash, bytes, JNI_ABORT);
    return (*env)->NewStringUTF(env, hex);
}
