/*
 * Loads the native library at dllpath, then returns its native version lookup for file.
 */
package com.ibm.storage.ia.helper;

public class GetWinDllVersion {
    private static native String getVersion(String file);

    public static String getVersion(String dllpath, String file){
        System.load(dllpath);
        return getVersion(file);
    }
}
