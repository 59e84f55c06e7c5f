/*
 * Stand-in for the CIM object manager core's debugger: once activated, debug lines go to the debug
 * file in the root directory (and to standard output unless logOnly).
 */
package com.ibm.cimom.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Debugger {
    private final File file;
    private final boolean logOnly;
    private boolean active;

    public Debugger(String rootDir, String debugFile, boolean logOnly) {
        this.file = new File(rootDir, debugFile);
        this.logOnly = logOnly;
    }

    public void activate() {
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    public synchronized void write(String line) {
        if (!active) {
            return;
        }
        if (!logOnly) {
            System.out.println(line);
        }
        try (PrintWriter w = new PrintWriter(new FileWriter(file, true))) {
            w.println(line);
        } catch (IOException e) {
            System.err.println("Debug file " + file + ": " + e.getMessage());
        }
    }
}
