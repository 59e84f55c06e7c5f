package com.ibm.ras;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Stand-in for the RAS toolkit: appends each record as one line to a file (its folder is created
 * when missing), in the encoding set (platform default when none).
 */
public class RASMultiFileHandler extends RASHandler {

    private String fileName;
    private String encoding;

    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFileName() { return fileName; }
    public void setEncoding(String encoding) { this.encoding = encoding; }

    protected synchronized void write(String record) {
        if (fileName == null) {
            return;
        }
        File file = new File(fileName);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, true);
             Writer w = (encoding == null) ? new OutputStreamWriter(out) : new OutputStreamWriter(out, encoding)) {
            w.write(record);
            w.write(System.getProperty("line.separator"));
        } catch (IOException e) {
            System.err.println("RAS: cannot write " + fileName + ": " + e);
        }
    }

    private int maxFileSize;
    private int maxFiles;

    /** Size limit of one file, and number of files, as configured. */
    public int getMaxFileSize() { return maxFileSize; }
    public void setMaxFileSize(int maxFileSize) { this.maxFileSize = maxFileSize; }
    public int getMaxFiles() { return maxFiles; }
    public void setMaxFiles(int maxFiles) { this.maxFiles = maxFiles; }
}
