package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

/**
 *  This class is for a GUI to call and initialize an engine.
 * 
 */

//**************************************************************************
// Purpose   : This class is for a GUI to call and initialize an engine.
//**************************************************************************

public class DcgAppInitAndCleanup
{
  static final String COPYRIGHT_IBM = new String("  (C) Copyright IBM Corporation 1990, 1998  ");

  /*************************************************************************
  // Purpose    : This method is the entry point to initialize the
  //              application; it currently only writes a trace.
  // Parameters : applSwitches - *not implemented yet*
  //              dsmHandle - handle of the engine
  //              clientNode - name of the node that the engine 
  //                           will be speaking from
  //              clientPass - password
  //              applet - Applet 
  // Return     : int, retCode 
  // Exceptions : None
  //************************************************************************/
  public int cgInitializeApplication(int applSwitches, String dsmHandle, String clientNode, String clientPass,
      DDsmApplet applet)
  {
    // None of the arguments is read, checked or stored, so null values are accepted.
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DDcgAppInitAndCleanup (cgInitializeApplication): Initialize/cleanup application.");

    // Always returns 1 whatever the arguments, so the result carries no information about the
    // engine or the login.
    return 1;
  }
}
