/*
 * Stand-in for the native client libniciClient.so of the storage node's command interface to its
 * microcode (HSCore), which 060's com.ibm.storage.ess.ni.jni.ci.NICIClientInt loads: a storage
 * node agent (N3) on the RMC storage unit stand-in has no microcode behind it, so each call
 * reports that the interface cannot be reached (NICIConnectionException). The agents that need it
 * only to be loadable (logical and host configuration, which answer from RMC) then run.
 *
 * Build (pom.xml, execution native-rmc-library): into target/native/libniciClient.so, found with
 * -Djava.library.path=target/native.
 */
#include <jni.h>

static void refuse(JNIEnv *env)
{
    jclass c = (*env)->FindClass(env, "com/ibm/storage/ess/ni/jni/ci/NICIConnectionException");
    if (c != NULL) {
        (*env)->ThrowNew(env, c, "no microcode command interface behind the storage unit stand-in");
    }
}

#define CI(name) JNICALL Java_com_ibm_storage_ess_ni_jni_ci_NICIClientInt_##name

JNIEXPORT void CI(niCIOpen)(JNIEnv *env, jobject self)
{
    refuse(env);
}

JNIEXPORT void CI(niCIClose)(JNIEnv *env, jobject self)
{
    refuse(env);
}

JNIEXPORT jint CI(niCISendRequest)(JNIEnv *env, jobject self, jbyteArray request, jintArray options)
{
    refuse(env);
    return -1;
}

JNIEXPORT jint CI(niCISendSyncRequest)(JNIEnv *env, jobject self, jbyteArray request, jintArray options,
        jobject reply)
{
    refuse(env);
    return -1;
}

JNIEXPORT void CI(niCIDumpTrace)(JNIEnv *env, jobject self)
{
    refuse(env);
}
