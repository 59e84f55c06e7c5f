package com.installshield.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the wizard installer runtime: file-name and temporary-file helpers.
 */
public final class FileUtils {

    private FileUtils() { }

    public static String createFileName(String dir, String name) {
        if (dir == null || dir.length() == 0) return name;
        return new File(dir, name).getPath();
    }

    public static String getName(String path) { return new File(path).getName(); }
    public static String getParent(String path) { return new File(path).getParent(); }

    public static String canonizePath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return new File(path).getAbsolutePath();
        }
    }

    public static boolean isFileSystemCaseSensitive() { return File.separatorChar == '/'; }

    /** Whether two paths name the same file (case ignored where the file system ignores it). */
    public static boolean comparePaths(String a, String b) {
        if (a == null || b == null) return a == b;
        String ca = canonizePath(a), cb = canonizePath(b);
        return isFileSystemCaseSensitive() ? ca.equals(cb) : ca.equalsIgnoreCase(cb);
    }

    /** Copies length bytes (all when length is negative) in blocks of bufferSize. */
    public static void copy(int bufferSize, InputStream in, OutputStream out, int length) throws IOException {
        byte[] buf = new byte[Math.max(1, bufferSize)];
        int left = length;
        while (length < 0 || left > 0) {
            int n = in.read(buf, 0, length < 0 ? buf.length : Math.min(buf.length, left));
            if (n < 0) break;
            out.write(buf, 0, n);
            left -= n;
        }
    }

    public static String createTempDir() throws IOException {
        return Files.createTempDirectory("wiz").toFile().getAbsolutePath();
    }

    public static String createTempFile() throws IOException {
        return File.createTempFile("wiz", ".tmp").getAbsolutePath();
    }

    /** Copies the resource into a new temporary file and returns its path. */
    public static String createTempFile(URL resource) throws IOException {
        return createTempFile(resource, null);
    }

    /** Copies the resource into a new temporary folder under the given name. */
    public static String createTempFile(URL resource, String name) throws IOException {
        if (resource == null) throw new IOException("resource not found");
        File f = name == null ? File.createTempFile("wiz", ".tmp") : new File(createTempDir(), name);
        try (InputStream in = resource.openStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f.getAbsolutePath();
    }

    public static void deleteTempFile(String path) {
        File f = new File(path);
        File[] c = f.listFiles();
        if (c != null) for (File x : c) deleteTempFile(x.getPath());
        f.delete();
    }
}
