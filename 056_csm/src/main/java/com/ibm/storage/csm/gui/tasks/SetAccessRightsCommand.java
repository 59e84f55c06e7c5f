/*
 * Grants one access level (Administrator, Operator or Monitor) to each given user or group through
 * the user manager, with Operator scoped to the names of the given sessions. The per-user results
 * are sorted by result type into info, warning and error lists. One summary result with the worst
 * severity seen is then added, and the output becomes an XML summary holding the three counts and
 * the full error and warning messages. A CSMException from the user manager stops the loop and
 * yields the generic error result instead.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.iface.UserMgrInterface;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.security.CSMGroupPrincipal;
import com.ibm.csm.common.security.CSMPrincipal;
import com.ibm.csm.common.security.roles.Administrator;
import com.ibm.csm.common.security.roles.Monitor;
import com.ibm.csm.common.security.roles.SessionOperator;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.util.XMLUtils;
import com.ibm.storage.csm.system.Session;
import com.ibm.storage.csm.system.User;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Command class for adding access rights to a user
 */
public class SetAccessRightsCommand extends Command
{
    /**
     * Users or groups to change; each element's classification picks the principal type used for
     * it.
     */
    private User[] users = null;
    private Session[] sessions = null;
    private String accessLevel = null;
    /**
     * Platform line separator placed between the parts of the XML summary.
     */
    private static final String NEW_LINE = System.getProperty( "line.separator" );
    
    public SetAccessRightsCommand(User[] users, Session[] sessions, String accessLevel)
    {
        this.users = users;
        this.sessions = sessions;
        this.accessLevel = accessLevel;
    }
    

    /**
     * Constructor for a single user.
     */
    public SetAccessRightsCommand( User user, Session[] sessions, String accessLevel )
    {
        // Wrapping the user in a one-element array lets doWork treat both constructors alike.
        this.users = new User[] { user };
        this.sessions = sessions;
        this.accessLevel = accessLevel;
    }

    public void doWork()
    {
        CmdResult result = null;
        CSMClient client = getClient();
        // An empty user array gets a warning-key result with no server call.
        if (users.length == 0)
        {
            result = new CmdResult();
            result.setMsgKey("IWNG3502W");
            addResult(result);
            return;
        }
        try
        {
            logger.entry("SetAccessRightsCommand");
            UserMgrInterface userMgr = client.getUserMgr();
            // Entry i holds the server's result for users[i]; these are only sorted below and are
            // never added to the task results themselves.
            CmdResult[] subResults = new CmdResult[users.length];
            for (int i=0; i<users.length; i++)
            {
                logger.debug("SetAccessRightsCommand", "Setting access rights for user " + users[i].getName());
                // Sized to the session array and rebuilt for every user, but filled only on the
                // Operator path.
                String[] sessionNames = new String[sessions.length];
                // Classification 0 denotes a single user, anything else a group
                if (users[i].getClassification() == 0)
                {
                    CSMPrincipal p = new CSMPrincipal(users[i].getName());
                    // Level names match case-insensitively, so "operator" and "OPERATOR" choose
                    // the same role.
                    if (accessLevel.equalsIgnoreCase("Administrator"))
                    {
                        subResults[i] = userMgr.setRole(p, new Administrator());
                    }
                    else if (accessLevel.equalsIgnoreCase("Operator"))
                    {
                        // Example: sessions named A and B give a SessionOperator over {"A", "B"},
                        // so the role covers exactly the given sessions.
                        for (int j=0; j<sessions.length; j++)
                        {
                            sessionNames[j] = sessions[j].getSessionName();
                            logger.debug("SetAccessRightsCommand", "Adding session " +
                                sessions[j].getSessionName());
                        }
                        subResults[i] = userMgr.setRole(p, new SessionOperator(sessionNames));   
                    }
                    else if (accessLevel.equalsIgnoreCase("Monitor"))
                    {
                        subResults[i] = userMgr.setRole(p, new Monitor());
                    }
                }
                else
                {
                    // Any classification other than 0 is granted as a group principal, with the
                    // same three levels as above.
                    CSMGroupPrincipal p = new CSMGroupPrincipal(users[i].getName());
                    if (accessLevel.equalsIgnoreCase("Administrator"))
                    {
                        subResults[i] = userMgr.setRole(p, new Administrator());
                    }
                    else if (accessLevel.equalsIgnoreCase("Operator"))
                    {
                        for (int j=0; j<sessions.length; j++)
                        {
                            sessionNames[j] = sessions[j].getSessionName();
                            logger.debug("SetAccessRightsCommand", "Adding session " +
                                sessions[j].getSessionName());
                        }
                        subResults[i] = userMgr.setRole(p, new SessionOperator(sessionNames));   
                    }
                    else if (accessLevel.equalsIgnoreCase("Monitor"))
                    {
                        subResults[i] = userMgr.setRole(p, new Monitor());
                    }
                }
            }

            // The code has the following behavior.
            // If all entries successful, then result is INFO.
            // If some entries failed, then result is ERROR.
            // If some entries had warnings and none failed, then the result is WARNING.
            //
            ArrayList infoMessages = new ArrayList();
            ArrayList warnMessages = new ArrayList();
            ArrayList errorMessages = new ArrayList();

            logger.debug("SetAccessRightsCommand --> doWork#" + taskId, "subResults with size" + subResults.length +" = " + subResults);

            // A result type outside 0, 1 and 2 matches no case and is counted in no list.
            for (int i=0; i<subResults.length; i++)
            {               
              // Result types: 0 = INFO, 1 = WARNING, 2 = ERROR
              switch(subResults[i].getResultType()){
	            case 0:
	            	logger.debug("SetAccessRightsCommand --> doWork#" + taskId, "Adding INFO: " + subResults[i]);
	                infoMessages.add(subResults[i]);
	                break;
	            case 1:
	            	logger.debug("SetAccessRightsCommand --> doWork#" + taskId, "Adding WARN: " + subResults[i]);
	                warnMessages.add(subResults[i]);
	                break;
	            case 2:
	            	logger.debug("SetAccessRightsCommand --> doWork#" + taskId, "Adding Error: "+ subResults[i]);
	                errorMessages.add(subResults[i]);
	                break;
	          }
            }
            
            // The worst severity wins: one error among two infos still gives IWNG6004E with type
            // 2, and warnings count only when no entry failed.
            if(errorMessages.size() > 0)
            {
                // Report error message
                result = new CmdResult("IWNG6004E", new String[] {});
                result.setResultType(2);
                addResult(result);
            }
            else if (warnMessages.size() > 0)
            {
                result = new CmdResult( "IWNG6005W", new String[] {});
                result.setResultType(1);
                addResult(result);
            }
            else
            {
                result = new CmdResult( "IWNG6006I", new String[] {});
                result.setResultType(0);
                addResult(result);
            }
        
            
            // Build the XML summary with the error and warning messages.
            //

            StringBuffer buffer = new StringBuffer();
            buffer.append( NEW_LINE );
            // Example: three users ending as two INFO and one WARNING give a summary tag with info
            // 2, warn 1 and error 0, followed by the one warning message.
            buffer.append( XMLUtils.createOpenTag( "summary", new String[] {
                "info", (infoMessages.size()+""),
                "warn", (warnMessages.size()+""),
                "error", (errorMessages.size()+"") }));
            buffer.append( NEW_LINE );
            
            // Error messages are written before warnings; info results are only counted, never
            // listed.
            Iterator it = errorMessages.iterator();
            while( it.hasNext() )
            {
                CmdResult message = (CmdResult)it.next();
                // Messages are rendered in the locale of the client processor set on the task.
                buffer.append( MessageProvider.getMessageAsXML( message, getUser().getLocale() ));
                buffer.append( NEW_LINE );
            }
            it = warnMessages.iterator();
            while( it.hasNext() )
            {
                CmdResult message = (CmdResult)it.next();
                buffer.append( MessageProvider.getMessageAsXML( message, getUser().getLocale() ));
                buffer.append( NEW_LINE );
            }
            
            buffer.append( XMLUtils.createCloseTag( "summary" ));
            // The XML block becomes the task output, alongside the one summary result added above.
            setOutput( buffer.toString() );
         
            logger.exit("SetAccessRightsCommand");
        }
        catch (CSMException e)
        {
            logger.error("SetAccessRightsCommand --> doWork", "An error occurred while adding access rights", e);
            // addException logs the failure and adds the generic error result; users after the
            // failing one are not processed, and no summary or output is produced.
            addException(e);
        }
    }
}
