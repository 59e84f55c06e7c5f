package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.service.ServiceException;

/**
 * Windows service helpers of the installers (see W32ServiceUtils).
 */
public class ICAW32ServiceUtils extends W32ServiceUtils {

    public static String getShortPath(String path) throws ServiceException {
        return W32ServiceUtils.getShortPath(path);
    }
}
