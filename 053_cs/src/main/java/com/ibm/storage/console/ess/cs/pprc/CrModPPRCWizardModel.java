/*
 * Holds the state of a wizard that sets up PPRC relationships between source and target volumes,
 * and calls the backend services that list, validate and establish them. populate must run first:
 * it reads the launch parameters, fills the filter, type and general component sub-models, sets
 * the ESS ID, and loads the candidate volumes into the source and target table models. The wizard
 * pages then record row selections, manual pairings and establish options through the setters.
 * createPPRCRelationships builds source/target pairs from that state, validates them with the copy
 * services advisor, and only then calls establish. releaseResources drops the sub-models so that
 * the getters build new ones on their next call.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cs.fc.AdditionalFilterComboModel;
import com.ibm.storage.console.ess.cs.fc.create.AdditionalVolumesTypeComboModel;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel;
import com.ibm.storage.console.ess.cs.filter.CsVolumeTableModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.csa.NIValidateResult;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIConnectionCSAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCSAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnknownCSAException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDMap;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Every sub-model is built lazily by a synchronized getter and kept until releaseResources sets it
 * to null, so repeated calls share one instance and a call after release builds a new one.
 */
public class CrModPPRCWizardModel extends EssPageModel {

    /**
     * Filter combo models for the source and target volume lists; populate fills both before
     * anything else.
     */
    private AdditionalFilterComboModel sourceVolumesFilterModel;
    private AdditionalFilterComboModel targetVolumesFilterModel;
    private AdditionalVolumesTypeComboModel sourceVolumesTypeModel;
    private AdditionalVolumesTypeComboModel targetVolumesTypeModel;
    private Comparable               selectedFilter;
    private Comparable               selectedMethod;
    /**
     * The target general model is shared by getGeneralTargetComponentModel and
     * getGeneralTargetModel, so whichever of the two runs first decides how it is built.
     */
    private CsGeneralComponentModel        m_generalComponentModel;
    private CsGeneralComponentModel        m_generalTargetComponentModel;
    private CsVolumeTableModel             sourceVolumesTableModel;
    private CsVolumeTableModel             targetVolumesTableModel;
    private EssDomainManager              domainManager;
    /**
     * In manual pairing, maps a source NIVolumeID to a Vector whose first element is a
     * VolumeIDBean holding the chosen target; createPPRCRelationships reads only that first
     * element.
     */
    private Hashtable                     sourceTargetMap;
    private NIESSID                       essID;
    private PPRCVerificationTableModel  attributesTableModel;
    private PprcTreeModel tmodel;
    private Vector targetStorageComplexes;
    /**
     * Option slots filled by the wizard pages; null slots are skipped by prepareOptions before the
     * array goes to the advisor or the PPRC service.
     */
    private NIPPRCEstablish[] options;
 
    /**
     * Row indexes into the source and target table models, matched by position: srcIndexes[i]
     * pairs with targetIndexes[i] when pairing is automatic.
     */
    private int[]                         srcIndexes;
    private int[]                         targetIndexes;
    /**
     * The CKD and FB flags below are recomputed and cached by their matching getters each time
     * those getters are called.
     */
    private boolean  enableCriticalVolModeCKD=false;
    private boolean  enableCriticalVolModeFB=false;
    private boolean                       isCKD=false;
    private boolean                       isExtendDistancePPRC=false;
    private boolean                       isFB=false;
    private boolean                       isSynchronousPPRC=true;
    private boolean                       manualPairing=false;
    /**
     * Set to true by populate when any of the ESS ID, type filter or selection method was missing
     * from its parameters and had to be taken from the general source component model.
     */
    private boolean                       wizardLaunchedFromOutside;

    public CrModPPRCWizardModel(EssDomainManager domainManager)
    {
      // The domain manager goes to the superclass, and all service lookups in this class go
      // through getEssDomainManager().
      super(domainManager);
      LogUtilities.logEntry(this, "CrModPPRCWizardModel constructor", "");
      this.domainManager = domainManager;
      LogUtilities.logExit(this, "CrModPPRCWizardModel constructor", "");
    }

    public synchronized PPRCVerificationTableModel getAttributesTableModel() throws ConsoleException
    {
	LogUtilities.logEntry(this, "getAttributesTableModel ()", null);
	// Built on first use with the domain manager and console resource, then reused until
	// releaseResources clears it.
	if(null == attributesTableModel)
	    attributesTableModel = new PPRCVerificationTableModel(getEssDomainManager(), getConsoleResource());
	LogUtilities.logExit(this, "getAttributesTableModel ()", null);
	return attributesTableModel;
    }

    /**
     * Asks the copy services advisor for the ESS in essID which of the given volumes can be PPRC
     * sources, and returns a new Vector holding them. A null or empty input returns an empty
     * Vector without contacting the advisor. Server errors are turned into ConsoleExceptions with
     * the NIServerException converter, and advisor errors with the CSA converter, then passed to
     * LogUtilities.throwError.
     */
    public Vector getCandidateSourceVolumes(Vector volumes) throws ConsoleException 
    {      
	LogUtilities.logEntry(this, "getCandidateSourceVolumes ( Vector )", null);
	Vector filteredVolumes = new Vector();
	if (null != volumes && volumes.size() > 0)
	{
	    // essID is set by populate, so this call relies on populate having set it already.
	    NICopyServicesAdvisor csa = 
		CreateFlashCopyUtils.returnNICopyServicesAdvisor(getEssDomainManager(), getEssID());
	    try
	    {
		filteredVolumes.addAll(csa.getPPRCCandidateSourceVolumes(volumes, false));
	    }
	    catch (NIUnavailableServerException e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateSourceVolumes",
		     EssUtilities.createConsoleExceptionfromNIServerException(e));
	    }
	    catch (NIParameterInvalidCSAException e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateSourceVolumes",
		     EssUtilities.createConsoleExceptionfromNICSAException(e));
	    }
	    catch (NIConnectionCSAException  e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateSourceVolumes",
		     EssUtilities.createConsoleExceptionfromNICSAException(e)); 
	    }
	    catch (NIQueryFailureCSAException  e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateSourceVolumes",
		     EssUtilities.createConsoleExceptionfromNICSAException(e));
	    }
	    catch (NIUnknownCSAException  e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateSourceVolumes",
		     EssUtilities.createConsoleExceptionfromNICSAException(e));
	    }
	    catch (NIServerException e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateSourceVolumes",
		     EssUtilities.createConsoleExceptionfromNIServerException(e));
	    }
	}
	LogUtilities.logExit(this, "getCandidateSourceVolumes ()", null);
	return filteredVolumes;
    }

    public Vector getCandidateTargetVolumes(Vector volumes) throws ConsoleException 
    {      
	LogUtilities.logEntry(this, "getCandidateTargetVolumes ( Vector )", null);
	Vector filteredVolumes = new Vector();
	if (null != volumes && volumes.size() > 0)
	{
	    // Uses the target table model's ESS ID, not this model's essID; populate sets both to the
	    // same value.
	    NICopyServicesAdvisor csa = 
		CreateFlashCopyUtils.returnNICopyServicesAdvisor(getEssDomainManager(), getTargetVolumesTableModel().getEssID());
	    try
	    {
		filteredVolumes.addAll(csa.getPPRCCandidateTargetVolumes(volumes, false));
	    }
	    catch (NIUnavailableServerException e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateTargetVolumes",
		     EssUtilities.createConsoleExceptionfromNIServerException(e));
	    }
	    catch (NIParameterInvalidCSAException e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateTargetVolumes",
		     EssUtilities.createConsoleExceptionfromNICSAException(e));
	    }
	    catch (NIConnectionCSAException  e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateTargetVolumes",
		     EssUtilities.createConsoleExceptionfromNICSAException(e)); 
	    }
	    catch (NIQueryFailureCSAException  e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateTargetVolumes",
		     EssUtilities.createConsoleExceptionfromNICSAException(e));
	    }
	    catch (NIUnknownCSAException  e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateTargetVolumes",
		     EssUtilities.createConsoleExceptionfromNICSAException(e));
	    }
	    catch (NIServerException e)
	    {
		LogUtilities.throwError
		    (this, "getCandidateTargetVolumes",
		     EssUtilities.createConsoleExceptionfromNIServerException(e));
	    }
	}
	LogUtilities.logExit(this, "getCandidateTargetVolumes ()", null);
	return filteredVolumes;
    }

    /**
     * Favorites context is not supplied; callers get null.
     */
    public Hashtable getContextForFavorites()
    {
	LogUtilities.logEntry(this, "getContextForFavorites ()", "");
	LogUtilities.logExit(this, "getContextForFavorites ()", "");
	return null;
    }

    /**
     * Returns true only when the source table's device type is CKD, and caches the answer in
     * isCKD. If reading the device type fails, the error is logged and false is returned.
     */
    public boolean getCreateRelationTargetIsOnline()
    {
	LogUtilities.logEntry(this, "getCreateRelationTargetIsOnline ()", null);  
	try
	{
	    if(getSourceVolumesTableModel().
	       getDeviceType().equals(NIDeviceTypeCKD.Option))
		isCKD=true;
	    else 
		isCKD=false;
	}
	catch(ConsoleException ex)
	{
	    LogUtilities.logError(this, "getCreateRelationTargetIsOnline", ex);
	    isCKD=false;
	}
	LogUtilities.logExit(this, "getCreateRelationTargetIsOnline ()", 
		     ""+isCKD);
	return isCKD;
    }

    public boolean getEnableCriticalVolumeModeCKD()
    {
      LogUtilities.logEntry(this, "getEnableCriticalVolumeModeCKD ()", null);  
      
      try{
	    // True if either the source or the target side is CKD, so a mixed selection still turns
	    // the CKD mode on.
	    if (getSourceVolumesTableModel().getDeviceType().
		equals(NIDeviceTypeCKD.Option) ||  
		getTargetVolumesTableModel().getDeviceType().
		equals(NIDeviceTypeCKD.Option))
		enableCriticalVolModeCKD=true;
	    else enableCriticalVolModeCKD=false;
	  }
      catch (ConsoleException ce)
      {
	  LogUtilities.logError(this, "getEnableCriticalVolumeModeCKD", null);
	  enableCriticalVolModeCKD=false;
      }
      LogUtilities.logExit(this, "getEnableCriticalVolumeModeCKD()", 
			   ""+enableCriticalVolModeCKD);
      return enableCriticalVolModeCKD;
    
    }

public boolean getEnableCriticalVolumeModeFB()
    {
      LogUtilities.logEntry(this, "getEnableCriticalVolumeModeFB ()", null);  
      
      try{
	    // Only the source side is checked here, unlike the CKD check, which also looks at the
	    // target.
	    if(getSourceVolumesTableModel().getDeviceType().equals(NIDeviceTypeFB.Option))		       
		enableCriticalVolModeFB=true;
	    else enableCriticalVolModeFB=false;
	  }
      catch (ConsoleException ce)
      {
	  LogUtilities.logError(this, "getEnableCriticalVolumeModeFB", null);
	   enableCriticalVolModeFB=false;
      }
      LogUtilities.logExit(this, "getEnableCriticalVolumeModeFB ()", 
			   ""+enableCriticalVolModeFB);
      return enableCriticalVolModeFB;

    }

    /**
     * Only stores the ID; populate is what copies it into the source and target table models.
     */
    public void setEssID(NIESSID essID)
    {
	LogUtilities.logEntry(this, "setEssID ( NIESSID )", null);
	this.essID = essID;
	LogUtilities.logExit(this, "setEssID ( NIESSID )", null);
    }

    public NIESSID getEssID()
    {
	LogUtilities.logEntry(this, "getEssID ()", null);
	LogUtilities.logExit(this, "getEssID ()", null);
	return essID;
    }

    public void setExtendedDistance(boolean type)
    {
	LogUtilities.logEntry(this, "setExtendedDistance ( boolean )", null);
	isExtendDistancePPRC=type;
	LogUtilities.logExit(this, "setExtendedDistance ( boolean )", null);
    }

    public boolean isExtendedDistance()
    {
	LogUtilities.logEntry(this, "isExtendedDistance ()", null);
	LogUtilities.logExit(this, "isExtendedDistance ()", null);
	return isExtendDistancePPRC;
    }

    public synchronized CsGeneralComponentModel getGeneralSourceComponentModel()
	throws ConsoleException {
	
    LogUtilities.logEntry(this, "getGeneralSourceComponentModel ()", "");
	if(null == m_generalComponentModel)
	    m_generalComponentModel = new CsGeneralComponentModel
		(getEssDomainManager(), getSelectSourceVolumesFilterModel(), 
		 true, true, true, true, true, true, getSourceVolumesTypeModel(), getConsoleResource(), true);
	LogUtilities.logExit(this, "getGeneralSourceComponentModel ()", "");
	return m_generalComponentModel;
    }

    public synchronized CsGeneralComponentModel getGeneralTargetComponentModel()
	throws ConsoleException {

    LogUtilities.logEntry(this, "getGeneralTargetComponentModel ()", "");

	if(null == m_generalTargetComponentModel)
	    m_generalTargetComponentModel = new CsGeneralComponentModel
		(getEssDomainManager(), new AdditionalFilterComboModel(getEssDomainManager(), getConsoleResource()),
		 true, true, true, true, true,true, getTargetVolumesTypeModel(), getConsoleResource(), true);


	LogUtilities.logExit(this, "getGeneralTargetComponentModel ()", "");
	return m_generalTargetComponentModel;
    }

public synchronized CsGeneralComponentModel getGeneralTargetModel()
	throws ConsoleException {

	if(null == m_generalTargetComponentModel)
	    m_generalTargetComponentModel = new CsGeneralComponentModel
		(getEssDomainManager(), null, true, true, true, true, false, false, null, getConsoleResource(), true);

	return m_generalTargetComponentModel;
}

    /**
     * Asks the logical configuration service of the LSS's own ESS for that single LSS, and returns
     * its device type from the first element of the result list. An empty or null result list is
     * passed to LogUtilities.throwError as a ConsoleException, and an NIServerException is
     * converted the same way.
     */
    public NIDeviceType getLssDeviceType(NILSSID lssId)
	throws ConsoleException
    {
	LogUtilities.logEntry(this, "getLssDeviceType ( NILSSID )", null);
	NIDeviceType deviceType = null;
	// The service takes an array, so the one LSS ID is wrapped in a one-element array.
	NILSSID lssIds[] = new NILSSID[1];
	lssIds[0] = lssId;
	NILSS lss = null;
	NILogicalConfigurationService lcService =
	    getEssDomainManager().getNIServices(lssId.getESS()).
	    getLogicalConfigurationService();
	try 
	{
	    List results = 
		lcService.getLogicalSubsystems(lssIds).
		getResourceList();
	    if (results!= null && results.size() > 0)
			lss = (NILSS) results.get(0);
	    else 
		LogUtilities.throwError("Create PPRC", "Null array of Lss objects obtained from " +
					"the LogicalConfigurationService.getLogicalSubsystems(NILSSID)!", 
					new ConsoleException("Null array of Lss objects obtained from " +
							     "the LogicalConfigurationService.getLogicalSubsystems(NILSSID)!"));		
	    // Reached only when the list had at least one entry, or when throwError returned instead
	    // of throwing.
	    deviceType = lss.getDeviceType();
	}
	catch (NIServerException ex)
	{
	    LogUtilities.throwError(this, "getLssDeviceType ( NILSSID )",
			EssUtilities.createConsoleExceptionfromNIServerException(ex));
	}
	LogUtilities.logExit(this, "getLssDeviceType ( NILSSID )", null);
	return deviceType;
    }

  public void setManualPairing(boolean flag)
    {
      LogUtilities.logEntry(this, "setManualPairing ( boolean )", null);
      manualPairing=flag;
      LogUtilities.logExit(this, "setManualPairing ()", null);
    }

    public boolean isManualPairing()
    {
	LogUtilities.logEntry(this, "isManualPairing ()", null);
	LogUtilities.logExit(this, "isManualPairing ()", ""+manualPairing);
	return manualPairing;
    }

    /**
     * Stores the array reference as given; setting null makes the next getOptions call start over
     * with empty slots.
     */
    public void setOptions (NIPPRCEstablish[] optionsVector)	
    {	
	LogUtilities.logEntry(this, "setOptions ( NIPPRCEstablish )", null); 	
	LogUtilities.logExit(this, "setOptions ( NIPPRCEstablish )", null); 	
	options = optionsVector;    
    }
	
    public NIPPRCEstablish[] getOptions ()	
    { 
	LogUtilities.logEntry(this, "getOptions ()", null); 	
	// On first use the array has nine slots, all null; prepareOptions turns an all-null array into
	// an empty one.
	if(options == null) 	
	    options = new NIPPRCEstablish[9]; 	
	LogUtilities.logExit(this, "getOptions ()", null); 	
	return options;    
    }

    /**
     * Returns true only when the source table's device type is FB, and caches it in isFB; a
     * ConsoleException is logged and gives false.
     */
    public boolean getPermitReadAccessFromTarget()
    {
	LogUtilities.logEntry(this, "getPermitReadAccessFromTarget ()", null);
	
	try{
	  int nrVolumsSelect=getSourceIndexes().length;
	  NIVolumeID volTargetId=null;
	  NIVolumeID volSourceId=null;
	  //only the source device type is checked, not every source-target pair
	  if(getSourceVolumesTableModel().getDeviceType().equals(NIDeviceTypeFB.Option))
	     isFB=true;
	  else isFB=false;
	}
	catch (ConsoleException ce)
	{
	    LogUtilities.logError(this, "getPermitReadAccessFromTarget", null);
	    isFB=false;
	}	

	LogUtilities.logExit(this, "getPermitReadAccessFromTarget ()", 
			     ""+isFB);
	return isFB;
    }


    public synchronized AdditionalFilterComboModel getSelectSourceVolumesFilterModel() 
	throws ConsoleException
    {
	LogUtilities.logEntry(this, "getSelectSourceVolumesFilterModel ", null);
	if(null == sourceVolumesFilterModel)
	    sourceVolumesFilterModel = new AdditionalFilterComboModel
		(getEssDomainManager(), getConsoleResource());
	LogUtilities.logExit(this, "getSelectSourceVolumesFilterModel ()", null);
	return sourceVolumesFilterModel;
    }

    public synchronized AdditionalFilterComboModel getSelectTargetVolumesFilterModel() 
	throws ConsoleException
    {
	LogUtilities.logEntry(this, "getSelectTargetVolumesFilterModel ()", null);
	if(null == targetVolumesFilterModel)
	    targetVolumesFilterModel = new AdditionalFilterComboModel(getEssDomainManager(), getConsoleResource());
	LogUtilities.logExit(this, "getSelectTargetVolumesFilterModel ()", null);
	return targetVolumesFilterModel;
    }

    public void setSelectedFilter( Comparable s_selection )
    {
	LogUtilities.logEntry(this, "setSelectedFilter ()", null);
	selectedFilter = s_selection;
	LogUtilities.logExit(this, "setSelectedFilter ()", null);
    }

    /**
     * Always returns a one-element array, even when no filter is set; for example, before any
     * setSelectedFilter call the result is {null}.
     */
    public Comparable[] getSelectedFilter()
    {
	LogUtilities.logEntry(this, "getSelectedFilter ()", null);
	Comparable[] ret = {selectedFilter};
	LogUtilities.logExit(this, "getSelectedFilter ()", null);
	return ret;
    }

    public void setSelectedMethod( Comparable m_selection )
    {
	LogUtilities.logEntry(this, "setSelectedFilter ()", null);
	selectedMethod = m_selection;
	LogUtilities.logExit(this, "setSelectedFilter ()", null);
    } 

    /**
     * Unlike getSelectedFilter, returns an empty array when no method is set, and a one-element
     * array otherwise.
     */
    public Comparable[] getSelectedMethod()
    {
	LogUtilities.logEntry(this, "getSelectedMethod ()", null);
	Comparable[] ret = {};
	if (selectedMethod != null ) {
	    ret = new Comparable[1];
	    ret[0] = selectedMethod;
	}
	LogUtilities.logExit(this, "getSelectedMethod ()", null);
	return ret;
    }

    public void setSourceIndexes(int[] sels)
    {
	LogUtilities.logEntry(this, "setSelectedMethod ()", null);
	srcIndexes=sels;
	LogUtilities.logExit(this, "getSelectedMethod ()", null);
    }

    public int[] getSourceIndexes()
    {
	LogUtilities.logEntry(this, "getSelectedMethod ()", null);
	LogUtilities.logExit(this, "getSelectedMethod ()", null);
	return srcIndexes;
    }

    /**
     * Never returns null; an empty map is created on first call, and callers fill it in place.
     */
    public synchronized Hashtable getSourceTargetMap()
    {
	LogUtilities.logEntry(this, "getSourceTargetMap ()", null);
	if (sourceTargetMap==null)
	    sourceTargetMap = new Hashtable();
	LogUtilities.logExit(this, "getSourceTargetMap ()", null);
	return sourceTargetMap;
    }

    public synchronized CsVolumeTableModel getSourceVolumesTableModel() 
	throws ConsoleException
    {
      LogUtilities.logEntry(this, "getSourceVolumesTableModel ()", "");

      // The source and target table models are built with the same arguments; they differ only in
      // the ESS, LSS and device settings populate gives them.
      if(null == sourceVolumesTableModel)
	  sourceVolumesTableModel = new CsVolumeTableModel(getEssDomainManager(), true, null, getConsoleResource());
      LogUtilities.logExit(this, "getSourceVolumesTableModel ()", "");
      return sourceVolumesTableModel;
    }

    public synchronized AdditionalVolumesTypeComboModel getSourceVolumesTypeModel() 
	throws ConsoleException
    {
      LogUtilities.logEntry(this, "getSelectSourceVolumesFilterModel ()", "");

      // The source type model is built with an extra true argument, which the target type model's
      // constructor does not take; in both cases the console resource is set right after
      // construction.
      if(null == sourceVolumesTypeModel) {
	  sourceVolumesTypeModel = new AdditionalVolumesTypeComboModel
	      (getEssDomainManager(), true);
	 sourceVolumesTypeModel.setConsoleResource(getConsoleResource());
      }

      LogUtilities.logExit(this, "getSelectSourceVolumesFilterModel()",null);
      return sourceVolumesTypeModel;
    }
   
    public void setSynchronous(boolean type)
    {
	LogUtilities.logEntry(this, "setSynchronous ( boolean )", null);
	isSynchronousPPRC=type;
	LogUtilities.logExit(this, "setSynchronous ( boolean )", null);
    }

    public boolean isSynchronous()
    {
	LogUtilities.logEntry(this, "isSynchronous ()", null);
	LogUtilities.logExit(this, "isSynchronous ()", null);
	return isSynchronousPPRC;
    }

    public void setTargetIndexes(int[] sels)
    {
	LogUtilities.logEntry(this, "setTargetIndexes ()", null);
	targetIndexes=sels;
	LogUtilities.logExit(this, "setTargetIndexes ()", null);
    }

    public int[] getTargetIndexes()
    {
	LogUtilities.logEntry(this, "getTargetIndexes ()", null);
	LogUtilities.logExit(this, "getTargetIndexes ()", null);
	return targetIndexes;
    }

    /**
     * The tree uses multiple selection and NIVolumeIDPprcNode leaves. The params table is made on
     * every call but is only passed on when the tree is first built.
     */
    public synchronized PprcTreeModel getTargetManualTreeModel() throws ConsoleException
    {     
      LogUtilities.logEntry(this, "getTargetManualTreeModel ()", null);

      String selectionType = "MULTIPLE_SELECTION";
      
      Class leafType = null;
     
      leafType = NIVolumeIDPprcNode.class;
     
      
      Hashtable params = new Hashtable();
      if (null == tmodel)
	  tmodel = new PprcTreeModel(getEssDomainManager(), selectionType, params, null, leafType);
      
      LogUtilities.logExit(this, "getTargetManualTreeModel ()", null);
      return tmodel;
  
   }

    public void setTargetStorageComplexes(Vector targets){
	targetStorageComplexes=targets;
    }

    /**
     * Never returns null; an empty Vector stands in until setTargetStorageComplexes is called.
     */
    public Vector getTargetStorageComplexes(){
	if (targetStorageComplexes==null)
	    targetStorageComplexes= new Vector();
	return targetStorageComplexes;
    }

    public synchronized CsVolumeTableModel getTargetVolumesTableModel()
	throws ConsoleException
    {
	LogUtilities.logEntry(this, "getTargetVolumesTableModel", "()");
  
	// The target table model is filled by populate from the same volume list as the source, then
	// filtered through getCandidateTargetVolumes.
	if (null == targetVolumesTableModel) {
	    targetVolumesTableModel = new CsVolumeTableModel
	    (getEssDomainManager(), true, null, getConsoleResource());

	}
	LogUtilities.logExit(this, "getTargetVolumesTableModel", "()");
	return targetVolumesTableModel;
    }

    public synchronized AdditionalVolumesTypeComboModel getTargetVolumesTypeModel()
	throws ConsoleException
    {
	LogUtilities.logEntry(this, "getSelectSourceVolumesFilterModel", null);
	
	if(null == targetVolumesTypeModel) {
	    targetVolumesTypeModel = new AdditionalVolumesTypeComboModel
		(getEssDomainManager());

	   targetVolumesTypeModel.setConsoleResource(getConsoleResource());
 
	}
	LogUtilities.logExit(this, "getSelectSourceVolumesFilterModel", null);
	return targetVolumesTypeModel;
    }

    /**
     * True for any of the four CKD volume type classes; a null or other type gives false.
     */
    public boolean isVolumeCKD(NIVolumeType volType)
    {
	LogUtilities.logEntry(this, "isVolumeCKD", null);
	boolean flag;
	if(volType instanceof NIVolumeTypeCKDBase ||
	   volType instanceof NIVolumeTypeCKDCrossCUAlias     ||
	   volType instanceof NIVolumeTypeCKDMap	      ||
	   volType instanceof NIVolumeTypeCKDSingleCuAlias)
	    flag=true;
	else flag=false;
	LogUtilities.logExit(this, "isVolumeCKD", null);
	return flag;
    }

    /**
     * True only for the two fixed block type classes; a null type gives false.
     */
    public boolean isVolumeFB(NIVolumeType volType)
    {
	LogUtilities.logEntry(this, "isVolumeFB", null);
	boolean flag;
	if(volType instanceof NIVolumeTypeFixedBlockBase ||
	   volType instanceof NIVolumeTypeFixedBlockMap )
	    flag=true;
	else flag=false;
	LogUtilities.logExit(this, "isVolumeFB", null);
	return flag;
    }

    public boolean isWizardLaunchedFromOutside()
    {
	LogUtilities.logEntry(this, "isWizardLaunchedFromOutside", null);
	LogUtilities.logExit(this, "isWizardLaunchedFromOutside", null);
	return wizardLaunchedFromOutside;
    }
    
    /**
     * Always returns true and writes nothing; relationships are only created by
     * createPPRCRelationships.
     */
    public boolean applyChanges()
    {
	LogUtilities.logEntry(this, "applyChanges", null);
	LogUtilities.logExit(this, "applyChanges", null);
	return true;
    }  
 
    /**
     * Builds one source/target pair for each selected source row, validates all pairs together,
     * and only establishes them if every pair is valid. It needs populate to have set the ESS ID,
     * and needs either the index arrays (automatic pairing) or the source/target map (manual
     * pairing) filled in beforehand.
     */
    public void createPPRCRelationships() 
	throws ConsoleException, MultipleConsoleExceptions 
    {
      LogUtilities.logEntry(this, "createPPRCRelationships", null);
      try
      {	  
	  NIPPRCService pprcService =
	      getEssDomainManager().getNIServices(getEssID()).getPPRCService();

	  // The pair count is the number of selected source rows, so srcIndexes, and targetIndexes in
	  // automatic mode, must have at least that many entries.
	  NIResourceIDPair[] pairVector = 
	      new NIResourceIDPair[getSourceVolumesTableModel().getSelectedRows().length];

	  NIVolumeID sourceId = null;
	  NIVolumeID targetId = null;
	  VolumeIDBean temp=null;
	  NILSSID nilssid = null;
	  
	  int[] sourceIndex=getSourceIndexes();
	  int[] targetIndex=getTargetIndexes();
	  
	  for (int rowCount = 0; rowCount < getSourceVolumesTableModel().getSelectedRows().length; rowCount++)
	  {
	    sourceId = (NIVolumeID) getSourceVolumesTableModel().
				       getIdObject(sourceIndex[rowCount]);    
	    
	    // In automatic mode, row srcIndexes[i] is paired with row targetIndexes[i]; for example,
	    // srcIndexes {0,3} with targetIndexes {2,5} gives the pairs (row 0, row 2) and (row 3, row
	    // 5).
	    if(!isManualPairing()){
		targetId = (NIVolumeID) getTargetVolumesTableModel().
					getIdObject(targetIndex[rowCount]);

	    }
	    else {
		// In manual mode, each source ID must be a key in the map with a non-empty Vector, because
		// only element 0 is read.
		temp=(VolumeIDBean)((Vector)getSourceTargetMap().get(sourceId)).get(0);
		targetId=temp.getVolumeID();
	    }
	    pairVector[rowCount] = new NIResourceIDPair(sourceId,targetId); 
	}
	  
	// Validation covers the whole array; a single invalid pair stops the establish, and a
	// FATAL_ERROR ConsoleException is raised instead.
	if(validateEstablish(pairVector,prepareOptions()))
	    {
		LogUtilities.log(this, "Start PPRC establish", "");
		// prepareOptions is called again here; it builds a new array with the same non-null
		// options that were just validated.
		NICopyResult[] result = pprcService.establish(pairVector, prepareOptions());
		LogUtilities.log(this, "End PPRC establish", "");
    
		MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
    
		// Per-pair establish results are turned into entries of a MultipleConsoleExceptions, so a
		// partial failure is reported without hiding the pairs that succeeded.
		multipleConsoleException = PPRCUtilities.addExToMultipleConsoleEx
		    (getEssDomainManager(), multipleConsoleException, result, getConsoleResource(),
		     "createPPRCRelationship", "establish");
		// Raised only when at least one result produced an exception entry.
		if (multipleConsoleException.getSize() > 0)
		    LogUtilities.throwError(this, "createRelationship", "", multipleConsoleException);
	    }
	else
	    LogUtilities.throwError(this, "createPPRCRelationships",
				    new ConsoleException(ConsoleConstants.FATAL_ERROR, "The selected source and target volumes are not a valid PPRC combination."));
    }
    catch (NIServerException ex)
      {
	// NIServerException from the service lookup or the establish call is converted to a
	// ConsoleException.
	LogUtilities.throwError(this, "createPPRCRelationships",
				EssUtilities.createConsoleExceptionfromNIServerException(ex));
      }
    LogUtilities.logExit(this, "createPPRCRelationships", null);
    }

    /**
     * Reads the launch parameters, copies the present ones into a table under the key names the
     * general component models expect, and populates those models. It then fills in any missing
     * ESS, filter or method from the source component model. Next it sets the ESS ID and loads
     * volumes according to the kind of selection method, and finally filters them into the source
     * and target tables.
     */
    public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions
    {
	LogUtilities.logEntry(this, "populate()", null);
	    
	// The filter models are populated before the general source component model, which is built
	// from the source filter model.
	getSelectSourceVolumesFilterModel().populate();
	getSelectTargetVolumesFilterModel().populate();
	
	Object complexId = params.get("SELECTED_STORAGE_PLEX");
 	Object unitId = params.get("SELECTED_STORAGE_UNIT");
	Object essId = params.get("CURRENT_SELECTIONS_USR.ESSID");
	Object selFilter = params.get("ADDITIONAL_PPRC_SELECTION");
	Object selMethod = params.get("SELECTED_RESOURCE_PPRC");
	
	Hashtable table = new Hashtable();

	getSourceVolumesTypeModel().populate();
	getTargetVolumesTypeModel().populate();

	if (complexId != null ){
	    table.put("SELECTED_STORAGE_PLEX",complexId);
	}
	// The storage unit is passed on only when a storage complex is also given.
	if (complexId != null && unitId != null ){
	    table.put("SELECTED_STORAGE_UNIT",unitId);
	}
	if (essId != null ){
	    table.put("CURRENT_SELECTIONS_USR.ESSID",essId);
	}
    	if (selFilter != null ){
	    table.put("SELECTED_TYPE",selFilter);
	}
	// The parameter key depends on the runtime class of the selection method: an LSS, a volume
	// group, a host attachment, or anything else, which is treated as a storage type.
	if (selMethod != null && selMethod instanceof NILSSID ){
	    table.put("SELECTED_LSS",selMethod);
	}
	else if (selMethod != null && selMethod instanceof NIVolumeGroupID ){
	    table.put("SELECTED_VOL_GROUP",selMethod);
	}
	else if (selMethod != null && selMethod instanceof HostAttachmentBean ){
	    table.put("SELECTED_HOST_ATTACH",selMethod);
	}
	else if (selMethod != null ){
	    table.put("SELECTED_STORAGE_TYPE",selMethod);
	}

	getGeneralSourceComponentModel().populate(table);
	getGeneralTargetComponentModel().populate(table);

	// Each missing value also marks the wizard as launched from outside, and is replaced by the
	// current choice in the general source component model.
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

	// The cast assumes the ESS value, whether passed in or taken from the component model, is an
	// NIESSID.
	setEssID((NIESSID)essId);
	getSourceVolumesTableModel().setEssID(getEssID());
	getTargetVolumesTableModel().setEssID(getEssID());

	Vector volumes = new Vector();

	try{
	    // An LSS selection reads the device type from the backend, and the same type is given to
	    // both tables.
	    if (selMethod != null && selMethod instanceof NILSSID )
	    {
		getSourceVolumesTableModel().setLssID((NILSSID)selMethod);
		getTargetVolumesTableModel().setLssID((NILSSID)selMethod);
		getSourceVolumesTableModel().setDeviceType(getLssDeviceType((NILSSID)selMethod));
		getTargetVolumesTableModel().setDeviceType(getLssDeviceType((NILSSID)selMethod));
		getGeneralSourceComponentModel().setSelectedLss((NILSSID)selMethod);
		volumes=getSourceVolumesTableModel().getVolumesFromBackendByLss();
	    }
	    else if (selMethod != null && selMethod instanceof NIVolumeGroupID )
	    {
		getSourceVolumesTableModel().setVolGrpID((NIVolumeGroupID)selMethod);
		getTargetVolumesTableModel().setVolGrpID((NIVolumeGroupID)selMethod);
		// A volume group carries no single device type, so both tables get null.
		getSourceVolumesTableModel().setDeviceType(null);
		getTargetVolumesTableModel().setDeviceType(null);
		volumes=getSourceVolumesTableModel().getVolumesFromBackendByVolumeGroup();
	    }
	    else if (selMethod != null && selMethod instanceof HostAttachmentBean )
	    {
		getSourceVolumesTableModel().setHostAttach((HostAttachmentBean)selMethod);
		getTargetVolumesTableModel().setHostAttach((HostAttachmentBean)selMethod);
		// Host attachments are handled as fixed block only.
		getSourceVolumesTableModel().setDeviceType(NIDeviceTypeFB.Option);
		getTargetVolumesTableModel().setDeviceType(NIDeviceTypeFB.Option);
		volumes=getSourceVolumesTableModel().getVolumesFromBackendByHostAttachment();
	    }
	    else if (selMethod != null && (selMethod instanceof String) && !((String)selMethod).equals(""))
	    {
		// A storage type string selects FB only for the all-FB value; any other non-empty string
		// selects CKD. Empty or non-String methods load no volumes.
		if(getGeneralSourceComponentModel().getSelectedStorageType().equals("CSL_FLC_ALL_FB")){
		    getSourceVolumesTableModel().setDeviceType(NIDeviceTypeFB.Option);
		    getTargetVolumesTableModel().setDeviceType(NIDeviceTypeFB.Option);
		} else {
 		    getSourceVolumesTableModel().setDeviceType(NIDeviceTypeCKD.Option);
		    getTargetVolumesTableModel().setDeviceType(NIDeviceTypeCKD.Option);
		}
		volumes=getSourceVolumesTableModel().getVolumesFromBackendByDeviceType();
	    }
	}
	catch (NIServerException ex)
	{
	    LogUtilities.throwError(this, "populate",
				EssUtilities.createConsoleExceptionfromNIServerException(ex));
	}
	catch (NIUnknownCAException ex)
	{
	    LogUtilities.throwError(this, "populate",
				    EssUtilities.createConsoleExceptionfromNICAException(ex));
	}
	catch (NIQueryFailureCAException ex)
	{
	    LogUtilities.throwError(this, "populate",
				    EssUtilities.createConsoleExceptionfromNICAException(ex)); 
	}
	catch (NIParameterInvalidCAException ex)
	{
	    LogUtilities.throwError(this, "populate",
				    EssUtilities.createConsoleExceptionfromNICAException(ex));
	}
	catch (NIConnectionCAException ex)
	{
	    LogUtilities.throwError(this, "populate",
				EssUtilities.createConsoleExceptionfromNICAException(ex));
	}
        
	// Both tables are filtered from the same source list: one for PPRC source candidates and one
	// for target candidates, so a volume can appear in both.
	getSourceVolumesTableModel().setVolumes(getCandidateSourceVolumes(volumes));
	getTargetVolumesTableModel().setVolumes(getCandidateTargetVolumes(volumes));
	
	// Only the source table is populated here.
	getSourceVolumesTableModel().populate();

	LogUtilities.logExit(this, "populate()", null);
    }

    /**
     * Compacts the option slots into a new array of the non-null entries, keeping their order. It
     * counts first, then copies; for example, slots {a, null, b, null, …} give {a, b}, and
     * all-null slots give an empty array.
     */
    public NIPPRCEstablish[] prepareOptions()
    {
	int count=0;
	for(int optsCount=0;optsCount<getOptions().length;optsCount++)
	    if(getOptions()[optsCount] !=null) count++;

	NIPPRCEstablish[] filteredOptions = new NIPPRCEstablish[count];
	count=0;
	for(int optsCount=0;optsCount<getOptions().length;optsCount++)
	    if(getOptions()[optsCount] !=null){
		filteredOptions[count]=getOptions()[optsCount];
		count++;
	    }
	return filteredOptions;
    }
    
    /**
     * Clears the sub-models so that the next getter calls rebuild them. The general models must be
     * read before they are released, because their selected storage image is the ESS ID needed to
     * remove event listeners from the table models.
     */
    public void releaseResources()
    {
	LogUtilities.logEntry(this, "releaseResources()", null);

	sourceVolumesFilterModel = null;
	targetVolumesFilterModel = null;
	sourceVolumesTypeModel = null;
	targetVolumesTypeModel = null;

	// A table model is dropped only when its general model returned an ESS ID; otherwise the table
	// model is kept as it is.
	NIESSID selectedSourceEssId = null;
	NIESSID selectedTargetEssId = null;
	if (m_generalComponentModel != null){
	    selectedSourceEssId = m_generalComponentModel.getSelectedStorageImage();
	    m_generalComponentModel.releaseResources();
	    m_generalComponentModel = null;
	}
	if (m_generalTargetComponentModel != null){
	    selectedTargetEssId = m_generalTargetComponentModel.getSelectedStorageImage();
	    m_generalTargetComponentModel.releaseResources();
	    m_generalTargetComponentModel = null;
	}
	if (selectedSourceEssId != null && sourceVolumesTableModel != null) {
	    try {
			// A failure to remove listeners is logged, and the table model is still set to null.
			sourceVolumesTableModel.removeEventListeners(selectedSourceEssId);
	    } catch (ConsoleException ex) {
			LogUtilities.logError(this, "releaseResources()",null);
	    }
	    sourceVolumesTableModel = null;
	}

	if (selectedTargetEssId != null && targetVolumesTableModel != null) {
            try {
			targetVolumesTableModel.removeEventListeners(selectedTargetEssId);
	    } catch (ConsoleException ex) {
			LogUtilities.logError(this, "releaseResources()", null);
            }
            targetVolumesTableModel=null;
	}
	
	// The verification table and the manual pairing tree hold no listeners here, so they are
	// simply dropped.
	attributesTableModel = null;
	tmodel=null;

	LogUtilities.logExit(this, "releaseResources()", null);

    }

    /* Validates the pairs with the copy services advisor; false if any pair
       is not a valid combination.
     */
    public boolean validateEstablish(NIResourceIDPair[] pairArray, NIPPRCEstablish[] options) throws ConsoleException {
	boolean result = true;
	try
	{
	    NICopyServicesAdvisor csa = CreateFlashCopyUtils.returnNICopyServicesAdvisor(getEssDomainManager(), getEssID());
	    NIValidateResult[] validateResult = csa.validatePPRCEstablish(pairArray,options);
	    // Every result is checked, not just until the first failure; an empty result array leaves
	    // the answer as true.
	    for(int idx=0; idx<validateResult.length;idx++)	{
		NIValidateResult pairResult  = validateResult[idx];
		// Any return code other than VALID_COMBINATION counts as invalid.
		int errorCode = pairResult.getReturnCode();
		if (errorCode != NIValidateResult.VALID_COMBINATION)
		    result = false;
	    }
	    return result;
	}
	catch (NIUnavailableServerException e)
	{
	    // Advisor errors are converted with the server or CSA converter, as in the candidate
	    // volume methods.
	    LogUtilities.throwError(this, "populate",
				    EssUtilities.createConsoleExceptionfromNIServerException(e));
	}
	catch (NIParameterInvalidCSAException e)
	{
	    LogUtilities.throwError(this, "populate",
				    EssUtilities.createConsoleExceptionfromNICSAException(e));
	}
	catch (NIConnectionCSAException  e)
	{
	    LogUtilities.throwError(this, "populate",
				    EssUtilities.createConsoleExceptionfromNICSAException(e));  }
	catch (NIQueryFailureCSAException  e)
	{
	    LogUtilities.throwError(this, "populate",
				    EssUtilities.createConsoleExceptionfromNICSAException(e));   }
	catch (NIUnknownCSAException  e)
	{
	    LogUtilities.throwError(this, "populate",
				    EssUtilities.createConsoleExceptionfromNICSAException(e));
   	}
	catch (NIServerException e)
	{
	    LogUtilities.throwError(this, "populate",
				    EssUtilities.createConsoleExceptionfromNIServerException(e));
	}
	// Reached only when the try block did not return and throwError did not throw.
	return result;
    }

    /**
     * Supplies no initial parameters; callers get null.
     */
    protected Hashtable getInitParams() throws ConsoleException
     {
       LogUtilities.logEntry(this, "getInitParams()", null);
       LogUtilities.logExit(this, "getInitParams", "()");
       return null;
     }  
    
    /**
     * Private, so only populate sets this flag, and only ever to true.
     */
    private void setWizardLaunchedFromOutside(boolean flag)
    {
	LogUtilities.logEntry(this, "setWizardLaunchedFromOutside()", null);
	wizardLaunchedFromOutside=flag;
	LogUtilities.logExit(this, "setWizardLaunchedFromOutside()", null);
    }

  

}
