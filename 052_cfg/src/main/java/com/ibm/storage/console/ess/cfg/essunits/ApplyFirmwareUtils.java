package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;

import java.util.Dictionary;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the multipart/form-data post of the firmware upload page.
 */
public class ApplyFirmwareUtils {

    /**
     * Parses the posted form like ImportEssUnitsUtils.doUpload, except that the saved file keeps
     * the two-byte line end that precedes the closing boundary; ApplyFirmwareUpload cuts those
     * two bytes off the file.
     *
     * @param request the multipart post
     * @return the fields of the post
     * @throws ConsoleException if the request is not a multipart post or cannot be read
     */
    public static Dictionary doUpload(HttpServletRequest request) throws ConsoleException {
        return ImportEssUnitsUtils.parse(request, true);
    }
}
