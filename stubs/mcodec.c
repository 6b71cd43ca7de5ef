/*
 * Stand-in for the packed native library mcodec, the app's own native core, which is not here.
 * Its logic lives in the Java bodies; this file serves only the library's hidden data:
 * NativeLoader.a takes each class's handoff and binds that class's _n0 (the library's static
 * setup) to a call that leaves its statics as declared; NativeLoader.b answers with a placeholder
 * made from the id, never the hidden text.
 */
#include <jni.h>
#include <stdio.h>

static void keep_statics(JNIEnv *env, jclass clazz) {
}

JNIEXPORT void JNICALL Java_apk_apkvision_games_r_NativeLoader_a(JNIEnv *env, jclass loader,
        jint classId, jclass clazz) {
    JNINativeMethod setup = {"_n0", "()V", (void *) keep_statics};
    if (clazz == NULL) return;
    if ((*env)->GetStaticMethodID(env, clazz, "_n0", "()V") == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->RegisterNatives(env, clazz, &setup, 1);
}

JNIEXPORT jstring JNICALL Java_apk_apkvision_games_r_NativeLoader_b(JNIEnv *env, jclass loader,
        jint classId) {
    char placeholder[32];
    snprintf(placeholder, sizeof placeholder, "hidden-%d", (int) classId);
    return (*env)->NewStringUTF(env, placeholder);
}
