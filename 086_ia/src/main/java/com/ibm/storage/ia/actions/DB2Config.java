/*
 * Sets up a Windows DB2 database to archive its logs through a vendor library on install, and
 * removes those settings on uninstall. initializeVariables must run first in both paths: it reads
 * the database and instance names, looks up the DB2 path and instance profile directory in the
 * Windows registry, decides whether the instance has several nodes, and builds the db2cmd.exe
 * prefix for all later commands. Every DB2 command goes through issueDb2Cmd, which runs it via
 * ProcessReader, collects the output and aborts on output starting with SQL1013N. lookFor then
 * extracts values from that output with regular expressions. Settings change only when db2level
 * reports a level of at least SQL08020.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.ibm.storage.ia.helper.ProcessReader;
import com.ibm.storage.ia.helper.ProcessReaderCallback;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.IAProxy;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DB2Config extends LogCustomCodeAction
{

    /**
     * Ends with a space; issueDb2Cmd appends each command in double quotes after it.
     */
    private String db2cmd;

    private String db2Path;

    private String db2InstProf;

    private String dbName;

    private String dbInstance;

    /**
     * Set by isEEE; when true, updateDb2Cfg wraps every update in db2_all.
     */
    boolean eee = false;

    private void
            initializeVariables(IAProxy proxy)
                                              throws FatalInstallException
    {
        dbName = getVariable("$DB2CONF_DBNAME$");
        dbInstance = getVariable("$DB2CONF_DBINSTANCE$");
        // Quotes are stripped because the instance name goes into a registry path and a file path.
        dbInstance = dbInstance.replace("\"", "");

        SimpleRegistryManager srm = (SimpleRegistryManager) proxy.getService(SimpleRegistryManager.class);
        // Without the registry manager no DB2 path can be found, so the install stops here.
        if (srm == null)
        {
            throw new FatalInstallException("Could not retrieve SimpleRegistryManager!");
        }
        // queryRegistry never returns null; a missing key yields "null", which then ends up inside
        // the built paths instead of failing here.
        db2Path = queryRegistry(srm, "HKEY_LOCAL_MACHINE\\SOFTWARE\\IBM\\DB2", "DB2 Path Name");
        db2InstProf = queryRegistry(srm, "HKEY_LOCAL_MACHINE\\SOFTWARE\\IBM\\DB2\\PROFILES\\" + dbInstance.toUpperCase(), "DB2INSTPROF");

        eee = isEEE(db2InstProf, dbInstance);

        // The executable path is quoted so spaces in it survive; "BIN" is appended directly, so
        // db2Path is expected to end with a separator.
        db2cmd = "\"" + db2Path + "BIN" + OSHelper.fileSeparator + "db2cmd.exe\" -i -c -w ";
    }

    @Override
    protected void
            doInstall(InstallerProxy ip)
                                        throws InstallException
    {
        initializeVariables(ip);
        String logNr = getVariable("$DB2CONF_LOGNR$");
        String tdpLib = getVariable("$DB2CONF_TDPLIB$");
        String tdpVendorEnv = getVariable("$DB2CONF_TDPVENDORENV$");

        // is db2 available and supporting logarchopt?
        // make sure we are connected - i.e. avoid ENV problems
        String db2level = issueDb2Cmd("db2level");
        // The capture group takes the quoted SQL token from db2level output; compareTo is
        // lexicographic, so for example "SQL09070" compares greater than "SQL08020", and no match
        // leaves level null so nothing is configured.
        String level = lookFor("\\\"(SQL\\d+)\\\"", db2level);
        if (level != null && level.compareTo("SQL08020") >= 0)
        {
            // "12" sets methods and options 1 and 2 to the same library and environment, "0" sets
            // nothing, and any other value is used directly as the index, so "1" sets LOGARCHMETH1
            // and LOGARCHOPT1.
            if (logNr.equalsIgnoreCase("12"))
            {
                // we will mirror log 1 to log 2
                updateDb2Cfg("LOGARCHMETH1", "VENDOR:" + tdpLib);
                updateDb2Cfg("LOGARCHOPT1", tdpVendorEnv);
                updateDb2Cfg("LOGARCHMETH2", "VENDOR:" + tdpLib);
                updateDb2Cfg("LOGARCHOPT2", tdpVendorEnv);
            }
            else if (logNr.equalsIgnoreCase("0"))
            {
                // we won't set any LOGARCH at all
            }
            else
            {
                // we use either log1 or 2
                updateDb2Cfg("LOGARCHMETH" + logNr, "VENDOR:" + tdpLib);
                updateDb2Cfg("LOGARCHOPT" + logNr, tdpVendorEnv);
            }

            // Finally handle VENDOROPT
            String db2set = issueDb2Cmd("db2set -all");
            String db2VendorIni = lookFor("DB2_VENDOR_INI=(.*)", db2set);
            // lookFor returns null when no DB2_VENDOR_INI line exists; an empty or literal "null"
            // capture also counts as unset.
            if (db2VendorIni == null || db2VendorIni.equalsIgnoreCase("null") || db2VendorIni.length() == 0)
            {
                // ok, VENDOROPT is not set
                updateDb2Cfg("VENDOROPT", tdpVendorEnv);
            }
        }
    }

    @Override
    protected void
            doUninstall(UninstallerProxy up)
                                            throws InstallException
    {
        // An UninstallerProxy works here because initializeVariables only needs an IAProxy.
        initializeVariables(up);
        String tdpLibMask = getVariable("$DB2CONF_TDPLIBMASK$");
        String tdpVendorMask = getVariable("$DB2CONF_TDPVENDORMASK$");

        // is db2 available and supporting logarchopt?
        // make sure we are connected - i.e. avoid ENV problems
        String db2level = issueDb2Cmd("db2level");
        String level = lookFor("\\\"(SQL\\d+)\\\"", db2level);
        if (level != null && level.compareTo("SQL08020") >= 0)
        {
            // The configuration is read once, and all three settings below are checked against the
            // same output.
            String dbCfgCmd = "db2 get db cfg for " + dbName;
            // first log
            String dbcfg = issueDb2Cmd(dbCfgCmd);
            // The mask is part of the regular expression, so its metacharacters are interpreted;
            // with no capture group lookFor returns the whole match, and any match resets that
            // method to OFF and its option to NULL.
            String meth1 = lookFor("LOGARCHMETH1.*" + tdpLibMask, dbcfg);
            if (meth1 != null && meth1.length() > 0)
            {
                updateDb2Cfg("LOGARCHMETH1", "OFF");
                updateDb2Cfg("LOGARCHOPT1", "NULL");
            }
            // 2nd log
            String meth2 = lookFor("LOGARCHMETH2.*" + tdpLibMask, dbcfg);
            if (meth2 != null && meth2.length() > 0)
            {
                updateDb2Cfg("LOGARCHMETH2", "OFF");
                updateDb2Cfg("LOGARCHOPT2", "NULL");
            }
            // finally vendoropt
            String vendoropt = lookFor("VENDOROPT.*" + tdpVendorMask, dbcfg);
            if (vendoropt != null && vendoropt.length() > 0)
            {
                updateDb2Cfg("VENDOROPT", "NULL");
            }
        }
    }

    private String
            queryRegistry(SimpleRegistryManager srm,
                          String path,
                          String key)
    {
        getLogger().add("Querying registry for key '" + key + "' at path '" + path + "'", Logger.MsgType.DBG);
        String ret = (String) srm.getRegistryKeyValue(path, key);
        if (ret == null)
        {
            // Missing keys become the text "null" so callers can concatenate without null checks.
            ret = "null";
        }
        getLogger().add("Value: " + ret, Logger.MsgType.DBG);
        return ret;
    }

    private boolean
            isEEE(String db2InstProf,
                  String dbInstance)
    {
        // counts the lines of the instance's db2nodes.cfg; more than one
        // line means more than one node
        int lines = 0;
        // The file is read as <DB2INSTPROF>\<INSTANCE>\db2nodes.cfg with the instance in upper
        // case; one line means one node.
        File db2nodescfg = new File(db2InstProf + OSHelper.fileSeparator + dbInstance.toUpperCase() + OSHelper.fileSeparator + "db2nodes.cfg");
        try
        {
            FileInputStream fis = new FileInputStream(db2nodescfg);
            DataInputStream dis = new DataInputStream(fis);
            BufferedReader br = new BufferedReader(new InputStreamReader(dis));
            String line;
            while ((line = br.readLine()) != null)
            {
                ++lines;
                getLogger().add("line " + lines + ": " + line, Logger.MsgType.DBG);
            }
            fis.close();
            dis.close();
            br.close();
        }
        catch (FileNotFoundException e)
        {
            getLogger().add(e);
        }
        catch (IOException e)
        {
            getLogger().add(e);
        }
        getLogger().add("db2nodes.cfg # of lines: " + lines, Logger.MsgType.DBG);
        if (lines > 1)
        {
            // EEE system
            return true;
        }
        return false;
    }

    private String
            lookFor(String pattern,
                    String haystack)
    {
        getLogger().add("looking for '" + pattern + "' in :'" + haystack + "'", Logger.MsgType.DBG);
        String ret = findPatternInList(haystack, pattern);
        getLogger().add("found :'" + ret + "'", Logger.MsgType.DBG);
        return ret;
    }

    private String
            issueDb2Cmd(String cmd)
                                   throws InstallException
    {
        // For example, db2level becomes the db2cmd prefix followed by "db2level" in quotes.
        String lcmd = db2cmd + "\"" + cmd + "\"";
        getLogger().add("issuing cmd:'" + lcmd + "'", Logger.MsgType.DBG);
        String ret = exec(lcmd);
        getLogger().add("cmd returned:'" + ret + "'", Logger.MsgType.DBG);
        // exec returns an empty string rather than null when there is no output, so startsWith is
        // always safe here.
        if (ret.startsWith("SQL1013N"))
        {
            throw new FatalInstallException(ret);
        }
        return ret;
    }

    private String
            updateDb2Cfg(String key,
                         String value)
                                      throws InstallException
    {
        // updates the local node:
        String cmd = "db2 update db cfg for " + dbName + " using " + key + " '" + value + "'";
        // if we're on an EEE system update all the nodes
        if (eee)
        {
            // On several nodes the whole update is passed to db2_all in double quotes, so it is
            // run for every node.
            cmd = "db2_all \"" + cmd + "\"";
        }
        return issueDb2Cmd(cmd);
    }

    private String
            findPatternInList(String ll,
                              String pattern)
    {
        // The output is split on any line ending; the first line with a match wins, and the
        // pattern is compiled again for each line.
        String[] sa = ll.split("\r\n|\r|\n");
        for (int i = 0; i < sa.length; ++i)
        {
            String line = sa[i];
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(line);
            if (m.find())
            {
                // return the first backreference if any (matched content
                // inside braces)
                if (m.groupCount() > 0)
                {
                    return m.group(1);
                }
                // return matched pattern
                return m.group();
            }
        }
        return null;
    }

    private String
            exec(String command)
    {
        // Final so the anonymous callback can append to it; each line is stored with the platform
        // line separator.
        final StringBuilder ret = new StringBuilder();
        ProcessReader.readProcessOutput(command, new ProcessReaderCallback()
        {

            @Override
            public boolean
                    onLineRead(String line)
            {
                ret.append(line + OSHelper.lineSeparator);
                return true;
            }
        }, getLogger());

        return ret.toString();
    }

}
