/*
 * Appends each event as one line to the log file, creating its folder first and falling back to
 * standard error when the file cannot be written; copyLogOutput copies or appends the file
 * elsewhere.
 */
package com.installshield.wizard.service;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the wizard installer runtime: a wizard log kept in a text file. Each event is one
 * line "time type source: message"; errors and warnings also go to the console.
 */
public class StandInWizardLog implements WizardLog {

    private File file;

    public StandInWizardLog(File file) { this.file = file; }

    public synchronized void logEvent(Object source, String type, Object message) {
        String src = source == null ? "" : (source instanceof Class ? ((Class) source).getName() : source.getClass().getName());
        String msg = message instanceof Throwable ? message.toString() : String.valueOf(message);
        String line = new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + type + " " + src + ": " + msg;
        if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter w = new PrintWriter(new FileWriter(file, true))) {
            w.println(line);
        } catch (IOException e) {
            System.err.println(line);
        }
        if ("err".equals(type) || "wrn".equals(type)) System.out.println("  [" + type + "] " + msg);
    }

    public String getLogOutput() { return file.getAbsolutePath(); }

    public void setLogOutput(String path) { file = new File(path); }

    public void copyLogOutput(String path, boolean append) {
        try {
            if (!file.exists()) return;
            if (new File(path).getAbsoluteFile().getParentFile() != null) new File(path).getAbsoluteFile().getParentFile().mkdirs();
            if (append) Files.write(new File(path).toPath(), Files.readAllBytes(file.toPath()), java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
            else Files.copy(file.toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logEvent(this, "err", e);
        }
    }
}
