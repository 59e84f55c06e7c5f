/*
 * Sets or clears protection on a list of volumes through the element catalog manager, passing
 * volumeList and protectFlags as they are and registering itself as the status listener. Each
 * progress event replaces the task output with a progress element. When the result type is zero or
 * more, cached query data for each volume and its subsystem is expired. The output then becomes a
 * completed progress element followed by a summary that counts info, warning and error sub-results
 * and includes the messages for errors and warnings. An empty volume list produces a warning
 * result instead, and no server call is made.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.communication.CommandStatusEvent;
import com.ibm.csm.common.communication.CommandStatusListener;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.ECResult;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.gui.util.XMLUtils;
import com.ibm.storage.csm.system.CacheManager;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ProtectVolumesCommand extends Command implements CommandStatusListener
{
    /**
     * Formats progress; for example, 3 of 12 work units gives done="3" total="12".
     */
    private MessageFormat format = new MessageFormat("<progress done=\"{0}\" total=\"{1}\"></progress>");
    private String[] volumeList = null;
    private boolean[] protectFlags = null;
    
    // System specific newline character
    private static final String NEW_LINE = System.getProperty("line.separator");
    
    public ProtectVolumesCommand(String[] l, boolean[] p)
    {
        volumeList = l;
        protectFlags = p;
    }

    public void doWork()
    {
        CSMClient client = getClient();
        
        // An empty list gets a result with message key IWNG3502W and the method returns before any
        // server call.
        if(volumeList.length == 0)
        {
            CmdResult cr = new CmdResult();
            cr.setMsgKey("IWNG3502W");
            addResult(cr);
            return;
        }
        
        try
        {
            ElementCatalogResult result = client.getECMgr().setElementProtection(volumeList, protectFlags, this);
            
            // For a result type of zero or more, the cache is expired and a summary replaces the
            // progress, shown as complete (12 volumes give done="12" total="12"). For any other
            // type only the result is added.
            if(result.getResultType() >= 0)
            {
                // Cached entries are removed before the summary is built, so queries made
                // afterwards do not read the protection state from before the change.
                expireCachedData();
                
                addResult(result);
            
                StringBuffer xml = new StringBuffer();
                xml.append(format.format(new String[] {volumeList.length+"", volumeList.length+""}));
                
                ArrayList<ECResult> infoResults = new ArrayList<ECResult>();
                ArrayList<ECResult> warnResults = new ArrayList<ECResult>();
                ArrayList<ECResult> errorResults = new ArrayList<ECResult>();
                
                // The sub-results may be null, and the loop guard below handles that case by not
                // looping.
                ECResult[] subResults = result.getECresults();
                logger.debug("doWork#"+taskId, "subResults = "+subResults);
                
                for(int i = 0; subResults != null && i < subResults.length; i++)
                {
                    // 0 = info, 1 = warning, 2 = error
                    switch(subResults[i].getResultType())
                    {
                        // Sub-result types outside 0 to 2 fall through the switch and are not
                        // counted anywhere.
                        case 2:
                            errorResults.add(subResults[i]);
                            break;
                        case 1:
                            warnResults.add(subResults[i]);
                            break;
                        case 0:
                            infoResults.add(subResults[i]);
                            break;
                    }               
                }
                
                xml.append(NEW_LINE);
                // The attributes are given as name/value pairs, for example info="5" warn="1"
                // error="0".
                xml.append(XMLUtils.createOpenTag("summary", new String[] { "info", infoResults.size()+"",
                                                                            "warn", warnResults.size()+"",
                                                                            "error", errorResults.size()+"" })).append(NEW_LINE);
                
                // Error messages are written before warning messages; info sub-results are counted
                // but their messages are not written.
                for(CmdResult r : errorResults)
                {
                    xml.append(MessageProvider.getMessageAsXML(r, getUser().getLocale())).append(NEW_LINE);
                }
                
                for(CmdResult r : warnResults)
                {
                    xml.append(MessageProvider.getMessageAsXML(r, getUser().getLocale())).append(NEW_LINE);
                }
             
                xml.append(XMLUtils.createCloseTag("summary"));
                
                // This replaces the last progress text written by commandStatusEvent.
                setOutput(xml.toString());
            }
            else
            {
                addResult(result);
            }
        }
        catch(CSMException ce)
        {
            logger.error("doWork", "An error occurred while matching",ce);
            addException(ce);
        }

    }
    
    /**
     * Called during setElementProtection; each event overwrites the output, so only the latest
     * progress is kept.
     */
    public void commandStatusEvent(CommandStatusEvent event)
    {
        setOutput(format.format(new String[] {event.getCompletedWorkUnits()+"", event.getTotalWorkUnits()+""}));
        logger.debug("commandStatusEvent", getOutput());
    }
    
    /**
     * For each volume, removes the subsystem's QUERYELEM:PARENT entry and the entry keyed by the
     * volume id wrapped as ".*(id).*"; volumes in the same subsystem repeat the first removal.
     */
    @SuppressWarnings("deprecation")
    private void expireCachedData()
    {
        for(int i = 0; i < volumeList.length; i++)
        {
            String subsystemID = ElementIdUtils.getSubsystemIdFromVolumeId(volumeList[i]);
            CacheManager.remove("QUERYELEM:PARENT:"+subsystemID);
            CacheManager.remove(".*("+volumeList[i]+").*");
        }
    }

}
