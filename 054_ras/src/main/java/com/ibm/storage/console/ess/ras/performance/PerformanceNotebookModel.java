/*
 * Backs a performance notebook page for one storage facility by collecting port, rank and volume
 * statistics and keeping their history. The facility is set by populate from the "SF_ID"
 * parameter. Collection is switched per category through the shared PerformanceDefineModel's
 * enabled and applied flags. Each refresh pulls fresh results through a single
 * PerformanceUtilities instance and turns them into PerformanceStatisticRecord objects plus a
 * running total. These are appended to a lazily built Hashtable that maps each resource to a
 * Vector of its records. The matching HBA, rank or volume table model is then repopulated from
 * that table.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class PerformanceNotebookModel extends EssPageModel
{
 
    public PerformanceNotebookModel(EssDomainManager domainManager)
	{
        super(domainManager);
	}
	
	public List getAllDomainsList()
	{
		LogUtilities.logEntry( this, "getAllDomainsList()", null);
		List selDomainList = getEssDomainManager().getDomains();
		LogUtilities.logExit( this, "getAllDomainList()", null);
		return selDomainList;
	}
   
    /**
     * Lazily creates the shared history table on first call, so every later caller and every table
     * model sees the same instance.
     */
    public Hashtable getDatabase() throws ConsoleException
    {
    	LogUtilities.logEntry( this, "getDatabase()", null);
    	if (null == dataBase)
    	{
    		dataBase = new Hashtable(288);
    	}
    	LogUtilities.logExit( this, "getDatabase()", null);
    	return dataBase;
    }

	/*
	 * Visits every connected domain and sets the nickname of each of its storage facilities.
	 */
	public boolean getEssniOLCTest()
	{
		// Walks all domains, skipping those whose checkConnection fails, and for each facility of
		// a connected domain sets the facility's nickname through the utility. A ConsoleException
		// abandons the rest of that domain but the loop goes on with the next one. pType is never
		// changed, so the result is true. As a side effect the local storage facility ends as the
		// last facility visited.
		LogUtilities.logEntry( this, "", null);
		boolean pType = true;
		List sfList;
		EssDomain domain;
		
		List domainList = getAllDomainsList();
		   
		for (int i=0; i<domainList.size(); i++)
		{
			domain = (EssDomain)domainList.get(i);
			if (domain.checkConnection())
			{
				try
				{
					getUtility().setCurrentDomain(domain);
					sfList = getUtility().getStorageFacility();

					for (int sf=0; sf < sfList.size(); sf++)
					{	
							setLocalStorageFacility( (NIStorageFacility)sfList.get(sf));
							getUtility().setStorageFacilityNickname(getLocalStorageFacility());
					}
				}
				catch (ConsoleException jue){};
			}
		}
		LogUtilities.logExit( this, "", null);
		return pType;
	}
	
	
	public void getHBAStatistics()
	{
		LogUtilities.logEntry(this, "getHBAStatistics()", "MODE =>>" + getMode());
		hbaTestStats();
		LogUtilities.logExit( this, "getHBAStatistics()", "");
	}

	public int getIntervalIndex()
	{
		LogUtilities.logEntry( this, "getIntervalIndex()", null);
		try
		{
			// Reads the selected row of the define model's interval combo box; a ConsoleException
			// is printed and index 0 is returned instead.
			return getPerformanceDefineModel().getComboBox().getSelectedIndex();
		}
		catch (ConsoleException jue)
		{
			jue.printStackTrace();
			LogUtilities.logExit( this, "getIntervalIndex()",null);
			return 0;
		}		
	}
	
	public void setLocalStorageFacility(NIStorageFacility storageFacility)
	{
		LogUtilities.logEntry(this, "getRaidStatistics()", "MODE =>>" + getMode());
		LogUtilities.logExit( this, "getRaidStatistics()", "");
		// Stores the facility that every statistics pass and getNickname work on; later calls
		// replace it.
		sf = storageFacility;	
	}
	
	public NIStorageFacility getLocalStorageFacility()
	{
		LogUtilities.logEntry(this, "getRaidStatistics()", "MODE =>>" + getMode());
		LogUtilities.logExit( this, "getRaidStatistics()", "");
		return sf; 
	}
	
	public String getNickname() {
		LogUtilities.logEntry(this, "getNickname()", null);
		LogUtilities.logExit( this, "getNickname()", null);		
		// Returns the facility's user name, or an empty string when no facility has been set yet.
		if (getLocalStorageFacility()!=null)
		return getLocalStorageFacility().getUserName();
		else
		return "";
	}
	
	public PerformanceDefineModel getPerformanceDefineModel() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getPerformanceDefineModel", null);
		if (null == performanceDefineModel)
		{
			performanceDefineModel = new PerformanceDefineModel(getEssDomainManager());
			performanceDefineModel.setConsoleResource(getConsoleResource());
		}
		LogUtilities.logExit( this, "getPerformanceDefineModel()", null);
		return performanceDefineModel;
	}
	
	public PerformanceHBAModel getPerformanceHBAModel() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getPerformanceHBAModel()", null);
		if (null == performanceHBAModel)
		{
			performanceHBAModel = new PerformanceHBAModel(getEssDomainManager());
			performanceHBAModel.setConsoleResource(getConsoleResource());
		}
		LogUtilities.logExit( this, "getPerformanceHBAModel()", null);
		return performanceHBAModel;
	}

	
	public PerformanceRaidModel getPerformanceRaidModel() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getPerformanceRaidModel()",null);
		if (null == performanceRaidModel)
		{
			performanceRaidModel = new PerformanceRaidModel(getEssDomainManager());
			performanceRaidModel.setConsoleResource(getConsoleResource());
		}
		LogUtilities.logExit( this, "getPerformanceRaidModel()", null);
		return performanceRaidModel;
	}

	
	public PerformanceVolumeModel getPerformanceVolumeModel() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getPerformanceVolumeModel()",null);
		if (null == performanceVolumeModel)
		{
			performanceVolumeModel = new PerformanceVolumeModel(getEssDomainManager());
			performanceVolumeModel.setConsoleResource(getConsoleResource());
		}
		LogUtilities.logExit( this, "getPerformanceVolumeModel()", null);
		return performanceVolumeModel;
	}
	

	public void getRaidStatistics()
	{
		LogUtilities.logEntry(this, "getRaidStatistics()", "MODE =>>" + getMode());
		raidTestStats();
		LogUtilities.logExit( this, "getRaidStatistics()", "");
	}
	
	public long getRefreshInterval(int index)
	{
		LogUtilities.logEntry( this, "getRefreshInterval()", null);
		String interval = "5";
		
		try
		{
			interval = getPerformanceDefineModel().getIntervals()[index];
		}
		catch (ConsoleException jue)
		{
			jue.printStackTrace();
		}
		LogUtilities.logExit( this, "getRefreshInterval()", null);
		return (new Long(interval).longValue() * 60 * 1000);
	}
	
	public PerformanceUtilities getUtility() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getPerformanceUtilities()", null);
		if (null == utilities)
		{
			utilities = new PerformanceUtilities();
		}
		LogUtilities.logExit( this, "getPerformanceUtilities()", null);
		return utilities;
	}

	public void getVolumeStatistics()
	{
		LogUtilities.logEntry(this, "getVolumetatistics()", "MODE =>>" + getMode());
		volumeTestStats();
		LogUtilities.logExit( this, "getVolumeStatistics()", "");
	}
	
    public boolean applyChanges() throws ConsoleException
	{
    	LogUtilities.logEntry( this, "applyChanges()", null);

		getPerformanceDefineModel().enableHBA(
				getPerformanceDefineModel().getHostAdapterCheckBox().isChecked());
		
		getPerformanceDefineModel().enableVolume(
				getPerformanceDefineModel().getLogicalvolumesCheckBox().isChecked());
		
		getPerformanceDefineModel().enableRaid(
				getPerformanceDefineModel().getRaidRankCheckBox().isChecked());

		LogUtilities.logExit( this, "applyChanges()", null);
		return false;
	}
    
    public boolean disableCollection()
    {
    	LogUtilities.logEntry(this, "disableCollection()", "MODE =>>" + getMode());
    	boolean status = false;
    	
    	if (disableHBA())
    		status = true;
    	
    	if (disableVolume())
    		status = true;
    	
    	if (disableRaid())
    		status = true;

    	LogUtilities.logExit(this, "disbaleCollection()", "");
    	return status;
    }
    
    public boolean disableHBA()
    {
    	LogUtilities.logEntry(this, "disableHBA()", "MODE =>>" + getMode());
    	boolean status = false;
    	try
    	{
    	if (getPerformanceDefineModel().isHBAApplied() &&
    			!getPerformanceDefineModel().isHBAEnabled())
    	{
    		getPerformanceDefineModel().setHBAApplied(false);
    		status = true;
    	}
    	}
    	catch(ConsoleException jue) {jue.printStackTrace();}
    	
    	
    	LogUtilities.logExit( this, "disableHBA()","");
    	return status;
    }
    
    public boolean disableRaid()
    {
    	LogUtilities.logEntry(this, "disableRaid()", "MODE =>>" + getMode());
    	boolean status = false;
    	try
    	{
    	if (getPerformanceDefineModel().isRaidApplied() &&
    			!getPerformanceDefineModel().isRaidEnabled())
    	{
    		getPerformanceDefineModel().setRaidApplied(false);
    		status = true;
    	}
    	}
    	catch(ConsoleException jue) {jue.printStackTrace();}
    	
    	
    	LogUtilities.logExit(this, "disbaleRaid()","");
    	return status;
    }
    
    public boolean disableVolume()
    {
    	LogUtilities.logEntry(this, "disableVolume()", "MODE =>>" + getMode());
    	boolean status = false;
    	try
    	{
    	if (getPerformanceDefineModel().isVolApplied() &&
    			!getPerformanceDefineModel().isVolumeEnabled())
    	{
    		getPerformanceDefineModel().setVolApplied(false);
    		status = true;
    	}
    	}
    	catch(ConsoleException jue) {jue.printStackTrace();}
    	
    	
    	LogUtilities.logExit(this, "disableVolume()", "");
    	return status;
    }
    
    public boolean enableCollection()
    {
    	LogUtilities.logEntry(this, "enableCollection()", "MODE =>>" + getMode());
    	boolean status = false;
    	
    	if (enableHBA())
    		status = true;
    	
    	if (enableVolume())
    		status = true;
    	
    	if (enableRaid())
    		status = true;

    	LogUtilities.logExit(this, "enableCollection()", "");
    	return status;
    }
    
    public boolean enableHBA()
    {
    	LogUtilities.logEntry(this, "enableHBA()", "MODE =>>" + getMode());
    	boolean status = false;
    	try
    	{
    	if (getPerformanceDefineModel().isHBAEnabled() &&
    			!getPerformanceDefineModel().isHBAApplied())
    	{
    		getPerformanceDefineModel().setHBAApplied(true);
    		status = true;
    	}
    	}
    	catch(ConsoleException jue) {jue.printStackTrace();}
    	
    	
    	LogUtilities.logExit( this, "enableHBA()","");
    	return status;
    }
    
    public boolean enableRaid()
    {
    	LogUtilities.logEntry(this, "enableRaid()", "MODE =>>" + getMode());
    	boolean status = false;
    	try
    	{
    	if (getPerformanceDefineModel().isRaidEnabled() &&
    			!getPerformanceDefineModel().isRaidApplied())
    	{
    		getPerformanceDefineModel().setRaidApplied(true);
    		status = true;
    	}
    	}
    	catch(ConsoleException jue) {jue.printStackTrace();}
    	
    	
    	LogUtilities.logExit(this, "enableRaid()","");
    	return status;
    }
    
    public boolean enableVolume()
    {
    	LogUtilities.logEntry(this, "enableVolume()", "MODE =>>" + getMode());
    	boolean status = false;
    	try
    	{
    	if (getPerformanceDefineModel().isVolumeEnabled() &&
    			!getPerformanceDefineModel().isVolApplied())
    	{
    		getPerformanceDefineModel().setVolApplied(true);
    		status = true;
    	}
    	}
    	catch(ConsoleException jue) {jue.printStackTrace();}
    	
    	
    	LogUtilities.logExit(this, "enableVolume()","");
    	return status;
    }
    
    public void populate(Hashtable params) throws ConsoleException
	{
		LogUtilities.logEntry( this, "populate", "(Hashtable params)");
		
		setParams(params);

		
		setLocalStorageFacility((NIStorageFacility) params.get("SF_ID"));
		getUtility().setStorageFacilityNickname(getLocalStorageFacility());
		getUtility().setCurrentDomain(getEssDomainManager().getDomain((NIStorageFacilityID)getLocalStorageFacility().getID()));
		
		LogUtilities.logExit( this, "populate", "(Hashtable params)");
	}

    public void refreshHBATable()
    {
		LogUtilities.logEntry( this, "refreshTables", "(Hashtable params)");
		
		try
		{
			if (getPerformanceDefineModel().isHBAEnabled() && getPerformanceDefineModel().isHBAApplied())
			{
				hbaTestStats();
				getPerformanceHBAModel().populate(getDatabase());
			}
		}catch (ConsoleException jue) {jue.printStackTrace();}
		LogUtilities.logExit( this, "refreshTables", "(Hashtable params)");
   }

    public void refreshRaidTable()
    {
		LogUtilities.logEntry( this, "refreshTables", "(Hashtable params)");
		
		try
		{
			if (getPerformanceDefineModel().isRaidEnabled() && getPerformanceDefineModel().isRaidApplied())
			{
				raidTestStats();
				getPerformanceRaidModel().populate(getDatabase());
			}
		}catch (ConsoleException jue) {jue.printStackTrace();}
		LogUtilities.logExit( this, "refreshTables", "(Hashtable params)");
   }
    
    public void refreshTables()
    {
    	LogUtilities.logEntry(this, "refreshTables", "(Hashtable params)");
 		refreshVolumeTable();
 		refreshHBATable();
 		refreshRaidTable();
		LogUtilities.logExit( this, "refreshTables", "(Hashtable params)");
 	}
    
    public void refreshVolumeTable()
    {
		LogUtilities.logEntry( this, "refreshTables", "(Hashtable params)");
		
		try
		{
			if (getPerformanceDefineModel().isVolumeEnabled() && getPerformanceDefineModel().isVolApplied())
			{
				volumeTestStats();
				getPerformanceVolumeModel().populate(getDatabase());
			}
		}catch (ConsoleException jue) {jue.printStackTrace();}
		LogUtilities.logExit( this, "refreshTables", "(Hashtable params)");
   }

    public void releaseResources()
	{
		LogUtilities.logEntry( this, "releaseResources()", null);
		LogUtilities.logExit( this, "releaseResources()", null);	
	}

	protected Hashtable getInitParams() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getInitParams", null);
		Hashtable params = new Hashtable();
		if (null != getParams())
		{
			params.put("SF_ID", getParams().get("SF_ID"));
		}
  		LogUtilities.logExit( this, "getInitParams", "()");

		return params;
	}
	
	protected void setParams(Hashtable params)
	{
		LogUtilities.logEntry( this, "setParamas()", null);
		LogUtilities.logExit( this, "setParams()", null);
		m_params = params;
	}
	
	protected Hashtable getParams() 
	{
		LogUtilities.logEntry( this, "getParams()", null);
		LogUtilities.logExit( this, "getParams()", null);
		return m_params;
	}

	private PerformanceNotebook getNotebook()
	{
		LogUtilities.logEntry( this, "getNotebook", "");
		LogUtilities.logEntry( this, "getNotbook", "");
		return getNotebook();
	}
	
	private void hbaTestStats()
	{
		try
		{
			getUtility().resetECKDList();
			getUtility().resetSCSIList();
			getUtility().resetPPRCList();
			
			PerformanceStatisticRecord psr;
			PerformanceStatisticRecord total = getUtility().totalHBA();
			NIPortPerformanceResult[] portPerformance = 
				getUtility().getPortStatistics(getLocalStorageFacility());
			
			for (int i =0; i < portPerformance.length; i++)
			{
				psr = getUtility().eckdStats(portPerformance[i], dataBase);
				total = getUtility().sumHBA(psr, total);
				updateDatabase(psr);

				psr = getUtility().scsiStats(portPerformance[i], getLastRecord());
				total = getUtility().sumHBA(psr, total);
				updateDatabase(psr);

				psr = getUtility().pprcStats(portPerformance[i], dataBase);
				total = getUtility().sumHBA(psr, total);
				updateDatabase(psr);
			}	
			updateDatabase(total);
			
		} catch(ConsoleException jue) {};
	}
	
	private void raidTestStats()
	{
		try
		{
			getUtility().resetRankList();
			PerformanceStatisticRecord psr;
			PerformanceStatisticRecord total = getUtility().totalRank();
			NIRankPerformanceResult[] rankPerformance = 
				getUtility().getRankStatistics(getLocalStorageFacility());
			
			for (int i =0; i < rankPerformance.length; i++)
			{
				psr = getUtility().rankStats(rankPerformance[i], dataBase);
				total = getUtility().sumRank(psr, total);
				updateDatabase(psr);
			}
			
			updateDatabase(total);
			
		} catch(ConsoleException jue) {};
	}
	 
	private void updateDatabase(PerformanceStatisticRecord record)
	{
		LogUtilities.logEntry( this, "updateDatabase()", "");
		if (record != null && record.getResource() != null)
		{
			try
			{
				setLastRecords(record);
				if (getDatabase().containsKey(record.getResource()))
				{
					Vector v = (Vector)getDatabase().get(record.getResource());
					v.add(record);
					getDatabase().remove(record.getResource());
					getDatabase().put(record.getResource(), v);
					System.out.println(record.getResource() + " updated in db");
				}
				else
				{
					Vector v = new Vector();
					v.add(record);
					getDatabase().put(record.getResource(), v);
					System.out.println(record.getResource() + " added to db");
				}
			}
			catch (ConsoleException jue){};
		}
		
		LogUtilities.logExit( this, "updateDatabase()", "");
	}
	 
	private void volumeTestStats()
	{
		try
		{
			getUtility().resetVolumeList();
			PerformanceStatisticRecord psr;
			PerformanceStatisticRecord total = getUtility().totalVolume();
			List lssId = getUtility().getLogicalSubSystem(getLocalStorageFacility());

			for (int i =0; i < lssId.size(); i++)
			{
				NIVolumePerformanceResult[] volumePerformance = getUtility()
					.getVolumeStatistics((NILSSID)((NILSS)lssId.get(i)).getID()); 
		
				for (int j=0; j < volumePerformance.length; j++)
				{
					psr = getUtility().volumeStats(volumePerformance[j]);
					total = getUtility().sumVol(psr, total);
					updateDatabase(psr);
				}
			}
			updateDatabase(total);
	
		} catch(ConsoleException jue) {};
	}

	
	public PerformanceStatisticRecord getPreviousRecord()
	{
		return previousRecord;

	}
	
	
	public PerformanceStatisticRecord getLastRecord()
	{
		return lastRecord;
	}

	private void setLastRecords(PerformanceStatisticRecord record)
	{
		previousRecord = lastRecord;
		lastRecord = record;
	}
	
	private int size = 2;
	private int index = 0;
	private Vector lastRecords = null;
	private PerformanceStatisticRecord previousRecord = null;
	private PerformanceStatisticRecord lastRecord = null;
	private Hashtable dataBase = null;
	private Hashtable m_params = null;	
	private NIStorageFacility sf;
	private PerformanceDefineModel performanceDefineModel = null;
	private PerformanceHBAModel performanceHBAModel = null;
	private PerformanceRaidModel performanceRaidModel = null;
	private PerformanceUtilities utilities = null;
	private PerformanceVolumeModel performanceVolumeModel = null;
	private String nickname;

}
