/* Stand-in for the game's native engine, libtastyquizGame, which is not in the project. It plays no game:
   each native method of Natives that the Java code calls prints one line with its name and arguments
   (a byte array as its length) through Java's System.out, so that runs and tests can read what the
   engine was told, and returns. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...) {
    char line[2048];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

static int length(JNIEnv *env, jbyteArray data) {
    return data ? (*env)->GetArrayLength(env, data) : -1;
}

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_talrilin_tastyquiz_Natives_##name

NATIVE(nativeSetPaths)(JNIEnv *env, jclass c, jstring apkPath) {
    const char *path = apkPath ? (*env)->GetStringUTFChars(env, apkPath, 0) : NULL;
    say(env, "nativeSetPaths(%s)", path ? path : "null");
    if (path) (*env)->ReleaseStringUTFChars(env, apkPath, path);
}
NATIVE(nativeInit)(JNIEnv *env, jclass c, jint width, jint height) { say(env, "nativeInit(%d, %d)", width, height); }
NATIVE(nativeResize)(JNIEnv *env, jclass c, jint width, jint height) { say(env, "nativeResize(%d, %d)", width, height); }
NATIVE(nativeRender)(JNIEnv *env, jclass c) { say(env, "nativeRender()"); }
NATIVE(nativePause)(JNIEnv *env, jclass c) { say(env, "nativePause()"); }
NATIVE(nativeResume)(JNIEnv *env, jclass c) { say(env, "nativeResume()"); }
NATIVE(nativeDestroy)(JNIEnv *env, jclass c) { say(env, "nativeDestroy()"); }
NATIVE(initializeJNIGlobalRef)(JNIEnv *env, jclass c) { say(env, "initializeJNIGlobalRef()"); }
NATIVE(nativeSetAppInit)(JNIEnv *env, jclass c, jint mode) { say(env, "nativeSetAppInit(%d)", mode); }
NATIVE(nativePurchaseState)(JNIEnv *env, jclass c, jint mode, jint type) { say(env, "nativePurchaseState(%d, %d)", mode, type); }
NATIVE(nativeSetTexture)(JNIEnv *env, jclass c, jbyteArray data) { say(env, "nativeSetTexture(%d)", length(env, data)); }
NATIVE(nativeSetString)(JNIEnv *env, jclass c, jbyteArray data) { say(env, "nativeSetString(%d)", length(env, data)); }
NATIVE(nativeSetDataForSize)(JNIEnv *env, jclass c, jbyteArray data) { say(env, "nativeSetDataForSize(%d)", length(env, data)); }
NATIVE(nativeTouchesBegin)(JNIEnv *env, jclass c, jint id, jfloat x, jfloat y) { say(env, "nativeTouchesBegin(%d, %.1f, %.1f)", id, x, y); }
NATIVE(nativeTouchesEnd)(JNIEnv *env, jclass c, jint id, jfloat x, jfloat y) { say(env, "nativeTouchesEnd(%d, %.1f, %.1f)", id, x, y); }
NATIVE(nativeTouchesCancel)(JNIEnv *env, jclass c, jfloat x, jfloat y) { say(env, "nativeTouchesCancel(%.1f, %.1f)", x, y); }

NATIVE(nativeTouchesMove)(JNIEnv *env, jclass c, jintArray ids, jfloatArray xs, jfloatArray ys) {
    char line[1024] = "";
    int count = (*env)->GetArrayLength(env, ids), used = 0;
    jint *id = (*env)->GetIntArrayElements(env, ids, 0);
    jfloat *x = (*env)->GetFloatArrayElements(env, xs, 0), *y = (*env)->GetFloatArrayElements(env, ys, 0);
    for (int i = 0; i < count && used < (int) sizeof line; i++)
        used += snprintf(line + used, sizeof line - used, "%s%d: %.1f, %.1f", i ? "; " : "", id[i], x[i], y[i]);
    (*env)->ReleaseIntArrayElements(env, ids, id, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, xs, x, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, ys, y, JNI_ABORT);
    say(env, "nativeTouchesMove(%s)", line);
}
