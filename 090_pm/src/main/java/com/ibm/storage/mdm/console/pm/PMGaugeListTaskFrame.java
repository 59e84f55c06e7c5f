package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanel;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Task frame for the Gauges panel.  It creates a list of devices and
 * then tells the MultiPanel to display them.
 */
public class PMGaugeListTaskFrame extends PMTaskFrame
{
    public Dimension getFrameSize()
    {
        return new Dimension(800, 400);
    }

    // -------------------------------------------------------------------------

    /**
     * Companion method for panel(). The purpose of this method is to allow
     * implementations of TaskFrame to do their own initialization of
     * MdmPanel derivatives.
     */
    public boolean panelInit()
            throws ConsoleException
    {
        // A null from either lookup is shown to the user as CANT_COMMUNICATE_WITH_DIRECTOR, and
        // panelInit returns false without building a panel.
        Device[] deviceArray = createDevices();
        Hashtable  htDevices = getDevices();
        if (deviceArray == null || htDevices == null)
        {
            ConsoleLog.logDebug(1L, this, "error", "CANT_COMMUNICATE_WITH_DIRECTOR");
            ConsoleException e =
                    new ConsoleException("CANT_COMMUNICATE_WITH_DIRECTOR");
            ConsoleMsgBoxPanel b = createMsgBox(e);
            b.invoke();
            return false;
        }
        m_panel = new PMGaugeListPanel(deviceArray, htDevices, this);
        return true;
    }

    // -------------------------------------------------------------------------

    protected MdmPanel getPanel()
    {
        return m_panel;
    }


  /**
   * Returns the IDs in column 0 of the device rows whose column 2 matches devType exactly. Returns
   * null when no attributes are selected or no device info comes back, and an empty array when
   * nothing matches.
   */
  private String[]  getDeviceIds(   String devType   )
  {
    String[] results    =  null;
    ArrayList MOAttributes = getSelectedMOAttributes();

    if  (  MOAttributes  ==  null  )     return  null;

    ArrayList idList  =  new  ArrayList();

    String[][] deviceInfo     =  getDeviceInfo( MOAttributes);

    //  no devices were collected???
    if ( deviceInfo == null )   return null;


    for ( int i=0;i < deviceInfo.length; i++)
    {
      //  look only at the selected devtype (devType)
      if  (  devType.compareTo(  deviceInfo[i][2]  )  ==  0  )
      {
        //  put the device ID  (deviceInfo[i][0]) into our list.
        idList.add(  deviceInfo[i][0]  );
      }
    }
    results = new String[idList.size()];
    results = (String[])idList.toArray(results);

    return results;
  }


  /**
   * Maps each device type to its array of device IDs. The containsKey check skips a type that
   * appears twice, and a null from any lookup makes the whole result null rather than a partial
   * map.
   */
  private Hashtable getDevices(){
    String  personality;
    Hashtable devices= new Hashtable();

    //  get all the device types we found.
    String[]  devTypeArray =  getDeviceTypes();

    if  (  devTypeArray  ==  null )   return  null;

    //  for each of the devtypes found,  find out which ones
    //  belong to it (by instanceid) , and put those in the hashtable
    //
    for (  int  i   =  0; i < devTypeArray.length; i++)
    {
      personality = devTypeArray[i];
      if (  !devices.containsKey(  personality ) )
      {
        String[] devIDsOfThisType =  getDeviceIds(personality);

        if  (  devIDsOfThisType  ==  null  )  return  null;

        //  put in this device type with all the devices belonging to it.
        //
        devices.put(  personality, devIDsOfThisType  );
      }
    }
    return devices;
  }

    // -------------------------------------------------------------------------

    private PMMultiPanel  m_panel = null;

}
