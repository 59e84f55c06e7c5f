package com.ibm.itcins.ica1.utils;

/**
 * Helper class that the installers declare to the builder so it ships with them; no bean calls a
 * member of it.
 */
public class ProcEnvVarManager {
}
