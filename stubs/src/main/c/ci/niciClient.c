/*
 * Stand-in for the native client libniciClient.so of the storage node's command interface to its
 * microcode (HSCore), which 060's com.ibm.storage.ess.ni.jni.ci.NICIClientInt loads: a storage
 * node agent (N3) on the RMC storage unit stand-in has no microcode behind it. Opening and closing
 * the interface succeed; each request is handed to the microcode stand-in standin.rmc.Microcode
 * (stubs/src/main/java), which answers the FlashCopy requests and refuses every other one
 * (NICIConnectionException); exceptions it throws reach the caller as they are. The trace dump is
 * refused.
 *
 * Build (pom.xml, execution native-rmc-library): into target/native/libniciClient.so, found with
 * -Djava.library.path=target/native.
 */
#include <jni.h>

#define SEND "(Lcom/ibm/storage/ess/ni/jni/ci/NICIClientInt;[B[ILcom/ibm/storage/ess/ni/jni/ci/NICIBuffer;)I"

static jint send(JNIEnv *env, jobject self, jbyteArray request, jintArray options, jobject reply)
{
    jclass c = (*env)->FindClass(env, "standin/rmc/Microcode");
    jmethodID m = c == NULL ? NULL : (*env)->GetStaticMethodID(env, c, "send", SEND);
    if (m == NULL) {
        return -1;
    }
    return (*env)->CallStaticIntMethod(env, c, m, self, request, options, reply);
}

#define CI(name) JNICALL Java_com_ibm_storage_ess_ni_jni_ci_NICIClientInt_##name

JNIEXPORT void CI(niCIOpen)(JNIEnv *env, jobject self)
{
}

JNIEXPORT void CI(niCIClose)(JNIEnv *env, jobject self)
{
}

JNIEXPORT jint CI(niCISendRequest)(JNIEnv *env, jobject self, jbyteArray request, jintArray options)
{
    return send(env, self, request, options, NULL);
}

JNIEXPORT jint CI(niCISendSyncRequest)(JNIEnv *env, jobject self, jbyteArray request, jintArray options,
        jobject reply)
{
    return send(env, self, request, options, reply);
}

JNIEXPORT void CI(niCIDumpTrace)(JNIEnv *env, jobject self)
{
    jclass c = (*env)->FindClass(env, "com/ibm/storage/ess/ni/jni/ci/NICIConnectionException");
    if (c != NULL) {
        (*env)->ThrowNew(env, c, "no microcode command interface behind the storage unit stand-in");
    }
}
