/*
 * Drives one remote HSM agent through a SOAP proxy. The constructor builds the proxy, and
 * openSession and doAuthentication set up an authenticated session. newHsmSystem then fetches the
 * agent-side object id that most other calls pass along, and deleteHsmSystem tears everything down
 * and closes the session. Every remote call follows one pattern: invoke the service, call
 * handleHeader on the proxy, and turn any RemoteException into an HsmException that carries only
 * its message. Listing file systems creates agent-side objects whose ids are kept in
 * currentFsList, and each new listing, or the final delete, first asks the agent to remove the
 * previous batch.
 */
package COM.ibm.storage.adsm.hsm.gui.logic;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmAgentInfo;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmConfiguration;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmConnection;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmServiceCaller;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmTsmPolicy;
import COM.ibm.storage.adsm.hsm.gui.view.DhgvClientNode;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 *  This class represents the summary view of a multiple HSM System
 */

public class HsmSystem implements DscrIConst
{
  /**
   * Simple name of the runtime class, used as a trace prefix. For
   * "COM.ibm.storage.adsm.hsm.gui.logic.HsmSystem" the text after the last dot gives "HsmSystem",
   * and a subclass gets its own name. A name with no dot makes lastIndexOf return -1, so
   * substring(0) keeps the whole name.
   */
  protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
  /**
   * Prefix for method-entry trace lines, while INSIDE prefixes messages from within a method.
   * Field initializers run in textual order, so p_sClassName is already set when these strings are
   * concatenated.
   */
  protected String ENTERING = "Entering " + p_sClassName + ".";
  protected String INSIDE = "" + p_sClassName + ".";

  /**
   * Agent-side id of the HSM system object. It stays 0 until newHsmSystem stores the id the agent
   * returns, and it is passed to every hsmSystem* call and to deleteHsmSystem, so newHsmSystem
   * must run before any of those.
   */
  private long HsmSystemObjId = 0L;
  /**
   * The one proxy to the HSM service, created in the constructor and handed to every HsmFileSystem
   * this class builds, so all of them share its session and authentication state.
   */
  private HsmServiceCaller serviceCaller = null;
  /**
   * Ids of the agent-side file system objects created by the last getFsVector or getMfsVector. It
   * is null when nothing is waiting to be deleted, and delOldFileSystemObjs consumes and clears
   * it.
   */
  private long[] currentFsList = null;

  /**
   * Builds the proxy from the node's service address and its SSL flag. No remote session is opened
   * here; openSession or doAuthentication does that later.
   */
  public HsmSystem(DhgvClientNode argClientNode)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "HsmSystem(" + argClientNode + ")");

    short rc;

    // creates the proxy to the HSM service
    serviceCaller = new HsmServiceCaller();
    rc = serviceCaller.createServicePort(argClientNode.getHsmServiceAddress(), argClientNode.isSSLenabled());
    // A nonzero code from createServicePort is only traced. Construction still completes, so the
    // caller is not told about the failure at this point.
    if (rc != 0)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "HsmSystem() -> HsmSystem.createServicePort returned with " + rc);
    }
  }

  /**
   * Passes the trigger time unchanged to the proxy. closeSession is where the trigger is stopped
   * again.
   */
  public void startSessionTrigger(long triggerTime)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "startSessionTrigger(" + triggerTime + ")");

    // starts the session trigger
    serviceCaller.startSessionTrigger(triggerTime);
  }

  /**
   * Runs a three-message handshake with the named agent. It returns 0 on success or the nonzero
   * code from the token comparison, while transport failures surface as HsmException instead.
   */
  public int doAuthentication(String argAgent, char[] argPasswd) throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "doAuthentication(" + argAgent + ", " + argPasswd + ")");

    byte[] msg1Bytes;
    byte[] msg2Bytes;
    byte[] msg3Bytes;
    int rc = 0;
    short rcVT;
    // generateMsg1 takes a String, so the character array is copied into one here.
    String passwd = new String(argPasswd);

    // open the session now to allow the service caller to maintain authentication
    openSession();

    // -- Client <-> Agent Authentication

    HsmAuthentication auth = new HsmAuthentication();

    // generate message 1
    msg1Bytes = auth.generateMsg1(passwd);

    // call the authentication via SOAP
    try
    {
      // The first round trip sends message 1 together with the agent name and gets message 2 back.
      // handleHeader runs only if the call returned normally.
      msg2Bytes = serviceCaller.getHsmService().doAuthenticationPart1(argAgent, msg1Bytes);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "doAuthentication() -> Error calling HsmService doAuthenticationPart1() " + rEx);
      // Only the message text is carried into the HsmException. The RemoteException itself appears
      // only in the trace line above.
      throw new HsmException(rEx.getMessage());
    }

    // parse message 2
    auth.parseMsg2(msg2Bytes, false);

    // generate message 3
    msg3Bytes = auth.generateMsg3(false);

    // call the last part of the authentication via SOAP
    try
    {
      // The second round trip sends message 3, and its return value is not used. Success is
      // decided locally by compareValTokens below.
      serviceCaller.getHsmService().doAuthenticationPart2(msg3Bytes);
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "doAuthentication() -> Error calling HsmService doAuthenticationPart2() " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    // compare the validation tokens for possible authentication failure or success
    rcVT = auth.compareValTokens(false);

    // if the authentication was successful, tell the service caller that we are authenticated now.
    if (rcVT == 0)
    {
      // The proxy is marked authenticated only when the token comparison yields 0, and
      // handleHeader runs again once the flag has changed. A nonzero code leaves the flag
      // untouched and is returned as is, widened from short to int.
      serviceCaller.setAuthenticated(true);
      serviceCaller.handleHeader();
    }

    // return rc = 0 (authentication OK) or the failure code
    return (int) rcVT;
  }

  /**
   * Opens a session on the agent and returns its code unchanged. doAuthentication calls this first
   * and ignores the code, so there a failure stops the handshake only through the exception.
   */
  public int openSession() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "openSession()");

    int rc = 0;

    try
    {
      rc = serviceCaller.getHsmService().openSession();
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "openSession() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return rc;
  }

  /**
   * One remote call, and the agent info object is returned exactly as the service delivered it.
   */
  public HsmAgentInfo getAgentInfo() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "getAgentInfo()");

    HsmAgentInfo agentInfo = null;

    try
    {
      agentInfo = serviceCaller.getHsmService().getAgentInfo();
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "getAgentInfo() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return agentInfo;
  }

  /**
   * Stores the id returned by the agent in HsmSystemObjId, replacing any earlier id. All later
   * hsmSystem* calls and deleteHsmSystem act on the new id.
   */
  public void newHsmSystem() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "newHsmSystem()");

    try
    {
      HsmSystemObjId = serviceCaller.getHsmService().newHsmSystem();
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "newHsmSystem() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return;
  }

  /**
   * Tears down in order: first the file system objects from the last listing, then the system
   * object, then the session. It returns the code of the system delete, not the code from
   * closeSession.
   */
  public int deleteHsmSystem() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "deleteHsmSystem()");

    int rc = 0;

    try
    {
      // An HsmException from this cleanup passes straight out, because the catch below handles
      // only RemoteException. In that case the system object is not deleted and the session stays
      // open.
      delOldFileSystemObjs();

      // delete the HsmSystem object first, then close the session
      rc = serviceCaller.getHsmService().deleteHsmSystem(HsmSystemObjId);
      serviceCaller.handleHeader();

      // Reached only if the delete call returned normally. If closing fails, its HsmException
      // propagates and the delete code is never returned.
      closeSession();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "deleteHsmSystem() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return rc;
  }

  public int closeSession() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "closeSession()");

    int rc = 0;

    try
    {
      // The session trigger is stopped only after the close call and handleHeader both return
      // normally. A RemoteException skips stopping the trigger.
      rc = serviceCaller.getHsmService().closeSession();
      serviceCaller.handleHeader();

      // stop the session trigger
      serviceCaller.stopSessionTrigger();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "closeSession() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return rc;
  }

  /**
   * Sends the caller's configuration text to the agent unchanged and returns the agent's code.
   * loadGUIconfiguration reads it back as a String.
   */
  public int saveGUIconfiguration(String configBuffer) throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "saveGUIconfiguration(" + configBuffer + ")");

    int rc = 0;

    try
    {
      rc = serviceCaller.getHsmService().saveGUIconfiguration(configBuffer);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "saveGUIconfiguration() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return rc;
  }

  public String loadGUIconfiguration() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "loadGUIconfiguration()");

    String configBuffer = null;

    try
    {
      // The string comes straight from the agent and is not parsed or checked here.
      configBuffer = serviceCaller.getHsmService().loadGUIconfiguration();
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "loadGUIconfiguration() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return configBuffer;
  }

  /**
   * this method reactivates globally all deactivated managed filespaces
   * @exception HsmException
   */
  public void globalReactivate() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "globalReactivate()");

    try
    {
      // Acts on the system object named by HsmSystemObjId, so newHsmSystem must have run first. No
      // return code is passed back; failure shows only as an exception.
      serviceCaller.getHsmService().hsmSystemGlobalReactivate(HsmSystemObjId);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "globalReactivate() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return;
  }


  /**
   * this method deactivates globally all managed filesystems
   * @exception HsmException
   */
  public void globalDeactivate() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "globalDeactivate()");

    try
    {
      // The remote call returns nothing that is used here. To see the resulting state, call
      // isGlobalActive afterwards.
      serviceCaller.getHsmService().hsmSystemGlobalDeactivate(HsmSystemObjId);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "globalDeactivate() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return;
  }

  /**
   * this method returns true if the HsmSystem is globally HSM active
   * @return boolean
   * @exception HsmException
   */
  public boolean isGlobalActive() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "isGlobalActive()");

    boolean isGlobalActive = false;

    try
    {
      // The agent alone decides the answer. The false default is never returned on failure,
      // because a failed call throws before the return is reached.
      isGlobalActive = serviceCaller.getHsmService().hsmSystemIsGlobalActive(HsmSystemObjId);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "isGlobalActive() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return isGlobalActive;
  }

  /**
   * this method returns true if there is at least one HSM Managed Filesystem
   * @return boolean
   * @exception HsmException
   */
  public boolean hasHsmManagedFileSystem() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "hasHsmManagedFileSystem()");

    boolean hasHsmManagedFileSystem = false;

    try
    {
      // As in isGlobalActive, the agent decides, and a failed call throws rather than returning
      // the false default.
      hasHsmManagedFileSystem = serviceCaller.getHsmService().hsmSystemHasFileSystemManaged(HsmSystemObjId);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "hasHsmManagedFileSystem() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return hasHsmManagedFileSystem;
  }

  /**
   * this method returns true if there is at least one HSM Manageable Filesystem.
   * @return boolean
   * @exception HsmException
   */
  public boolean hasHsmManageableFileSystem() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "hasHsmManageableFileSystem()");

    boolean hasHsmManageableFileSystem = false;

    try
    {
      // Same pattern as the managed check above, using the agent's manageable query on the same
      // system id.
      hasHsmManageableFileSystem = serviceCaller.getHsmService().hsmSystemHasFileSystemManagable(HsmSystemObjId);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "hasHsmManageableFileSystem() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return hasHsmManageableFileSystem;
  }

  /**
   * returns a Filesystem object for the filesystem with the name fsName
   * @param fsName
   * @return HsmFileSystem
   * @exception HsmException
   */
  public HsmFileSystem getFileSystem(String fsName) throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "getFileSystem(" + fsName + ")");

    long fsObjId = 0L;

    try
    {
      // The agent resolves the name to a file system object id, and this method wraps that id. The
      // id is not added to currentFsList, so delOldFileSystemObjs never asks the agent to delete
      // it.
      fsObjId = serviceCaller.getHsmService().hsmSystemGetFileSystem(HsmSystemObjId, fsName);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "getFileSystem() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    // creates a Java FileSystem Object and returns to caller
    return (new HsmFileSystem(fsObjId, serviceCaller));
  }

  /**
   * returns all filesystems of this HsmSystem
   * @return Vector
   * @exception HsmException
   */
  public Vector getFsVector() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "getFsVector()");

    Vector<?> hsmFileSysObjs = null;
    long[] fsObjIdVector = null;

    try
    {
      // The previous batch is deleted before the new list is requested. This keeps at most one
      // batch of listing-created objects alive on the agent between calls.
      delOldFileSystemObjs();

      fsObjIdVector = serviceCaller.getHsmService().hsmSystemGetFsVector(HsmSystemObjId);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "getFsVector() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    // creates a vector Java FileSystem Objects and returns it to caller
    currentFsList = fsObjIdVector;
    // currentFsList is set just before this line, even to null, so the next listing deletes
    // exactly these ids. A null id array becomes an empty vector here; for example, ids {11, 12}
    // give two HsmFileSystem wrappers in that order.
    hsmFileSysObjs = createFsObjsVector(fsObjIdVector == null ? new long[0] : fsObjIdVector);

    return hsmFileSysObjs;
  }

  /**
   * returns all managed filesystems of this HsmSystem
   * @return Vector
   * @exception HsmException
   */
  public Vector getMfsVector() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "getMfsVector()");

    Vector<?> hsmFileSysObjs = null;
    long[] mfsObjIdVector = null;

    try
    {
      delOldFileSystemObjs();

      mfsObjIdVector = serviceCaller.getHsmService().hsmSystemGetMfsVector(HsmSystemObjId);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "getMfsVector() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    // creates a vector Java FileSystem Objects and returns it to caller
    currentFsList = mfsObjIdVector;

    // Unlike getFsVector, a null id array makes this method return null rather than an empty
    // vector, so callers must check the result for null.
    if (mfsObjIdVector != null)
      hsmFileSysObjs = createFsObjsVector(mfsObjIdVector);

    return hsmFileSysObjs;
  }

  /**
   * this methods returns the configuration object of the HsmSystem
   * @return HsmConfiguration
   * @exception HsmException
   */
  public HsmConfiguration getConfiguration() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "getConfiguration()");

    HsmConfiguration hsmConfigObj = null;

    try
    {
      // The configuration object is returned as the agent delivered it; nothing here caches or
      // copies it.
      hsmConfigObj = serviceCaller.getHsmService().hsmSystemGetConfiguration(HsmSystemObjId);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "getConfiguration() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return hsmConfigObj;
  }

  /**
   * this method returns the connection object which contains the TSM connection parameters
   * @return HsmConnection
   * @throws HsmException
   */
  public HsmConnection getTsmServerConnection() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "getTsmServerConnection()");

    HsmConnection hsmConnObj = null;

    try
    {
      // Same single-call pattern; the connection object carries whatever parameters the agent
      // reports for this system id.
      hsmConnObj = serviceCaller.getHsmService().hsmSystemGetTsmServerConnection(HsmSystemObjId);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "getTsmServerConnection() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return hsmConnObj;
  }

  /**
   * this method returns the TSM policy used to store data
   * @return HsmTsmPolicy
   * @throws HsmException
   */
  public HsmTsmPolicy getTsmPolicy() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "getTsmPolicy()");

    HsmTsmPolicy hsmTsmPolicy = null;

    try
    {
      // Same single-call pattern for the policy object tied to HsmSystemObjId.
      hsmTsmPolicy = serviceCaller.getHsmService().hsmSystemGetTsmPolicy(HsmSystemObjId);
      serviceCaller.handleHeader();
    }
    catch (RemoteException rEx)
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "getTsmPolicy() -> Error calling HsmService " + rEx);
      throw new HsmException(rEx.getMessage());
    }

    return hsmTsmPolicy;
  }

  /**
   * This method creates a vector of filesystem objects (one filesystem for each
   * ID in fsObjIdVector parameter).
   * @param fsObjIdVector
   * @return Vector
   */
  private Vector createFsObjsVector(long[] fsObjIdVector)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "createFsObjsVector(" + fsObjIdVector + ")");

    Vector<HsmFileSystem> fsVector = new Vector<HsmFileSystem>();

    // Builds one HsmFileSystem per id, keeping array order, and an empty array gives an empty
    // vector. The argument must not be null, which is why getFsVector substitutes an empty array
    // and getMfsVector checks for null before calling.
    for (int x=0; x<fsObjIdVector.length; x++)
    {
      fsVector.addElement(new HsmFileSystem(fsObjIdVector[x], serviceCaller));
    }

    return fsVector;
  }

  /**
   * this routines cleans the filesystemID list of the HsmSystem.
   * if there are currently stored Filesystem IDs, it tells the agent
   * to delete the corresponding filesystem objects
   * @return the last rc from agent
   */
  private int delOldFileSystemObjs() throws HsmException
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(ENTERING + "delOldFileSystemObjs()");

    int rc = 0;

    // With no stored list, no remote call is made and 0 is returned.
    if (currentFsList != null)
    {
      try
      {
        // delete the Filesystem Object
        for (int x=0; x<currentFsList.length; x++)
        {
          // rc is overwritten on each pass, so only the code of the last delete is returned. The
          // callers in this class ignore it.
          rc = serviceCaller.getHsmService().deleteHsmFileSystem(currentFsList[x]);
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "delOldFileSystemObjs() -> FileSystem Object with ID "+ currentFsList[x] + " was removed on agent !");
          serviceCaller.handleHeader();
        }
      }
      catch (RemoteException rEx)
      {
        // If a call fails partway through, currentFsList is left in place. The next call then
        // tries all stored ids again, including those already deleted.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC)) DFcgTrace.trPrintf(INSIDE + "delOldFileSystemObjs() -> Error calling HsmService " + rEx);
        throw new HsmException(rEx.getMessage());
      }


      // reset the ID list so the already deleted objects are not deleted again
      currentFsList = null;
    }

    // Returns 0 when the list was empty or null, otherwise the agent's code for the last id
    // deleted.
    return rc;
  }

}
