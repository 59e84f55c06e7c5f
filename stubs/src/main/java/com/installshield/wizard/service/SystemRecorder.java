package com.installshield.wizard.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Stand-in for the target system of the installer runtimes: keeps the state that the system
 * services change (registry, Windows services, installed products) in property files of one folder,
 * and records each command an action would run on the machine (commands.log) instead of running it.
 */
public class SystemRecorder {

    private final File dir;

    public SystemRecorder(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public File getDir() { return dir; }

    /** Appends one command line to commands.log. */
    public synchronized void record(String command) {
        try (PrintWriter w = new PrintWriter(new FileWriter(new File(dir, "commands.log"), true))) {
            w.println(command);
        } catch (IOException e) {
            System.err.println("cannot record: " + command);
        }
    }

    /** The stored table of the given name (e.g. "registry"), read fresh from its file. */
    public synchronized Properties load(String table) {
        Properties p = new Properties();
        File f = new File(dir, table + ".properties");
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException e) {
                System.err.println("cannot read " + f);
            }
        }
        return p;
    }

    /** Writes the table back, keys sorted. */
    public synchronized void store(String table, Properties p) {
        final TreeMap<Object, Object> order = new TreeMap<Object, Object>(p);
        Properties sorted = new Properties() {
            public java.util.Set<java.util.Map.Entry<Object, Object>> entrySet() {
                return java.util.Collections.unmodifiableSet(order.entrySet());
            }
        };
        sorted.putAll(p);
        try (OutputStream out = new FileOutputStream(new File(dir, table + ".properties"))) {
            sorted.store(out, table);
        } catch (IOException e) {
            System.err.println("cannot write " + table);
        }
    }
}
