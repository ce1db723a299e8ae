/* Stand-in for the vp_log native library (not in the repo), built by gcc from pom.xml: it keeps
 * the level, the listeners and the P2P log file that VPLogApi hands it, and writes no file. */
#include <jni.h>
#include <stddef.h>

static jint level;
static jobject listener;
static jobject p2pListener;

static void keep(JNIEnv *env, jobject *slot, jobject value) {
    if (*slot != NULL) {
        (*env)->DeleteGlobalRef(env, *slot);
    }
    *slot = value == NULL ? NULL : (*env)->NewGlobalRef(env, value);
}

JNIEXPORT void JNICALL Java_com_lorbevex_vp_1log_VPLogApi_setLevel(JNIEnv *env, jclass cls, jint value) {
    level = value;
}

JNIEXPORT void JNICALL Java_com_lorbevex_vp_1log_VPLogApi_setListener(JNIEnv *env, jclass cls, jobject value) {
    keep(env, &listener, value);
}

JNIEXPORT void JNICALL Java_com_lorbevex_vp_1log_VPLogApi_setp2pListener(JNIEnv *env, jclass cls, jobject value) {
    keep(env, &p2pListener, value);
}

JNIEXPORT void JNICALL Java_com_lorbevex_vp_1log_VPLogApi_setP2pLogFile(JNIEnv *env, jclass cls, jstring path, jstring name) {
}

JNIEXPORT void JNICALL Java_com_lorbevex_vp_1log_VPLogApi_fileFlash(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_lorbevex_vp_1log_VPLogApi_fileReset(JNIEnv *env, jclass cls) {
}
