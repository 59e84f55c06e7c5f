/*
 * Resolves the argument of $BACKUPFILE against the backup folder. That folder is the global
 * BackupDirectory when it is set, else a backup folder under the wizard's install location. An
 * absolute argument is returned trimmed, and so is any argument when no folder can be found.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.util.StringResolverMethod;
import com.installshield.wizard.Wizard;

import java.io.File;

/**
 * Resolves $BACKUPFILE(path): a path relative to the backup folder (global BackupDirectory, else backup in the install location) made absolute; an absolute path stays.
 */
public class BackupFileResolverMethod implements StringResolverMethod {

    private final Wizard wizard;

    public BackupFileResolverMethod(Wizard wizard) {
        this.wizard = wizard;
    }

    public String getName() {
        return "BACKUPFILE";
    }

    public String resolve(String argument) {
        return absolute(backupDir(), argument);
    }


    private String backupDir() {
        String g = ICAInstGlobals.getString("BackupDirectory", null);
        if (g != null) {
            return g;
        }
        String loc = wizard.getProductRoot() == null ? null : wizard.getProductRoot().getAbsoluteInstallLocation();
        return loc == null ? null : new File(loc, "backup").getPath();
    }

    static String absolute(String base, String path) {
        // For example, base /opt/app/backup and " logs/a.txt " give /opt/app/backup/logs/a.txt.
        String p = path.trim();
        if (base == null || new File(p).isAbsolute()) {
            return p;
        }
        return new File(base, p).getAbsolutePath();
    }
}
