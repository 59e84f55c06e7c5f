/*
 * Updates an existing profile file in place. getAllParameters fills a map from four installer
 * variables. writeProfile rewrites each line whose key matches a map key, case-insensitively, as
 * key, tab and new value, and leaves other lines unchanged. On any exception, doInstall sets
 * $READ_VMCLIPROFILE$ to failure and logs the error.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.LineParser;
import com.ibm.storage.ia.helper.VmcliProfile;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;

public class WriteVmcliProfile extends VmcliProfile
{
    /**
     * Shared across calls; each getAllParameters call overwrites the same four keys instead of
     * adding new ones.
     */
    private HashMap allParameters = new HashMap();
    
    protected void doInstall(InstallerProxy ip)
      throws InstallException
    {
        String profile = getVariable("$WRITE_PROFILE_PATH$");
        try
        {
            writeProfile(profile, getAllParameters());
            
        }
        catch (Exception e)
        {
            setVariable("$READ_VMCLIPROFILE$", "failure");
            getLogger().add("VmcliProfile could not be read");
            getLogger().add(e);
        }
    }

    public void writeProfile(String profile, HashMap allParameters) throws Exception
    {
        File          p     = new File(profile);
        String        newText   = "";
        List          lines;
        LineParser    lp;
        Map.Entry     me;

        // A missing profile is logged and raised as an exception, which doInstall turns into the
        // failure flag.
        if (!p.exists())
        {
            getLogger().add(p.getAbsolutePath() + " does not exist");
            throw new Exception(p.getAbsolutePath() + " does not exist.");
        }

        try
        {
            lines = FileUtils.readLines(p);
        }
        catch (IOException e)
        {
            getLogger().add(e);
            throw new Exception(e);
        }
        for (Iterator i = lines.iterator(); i.hasNext();)
        {
            String line = (String) i.next();
            lp = new LineParser(line);
            Set set = allParameters.entrySet();
            Iterator it = set.iterator();

            while (it.hasNext())
            {
                me = (Map.Entry) it.next();
                // Example: a file line with key vmcli_db_port matches VMCLI_DB_PORT. It is
                // rewritten with the file's own key spelling, a tab and the installer value.
                if (lp.getKey().equalsIgnoreCase((String)me.getKey()))
                {
                    lp.setValue(me.getValue());
                    line = lp.getKey() + "\t" + lp.getValue();
                }
            }
            newText += (line + "\n");

            // The file is rewritten after every line with all text gathered so far, so it holds
            // the complete updated content once the last line is processed.
            FileWriter writer = new FileWriter(profile);
            writer.write(newText);
            writer.close();
        }
    }

    public HashMap<String, String> getAllParameters()
    {
        allParameters.put("VMCLI_DB_PORT",getVariable("$VMCLI_DB_PORT$"));
        allParameters.put("DERBY_HOME",getVariable("$DERBY_HOME$")) ;
        // Profile keys and variable names differ here: VCENTER_SERVER comes from
        // $VCENTER_HOSTNAME$ and VCENTER_SERVER_USER from $VCENTER_USERNAME$.
        allParameters.put("VCENTER_SERVER",getVariable("$VCENTER_HOSTNAME$")) ;
        allParameters.put("VCENTER_SERVER_USER",getVariable("$VCENTER_USERNAME$"));
         
        return allParameters;
    }
  
    
}
