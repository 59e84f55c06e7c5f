/*
 * Applies edited session properties held in a Hashtable of string keys and string values. The
 * description entry is removed from that table and, if it differs from the current one ignoring
 * case, it is converted to Unicode and sent on its own. The entries that remain are turned into
 * typed options chosen by session type and sent in a single setOptions call. FC reads three
 * boolean flags, GM reads one RPO, and MGM reads two RPOs labelled H1-J3 and H2-J3; any other type
 * sends no options. Each result is added, and an exception thrown inside doWork is logged and
 * recorded.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.options.ESSFCOptions;
import com.ibm.csm.common.options.Options;
import com.ibm.csm.common.options.RPOOption;
import com.ibm.csm.common.policy.flags.CmdFlagOption;
import com.ibm.csm.common.policy.flags.CmdFlags;
import com.ibm.csm.common.policy.flags.ESSFCFlashCmdOption;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.storage.csm.gui.util.EncodingUtils;
import com.ibm.storage.csm.system.Session;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ModifySessionPropertiesCommand extends Command
{
    private static final String DESCRIPTION_KEY = "description";
    
    private Session session = null;
    /**
     * The table belongs to the caller and is changed here, because doWork removes the description
     * key from it.
     */
    private Hashtable properties = null;
    
    public ModifySessionPropertiesCommand(Session s, Hashtable p)
    {
        session = s;
        properties = p;
    }

    /**
     * If the description key is missing, d is null and the comparison throws; the catch records
     * that exception, and no options are sent.
     */
    public void doWork()
    {
        logger.entry("doWork");
        
        try
        {
            // Check for description
            String d = (String)properties.remove(DESCRIPTION_KEY);
            
            // Only set if the description is different
            if(!d.equalsIgnoreCase(session.getDescription()))
            {
                // First, must convert to Unicode
                logger.debug("doWork", "Converting description "+d+" to unicode...");
                // Only the description travels in this separate modifyDescription call; no other
                // property is sent with it.
                String unicodeDesc = EncodingUtils.asciiToUnicode(d);
                logger.debug("doWork", "unicode description = "+unicodeDesc);
                logger.debug("doWork", "Updating description for "+session.getSessionName());
                
                RMCmdResult ccr = getClient().getSessionMgr().modifyDescription(session.getSessionName(), unicodeDesc);
                addResult(ccr);
            }
            
            // Set the remaining properties
            RMCmdResult ccr = setSessionOptions(session, properties);
            // ccr is null when the session type has no options or when setOptions threw, so
            // nothing is added in those cases.
            if(ccr != null)
            {
                // Add it to the list
                addResult(ccr);
            }
            
        }
        catch(Exception e)
        {
            logger.error("doWork", e.getMessage(), e);
            addException(e);
        }
        
        logger.exit("doWork");
    }


    /**
     * Returns the setOptions result, or null when the session type is not FC, GM or MGM, or when
     * the client call throws, in which case the error is logged but not rethrown.
     */
    public RMCmdResult setSessionOptions(Session session, Hashtable optionsTable)
    {
        logger.entry("setSessionOptions<"+session.getSessionName()+">");
        RMCmdResult result = null;
        
        Options[] optionsArray = null;
        
        // Print Options Table
        Object[] testArray = optionsTable.entrySet().toArray(new Object[optionsTable.size()]);
        StringBuffer optSb = new StringBuffer();
        optSb.append("Options = { ");
        for(int i = 0; i < testArray.length; i++)
        {
            if(i != 0)
            {
                optSb.append(", ");
            }
            optSb.append(testArray[i]);
        }
        optSb.append(" }");
        logger.debug("setSessionOptions<"+session.getSessionName()+">", optSb.toString());
        
        Vector v = new Vector();
        Enumeration keys = optionsTable.keys();
        
        // Session types are compared ignoring case, so "fc" and "FC" take the same branch.
        if(session.getSessionType().equalsIgnoreCase("FC"))
        {
            ArrayList<CmdFlagOption> optionList = new ArrayList<CmdFlagOption>();
            Boolean value;
            
            // new Boolean(String) is true only for "true" ignoring case; "TRUE" adds INCREMENTAL,
            // while "yes", any other text or a missing key adds nothing.
            value = new Boolean((String)optionsTable.get(ESSFCFlashCmdOption.INCREMENTAL.getText()));
            if(value.booleanValue()) 
            {
                optionList.add(ESSFCFlashCmdOption.INCREMENTAL);
            }
            value = new Boolean((String)optionsTable.get(ESSFCFlashCmdOption.PERSISTENT.getText()));
            if(value.booleanValue()) 
            {
                optionList.add(ESSFCFlashCmdOption.PERSISTENT);
            }
            value = new Boolean((String)optionsTable.get(ESSFCFlashCmdOption.NO_COPY.getText()));
            if(value.booleanValue()) 
            {
                optionList.add(ESSFCFlashCmdOption.NO_COPY);
            }
            
            CmdFlagOption[] cfo = (optionList.toArray(new CmdFlagOption[optionList.size()]));
            
            StringBuffer sb = new StringBuffer();
            sb.append("Options { ");
            for(int i = 0; i < cfo.length; i++)
            {
                if(i != 0)
                {
                    sb.append(", ");
                }
                sb.append(cfo[i].getOptionName());
            }
            sb.append(" }");
            logger.debug("setSessionOptions<"+session.getSessionName()+">", sb.toString());
            
                
            // The selected flags are wrapped in CmdFlags inside one ESSFCOptions object, even when
            // no flag is set.
            CmdFlags cf = new CmdFlags(cfo);
            ESSFCOptions sessOpts = new ESSFCOptions();
            sessOpts.setFlashFlags(cf);
           
            optionsArray = new Options[] { sessOpts };
        }
        else if(session.getSessionType().equalsIgnoreCase("GM"))
        {
            // -1 is sent when RPO is missing or not an integer, because Integer.parseInt throws
            // NumberFormatException for null as well as for bad text; the error is logged and the
            // request still goes ahead.
            int RPO = -1;
            try
            {
                RPO = (Integer.parseInt((String)optionsTable.get("RPO")));
            }
            catch(NumberFormatException nfe)
            {
                logger.error("setSessionOptions<"+session.getSessionName()+">", "RPO Value "+optionsTable.get("RPO")+" is not an integer", nfe);
            }
            logger.debug("setSessionOptions<"+session.getSessionName()+">", "Setting RPO Value to "+RPO);
            RPOOption rpoOpt = new RPOOption(RPO);
            optionsArray = new Options[] { rpoOpt };
        }
        else if(session.getSessionType().equalsIgnoreCase("MGM"))
        {
            int mgm_h1j3 = -1;
            int mgm_h2j3 = -1;
            try
            {
                // If the first value fails to parse, the second is never read and both stay -1;
                // for example, "30" and "x" give 30 and -1.
                mgm_h1j3 = (Integer.parseInt((String)optionsTable.get("RPO_h1j3")));
                mgm_h2j3 = (Integer.parseInt((String)optionsTable.get("RPO_h2j3")));
            }
            catch(NumberFormatException nfe)
            {
                logger.error("ModifySessionProperties - setSessionOptions<"+session.getSessionName()+">", "RPO Values "+optionsTable.get("RPO_h1j3")+", "+optionsTable.get("RPO_h2j3")+" are not both integers", nfe);
            }
            logger.debug("ModifySessionProperties - setSessionOptions<"+session.getSessionName()+">", "Setting H1J3 RPO to "+mgm_h1j3);
            logger.debug("ModifySessionProperties - setSessionOptions<"+session.getSessionName()+">", "Setting H2J3 RPO to "+mgm_h2j3);
            RPOOption rpo1 = new RPOOption(mgm_h1j3,"H1-J3");
            RPOOption rpo2 = new RPOOption(mgm_h2j3,"H2-J3");
            optionsArray = new Options[] { rpo1,rpo2 };
           
            
        }
        else
        {
            // Other session types return before any client call is made.
            logger.exit("setSessionOptions<"+session.getSessionName()+">", "No options to set for session type "+session.getSessionType(), null);
            return null;
        }
        
        try
        {
            result = getClient().getSessionMgr().setOptions(session.getSessionName(), optionsArray);
        }
        catch(Exception e)
        {
            logger.error("setSessionOptions<"+session.getSessionName()+">", e.getMessage(), e);
        }
        
        logger.exit("setSessionOptions<"+session.getSessionName()+">");
        return result;
    }
}
