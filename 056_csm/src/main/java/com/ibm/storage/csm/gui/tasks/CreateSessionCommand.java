/*
 * Creates a copy session on the server. Only if that succeeds does it assign site locations, send
 * type-specific session options and refresh the cached session details. The constructor normalizes
 * the session type through a short-name map, and that normalized type decides which options
 * setSessionOptions builds. Each server result is added to the task so the user sees it.
 * Exceptions are logged and recorded on the task instead of being thrown.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.options.ESSFCOptions;
import com.ibm.csm.common.options.Options;
import com.ibm.csm.common.options.RPOOption;
import com.ibm.csm.common.policy.flags.CmdFlagOption;
import com.ibm.csm.common.policy.flags.CmdFlags;
import com.ibm.csm.common.policy.flags.ESSFCFlashCmdOption;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.util.EncodingUtils;
import com.ibm.storage.csm.system.SessionHandler;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CreateSessionCommand extends Command {

    private String name = "";

    private String type = "";

    private String desc = "";

    private String[] sites;
    
    private Hashtable properties;

    public CreateSessionCommand(String name, String type, String desc,
                    String[] sites, Hashtable props) {
        this.name = name;

        // A type found in SESSION_SHORTNAMES_MAP is replaced by its mapped value, and an unmapped
        // type is kept as given; setSessionOptions compares against whichever form results.
        this.type = (String) SessionHandler.SESSION_SHORTNAMES_MAP.get(type);
        if (this.type == null) {
            this.type = type;
        }

        this.desc = desc;

        this.sites = sites;
        this.properties = props;
    }

    public void doWork() {
        logger.entry("doWork#" + taskId, new Object[] { name, type, desc });

        try {
            logger.info("CreateSessionCmd - doWork#" + taskId, "Converting desc " + desc + " to unicode...");
            // Only the description is converted before sending; the name and type go to the server
            // unchanged.
            String unicode = EncodingUtils.asciiToUnicode(desc);
            logger.info("CreateSessionCmd - doWork#" + taskId, "Converted desc = " + unicode);

            RMCmdResult result = getClient().getSessionMgr().createSession(
                            name, type, unicode);

            logger.info("CreateSessionCmd - doWork#" + taskId, MessageProvider
                            .getMessage(result.getMsgKey(), result
                                            .getInserts()));
            addResult(result);
            // Result type 0 is the success case. Any other type stops once the create result is
            // recorded, so no locations or options are sent.
            if(result.getResultType() == 0) {

                for(int i = 0; i < sites.length; i++) {
                    // Each site entry must be locationID:clusterName with exactly one colon;
                    // entries of any other shape are skipped without a result.
                    String split[] = sites[i].split(":");
                    if(split.length == 2) {
                        String locationID = split[0];
                        String clusterName = split[1];

                        //bulk location added
                        RMCmdResult setLocResult;
                        // A cluster name of Site, a space and digits is a bulk assignment that
                        // sends null clusters. For example 4:Site 2 passes null, while 4:boxA
                        // passes the single cluster boxA. The pattern also matches Site followed
                        // by a space and no digits.
                        if(clusterName.matches("^Site \\d*$")) {
                            setLocResult =
                                getClient().getSessionMgr().setLocationsForSite(
                                    name,
                                    locationID,
                                    null);
                        } else { //regular location::cluster mapping
                            setLocResult =
                                getClient().getSessionMgr().setLocationsForSite(
                                    name,
                                    locationID,
                                    new String[] { clusterName });
                        }
                        addResult(setLocResult);
                    }
                }

                // We want the results of setting the
                // properties to get displayed in the output box
                logger.info("CreateSessionCmd - doWork#" + taskId, "Props = " + this.properties.toString());
                // Runs after all the location results, so its result is added last. A null return
                // means either that no options apply to this type or that the call failed and its
                // exception was already added.
                RMCmdResult propertiesResults = setSessionOptions(this.properties);
                if (propertiesResults != null){
                    addResult(propertiesResults);
                }

                // The session details are refreshed only on the success path.
                csmSystem.sessHandler.updateSessionDetails(name);
            }

        } catch(CSMException csme) {
            logger.error("doWork#" + taskId,
                            "Error occurred while attempting to create Session", csme);
            // Both handlers log the same message and record the exception on the task; nothing is
            // rethrown.
            addException(csme);
        } catch(Exception e) {
            logger.error("doWork#" + taskId,
                            "Error occurred while attempting to create Session", e);
            addException(e);
        }

        logger.exit("doWork#" + taskId);
    }
    
    /**
     * This will take the session and the option to set and wrap it up in an
     * options tag. We use the type string to figure out which type of class to
     * create if necessary. NOTE: the options list is an opaque object that we
     * pass through to the daemon to figure out what to do with.
     * 
     * @param options List of options in hashtable form
     * @return results
     */
    public RMCmdResult setSessionOptions(Hashtable options) {
        logger.entry("CreateSessionCmd - setSessionOptions<" + name + ">");
        RMCmdResult results = null;

        ESSFCOptions flashOptions = null;
        Options[] optionsToSet = null;

        // Entries are copied only to build the debug string, in whatever order the Hashtable
        // iteration gives.
        Object[] entrys = options.entrySet().toArray(new Object[options.size()]);
        StringBuffer optionsDebugString = new StringBuffer("Options = { ");
        for(int i = 0; i < entrys.length; i++) {
            if(i != 0) {
                optionsDebugString.append(", ");
            }
            optionsDebugString.append(entrys[i]);
        }
        optionsDebugString.append(" }");
        logger.debug("CreateSessionCmd - setSessionOptions<" + name + ">",
                        optionsDebugString.toString());

        Vector optionvList = new Vector();
        Enumeration optionsList = options.keys();

        // Set the options here if you are even getting
        // here to set options.
        if(type.equalsIgnoreCase("FC")) {
            ArrayList foo = new ArrayList();
            // Flag values are read as strings keyed by each option's text. Boolean of a string is
            // true only for true in any case, so a missing key or any other text leaves the flag
            // off.
            Boolean incremental =
                            new Boolean((String) options
                                            .get(ESSFCFlashCmdOption.INCREMENTAL
                                                            .getText()));
            if(incremental.booleanValue()) {
                foo.add(ESSFCFlashCmdOption.INCREMENTAL);
            }
            Boolean persistent =
                            new Boolean((String) options
                                            .get(ESSFCFlashCmdOption.PERSISTENT
                                                            .getText()));
            if(persistent.booleanValue()) {
                foo.add(ESSFCFlashCmdOption.PERSISTENT);
            }
            Boolean draw_no =
                            new Boolean((String) options
                                            .get(ESSFCFlashCmdOption.NO_COPY
                                                            .getText()));
            if(draw_no.booleanValue()) {
                foo.add(ESSFCFlashCmdOption.NO_COPY);
            }

            // Flags keep the order incremental, persistent, no copy; with only persistent and no
            // copy set, opts holds those two entries.
            CmdFlagOption[] opts =
                            (CmdFlagOption[]) foo
                                            .toArray(new CmdFlagOption[foo.size()]);

            StringBuffer debocketString = new StringBuffer("Options { ");
            for(int i = 0; i < opts.length; i++) {
                if(i != 0) {
                    debocketString.append(", ");
                }
                debocketString.append(opts[i].getOptionName());
            }
            debocketString.append(" }");
            logger.debug("CreateSession - setSessionOptions<" + name + ">",
                            debocketString.toString());

            // The flags are wrapped in one ESSFCOptions object, which becomes the only option
            // sent.
            CmdFlags flags = new CmdFlags(opts);
            flashOptions = new ESSFCOptions();
            flashOptions.setFlashFlags(flags);
            optionsToSet = new Options[] { flashOptions };
        } else if(type.equalsIgnoreCase("GM")) {
            // Look for the RPO value
            int rpo = -1;
            // A missing or non-numeric RPO leaves rpo at -1. parseInt throws NumberFormatException
            // for null as well, so the error is logged and -1 is still sent.
            try {
                rpo =
                                Integer.parseInt((String) options.get("RPO"));
            } catch(NumberFormatException e) {
                logger.error("CreateSession - setSessionOptions<" + name + ">",
                                "RPO Value " + options.get("RPO")
                                                + " is not an integer", e);
            }
            logger.debug("CreateSession - setSessionOptions<" + name + ">",
                            "Setting RPO Value to " + rpo);

            RPOOption greo = new RPOOption(rpo);
            optionsToSet = new Options[] { greo };
        } else if(type.equalsIgnoreCase("MGM")) {
            
            // Look for the RPO values values
            int RPO_ONE = -1;
            int RPO_TWO = -1;
            
            // Both values are parsed in one try. If the first fails, the second is never parsed
            // and both stay -1; if only the second fails, the first keeps its value, so 30 and x
            // send 30 and -1.
            try {
                RPO_ONE =
                                Integer
                                                .parseInt((String) options
                                                                .get("RPO_h1j3"));
                RPO_TWO =
                    Integer
                                    .parseInt((String) options
                                                    .get("RPO_h2j3"));
            } catch(NumberFormatException e) {
                logger.error("CreateSession - setSessionOptions<" + name + ">",
                                "RPO Values " + options.get("RPO_h1j3") + ", " + options.get("RPO_h2j3")
                                                + " are not both integers", e);
            }
            logger.debug("CreateSession - setSessionOptions<" + name + ">",
                            "Setting H1J3 RPO to " + RPO_ONE);
            logger.debug("CreateSession - setSessionOptions<" + name + ">",
            "Setting H2J3 RPO to " + RPO_TWO);
            
            // Each RPO is tagged with its pair label, H1-J3 or H2-J3, matching the keys read
            // above.
            RPOOption greoConA = new RPOOption(RPO_ONE, "H1-J3");
            RPOOption greoConB = new RPOOption(RPO_TWO, "H2-J3");
            optionsToSet = new Options[] { greoConA, greoConB };

            
        } else {
            // Other session types have no options to set
            logger
                            .exit(
                                            "CreateSession - setSessionOptions<" + name
                                                            + ">",
                                            "No options to set for session type "
                                                            + type, null);
            // Returning here skips the server call, and doWork adds no options result.
            return null;
        }

        // Exceptions are logged and recorded on the task. The null result is then skipped by doWork.
        try {
            // All built options are sent together in one call for this session name.
            results =
                            getClient().getSessionMgr().setOptions(name, optionsToSet);
        } catch(Exception e) {
            logger.error("CreateSession - setSessionOptions<" + name + ">",
                            e.getMessage(), e);
            // The exception is recorded on the task and results stays null for the caller.
            addException(e);
        }

        logger.exit("CreateSession - setSessionOptions<" + name + ">");
        return results;
    }

}
