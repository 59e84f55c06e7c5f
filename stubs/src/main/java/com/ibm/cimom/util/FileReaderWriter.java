/*
 * Stand-in for the CIM object manager core's file helper: reads the lines of a file in a base
 * directory.
 */
package com.ibm.cimom.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class FileReaderWriter {
    private final String dir;

    public FileReaderWriter(String dir) {
        this.dir = dir;
    }

    public String[] readLines(String fileName) throws IOException {
        List<String> lines = Files.readAllLines(new File(dir, fileName).toPath(), StandardCharsets.ISO_8859_1);
        return lines.toArray(new String[0]);
    }
}
