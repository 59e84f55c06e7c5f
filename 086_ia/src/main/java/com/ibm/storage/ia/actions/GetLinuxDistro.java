/*
 * Sets $LINUX_DIST$ to SLES or RHEL followed by the major version read from the matching /etc
 * release file. doInstall checks which files exist and calls getSlesVersion or getRhelVersion,
 * which both wrap a line-by-line regex scan in openFile and closeReader. When both files exist the
 * result is an empty string, and when neither exists the variable is set to null.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the release files in /etc to detect the Linux distribution and its version.
 */
public class GetLinuxDistro extends LogCustomCodeAction {
    
    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {
        File suseRelease = new File("/etc/SuSE-release");
        File redhatRelease = new File("/etc/redhat-release");
        String dist = null;
        boolean error = false;
        if(suseRelease.exists()) {
            getLogger().add("SLES detected", Logger.MsgType.DBG);
            dist = "SLES" + getSlesVersion(suseRelease);
        }
        if(redhatRelease.exists()) {
            // Finding the RHEL file after the SLES one marks a conflict; dist is still overwritten
            // here but cleared below.
            if( dist != null ) error = true;
            getLogger().add("RHEL detected", Logger.MsgType.DBG);
            dist = "RHEL" + getRhelVersion(redhatRelease);
        }
        
        if( error ) {
            dist = "";
        }
        
        setVariable("$LINUX_DIST$", dist);
    }
    
    /**
     * Scans every line for a VERSION assignment, e.g. "VERSION = 11" gives "11"; a later matching
     * line replaces an earlier one, and no match or a read error returns an empty string.
     */
    String getSlesVersion(File f) {
        BufferedReader br = openFile(f);
        String version = "";
        String patchlevel = "";
        try {
            String line = br.readLine();
            while (line != null) {
                String tl = line.trim();
                getLogger().add("get line: " + tl, Logger.MsgType.DBG);
                
                // checking version
                Pattern versionPattern = Pattern.compile("VERSION\\s*=\\s*(\\w+)$");
                Matcher m1 = versionPattern.matcher(tl);
                if (m1.find()) {
                    // found version
                    version = m1.group(1);
                    getLogger().add("found version: " + version, Logger.MsgType.DBG);
                }
                // The patch level is only logged; the returned value carries the major version
                // alone.
                Pattern patchlevelPattern = Pattern.compile("PATCHLEVEL\\s*=\\s*(\\w+)$");
                Matcher m2 = patchlevelPattern.matcher(tl);
                if (m2.find()) {
                    // found patchlevel
                    patchlevel = m2.group(1);
                    getLogger().add("found patchlevel: " + patchlevel, Logger.MsgType.DBG);
                }
                line = br.readLine();
            }
        } catch (IOException e) {
            getLogger().add(e);
        } finally {
            closeReader(br);
        }
        return version;
    }
    
    /**
     * Takes the first word after the release text, e.g. "Red Hat Enterprise Linux Server release
     * 6.5 (Santiago)" gives "6" since \w stops at the dot; lines naming another edition than
     * Server do not match and leave the result empty.
     */
    String getRhelVersion(File f) {
        BufferedReader br = openFile(f);
        String version = "";
        String patchlevel = "";
        try {
            String line = br.readLine();
            while (line != null) {
                String tl = line.trim();
                getLogger().add("get line: " + tl, Logger.MsgType.DBG);
                
                // checking version
                Pattern versionPattern = Pattern.compile("Red Hat Enterprise Linux Server release (\\w+).*");
                Matcher m1 = versionPattern.matcher(tl);
                if(m1.find()) {
                    // found version
                    version = m1.group(1);
                    getLogger().add("found version: " + version, Logger.MsgType.DBG);
                }
                // Requires a space after the minor part, so the example line above yields a patch
                // level of "5".
                Pattern patchlevelPattern = Pattern.compile("Red Hat Enterprise Linux Server release \\w+\\.(\\w+) .*");
                Matcher m2 = patchlevelPattern.matcher(tl);
                if(m2.find()) {
                    // found patchlevel
                    patchlevel = m2.group(1);
                    getLogger().add("found patchlevel: " + patchlevel, Logger.MsgType.DBG);
                }
                line = br.readLine();
            }
        } catch (IOException e) {
            getLogger().add(e);
        } finally {
            closeReader(br);
        }
        return version;
    }
    
    /**
     * Logs and returns null when the file cannot be opened; otherwise the caller owns the reader
     * and closes it through closeReader.
     */
    BufferedReader openFile(File f) {
        try {
            FileReader fr = new FileReader(f);
            BufferedReader br = new BufferedReader(fr);
            return br;
        } catch (FileNotFoundException e) {
            getLogger().add(e);
            return null;
        }
    }
    
    /**
     * Tolerates null so the finally blocks can call it with whatever openFile returned; close
     * errors are only logged.
     */
    private void closeReader(BufferedReader br) {
        if (br == null) return;
        try {
            br.close();
        } catch (IOException e) {
            getLogger().add(e);
        }
    }
}
