package com.ibm.itcins.ica1.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Numbered backups of files: name.1 is the newest, older ones move up to name.n; the oldest
 * beyond 'keep' is dropped.
 */
public class BackupFile {

    /**
     * Copies the file to its backup folder (the file's own folder when null) as name.1 after
     * shifting the older backups; returns the backup, or null when the file does not exist.
     */
    public static File makeABackup(File file, String backupDir, int keep) throws IOException {
        if (file == null || !file.exists()) {
            return null;
        }
        File dir = backupDir == null ? file.getAbsoluteFile().getParentFile() : new File(backupDir);
        dir.mkdirs();
        String name = file.getName();
        new File(dir, name + "." + keep).delete();
        for (int i = keep - 1; i >= 1; i--) {
            File from = new File(dir, name + "." + i);
            if (from.exists()) {
                from.renameTo(new File(dir, name + "." + (i + 1)));
            }
        }
        File b = new File(dir, name + ".1");
        Files.copy(file.toPath(), b.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return b;
    }

    /** As above; the path of the backup, or null. */
    public static String makeABackup(String file, String backupDir, int keep) throws IOException {
        File b = makeABackup(file == null ? null : new File(file), backupDir, keep);
        return b == null ? null : b.getPath();
    }

    /** A new backup folder named 'name' (name.1, name.2 ... when taken) under 'parent'; its path. */
    public static String createABackupDir(String parent, String name) throws IOException {
        File d = new File(parent, name);
        for (int i = 1; d.exists(); i++) {
            d = new File(parent, name + "." + i);
        }
        if (!d.mkdirs()) {
            throw new IOException("cannot create " + d);
        }
        return d.getPath();
    }
}
