/*
 * Stand-in for the RMC client library librmcjni.so that 063's com.ibm.rsct.rmcjni.McApi loads: it
 * implements the McApi natives that the NI server, its node agent and its metadata writer call,
 * and hands each call to the storage unit stand-in standin.rmc.RmcUnit (stubs/src/main/java),
 * whose static method of the same name and arguments answers it. Calls answered with a "C array"
 * of responses get the Java array in a global reference; JNIget*Rsp reads its entries and
 * JNIfreeResponse releases it. Exceptions thrown by RmcUnit reach the caller as they are.
 *
 * Build (pom.xml, execution native-rmc-library): gcc -shared -fPIC -I"$JAVA_HOME/include"
 *   -I"$JAVA_HOME/include/linux" -o <sbtop>/obj/power/rsct/java/com/ibm/rsct/rmcjni/native/librmcjni.so rmcjni.c
 * McApi loads it from there when started with -Drmc.project.area=… -Dsbtop=<sbtop>.
 */
#include <jni.h>
#include <stdint.h>

#define UNIT "standin/rmc/RmcUnit"
#define STR "Ljava/lang/String;"
#define OBJ "Ljava/lang/Object;"
#define ARR "[Ljava/lang/Object;"
#define DATA "[Lcom/ibm/rsct/util/CtDataType;"
#define ATTRS "[Lcom/ibm/rsct/rmcjni/McAttribute;"

static jclass unit;
static jclass holder;
static jmethodID holderNew;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass c;

    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    c = (*env)->FindClass(env, UNIT);
    if (c == NULL) {
        return JNI_ERR;
    }
    unit = (*env)->NewGlobalRef(env, c);
    c = (*env)->FindClass(env, "com/ibm/rsct/rmcjni/McCArrayHolder");
    if (c == NULL) {
        return JNI_ERR;
    }
    holder = (*env)->NewGlobalRef(env, c);
    holderNew = (*env)->GetMethodID(env, holder, "<init>", "(JI)V");
    return JNI_VERSION_1_6;
}

static jmethodID method(JNIEnv *env, const char *name, const char *signature)
{
    return (*env)->GetStaticMethodID(env, unit, name, signature);
}

/* Wraps an array of responses in a holder; the array stays referenced until JNIfreeResponse. */
static jobject array(JNIEnv *env, jobject responses)
{
    if (responses == NULL || (*env)->ExceptionCheck(env)) {
        return NULL;
    }
    return (*env)->NewObject(env, holder, holderNew,
            (jlong) (intptr_t) (*env)->NewGlobalRef(env, responses),
            (*env)->GetArrayLength(env, (jarray) responses));
}

static jobject entry(JNIEnv *env, jlong pointer, jint index)
{
    return (*env)->GetObjectArrayElement(env, (jobjectArray) (intptr_t) pointer, index);
}

#define API(name) JNICALL Java_com_ibm_rsct_rmcjni_McApi_##name

JNIEXPORT jlong API(JNIstartSession)(JNIEnv *env, jclass c, jobjectArray points, jint count, jint flags)
{
    return (*env)->CallStaticLongMethod(env, unit,
            method(env, "startSession", "([Lcom/ibm/rsct/util/CtContactPoint;II)J"), points, count, flags);
}

JNIEXPORT void API(JNIendSession)(JNIEnv *env, jclass c, jlong session)
{
    (*env)->CallStaticVoidMethod(env, unit, method(env, "endSession", "(J)V"), session);
}

JNIEXPORT void API(JNIdispatch)(JNIEnv *env, jclass c, jlong session, jint flags)
{
    (*env)->CallStaticVoidMethod(env, unit, method(env, "dispatch", "(JI)V"), session, flags);
}

JNIEXPORT void API(JNIcleanup)(JNIEnv *env, jclass c, jlong session)
{
    (*env)->CallStaticVoidMethod(env, unit, method(env, "cleanup", "(J)V"), session);
}

JNIEXPORT jobject API(JNIqueryPSelect)(JNIEnv *env, jclass c, jlong session, jstring className,
        jstring select, jobjectArray names, jlong token)
{
    return array(env, (*env)->CallStaticObjectMethod(env, unit,
            method(env, "queryPSelect", "(J" STR STR "[" STR "J)" ARR), session, className, select, names, token));
}

JNIEXPORT jobject API(JNIqueryDSelect)(JNIEnv *env, jclass c, jlong session, jstring className,
        jstring select, jobjectArray names, jlong token)
{
    return array(env, (*env)->CallStaticObjectMethod(env, unit,
            method(env, "queryDSelect", "(J" STR STR "[" STR "J)" ARR), session, className, select, names, token));
}

JNIEXPORT jobject API(JNIqueryPHandle)(JNIEnv *env, jclass c, jlong session, jintArray handle,
        jobjectArray names, jlong token)
{
    return (*env)->CallStaticObjectMethod(env, unit,
            method(env, "queryPHandle", "(J[I[" STR "J)" OBJ), session, handle, names, token);
}

JNIEXPORT jobjectArray API(JNIclassQueryP)(JNIEnv *env, jclass c, jlong session, jstring className,
        jobjectArray classNames, jobjectArray names, jlong token)
{
    return (jobjectArray) (*env)->CallStaticObjectMethod(env, unit,
            method(env, "classQueryP", "(J" STR "[" STR "[" STR "J)" OBJ),
            session, className, classNames, names, token);
}

JNIEXPORT jobject API(JNIenumResources)(JNIEnv *env, jclass c, jlong session, jstring className,
        jstring select, jlong token)
{
    return array(env, (*env)->CallStaticObjectMethod(env, unit,
            method(env, "enumResources", "(J" STR STR "J)" ARR), session, className, select, token));
}

JNIEXPORT jobject API(JNIdefineResource)(JNIEnv *env, jclass c, jlong session, jstring className,
        jobjectArray attributes, jobjectArray arguments, jlong token)
{
    return (*env)->CallStaticObjectMethod(env, unit,
            method(env, "defineResource", "(J" STR ATTRS DATA "J)" OBJ), session, className, attributes, arguments, token);
}

JNIEXPORT jobject API(JNIundefineResource)(JNIEnv *env, jclass c, jlong session, jintArray handle,
        jobjectArray arguments, jlong token)
{
    return (*env)->CallStaticObjectMethod(env, unit,
            method(env, "undefineResource", "(J[I" DATA "J)" OBJ), session, handle, arguments, token);
}

JNIEXPORT jobject API(JNIsetSelect)(JNIEnv *env, jclass c, jlong session, jstring className,
        jstring select, jobjectArray attributes, jlong token)
{
    return array(env, (*env)->CallStaticObjectMethod(env, unit,
            method(env, "setSelect", "(J" STR STR ATTRS "J)" ARR), session, className, select, attributes, token));
}

JNIEXPORT jobject API(JNIinvokeAction)(JNIEnv *env, jclass c, jlong session, jintArray handle,
        jstring action, jobjectArray arguments, jlong token)
{
    return array(env, (*env)->CallStaticObjectMethod(env, unit,
            method(env, "invokeAction", "(J[I" STR DATA "J)" ARR), session, handle, action, arguments, token));
}

JNIEXPORT jobject API(JNIinvokeClassAction)(JNIEnv *env, jclass c, jlong session, jstring className,
        jstring action, jobjectArray select, jint flags, jobjectArray arguments, jlong token)
{
    return array(env, (*env)->CallStaticObjectMethod(env, unit,
            method(env, "invokeClassAction", "(J" STR STR "[" STR "I" DATA "J)" ARR),
            session, className, action, select, flags, arguments, token));
}

JNIEXPORT jobject API(JNIgetQueryRsp)(JNIEnv *env, jclass c, jlong pointer, jint index)
{
    return entry(env, pointer, index);
}

JNIEXPORT jobject API(JNIgetEnumResourcesRsp)(JNIEnv *env, jclass c, jlong pointer, jint index)
{
    return entry(env, pointer, index);
}

JNIEXPORT jobject API(JNIgetSetRsp)(JNIEnv *env, jclass c, jlong pointer, jint index)
{
    return entry(env, pointer, index);
}

JNIEXPORT jobject API(JNIgetActionRsp)(JNIEnv *env, jclass c, jlong pointer, jint index)
{
    return entry(env, pointer, index);
}

JNIEXPORT jobject API(JNIgetClassActionRsp)(JNIEnv *env, jclass c, jlong pointer, jint index)
{
    return entry(env, pointer, index);
}

JNIEXPORT jint API(JNIfreeResponse)(JNIEnv *env, jclass c, jlong pointer)
{
    (*env)->DeleteGlobalRef(env, (jobject) (intptr_t) pointer);
    return 0;
}
