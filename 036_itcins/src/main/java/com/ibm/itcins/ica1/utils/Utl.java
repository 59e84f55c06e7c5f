package com.ibm.itcins.ica1.utils;

import java.io.File;

/**
 * Operating-system helpers; instantiate gives the variant of the running platform (LINUXUtl,
 * UNIXUtl, W32Utl).
 */
public class Utl {

    public static Utl instantiate() {
        return (Utl) BldUtil.instantiate(Utl.class.getName());
    }

    /** The platform variant; the anchor (bean, wizard or services) is not needed by these helpers. */
    public static Utl instantiate(Object anchor) {
        return instantiate();
    }

    /** The real (canonical) name of the file: links followed, "." and ".." removed. */
    public String getRealFileName(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (java.io.IOException e) {
            return new File(path).getAbsolutePath();
        }
    }

    /**
     * Removes the folder with all it holds. Files named in 'keep' (names inside the folder) stay,
     * and so do the folders that hold them; names that could not be removed are added to
     * 'failed' when it is given. Returns 0 when all that should go is gone.
     */
    public int rmdir(String dir, String[] keep, java.util.Vector failed) {
        return remove(new File(dir), new File(dir), keep, failed) ? 0 : 1;
    }

    private boolean remove(File root, File f, String[] keep, java.util.Vector failed) {
        if (keep != null) {
            String rel = root.toURI().relativize(f.toURI()).getPath();
            for (int i = 0; i < keep.length; i++) {
                if (rel.equals(keep[i]) || rel.equals(keep[i] + "/")) {
                    return true;
                }
            }
        }
        boolean ok = true;
        File[] c = f.listFiles();
        if (c != null) {
            for (int i = 0; i < c.length; i++) {
                ok &= remove(root, c[i], keep, failed);
            }
        }
        if (f.exists() && (c == null || f.list().length == 0) && !f.delete()) {
            if (failed != null) {
                failed.add(f.getPath());
            }
            return false;
        }
        return ok;
    }
}
