/*
 * Stand-in for the game engine that SDLActivity loads as "main" (GameActivity.getLibraries()).
 * The engine is a host program and is not rebuilt here: this library only takes GameActivity's
 * input calls and keeps the latest of each in the SDL stand-in's engine fields, so that the
 * project's code runs and what reached the engine can be seen.
 */
#include <jni.h>

static jclass sdl(JNIEnv *env) {
    return (*env)->FindClass(env, "org/libsdl/app/SDLActivity");
}

JNIEXPORT void JNICALL Java_apk_apkvision_games_cod3_GameActivity_nativeLooseKey(JNIEnv *env,
        jclass game, jint keycode, jboolean isDown) {
    jclass c = sdl(env);
    (*env)->SetStaticIntField(env, c, (*env)->GetStaticFieldID(env, c, "engineKey", "I"), keycode);
    (*env)->SetStaticBooleanField(env, c, (*env)->GetStaticFieldID(env, c, "engineKeyDown", "Z"),
            isDown);
}

JNIEXPORT void JNICALL Java_apk_apkvision_games_cod3_GameActivity_nativeLooseAxes(JNIEnv *env,
        jclass game, jfloat x, jfloat y, jfloat rx, jfloat ry, jfloat lt, jfloat rt, jfloat hx,
        jfloat hy) {
    jclass c = sdl(env);
    jfloat values[8] = {x, y, rx, ry, lt, rt, hx, hy};
    jfloatArray axes = (*env)->NewFloatArray(env, 8);
    (*env)->SetFloatArrayRegion(env, axes, 0, 8, values);
    (*env)->SetStaticObjectField(env, c, (*env)->GetStaticFieldID(env, c, "engineAxes", "[F"), axes);
}

JNIEXPORT void JNICALL Java_apk_apkvision_games_cod3_GameActivity_nativeLooseRelease(JNIEnv *env,
        jclass game) {
    jclass c = sdl(env);
    jfieldID releases = (*env)->GetStaticFieldID(env, c, "engineReleases", "I");
    (*env)->SetStaticIntField(env, c, releases, (*env)->GetStaticIntField(env, c, releases) + 1);
}
