/*
 * Deletes a session by handing its name to the session manager, records the manager's result with
 * addResult, and records any exception through addException instead of letting it escape doWork.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.storage.csm.system.Session;

public class RemoveSessionCommand extends Command {
    
    private Session session = null;
    
    public RemoveSessionCommand(Session session) {
        super();
        this.session = session;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.storage.csm.gui.tasks.Command#doWork()
     */
    public void doWork() {
        logger.entry(new StringBuffer("doWork#").append(this.taskId).toString());
        try {
            addResult(getClient().getSessionMgr().destroySession(session.getSessionName()));
        }
        catch (Exception e){
            addException(e);
        }
        logger.exit(new StringBuffer("doWork#").append(this.taskId).toString());
    }
    
}
