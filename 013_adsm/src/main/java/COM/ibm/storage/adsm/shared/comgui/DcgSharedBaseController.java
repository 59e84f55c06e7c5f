package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.DFcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.HubInfo;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

/**
 * This class is a base controller for all Agent specific Client Controllers.
 * The main responsibility of this class:
 * - to provide Client interface to common CG functionality
 * This class holds some static variables like info based on Server information.
 * This allows shared methods in the agent specific branches or modules to use
 * the same data objects (AgentSpecificInfo).
 *
 */

public abstract class DcgSharedBaseController extends DFcgBaseController  implements
                                                                              GlobalConst, RCConst, SessConst, dstypes {
    /**
     * Contains data specific for the Agent we connected to
     */
    public static AgentSpecificInfo agentInfo = new AgentSpecificInfo();

    /**
     * agentInfo and hubInfo are static, so every controller reads and writes the same two objects.
     */
    public static HubInfo hubInfo = new HubInfo();

    /* error severity flag */
    private boolean badError;

    /**
     * This flag is static and shared by all controllers, unlike badError, which each instance
     * holds separately.
     */
    public static boolean haveLoginData = false;

    public DcgSharedBaseController() {
        super();
    }


    /**
     * Based on DFcgBaseController default constructor.
     * Resets the shared agent and hub information unless login data is present.
     *
     * @param           mainController      parent Controller
     */
    public DcgSharedBaseController(DFcgBaseController mainController) {
        // The shared objects are replaced only while no login data is present, so data stored
        // by other controllers is kept. The no-argument constructor leaves them alone.
        super(mainController);
        if (!haveLoginData) {
            agentInfo = new AgentSpecificInfo();
            hubInfo = new HubInfo();
        }
    }

    /**
     * Receives messages rec that will change the appearance or content of the application.
     * The message is passed on to the base controller.
     * @param rec message received.
     * @return  error code.
     */
    public short cgListenToInforms(DFcgInforms rec){

        return (super.cgListenToInforms(rec));
    }

  /**
   * Return an event's severity flag: warning or error
   * @return boolean
   */
  public final boolean getBadError() {
      return this.badError;
  }

  /**
   * Set an event's severity flag: warning or error
   * @param bError boolean (true for error; false for warning)
   */
  public final void setBadError(boolean bError) {
      this.badError = bError;
  }
}
