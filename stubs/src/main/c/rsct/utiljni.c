/*
 * Stand-in for the RSCT utility library libutiljni.so that 063's com.ibm.rsct.util.UtilApi loads
 * beside librmcjni.so (rmcjni.c): McApi.startSession refuses to start a session unless it loaded.
 * None of its natives is called by the NI server, its node agent or its metadata writer, so it
 * holds none.
 *
 * Build (pom.xml, execution native-rmc-library): into
 *   <sbtop>/obj/power/rsct/java/com/ibm/rsct/util/native/libutiljni.so
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return JNI_VERSION_1_6;
}
