package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Implementation of a EssListModel that queries the CA to derive the list of LCU IDs that can be used in
 * the extent pools that will be attached to a host and presents this list in a combo box.
 * 
 * @see com.ibm.storage.console.ess.gui.EssListModel
 */
public class ExpressConfigWizardAvailableLcusComboModel extends EssListModel
{
	/**
	 * The ESSID of the system we are getting the data from
	 */
	private NIESSID essId;

	/**
	 * Constructor.
	 * @param domainManager  EssDomainManager
	 * @param consoleRes  ConsoleResource
	 * @exception ConsoleException
	 */
	public ExpressConfigWizardAvailableLcusComboModel(EssDomainManager domainManager, ConsoleResource consoleRes) 
	throws ConsoleException
	{		
		super(domainManager);
		setConsoleResource(consoleRes);
	}

	/**
	 * getConfigurationAdvisor
	 * @return the configuration advisor of the current ESS, or null if no ESS id is set
	 */
	public NIConfigurationAdvisor getConfigurationAdvisor()
	{
		LogUtilities.logEntry(this, "getConfigurationAdvisor()", null);
        	
		NIConfigurationAdvisor configurationAdvisor = null;
		
		// There is no advisor until an ESS id is set. populate sets the id before it asks for the
		// advisor.
		if (null != getEssId())
		{
			configurationAdvisor = getEssDomainManager().getConfigurationAdvisor(getEssId());	
		}
		LogUtilities.logExit(this, "getConfigurationAdvisor()", configurationAdvisor + "");		
		return configurationAdvisor;
	}
	
	/**
	 * setEssId
	 * @param essId
	 */
	public void setEssId(NIESSID essId)
	{
		this.essId = essId;
	}
	
	/**
	 * getEssId
	 * @return NIESSID
	 */
	public NIESSID getEssId()
	{
		return this.essId;
	}
	
	/**
	 * Get the LCU IDs from the CA, add them to the list element data and set the current selection.
	 * @param essId NIESSID
	 * @param epData NIExtentPoolData[]
	 * @throws ConsoleException
	 */
	public void populate(NIESSID essId, NIExtentPoolData[] epData) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate", 
				"" + essId + ", " + epData);            //$NON-NLS-1$ //$NON-NLS-2$
		setEssId(essId);
		// lcuIds starts empty, so when no ids are found the list holds only the blank item.
		int[] lcuIds = new int[0];
		Comparable[] idList = null;
		
		// Earlier entries are removed before the query, so results from a previous ESS or extent
		// pool never mix with the new ones.
		removeAllElements();
 
		try
		{
			
	      	NILogicalConfigurationService lcs = getEssDomainManager().getNIServices(essId).
	      		getLogicalConfigurationService();

	      	NIConfigQueryResult res = lcs.getLogicalSubsystems(essId);
	    	
	    	if (res.isSuccessful() == false)
			{
				// An unsuccessful query is reported as a ConsoleException built from the return
				// code and the ESS id.
				LogUtilities.throwError(this, "populate",
						EssUtilities.createConsoleExceptionFromESSNIReturnCode(
								res.getCode(),essId.toString()));
			}
			
	    	ListIterator iter = res.getResourceList().listIterator();
	    	

	    	int i = 0;
	    	Vector lssVector = new Vector();
	    	Object obj;
	    	
	    	while (iter.hasNext())
    		{
    			obj = iter.next();
    			// Null entries in the resource list are skipped, so the LSS array holds only real
    			// LSS objects.
    			if (obj != null)
    			{
    				NILSS nilss = (NILSS)obj;
    				lssVector.addElement(nilss);
    			}
    		}
    		
    		NILSS[] lss = (NILSS[])lssVector.toArray(new NILSS[0]);
	
			List lcuIdsList                 = getConfigurationAdvisor().getExpressAvailableLCUs(epData, lss);
			
			lcuIds = new int[lcuIdsList.size()];
			iter = lcuIdsList.listIterator();
			
			i = 0;

			while (iter.hasNext())
			{
				// Each advisor result is an NIAvailableLSS, and its LSS address is used as the LCU
				// id.
				lcuIds[i++] = ((NIAvailableLSS)iter.next()).getLssAddress();
			}
			
			LogUtilities.log(this, "populate(NIESSID essId)", "no of lcuIds = "+lcuIds.length);   
			
		}
		
		catch (NICAException caException)
		{
			LogUtilities.throwError(this, "populate(NIESSID essId)", EssUtilities.createConsoleExceptionfromNICAException(caException));

		}
		
		catch (NIServerException serverException)
		{
			LogUtilities.throwError(this, "populate(NIESSID essId)", EssUtilities.createConsoleExceptionfromNIServerException(serverException));
		}
		
		
		// insert empty item
		addElement("", null);
		
		// The blank item is already at index 0, so the LCU ids follow it in advisor order.
		if (lcuIds.length > 0)
		{
			idList = new Comparable[lcuIds.length];
			
			for (int i = 0; i < lcuIds.length; i++)
			{
				idList[i] = new Integer(lcuIds[i]);
				// The label is the id in hex without padding, for example 16 gives "10" and 5
				// gives "5". The stored value stays the Integer.
				String item = Integer.toHexString(lcuIds[i]);
				this.addElement(item, idList[i]);
			}
		}
		
		// Index 0 is the blank item, so no LCU is preselected.
		setSelectionInterval(0, 0, null);

		LogUtilities.logExit(this, "populate", null);          //$NON-NLS-1$
	}
}
