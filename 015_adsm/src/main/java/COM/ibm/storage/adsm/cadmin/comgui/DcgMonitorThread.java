/*
 * Runs one monitor request on its own thread by passing the stored data to the controller's
 * cgMonitorProcess once started.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class DcgMonitorThread extends Thread
{
	private DcgMonitorController parentController;
	private Object objInfo;
	
	public DcgMonitorThread ( Object objInfo, DcgMonitorController parentContr  ) 
	{
		parentController = parentContr;
		this.objInfo = objInfo;
	}
	
	public void run()
	{
		// With a null controller the thread ends at once and does nothing.
		if (parentController != null)
			parentController.cgMonitorProcess(objInfo);
	}

}
