/*
 * Stand-in for the native library of perfcollectcli (libperfcollectcli), which
 * com.ibm.storage.perfcollectcli.handlers.ConfigHandler loads: readPassword reads one line from
 * the standard input without echo (when the input is a terminal); passwordError gives the message
 * code of an empty password.
 *
 * Build: gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *        -o <library dir>/libperfcollectcli.so perfcollectcli.c
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <termios.h>
#include <unistd.h>

JNIEXPORT jstring JNICALL
Java_com_ibm_storage_perfcollectcli_handlers_ConfigHandler_readPassword(JNIEnv *env, jobject self)
{
    char line[256];
    struct termios saved, quiet;
    int tty = isatty(STDIN_FILENO) && tcgetattr(STDIN_FILENO, &saved) == 0;
    size_t len;

    if (tty) {
        quiet = saved;
        quiet.c_lflag &= ~ECHO;
        tcsetattr(STDIN_FILENO, TCSANOW, &quiet);
    }
    if (fgets(line, sizeof line, stdin) == NULL) {
        line[0] = '\0';
    }
    if (tty) {
        tcsetattr(STDIN_FILENO, TCSANOW, &saved);
    }
    len = strlen(line);
    while (len > 0 && (line[len - 1] == '\n' || line[len - 1] == '\r')) {
        line[--len] = '\0';
    }
    return (*env)->NewStringUTF(env, line);
}

JNIEXPORT jstring JNICALL
Java_com_ibm_storage_perfcollectcli_handlers_ConfigHandler_passwordError(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "Squadrons_Config.emptyPassword");
}
