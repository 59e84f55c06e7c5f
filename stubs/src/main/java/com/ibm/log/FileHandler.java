/*
 * Stand-in for the logging toolkit's file handler (com.ibm.log): appends formatted events to a
 * file; when the file grows past the maximum size (in kilobytes) it is started anew.
 */
package com.ibm.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileHandler extends StreamHandler {
    private String fileName;
    private boolean appending = true;
    private String encoding = "UTF8";
    private int maxFileSize;
    private int maxFiles;

    public FileHandler() {
    }

    public FileHandler(String name) {
        super(name);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setAppending(boolean appending) {
        this.appending = appending;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setMaxFileSize(int kilobytes) {
        this.maxFileSize = kilobytes;
    }

    /** More than one file: a full file is kept as name.1 (the older ones shift up to name.(n-1)). */
    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }

    public synchronized void handleEvent(LogEvent event) {
        if (fileName == null) {
            return;
        }
        File file = new File(fileName);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        if (maxFiles > 1 && maxFileSize > 0 && file.length() > maxFileSize * 1024L) {
            for (int i = maxFiles - 1; i > 0; i--) {
                File older = new File(fileName + "." + (i - 1));
                File from = i == 1 ? file : older;
                File to = new File(fileName + "." + i);
                if (from.exists()) {
                    to.delete();
                    from.renameTo(to);
                }
            }
        }
        boolean append = appending && !(maxFileSize > 0 && file.length() > maxFileSize * 1024L);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, append), encoding)) {
            out.write(format(event));
            out.write(System.lineSeparator());
        } catch (IOException e) {
            System.err.println("FileHandler: cannot write " + fileName + ": " + e);
        }
    }
}
