package com.zerog.ia.customcode.util.fileutils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the custom-code installer runtime: extracts a bundled resource into a file.
 */
public final class ExtractToFile {

    private ExtractToFile() { }

    /** Copies the resource to the file and returns the file. */
    public static File extractResource(URL source, String destination, Object log) throws IOException {
        if (source == null) throw new IOException("resource not found for " + destination);
        File f = new File(destination);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (InputStream in = source.openStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }
}
