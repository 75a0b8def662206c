/*
 * Stand-in for the native certificate-pinning proxy behind com.selrira.webviewproxy.NativeProxy
 * (its `external fun`s), loaded by PinningProxy as System.loadLibrary("webviewproxy").
 * There is no local proxy here: cp3/cp4 (attach/detach a WebView), cp9 (receiver action),
 * cp13 and cp1/cp2 do nothing natively (PinningProxy keeps the certificates the app hands in and
 * TWVClient checks server certificates against them). Cookies pass through unchanged: cp12
 * returns its input and cp11 sets the cookie through android.webkit.CookieManager. cp5 allows
 * every domain. cp14 returns an empty value (no part separator), getCp6/getCp7 empty values.
 */
#include <jni.h>
#include <stdio.h>

#define FN(name) Java_com_selrira_webviewproxy_NativeProxy_##name

JNIEXPORT void JNICALL FN(cp1)(JNIEnv *env, jobject thiz, jstring certificate) {}
JNIEXPORT void JNICALL FN(cp2)(JNIEnv *env, jobject thiz, jstring certificate) {}
JNIEXPORT void JNICALL FN(cp3)(JNIEnv *env, jobject thiz, jobject webView) {}
JNIEXPORT void JNICALL FN(cp4)(JNIEnv *env, jobject thiz, jobject webView) {}
JNIEXPORT jboolean JNICALL FN(cp5)(JNIEnv *env, jobject thiz, jstring domain) { return JNI_TRUE; }
JNIEXPORT void JNICALL FN(cp9)(JNIEnv *env, jobject thiz) {}
JNIEXPORT void JNICALL FN(cp13)(JNIEnv *env, jobject thiz, jboolean e) {}

JNIEXPORT void JNICALL FN(cp11)(JNIEnv *env, jobject thiz, jstring cookieLine, jstring hostName) {
    if (!cookieLine || !hostName) return;
    const char *host = (*env)->GetStringUTFChars(env, hostName, NULL);
    char url[2048];
    snprintf(url, sizeof url, "https://%s", host);
    (*env)->ReleaseStringUTFChars(env, hostName, host);
    jclass cm = (*env)->FindClass(env, "android/webkit/CookieManager");
    if (!cm) return;
    jmethodID getInstance = (*env)->GetStaticMethodID(env, cm, "getInstance", "()Landroid/webkit/CookieManager;");
    jobject manager = (*env)->CallStaticObjectMethod(env, cm, getInstance);
    if ((*env)->ExceptionCheck(env) || !manager) return;
    jmethodID setCookie = (*env)->GetMethodID(env, cm, "setCookie", "(Ljava/lang/String;Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, manager, setCookie, (*env)->NewStringUTF(env, url), cookieLine);
}

JNIEXPORT jstring JNICALL FN(cp12)(JNIEnv *env, jobject thiz, jstring encryptedCookies) {
    return encryptedCookies ? encryptedCookies : (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL FN(cp14)(JNIEnv *env, jobject thiz) { return (*env)->NewStringUTF(env, ""); }
JNIEXPORT jbyteArray JNICALL FN(getCp6)(JNIEnv *env, jobject thiz) { return (*env)->NewByteArray(env, 0); }
JNIEXPORT jint JNICALL FN(getCp7)(JNIEnv *env, jobject thiz) { return 0; }
JNIEXPORT jstring JNICALL FN(getVersion)(JNIEnv *env, jobject thiz) { return (*env)->NewStringUTF(env, "stand-in"); }
JNIEXPORT jstring JNICALL FN(getVersionNumber)(JNIEnv *env, jobject thiz) { return (*env)->NewStringUTF(env, "0"); }
