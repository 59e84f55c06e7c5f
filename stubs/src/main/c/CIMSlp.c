/*
 * Stand-in for the native SLP library (libCIMSlp) that the performance command line
 * (com.ibm.storage.mdm.cli.pm.PMGlobal) and the device manager's SLP discovery load before they
 * use the CIM client. The CIM client stand-in reaches agents by their configured address and
 * calls nothing in this library: it only has to load.
 *
 * Build: gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *        -o <library dir>/libCIMSlp.so CIMSlp.c
 */
#include <jni.h>

JNIEXPORT jint JNICALL
JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return JNI_VERSION_1_2;
}
