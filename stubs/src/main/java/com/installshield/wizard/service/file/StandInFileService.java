/*
 * Performs each file operation on the local disk through java.io.File and java.nio.file,
 * rethrowing any IOException as a ServiceException with OPERATION_FAILED, while the owner, group
 * and umask calls only write a shell-style command line to the SystemRecorder.
 */
package com.installshield.wizard.service.file;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.SystemRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the wizard installer runtime: the file service, working on the real file system.
 * Owner and group changes are recorded rather than made (the stand-in does not change ownership).
 */
public class StandInFileService implements FileService {

    private final SystemRecorder recorder;

    public StandInFileService(SystemRecorder recorder) { this.recorder = recorder; }

    public boolean fileExists(String path) { return path != null && new File(path).exists(); }
    public boolean isDirectory(String path) { return path != null && new File(path).isDirectory(); }
    public boolean canRead(String path) { return path != null && new File(path).canRead(); }
    public String getParent(String path) { return new File(path).getParent(); }
    public String createFileName(String dir, String name) { return new File(dir, name).getPath(); }

    public void createDirectory(String path) throws ServiceException {
        File f = new File(path);
        if (!f.isDirectory() && !f.mkdirs()) throw new ServiceException(ServiceException.OPERATION_FAILED, "cannot create directory " + path);
    }

    public String[] createDirectoryReturnNew(String path) throws ServiceException {
        List<String> created = new ArrayList<String>();
        for (File f = new File(path).getAbsoluteFile(); f != null && !f.exists(); f = f.getParentFile()) created.add(0, f.getPath());
        createDirectory(path);
        return created.toArray(new String[0]);
    }

    public int copyFile(String src, String dst, boolean overwrite) throws ServiceException {
        File d = new File(dst);
        if (d.exists() && !overwrite) return 1;
        try {
            if (d.getParentFile() != null) d.getParentFile().mkdirs();
            Files.copy(new File(src).toPath(), d.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, e.toString());
        }
    }

    public void copyDirectory(String src, String dst, boolean overwrite, boolean recursive) throws ServiceException {
        File s = new File(src);
        File[] list = s.listFiles();
        if (list == null) throw new ServiceException(ServiceException.OPERATION_FAILED, "not a directory: " + src);
        createDirectory(dst);
        for (File f : list) {
            String to = new File(dst, f.getName()).getPath();
            if (f.isDirectory()) {
                if (recursive) copyDirectory(f.getPath(), to, overwrite, true);
            } else copyFile(f.getPath(), to, overwrite);
        }
    }

    public int deleteFile(String path) {
        File f = new File(path);
        return !f.exists() || f.delete() ? 0 : 1;
    }

    public int deleteDirectory(String path, boolean onlyIfEmpty, boolean recursive) {
        File f = new File(path);
        if (!f.exists()) return 0;
        String[] children = f.list();
        if (children != null && children.length > 0) {
            if (onlyIfEmpty || !recursive) return 1;
            for (File c : f.listFiles()) {
                if (c.isDirectory()) deleteDirectory(c.getPath(), false, true);
                else c.delete();
            }
        }
        return f.delete() ? 0 : 1;
    }

    public String[] readAsciiFile(String path) throws ServiceException {
        try {
            return Files.readAllLines(new File(path).toPath(), Charset.defaultCharset()).toArray(new String[0]);
        } catch (IOException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, e.toString());
        }
    }

    public void createAsciiFile(String path, String[] lines) throws ServiceException {
        write(path, lines, false);
    }

    public void appendToAsciiFile(String path, String[] lines) throws ServiceException {
        write(path, lines, true);
    }

    private void write(String path, String[] lines, boolean append) throws ServiceException {
        try {
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            Files.write(f.toPath(), Arrays.asList(lines == null ? new String[0] : lines), Charset.defaultCharset(),
                    append ? new StandardOpenOption[] {StandardOpenOption.CREATE, StandardOpenOption.APPEND}
                           : new StandardOpenOption[] {StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE});
        } catch (IOException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, e.toString());
        }
    }

    public FileAttributes getFileAttributes(String path) throws ServiceException {
        File f = new File(path);
        if (!f.exists()) throw new ServiceException(ServiceException.OPERATION_FAILED, "no such file " + path);
        int a = 0;
        if (f.canRead()) a |= FileAttributes.READABLE;
        if (f.canWrite()) a |= FileAttributes.WRITEABLE;
        if (f.canExecute()) a |= FileAttributes.EXECUTABLE;
        if (f.isHidden()) a |= FileAttributes.HIDDEN;
        if (f.isDirectory()) a |= FileAttributes.DIRECTORY;
        return new FileAttributes(a);
    }

    public void setFileAttributes(String path, FileAttributes attributes) throws ServiceException {
        File f = new File(path);
        if (!f.exists()) throw new ServiceException(ServiceException.OPERATION_FAILED, "no such file " + path);
        int a = attributes.getAttributes();
        f.setReadable((a & FileAttributes.READABLE) != 0);
        f.setWritable((a & FileAttributes.WRITEABLE) != 0);
        f.setExecutable((a & FileAttributes.EXECUTABLE) != 0);
    }

    public void setFileExecutable(String path) throws ServiceException {
        if (!new File(path).setExecutable(true, false)) throw new ServiceException(ServiceException.OPERATION_FAILED, "cannot set executable " + path);
    }

    public void setFileOwner(String path, String owner) { recorder.record("chown " + owner + " " + path); }
    public void setFileOwnerGroup(String path, String group) { recorder.record("chgrp " + group + " " + path); }
    public void setSystemUMask(int mask) { recorder.record("umask " + Integer.toOctalString(mask)); }

    public void createSymbolicLink(String target, String link, boolean overwrite) throws ServiceException {
        try {
            File l = new File(link);
            if (Files.exists(l.toPath(), LinkOption.NOFOLLOW_LINKS)) {
                if (!overwrite) return;
                l.delete();
            }
            Files.createSymbolicLink(l.toPath(), new File(target).toPath());
        } catch (IOException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, e.toString());
        }
    }

    public void removeSymbolicLink(String link) { new File(link).delete(); }

    public String[] getPartitionNames() {
        File[] roots = File.listRoots();
        String[] r = new String[roots.length];
        for (int i = 0; i < roots.length; i++) r[i] = roots[i].getPath();
        return r;
    }

    public long getPartitionFreeSpace(String partition) { return new File(partition).getUsableSpace(); }

    public String getPartitionName(String path, String[] partitions) {
        String abs = new File(path).getAbsolutePath(), best = null;
        for (String p : partitions)
            if (abs.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        return best;
    }
}
