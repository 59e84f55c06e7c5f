package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.DFcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

/**
 * <p>Description: Base class for the GUI controller.
 *      Contains common data for the GUI. This object includes members that are
 *      required by both the server and client GUIs.</p>
 */ 

public abstract class DcgSharedBaseController extends DFcgBaseController implements GlobalConst,  RCConst,  SessConst, dstypes
{

    // This item is accessed by a variety of classes to determine the type
    // of file system for the connected agent. It contains the data which is
    // needed to properly handle file system information from the agent.
    static public AgentSpecificInfo agentInfo = new AgentSpecificInfo();

    // haveLoginData will be false until the user gets a fresh connection to
    // a server.
    public static boolean haveLoginData = false;
    
    /**
     * Starts false, so a new controller reports no unrecoverable error until setBadError(true) is
     * called.
     */
    private boolean badError; 


    /**
     * <p>Title: DcgSharedBaseController</p>
     * <p>Description: Class constructor. Initialization handled by super() which is
     *       DFcgBaseController.</p> 
     *
     */ 
    public DcgSharedBaseController()
    {
        super();
    }


    /**
     * <p>Title: DcgSharedBaseController</p>
     * <p>Description: Additional class constructor. Initialization handled by super()
     *       which is DFcgBaseController; the shared agent info is reset unless login data is present.</p> 
     *
     */
    public DcgSharedBaseController(DFcgBaseController cont)
    {
        super(cont);
        // agentInfo is static and seen by every class that reads DcgSharedBaseController.agentInfo,
        // so it is replaced only while no login data is present.
        if (!haveLoginData)
            agentInfo = new AgentSpecificInfo();
    }

    /**
     * <p>Title: cgListenToInforms</p>
     * <p>Description: Method for controller or descendant class to listen to information communication.
     *       It just sends the information up to the base class.</p>
     *
     * @param information the information object to pass on
     * @return the result of the base class method
     *
     */
    public short cgListenToInforms(DFcgInforms information)
    {
        // Delegates unchanged to the base controller and returns its result.
        return super.cgListenToInforms(information);
    }

    /**
     * <p>Title: getBadError</p>
     * <p>Description: Access the GUI session condition.  If true, there
     *                 has been an unrecoverable error which should result
     *                 in an immediate program exit.</p>
     *
     * @param  None
     *         
     * @return badError
     *     
     */
    public final boolean getBadError()
    {
        // Callers treat true as a request to exit the program immediately.
        return badError;
    }
    
    
    /**
     * <p>Title: setBadError</p>
     * <p>Description: Set the GUI session condition.</p>
     *
     * @param new badError state
     *
     * @return None
     *
     */
    public final void setBadError(boolean errorState)
    {
        // Plain assignment; nothing here resets the flag except another call.
        badError = errorState;
    }

    /**
     * FastBack presence on the agent's machine. The agent identification of this client carries
     * no FastBack flag, so they stay false unless set.
     */
    public static boolean fastBackServerInstalled = false;
    public static boolean fastBackHubInstalled = false;

    /** Returns the platform name the client agent reported. */
    public static String getAgentPlatformName()
    {
        return agentInfo.agentPlatformName;
    }

    public static boolean isFastBackServerInstalled()
    {
        return fastBackServerInstalled;
    }

    public static boolean isFastBackHubInstalled()
    {
        return fastBackHubInstalled;
    }

}
