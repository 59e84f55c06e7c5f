package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.HostTypeBean;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Model for the express configuration wizard. It fills the step beans and list models, prepares
 * future extent pools, volumes and a volume group from the configuration advisor, and creates the
 * real resources as a long running task.
 */
public class ExpressConfigModel extends EssPageModel
{
	/* Model for the Volume Type list */
	public ExpressConfigVolumeTypeListModel volumeTypeListModel = null;

	
	
	/**
	 * Sets default values for the Volume Name step bean
	 * @throws ConsoleException
	 */
	public void initVolumeNameStepBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "initVolumeNameStepBean()", null );
		
		getVolumeNameStepBean().resetValues();
		
		LogUtilities.logExit( this, "initVolumeNameStepBean()", null );
	}
	
	
	/**
	 * Initialize the Host model based on the selected storage facility
	 */
	public void initializeHostModel( NIStorageFacilityID crtStorageFacility ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "initializeHostModel()",
												"" + crtStorageFacility);
		NIESSID[] essIds = new NIESSID[]{ crtStorageFacility.getESS() };
		
		//set current SFID
		getCreateHostModel().setCurrentSFID( crtStorageFacility );
		
		//cancel updates for the previous facility
		getCreateHostModel().cancelUpdates();
		
		//set domain IDs
		EssDomain crtDomain = getEssDomainManager().getDomain( essIds[ 0 ] );
		EssDomainID[] selectedDomainIds = null;
		// Without a domain, setDomainIDs is not called, so the host model keeps its earlier domain
		// IDs, and getAllHosts receives null IDs.
		if ( crtDomain != null )
		{
			selectedDomainIds = new EssDomainID[]{ crtDomain.getId() };
			getCreateHostModel().setDomainIDs( selectedDomainIds );
		}
		//get the latest status of the existing hosts (including any newly added hosts)
		HostUtilities.getAllHosts( getEssDomainManager(), selectedDomainIds, 
								getCreateHostModel().getEnterpriseAdvisor(), 
								false, true );
		
		//needs to be called after the retrieving the hosts list
		getCreateHostModel().getGenInfoStepBean().setHostNickname( 
					getCreateHostModel().getDefaultHostNickname() + " " +
					getCreateHostModel().getNewHostNumber() );
		
		LogUtilities.logExit( this, "initializeHostModel()", null );
	}
	
	
	/**
	 * Populates the model with data
	 * 
	 * @throws ConsoleException
	 */
	public void populate( Hashtable htParams ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "populate", "" + htParams );
		
		// Host definition is off by default
		setDefineHost( false );
		
		// This needs to be populated all the time.
		getStorageUnitsListModel().populate();
		
		// If no storage unit is selected, select the first one.
		if ( getStorageUnitsListModel().getLeadSelectionIndex() < 0 )
		{
			if ( getStorageUnitsListModel().getSize() > 0 )
			{
				getStorageUnitsListModel().setSelectionInterval( 0, 0 , null );
			}
		}
		
		// Populate Volume Type List
		getVolumeTypeListModel().populate();
		
		// populate all the list models 
		populateISeriesStepBean();
		// Each step bean is populated before it is initialized, here and for the LCU, volume name
		// and group volumes steps below.
		initISeriesStepBean();

		
		// Open Systems
		getAmountConfigComboModel().populate();
		getRaidTypeComboModel().populate();
		
		// Z Series
		getAmountConfigZseriesComboModel().populate();
		getRaidTypeZseriesComboModel().populate();
		
		NIESSID essId = getEssID();
		// The volume type combo is filled only when a storage unit ID is available. Otherwise it
		// keeps its earlier contents.
		if ( essId != null )
			getVolumeTypeComboModel().populate( essId );
		
		populateLcuStepBean();
		initLcuStepBean();
		

		populateVolumeNameStepBean();
		initVolumeNameStepBean();
		
		
		populateGroupVolumesStepBean();
		initGroupVolumesStepBean();
		
		//add the event listener for the logical resource creation events 
		EssDomain essDomain = getEssDomain();
		// Listeners for resource creation events are added only when a domain is available.
		if ( essDomain != null )
			addEventListeners( essDomain );
		
		LogUtilities.logExit( this, "populate", null );
	}
	
	
	/**
	 * Populate the group volumes step bean model
	 * @throws ConsoleException
	 */
	public void populateGroupVolumesStepBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateGroupVolumesStepBean()",
					null );
		
		populateGroupVolumesTable();
		
		LogUtilities.logExit( this, "populateGroupVolumesStepBean()",
				null );
	}
	
	
	/**
	 * Populate the future volumes for the group volume selection table
	 */
	public void populateGroupVolumesTable() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateGroupVolumesTable()",
								null );
		
		getGroupVolumesStepBean().getVolumesTableModel().setMode( 
				ExpressConfigWizardGroupVolumesTableModel.APPLICATION );
		
		getGroupVolumesStepBean().getVolumesTableModel()
						.populate( getFutureVolumes() );
		
		LogUtilities.logExit( this, "populateGroupVolumesTable()",
				null );
	}
	
	
	/**
	 * Populates the list with RAID types for iSeries
	 */
	public void populateISeriesRAIDTypeList() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateISeriesVolumeSizeList()",
											null);
		
		getEssID();
		
		getISeriesStepBean().getRaidTypeModel().populate();
		
		LogUtilities.logExit( this, "populateISeriesVolumeSizeList()", null );	
	}
	
	
	/**
	 * Populate all the list models in the iSeries step bean
	 */
	public void populateISeriesStepBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateISeriesStepBean()", null );
		
		getISeriesStepBean().getRaidTypeModel().populate();
		// Must come before populate, so the volume type list is built without the empty option.
		getISeriesStepBean().getVolumeTypeModel().setEmptyOptionUsed( false );
		getISeriesStepBean().getVolumeTypeModel().populate();
		getISeriesStepBean().getVolumeSizeModel().populate();
		getISeriesStepBean().getPercentStorageModel().populate();
		
		LogUtilities.logExit( this, "populateISeriesStepBean()", null );
	}
	
	
	/**
	 * Populates the Volume Size list field for the iSeries volumes creation
	 */
	public void populateISeriesVolumeSizeList() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateISeriesVolumeSizeList()",
												null);
		
		NIESSID essId = getEssID();
		NIConfigurationAdvisor ca = getConfigurationAdvisor( essId );
		
		getISeriesStepBean().getVolumeSizeModel().populate(
				ca, getFutureExtentPoolsData() );
		
		LogUtilities.logExit( this, "populateISeriesVolumeSizeList()", null );
	}
	
	
	/**
	 * Populates the Lcu (logical control unit) Field
	 * @throws ConsoleException
	 */
	public void populateLcuStepBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateLcuStepBean()", null );
		
		// call the specialized populate methods on the 2 models
		NIESSID essId = getEssID();
		
		if ( essId != null )
		{
			NIExtentPoolData[] extentPools = null;
			// The future extent pools are computed only when they are not there yet. Pools already
			// prepared are reused, not recalculated.
			if ( null == getFutureExtentPools() )
				prepareFutureExtentPools();
			extentPools = getFutureExtentPoolsData();
			
			getLcuStepBean().getAvailableLcuModel().populate( essId, extentPools );
			getLcuStepBean().getLcuTypeModel().removeAllElements();
			getLcuStepBean().getLcuTypeModel().populate( essId );
			int ssid = getNextAvailableSSID();	
			
			// Pads the hex SSID with leading zeros to at least four digits, for example 26 gives
			// "1a", which becomes "001a". Integer.toHexString yields lowercase digits and never
			// truncates, so values above 0xFFFF keep all their digits.
			String sSsidValue = Integer.toHexString( ssid );
			while ( sSsidValue.length() < 4 )
				sSsidValue = "0" + sSsidValue;
			getLcuStepBean().setSsid( sSsidValue );
		}
		
		LogUtilities.logExit( this, "populateLcuStepBean()", null );
	}
	
	
	/**
	 * Populates the verification table for iSeries Volumes
	 * @throws ConsoleException
	 */
	public void populateVerificationModelISeriesVolumes()  throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateVerificationTableISeriesVolumes()", "" );
		
		ExpressConfigWizardVerificationTableModel model = null;
		
		model = (ExpressConfigWizardVerificationTableModel)getVerificationModelISeriesVolumes();
		
		if ( model != null )
			model.setValuesAttributes( this, null );
		
		LogUtilities.logExit( this, "populateVerificationTableISeriesVolumes()", "" );
	}
	
	
	/**
	 * Populates the verification table for Open Volumes
	 * @throws ConsoleException
	 */
	public void populateVerificationModelOpenVolumes()  throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateVerificationTableOpenVolumes()", "" );
		
		ExpressConfigWizardVerificationTableModel model = null;
		
		model = (ExpressConfigWizardVerificationTableModel)getVerificationModelOpenSysVolumes();
		
		if ( model != null )
			model.setValuesAttributes( this, null );
		
		LogUtilities.logExit( this, "populateVerificationTableOpenVolumes()", "" );
	}

	
	/**
	 * Populates the verification table for zSeries Volumes
	 * @throws ConsoleException
	 */
	public void populateVerificationModelZSeriesVolumes()  throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateVerificationTableZSeriesVolumes()", "" );
		
		ExpressConfigWizardVerificationTableModel model = null;
		
		model = (ExpressConfigWizardVerificationTableModel)getVerificationModelZSeriesVolumes();
		
		if ( model != null )
			model.setValuesAttributes( this, null );
		
		LogUtilities.logExit( this, "populateVerificationTableZSeriesVolumes()", "" );
	}
	
	
	/**
	 * Populates the verification step bean for the wizard, in Express Mode
	 * @throws ConsoleException
	 */
	public void populateVerificationStepBean() throws ConsoleException	{ }
	
	
	/**
	 * Populates the verification table for all volumes
	 * @throws ConsoleException
	 */
	public void populateVerificationTable()  throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateVerificationTable()", "" );
		
		ExpressConfigWizardVerificationTableModel model = null;
		
		// 0 is open systems, 1 is iSeries and 2 is zSeries. Each case fills its own verification
		// model before that model is handed to the step bean.
		switch ( volumeTypeListModel.getSelectedVolumeType() )
		{
			case 0: // open systems
				model = (ExpressConfigWizardVerificationTableModel)getVerificationModelOpenSysVolumes();
				populateVerificationModelOpenVolumes();
				break;
			case 1: // iSeries
				model = (ExpressConfigWizardVerificationTableModel)getVerificationModelISeriesVolumes();
				populateVerificationModelISeriesVolumes();
				break;
			case 2: // zSeries
				model = (ExpressConfigWizardVerificationTableModel)getVerificationModelZSeriesVolumes();
				populateVerificationModelZSeriesVolumes();
				break;
			default:
				break;
		}
		
		LogUtilities.logEntry( this, "populateVerificationTable()",
				"model size = " + model.getRowCount() );
		
		getVerificationStepBean().setVerificationTableModel( model );
		
		LogUtilities.logExit( this, "populateVerificationTable()", "" );
	}	
	
	
	/**
	 * Populates (with default values) the Volume Name step bean model
	 * @throws ConsoleException
	 */
	public void populateVolumeNameStepBean() throws ConsoleException	{ }
	
	
	/**
	 * Generates the list of volumes and all supporting structures in a task
	 * that can be run through the Long Running Task functionality;
	 * 
	 * @throws MultipleConsoleExceptions
	 * @throws LongRunningTaskException
	 * @throws ConsoleException 
	 */
	public boolean prepareAndCreateLogicalResourcesLrt( Hashtable ht )
			throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
	{
		LogUtilities.logEntry( this, "prepareAndCreateLogicalResourcesLrt( Hashtable ht )",
														"" + ht );
		
		// success is never set to false, so this method returns true whenever it returns at all.
		// Failures are reported only by the thrown exceptions.
		boolean success = true;
		
		//create the real extent pools
		NIExtentPoolData extentPoolData = null; 
		NIExtentPool extentPool = null;
		NIExtentPoolID extentPoolID = null;
		List existingRanks = null, futureRanks = null;
		List updatedVolumesList = null, allUpdatedVolumesList = null;		
		
		// Cleared first, so that if a later step throws, no volumes from an earlier run are left
		// as this run's result.
		setUpdatedVolumes( null );
		
		setLongRunningTaskName( getConsoleResource().getString( 
				"RLB_EXP_CFG_WZD_TASK_NAME_LRT" ) );
		NIESSID essID = getEssID();
		setLongRunningTaskEssID( essID );
		
		//a list with one element encapsulating the ESS Nickname and the Ess ID
		String essUserName = "";
		Vector essIds = new Vector();
		essIds.addElement( essID );
		Vector essNicks = new Vector( EssUtilities.getEssNicknames( 
				getEssDomainManager(), essIds ) );
		// When no nickname comes back, the task resource is the empty string.
		if ( essNicks.size() > 0 )
			essUserName = (String)essNicks.elementAt( 0 );
		
		setLongRunningTaskResource( essUserName );
		EssDomainID domainID = getEssDomainManager().getDomain( essID ).getId();
		setLongRunningTaskEssDomainID( domainID );
		
		setLongRunningTaskStatus( getConsoleResource().getString(
				"RLB_EXP_CFG_WZD_GET_ACTUAL_EXTENT_POOL_DATA_LRT") );
		
		//update extent pool data with actual information from the current storage facility
		List estPoolsList = prepareExtentPoolsData( essID ); 
		
		allUpdatedVolumesList = new ArrayList();
		// Existing pools are reused by ID. A new pool is created, then queried back, and the
		// queried object is recorded and given ranks. Every pool, old or new, then gets its
		// volumes prepared with the ID from whichever branch ran.
		for ( int i = 0; i < getUpdatedExtentPoolsData().length; i++ )
		{
			extentPoolData = getUpdatedExtentPoolsData()[ i ];
			if ( extentPoolData.isExisting() )
			{
				extentPool = extentPoolData.getExtentPool();
				extentPoolID = (NIExtentPoolID)(Object)extentPool.getID();
			}
			else //create the extent pool
			{
				setLongRunningTaskStatus( getConsoleResource().getString(
						"RLB_EXP_CFG_WZD_CREATE_EXTENT_POOL_LRT") );
				extentPool = prepareExtentPool( essID, extentPoolData );
				extentPoolID = createExtentPool( essID, extentPool );
				extentPool = queryExtentPool( essID, extentPoolID );
				extentPoolData.setCreatedExtentPool( extentPool );
				
				setLongRunningTaskStatus( getConsoleResource().getString(
						"RLB_EXP_CFG_WZD_CREATE_RANK_LRT") );
				//create the ranks
				existingRanks = getExistingRanks( extentPoolData );
				futureRanks = prepareRanksExtentPool( extentPoolData );
				
				createAndAssignRanksExtentPool( essID, existingRanks, futureRanks, extentPool );
			}
			
			setLongRunningTaskStatus( getConsoleResource().getString(
					"RLB_EXP_CFG_WZD_PREPARE_VOLUME_LRT") );
			updatedVolumesList = prepareVolumesExtentPool( essID, 
					getFutureVolumes(), extentPoolID, extentPoolData );
			if ( updatedVolumesList != null )
				allUpdatedVolumesList.addAll( updatedVolumesList );
		}
		setLongRunningTaskStatus( getConsoleResource().getString(
				"RLB_EXP_CFG_WZD_CREATE_ARRAY_RANK_LRT") );
		//now it's time to create the array ranks
		prepareAndCreateOrderedArraysRanks( essID, estPoolsList );
		
		// Drops null entries in place. After each removal i is decremented, so the element that
		// shifted into slot i is checked too; without that, two adjacent nulls would leave one
		// behind.
		for ( int i = 0; i < allUpdatedVolumesList.size(); ++i )
		{
			Object crtVolume = allUpdatedVolumesList.get( i );
			if ( crtVolume == null )
			{
				allUpdatedVolumesList.remove( i );
				--i;
			}
		}
		
		// Starts with an empty array and swaps in the real one only when volumes remain. Past this
		// point the updated volumes are never null, even when nothing was prepared.
		setUpdatedVolumes( new NIVolume[ allUpdatedVolumesList.size() ] );
		if ( allUpdatedVolumesList.size() > 0 )
			setUpdatedVolumes( (NIVolume[])allUpdatedVolumesList.toArray( 
					new NIVolume[ 0 ] ) );
		
		
		//if zSeries, then create the logical control unit
		if ( getResultingVolumeTypeID() == 2 )
		{
			setLongRunningTaskStatus( getConsoleResource().getString(
					"RLB_EXP_CFG_WZD_CREATE_LCU_LRT") );
			createLLS( essID );
		}
		
		//create the volumes
		setLongRunningTaskStatus( getConsoleResource().getString(
				"RLB_EXP_CFG_WZD_CREATE_VOLUME_LRT") );
		createVolumesInBatches( essID );
		
		//finally create volume group if not zSeries
		if ( isDefineHost() && 
				( getResultingVolumeTypeID() != 2 ) )
		{
			setLongRunningTaskStatus( getConsoleResource().getString(
					"RLB_EXP_CFG_WZD_CREATE_VOLUME_GROUP_LRT") );
			createVolumeGroup( essID );
		}
		
		LogUtilities.log( this, "prepareAndCreateLogicalResourcesLrt(  )",
				"finished generating volumes" );
		
		if ( isDefineHost() &&
				 ( getResultingVolumeTypeID() != 2 ) )
		{
			setLongRunningTaskStatus( getConsoleResource().getString(
					"RLB_EXP_CFG_WZD_ATACH_HOST_TO_IMAGE_LRT") );
			attachHostToImage();
		
			setLongRunningTaskStatus( getConsoleResource().getString(
					"RLB_EXP_CFG_WZD_CREATE_HOST_LRT") );
			getCreateHostModel().createHostSystem();
		
			LogUtilities.log( this, "prepareAndCreateLogicalResourcesLrt(  )",
					"finished creating host" );
		}
		else
		{
			LogUtilities.log( this, "prepareAndCreateLogicalResourcesLrt(  )",
					"Host definition skipped." );
		}
		
		setLongRunningTaskStatus( getConsoleResource().getString(
				"RLB_EXP_CFG_WZD_CREATE_ALL_SUCCESS_LRT") );
		
		LogUtilities.logExit( this, "prepareAndCreateLogicalResourcesLrt( Hashtable ht )", 
				"" + success );
		
		return success;
	}
	
	
	
	/**
	 * Asks the configuration advisor for express extent pools that match the resulting RAID type,
	 * extent type and total available storage. The result is stored as an array, or left null.
	 */
	public void prepareFutureExtentPools() throws ConsoleException
	{
		LogUtilities.logEntry( this, "prepareFutureExtentPools", null );
		
		NIConfigurationAdvisor ca = getConfigurationAdvisor( getEssID() );
		
		// values
		NIESS ess = getEss();
		NIRaidType raidType = getResultingRaidType();
		NIExtentType extentType = getResultingExtentType();
		double totalCapacity = getResultingTotalAvailableStorage();
		
		List list = null;
		
		// Reset list to null
		setFutureExtentPoolsData( null );
		
		try
		{
			list = ca.getExpressExtentPools( ess, raidType, 
								extentType, totalCapacity );
		}
		catch( NIServerException niServerException )
		{
			LogUtilities.throwError( this, "prepareFutureExtentPools",
				EssUtilities.createConsoleExceptionfromNIServerException(
					niServerException) );
		}
		catch( NICAException niCAException )
		{
			LogUtilities.throwError( this, "prepareFutureExtentPools",
					EssUtilities.createConsoleExceptionfromNICAException(
							niCAException) );
		}
		
		LogUtilities.log( this, "prepareFutureExtentPools", 
				(list != null ? "Size = " + list.size(): "Null") );
		
		if ( list != null )
			setFutureExtentPoolsData(
					(NIExtentPoolData[]) list.toArray( new NIExtentPoolData[ 0 ] ) );
		
		LogUtilities.logExit( this, "prepareFutureExtentPools", null );
	}
	
	
	/**
	 * Builds the future volume group from the chosen group name, the host type and the volumes
	 * selected in the group volumes step.
	 */
	public void prepareFutureVolumeGroup() throws ConsoleException
	{
		LogUtilities.logEntry( this, "prepareFutureVolumeGroup", null );
		
		NIConfigurationAdvisor ca = getConfigurationAdvisor( getEssID() );
		NIESSID essID = getEssID();
		String groupName = getGroupVolumesStepBean().getVolumeGroupName();
		HostTypeBean hostTypeBn = getCreateHostModel().getHostType();
		LogUtilities.log( this, "prepareFutureVolumeGroup", 
				"selected host type bean = " + hostTypeBn );
		
		// A missing host type is raised as FATAL_ERROR before hostTypeBn is dereferenced below.
		if ( hostTypeBn == null )
			LogUtilities.throwError( this, "prepareFutureVolumeGroup",
					new ConsoleException( ConsoleConstants.FATAL_ERROR,
							"hostTypeBn null!" ) );
		
		NIVolume[] groupVolumes = getGroupVolumesStepBean().getSelectedVolumes();
		NIHostType hostType = hostTypeBn.getHostType();
		
		LogUtilities.log( this, "prepareFutureVolumeGroup", "ca = " + ca + ", essid = " + essID + ", vgName = " 
				+ groupName + "hostType = " + hostType + ", selectedVolumesNumber = " + 
				groupVolumes.length );
		
		try
		{
			setFutureVolumeGroup( 
					ca.getExpressFutureVolumeGroup( essID, 
							groupName, hostType, groupVolumes ) );			
		}
		catch( NICAException niCAException )
		{
			String additionalInfo = niCAException.getAdditionalInfo();
			
			// When the advisor exception has additional info, that text plus " - " is passed as an
			// insert under the key from buildExceptionKey. Otherwise the generic conversion is
			// used.
			if ( additionalInfo != null && additionalInfo.length() > 0 )
			{
				String[] inserts = new String[]{ additionalInfo + " - " };
				String exceptionKey = buildExceptionKey( niCAException );
				LogUtilities.throwError( this, "prepareFutureVolumeGroup",
						new ConsoleException( exceptionKey, niCAException, 
								inserts ) );
			}
			else
				LogUtilities.throwError( this, "prepareFutureVolumeGroup",
					EssUtilities.createConsoleExceptionfromNICAException( niCAException ) );
		}
		
		LogUtilities.logExit( this, "prepareFutureVolumeGroup", 
				"future volume group = " + getFutureVolumeGroup() );					
	}
	
	
	/**
	 * Builds the future volumes for the selected volume type and stores them only when there is at
	 * least one.
	 */
	public void prepareFutureVolumes() throws ConsoleException
	{
		LogUtilities.logEntry( this, "prepareFutureVolumes", "" );
		
		List list = null;
		
		// Reset list to null
		setFutureVolumes( null );
			
		switch ( volumeTypeListModel.getSelectedVolumeType() )
		{
			case 0: // open systems
				list = prepareFutureVolumesOpenSystems();
				break;
			case 1: // iSeries
				list = prepareFutureVolumesISeries();
				break;
			case 2: // zSeries
				list = prepareFutureVolumesZSeries();
				break;
			default:
				break;
		} 
		
		LogUtilities.log( this, "prepareFutureVolumes", 
				(list != null ? "Size = " + list.size() : "Null") );
		
		if ( list != null )
		{
			if ( list.size() > 0 )
				setFutureVolumes( 
					(NIVolume[]) list.toArray( new NIVolume[ 0 ] ) );
		}
		
		LogUtilities.logExit( this, "prepareFutureVolumes", "" );
	}
}
