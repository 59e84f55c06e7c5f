package com.ibm.itcins.ica1.utils;

import java.io.File;

/**
 * Helpers of UNIX systems.
 */
public class UNIXUtl extends Utl {

    /** Gives read and execute permission to everybody and write permission to the owner. */
    public void setExecutePermisions(String path) {
        File f = new File(path);
        f.setReadable(true, false);
        f.setExecutable(true, false);
        f.setWritable(true, true);
    }
}
