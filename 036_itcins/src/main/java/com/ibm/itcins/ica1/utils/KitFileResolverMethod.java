/*
 * Makes the argument of a KITFILE call an absolute path. resolve takes the base folder from the
 * wizard value InstallerDirectory, or from Utilities.findInstallerDirectory, and absolute joins
 * the argument to it.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.util.StringResolverMethod;
import com.installshield.wizard.Wizard;

import java.io.File;

/**
 * Resolves $KITFILE(path): a path relative to the installer's kit folder (wizard value InstallerDirectory) made absolute; an absolute path stays.
 */
public class KitFileResolverMethod implements StringResolverMethod {

    private final Wizard wizard;

    public KitFileResolverMethod(Wizard wizard) {
        this.wizard = wizard;
    }

    public String getName() {
        return "KITFILE";
    }

    public String resolve(String argument) {
        return absolute(dir("InstallerDirectory", Utilities.findInstallerDirectory()), argument);
    }

    /**
     * A null or blank wizard value falls back to the given folder.
     */
    private String dir(String value, String fallback) {
        Object v = wizard.getServices().getValue(value);
        return v == null || v.toString().trim().length() == 0 ? fallback : v.toString();
    }


    /**
     * The argument is trimmed first. With no base, or an absolute argument, it comes back only
     * trimmed; base /kit with " x/y " gives /kit/x/y.
     */
    static String absolute(String base, String path) {
        String p = path.trim();
        if (base == null || new File(p).isAbsolute()) {
            return p;
        }
        return new File(base, p).getAbsolutePath();
    }
}
