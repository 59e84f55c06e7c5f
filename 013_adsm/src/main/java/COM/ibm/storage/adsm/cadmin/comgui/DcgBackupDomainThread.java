/*
 * Runs the default-domain backup on its own thread, then tells the DcgBackupController through an
 * inform. A null controller makes run do nothing.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

public class DcgBackupDomainThread extends Thread implements GlobalConst
{
	private DcgBackupController parentController;
	
	public DcgBackupDomainThread(DcgBackupController pc)
	{
		parentController = pc;
	}
		
	public void run()
	{
		if(parentController != null)
		{
			parentController.cgPerformBackupDefaultDomain();
			
			// The inform numbered 3614 is built only after cgPerformBackupDefaultDomain returns,
			// so the controller hears of it once the backup call is over.
			DFcgInforms theMsg = 
				new DFcgInforms (3614);
			 
 			parentController.cgListenToInforms ( theMsg );
			theMsg = null;
		}
	}
}
