/*
 * Backs the wizard that creates FlashCopy relationships: it holds the source and target volume
 * tables, filter and type combo models, option mediator and pair selections that the wizard pages
 * share, creating most of them lazily on first access and dropping them again in releaseResources.
 * populate reads the launch parameters, sets the storage image ID, loads volumes by LSS, volume
 * group, host attachment or device type, and fills both tables with the candidates returned by the
 * copy services advisor. The pages then record selected row indexes, the one-to-one or one-to-N
 * mode and, for one-to-N, a source-to-targets map. createFlashCopyRelationships turns these into
 * source/target pairs, validates them with the advisor, establishes them through the FlashCopy
 * service and gathers every failed pair into one MultipleConsoleExceptions.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.fc.AdditionalFilterComboModel;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel;
import com.ibm.storage.console.ess.cs.filter.CsVolumeTableModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.csa.NIValidateResult;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CreateFlashCopyWizardModel extends EssPageModel {

	private com.ibm.storage.console.ess.cs.fc.AdditionalFilterComboModel sourceVolumesFilterModel;
	private com.ibm.storage.console.ess.cs.fc.AdditionalFilterComboModel targetVolumesFilterModel;
	private AdditionalVolumesTypeComboModel sourceVolumesTypeModel;
	private AdditionalVolumesTypeComboModel targetVolumesTypeModel;
	/**
	 * Last selection passed to setSelectedFilter; getSelectedFilter hands it back wrapped in a
	 * one-element array.
	 */
	private Comparable selectedFilter;
	/**
	 * Last selection passed to setSelectedMethod; getSelectedMethod returns an empty array while
	 * this is null.
	 */
	private Comparable selectedMethod;
	private CreateFlashCopyOptionsMediator createFlashCopyOptionsMediator = null;
	private com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel m_generalComponentModel;
	private com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel m_generalTargetComponentModel;
	private com.ibm.storage.console.ess.cs.filter.CsVolumeTableModel sourceVolumesTableModel;
	private com.ibm.storage.console.ess.cs.filter.CsVolumeTableModel targetVolumesTableModel;
	private FlashCopyVerificationTableModel attributesTableModel;
	private com.ibm.storage.console.ess.cs.fc.create.FlcTreeModel flcCreateTreeModel = null;
	/**
	 * Used only in one-to-N mode: maps each source NIVolumeID to a Vector of VolumeIDBean targets
	 * that createFlashCopyRelationships expands into pairs.
	 */
	private java.util.Hashtable sourceTargetMap;
	/**
	 * Storage image that every NI service and advisor lookup in this model is made against; set by
	 * populate and cleared by releaseResources.
	 */
	private com.ibm.storage.ess.ni.identifiers.NIESSID essID;
	private OptionsVerificationTableModel optionsTableModel;
	/**
	 * Row indexes into the source volume table for the selected sources;
	 * createFlashCopyRelationships resolves each one to an NIVolumeID.
	 */
	private int [] srcIndexes;
	/**
	 * Row indexes into the target volume table; in one-to-one mode entry i is paired with entry i
	 * of srcIndexes.
	 */
	private int [] targetIndexes;
	/**
	 * Starts in one-to-one mode; setOneToOneRelationship switches it and adjusts the change
	 * recording option to match.
	 */
	private boolean oneToOneRelationship = true;
	/**
	 * Becomes true in populate when any of the storage image, filter type or selection method was
	 * missing from the parameters and had to be taken from the general source component model;
	 * nothing in this model sets it back to false.
	 */
	private boolean wizardLaunchedFromOutside ;

	public CreateFlashCopyWizardModel( EssDomainManager domainManager ) {
		super( domainManager );
		LogUtilities.logEntry(this,"CreateFlashCopyWizardModel( EssDomainManager )",null );
		LogUtilities.logExit(this,"CreateFlashCopyWizardModel( EssDomainManager )",null );
	}

	public FlashCopyVerificationTableModel getAttributesTableModel() throws ConsoleException
	{
		// Built once and reused; releaseResources nulls it so the next call builds a fresh table
		// model.
		if ( null == attributesTableModel )
		{
			attributesTableModel = new FlashCopyVerificationTableModel( getEssDomainManager(),getConsoleResource() );
		}

		return attributesTableModel;
	}

	/**
	 * --------------------------------------------------------
	 * 
	 * @param volumes
	 *            volumes to filter
	 * @return volumesVector
	 * 
	 *         call the copy services advisor to filter the volumes and
	 *         return the candidates
	 * 
	 * --------------------------------------------------------
	 */

	public Vector getCandidateSourceVolumes( Vector volumes ) throws ConsoleException
	{
		LogUtilities.logEntry(this,"getCandidateSourceVolumes( Vector )","volumes = " + volumes);

		Vector filteredVolumes = new Vector();

		// A null or empty input skips the advisor and returns an empty Vector, so populate may
		// pass an empty volume list without an NI call being made.
		if ( null != volumes && volumes.size()>0 )
		{
			// The advisor is obtained for the current storage image, so setEssID must have been
			// called first, as populate does.
			NICopyServicesAdvisor csa = 
				CreateFlashCopyUtils.returnNICopyServicesAdvisor( 
						getEssDomainManager(), getEssID() );

			try 
			{
				// Only the volumes the advisor reports as FlashCopy source candidates are copied
				// into the result; the input Vector is not changed.
				filteredVolumes.addAll( 
						csa.getFlashCopyCandidateSourceVolumes( volumes, false, false ) );
			} 
			catch (NIServerException e) 
			{
				// Server and advisor failures are turned into ConsoleExceptions and passed to
				// LogUtilities.throwError.
				LogUtilities.throwError(this,"getCandidateSourceVolumes",
						EssUtilities.createConsoleExceptionfromNIServerException( e ) );
			} 
			catch (NICSAException e) 
			{
				LogUtilities.throwError(this,"getCandidateSourceVolumes",
						EssUtilities.createConsoleExceptionfromNICSAException( e ) );
			}
		}
		LogUtilities.logExit(this,"getCandidateSourceVolumes( Vector )",
				"filteredVolumes.size() = " + filteredVolumes.size()
				+ "      filteredVolumes returned by Conf Advisor = " + filteredVolumes );

		return filteredVolumes;
	}

	public Vector getCandidateTargetVolumes( Vector volumes ) throws ConsoleException
	{
		LogUtilities.logEntry(this,"getCandidateTargetVolumes( Vector )","volumes = " + volumes);

		Vector filteredVolumes = new Vector();

		// Same empty-input rule as getCandidateSourceVolumes: nothing is asked of the advisor and
		// an empty Vector is returned.
		if ( null != volumes && volumes.size()>0 )
		{
			NICopyServicesAdvisor csa = 
				CreateFlashCopyUtils.returnNICopyServicesAdvisor( 
						getEssDomainManager(), getEssID() );

			try 
			{
				// Same volume list as the source side but filtered for target candidates, so the
				// two tables can show different subsets of one backend query.
				filteredVolumes.addAll( 
						csa.getFlashCopyCandidateTargetVolumes( volumes, false ) );
			} 
			catch (NIServerException e) 
			{
				LogUtilities.throwError(this,"getCandidateTargetVolumes",
						EssUtilities.createConsoleExceptionfromNIServerException( e ) );
			} 
			catch (NICSAException e) 
			{
				LogUtilities.throwError(this,"getCandidateTargetVolumes",
						EssUtilities.createConsoleExceptionfromNICSAException( e ) );
			}
		}
		LogUtilities.logExit(this,"getCandidateTargetVolumes( Vector )",
				"filteredVolumes.size() = " + filteredVolumes.size()
				+ "      filteredVolumes returned by Conf Advisor = " + filteredVolumes );

		return filteredVolumes;
	}

	public NIESSID getCurrentEss(Hashtable hashTable) {
		LogUtilities.logEntry(this,"getCurrentEss ( Hashtable )",null );
		LogUtilities.logExit(this,"getCurrentEss ( Hashtable )",null );
		return null;
	}

	public void setEssID( NIESSID essID )
	{
		this.essID = essID;
	}

	public NIESSID getEssID()
	{
		return essID;
	}

	public CreateFlashCopyOptionsMediator getFlashCopyOptionsMediator() {
		// Created on first use and shared by the option checkboxes, setOneToOneRelationship,
		// validateEstablish and the establish call, so all of them see the same option settings.
		if (null == createFlashCopyOptionsMediator)
		{
			createFlashCopyOptionsMediator =
				new CreateFlashCopyOptionsMediator(getConsoleResource());
		}
		return createFlashCopyOptionsMediator;
	}

	public CsGeneralComponentModel getGeneralSourceComponentModel() throws ConsoleException 
	{
		LogUtilities.logEntry(this,"getGeneralSourceComponentModel ()","" );

		// Built with the source filter and type combo models from this class, so those getters may
		// create them here first.
		if (null == m_generalComponentModel)
			m_generalComponentModel = new CsGeneralComponentModel( getEssDomainManager(),
					getSelectSourceVolumesFilterModel(), true, true, true, true, true, true, getSourceVolumesTypeModel(),
					getConsoleResource(), true );

		LogUtilities.logExit(this,"getGeneralSourceComponentModel ()","" );
		return m_generalComponentModel;
	}

	public CsGeneralComponentModel getGeneralTargetComponentModel() throws ConsoleException 
	{
		LogUtilities.logEntry(this,"getGeneralTargetComponentModel ()","" );

		// The target component model gets a new filter combo model of its own, not the one
		// returned by getSelectTargetVolumesFilterModel.
		if (null == m_generalTargetComponentModel)
			m_generalTargetComponentModel = new CsGeneralComponentModel( getEssDomainManager(),new AdditionalFilterComboModel(getEssDomainManager(), getConsoleResource() ), true, true, true, true, true, true, getTargetVolumesTypeModel(),
					getConsoleResource(), true );

		LogUtilities.logExit(this,"getGeneralTargetComponentModel ()","" );
		return m_generalTargetComponentModel;
	}

	public NIDeviceType getLssDeviceType( NILSSID lssId ) throws ConsoleException
	{
		LogUtilities.logEntry( this,"getLssDeviceType (NILSSID)","" + lssId );
		NIDeviceType deviceType = null;
		// The logical configuration service takes an array, so the single LSS ID is wrapped in a
		// one-element array and only the first returned LSS is read.
		NILSSID[] lssIds       = new NILSSID[1];
		lssIds[0]              = lssId;
		NILSS lss              = null;
		NILogicalConfigurationService lcService =
			getEssDomainManager().getNIServices(getEssID()).getLogicalConfigurationService();
		try
		{
			List results = lcService.getLogicalSubsystems(lssIds).getResourceList();
			if (results != null && results.size() > 0) {
				lss = (NILSS)results.get(0);
			} else {
				// An empty or null result list is reported as a ConsoleException through
				// LogUtilities.throwError.
				LogUtilities.throwError( "Create FLC",
						"Null array of Lss objects obtained from the LogicalConfigurationService.getLogicalSubsystems(NILSSID)!" ,
						new ConsoleException(
								"Null array of Lss objects obtained from the LogicalConfigurationService.getLogicalSubsystems(NILSSID)!" ));
			}

			deviceType = lss.getDeviceType();
		}
		catch( NIServerException ex )
		{
			LogUtilities.throwError( this,"getLssDeviceType ( NILSSID )",EssUtilities.createConsoleExceptionfromNIServerException(ex ));
		}

		LogUtilities.logExit( this,"getLssDeviceType ( NILSSID )","" + deviceType );
		return deviceType;
	}

	public com.ibm.storage.console.ess.cs.fc.create.FlcTreeModel getOneToNTreeModel() throws ConsoleException {
		LogUtilities.logEntry(this,"getOneToNTreeModel()",null );
		// Selection type, leaf type and params are rebuilt on every call but only used the first
		// time, when the tree model is created for multiple selection with NIVolumeIDFlcNode
		// leaves.
		String selectionType = "MULTIPLE_SELECTION";
		Class leafType = NIVolumeIDFlcNode.class;
		Hashtable params = new Hashtable ();
		if (null == flcCreateTreeModel)
			flcCreateTreeModel = new FlcTreeModel( getEssDomainManager(), selectionType, params, null, leafType);

		LogUtilities.logExit(this,"getOneToNTreeModel()",null );
		return flcCreateTreeModel;
	}

	public void setOneToOneRelationship( boolean type ) {
		LogUtilities.logEntry(this,"setOneToOneRelationship","-" );

		// For a 1 to N relationship, change recording is unchecked and disabled
		if (!type) {
			getFlashCopyOptionsMediator().setChecked("CSL_FLC_CHANGE_RECORDING", false);
			getFlashCopyOptionsMediator().setEnabled(getFlashCopyOptionsMediator().getCheckBox(
					"CSL_FLC_CHANGE_RECORDING"));
		}

		// Enablement follows the mode: enabled for one-to-one, disabled for one-to-N.
		getFlashCopyOptionsMediator().setEnabled("CSL_FLC_CHANGE_RECORDING", type);

		oneToOneRelationship = type;
	}

	public boolean isOneToOneRelationship() {
		return oneToOneRelationship;
	}

	public OptionsVerificationTableModel getOptionsTableModel()
	throws ConsoleException {
		if (null == optionsTableModel)
			optionsTableModel =
				new OptionsVerificationTableModel(getEssDomainManager(),getConsoleResource());
		return optionsTableModel;
	}

	public com.ibm.storage.console.ess.cs.fc.AdditionalFilterComboModel
	getSelectSourceVolumesFilterModel() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getSelectSourceVolumesFilterModel ()","");

		if (null == sourceVolumesFilterModel)
			sourceVolumesFilterModel = new com.ibm.storage.console.ess.cs.fc.AdditionalFilterComboModel( getEssDomainManager(),getConsoleResource() );

		LogUtilities.logExit(this,"getSelectSourceVolumesFilterModel ()","");
		return sourceVolumesFilterModel;
	}

	public com.ibm.storage.console.ess.cs.fc.AdditionalFilterComboModel
	getSelectTargetVolumesFilterModel() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getSelectTargetVolumesFilterModel ()","");

		if (null == targetVolumesFilterModel)
		{
			targetVolumesFilterModel =
				new com.ibm.storage.console.ess.cs.fc.AdditionalFilterComboModel( getEssDomainManager(),getConsoleResource() );
		}

		LogUtilities.logExit(this,"getSelectTargetVolumesFilterModel ()","");
		return targetVolumesFilterModel;
	}

	public void setSelectedFilter(Comparable selection ) {
		LogUtilities.logEntry(this,"setSelectedFilter(Comparable)"," ");
		selectedFilter = selection;
	}

	public Comparable[] getSelectedFilter() {
		LogUtilities.logEntry(this,"getSelectedFilter()","");
		// Always one element, even when no filter was set, in which case the single entry is null.
		Comparable[] ret = {selectedFilter};
		return ret;
	}

	public void setSelectedMethod(Comparable selection ) {
		LogUtilities.logEntry(this,"setSelectedMethod(Comparable)"," ");
		selectedMethod = selection;
	}

	public Comparable[] getSelectedMethod() {
		LogUtilities.logEntry(this,"getSelectedMethod()"," ");
		// Empty when no method is selected, otherwise a single element.
		Comparable[] ret = new Comparable[0];
		if (selectedMethod != null) {
			ret = new Comparable[1];
			ret[0] = selectedMethod;
		}
		return ret;
	}

	public void setSourceIndexes(int[] indexes) {
		LogUtilities.logEntry(this,"setSourceIndexes(int)"," ");
		srcIndexes = indexes;
	}

	public int[] getSourceIndexes() {
		LogUtilities.logEntry(this,"getSourceIndexes()","");
		return srcIndexes;
	}

	public java.util.Hashtable getSourceTargetMap() {
		LogUtilities.logEntry(this,"getSourceTargetMap()",null );
		// Created empty on first access and kept until releaseResources, so pages that add targets
		// all write into the same map.
		if (sourceTargetMap == null) {
			sourceTargetMap = new Hashtable();
		}
		LogUtilities.logExit(this,"getSourceTargetMap()",null);
		return sourceTargetMap;
	}

	public com.ibm.storage.console.ess.cs.filter.CsVolumeTableModel getSourceVolumesTableModel() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getSourceVolumesTableModel ()","");

		if (null == sourceVolumesTableModel)
			sourceVolumesTableModel = new com.ibm.storage.console.ess.cs.filter.CsVolumeTableModel( getEssDomainManager(),true, null, getConsoleResource() );

		LogUtilities.logExit(this,"getSourceVolumesTableModel ()","");
		return sourceVolumesTableModel;
	}

	public AdditionalVolumesTypeComboModel getSourceVolumesTypeModel() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getSelectSourceVolumesFilterModel ()","");

		if (null == sourceVolumesTypeModel)
		{
			// Built for the source side and given the console resource before it is returned;
			// populate later calls populate on it.
			sourceVolumesTypeModel = new AdditionalVolumesTypeComboModel( getEssDomainManager(),true );
			sourceVolumesTypeModel.setConsoleResource(getConsoleResource() );
		}

		LogUtilities.logExit(this,"getSelectSourceVolumesFilterModel ()","");
		return sourceVolumesTypeModel;
	}

	public void setTargetIndexes(int[] indexes) {
		LogUtilities.logEntry(this,"setTargetIndexes(int[])"," ");
		targetIndexes = indexes;
	}

	public int[] getTargetIndexes() {
		LogUtilities.logEntry(this,"getTargetIndexes()","");
		return targetIndexes;
	}

	public com.ibm.storage.console.ess.cs.filter.CsVolumeTableModel getTargetVolumesTableModel() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getTargetVolumesTableModel ()","");

		// Built on first access with the same arguments as the source table.
		if (null == targetVolumesTableModel)
			targetVolumesTableModel = new com.ibm.storage.console.ess.cs.filter.CsVolumeTableModel( getEssDomainManager(),true, null, getConsoleResource() );

		LogUtilities.logExit(this,"getTargetVolumesTableModel ()","");
		return targetVolumesTableModel;
	}

	public AdditionalVolumesTypeComboModel getTargetVolumesTypeModel() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getSelectSourceVolumesFilterModel ()","");

		if (null == targetVolumesTypeModel)
		{
			// Built and given the console resource the same way as the source type model.
			targetVolumesTypeModel = new AdditionalVolumesTypeComboModel(getEssDomainManager(),true);
			targetVolumesTypeModel.setConsoleResource(getConsoleResource());
		}

		LogUtilities.logExit(this,"getSelectSourceVolumesFilterModel ()","");
		return targetVolumesTypeModel;
	}

	public boolean isWizardLaunchedFromOutside(){
		return wizardLaunchedFromOutside;
	}

	/**
	 * --------------------------------------------------------
	 * 
	 * @return boolean
	 * 
	 * Nothing is applied here; the relationships are created when
	 * createFlashCopyRelationships() is called.
	 * 
	 * --------------------------------------------------------
	 */
	public boolean applyChanges() {

		return true;
	}

	public void createFlashCopyRelationships() throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this,"createFlashCopyRelationships ()","");

		try
		{
			// Service lookup uses the storage image from getEssID, which populate sets.
			NIFlashCopyService flcService =
				getEssDomainManager().getNIServices(getEssID()).getFlashCopyService();

			NIVolumeID sourceId = null;
			NIVolumeID targetId = null;

			// Both modes start from the source row indexes; in one-to-one mode the pair count
			// comes from the source table's selected rows instead.
			int[] sourceIndex = getSourceIndexes();
			NIResourceIDPair[] pairArray;
			if ( isOneToOneRelationship())
			{
				// One pair per selected source row; srcIndexes and targetIndexes must each hold at
				// least that many entries, matched by position.
				pairArray = new NIResourceIDPair[getSourceVolumesTableModel().getSelectedRows().length];

				int [] targetIndex = getTargetIndexes();
				for ( int rowCount = 0;rowCount < getSourceVolumesTableModel().getSelectedRows().length; rowCount++)
				{
					// Row indexes are turned into volume IDs through each table's getIdObject, so
					// the indexes must refer to the tables' current contents.
					sourceId = (NIVolumeID)getSourceVolumesTableModel().getIdObject( sourceIndex[rowCount] );
					targetId = (NIVolumeID)getTargetVolumesTableModel().getIdObject( targetIndex[rowCount] );

					LogUtilities.log(this,"createFlashCopyRelationships","(OneToOne)Pair : " + rowCount + " sourceId = " + sourceId+"  targetId = " + targetId );
					pairArray[rowCount] = new NIResourceIDPair(sourceId,targetId);
				}
			}
			else
			{
				Vector pairs = new Vector();
				// Each selected source must have a target Vector in sourceTargetMap. For example,
				// source A mapped to targets T1 and T2 and source B mapped to T3 give the pairs
				// A-T1, A-T2 and B-T3, three in all.
				for ( int sourceCount = 0; sourceCount < sourceIndex.length; sourceCount++)
				{
					sourceId = (NIVolumeID)getSourceVolumesTableModel().getIdObject( sourceIndex[sourceCount] );
					Vector targetVolumesList = (Vector) getSourceTargetMap().get(sourceId );

					LogUtilities.log(this,"createFlashCopyRelationships","(OneToM)Pair : sourceCount " + sourceCount + " sourceId = " + sourceId );

					for (int targetCount = 0;targetCount < targetVolumesList.size();targetCount++)
					{
						// Each map entry is a VolumeIDBean; only its NIVolumeID goes into the
						// pair.
						targetId = ( (VolumeIDBean) ((Vector) getSourceTargetMap().get(sourceId )).get(targetCount )).getVolumeID();
						LogUtilities.log(this,"createFlashCopyRelationships","(OneToM)Pair : targetCount " + targetCount + " targetId = " + targetId );
						pairs.add( new NIResourceIDPair(sourceId,targetId ) );
					}
				}

				// call toArray( Object[] a ) to convert pairs from a Vector to
				// a typed array
				pairArray = (NIResourceIDPair[]) pairs.toArray(new NIResourceIDPair[pairs.size()] );
			}            

			// now the final validation right before create through NI call
			if ( validateEstablish(pairArray) ) 
			{
				LogUtilities.log(this,"Start FLC establish","");
				NICopyResult [] result = flcService.establish( pairArray,
						getFlashCopyOptionsMediator().getNIFlashCopyEstablish(),
						Long.parseLong(getFlashCopyOptionsMediator().getSequenceNumber(), 16) );
				LogUtilities.log(this,"End FLC establish","");
			
				int index;
				MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
				// Capacity is set to the number of results so that every failed pair can be
				// recorded.
				multipleConsoleException.setMaxSize( result.length );

				NIVolumeID source = null;
				NIVolumeID target = null;
				for ( index = 0 ;index < result.length; index++)
				{
					// A result counts as success only when it is present and reports isSuccessful;
					// everything else is collected as a failure.
					if (null != result[index] && result[index].isSuccessful())
						LogUtilities.log(this,"createFlashCopyRelationships ()","result[" + index + "] - ok");
					else
					{
						LogUtilities.log(this,"createFlashCopyRelationships","result null or result[" + index + "].isSuccessful(  ) = " + "false");

						if (null == result[index])
						{
							// A missing result has no resource pair to describe, so a fatal-error
							// entry naming the pair index is added and the loop moves on.
							multipleConsoleException.addConsoleException(
								new ConsoleException(ConsoleConstants.FATAL_ERROR, "No FlashCopy establish result was returned for pair " + index));
							continue;
						}

						source = (NIVolumeID) result[index].getResourcePair().getSource();
						target = (NIVolumeID) result[index].getResourcePair().getTarget();               		  
						// Builds the failure text as hex volume number with user name for the
						// source, then " - ", then the same for the target, for example
						// 0102(nameA) - 0105(nameB).
						String insert = 
							VolumeUtilities.makeHexVolumeNumber( source.getLSS().getLSSNumber(), 
									source.getVolNumber() ) 
									+ "(" + VolumeUtilities.getVolumeByID(
											getEssDomainManager(), getEssID(),(NIVolumeID) result[index].getResourcePair().getSource()).getUserName() + ")" 
											+ " - " + VolumeUtilities.makeHexVolumeNumber( 
													target.getLSS().getLSSNumber(), target.getVolNumber() )
													+ "(" + VolumeUtilities.getVolumeByID( getEssDomainManager(), getEssID(),(NIVolumeID) result[index].getResourcePair().getTarget()).getUserName() + ")";
						int reasonCode = result[index].getCode();

						LogUtilities.log(this,"createFlashCopyRelationships","FAIL FLC : " + insert + " reasonCode " + reasonCode);

						// The NI return code and the pair text are turned into the
						// ConsoleException that describes this pair's failure.
						ConsoleException consoleException =
							EssUtilities.createConsoleExceptionFromESSNIReturnCode( reasonCode, insert );

						multipleConsoleException.addConsoleException( consoleException );
					}
				}

				// Failures are thrown together only after all results are checked, so successful
				// pairs stay established and every failure is reported at once.
				if ( multipleConsoleException.getSize() > 0 )
					throw multipleConsoleException;
			}
			else
			{
				// Reached when validation rejects at least one pair; no establish call has been
				// made.
				LogUtilities.throwError(this,"createFlashCopyRelationships ()",
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "The selected source and target volumes are not a valid FlashCopy combination."));
			}
		}
		catch (NIServerException ex)
		{
			// Server errors from the service lookup or the establish call are turned into a
			// ConsoleException here.
			LogUtilities.throwError(this,"createFlashCopyRelationships ()",EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		LogUtilities.logExit(this,"createFlashCopyRelationships ()","");
	}

	public void init(Hashtable hashTable) {
		LogUtilities.logEntry(this,"init (hashTable)", "");
		LogUtilities.logExit(this,"init (hashTable)","");
	}


	/**
	 * --------------------------------------------------------
	 * 
	 * @param params
	 *            current selections used to set up the component models
	 *            and volume tables
	 * 
	 * @return none
	 * 
	 * initialize tables with default values and call populate on their models
	 * These values are used to handle selected from CsGeneralComponentPanel , source,
	 * target Filter combo boxes and the selectedValues in the filter criteria.
	 * 
	 * --------------------------------------------------------
	 */
	public void populate(Hashtable params) throws ConsoleException,
	MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "populate( Hashtable )","params = " + params);

		// Both filter combos and both type combos are populated before the general component
		// models, which are built around the source filter and the two type models.
		getSelectSourceVolumesFilterModel().populate();
		getSelectTargetVolumesFilterModel().populate();

		Hashtable table;
		// Reads the launch selections; any of them may be absent, in which case fallbacks are
		// taken from the general source component model further down.
		Object storageComplex = params.get("StoragePlex");
		Object storageUnit = params.get("STORAGE_UNIT");
		Object essId = params.get("CURRENT_SELECTIONS_USR.ESSID");
		Object selFilter = params.get("ADDITIONAL_FLC_SELECTION");
		Object selMethod = params.get("SELECTED_RESOURCE_FLC");

		table = new Hashtable();

		getSourceVolumesTypeModel().populate();
		getTargetVolumesTypeModel().populate();

		// Only values that are present are copied into the table, so the component models see no
		// key for a missing selection.
		if (storageComplex != null)
			table.put("SELECTED_STORAGE_PLEX", storageComplex);
		if (storageUnit != null)
			table.put("SELECTED_STORAGE_UNIT", storageUnit);
		if (essId != null)
			table.put("CURRENT_SELECTIONS_USR.ESSID", essId);
		if (selFilter != null)
			table.put("SELECTED_TYPE", selFilter);
		// If the method is lss, look for it
		if ((selMethod != null) && (selMethod instanceof NILSSID))
			table.put("SELECTED_LSS", selMethod);
		// If the method is volGrp, look for it
		else if (selMethod != null && selMethod instanceof NIVolumeGroupID)
			table.put("SELECTED_VOL_GROUP", selMethod);
		// If the method is hostAttach, look for it
		else if (selMethod != null && selMethod instanceof HostAttachmentBean)
			table.put("SELECTED_HOST_ATTACH", selMethod);
		// Otherwise we're doing volumes
		else if (selMethod != null)
			table.put("SELECTED_STORAGE_TYPE", selMethod);

		// Both component models get the same table, so source and target start from the same
		// storage plex, unit, image and selection.
		getGeneralSourceComponentModel().populate(table);
		getGeneralTargetComponentModel().populate(table);

		// Each missing selection marks the wizard as launched from outside and is replaced by the
		// value the populated general source component model picked.
		if (essId == null){
			setWizardLaunchedFromOutside(true);
			essId = getGeneralSourceComponentModel().getSelectedStorageImage();
		}
		if (selFilter == null){
			setWizardLaunchedFromOutside(true);
			selFilter = getGeneralSourceComponentModel().getCurrentType();
		}
		if (selMethod == null){
			setWizardLaunchedFromOutside(true);
			selMethod = getGeneralSourceComponentModel().getSelectedLss();
		}

		// need essID for almost everything in here...
		setEssID((NIESSID) essId);

		getSourceVolumesTableModel().setEssID(getEssID());
		getTargetVolumesTableModel().setEssID(getEssID());

		Vector volumes = new Vector();

		try {
			// set LssID if one is selected
			if (selMethod != null && selMethod instanceof NILSSID && ((NILSSID) selMethod).getLSSNumber() != -1)
			{
				getSourceVolumesTableModel().setLssID((NILSSID) selMethod);
				getTargetVolumesTableModel().setLssID((NILSSID) selMethod);

				// The device type is read from the backend for each table, so the LSS is looked up
				// twice.
				getSourceVolumesTableModel().setDeviceType(getLssDeviceType((NILSSID) selMethod));
				getTargetVolumesTableModel().setDeviceType(getLssDeviceType((NILSSID) selMethod));

				getGeneralSourceComponentModel().setSelectedLss((NILSSID) selMethod);
				volumes = getSourceVolumesTableModel().getVolumesFromBackendByLss();
			}
			// set VolGrpID if one is selected
			else if (selMethod != null && selMethod instanceof NIVolumeGroupID && ((NIVolumeGroupID) selMethod).getVolumeGroupNumber() != -1)
			{
				getSourceVolumesTableModel().setVolGrpID((NIVolumeGroupID) selMethod);
				getTargetVolumesTableModel().setVolGrpID((NIVolumeGroupID) selMethod);

				// The device type of the volumes in a volume group is not known
				getSourceVolumesTableModel().setDeviceType(null);
				getTargetVolumesTableModel().setDeviceType(null);

				volumes = getSourceVolumesTableModel().getVolumesFromBackendByVolumeGroup();
			}
			// set HostAttachment if one is selected
			else if (selMethod != null && selMethod instanceof HostAttachmentBean)
			{
				getSourceVolumesTableModel().setHostAttach((HostAttachmentBean) selMethod);
				getTargetVolumesTableModel().setHostAttach((HostAttachmentBean) selMethod);

				// host attachments are treated as FB
				getSourceVolumesTableModel().setDeviceType(NIDeviceTypeFB.Option);
				getTargetVolumesTableModel().setDeviceType(NIDeviceTypeFB.Option);

				volumes = getSourceVolumesTableModel().getVolumesFromBackendByHostAttachment();
			}
			// set DeviceType if one is selected
			else if (selMethod != null && selMethod instanceof String && !((String) selMethod).equals(""))
			{
				if (getGeneralSourceComponentModel().getSelectedStorageType().equals("CSL_FLC_ALL_FB"))
				{
					getSourceVolumesTableModel().setDeviceType(NIDeviceTypeFB.Option);
					getTargetVolumesTableModel().setDeviceType(NIDeviceTypeFB.Option);
				}
				else if (getGeneralSourceComponentModel().getSelectedStorageType().equals("CSL_FLC_ALL_CKD"))
				{
					getSourceVolumesTableModel().setDeviceType(NIDeviceTypeCKD.Option);
					getTargetVolumesTableModel().setDeviceType(NIDeviceTypeCKD.Option);
				}
				// for any other storage type the device type is left unchanged

				volumes = getSourceVolumesTableModel().getVolumesFromBackendByDeviceType();
			}
		} catch (NIServerException ex) {
			LogUtilities.throwError( this,"populate",EssUtilities.createConsoleExceptionfromNIServerException(ex));
		} catch (NICAException ex) {
			LogUtilities.throwError(this,"populate",EssUtilities.createConsoleExceptionfromNICAException(ex));
		}

		// Both tables start from the same backend volumes but each keeps only the advisor's
		// candidates for its role; an empty list gives both tables no volumes.
		getSourceVolumesTableModel().setVolumes(
				getCandidateSourceVolumes(volumes));

		getTargetVolumesTableModel().setVolumes(
				getCandidateTargetVolumes(volumes));

		// populate is called on the source table after its volume list has been set.
		getSourceVolumesTableModel().populate();

		LogUtilities.logExit(this, "populate(Hashtable)", "volumes.size() = "+ volumes.size());
	}

    /**
     * Interface method to allow the view components to signal to the model to release all
     * acquired resources.
     */
    public void releaseResources()
    {
        LogUtilities.logEntry(this,"releaseResources()",null );

        try
        {
            // The getters are called only when the field is already set, so releasing never
            // creates a model just to discard it.
            if( null != sourceVolumesTableModel )
            {
                // Listeners are removed before the reference is dropped so the table model stops
                // receiving events.
                getSourceVolumesTableModel().removeEventListeners();
                sourceVolumesTableModel = null;
            }

            if( null != targetVolumesTableModel )
            {
                getTargetVolumesTableModel().removeEventListeners();
                targetVolumesTableModel = null;
            }

            if (null != m_generalComponentModel )
            {
                getGeneralSourceComponentModel().releaseResources();
                m_generalComponentModel = null;
            }

            if (null != m_generalTargetComponentModel )
            {
                getGeneralTargetComponentModel().releaseResources();
                m_generalTargetComponentModel = null;
            }

            // Nulling the lazily built fields makes the next getter call create a fresh instance;
            // oneToOneRelationship and wizardLaunchedFromOutside keep their values.
            sourceVolumesFilterModel     = null;
            targetVolumesFilterModel     = null;
            sourceVolumesTypeModel       = null;
            targetVolumesTypeModel       = null;
            selectedFilter               = null;
            selectedMethod               = null;
            createFlashCopyOptionsMediator = null;
            attributesTableModel         = null;
            flcCreateTreeModel           = null;
            sourceTargetMap              = null;
            essID                        = null;
            optionsTableModel            = null;
            srcIndexes                   = null;
            targetIndexes                = null;
        }
        catch(ConsoleException ex)
        {
            // A ConsoleException is logged and not rethrown; fields after the step that failed
            // keep their values.
            LogUtilities.logError(this,"releaseResources",ex);
        }

        LogUtilities.logExit(this,"releaseResources()",null );
    }

	/*
	 * Asks the copy services advisor whether every source/target pair can be
	 * established with the selected FlashCopy options. Returns false if any
	 * pair is not a valid combination.
	 */
	public boolean validateEstablish(final NIResourceIDPair[] pairArray)
	throws ConsoleException
	{
		LogUtilities.logEntry(this, "validateEstablish", "pairArray = " + pairArray);
		// Starts true and is only ever set to false, so an empty result array validates as true.
		boolean result = true;

		try {
    		NICopyServicesAdvisor csa = CreateFlashCopyUtils.returnNICopyServicesAdvisor(getEssDomainManager(), getEssID());
    		// The advisor checks the pairs against the same establish options that
    		// createFlashCopyRelationships will send.
    		NIValidateResult[] validateResult = csa.validateFlashCopyEstablish(pairArray, getFlashCopyOptionsMediator().getNIFlashCopyEstablish());

            LogUtilities.log(this, "validateEstablish", "validateResult = " + validateResult);

            // The loop does not stop at the first invalid pair, so every pair's return code is
            // logged.
            for (int idx = 0; idx < validateResult.length; idx++)
            {
                NIValidateResult pairResult = validateResult[idx];

                int errorCode = pairResult.getReturnCode();

                LogUtilities.log(this, "validateEstablish", "pairResult = " + pairResult
                        + " errorCode = " + errorCode);

                // Any return code other than VALID_COMBINATION makes the whole set invalid.
                if (errorCode != NIValidateResult.VALID_COMBINATION)
                    result = false;
            }
		}
		catch (NIServerException e) 
		{
			// Server and advisor failures go to LogUtilities.throwError as ConsoleExceptions, the
			// same way as in the candidate lookups.
			LogUtilities.throwError(this,"validateEstablish",
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		catch (NICSAException e) 
		{
			LogUtilities.throwError(this,"validateEstablish",
					EssUtilities.createConsoleExceptionfromNICSAException(e));
		}

		LogUtilities.log(this, "validateEstablish", "result = " + result);
		return result;
	}

	protected java.util.Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this,"getInitParams()", null);
		LogUtilities.logExit(this,"getInitParams ()", null);
		return null;
	}

	private void setWizardLaunchedFromOutside(boolean flag)
	{
		// Called only from populate, and only with true.
		wizardLaunchedFromOutside = flag;
	}

}
