package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.IOException;

/**
 * Windows service helpers.
 */
public class W32ServiceUtils {

    /**
     * The path in a form without blanks for service command lines: the canonical path, quoted
     * when it has a blank (8.3 short names are a file-system feature this helper does not read).
     */
    public static String getShortPath(String path) throws ServiceException {
        if (path == null) {
            return null;
        }
        try {
            String p = new File(ICAStringUtils.unquote(path)).getCanonicalPath();
            return p.indexOf(' ') >= 0 ? ICAStringUtils.quote(p) : p;
        } catch (IOException e) {
            throw new ServiceException(e);
        }
    }
}
