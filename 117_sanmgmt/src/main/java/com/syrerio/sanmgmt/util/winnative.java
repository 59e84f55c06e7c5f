package com.syrerio.sanmgmt.util;

/**
 * Runs a program through the Windows native library "winnative" (a DLL of the Windows install).
 * The library is loaded when the first object is made; without it that throws
 * UnsatisfiedLinkError.
 */
public class winnative {

    private static boolean loaded = false;

    public winnative() {
        synchronized (winnative.class) {
            if (!loaded) {
                System.loadLibrary("winnative");
                loaded = true;
            }
        }
    }

    /**
     * Starts targetProgram with the arguments, environment, working directory, standard input
     * and output files, timeout (-1 for none) and window title given.
     *
     * @return the result codes; the first is the program's exit code (0 for success).
     */
    public native int[] load_exec(String targetProgram, String[] argv, String[] envp, String dir,
            String infile, String outfile, int timeout, boolean waitforexit, boolean createnewwindow, String title);
}
