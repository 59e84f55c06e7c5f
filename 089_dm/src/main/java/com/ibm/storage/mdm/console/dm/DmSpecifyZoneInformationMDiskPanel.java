package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;

/**
 * Specify zone information panel for MDisks.
 */
 
public class DmSpecifyZoneInformationMDiskPanel extends DmSpecifyZoneInformationPanel 
{
	public final static String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.AddMDiskToMDiskGroupPanel";
	/**
	 * Static initializers run in textual order, so createZoneMDiskPanelClass is still null here
	 * and the class is always loaded by name through loadClass.
	 */
	public final static Class PANEL_CLASS_CREATE_ZONE = DmCreateZoneMDiskPanel.class;
    public final static String PANEL_DATA_GROUP_SPECIFY_ZONE_INFORMATION = "DmMDiskSpecifyZoneInformationPanel";
    public final static String PANEL_DATA_GROUP_CREATE_ZONE = "DmMDiskCreateZonePanel";

	static Class createZoneMDiskPanelClass;

	/**
     * Default constructor.<br>
     *
     */
	public DmSpecifyZoneInformationMDiskPanel() 
	{
		super();
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this,"DmSpecifyZoneInformationMDiskPanel");
	}
	
	public String getCreateZoneDataGroup()
	{
		return PANEL_DATA_GROUP_CREATE_ZONE;
	}
	
	public Class getCreateZonePanelClass()
	{
		return PANEL_CLASS_CREATE_ZONE;	
	} //getCreateZonePanelClass
	
	/**
     * Method to get a Panel title.
     * @return String title.
     */
    public String getFrameTitle()
        
    {   // delegate to utm
        String title = "";
        try
        {
           // On ConsoleException the title stays "" and the error is only logged.
           title = getUtm().getCaptionText(PANEL_DATA_GROUP_SPECIFY_ZONE_INFORMATION);
                
        }//try
        catch (ConsoleException cx)
        {
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getFrameTitle", cx);
        }//catch
        
        return title;
        
    }
    
    /**
     * called by panels to verify that at least one port is selected
     */
    public String getNoPortSelectedMsgBox ()
    {
       	// Message key shown when no port is selected.
       	return "NO_STORAGE_DEVICE_SELECTED";
    }
    
	public String getPanelAUIML()
	{
		return PANEL_AUIML;
	}
    
	/**
	 * Load the class.
	 * 
	 * @param className - name of class to load.
	 * @return class
	 */
	static Class loadClass(String className)
	{
        try
        {
            return Class.forName(className);
        } //try
        catch(ClassNotFoundException e)
        {
            // This is rethrown as an Error so the static initializer above needs no checked
            // exception handling. A missing class then fails loading of this panel class.
            throw new NoClassDefFoundError(e.getMessage());
        } //catch
	} //loadClass
}
