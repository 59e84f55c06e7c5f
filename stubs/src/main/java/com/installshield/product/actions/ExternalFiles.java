package com.installshield.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.product.RequiredBytesTable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the wizard installer runtime: a product action that copies files that ship outside
 * the installer (a kit folder) into the install location. Property "files" lists the source paths
 * (comma separated, $X(...) references resolved); directories are copied with their content.
 */
public class ExternalFiles extends ProductAction {

    private String files = "";

    public String getFiles() { return files; }
    public void setFiles(String s) { files = s == null ? "" : s; }

    protected File[] getSourceFiles() {
        java.util.List<File> l = new java.util.ArrayList<File>();
        for (String s : files.split(",")) {
            if (s.trim().length() > 0) l.add(new File(resolveString(s.trim())));
        }
        return l.toArray(new File[0]);
    }

    public int getFilesCount() { return getSourceFiles().length; }

    public RequiredBytesTable getRequiredBytes() throws ProductException {
        RequiredBytesTable t = new RequiredBytesTable();
        long n = 0;
        for (File f : getSourceFiles()) n += size(f);
        t.addBytes(String.valueOf(getAbsoluteInstallLocation()), n);
        return t;
    }

    private static long size(File f) {
        if (f.isFile()) return f.length();
        long n = 0;
        File[] c = f.listFiles();
        if (c != null) for (File x : c) n += size(x);
        return n;
    }

    public int getEstimatedTimeToInstall() { return getFilesCount(); }

    public void install(ProductActionSupport support) throws ProductException {
        File dest = new File(getAbsoluteInstallLocation());
        for (File f : getSourceFiles()) {
            if (!f.exists()) throw new ProductException(601, "external file not found: " + f);
            try {
                copy(f, new File(dest, f.getName()));
            } catch (IOException e) {
                throw new ProductException(601, e.toString());
            }
        }
    }

    private static void copy(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            dst.mkdirs();
            for (File c : src.listFiles()) copy(c, new File(dst, c.getName()));
        } else {
            dst.getParentFile().mkdirs();
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public void uninstall(ProductActionSupport support) throws ProductException {
        File dest = new File(getAbsoluteInstallLocation());
        for (File f : getSourceFiles()) delete(new File(dest, f.getName()));
    }

    private static void delete(File f) {
        File[] c = f.listFiles();
        if (c != null) for (File x : c) delete(x);
        f.delete();
    }
}
