package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.DFcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

/**
 * Shared base controller. The agent specific information is held statically
 * so controllers can read it at the time they need it.
 */
public abstract class DcgSharedBaseController extends DFcgBaseController
	implements GlobalConst, RCConst, SessConst, dstypes {

	/**
	 * The agent specific Information.
	 */
	public static AgentSpecificInfo agentInfo = new AgentSpecificInfo();

	private boolean badError;

/**
 * Constructor for DcgSharedBaseController
 */
public DcgSharedBaseController() {

	// This constructor keeps the existing static agentInfo.
	super();
	
}

/**
 * Constructor for DcgSharedBaseController
 * attached to the Parents Confirm and Inform Chain.
 * <p>
 */
public DcgSharedBaseController(DFcgBaseController Parent) {

	super(Parent);
	// Each controller built with a parent replaces the static agentInfo for every later reader.
	agentInfo = new AgentSpecificInfo();
	
}



/**
 * cgListenToInforms
 */
public short cgListenToInforms(DFcgInforms inf) {

	// Adds nothing to the parent's handling.
	return super.cgListenToInforms(inf);
	
}



/**
 * @return boolean
 */
public final boolean getBadError() {
	return badError;
}



/**
 * @param newBadError boolean
 */
public final void setBadError(boolean newBadError) {
	badError = newBadError;
}
}
