/*
 * Stand-in for the Mono for Android runtime's native side: one trampoline per signature shape
 * that the glue's native methods use. Each boxes its arguments into an Object[] and calls
 * mono.android.Runtime.dispatch, which finds the called native method on the stack.
 */
#include <jni.h>
#include <string.h>

static jclass runtime, object, integer;
static jmethodID dispatch, valueOf;

static void call(JNIEnv *env, jobject self, jint count, jobject first, jobject second) {
    jobjectArray args = (*env)->NewObjectArray(env, count, object, NULL);
    if (count > 0)
        (*env)->SetObjectArrayElement(env, args, 0, first);
    if (count > 1)
        (*env)->SetObjectArrayElement(env, args, 1, second);
    (*env)->CallStaticVoidMethod(env, runtime, dispatch, self, args);
}

static jobject box(JNIEnv *env, jint value) {
    return (*env)->CallStaticObjectMethod(env, integer, valueOf, value);
}

static void call_V(JNIEnv *env, jobject self) {
    call(env, self, 0, NULL, NULL);
}

static void call_IV(JNIEnv *env, jobject self, jint a) {
    call(env, self, 1, box(env, a), NULL);
}

static void call_IIV(JNIEnv *env, jobject self, jint a, jint b) {
    call(env, self, 2, box(env, a), box(env, b));
}

static void call_IStringV(JNIEnv *env, jobject self, jint a, jstring b) {
    call(env, self, 2, box(env, a), b);
}

static void call_ObjectV(JNIEnv *env, jobject self, jobject a) {
    call(env, self, 1, a, NULL);
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass cls, jclass type,
                                                      jstring name, jstring signature) {
    if (runtime == NULL) {
        runtime = (*env)->NewGlobalRef(env, cls);
        object = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Object"));
        integer = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Integer"));
        dispatch = (*env)->GetStaticMethodID(env, cls, "dispatch", "(Ljava/lang/Object;[Ljava/lang/Object;)V");
        valueOf = (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;");
    }
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    const char *s = (*env)->GetStringUTFChars(env, signature, NULL);
    const char *end = strchr(s, ';');
    JNINativeMethod method = { (char *) n, (char *) s, NULL };
    if (strcmp(s, "()V") == 0)
        method.fnPtr = call_V;
    else if (strcmp(s, "(I)V") == 0)
        method.fnPtr = call_IV;
    else if (strcmp(s, "(II)V") == 0)
        method.fnPtr = call_IIV;
    else if (strcmp(s, "(ILjava/lang/String;)V") == 0)
        method.fnPtr = call_IStringV;
    else if (strncmp(s, "(L", 2) == 0 && end != NULL && strcmp(end, ";)V") == 0)
        method.fnPtr = call_ObjectV;
    if (method.fnPtr == NULL)
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/UnsupportedOperationException"), s);
    else
        (*env)->RegisterNatives(env, type, &method, 1);
    (*env)->ReleaseStringUTFChars(env, name, n);
    (*env)->ReleaseStringUTFChars(env, signature, s);
}
