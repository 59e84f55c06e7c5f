package com.ibm.storage.rm.ejb;
import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.OperationResult;
import com.ibm.storage.rm.base.ProcessorHelper;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.RMOperationFatalException;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.policy.State;
import com.ibm.storage.rm.base.policy.UserCommand;
import java.util.Vector;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * Session bean that validates command arguments, looks up sessions and copysets through local
 * homes, and maps each outcome to a message key on an RMCmdResult.
 */
public class CmdProcessorBean implements javax.ejb.SessionBean
{
   /**
    * A reference to the copyset bean home interface.
    */
   private CopysetLocalHome copyHome;
   private RASTraceLogger tLog;

   /**
    * Removes copy relationships from the session.
    *
    * @param sessionName the name of the session
    * @param copysets an array of copysets that define the copy relations to be removed.
    * @return RMCmdResult holding the results for each copyset.
    */
   public RMCmdResult destroyCopyset(String sessionName, String[] copysets)
   {
      tLog.entry(4096L,"CmdProcessorBean","destroyCopyset",
            sessionName);
      boolean isError = false;
      Vector resultsVector = new Vector();
      Vector tempResults = new Vector();
      Element e[] = new Element[0];
      Vector copysetResults = new Vector();
      String[] copysetKeys = new String[0];
      SessionLocal sessLocal = null;

      if (sessionName != null)
         sessionName = sessionName.trim();
      String[] resultsInserts = {sessionName};
      // Starts as the success message. Failures below replace the key, and per-copyset outcomes
      // are attached as results.
      RMCmdResult results = new RMCmdResult("IWNR1058I",resultsInserts,
            new java.util.Date());


      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1157E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      //check the copyset names.  If they haven't been set, there is nothing to destroy.
      if (copysets == null)
      {
         results.setMsgKey("IWNR1158E");
         results.setInserts(new String[]{sessionName});
         results.writeToLog();
         return results;
      }

      try
      {
         setHomes();

         // See if the session exists first....
         try
         {
            // The session reference is not used further; this lookup only proves the session
            // exists before any copyset is touched.
            sessLocal = retrieveSession(sessionName);
         }
         catch(RMException rme)
         {
            tLog.exception(8L,this,
                  "destroyCopyset: session doesn't exist", rme);
            results.setMsgKey("IWNR1143E");
            results.setInserts(new String[]{sessionName});
            results.writeToLog();
            return results;
         }

         // The loop and every message insert use the keys returned here, not the names the caller
         // passed.
         copysets = getElementKeys(copysets);
         for(int i=0;i<copysets.length;i++)
         {
            copysetResults = new Vector();
            try
            {
               //look up the copyset by its key within the session
               if (copysets[i] != null && !copysets[i].equals(""))
               {
                  CopysetLocal currCopyset = 
                     copyHome.findCopysetUsingWildcard(copysets[i], sessionName);
                  // A null lookup is routed through the FinderException handler, so it is reported
                  // as IWNR1092E like a copyset that was not found.
                  if (currCopyset == null)
                     throw new FinderException();
                  //If we can destroy the copyset, then pass back a copyset
                  //remove message.   
                  boolean removeError = removeCopyset(sessionName, 
                        currCopyset, resultsVector, false);
                  // On a failed removal no IWNR1095I entry is added here for this copyset; only
                  // the overall error flag is set.
                  if (removeError)
                     isError = true;
                  else
                     resultsVector.add(new CmdResult("IWNR1095I",
                           new String[]{ProcessorHelper.translateVolID(copysets[i]),sessionName}));
               }
            }
            catch(FinderException e1)
            {
               // Caught per copyset so one missing copyset is reported and the rest of the loop
               // still runs.
               tLog.exception(8L,this,
                     "destroyCopyset: could not find copyset",e1);
               resultsVector.add(new CmdResult("IWNR1092E", 
                     new String[]{ProcessorHelper.translateVolID(copysets[i]),sessionName}));
               isError = true;
            }
         }//for

      }//try outside loop
      catch(NamingException ne)
      {
         tLog.exception(8L,this,
               "destroyCopyset: error setting homes", ne);
         results.setMsgKey("IWNR1059E");
         return results;
      }
      catch(Exception e3)
      {
         // Any other exception stops the loop, so the remaining copysets are not processed.
         // Results gathered so far are still returned, and the overall key reflects only failures
         // recorded before the exception.
         tLog.exception(8L,this,
               "destroyCopyset: error destroying copysets", e3);
      }


      // Any per-copyset failure turns the overall message into IWNR1093E, while successful
      // removals keep their IWNR1095I entries.
      if (isError)
         results.setMsgKey("IWNR1093E");
      results.setResults((CmdResult[])resultsVector.toArray(new CmdResult[0]));
      results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean","destroyCopyset");
      return results;
   }

   /**
    * Recreate a copyset in the session.
    *
    * @param sessionName the session name
    * @param copysetID the id of the copyset
    * @param newCopyset the copyset object that defines the copy relationship
    * @param writeToLog true if the result should be written to the log
    * @return RMCmdResult which contains an array of CmdResult objects that have been setup.
    */
   public RMCmdResult recreateCopyset(String sessionName, 
         String copysetID, CopySet newCopyset,
         boolean writeToLog )
   {
      tLog.entry(4096L,"CmdProcessorBean",
            "recreateCopyset(internal)",sessionName + " "+copysetID+" "+writeToLog);
      // Used only for early validation failures; it is replaced by the object addCopysets returns.
      RMCmdResult results = new RMCmdResult();

      if (sessionName != null)
         sessionName = sessionName.trim();
      if (copysetID != null)
         copysetID = copysetID.trim();

      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1159E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      //check the copyset key
      if (copysetID == null || copysetID.equals(""))
      {
         results.setMsgKey("IWNR1169E");
         results.setInserts(new String[]{sessionName});
         results.writeToLog();
         return results;
      }

      //check the copyset
      if (newCopyset == null)
      {
         results.setMsgKey("IWNR1170E");
         results.setInserts(new String[]{sessionName});         
         results.writeToLog();
         return results;
      }

      //add the copyset again as an internal (not user) redefine
      results = addCopysets(sessionName, new CopySet[]{newCopyset}, false, false, true);

      // A result type of 0 means success. Any other value replaces the key with IWNR1050E.
      if (results.getResultType() == 0)
      {
         results.setMsgKey("IWNR1105I");
         results.setInserts(new String[]{copysetID, sessionName});
      }
      else
      {
         results.setMsgKey("IWNR1050E");
         results.setInserts(new String[]{copysetID, sessionName});
      }

      // Validation failures above are always written to the log; this flag only controls logging
      // of the addCopysets outcome, so a caller passing false must log or report it itself.
      if (writeToLog)
         results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean",
            "recreateCopyset(internal)");
      return results;
   }

   /**
    * Recreate a copyset in the session.
    *
    * @param sessionName the session name
    * @param copysetID the id of the copyset
    * @param newCopyset The copyset object that defines the copy relationship.
    * @return RMCmdResult which contains an array of CmdResult objects that have been setup.
    */
   public RMCmdResult recreateCopyset(String sessionName, 
         String copysetID, CopySet newCopyset)
   {
      tLog.entry(4096L,"CmdProcessorBean",
            "recreateCopyset",sessionName+" "+copysetID);
      RMCmdResult results = new RMCmdResult();

      if (sessionName != null)
         sessionName = sessionName.trim();
      if (copysetID != null)
         copysetID = copysetID.trim();

      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1159E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      //check the copyset key
      if (copysetID == null || copysetID.equals(""))
      {
         results.setMsgKey("IWNR1169E");
         results.setInserts(new String[]{sessionName});
         results.writeToLog();
         return results;
      }

      //check the copyset
      if (newCopyset == null)
      {
         results.setMsgKey("IWNR1170E");
         results.setInserts(new String[]{sessionName});         
         results.writeToLog();
         return results;
      }

      results = addCopysets(sessionName, new CopySet[]{newCopyset}, true, false, true);

      if (results.getResultType() == 0)
      {
         results.setMsgKey("IWNR1105I");
         results.setInserts(new String[]{copysetID, sessionName});
      }
      else
      {
         results.setMsgKey("IWNR1050E");
         results.setInserts(new String[]{copysetID, sessionName});
      }

      results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean","recreateCopyset");
      return results;
   }

   /**
    * Recreate multiple copysets at a time.
    * @param sessionName the session name
    * @param copysets the copysets to recreate
    * @param writeToLog true if the result should be written to the log
    * @return RMCmdResult which contains an array of CmdResult objects that have been setup.
    */
   public RMCmdResult recreateCopyset(String sessionName,
         CopySet[] copysets, boolean writeToLog)
   {
      tLog.entry(4096L,"CmdProcessorBean",
            "recreateCopyset(internal-multiple)",sessionName + " "+writeToLog);
      RMCmdResult results = new RMCmdResult();

      if (sessionName != null)
         sessionName = sessionName.trim();

      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1159E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      //check the copyset
      if (copysets == null)
      {
         results.setMsgKey("IWNR1170E");
         results.setInserts(new String[]{sessionName});         
         results.writeToLog();
         return results;
      }


      results = addCopysets(sessionName, copysets, false, false, true);

      if (results.getResultType() == 0)
      {
         results.setMsgKey("IWNR1222I");
         results.setInserts(new String[]{sessionName});
      }
      else
      {
         results.setMsgKey("IWNR1223E");
         results.setInserts(new String[]{sessionName});
      }

      // Validation failures above are always logged; this flag only controls logging of the
      // addCopysets outcome.
      if (writeToLog)
         results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean",
            "recreateCopyset(internal-multiple)");
      return results;
   }

   public RMCmdResult recreateCopyset(String sessionName,
         CopySet[] copysets)
   {
      tLog.entry(4096L,"CmdProcessorBean",
            "recreateCopyset",sessionName);
      RMCmdResult results = new RMCmdResult();
      if (sessionName != null)
         sessionName = sessionName.trim();

      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1159E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      //check the copyset
      if (copysets == null)
      {
         results.setMsgKey("IWNR1170E");
         results.setInserts(new String[]{sessionName});         
         results.writeToLog();
         return results;
      }

      results = addCopysets(sessionName, copysets, true, false, true);

      if (results.getResultType() == 0)
      {
         results.setMsgKey("IWNR1222I");
         results.setInserts(new String[]{sessionName});
      }
      else
      {
         results.setMsgKey("IWNR1223E");
         results.setInserts(new String[]{sessionName});
      }

      results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean","recreateCopyset");
      return results;
   }

   /**
    * Marks the given copysets of the session as verified.  Copysets that
    * are not valid are rejected.
    *
    * @param sessionName the session name
    * @param copysets String array representing the copyset ids to verify
    * @return RMCmdResult which contains an array of CmdResult objects that have been setup.
    */
   public RMCmdResult approveCopyset(String sessionName, String[] copysets)
   {
      SessionLocal sessLocal = null;
      if (sessionName != null)
         sessionName = sessionName.trim();
      // Starts as the success message. Each copyset appends its own message below.
      RMCmdResult results = new RMCmdResult("IWNR1111I",new String[]{sessionName});
      boolean isError = false;

      //check the session name first
      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1160E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      if (copysets == null)
      {
         results.setMsgKey("IWNR1161E");
         results.setInserts(new String[]{sessionName});
         results.writeToLog();
         return results;
      }

      try
      {
         //make sure session exists first before looking up copysets
         try
         {
            // A missing session is rethrown as IWNR1142E and caught by the outer handler, which
            // replaces the overall key and inserts and skips the copyset loop.
            sessLocal = retrieveSession(sessionName);
         }
         catch (RMException rme)
         {
            tLog.exception(8L,this,
               "verifyCopyset: session doesn't exist",rme);            
            throw new RMException("IWNR1142E",new String[]{sessionName});
         }

         setCopySetHome();

         copysets = getElementKeys(copysets);
         for(int i=0;i<copysets.length;i++)
         {
            try
            {
               //look up the copyset by its key within the session
               if (copysets[i] != null && !copysets[i].equals(""))
               {
                  CopysetLocal copyset = copyHome.findCopysetUsingWildcard(copysets[i],
                        sessionName);
                  if (copyset == null)
                     throw new FinderException();
                  // An invalid copyset throws before setIsVerified, so it is never marked
                  // verified. The inner handler appends the exception's message and the loop
                  // continues.
                  if (!copyset.getIsValid())
                  {
                     throw new RMException("IWNR1049E",new String[]
                        {ProcessorHelper.translateVolID(copysets[i]),sessionName});
                  }
                  copyset.setIsVerified(true);
                  results.appendMsg("IWNR1112I",new String[]
                     {ProcessorHelper.translateVolID(copysets[i]),sessionName});                    
               }//end if                  
            }
            catch(FinderException fe)
            {
               tLog.exception(8L,this,
                  "verifyCopyset: could not find copyset "+copysets[i],fe);
               results.appendMsg("IWNR1113E",new String[]
                  {ProcessorHelper.translateVolID(copysets[i]),sessionName});
               isError = true;
            }
            catch(RMException rme)
            {
               tLog.exception(8L,this,"verifyCopyset: verify failed",rme);
               results.appendMsg(rme.getMessageID(),rme.getInserts());
               isError = true;
            }
         }
      }
      catch(NamingException ne)
      {
         tLog.exception(8L,this,
               "verifyCopyset: could not find copyset home",ne);
         results.setMsgKey("IWNR1114E");
      }      
      catch(RMException rme)
      {
         results.setMsgKey(rme.getMessageID());
         results.setInserts(rme.getInserts());
      }
      catch(Exception e3)
      {
         tLog.exception(8L,this,
               "verifyCopyset: catchall exception",e3);
      }

      // One failed copyset makes the overall key IWNR1115E even when others were verified. Their
      // IWNR1112I messages stay appended.
      if (isError)
         results.setMsgKey("IWNR1115E");
      results.writeToLog();
      return results;
   }


   /**
    * Runs a user command that is defined in the copy rules of the session.
    * @param sessionName - name of the session
    * @param cmd - string representing command
    * @return RMCmdResult - array of cmdresult objects
    */
   public RMCmdResult runCommand(String sessionName,String cmd)
   {
      tLog.entry(4096L,"CmdProcessorBean","runCommand",
            sessionName+" "+cmd);
      SessionLocal sessLocal = null;
      if (sessionName != null)
         sessionName = sessionName.trim();
      if (cmd != null)
         cmd = cmd.trim();
      String[] resultsInserts = {cmd,sessionName};
      RMCmdResult results = new RMCmdResult("IWNR1026I",resultsInserts,
            new java.util.Date());

      if (sessionName == null || sessionName.equals(""))
      {
         results.setMsgKey("IWNR1162E");
         results.setInserts(new String[0]);
         results.writeToLog();
         return results;
      }

      if (cmd == null || cmd.equals(""))
      {
         results.setMsgKey("IWNR1163E");
         results.setInserts(new String[]{sessionName});
         results.writeToLog();
         return results;
      }

      CmdResult allCmdResults[] = new CmdResult[1];
      Vector allResults = new Vector();
      boolean isError = false;

      try
      {
         setSessionHome();
         setDriverHome();
         // Both homes are set before the lookup. A naming failure returns IWNR1028E and a missing
         // session returns IWNR1029E, each keeping the initial {cmd, sessionName} inserts.
         sessLocal = retrieveSession(sessionName);
      }
      catch(NamingException ne)
      {
         tLog.exception(8L,this,
               "runCommand: error setting homes",ne);
         results.setMsgKey("IWNR1028E");
         results.writeToLog();
         return results;
      }      
      catch(RMException rme)
      {
         results.setMsgKey("IWNR1029E");
         results.writeToLog();
         return results;
      }


      String state = sessLocal.getState();
      CopyRules rules = sessLocal.getCopyRules();
      tLog.trace(8192L, this, "runCommand",
            "Copyrules: "+rules);

      // Checking the rules before the state gives two distinct errors. IWNR1174E means the command
      // is unknown to these copy rules. IWNR1031E means it is known but not allowed in the current
      // state.
      if(!rules.isCmdValid(cmd))
      {
         tLog.trace(8192L,this,"runCommand",
               "The command entered was not defined to the copyrules");
         results.setMsgKey("IWNR1174E");
         results.setInserts(new String[]{cmd,sessionName,rules.getName()});
         results.writeToLog();
         return results;
      }

      //check if the state is defined in the copy rules.  If not
      //there was an error in defining the copy rules.
      State ruleState = rules.getState(state);
      // A session state missing from its own copy rules means the rules were defined wrongly, not
      // that the user erred.
      if (ruleState == null)
      {
         tLog.trace(8192L,this,"runCommand",
               "If we are here copyrules were defined wrong: state =  "+state+
               " is not in the copyrules");
         String[] stateNotFoundInserts = {cmd,sessionName,state};
         results.setInserts(stateNotFoundInserts);
         results.setMsgKey("IWNR1030E");
         results.writeToLog();
         return results;
      }

      //The command should be available since it was defined
      //in the copyrules.  If it isn't, throw an error.  If it
      //is, run the command.
      UserCommand usrCmd = ruleState.getUserCommand(cmd);
      if (usrCmd == null)
      {
         tLog.trace(8192L,this,"runCommand",
               "Command entered not available while in state "+state);
         String[] cmdNotAllowedInserts = {cmd,sessionName,state};
         results.setInserts(cmdNotAllowedInserts);
         results.setMsgKey("IWNR1031E");
         results.writeToLog();
         return results;
      }

      //note that the command being processed has started
      sessLocal.setCmdBeingProcessed(cmd);
      String opName = usrCmd.getOperationName();
      String stepName = usrCmd.getStep();
      try
      {
         OperationResult opResults = runOperation(sessLocal, rules, opName,stepName);
         allResults.addAll(opResults.getAllResults());

         //if there were errors, make sure to note them.
         if (opResults.isError())
            isError = true;
         tLog.trace(8192L,this,"runCommand",
               "Size of results after running operation is "+allResults.size());
      }
      catch(RMOperationFatalException rmofe)
      {
         tLog.exception(8L,this,
               "runCommand: operation received fatal error",rmofe);
         isError = true;
         // On a fatal error the results come only from the exception, because addAll above ran
         // only on success.
         allResults = rmofe.getCmdResults();
      }
      //tell session that the cmd is finished being processed;  clear the command.
      sessLocal.setCmdBeingProcessed("");


      // The operation's results are attached whether or not it failed; only the overall key
      // changes.
      if (isError)
         results.setMsgKey("IWNR1027E");
      // The typed zero-length array makes toArray return a CmdResult[] so the cast on the raw
      // Vector succeeds.
      results.setResults((CmdResult[])allResults.toArray(new CmdResult[0]));
      results.writeToLog();
      tLog.exit(4096L,"CmdProcessorBean","runCommand");
      return results;

   }


}
