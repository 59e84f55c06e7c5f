/*
 * Holds the storage units offered for a host, each a nickname paired with its NIESSID, and keeps
 * the selection across rebuilds. It is filled either by copying another EssListModel or from the
 * units available to an NIEnterpriseHost; getIdObjects returns the IDs in list order.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Iterator;
import java.util.Vector;

public class SelectedESSsListModel extends EssListModel
{
 	public SelectedESSsListModel(EssDomainManager domainManager)
   	throws ConsoleException
 	{
    	super(domainManager);
 	}
 	
 	/**
 	 * Copies another list model's entries and selection into a new model that uses the same domain
 	 * manager.
 	 */
 	public SelectedESSsListModel(EssListModel listModel)
 	   	throws ConsoleException
 	 	{
 	    	super(listModel.getEssDomainManager());
 	    	populate(listModel);
 	 	}
 	
    public Vector getIdObjects() 
    {
    	LogUtilities.logEntry(this, "getIdObjects()", null);
		Vector result = new Vector();
		for (int idx=0; idx < size(); idx++) 
		{
			LogUtilities.logExit(this, "getIdObjects() idx="+idx, " id object="+getIdObjectAt(idx));
			result.add(getIdObjectAt(idx));
		}
		LogUtilities.logExit(this, "getIdObjects() resulst size="+result.size(), null);
		return result;
	}    
 	
 	public void populate(EssListModel listModel) 
 	{
 		LogUtilities.logEntry(this, "populate(listModel)", null);
 		// A null or empty source adds nothing; existing entries are not cleared first, entries
 		// with a null nickname or ID are logged and skipped, and the source's selected IDs are
 		// applied after all entries are added.
 		if (listModel != null && !listModel.isEmpty()) 
 		{
 			Comparable[] selections = listModel.getSelectedIds();
 			for (int idx=0; idx < listModel.size(); idx++) 
 			{
 				String imageNick = (String) listModel.getItemAt(idx);
 				NIESSID essid = (NIESSID) listModel.getIdObjectAt(idx);
 				if (imageNick != null && essid != null) 
 				{ 
 					addElement(imageNick, essid);
 				}
 				else 
 				{
 					LogUtilities.log(this, "populage(listmodel)", "got a null element!!! -> name="+imageNick+"  essid="+essid);
 				}
 			}
 			if (selections != null && selections.length > 0) 
 			{
 				setSelectedIds(selections);
 			}
 		}
 		LogUtilities.logExit(this, "populate(listModel)", "elements ="+getSize());
 	}
    
    public void populate(NIEnterpriseHost host, NIEnterpriseAdvisor advisor) 
    	throws ConsoleException 
    {
    	LogUtilities.logEntry(this, "populate(host)", null);
		// A null host leaves both the entries and the selection untouched.
		if (host != null) 
		{
			// The selection is saved before removeAllElements so it can be restored by ID once the
			// list is rebuilt.
			Comparable[] selections = getSelectedIds();
			
			removeAllElements();
			
			Vector availableESS = HostUtilities.getAvailESSsForHost(host, advisor);
			Iterator availableESSIter = availableESS.iterator();
			while (availableESSIter.hasNext())
			{
				NIImage crtESS = (NIImage) availableESSIter.next();
				String nickname = "";
				// Only attached units are listed, so an available but unattached unit gets no
				// entry.
				if (crtESS.isAttached()) 
				{
					nickname = HostUtilities.getNicknameForEss(getEssDomainManager(), crtESS);
					addElement(nickname, crtESS.getESSID());
				}
			}
			
			if (selections != null && selections.length >= 1) 
			{
				setSelectedIds(selections);
			}
		}
		LogUtilities.logExit(this, "populate(host)", null);
    }
}
