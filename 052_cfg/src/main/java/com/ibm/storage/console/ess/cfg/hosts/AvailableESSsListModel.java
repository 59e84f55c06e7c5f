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

/**
 * 
 * Available ESS combo bean
 */
public class AvailableESSsListModel extends EssListModel
{

	/**
	 * Constructor
	 */
	public AvailableESSsListModel(EssDomainManager domainManager)
		throws ConsoleException
	{
		super(domainManager);
	}

	/**
	 * Fills the list with the unattached ESSs of the host that match the
	 * application type, leaving out the excluded ones.
	 */
	public synchronized void populate(
		NIEnterpriseHost host,
		Vector excludedEssIds,
		NIEnterpriseAdvisor enterpriseAdvisor)
		throws ConsoleException
	{
		// excludedEssIds must be non-null. Its size is read before host is checked.
		LogUtilities.logEntry(
			this,
			"populate() excludedEss size="+excludedEssIds.size(),
			null);
		if (host == null)
		{
			LogUtilities.log(this, "populate()", "Null parameter: host!");
		}
		else
		{
			String nickname = "";
			// The list is cleared only when host is non-null.
			removeAllElements();
			Vector availableESS =
				HostUtilities.getAvailESSsForHost(host, enterpriseAdvisor);
			LogUtilities.log(this, "populate()", "number of availableESS="+availableESS.size());
			// If any excluded ESS were specified, these will be excluded from the list
			if (!excludedEssIds.isEmpty())
			{

				for (int idx = 0; idx < availableESS.size(); idx++)
				{
					NIImage crtESS = (NIImage) availableESS.get(idx);

					// attached ESSs are left here; they are skipped below
					if (!crtESS.isAttached())
					{
						Iterator excludedEssIter = excludedEssIds.iterator();
						while (excludedEssIter.hasNext())
						{
							NIESSID excludedEssId =
								(NIESSID) excludedEssIter.next();
							if (crtESS
								.getESSID()
								.compareTo(excludedEssId)
								== 0)
							{
								// Removing shifts the next element into this index. The decrement
								// makes the loop examine that element instead of skipping it.
								availableESS.remove(crtESS);
								idx--;
								break;
							}
						}
					}
				}
			}
			Iterator availableESSIter = availableESS.iterator();
			while (availableESSIter.hasNext())
			{
				NIImage crtESS = (NIImage) availableESSIter.next();
				// if this ESS is attached, we do not add it to the table!
				if (!crtESS.isAttached())
				{
					// Only machine type "2107" under DS8000_APP and "1750" under DS6000_APP are
					// listed. Any other app type lists nothing.
					if (((getEssDomainManager()
						.getAppType()
						.equals(EssDomainManager.DS8000_APP))
						&& (crtESS
							.getESSID()
							.getType()
							.equals("2107")))
						|| ((getEssDomainManager()
							.getAppType()
							.equals(EssDomainManager.DS6000_APP))
							&& (crtESS
								.getESSID()
								.getType()
								.equals("1750"))))
					{
						nickname =
							HostUtilities.getNicknameForEss(
								getEssDomainManager(),
								crtESS);
						// Shows the nickname and keeps the NIESSID as the entry's id.
						addElement(nickname, crtESS.getESSID());
					}
				}
			}
		}

		LogUtilities.logExit(this, "populate()", null);
	}
}
