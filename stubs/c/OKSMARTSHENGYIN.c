/* Stand-in for the OKSMARTSHENGYIN native library (not in the repo), built by gcc from pom.xml:
 * AppDevicesPlugin only loads it and calls none of its functions. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
