/*
 * The wizard's string resolution uses this under the name DSTFILE. resolve takes the product
 * root's absolute install location as the base and passes it, with the argument, to absolute.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.util.StringResolverMethod;
import com.installshield.wizard.Wizard;

import java.io.File;

/**
 * Resolves $DSTFILE(path): a path relative to the product's install location made absolute; an absolute path stays.
 */
public class DstFileResolverMethod implements StringResolverMethod {

    private final Wizard wizard;

    public DstFileResolverMethod(Wizard wizard) {
        this.wizard = wizard;
    }

    public String getName() {
        return "DSTFILE";
    }

    public String resolve(String argument) {
        // Without a product root the base is null, so the path comes back trimmed but otherwise
        // unchanged.
        return absolute(wizard.getProductRoot() == null ? null : wizard.getProductRoot().getAbsoluteInstallLocation(), argument);
    }



    /**
     * Trims before testing. For example, base /opt/app and path " conf/a.ini " give
     * /opt/app/conf/a.ini.
     */
    static String absolute(String base, String path) {
        String p = path.trim();
        if (base == null || new File(p).isAbsolute()) {
            return p;
        }
        return new File(base, p).getAbsolutePath();
    }
}
