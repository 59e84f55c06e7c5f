/*
 * Stand-in for the common agent's native environment library (libAgentNativeEnvironment),
 * which com.syrerio.sanmgmt.EndpointAgentEnvironment loads from its bundle directory:
 * getEnv returns the value of an environment variable, or null when it is not set.
 *
 * Build: gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *        -o <bundle dir>/libAgentNativeEnvironment.so AgentNativeEnvironment.c
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_syrerio_sanmgmt_EndpointAgentEnvironment_getEnv(JNIEnv *env, jclass cls, jstring name)
{
    const char *n;
    const char *v;
    if (name == NULL) {
        return NULL;
    }
    n = (*env)->GetStringUTFChars(env, name, NULL);
    if (n == NULL) {
        return NULL;
    }
    v = getenv(n);
    (*env)->ReleaseStringUTFChars(env, name, n);
    return (v == NULL) ? NULL : (*env)->NewStringUTF(env, v);
}
