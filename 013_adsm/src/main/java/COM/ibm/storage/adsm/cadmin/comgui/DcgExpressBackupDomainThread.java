/*
 * Runs cgPerformBackupDefaultDomain of a DcgExpressBackupController in its own thread; a null
 * controller makes run do nothing.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class DcgExpressBackupDomainThread extends Thread
{
	private DcgExpressBackupController parentController;
	
	public DcgExpressBackupDomainThread(DcgExpressBackupController pc)
	{
		parentController = pc;
	}
		
	public void run()
	{
		if(parentController != null)
		{
			parentController.cgPerformBackupDefaultDomain();
		}
	}
}
