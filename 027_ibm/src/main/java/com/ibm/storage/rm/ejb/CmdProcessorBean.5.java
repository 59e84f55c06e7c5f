package com.ibm.storage.rm.ejb;
import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.management.ec.proxy.GroupAndPoolProviderProxy;
import com.ibm.storage.management.ec.proxy.ServiceProviderProxy;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.ECLocationUnknownException;
import com.ibm.storage.rm.base.OperationResult;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.RMOperationFatalException;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.policy.Action;
import com.ibm.storage.rm.base.policy.CommandAction;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.policy.Operation;
import com.ibm.storage.rm.base.policy.OperationAction;
import com.ibm.storage.rm.base.policy.Sequence;
import com.ibm.storage.rm.base.policy.Step;
import com.ibm.storage.rm.base.proxy.RepMgrClient;
import com.ibm.storage.rm.util.PropertyReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.NamingException;

import proxy.soap.ibm.mdm.ProxyException;

public class CmdProcessorBean implements javax.ejb.SessionBean {

    private PropertyReader ecpr = null;
    private PropertyReader rmpr = null;
    private SessionLocalHome sessHome;
    private DriverLocalHome driverHome;
    private ElementProviderProxy elementProvider = null;
    private RepMgrClient repMgrClient = null;
    private ServiceProviderProxy serviceProvider = null;
    private GroupAndPoolProviderProxy groupProvider = null;
    private RASTraceLogger tLog;

    /**
     * Runs the steps of the named operation from stepName to the last step, running each step's
     * actions in order. Command actions fan out to every driver of the action's sequence in this
     * session, and operation actions recurse.
     */
    public OperationResult runOperation(SessionLocal sessLocal, CopyRules rules, String opName, String stepName) throws RMOperationFatalException {
        tLog.entry(4096L, "CmdProcessorBean", "runOperation", new StringBuffer().append(rules.getName()).append(" ").append(opName).append(" ").append(stepName).toString());
        Vector allResults = new Vector();
        boolean isError = false;
        Operation op = rules.getOperation(opName);
        int steploc = op.getStepLocation(stepName);
        int numSteps = op.getNumSteps();
        String sessionName = sessLocal.getSessionName();

        // run through all steps starting at the passed-in number
        for (int i = steploc; i < numSteps; i++) {
            Step step = op.getStepByNumber(i);

            //run through all actions for the step
            int numActions = step.actions.size();
            tLog.trace(8192L, this, "runOperation", new StringBuffer().append("Runing Step ").append(step.getName()).append(" number of actions is ").append(step.actions.size()).toString());

            for (int j = 0; j < numActions; j++) {
                Action currAction = step.getActionByNumber(j);
                tLog.trace(8192L, this, "runOperation", new StringBuffer().append("Action class is a ").append(currAction.getClass()).toString());

                if (CommandAction.class.isInstance(currAction)) {
                    //Setup call to driver - find all drivers for this sequence name
                    CommandAction currCmdAction = (CommandAction) currAction;
                    tLog.trace(8192L, this, "runOperation", new StringBuffer().append("Running CmdAction ").append(currCmdAction.getCmdName()).toString());
                    Collection allDrivers = null;
                    try {
                        setDriverHome();
                        allDrivers = driverHome.findBySequence(currCmdAction.getSequenceName(), sessionName);
                    }
                    catch (NamingException ne) {
                        tLog.exception(8L, this, "runOperation: ne error finding drivers", ne);
                    }
                    catch (FinderException fe) {
                        tLog.exception(8L, this, "runOperation: fe error finding drivers", fe);
                    }

                    //keep track of the number of drivers run and the number with errors
                    int numDrivers = allDrivers != null ? allDrivers.size() : -1;
                    int numFailedDrivers = 0;

                    // For each driver in the list, run the cmdAction and
                    // record result
                    if (allDrivers != null) {
                      //Run each driver under it's own Thread
                        Iterator driverIterator = allDrivers.iterator();
                        CmdFlags cmdFlags = currCmdAction.getInputParms();
                        tLog.trace(8192L, this, "runOperation", new StringBuffer().append("CmdAction's input parms: ").append(cmdFlags).toString());
                        // The timestamp is set once, before any thread starts, so every driver in
                        // this action sees the same value.
                        cmdFlags.setTimestamp();

                        //create a thread group to run all of the drivers in
                        ThreadGroup tg = new ThreadGroup("driverThreads");
                        //Create a Vector to hold all of the RunSplitters
                        Vector splitters = new Vector();
                        //create a RunSplitter Object to hold all of the run information
                        //and start it in a new Thread in it's thread group
                        //then at the end of the while loop wait for all of them to
                        //finish
                        while (driverIterator.hasNext()) {
                          DriverLocal drv = (DriverLocal) driverIterator.next();
                          // Every driver gets its own RunSplitter on its own thread, and all of
                          // them share the same CmdFlags instance and CommandAction.
                          RunSplitter rs = new RunSplitter(drv,currCmdAction,cmdFlags);
                          splitters.add(rs);
                          Thread t = new Thread(tg,rs);
                          t.start();
                        }
                        //need to wait for all of the threads to finish before gathering the results.
                        System.out.println(new StringBuffer().append("Active Count = ").append(tg.activeCount()).toString());
                        try{
                          // activeCount is checked again after every wake-up, so results are only
                          // read once no thread in the group is still active.
                          while(tg.activeCount()>0){
                            synchronized(tg){
                            tg.wait();
                          }
                        }
                        }catch(Exception e){e.printStackTrace();}
                        System.out.println("Exit");
                        //Iterate through all the splitters and collect the results
                        Iterator iter = splitters.iterator();
                        // Results are gathered in the order the splitters were created, which is
                        // the driver iteration order, not the order the threads finished.
                        while(iter.hasNext()){
                          RunSplitter split = (RunSplitter)iter.next();
                          if(split!=null){
                          allResults.addAll(split.allResults);
                            if(split.isError)isError=true;
                            // A driver with no pairs is removed from the total instead of being
                            // counted as failed.
                            if(split.noPairs)numDrivers--;
                            else{
                              if(split.isFailed)numFailedDrivers++;
                            }

                          }
                        }
                      }// end if(allDrivers!=null)
                      else{
                      // got back a null for all drivers
                        numDrivers=-1;
                        numFailedDrivers=-1;
                      }
                      //Determine if a fatal error occurred
                    // i.e. all drivers aborted
                    if (numDrivers ==
                        numFailedDrivers) {
                      // When every driver had no pairs, or the finder returned an empty
                      // collection, both counters are 0. That only adds the IWNR1210W warning and
                      // marks the operation as an error, and the remaining actions still run.
                      if(numDrivers!=0){
                        String[] allFailedInserts = {
                            op.getName(), step.getName(),
                            sessionName,
                            currCmdAction.getCmdName()};
                           CmdResult accessResult = new CmdResult(
                               "IWNR1038E", allFailedInserts);
                           allResults.add(accessResult);
                           // Throwing here abandons all remaining actions and steps; allResults,
                           // including the IWNR1038E entry, travels with the exception.
                           throw new RMOperationFatalException("IWNR1038E", allFailedInserts, allResults);
                      }
                      else{
                        CmdResult noDrivers = new CmdResult("IWNR1210W",new String[]{currCmdAction.getCmdName(),currCmdAction.getSequenceName(),sessionName});
                        allResults.add(noDrivers);
                        isError = true;
                      }
                    }
                }
                else if (OperationAction.class.isInstance(currAction)) {
                    OperationAction currOperation = (OperationAction) currAction;
                    tLog.trace(8192L, this, "runOperation", new StringBuffer().append("Run OpAction ").append(currOperation.getOperationName()).toString());
                    try {
                        // A nested operation runs recursively with the same session and rules,
                        // starting at the step the action names; its results and error flag fold
                        // into this operation's.
                        OperationResult callRunOpResults = runOperation(sessLocal, rules, currOperation.getOperationName(), currOperation.getStep());
                        allResults.addAll(callRunOpResults.getAllResults());
                        if (callRunOpResults.isError())
                            isError = true;
                    }
                    catch (RMOperationFatalException rmofe) {
                        boolean isOpError = true;
                    }

                }
            }
        }

        tLog.exit(4096L, "CmdProcessorBean", "runOperation");
        return new OperationResult(allResults, isError);
    }

    /**
     * This method modifies the pool criteria for a given session. The results
     * of this method will be an RMCmdResult, which will describe the success or
     * failure of the operation.
     *
     * @param sessionName The session name
     * @param poolCriteria The new pool criteria for the session
     *
     * @return RMCmdResult object describing success/failure of operation
     */
    public RMCmdResult modifyPoolCriteria(String sessionName, Hashtable poolCriteria) {
        tLog.entry(4096L, "CmdProcessorBean", "modifyPoolCriteria", sessionName);
        //retrieve the specified session's copy rules
        SessionLocal session = null;
        Hashtable currCriteria = null;

        // trim leading and trailing whitespace off of the session name
        if (sessionName != null)
            sessionName = sessionName.trim();

        // The success message is built first; each failure path below only replaces the key and
        // inserts. The name is trimmed first so the insert carries the trimmed value.
        RMCmdResult results = new RMCmdResult("IWNR1116I", new String[] {sessionName});
        //test if the sessionName is valid
        boolean isValid = true;
        if (sessionName == null || sessionName.equals("")) {
            results.setMsgKey("IWNR1164E");
            results.setInserts(new String[0]);
            results.writeToLog();
            return results;
        }
        if (poolCriteria == null) {
            results.setMsgKey("IWNR1165E");
            results.setInserts(new String[] {sessionName});
            results.writeToLog();
            return results;
        }
        else {
            //test if the poolCriteria is valid
            try {
                setSessionHome();
                session = sessHome.findByPrimaryKey(sessionName);
                currCriteria = session.getPoolCriteria();
                isValid = checkPoolCriteriaValidity(sessionName, poolCriteria, session.getCopyRules(), results);
                // A failed validity check only changes the message key. The new entries are still
                // merged and the session is still updated below.
                if (!isValid) {
                    results.setMsgKey("IWNR1119E");
                }
                //add the new poolCriteria to the existing criteria
                if (!poolCriteria.isEmpty()) {
                    // putAll overwrites an existing entry for the same sequence name, and keeps
                    // entries for sequences not named in the new criteria.
                    currCriteria.putAll(poolCriteria);
                    setPoolCriteriaModifiedMessages(sessionName, poolCriteria, results);
                }
                //TODO: does not check if Storage Group still exists
                session.setPoolCriteria(currCriteria);
            }
            catch (NamingException ne) {
                tLog.exception(8L, this, "modifyPoolCriteria: could not find session home", ne);
                results.setMsgKey("IWNR1117E");
            }
            catch (FinderException fe) {
                tLog.exception(8L, this, new StringBuffer().append("modifyPoolCriteria: could not find session ").append(sessionName).toString(), fe);
                results.setMsgKey("IWNR1118E");
            }
        }
        results.writeToLog();
        tLog.exit(4096L, "CmdProcessorBean", "modifyPoolCriteria");
        return results;
    }

    /**
     * This method modifies the approveGenerated flag for a given session. The
     * results of this method will be an RMCmdResult, which will describe the
     * success or failure of the operation.
     *
     * @param sessionName The session name
     * @param approveGenerated The new approveGenerated flag for the session
     *
     * @return RMCmdResult object describing success/failure of operation
     */
    public RMCmdResult modifyApproveGenerated(String sessionName, boolean approveGenerated) {
        tLog.entry(4096L, "CmdProcessorBean", "modifyApproveGenerated", new StringBuffer().append(sessionName).append(" ").append(approveGenerated).toString());
        SessionLocal session = null;

        // trim leading and trailing whitespace off of the session name
        if (sessionName != null)
            sessionName = sessionName.trim();

        // The default insert is the trimmed name and the flag as text, for example "true".
        RMCmdResult results = new RMCmdResult("IWNR1121I", new String[] {sessionName, (new Boolean(approveGenerated)).toString()});
        //test if the sessionName is valid
        //for single run just call the session setter
        if (sessionName == null || sessionName.equals("")) {
            results.setMsgKey("IWNR1166E");
            results.setInserts(new String[0]);
            results.writeToLog();
            return results;
        }
        {
            try {
                setSessionHome();
                session = sessHome.findByPrimaryKey(sessionName);
                session.setApproveGeneratedCopysets(approveGenerated);
            }
            catch (NamingException ne) {
                tLog.exception(8L, this, "modifyApproveGenerated: session home not found", ne);
                results.setMsgKey("IWNR1122E");
                results.setInserts(new String[] {sessionName});
            }
            catch (FinderException fe) {
                tLog.exception(8L, this, new StringBuffer().append("modifyApproveGenerated: could not find session ").append(sessionName).toString(), fe);
                results.setMsgKey("IWNR1123E");
                results.setInserts(new String[] {sessionName});
            }
        }
        results.writeToLog();
        tLog.exit(4096L, "CmdProcessorBean", "modifyApproveGenerated");
        return results;
    }

    /**
     * This method modifies the Description for a given session. The results of
     * this method will be an RMCmdResult, which will describe the success or
     * failure of the operation.
     *
     * @param sessionName The session name
     * @param description The new description for the session
     *
     * @return RMCmdResult object describing success/failure of operation
     */
    public RMCmdResult modifyDescription(String sessionName, String description) {
        tLog.entry(4096L, "CmdProcessorBean", "modifyDescription", new StringBuffer().append(sessionName).append(" ").append(description).toString());
        SessionLocal session = null;

        // trim leading and trailing whitespace off of the session name and description
        if (sessionName != null)
            sessionName = sessionName.trim();
        if (description != null)
            description = description.trim();

        RMCmdResult results = new RMCmdResult("IWNR1124I", new String[] {sessionName, description});
        //test if the sessionName is valid
        //for single run just call the session setter
        if (sessionName == null || sessionName.equals("")) {
            results.setMsgKey("IWNR1167E");
            results.setInserts(new String[0]);
            results.writeToLog();
            return results;
        }
        if (description == null || description.equals("")) {
            results.setMsgKey("IWNR1168E");
            results.setInserts(new String[] {sessionName});
            results.writeToLog();
            return results;
        }
        // description is limited to 250 characters
        if (description.length() > 250) {
            results.setMsgKey("IWNR1197E");
            results.setInserts(new String[] {sessionName, Integer.toString(250)});
            results.writeToLog();
            return results;
        }
        try {
            setSessionHome();
            session = sessHome.findByPrimaryKey(sessionName);
            session.setDescription(description);
        }
        catch (NamingException ne) {
            tLog.exception(8L, this, "modifyDescription: session home not found", ne);
            results.setMsgKey("IWNR1125E");
            results.setInserts(new String[] {sessionName});
        }
        catch (FinderException fe) {
            tLog.exception(8L, this, new StringBuffer().append("modifyDescription: could not find session ").append(sessionName).toString(), fe);
            results.setMsgKey("IWNR1126E");
            results.setInserts(new String[] {sessionName});
        }
        results.writeToLog();
        tLog.exit(4096L, "CmdProcessorBean", "modifyDescription");
        return results;
    }

    /*
     * Return the driver specific name for this type of driver
     */

    private String determineDriverName(String hwType, String baseCopyType, Object src, Object tgt) {
        tLog.entry(4096L, "CmdProcessorBean", "determineDriverName", new StringBuffer().append(hwType).append(" ").append(baseCopyType).toString());
        // The helper class name is built from the hardware type: package prefix + hwType +
        // "Helper".
        String sClassName = new StringBuffer().append("com.ibm.storage.rm.hwdrv.").append(hwType).append("Helper").toString();
        tLog.trace(8192L, this, "determineDriverName", new StringBuffer().append("Helper class is ").append(sClassName).toString());
        Class[] sParmTypes = new Class[0];
        Method method = null;
        try {
            Class sClass = Class.forName(sClassName);
            // computeDriverName must be public and take (Object, Object). It is invoked with a
            // null target, so it must be static.
            method = sClass.getMethod("computeDriverName", Object.class, Object.class);
            Object methodReturn = method.invoke(null, new Object[] {src, tgt});
            tLog.exit(4096L, "CmdProcessorBean", "determineDriverName", methodReturn);
            return (String) methodReturn;
        }
        catch (SecurityException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (IllegalArgumentException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (NoSuchMethodException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (ClassNotFoundException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (IllegalAccessException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (InvocationTargetException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        catch (ClassCastException e) {
            tLog.exception(8L, this, "determineDriverName", e);
        }
        // Every reflection or cast failure is logged and turns into a null return; callers must
        // handle null.
        tLog.exit(4096L, "CmdProcessorBean", "determineDriverName");
        return null;
    }

    // Helper methods

    private SessionLocal retrieveSession(String sessionName) throws RMException, NamingException {
        tLog.entry(4096L, "CmdProcessorBean", "retrieveSession", sessionName);
        SessionLocal sessLocal = null;
        try {
            if (sessionName.length() > 250) {
                throw new RMException();
            }
            setSessionHome();
            sessLocal = sessHome.findByPrimaryKey(sessionName);
            // The in-use flag is set only after the finder succeeds, so a failed lookup leaves no
            // session marked.
            sessLocal.setInUse(true);
        }
        //probably a bad session name
        catch (FinderException fe) {
            throw new RMException();
        }

        tLog.exit(4096L, "CmdProcessorBean", "retrieveSession");
        return sessLocal;
    }

    /**
    * Removes the driver bean
    * 
    * @param driver
    * @param sessionName
    * @throws RMException if the driver could not be removed
    */
   private void cleanupDriver(DriverLocal driver, String sessionName)
            throws RMException {
        try {
            driver.remove();
        } catch (RemoveException e) {
            tLog.exception(8L, this, "remove Driver failed", e);
            // A remove failure becomes a warning-level RMException carrying the session name.
            throw new RMException("IWNR1138W", new String[] { sessionName });
        }

    }

    /**
     * Appends every result in order and reports whether any has a result type above 0. A null
     * array adds nothing and returns false.
     */
    private boolean mergeResults(CmdResult[] results, Vector allResults) {
        CmdResult currResult = null;
        boolean isError = false;

        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                currResult = results[i];
                allResults.add(currResult);
                if (currResult.getResultType() > 0)
                    isError = true;
            }
        }
        return isError;
    }

    /**
     * adds CmdResults from each copyset in the driver to the Vector of
     * CmdResults
     *
     * @param sessionName
     * @param cmdActionName
     * @param driver
     * @param allResults
     */
    private void buildResultsForCopysetsInDriver(String sessionName, String cmdActionName, DriverLocal driver, Vector allResults) {
        Collection allpairs = driver.getPair();
        Iterator pairs = allpairs.iterator();
        while (pairs.hasNext()) {
            PairLocal currPair = (PairLocal) pairs.next();
            CopysetLocal currCopyset = currPair.getCopyset();
            String copysetName = currCopyset.getCopysetID();
            String[] inserts = {cmdActionName, copysetName, sessionName};
            CmdResult newResult = new CmdResult("IWNR1033E", inserts);

            allResults.add(newResult);
        }
    }

    /**
     * This method verifies that every sequence in the copy rules has an
     * entry in the pool criteria.
     *
     * @param poolCriteria The new pool criteria for the session
     *
     * @return boolean representing success/failure of operation
     */

    private boolean verifyPoolCriteria(String sessionName, Hashtable poolCriteria, CopyRules rules, RMCmdResult results) {

        boolean isValid = true;
        isValid = checkPoolCriteriaValidity(sessionName, poolCriteria, rules, results);
        Collection sequenceCollection = rules.getSequences().values();

        Iterator sequences = sequenceCollection.iterator();
        while (sequences.hasNext()) {
            Sequence currSeq = (Sequence) sequences.next();
            String currSeqName = currSeq.getName();
            // A null criteria table flags every sequence in the rules. Hashtable holds no null
            // values, so a null from get means the key is absent.
            if (poolCriteria == null || poolCriteria.get(currSeqName) == null) {
                isValid = false;
                results.appendMsg("IWNR1190W", new String[] {currSeqName, sessionName});
            }
        }
        return isValid;
    }

    /**
     * Builds the client once and caches it on this bean instance. Its connection settings come
     * from the rmpr properties, not from the EC file the other proxies use.
     */
    private RepMgrClient getRepMgrClient() throws ECLocationUnknownException, ProxyException {
        if (repMgrClient == null) {
            setRMPR();
            if (rmpr == null)
                throw new ECLocationUnknownException("EC properties file not found");
            // The port value must parse as an integer; otherwise the Integer constructor throws
            // NumberFormatException. The password is decrypted before it reaches the client.
            repMgrClient = new RepMgrClient(rmpr.getPropertyValue("hostname"), new Integer(rmpr.getPropertyValue("portnumber")), rmpr.getPropertyValue("username"), decryptString(rmpr.getPropertyValue("password")));
            if (repMgrClient == null)
                throw new ProxyException("RepMgrClient null");
        }
        return repMgrClient;
    }

    /**
     * The three EC proxies below are created lazily and cached per bean instance. They read the
     * same ecpr host, port, user and decrypted password.
     */
    private ServiceProviderProxy getServiceProvider() throws ECLocationUnknownException, ProxyException {
        if (serviceProvider == null) {
            setECPR();
            if (ecpr == null)
                throw new ECLocationUnknownException("EC properties file not found");
            serviceProvider = new ServiceProviderProxy(ecpr.getPropertyValue("hostname"), new Integer(ecpr.getPropertyValue("portnumber")), ecpr.getPropertyValue("username"), decryptString(ecpr.getPropertyValue("password")));
            if (serviceProvider == null)
                throw new ProxyException("Service Provider null");
        }
        return serviceProvider;
    }

    private GroupAndPoolProviderProxy getGroupPoolProvider() throws ECLocationUnknownException, ProxyException {
        if (groupProvider == null) {
            setECPR();
            if (ecpr == null)
                throw new ECLocationUnknownException("EC properties file not found");
            groupProvider = new GroupAndPoolProviderProxy(ecpr.getPropertyValue("hostname"), new Integer(ecpr.getPropertyValue("portnumber")), ecpr.getPropertyValue("username"), decryptString(ecpr
                    .getPropertyValue("password")));
            if (groupProvider == null)
                throw new ProxyException("GroupAndPool Provider null");
        }
        return groupProvider;
    }

    private ElementProviderProxy getElementProvider() throws ECLocationUnknownException, ProxyException {
        if (elementProvider == null) {
            setECPR();
            if (ecpr == null)
                throw new ECLocationUnknownException("EC properties file not found");
            elementProvider = new ElementProviderProxy(ecpr.getPropertyValue("hostname"), new Integer(ecpr.getPropertyValue("portnumber")), ecpr.getPropertyValue("username"), decryptString(ecpr
                    .getPropertyValue("password")));
            if (elementProvider == null)
                throw new ProxyException("Element Provider null");
        }
        return elementProvider;
    }
}
