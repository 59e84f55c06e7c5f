/*
 * Removes a list of copy sets from a session and reports progress while the removal runs. doWork
 * sets a per-session removal flag in CacheManager and asks the session manager to destroy the copy
 * sets, passing this object as the status listener. Afterwards it evicts the cached copy set
 * entries, and a finally block clears the flag. Each status event replaces the output with a
 * progress element built from the completed and total work units.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.communication.CommandStatusEvent;
import com.ibm.csm.common.communication.CommandStatusListener;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.storage.csm.system.CacheManager;

import java.text.MessageFormat;

public class RemoveCopySetsCommand extends Command implements CommandStatusListener {
    
    /**
     * {0} takes the completed units and {1} the total; 3 of 10 gives <progress done="3"
     * total="10"></progress>.
     */
    private MessageFormat format = new MessageFormat("<progress done=\"{0}\" total=\"{1}\"></progress>");
    private String session = null;
    private String[] copySetIDs = null;
    private boolean force = false;
    
    public RemoveCopySetsCommand(String session, String[] copySetIDs, boolean force) {
        super();
        this.session = session;
        this.copySetIDs = copySetIDs;
        this.force = force;
    }
    
    public void doWork(){
        try {
            logger.debug("doWork", "Session = " + session + ", force = " + force);

            StringBuffer ids = new StringBuffer("copySets { ");
            for(int i = 0; i < this.copySetIDs.length; i++){
                if(i != 0){
                    ids.append(", ");
                }
                ids.append(this.copySetIDs[i]);
            }
            ids.append(" }");
            logger.debug("doWork",ids.toString());
            
            String cacheKey = "MODIFYCS:REMOVE:" + this.session;
            // The flag under MODIFYCS:REMOVE:<session> marks a removal in progress; the loop below
            // checks that it is still present, and the finally block removes it whatever happens.
            CacheManager.store(cacheKey,Boolean.TRUE);
            
            RMCmdResult result = getClient().getSessionMgr().destroyCopyset(session, copySetIDs, force, this);
            addResult(result);
            if(result.getResultType() == 0)
            {
                // On success, entries matching COPYSET:<session>:<id>.* are evicted for each
                // listed id; if the flag has vanished meanwhile, every copy set entry of the
                // session is evicted at once and the loop stops.
                String keystr = "COPYSET:" + this.session + ":";
                for(int i = 0; i < this.copySetIDs.length; i++){
                    if(CacheManager.queryForAll(cacheKey,Boolean.class).size() == 0){
                        logger.debug(new StringBuffer("doWork#").append(taskId).toString(), "cache lock removed - aborting manual remove from cache...");
                        CacheManager.removeAll(new StringBuffer("COPYSET:").append(this.session).append(":.*").toString(),CopySet.class);                      
                        break;
                    }
                    CacheManager.removeAll(new StringBuffer(keystr).append(this.copySetIDs[i]).append(".*").toString(),CopySet.class);                      
                    
                    
                }
            }
            else{
                // On a non-zero result, all of the session's cached copy set entries are evicted,
                // not only the listed ids.
                CacheManager.removeAll(new StringBuffer("COPYSET:").append(this.session).append(":.*").toString(),CopySet.class);                      
            }
        }
        catch (Exception e){
            logger.error("doWork", e.getMessage(), e);
            addException(e);
        }
        finally {
            CacheManager.removeAll("MODIFYCS:REMOVE:" + this.session,Boolean.class);
        }

    }
    
    
    public void commandStatusEvent(CommandStatusEvent event) {
        // Work units are turned into strings first, so MessageFormat inserts them as they are
        // instead of applying locale number formatting such as grouping separators.
        String done = new StringBuffer()
        .append(event.getCompletedWorkUnits())
        .append("").toString();

        String total = new StringBuffer()
        .append(event.getTotalWorkUnits())
        .append("").toString();

        this.setOutput(this.format.format(new String[]{done,total}));
        logger.debug("commandStatusEvent", this.getOutput());
    }

}
