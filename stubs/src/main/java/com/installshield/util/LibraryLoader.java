package com.installshield.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the wizard installer runtime: extracts a native library from a resource URL into a
 * temporary folder, loads it, and returns its path.
 */
public final class LibraryLoader {

    private LibraryLoader() { }

    public static String loadLibrary(URL url, String name) throws IOException {
        if (url == null) throw new IOException("library not found: " + name);
        File f = new File(Files.createTempDirectory("lib").toFile(), name);
        try (InputStream in = url.openStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.load(f.getAbsolutePath());
        return f.getAbsolutePath();
    }
}
