/*
 * Stand-in for the native library perfcollect (libperfcollect), which perfcli's
 * com.ibm.storage.perfcollect.handlers.ConfigHandler loads: readPassword reads one line from the
 * standard input without echo (when the input is a terminal). An entry the input ends before is
 * empty (""), which the caller refuses with its own text; a read after the input has ended throws
 * java.io.EOFException, as a Java read does there.
 *
 * Build: gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *        -o <library dir>/libperfcollect.so perfcollect.c
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <termios.h>
#include <unistd.h>

JNIEXPORT jstring JNICALL
Java_com_ibm_storage_perfcollect_handlers_ConfigHandler_readPassword(JNIEnv *env, jobject self)
{
    char line[256];
    struct termios saved, quiet;
    int tty = isatty(STDIN_FILENO) && tcgetattr(STDIN_FILENO, &saved) == 0;
    size_t len;

    if (feof(stdin)) {
        /* the input ended at an earlier read: nothing more can be read */
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/EOFException"), "end of input");
        return NULL;
    }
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
