/*
 * Provides static helpers for the storage-unit configuration pages of the console: creating,
 * modifying and deleting offline storage facilities, finding facilities, images, plexes and domain
 * elements, grading a unit's hardware health, and turning identifiers and disk descriptions into
 * display strings and back. Most lookups follow one path: resolve an EssDomain or NIServices from
 * the EssDomainManager, call a domain, offline-domain, physical-configuration or enterprise
 * service, check the result's success flag, and convert NI exceptions or failure codes into
 * ConsoleException through EssUtilities and LogUtilities. The six FRU getters share
 * throwErrorOnFailedQuery and feed isUnitNormal, which grades each part through getFRUState.
 * Configuration-advisor helpers build the Vectors of beans that fill the page's choice lists. The
 * class keeps no mutable state; everything it needs is passed in.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.UnavailableSf;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIIRCCardFRU;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIPSFFRU;
import com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHarvestProgressResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIEnterpriseService;
import com.ibm.storage.ess.ni.services.NIOfflineDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class contains utilities for ESS Units configuration page. 
 * 
 */

public class EssUnitsUtils {
	// Constants
	public static final int UNIT_TYPE_UNKNOWN = 0;
	/**
	 * The UNIT_TYPE_* values are what getUnitType returns, chosen by which machine-type substring
	 * the facility id's type contains; UNIT_TYPE_UNKNOWN (0) is returned when none of the three
	 * substrings is present.
	 */
	public static final int UNIT_TYPE_2107 = 1;
	public static final int UNIT_TYPE_2105 = 2;
	public static final int UNIT_TYPE_1750 = 3;
	
	//Class name
	public static final String className = "EssUnitsUtils.class";
	
	
	/**
	 * Creates an ESS Unit storage in the domain specified by parameter domainID.
	 * @param domainManager
	 * @param essUnit
	 * @param domainID
	 * @return NIConfigCreatedResult
	 * @throws ConsoleException
	 */
	public static NIConfigCreatedResult createEssUnit( EssDomainManager domainManager,
			NIOfflineStorageFacility essUnit, EssDomainID domainID) 
	throws ConsoleException {
		
		// The manager and the facility are required, while a null domainID is allowed and selects
		// the internal offline domain below instead of a named one.
		if(domainManager == null || essUnit == null ) {
			LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()",
					"Null parameters!",
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters!"
									));
		}
		LogUtilities.logEntry(EssUnitsUtils.class, "createEssUnit()", essUnit.getUserName());
		NIServices services = null;
		// With no domain id the manager is cast to EssDomainManagerOffline to reach its internal
		// domain, so callers passing a null id must supply that manager type; any other type makes
		// the cast fail with ClassCastException.
		if(domainID == null) {
			services = ((EssDomainManagerOffline) domainManager).getInternalDomain().getNIServices();
		} else {
			services= domainManager.getDomain(domainID).getNIServices();
		}
		NIConfigCreatedResult result = null;
		try {
			// The offline domain service performs the creation and reports logical failure through
			// the result's success flag and code rather than by throwing, which is why the result
			// is checked before being returned.
			result = services.getOfflineDomainService().createStorageFacility(essUnit);
			if(!result.isSuccessful()) {
				LogUtilities.log(EssUnitsUtils.class, "createEssUnit()", "ERROR ! Fail to create essUnit = " + essUnit.getUserName() + ", errorCode = " + result.getCode());
				// The facility id's text is the insert for the message built from the NI return
				// code, so the user sees which unit could not be created.
				String insert = essUnit.getID().toString();
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( 
						result.getCode(), insert);
				LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()", ce);
			}
		} catch (NIUnauthorizedServerException ex) {
			// Each specific NI exception is mapped to its own CfgMessageConstants key; any other
			// NIServerException falls through to the generic SERVER_EXCEPTION key, and the
			// original exception is kept as the cause.
			LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()", 
					new ConsoleException(CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, ex));
		} catch (NIUnsupportedException ex) {
			LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()", 
					new ConsoleException(CfgMessageConstants.UNSUPPORTED_EXCEPTION, ex));
		} catch (NIUnavailableServerException ex) {
			LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()", 
					new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, ex));
		} catch (NIServerException ex) {
			LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()", 
					new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION, ex));
		}
		LogUtilities.log(EssUnitsUtils.class, "deleteEssUnit()", "Successful create essUnit = " + essUnit.getUserName());
		LogUtilities.logExit(EssUnitsUtils.class, "createEssUnit()", null);

		// The created-result object is handed back as the service produced it; callers that need
		// the new facility's details read them from this result.
		return result;
	}
	
	
	/**
	 * Builds the storage-unit combo box from the supplied list model, labelled with the page
	 * string LAB_SELECT_STORAGE_UNIT, and attaches an EssImagesListCommandListener bound to the
	 * same box and page so selection commands reach the page.
	 */
	public static WComboBox createStorageUnitsListReef(String id, EssPage page, EssUnitsListModelReef listModel) {
		LogUtilities.logEntry("EssImagesUtilities", "createEssImagesList", "(String, EssPage, EssImagesListModel)");
		
		WComboBox essUnitsList = PsUtilities.createComboBox(id, page.getString("LAB_SELECT_STORAGE_UNIT"), listModel);
		// The model's selected ids decide whether a current image is published to the page before
		// the box is returned.
		Comparable[] selectedIds = listModel.getSelectedIds();
		
		// Only a single selection that is an NIESSID is published; with no selection, several
		// selections or a facility id, the shared-data entry is left untouched.
		if(1==selectedIds.length){
			if(selectedIds[0] instanceof NIESSID) {
				// The image id is stored under the shared-data key CURRENT_SELECTIONS_USR.ESSID,
				// so other code on the page that reads that key sees the preselected image without
				// waiting for a command.
				page.setSharedData("CURRENT_SELECTIONS_USR.ESSID",
						 (NIESSID)selectedIds[0]);	
			}
		}
		
		essUnitsList.addCommandListener(new EssImagesListCommandListener(
				essUnitsList, page));
		
		LogUtilities.logExit("EssImagesUtilities", "createEssImagesList", "(String, EssPage, EssImagesListModel)");	
		return essUnitsList;
	}

	/**
	 * Delete an ESS Unit storage 
	 * @param domainManager
	 * @param essUnitID 
	 * @throws ConsoleException
	 */
	public static void deleteEssUnit( EssDomainManager domainManager, NIStorageFacilityID essUnitID) throws ConsoleException {
		
		// Entry and the target id are logged before the null check, so a null id appears in the
		// log as the text "null" rather than failing here.
		LogUtilities.logEntry(EssUnitsUtils.class, "deleteEssUnit()", null);
		LogUtilities.log(EssUnitsUtils.class, "deleteEssUnit()", "delete essUnitID = " + essUnitID);

		// Both arguments must be non-null; the manager is needed to find the services and the id
		// is both the lookup key and the thing deleted.
		if(domainManager == null || essUnitID == null) 
		{
			LogUtilities.throwError(EssUnitsUtils.class, "deleteEssUnit()", "Null parameters!", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters!"));
		}
		// The offline domain service is resolved from the facility id itself, so the deletion goes
		// to whichever domain the manager associates with that unit.
		NIOfflineDomainService offlineDomainService = domainManager.getNIServices(essUnitID).getOfflineDomainService();

		try {  //delete the essUnit from domain
			// A false success flag is turned into a ConsoleException built from the NI return code
			// with the facility id as insert; thrown NI exceptions are mapped to message keys
			// exactly as in createEssUnit.
			NIConfigResult result = offlineDomainService.deleteStorageFacility(essUnitID);
			if(!result.isSuccessful() ) {
				LogUtilities.log(EssUnitsUtils.class, "deleteEssUnit()", "ERROR ! Fail to delete essUnitID = " 
						+ essUnitID +  ", errorCode = " + result.getCode());
				String insert = essUnitID.toString();
				ConsoleException ce = 
					EssUtilities.createConsoleExceptionFromESSNIReturnCode(
						result.getCode(), insert);
				LogUtilities.throwError(EssUnitsUtils.class, "deleteEssUnit()", ce);
			}
		} catch (NIUnauthorizedServerException ex) 
		{
			LogUtilities.throwError(EssUnitsUtils.class, "deleteEssUnit()", 
					new ConsoleException(CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, ex));
		} catch (NIUnsupportedException ex) 
		{
			LogUtilities.throwError(EssUnitsUtils.class, "deleteEssUnit()", 
					new ConsoleException(CfgMessageConstants.UNSUPPORTED_EXCEPTION, ex));
		} catch (NIUnavailableServerException ex) 
		{
			LogUtilities.throwError(EssUnitsUtils.class, "deleteEssUnit()", 
					new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, ex));
		} catch (NIServerException ex) 
		{
			LogUtilities.throwError(EssUnitsUtils.class, "deleteEssUnit()", 
					new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION, ex));
		}

		LogUtilities.log(EssUnitsUtils.class, "deleteEssUnit()", "Successful delete essUnitID = " + essUnitID);
		LogUtilities.logExit(EssUnitsUtils.class, "deleteEssUnit()", null);

	}

	/**
	 * Takes an NIEvent object and returns a string description of the event.
	 * @param event NIEvent
	 * @return event string description
	 */
	public static String eventToString(NIEvent event)
	{
		// The platform line separator divides entries; the short arrow prefix marks top-level
		// fields and the longer, doubly indented one marks fields nested under an old or new
		// resource heading.
		String newLine = System.getProperty("line.separator");
		String prefix = "\t---> ";
		String longPrefix = "\t\t---> ";
		
		StringBuffer sb = new StringBuffer("Event received:");
		
		// Dispatches on the concrete event class; each branch appends a title and then one
		// name=value line per attribute and returns at once, so only the first matching instanceof
		// test is used. A facility-created event, for example, yields "Event received:SF Created
		// Event" followed by lines such as a tab, the arrow and "SF Name=" with the user name,
		// then power state, WWNN, model and so on.
		if(event instanceof NIStorageFacilityCreatedEvent)
		{
			sb.append("SF Created Event");
			
			NIStorageFacilityCreatedEvent sfCreatedEvent = (NIStorageFacilityCreatedEvent)event;
			// For created and deleted facility events getResourceID returns the whole
			// NIStorageFacility; its id is then cast to NIStorageFacilityID to reach WWNN, plant,
			// type and sequence, which the facility object itself does not expose here.
			NIStorageFacility sf = sfCreatedEvent.getResourceID();
			
			sb.append(newLine).append(prefix).append("SF Name=").append(sf.getUserName());
			
			sb.append(newLine).append(prefix).append("Power State=").append(sf.getPowerState());
			
			NIStorageFacilityID sfid = (NIStorageFacilityID)sf.getID();
			
			sb.append(newLine).append(prefix).append("WWNN=").append(sfid.getWWNN());
			sb.append(newLine).append(prefix).append("Model=").append(sf.getModel());
			sb.append(newLine).append(prefix).append("Manufacturer=").append(sfid.getManufacturePlant());
			sb.append(newLine).append(prefix).append("Type=").append(sfid.getType());
			sb.append(newLine).append(prefix).append("Sequence=").append(sfid.getSequence());
			// The primary key of the id's storage plex shows which plex the facility was created
			// in; this field appears for created and changed facilities but not for deleted ones.
			sb.append(newLine).append(prefix).append("Created in (SP Primary Key) =").append(sfid.getStoragePlex().getPrimaryKey());
						
			return sb.toString();
		} 
		else 
		if(event instanceof NIStorageFacilityChangedEvent)
		{
			sb.append("SF Changed Event");
			
			NIStorageFacilityChangedEvent sfChangedEvent = (NIStorageFacilityChangedEvent)event;
			
			// Changed events carry both the old and the new resource; each is printed in its own
			// block so the two states can be compared field by field.
			NIStorageFacility sf = sfChangedEvent.getOldResource();
			
			sb.append(newLine).append(prefix).append("Old resource:");
			sb.append(newLine).append(prefix).append(prefix).append("SF Name=").append(sf.getUserName());
			
			sb.append(newLine).append(longPrefix).append("Power State=").append(sf.getPowerState());
			
			NIStorageFacilityID sfid = (NIStorageFacilityID)sf.getID();
			
			sb.append(newLine).append(longPrefix).append("WWNN=").append(sfid.getWWNN());
			sb.append(newLine).append(longPrefix).append("Model=").append(sf.getModel());
			sb.append(newLine).append(longPrefix).append("Manufacturer=").append(sfid.getManufacturePlant());
			sb.append(newLine).append(longPrefix).append("Type=").append(sfid.getType());
			sb.append(newLine).append(longPrefix).append("Sequence=").append(sfid.getSequence());
			sb.append(newLine).append(longPrefix).append("Old location (SP Primary Key) =").append(sfid.getStoragePlex().getPrimaryKey());
			
			// The same local variables are reused for the new resource once the old one has been
			// fully written, so the two blocks cannot mix.
			sf = sfChangedEvent.getNewResource();
	
			sb.append(newLine).append(prefix).append("New resource:");
			sb.append(newLine).append(longPrefix).append("SF Name=").append(sf.getUserName());
			
			sb.append(newLine).append(longPrefix).append("Power State=").append(sf.getPowerState());
			
			sfid = (NIStorageFacilityID)sf.getID();
			
			sb.append(newLine).append(longPrefix).append("WWNN=").append(sfid.getWWNN());
			sb.append(newLine).append(longPrefix).append("Model=").append(sf.getModel());
			sb.append(newLine).append(longPrefix).append("Manufacturer=").append(sfid.getManufacturePlant());
			sb.append(newLine).append(longPrefix).append("Type=").append(sfid.getType());
			sb.append(newLine).append(longPrefix).append("Sequence=").append(sfid.getSequence());
			sb.append(newLine).append(longPrefix).append("New location (SP Primary Key) =").append(sfid.getStoragePlex().getPrimaryKey());
			
			return sb.toString();
		} 
		else 
		if(event instanceof NIStorageFacilityDeletedEvent)
		{
			// Deleted facility events print the same fields as created ones except the plex key.
			sb.append("SF Deleted Event");
			
			NIStorageFacilityDeletedEvent sfDeletedEvent = (NIStorageFacilityDeletedEvent)event;
			NIStorageFacility sf = sfDeletedEvent.getResourceID();
			
			sb.append(newLine).append(prefix).append("SF Name=").append(sf.getUserName());
			
			sb.append(newLine).append(prefix).append("Power State=").append(sf.getPowerState());
			
			NIStorageFacilityID sfid = (NIStorageFacilityID)sf.getID();
			
			sb.append(newLine).append(prefix).append("WWNN=").append(sfid.getWWNN());
			sb.append(newLine).append(prefix).append("Model=").append(sf.getModel());
			sb.append(newLine).append(prefix).append("Manufacturer=").append(sfid.getManufacturePlant());
			sb.append(newLine).append(prefix).append("Type=").append(sfid.getType());
			sb.append(newLine).append(prefix).append("Sequence=").append(sfid.getSequence());
						
			return sb.toString();
		} 
		else 
		if(event instanceof NIESSCreatedEvent)
		{
			// The SFI branches describe storage images (NIESS); unlike the facility branches, the
			// model is read from the NIESSID rather than from the resource object.
			sb.append("SFI Created Event");
			
			NIESSCreatedEvent essCreatedEvent = (NIESSCreatedEvent)event;
			NIESS ess = essCreatedEvent.getResourceID();
			sb.append(newLine).append(prefix).append("SFI Name=").append(ess.getUserName());
			NIESSID essid = (NIESSID)ess.getID();
			
			sb.append(newLine).append(prefix).append("WWNN=").append(essid.getWWNN());
			sb.append(newLine).append(prefix).append("Model=").append(essid.getModel());
			sb.append(newLine).append(prefix).append("Manufacturer=").append(essid.getManufacturePlant());
			sb.append(newLine).append(prefix).append("Type=").append(essid.getType());
			sb.append(newLine).append(prefix).append("Sequence=").append(essid.getSequence());
						
			return sb.toString();
		} 
		else 
		if(event instanceof NIESSChangedEvent)
		{
			sb.append("SFI Changed Event");
			
			NIESSChangedEvent essChangedEvent = (NIESSChangedEvent)event;
			// Old and new images are printed in turn under their own headings, each with name,
			// WWNN, model, plant, type and sequence.
			NIESS ess = essChangedEvent.getOldResource();
			sb.append(newLine).append(prefix).append("Old resource:");
			sb.append(newLine).append(longPrefix).append("SFI Name=").append(ess.getUserName());
			NIESSID essid = (NIESSID)ess.getID();
			
			sb.append(newLine).append(longPrefix).append("WWNN=").append(essid.getWWNN());
			sb.append(newLine).append(longPrefix).append("Model=").append(essid.getModel());
			sb.append(newLine).append(longPrefix).append("Manufacturer=").append(essid.getManufacturePlant());
			sb.append(newLine).append(longPrefix).append("Type=").append(essid.getType());
			sb.append(newLine).append(longPrefix).append("Sequence=").append(essid.getSequence());
			
			ess = essChangedEvent.getNewResource();
			sb.append(newLine).append(prefix).append("New resource:");
			sb.append(newLine).append(longPrefix).append("SFI Name=").append(ess.getUserName());
			essid = (NIESSID)ess.getID();
			
			sb.append(newLine).append(longPrefix).append("WWNN=").append(essid.getWWNN());
			sb.append(newLine).append(longPrefix).append("Model=").append(essid.getModel());
			sb.append(newLine).append(longPrefix).append("Manufacturer=").append(essid.getManufacturePlant());
			sb.append(newLine).append(longPrefix).append("Type=").append(essid.getType());
			sb.append(newLine).append(longPrefix).append("Sequence=").append(essid.getSequence());
			
			return sb.toString();
		} 
		else 
		if(event instanceof NIESSDeletedEvent)
		{
			sb.append("SFI Deleted Event");
			
			NIESSDeletedEvent essDeletedEvent = (NIESSDeletedEvent)event;
			NIESS ess = essDeletedEvent.getResourceID();
			sb.append(newLine).append(prefix).append("SFI Name=").append(ess.getUserName());
			NIESSID essid = (NIESSID)ess.getID();
			
			sb.append(newLine).append(prefix).append("WWNN=").append(essid.getWWNN());
			sb.append(newLine).append(prefix).append("Model=").append(essid.getModel());
			sb.append(newLine).append(prefix).append("Manufacturer=").append(essid.getManufacturePlant());
			sb.append(newLine).append(prefix).append("Type=").append(essid.getType());
			sb.append(newLine).append(prefix).append("Sequence=").append(essid.getSequence());
			
			return sb.toString();
		} else 
		if(event instanceof NIStoragePlexChangedEvent)
		{
			// Plex change events print name, primary key and the owning enterprise's primary key
			// for the old plex and then for the new one.
			sb.append("SP Changed Event");
			
			NIStoragePlexChangedEvent spChangedEvent = (NIStoragePlexChangedEvent)event;
			
			sb.append(newLine).append(prefix).append("Old resource:");
			
			NIStoragePlex sp = spChangedEvent.getOldResource();
			sb.append(newLine).append(longPrefix).append("SP Name=").append(sp.getUserName());
			
			NIStoragePlexID spid = (NIStoragePlexID)sp.getID();
			
			sb.append(newLine).append(longPrefix).append("Primary key=").append(spid.getPrimaryKey());
			sb.append(newLine).append(longPrefix).append("Enterprise=").append(spid.getEnterprise().getPrimaryKey());
			
			sb.append(newLine).append(prefix).append("New resource:");
			
			sp = spChangedEvent.getNewResource();
			sb.append(newLine).append(longPrefix).append("SP Name=").append(sp.getUserName());
			
			spid = (NIStoragePlexID)sp.getID();
			
			sb.append(newLine).append(longPrefix).append("Primary key=").append(spid.getPrimaryKey());
			sb.append(newLine).append(longPrefix).append("Enterprise=").append(spid.getEnterprise().getPrimaryKey());
			
			return sb.toString();
		}
		
		// Any event type not handled above is described by its own toString after the fixed text.
		sb.append("Event received:").append(event.toString());
		
		return sb.toString();		
	}
	
	/**
	 * Find NIESSDomainElement for an StorageFacilityID
	 * @param domainManager
	 * @param sfID
	 * @return NIESSDomainElement for an StorageFacilityID
	 */
	public static NIESSDomainElement findNIEssDomainElement( EssDomainManager domainManager, NIStorageFacilityID sfID) 
	throws ConsoleException {
		LogUtilities.logEntry(EssUnitsUtils.class, "findNIEssDomainElement()", "Entry");
		// sfID must be non-null, because it is dereferenced here for the log message before any
		// other use.
		LogUtilities.log(EssUnitsUtils.class, "findNIEssDomainElement()", "stored facility id="+sfID+", ess id="+sfID.getESS());

		// A facility the manager cannot map to a domain yields null rather than an exception, so
		// callers must handle a null element.
		EssDomain domain = domainManager.getDomain(sfID);
		if(domain==null){
			LogUtilities.log(EssUnitsUtils.class, "findNIEssDomainElement()", "ERROR ! EssDomain for facility id="+sfID+" is null !");			
			return null;
		}
		List domainElements =  EssDomainUtilities.getESSDomainElements(domain);
		NIESSDomainElement crtDomainElement = null;
		NIESSDomainElement domainElement = null;
		NIStorageFacilityID crtSfId = null;
		NIESSID crtEssId = null;
		
		// Scans every domain element of that domain; an element matches when its image's facility
		// equals sfID or its image id equals the image id carried by sfID.
		for(int dIndex = 0; dIndex< domainElements.size(); dIndex++) { 
			crtDomainElement = (NIESSDomainElement)domainElements.get(dIndex);
			crtSfId = crtDomainElement.getESS().getStorageFacility();
			crtEssId = crtDomainElement.getESS();		
			
			LogUtilities.log(EssUnitsUtils.class, "findNIEssDomainElement", "crtSfID = " + crtSfId + ", crtEssID = " + crtEssId);
			// Elements whose image lacks a facility or an id are logged and skipped, and the scan
			// continues with the next element.
			if(crtSfId == null || crtEssId == null) {
				LogUtilities.log(EssUnitsUtils.class, "findNIEssDomainElement", "ERROR ! Null sfID or essID !");
				continue;
			}
			if(crtSfId.equals(sfID) || crtEssId.equals(sfID.getESS()))
			{
				// The loop does not stop at a match, so when several elements match, the one
				// latest in list order is returned.
				domainElement = crtDomainElement;
			}	
		}
		
		LogUtilities.log(EssUnitsUtils.class, "findNIEssDomainElement()", "NIEssDomain = " + domainElement);
		if(domainElement!=null){
			// The matched element's image and its left and right node values are logged so the
			// chosen element can be traced.
			LogUtilities.log(EssUnitsUtils.class, "findNIEssDomainElement()", "NIEssDomain, Ess = " + domainElement.getESS() + 
					"leftIP = "+domainElement.getLeftNode() +" rightIP = "+ domainElement.getRightNode());
		}
		LogUtilities.logExit(EssUnitsUtils.class, "findNIEssDomainElement()", "Exit");
		return domainElement;
	}
	
	/**
	 * For a supplied StorageFacilityID, finds the associated  NIStorageFacility.
	 * @param essDomainManager
	 * @param sfid
	 * @return storageFacility
	 * @throws ConsoleException
	 */
	public static NIStorageFacility findSFForSFID(EssDomainManager essDomainManager, NIStorageFacilityID sfid)
	throws ConsoleException {
		LogUtilities.logEntry(EssUnitsUtils.class, "findSFForSFID(NIStorageFacilityID, NIDomainService)", null);
		LogUtilities.log(EssUnitsUtils.class, "findSFForSFID(NIStorageFacilityID, NIDomainService)", 
				"storageFacilityID = " +sfid);

		//Searching for the storageFacility object corresponding to the StorageFacilityID of the SF
		NIStorageFacility foundSf = null;
		// Fetches every facility of the domain the manager maps sfid to and compares ids with
		// equals; the first equal one is returned, or null when none matches.
		EssDomain domain = essDomainManager.getDomain(sfid);
		List sfList = EssDomainUtilities.getStorageFacilities(domain);
		for(int i=0;i<sfList.size();i++){
			NIStorageFacility currentSf = (NIStorageFacility)sfList.get(i);
			NIStorageFacilityID currentSfid = (NIStorageFacilityID)currentSf.getID();
			if(currentSfid.equals(sfid)) {
				foundSf = currentSf;
				break;
			}
		}
		LogUtilities.log(EssUnitsUtils.class, "findSFForSFID(NIStorageFacilityID, NIDomainService)", 
				"storageFacilityID = " +sfid + ", found storageFacility = " + foundSf);

		LogUtilities.logExit("EssUnitsUtils", "findSFForSFID(NIStorageFacilityID, NIDomainService)", null);
		return foundSf;
	}
	
	public static List getAvailMachineTypes(EssDomainManager dm) throws ConsoleException {
		LogUtilities.logEntry(EssUnitsUtils.class, "getAvailMachineTypes()", null);

		// Machine types come from the local domain's configuration advisor, independent of which
		// domains hold configured units.
		List machineTypes = dm.getLocalDomain().getConfigurationAdvisor().getMachineTypes();
		LogUtilities.logEntry(EssUnitsUtils.class, "getAvailMachineTypes()", 
				"number of machine types = " +machineTypes.size());
		return machineTypes;
	}
	
	/**
	 * Searches for avaibale machine types in the internal domain. The type is 
	 * composed of machine type (e.g. 2107) and machine model (e.g. E20)
	 * @param dm EssDomainManagerOffline
	 * @param machineTypes an array of Strings that contain machine type (e.g. 2107).
	 * THIS PARAMETER IS MANDATORY WITH ONE EXCEPTION: if non of them is supplied this 
	 * method will query the CA to get the list of supported machine types
	 * @return a vector or MachineTypesBean
	 */
	public static Vector getAvailMachineTypesAndModels(EssDomainManager dm, String[] machineTypes)throws ConsoleException {
		LogUtilities.logEntry(EssUnitsUtils.class, "getAvailMachineTypes()", null);
		Vector machineTypesAndModels = new Vector();
		
		// A null or empty type array is replaced by the advisor's full list, so passing null asks
		// for every supported type.
		if(machineTypes == null || machineTypes.length == 0) {
			//list of machine types is not supplied, try to get it from CA
			List list = getAvailMachineTypes(dm);
			// The advisor list is copied into a String array, so its elements must be Strings or
			// toArray raises ArrayStoreException.
			machineTypes = (String[]) list.toArray(new String[list.size()]);
		}	

		//machineTypes contains a non empty string array
		for(int typeIndex=0; typeIndex < machineTypes.length;typeIndex++) {
			String type = machineTypes[typeIndex];
			// Null or blank entries in the array are skipped and produce no beans.
			if(type!=null && !type.trim().equals("")) {
				try {
					List models = dm.getLocalDomain().getConfigurationAdvisor().getModelType(type);
					for( int modelIndex=0; modelIndex<models.size(); modelIndex++) {
						String model = (String)models.get(modelIndex);
						machineTypesAndModels.add(new MachineTypesBean(type,model));
					}
				} catch (NICAException exc) {
					// An advisor failure for any type is converted into a ConsoleException from
					// the NICAException, so no partial Vector is reported for that case.
					LogUtilities.throwError(EssUnitsUtils.class, "getAvailMachineTypes()",
							"NIParameterInvalidCAException",
							EssUtilities.createConsoleExceptionfromNICAException(exc));
				}
			}
		}
		
		LogUtilities.logEntry(EssUnitsUtils.class, "getAvailMachineTypes()", "number of machine types = " +machineTypesAndModels.size());
		return machineTypesAndModels;
	}
	
	/**
	 * Returns an NIBatteryFRU list for battery backup units.
	 * 
	 * @param essId the id of the Ess
	 * @return List
	 * @throws ConsoleException
	 */
	public static List getBBU(NIPhysicalConfigurationService pcService, NIESSID essId) throws ConsoleException
	{
		// Reads the battery FRUs of one storage image from the physical configuration service
		// passed in by the caller.
		String methodName = "getBBU( NIESSID )";
		LogUtilities.logEntry( className, methodName, "essId="+essId );

		NIConfigQueryResult query = null;
		try {
    		query = pcService.getBatteryFRUs( essId );
		}
	    // Throw ConsoleException if a failure occurs.
	    catch(NIServerException ex) {
	      LogUtilities.throwError( className, methodName, 
	        EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
	    }
	    // A null or unsuccessful query is reported through throwErrorOnFailedQuery with the image
	    // id as insert before the list is read; essId must therefore be non-null.
	    throwErrorOnFailedQuery( query, "getBBU", essId.toString() );
	    
		LogUtilities.logExit( className, methodName, null);
		// The list holds the service's resource objects; isUnitNormal casts each element to
		// NIBatteryFRU.
		return query.getResourceList();
	}
	
	/**
	 * Returns an NIStorageDeviceFRU list for disk drive modules.
	 * @param pcService NIPhysicalConfigurationService
	 * @param essId NIESSID
	 * @return List
	 * @throws ConsoleException
	 */
	public static List getDDM(NIPhysicalConfigurationService pcService, NIESSID essId) throws ConsoleException
	{
		// Follows the same query, check and return pattern as getBBU, but for disk drive modules;
		// isUnitNormal casts the elements to NIStorageDeviceFRU.
		String methodName = "getDDM(NIPhysicalConfigurationService , NIESSID )";
		LogUtilities.logEntry( className, methodName, null );

		NIConfigQueryResult query = null;
	    try
	    {
    		query = pcService.getStorageDeviceFRUs( essId );        
	    }
	    // Throw ConsoleException if a failure occurs.
	    catch( NIServerException ex ) {
	      LogUtilities.throwError( className, methodName, 
	        EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
	    }
	    // Unlike getBBU, the full method signature string is the log location passed for a failed
	    // query.
	    throwErrorOnFailedQuery( query, methodName, essId.toString() );
	    
		LogUtilities.logExit( className, methodName, null );
		return query.getResourceList();
	}
	
	
	/**
	 * Get the disk class from its string.
	 * @param diskClassString String
	 * @param consoleResource ConsoleResource
	 * @return diskClass int
	 */
	public static int getDiskClassFromString(String diskClassString, ConsoleResource consoleResource) {
		// Maps a localized disk-class label back to its integer code, the inverse of
		// getDiskClassString.
		String clazz = "EssUnitsUtils";
		String method = "getDiskClassFromString(String, ConsoleResource)";
		LogUtilities.logEntry(clazz, method, "DiskClassString : "+diskClassString);
		
		// The three labels come from the resource bundle, so the matching depends on the current
		// locale's texts, and comparison ignores case.
		String diskClassNearlineLabel = consoleResource.getString("LAB_DISK_CLASS_NEARLINE");
		String diskClassEnterpriseLabel = consoleResource.getString("LAB_DISK_CLASS_ENTERPRISE");
		String diskClassUnknownLabel = consoleResource.getString("LAB_DISK_CLASS_UNKNOWN");
		
		// Enterprise gives 1, nearline gives 2 and the unknown label gives -1; input that matches
		// no label also stays -1 and is logged, so callers cannot tell an unknown class from an
		// unrecognized string.
		int diskClass = -1;
		// diskClassString must be non-null, since it is trimmed without a check; leading and
		// trailing spaces do not affect the match.
		diskClassString = diskClassString.trim();
		if(diskClassString.equalsIgnoreCase(diskClassEnterpriseLabel)) {
			diskClass = 1;
		} else if (diskClassString.equalsIgnoreCase(diskClassNearlineLabel)){
			diskClass = 2;
		} else if(diskClassString.equalsIgnoreCase(diskClassUnknownLabel)) {
			diskClass = -1;
		}
		else {
			LogUtilities.log(clazz, method, "ERROR! Wrong DiskClass : " + diskClassString);
		}
		LogUtilities.logExit(clazz, method, "DiskClass: " + diskClass);
		return diskClass;
	}
	
	/**
	 * Get the disk class string from its integer type.
	 * @param diskClass int
	 * @param consoleResource ConsoleResource
	 * @return diskClassLabel String
	 */
	public static String getDiskClassString(int diskClass, ConsoleResource consoleResource) {
		String clazz = "EssUnitsUtils";
		String method = "getDiskClassString(int, ConsoleResource)";
		LogUtilities.logEntry(clazz, method, "DiskSetClass : "+diskClass);
		
		String diskClassLabel = "";
		// Inverse of getDiskClassFromString: 1 gives the enterprise label, 2 nearline and -1
		// unknown; any other value also returns the unknown label and is logged, so
		// getDiskClassFromString(getDiskClassString(5)) returns -1.
		switch(diskClass) {
			case -1 :
				diskClassLabel = consoleResource.getString("LAB_DISK_CLASS_UNKNOWN");
				break;
			case 1 :
				diskClassLabel = consoleResource.getString("LAB_DISK_CLASS_ENTERPRISE");
				break;
			case 2 :
				diskClassLabel = consoleResource.getString("LAB_DISK_CLASS_NEARLINE");
				break;
			default:
				diskClassLabel = consoleResource.getString("LAB_DISK_CLASS_UNKNOWN");
				LogUtilities.log(clazz, method, "ERROR! Wrong DiskClass : "+diskClass);
		}
		LogUtilities.logExit(clazz, method, diskClassLabel);
		return diskClassLabel;
	}
	
	/**
	 * Get the disk type from its string.
	 * DiskTypeString [i.e., 500 GB; 7K RPM; Nearline]
	 * @param diskTypeString String
	 * @param consoleResource ConsoleResource
	 * @return diskTypeBean DDMTypeBean
	 */
	public static DDMTypeBean getDiskTypeFromString(String diskTypeString, ConsoleResource consoleResource) {
		String clazz = "EssUnitsUtils";
		String method = "getDiskTypeFromString(String, ConsoleResource)";
		LogUtilities.logEntry(clazz, method, "DiskTypeString : "+diskTypeString);
		
		DDMTypeBean diskTypeBean = null;
		// The GB unit label from the bundle is what ends the number in the first field, so the
		// input must use the same locale's label.
		String gbLabel = consoleResource.getString("LAB_GB_UNIT");
		consoleResource.getString("LAB_DISK_RPM");
		
		//Parse the string to get the different fields
		StringTokenizer strTokenizer = new StringTokenizer(diskTypeString, ";");
		
		//Get the disk set's capacity
		String crtToken = strTokenizer.nextToken().trim();
		// The capacity is the text before the GB label; if the label is missing, indexOf returns
		// -1 and substring throws. For "500 GB" with label "GB", the text "500 " parses to 500.0,
		// because Double.parseDouble ignores surrounding whitespace.
		String strCapacity = crtToken.substring(0, crtToken.indexOf(gbLabel));
		double capacity = Double.parseDouble(strCapacity);
		
		//Get the disk set's RPM
		crtToken = strTokenizer.nextToken().trim();
		// RPM is the text before the first K, so "7K RPM" parses to 7.0; a field without K makes
		// substring throw.
		String strRpm = crtToken.substring(0, crtToken.indexOf("K"));
		double rpm = Double.parseDouble(strRpm);
		
		//Get the disk set's disk class
		crtToken = strTokenizer.nextToken().trim();
		// The third field goes through getDiskClassFromString, so an unrecognized class becomes
		// -1. The bean built next has quantity 1 and both numbers multiplied by 1000, so the
		// example gives capacity 500000 and rpm 7000, the units getDiskTypeString divides back
		// down.
		int diskClass = getDiskClassFromString(crtToken, consoleResource);
		
		//Create the DDMTypeBean instance
		diskTypeBean = new DDMTypeBean(1, capacity*1000, rpm*1000, diskClass);
	
		LogUtilities.logExit(clazz, method, "Quantity: " + diskTypeBean.getQuantity() + ", " +
											"Capacity: " + diskTypeBean.getCapacity() + ", " +
											"RPM: " + diskTypeBean.getRpm() + ", " +
											"Disk Class: " + diskTypeBean.getDiskClass());
		return diskTypeBean;
	}
	
	/**
	 * Get the disk Set type as a String.
	 * @param diskSetBean DDMTypeBean
	 * @param ca NIConfigurationAdvisor
	 * @param consoleResource ConsoleResource
	 * @return diskLabel String
	 */
	public static String getDiskTypeString(DDMTypeBean diskSetBean, NIConfigurationAdvisor ca, ConsoleResource consoleResource) {
		String clazz = "DDMTypeBean";
		String method = "getDiskTypeString(DDMTypeBean, NIConfigurationAdvisor, ConsoleResource)";
		LogUtilities.logEntry(clazz, method, "DDMTypeBean : "+diskSetBean);
		
		String diskClassLabel = "";
		// The class label is chosen by getDiskClassString, so an out-of-range class still prints
		// the unknown label rather than failing.
		diskClassLabel = getDiskClassString(diskSetBean.getDiskClass(), consoleResource);
		
		String gbLabel = consoleResource.getString("LAB_GB_UNIT");
		String rpmLabel = consoleResource.getString("LAB_DISK_RPM");
		
		// Rebuilds the display form that getDiskTypeFromString parses: the capacity, truncated to
		// int, is converted from MB to GB by the advisor and followed directly by the GB label;
		// RPM divided by 1000.0 prints 7000 as "7.0", followed by "K", the RPM label and the class
		// label. The "7.0K" text still parses back, since only the part before K is read.
		String diskLabel = ca.convertDDMCapacityMBtoGB((int)diskSetBean.getCapacity()) + gbLabel + "; " +
										diskSetBean.getRpm()/1000.0 + "K " + rpmLabel + "; " +
											diskClassLabel;
		LogUtilities.logExit(clazz, method, diskLabel);
		return diskLabel;
	}
	
	/**
	 * Gets domain ID from the Hashtable parameter. The Hashtable may contain the 
	 * ESS_DOMAIN_ID key. This method will handle the case where the key is absent.
	 * @param hashtable 
	 * @return domain id as EssDomainID or null if ESS_DOMAIN_ID is not found in hashtable
	 */
	public static EssDomainID getDomainID(Hashtable hashtable) {
		LogUtilities.logEntry(EssUnitsUtils.class, "getDomainID(Hashtable)", null);
		
		// A null table or one without the ESS_DOMAIN_ID key returns null at once, skipping the
		// exit log; a null id is what createEssUnit and modifyEssUnit read as the internal offline
		// domain.
		if(null == hashtable || !hashtable.containsKey("ESS_DOMAIN_ID")) {
			return null;
		} else {
		
			Object domainIDObj = hashtable.get("ESS_DOMAIN_ID");
			
			EssDomainID domainID = null;
			if(null != domainIDObj) {
				// The stored value must be an EssDomainID, otherwise the cast raises
				// ClassCastException.
				domainID = (EssDomainID) domainIDObj;
			}
	
			LogUtilities.logExit(EssUnitsUtils.class, "getDomainID(Hashtable)", null);
			return domainID;
		}
	}

	/**
	 * Finds ESSs associated with an ESS storage unit 
	 * @param sfID
	 * @param domainManager
	 * @return a List of NIESS objects
	 * @throws ConsoleException
	 */
	public static List getESSs(NIStorageFacilityID sfID, EssDomainManager domainManager) throws ConsoleException {

		LogUtilities.logEntry(EssUnitsUtils.class, "getESSs()", null);
		LogUtilities.log(EssUnitsUtils.class, "getESSs()", "get ESSs for essUnitID = " + sfID);

		List storageImages = null;
		// Only the facility id is checked; domainManager is dereferenced below without a null
		// test.
		if(sfID == null ) { 
			//All the parameters must be non-null
			LogUtilities.throwError(EssUnitsUtils.class, "getESSs()", "Null parameters: StorageFacility!", new ConsoleException(ConsoleConstants.FATAL_ERROR, 
					"Null parameters: StorageFacility"));
		}
		
		// Services are resolved from the facility id through the manager; a missing service object
		// or a missing domain service is treated as a fatal error.
		NIServices niServices = domainManager.getNIServices(sfID);
		if(niServices == null) {
			LogUtilities.throwError(EssUnitsUtils.class, "getESSs()", "Null NIServices!", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null NIServices!"));
		}
		
		NIDomainService domainService = niServices.getDomainService(); 
		if(domainService == null) {
     		LogUtilities.throwError(EssUnitsUtils.class, "getESSs()", "Null NIDomainService!", 
     	            new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null NIDomainService!"));
		}
		try {
			// Executes the query
			NIConfigQueryResult queryResult = domainService.getESSs( sfID );
			LogUtilities.log(EssUnitsUtils.class, "getESSs()", "Executed getESSs() query");

			if(queryResult.isSuccessful()) 
			{			
				LogUtilities.log(EssUnitsUtils.class, "getESSs()", "The getESSs() returned a valid result");
				// Creates the containers
				storageImages = queryResult.getResourceList();
			} else {
				LogUtilities.log(EssUnitsUtils.class, "getESSs()", 
						"The getESSs() returned a non-valid result! Error code = " + queryResult.getCode());
				String insert = sfID.toString();
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), insert);
				LogUtilities.throwError(EssUnitsUtils.class, "getESSs()", ce);
			}

		} catch (NIServerException niServerException) {
			LogUtilities.throwError(EssUnitsUtils.class, "getESSs()", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));

		} catch (ConsoleException consoleException) {
			throw consoleException;
		} catch (Exception unknownException) {
			// Exceptions other than NIServerException and ConsoleException are only logged, so
			// this method can return null and callers must accept that.
			LogUtilities.log(EssUnitsUtils.class, "getESSs()", unknownException.toString());
		}

		// The list can be null here when an unexpected exception was only logged, and the exit log
		// records which case occurred.
		if(storageImages != null) {
			LogUtilities.logExit(EssUnitsUtils.class, "getESSs()", "ESSs number : " + storageImages.size());
		} else {
			LogUtilities.logExit(EssUnitsUtils.class, "getESSs()", "Null ESSs list");
		}
		
		return storageImages;
	}

	/**
	 * Finds ESSs associated with an ESS storage unit 
	 * @param sfID
	 * @param domain
	 * @return a List of NIESS objects
	 * @throws ConsoleException
	 */
	public static List getESSs(EssDomain domain, NIStorageFacilityID sfID) throws ConsoleException {

		// Runs the same query as the manager-based overload, but the caller supplies the domain
		// directly, so no lookup by facility id is made and the domain itself is checked for null
		// first.
		LogUtilities.logEntry(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", null);
		LogUtilities.log(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", "get ESSs for essUnitID = " + sfID);

		List storageImages = null;
		if(domain == null) {
			//All the parameters must be non-null
			LogUtilities.throwError(EssUnitsUtils.class, "ggetESSs(EssDomain, NIStorageFacilityID)", 
					"Null parameters: EssDomain!", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: EssDomain"));
		}
		
		if(sfID == null ) { 
			//All the parameters must be non-null
			LogUtilities.throwError(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", "Null parameters: StorageFacility!", new ConsoleException(ConsoleConstants.FATAL_ERROR, 
					"Null parameters: StorageFacility"));
		}
		
		// The NI services and domain service come from the given domain; either being null is a
		// fatal error, as in the other overload.
		NIServices niServices = domain.getNIServices();
		if(niServices == null) {
			LogUtilities.throwError(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", "Null NIServices!", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null NIServices!"));
		}
		
		NIDomainService domainService = niServices.getDomainService(); 
		if(domainService == null) {
     		LogUtilities.throwError(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", "Null NIDomainService!", 
     	            new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null NIDomainService!"));
		}
		try {
			// Executes the query
			NIConfigQueryResult queryResult = domainService.getESSs( sfID );
			LogUtilities.log(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", "Executed getESSs() query");

			if(queryResult.isSuccessful()) 
			{			
				LogUtilities.log(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", "The getESSs() returned a valid result");
				// Creates the containers
				storageImages = queryResult.getResourceList();
			} else {
				LogUtilities.log(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", 
						"The getESSs(EssDomain, NIStorageFacilityID) returned a non-valid result! Error code = " + queryResult.getCode());
				String insert = sfID.toString();
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), insert);
				LogUtilities.throwError(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", ce);
			}
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(EssUnitsUtils.class, "getESSs()", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));

		} catch (ConsoleException consoleException) {
			// ConsoleExceptions pass straight through; other unexpected exceptions are only
			// logged, leaving the list null for the caller.
			throw consoleException;
		} catch (Exception unknownException) {
			LogUtilities.log(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", unknownException.toString());
		}

		if(storageImages != null) {
			LogUtilities.logExit(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", "ESSs number : " + storageImages.size());
		} else {
			LogUtilities.logExit(EssUnitsUtils.class, "getESSs(EssDomain, NIStorageFacilityID)", "Null ESSs list");
		}
		
		return storageImages;
	}

	/**
	 * Maps a FRU state code to a status value; 2 is the normal status.
	 * @param state the FRU state code
	 * @return the status value
	 */
	public static int getFRUState(int state){
		String methodName = "getFRUState( int )";
		LogUtilities.logEntry( className, methodName, "state = " + state );

		// Collapses raw FRU state codes into the three values 0, 1 and 2; isUnitNormal treats only
		// 2 as normal. Codes not named in any case, such as 11 or 300, reach the default branch
		// and keep the initial 2, so they count as normal.
		int fruState = 2;
		// Codes 6, 257, 258, 260 and 264 give 0; 9, 10, 259 and 261 to 263 give 1; 0 to 5, 7 and 8
		// give 2 explicitly.
		switch(state){
	    	case 0:
	    	case 1:
	    	case 2:
	    	case 3:
	    	case 4:
	    	case 5:
	    	case 7:
	    	case 8:
	    		fruState = 2;
	    		break;
	    	case 6:
	    	case 257:
	    	case 258:
	    	case 260:
	    	case 264:
	    		fruState = 0;
	    		break;
	    	case 9:
	    	case 10:
	    	case 259:
	    	case 261:
	    	case 262:
	    	case 263:
	    		fruState = 1;
	    		break;
	    	default:
	    		break;
		}

		LogUtilities.logExit( className, methodName, "fruState = "+fruState );
		return fruState;
	}
	

	/**
	 * @param pcService
	 * @param essId
	 * @return List
	 * @throws ConsoleException
	 */
	public static List getFrontPanel(NIPhysicalConfigurationService pcService, NIESSID essId) throws ConsoleException
	{
		String methodName = "getFrontPanel( NIESSID )";
		LogUtilities.logEntry( className, methodName, "essid="+essId );

		NIConfigQueryResult query = null;
		try {
			// Follows the getBBU pattern for front operator panel FRUs; isUnitNormal casts the
			// elements to NIFrontOpPanelFRU.
			query = pcService.getFrontOpPanelFRUs( essId );
		}
	    // Throw ConsoleException if a failure occurs.
	    catch(NIServerException ex) {
	      LogUtilities.throwError( className, methodName, 
	        EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
	    }
	    // A null or failed query is reported with the image id as insert before the list is
	    // returned.
	    throwErrorOnFailedQuery( query, methodName, essId.toString() );
	    
		LogUtilities.logEntry( className, methodName, null );
		return query.getResourceList();
	}
	
	
    /**
     * Fetches from the local domain services return the harvest % given a specified domain Id.  
     * If the domain does not support a <b>harvest progress</b> then the method returns value 100 (percent).
     * If the domain supports <b>harvest progress</b> then the method returns a percentage value between 0 and 100 (inclusive).
     * @param domain 
     * @param essID 
     * @return The harvest % given a specified domain Id. If the domain supports <b>harvest progress</b> then the method returns a percentage value between 0 and 100 (inclusive). 
     * @throws ConsoleException
     */
    public static int getHarvestProgress(EssDomain domain, NIESSID essID) throws ConsoleException
    {
		// Returns the harvest percentage for one image, or 100 when the domain does not support
		// harvest progress.
		LogUtilities.logEntry( "EssUnitsUtils.class", "getHarvestProgress", "domain = " + domain + "essID = " + essID );
    	
    	 // harvestProgress starts at -1 and is replaced only by the service's value on a
    	 // successful result, so -1 is what the exit log shows when no value was read.
    	 int 			harvestProgress	= -1;
    	 String		message				= null;
    	 ConsoleException ce				= null;

    	 // Both the domain and the image id are required; either being null is a fatal error.
    	 if ( null == domain || null == essID )
    	 {
			LogUtilities.throwError( className, "getHarvestProgress", 
				new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter" )
			);
    	 }
    	 else
    	 {
			NIServices 		niServ 	= domain.getNIServices();    	 
    	 	
			// Missing NI services or a missing domain service are reported as fatal in the else
			// branches at the end, with the domain in the message.
			if ( null != niServ )
	        {
	        	NIDomainService	niDomainServ 		= niServ.getDomainService();
	    
	        	if ( null != niDomainServ ) 
	        	{
	        		try
	        		{
	        			NIHarvestProgressResult	result = niDomainServ.getHarvestProgress( essID );
	        			
	    				// A null result is reported as fatal with the image id in the message,
	    				// before its success flag is read.
	    				if ( null == result )
	    				{
	    					message = "NIDomainService.getHarvestProgress( " + essID + " ) ----> NIHarvestProgressResult is null";
							LogUtilities.log( className, "getHarvestProgress", message );
				    	    ce = 
								new ConsoleException( 
									ConsoleConstants.FATAL_ERROR,
									message
								);
				    	    LogUtilities.throwError( className, "getHarvestProgress", ce );
				    	}
	        			
						// An unsuccessful result is turned into a ConsoleException from its return
						// code with the image id as insert.
						if ( !result.isSuccessful() )
						{
	    					message = "NIDomainService.getHarvestProgress( " + essID + " ) ----> NIHarvestProgressResult.isSuccessful(  ) = " + result.isSuccessful() + 
								   			"   NIHarvestProgressResult.getCode(  ) = " + result.getCode();
							LogUtilities.log( className, "getHarvestProgress", message );
							
				    		LogUtilities.log( className, "getHarvestProgress", "CODE :  " + result.getCode() );
				    		
				    		int		retCode = result.getCode();
				    		String	insert = essID.toString();

			    			ce = 	EssUtilities.createConsoleExceptionFromESSNIReturnCode( retCode, insert );			    			
				    		LogUtilities.throwError( className, "getHarvestProgress", ce );
						}
						else
						{
		        			// Only a successful result supplies the percentage that is returned.
		        			harvestProgress = result.getHarvestProgress();
	    					message = "NIDomainService.getHarvestProgress( " + essID + " ) ----> NIHarvestProgressResult.getHarvestProgress( ) = " + harvestProgress;
							LogUtilities.log( className, "getHarvestProgress", message );
		    			}
		    		}
					catch ( NIUnsupportedException ue )
					{
						// This exception is thrown if the domain does not support a <b>harvest progress</b>.
						// Return 100 as the perentage of completion.
						String position = "getHarvestProgress("+essID+")";
						LogUtilities.log("EssUnitsUtils", position, ue.getMessage());
						// A domain that does not support harvest progress is treated as fully
						// harvested: 100 is returned and the condition is only logged. This
						// handler is tested before the general NIServerException handler so that
						// case is not reported as a server error.
						return 100;
					} 
					catch ( NIServerException e )
	    			{
						LogUtilities.log( className, "getHarvestProgress",
				          "\n\nTHROW : NIDomainService.getHarvestProgress( " + essID + " ) ----> NIServerException \n\n" );
			    		// Any other server exception is converted through EssUtilities into a
			    		// ConsoleException.
			    		LogUtilities.throwError(
			    		    "PropertiesUtilities.class",
			    		    "getHarvestProgress",
			    		    EssUtilities.createConsoleExceptionfromNIServerException( e )
			    		);
		    		}		    			
		    			
				}
				else
	    		{
	    			LogUtilities.throwError( className, "getHarvestProgress", 
	    					new ConsoleException(
	    							ConsoleConstants.FATAL_ERROR,
	    							"null niDomainServ for domain = " + domain
	    					));	
	    		}
			}
	        else
	        {
	        	LogUtilities.throwError( className, "getHarvestProgress",
	        			new ConsoleException(
	        					ConsoleConstants.FATAL_ERROR, 
	        					"null niservices for domain = " + domain
	        			));
	        }
		}
		
		LogUtilities.logExit( "EssUnitsUtils.class", "getHarvestProgress", "harvestProgress = " + harvestProgress + " FOR  domain = " + domain + "essID = " + essID  );
		
		return harvestProgress;
	}
	
    /**
     * For internationalization: it provides localized days of the week.
     * @param resource the console resources
     * @param dayNo the day number (0 for Sunday, 1 for Monday, etc)
     * @return the day translated into the current locale (translted based on the <I>dayNo</I> parameter).
     */
	public static String getLocalizedDayOfWeek(ConsoleResource resource, int dayNo){
		LogUtilities.logEntry("EssUnitsUtils", "getLocalizedDayOfWeek(ConsoleResource, int)", null);
		String dayConstant = null;
		
		// Day numbers run from 0 for Sunday to 6 for Saturday; any other number leaves the key
		// null, and that null is what resource.getString receives.
		if(dayNo == 0){
			dayConstant = "LAB_ESS_UNITS_POWER_SUNDAY_LBL";
		}
		else if(dayNo == 1){
			dayConstant = "LAB_ESS_UNITS_POWER_MONDAY_LBL";
		}
		else if(dayNo == 2){
			dayConstant = "LAB_ESS_UNITS_POWER_TUESDAY_LBL";
		}
		else if(dayNo == 3){
			dayConstant = "LAB_ESS_UNITS_POWER_WEDNESDAY_LBL";
		}
		else if(dayNo == 4){
			dayConstant = "LAB_ESS_UNITS_POWER_THURSDAY_LBL";
		}
		else if(dayNo == 5){
			dayConstant = "LAB_ESS_UNITS_POWER_FRIDAY_LBL";
		}
		else if(dayNo == 6){
			dayConstant = "LAB_ESS_UNITS_POWER_SATURDAY_LBL";
		}
		
		LogUtilities.logExit("EssUnitsUtils", "getLocalizedDayOfWeek(ConsoleResource, int)", null);
		
		return resource.getString(dayConstant);
	}
	
    /**
     * Gets a String representation of tye machine type and model (type-model).
     * @param sf the storage facility currently selected
     * @return String representation of the machine type and model
     */
    public static String getMachineTypeModel(NIStorageFacility sf){
		// Joins the type from the facility id and the model from the facility with a hyphen: type
		// T and model X give "T-X".
		LogUtilities.logEntry("EssUnitsUtils", "getMachineTypeModel(NIStorageFacility)", null);

		//Get current SF id
		NIStorageFacilityID currentSFID = (NIStorageFacilityID) sf.getID();
	
		StringBuffer sb = new StringBuffer();
		sb.append(currentSFID.getType());
		sb.append("-");
		sb.append(sf.getModel());
		
		LogUtilities.logExit("EssUnitsUtils", "getMachineTypeModel(NIStorageFacility)", null);
		return sb.toString();
    }
    
    /**
     * Gets a String representation of tye machine type and model (type-model).
     * @param essid the storage image id
     * @return String representation of the machine type and model
     */
    public static String getMachineTypeModel(NIESSID essid){
		// For an image id both parts come from the id itself, giving the same type-model form.
		LogUtilities.logEntry("EssUnitsUtils", "getMachineTypeModel(NIESSID)", null);

		StringBuffer sb = new StringBuffer();
		sb.append(essid.getType());
		sb.append("-");
		sb.append(essid.getModel());
		
		LogUtilities.logExit("EssUnitsUtils", "getMachineTypeModel(NIESSID)", null);
		return sb.toString();
    }
	

	/**
	 * Builds the machine-type-model-serial string: manufacturer, type and model separated by dots,
	 * then plant and sequence run together as the serial. Manufacturer M, type T, model X, plant P
	 * and sequence S give "M.T.X.PS".
	 */
	public static String getMtms(NIStorageFacility sf) throws ConsoleException {
		LogUtilities.logEntry(EssUnitsUtils.class, "getMtms(NIStorageFacilityID)", null);
		StringBuffer localMtms = new StringBuffer();
		NIStorageFacilityID sfid = (NIStorageFacilityID)sf.getID();
		localMtms.append(sfid.getManufacturer());
		localMtms.append('.');
		localMtms.append(sfid.getType());
		localMtms.append('.');
		localMtms.append(sf.getModel());
		localMtms.append('.');
		localMtms.append(sfid.getManufacturePlant());
		localMtms.append(sfid.getSequence());
		LogUtilities.logExit(EssUnitsUtils.class, "getMtms(NIStorageFacilityID)", 
				"MTMS=" +localMtms.toString());
		return localMtms.toString();
	}
	
	/**
	 * Same as getMtms without the model, so the example becomes "M.T.PS"; only the id is needed,
	 * not the facility.
	 */
	public static String getMts(NIStorageFacilityID sfid) throws ConsoleException {
		LogUtilities.logEntry(EssUnitsUtils.class, "getMtms(NIStorageFacilityID)", null);
		StringBuffer localMts = new StringBuffer();
		localMts.append(sfid.getManufacturer());
		localMts.append('.');
		localMts.append(sfid.getType());
		localMts.append('.');
		localMts.append(sfid.getManufacturePlant());
		localMts.append(sfid.getSequence());
		LogUtilities.logExit(EssUnitsUtils.class, "getMts(NIStorageFacilityID)", 
				"MTS=" +localMts.toString());
		return localMts.toString();
	}
	
	/**
	 * @param pcService
	 * @param essId
	 * @return List
	 * @throws ConsoleException
	 */
	public static List getPSFan(NIPhysicalConfigurationService pcService, NIESSID essId) throws ConsoleException
	{
		// Follows the getBBU pattern for power supply and fan FRUs; isUnitNormal casts the
		// elements to NIPSFFRU.
		String methodName = "getPSFan( NIESSID )";
		LogUtilities.logEntry( className, methodName, null );

		NIConfigQueryResult query = null;
		try {
			query = pcService.getPSFFRUs( essId );
		}
	    // Throw ConsoleException if a failure occurs.
	    catch(NIServerException ex) {
	      LogUtilities.throwError( className, methodName, 
	        EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
	    }
	    throwErrorOnFailedQuery( query, methodName, essId.toString() );
	    
		LogUtilities.logExit( className, methodName, null );
		return query.getResourceList();
	}
	
	
	/**
	 * This method will return the NIIRCCardFRU list for the given storage image.
	 * 
	 * @param pcService
	 * @param essId
	 * @return List
	 * @throws ConsoleException
	 */
	public static List getProcComplex(NIPhysicalConfigurationService pcService, NIESSID essId) throws ConsoleException
	{
		// Follows the getBBU pattern for the image's IRC card FRUs, which isUnitNormal checks as
		// the processor complex.
		String methodName = "getProcComplex( NIStorageFacility )";
		LogUtilities.logEntry( className, methodName, null );

		NIConfigQueryResult query = null;
		try {
			query = pcService.getIRCCardFRUs( essId );
		}
	    // Throw ConsoleException if a failure occurs.
	    catch(NIServerException ex) {
	      LogUtilities.throwError( className, methodName, 
	        EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
	    }
	    throwErrorOnFailedQuery( query, methodName, essId.toString() );
	    
		LogUtilities.logExit( className, methodName, null );
		return query.getResourceList();
	}
	
	
	/**
	 * @param pcService
	 * @param essId
	 * @return Returns a List of NIRearOpPanelFRU objects.  
	 * @throws ConsoleException
	 */
	public static List getRearPanel(NIPhysicalConfigurationService pcService, NIESSID essId) throws ConsoleException
	{
		// Follows the getBBU pattern for rear operator panel FRUs; isUnitNormal casts the elements
		// to NIRearOpPanelFRU.
		String methodName = "getRearPanel( NIESSID )";
		LogUtilities.logEntry( className, methodName, null );

		NIConfigQueryResult query = null;
		try {
			query = pcService.getRearOpPanelFRUs( essId );
		}
	    // Throw ConsoleException if a failure occurs.
	    catch(NIServerException ex) {
	      LogUtilities.throwError( className, methodName, 
	        EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
	    }
	    throwErrorOnFailedQuery( query, methodName, essId.toString() );
	    
		LogUtilities.logExit( className, methodName, null );
		return query.getResourceList();
	}

	
    /**
     * Gets the storage facility ID from the Hashtable parameter (SF_ID key).
     * @param hashtable 
     * @return storage facility id or null if the hashtable is null
     */
    public static NIStorageFacilityID getSFID(Hashtable hashtable) {
		LogUtilities.logEntry(EssUnitsUtils.class, "getSFID(Hashtable)", null);

    	// A null table returns null; an absent SF_ID key also gives null, since Hashtable.get
    	// returns null for missing keys. A present value must be an NIStorageFacilityID or the
    	// cast fails.
    	if(null == hashtable) {
    		return null;
    	} 
    	NIStorageFacilityID sfid = (NIStorageFacilityID)hashtable.get(
    			"SF_ID");
		LogUtilities.logExit(EssUnitsUtils.class, "getSFID(Hashtable)", null);
        return sfid;
    }

	/**
	 * The serial number is plant followed directly by sequence with no separator: plant P and
	 * sequence S give "PS", the same tail getMtms and getMts end with.
	 */
	public static String getSerialNumber(NIStorageFacility sf) {
		LogUtilities.logEntry("EssUnitsUtils", "getSerialNumber(NIStorageFacility)", null);
		
		//Get current SF id
		NIStorageFacilityID currentSFID = (NIStorageFacilityID) sf.getID();
	
		StringBuffer serialNo = new StringBuffer();
		serialNo.append(currentSFID.getManufacturePlant());
		serialNo.append(currentSFID.getSequence());
		
		LogUtilities.logExit("EssUnitsUtils", "getSerialNumber(NIStorageFacility)", null);
		return serialNo.toString();
	}

    /**
     * Creates a String serial number of the storage facility.
     * @param sfId the storage facility ID
     * @return String the serial number of the storage facility
     */
    public static String getSerialNumber(NIStorageFacilityID sfId) {
		// Same serial form as the facility overload, built straight from the id without needing
		// the facility.
		LogUtilities.logEntry("EssUnitsUtils", "getSerialNumber(NIStorageFacilityID)", null);

		StringBuffer serialNo = new StringBuffer();
		serialNo.append(sfId.getManufacturePlant());
		serialNo.append(sfId.getSequence());
		
		LogUtilities.logExit("EssUnitsUtils", "getSerialNumber(NIStorageFacilityID)", null);
		return serialNo.toString();
    }

    /**
     * Creates a String serial number of the storage image.
     * @param sfid the storage image ID
     * @return String the serial number of the storage image
     */
    public static String getSerialNumber(NIESSID sfid) {
		// For a storage image the serial comes from the image id's own plant and sequence.
		LogUtilities.logEntry("EssUnitsUtils", "getSerialNumber(NIESSID)", null);

		StringBuffer serialNo = new StringBuffer();
		serialNo.append(sfid.getManufacturePlant());
		serialNo.append(sfid.getSequence());
		
		LogUtilities.logExit("EssUnitsUtils", "getSerialNumber(NIESSID)", null);
		return serialNo.toString();
    }
    
	/**
     * Returns the NIStorageFacility object that refers to the storage unit.
     * @param domainManager the EssDomainManager
     * @param sfId the storage unit id
     * @return the NIStorageFacility object that refers to the storage unit
	 * @throws ConsoleException
	 */
	public static NIStorageFacility getStorageFacility(
            EssDomainManager domainManager,
            NIStorageFacilityID sfId)
	throws ConsoleException {
		// Fetches one facility through the domain service of the domain the manager maps sfId to.
		String methodName =
        	"getStorageFacility( EssDomainManager, NIStorageFacilityID )";
    	LogUtilities.logEntry( 
    	    EssUnitsUtils.class,
    	    methodName,
    	    "" + sfId );
    	
		NIStorageFacility storageFacility = null;
		NIConfigQueryResult configQueryResult = null;

		// Get the domain.
		EssDomain domain = domainManager.getDomain(sfId);

        // For the DS6000 application type, the domain is first checked with
        // EssDomainUtilities.check1750Preconditions before any query runs.
        if( domainManager.getAppType().equals(
                EssDomainManager.DS6000_APP))
        {
            EssDomainUtilities.check1750Preconditions(domain);
        }
        
        // Get the domain service.	
        NIDomainService domainService =
            domain.getNIServices().getDomainService();
        // A missing domain service is fatal; the domain and its NI services themselves are
        // dereferenced without checks.
        if( domainService == null )
        {
            LogUtilities.throwError( 
                EssUnitsUtils.class,
                methodName,
                new ConsoleException(
                    ConsoleConstants.FATAL_ERROR,
                    "domainService null!") );
        }
		
    	// Execute the query.
        configQueryResult = null;
		try {
            configQueryResult = domainService.getStorageFacility(sfId);
		} catch(NIServerException e){
			// A server exception is logged but not rethrown: the caller gets an UnavailableSf
			// built from the id, with setUnavailableCec(3), so pages can still show the unit
			// instead of failing.
			LogUtilities.logError(
					EssUnitsUtils.class,
					methodName,
					EssUtilities.createConsoleExceptionfromNIServerException(e));
			// On a server error, return a storage facility marked as unavailable.
			UnavailableSf unavailSf = new UnavailableSf(sfId);
			unavailSf.setUnavailableCec(3);
			storageFacility = unavailSf;
			
			LogUtilities.logExit(
					EssUnitsUtils.class,
					methodName,
					"" + storageFacility);
			return storageFacility;
		}
        // A null result is fatal, since no resource list could be read from it.
        if( configQueryResult == null )
        {
            LogUtilities.throwError( 
                EssUnitsUtils.class,
                methodName,
                new ConsoleException(
                    ConsoleConstants.FATAL_ERROR,
                    "configQueryResult null!") );
        }

        // Check for success.
        int sfReturnCode = configQueryResult.getCode();
        LogUtilities.log(
            EssUnitsUtils.class,
            methodName,
            "SF return code = " + sfReturnCode );
        
        // An unsuccessful result is only logged here; processing continues and the resource list
        // decides the outcome.
        if (!configQueryResult.isSuccessful())
        {    
        	LogUtilities.logError(
            	EssUnitsUtils.class,
            	methodName,
            	EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                	sfReturnCode,
                	String.valueOf( sfId ) ) );
        }

    	// Get the results list.
		List resourceList = configQueryResult.getResourceList();
		// A missing or empty list is fatal; otherwise the first element is taken as the facility.
		if ( (resourceList == null) || (resourceList.size() < 1) )
		{
        	LogUtilities.throwError( 
            	EssUnitsUtils.class,
            	methodName,
            	new ConsoleException(
                	ConsoleConstants.FATAL_ERROR,
                	"SF resource list is null or empty!") );
 		}

        // Get the storageFacility element.
        storageFacility = (NIStorageFacility) resourceList.get(0);

        LogUtilities.logExit(
            EssUnitsUtils.class,
            methodName,
            "" + storageFacility );
		return storageFacility;
	}

	/**
	 * Finds the storage unit object referenced by an ID 
	 * @param sfId
	 * @param domain
	 * @return NIStorageFacility object that refers to the storage unit
	 * @throws ConsoleException
	 */
	public static NIStorageFacility getStorageFacility(
			NIStorageFacilityID sfId,
			EssDomain domain)
	throws ConsoleException {
		// Same steps as the manager-based overload, except the caller supplies the domain and no
		// DS6000 precondition check is made.
		String methodName =
        	"getStorageFacility( NIStorageFacilityID sfId, EssDomain domain )";
    	LogUtilities.logEntry( 
    	    EssUnitsUtils.class,
    	    methodName,
    	    "" + sfId );
    	    	
		NIStorageFacility storageFacility = null;
		NIConfigQueryResult configQueryResult = null;

       // Get the domain service.	
        NIDomainService domainService =
            domain.getNIServices().getDomainService();
        if( domainService == null )
        {
            LogUtilities.throwError( 
                EssUnitsUtils.class,
                methodName,
                new ConsoleException(
                    ConsoleConstants.FATAL_ERROR,
                    "domainService null!") );
        }
		
    	// Execute the query.
        configQueryResult = null;
		try {
            // A server exception again yields an UnavailableSf with setUnavailableCec(3) in place
            // of an error.
            configQueryResult = domainService.getStorageFacility(sfId);
		} catch(NIServerException e){
			LogUtilities.logError(
					EssUnitsUtils.class,
					methodName,
					EssUtilities.createConsoleExceptionfromNIServerException(e));
			// On a server error, return a storage facility marked as unavailable.
			UnavailableSf unavailSf = new UnavailableSf(sfId);
			unavailSf.setUnavailableCec(3);
			storageFacility = unavailSf;
			
			LogUtilities.logExit(
					EssUnitsUtils.class,
					methodName,
					"" + storageFacility);
			return storageFacility;
		}
        if( configQueryResult == null )
        {
            LogUtilities.throwError( 
                EssUnitsUtils.class,
                methodName,
                new ConsoleException(
                    ConsoleConstants.FATAL_ERROR,
                    "configQueryResult null!") );
        }

        // Check for success.
        int sfReturnCode = configQueryResult.getCode();
        LogUtilities.log(
            EssUnitsUtils.class,
            methodName,
            "SF return code = " + sfReturnCode );
        
        // As in the other overload, an unsuccessful result is logged, and only a missing or empty
        // resource list is fatal.
        if (!configQueryResult.isSuccessful())
        {    
        	LogUtilities.logError(
            	EssUnitsUtils.class,
            	methodName,
            	EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                	sfReturnCode,
                	String.valueOf( sfId ) ) );
        }

    	// Get the results list.
		List resourceList = configQueryResult.getResourceList();
		if ( (resourceList == null) || (resourceList.size() < 1) )
		{
        	LogUtilities.throwError( 
            	EssUnitsUtils.class,
            	methodName,
            	new ConsoleException(
                	ConsoleConstants.FATAL_ERROR,
                	"SF resource list is null or empty!") );
 		}

        // Get the storageFacility element.
        storageFacility = (NIStorageFacility) resourceList.get(0);

        LogUtilities.logExit(
            EssUnitsUtils.class,
            methodName,
            "" + storageFacility );
		return storageFacility;
	}

	/**
	 * For a supplied storage facility ID this method will return the
	 * storage plex object of its domain, or null if the domain is not
	 * found or not connected.
	 * @param storageFacilityID
	 * @param domainManager
	 * @return the storage plex object or null
	 * @throws ConsoleException
	 */
	public static NIStoragePlex getStoragePlex(NIStorageFacilityID storageFacilityID, EssDomainManager domainManager) throws ConsoleException {
		LogUtilities.logEntry(EssUnitsUtils.class, "loadStoragePlexData()", null);

		NIStoragePlex storagePlex = null;
		// The plex id carried by the facility id is only used for logging; the plex is actually
		// obtained by querying the domain.
		NIStoragePlexID storagePlexID = storageFacilityID.getStoragePlex();

		LogUtilities.log(EssUnitsUtils.class, "getStoragePlex()", 
				"storageFacilityID = " + storageFacilityID + ", storagePlexID = " +storagePlexID);
		// determine if SF is an online domain

		EssDomain essDomain = domainManager.getDomain(storageFacilityID);
		// When the facility maps to no domain and the manager is an offline one, the manager's
		// local domain is queried instead.
		if(essDomain == null && domainManager instanceof EssDomainManagerOffline )
		{		
			essDomain = domainManager.getLocalDomain();
		}
		
		// A missing domain or a failed connection check returns null at once, without any query.
		if(essDomain != null && essDomain.checkConnection())
		{
			NIDomainService domainService = null;
			domainService = essDomain.getNIServices().getDomainService();
			if(domainService == null) {
				LogUtilities.throwError(EssUnitsUtils.class, 
						"getStoragePlex()", "Null NIDomainService!", 
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null NIDomainService!"));
			}
			// The connection type chooses the query: types 3, 10 and 11 ask the domain service for
			// its plex without arguments; type 1 first fetches the facility's images and asks for
			// the plex of the first image; any other type is logged and no query runs, so the
			// method returns null.
			int connectionType = essDomain.getConnectionType();
			NIConfigQueryResult queryResult = null;

			try {
				// these connection types query the storage plex directly
				if(	connectionType == 3 ||
					connectionType == 10 ||
					connectionType == 11	)
				{
					// Executes the query
					queryResult = domainService.getStoragePlex();
					LogUtilities.log(EssUnitsUtils.class, "getStoragePlex()", "Executed getStoragePlexes() query");
				} else 
					if(connectionType == 1)
					{

						// The manager-based getESSs is used, which can return null after an
						// unexpected exception; that case is reported as fatal here.
						List list = getESSs( storageFacilityID, domainManager);
						if(list == null) {
							LogUtilities.throwError(EssUnitsUtils.class, "getStoragePlex()", "Null ESSs list!",
									new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null ESSs list!"));
						}

						NIESS storageImage = null;
						NIESSID storageImageID = null;
						// An empty image list leaves queryResult null, so the method then returns
						// null rather than raising an error.
						if(list.size() > 0) {
							storageImage = (NIESS) list.get(0);
							storageImageID = (NIESSID) storageImage.getID();
							// Executes the query
							queryResult = domainService.getStoragePlex( storageImageID );
							LogUtilities.log(EssUnitsUtils.class, "getStoragePlex()", "Executed getStoragePlex() query");
						}
					} else {
						LogUtilities.logEntry(EssUnitsUtils.class, "getStoragePlex()", "UNKOWN CONNECTION TYPE for domain=" +
								essDomain.getId());
					}
			} catch (NIServerException e) {
				LogUtilities.throwError(EssUnitsUtils.class, "getStoragePlex", EssUtilities.createConsoleExceptionfromNIServerException(e));
			} catch (ConsoleException consoleException) {
				// ConsoleExceptions raised in the try are rethrown unchanged; only other
				// unexpected exceptions are swallowed and logged.
				throw consoleException;
			} catch (Exception unknownException) {
				// Exceptions other than NIServerException and ConsoleException are only logged, so
				// the caller sees null rather than an error.
				LogUtilities.log(EssUnitsUtils.class, "getStoragePlex", unknownException.toString());
			}

			// A missing or unsuccessful result is only logged, and null is returned.
			if(queryResult == null || !queryResult.isSuccessful()) { 
				LogUtilities.log(EssUnitsUtils.class, "getStoragePlex()", 
				"The getStoragePlex() returned a non-valid query!");
			} else {
				LogUtilities.log(EssUnitsUtils.class, "getStoragePlex()", 
						"The getStoragePlexes() returned a valid result");
				List list = queryResult.getResourceList();
				// The first plex in a non-empty list is returned; an empty list leaves the result
				// null.
				if(list != null && list.size() > 0) {
					storagePlex = (NIStoragePlex) list.get(0);
				}else {
					LogUtilities.log(EssUnitsUtils.class, "getStoragePlex()", 
					"Error! Cannot find storage plex in online domain services");
				}		
			}
		} else {
			//sf is not accessible
			LogUtilities.log(EssUnitsUtils.class, "getStoragePlex()", " Can not find domain or unconnected");
			return null;
		}

		LogUtilities.log(EssUnitsUtils.class, "getStoragePlex()", "storagePlex = " + storagePlex);
		LogUtilities.logExit(EssUnitsUtils.class, "getStoragePlex()", null);
		return storagePlex;
	}

	/**
	 * Queries the domain for facilities with a one-element id array and returns the facility only
	 * when the result is non-null, successful and holds exactly one entry; otherwise it returns
	 * null. Server exceptions become ConsoleExceptions.
	 */
	public static NIStorageFacility getStorageUnit(EssDomainManager domainManager, NIStorageFacilityID sfid) throws ConsoleException {
		NIStorageFacility sf = null; 
		NIDomainService domainService = domainManager.getDomain(sfid).getNIServices().getDomainService();
		try {
			NIConfigQueryResult result = domainService.getStorageFacilities ( new NIStorageFacilityID[]{sfid} );
			if (result != null) {
				if (result.isSuccessful()) {
					List resList = result.getResourceList();
					if (resList.size() == 1) {
						sf = (NIStorageFacility) resList.get(0);
					}
				}
			}

		} catch (NIServerException ex){
			LogUtilities.throwError( "EssUnitsUtils",
					"getStorageUnit(EssDomainManager, NIStorageFacilityID)",
					EssUtilities.createConsoleExceptionfromNIServerException (ex) );
		}
		return sf;
	}

	/**
	 * Formats a unit for message inserts as its serial followed by the user name in parentheses:
	 * plant P, sequence S and name N give "PS (N)".
	 */
	public static String getStorageUnitInsert(NIStorageFacility sUnit) {
		StringBuffer sb = new StringBuffer();
		sb.append(getSerialNumber(sUnit));
		sb.append(" (").append(sUnit.getUserName()).append(")");
		return sb.toString();
	}

	public static int getUnitType(NIStorageFacility currentSF) {
		NIStorageFacilityID sfID = (NIStorageFacilityID)currentSF.getID();
		String type = sfID.getType();
		int currentUnitType = UNIT_TYPE_UNKNOWN;

		// The type is tested by substring in the order 2107, 2105, 1750, so the first one found
		// wins; a type containing none gives UNIT_TYPE_UNKNOWN, and a null type raises
		// NullPointerException.
		if (type.indexOf("2107")>=0) {
			currentUnitType = UNIT_TYPE_2107;
		} else if (type.indexOf("2105")>=0) {
			currentUnitType = UNIT_TYPE_2105;
		} else if (type.indexOf("1750")>=0) {
			currentUnitType = UNIT_TYPE_1750;
		}
		return currentUnitType; 
	}

	
	/**
	 * This method will determine whether a storage facility (unit) is in normal operating condition.
	 * @param domain
	 * @param essId
	 * @return boolean
	 * @throws ConsoleException
	 */
	public static boolean isUnitNormal(EssDomain domain, NIESSID essId) throws ConsoleException
	{
		String currentMethodName = "isUnitNormal( EssDomain   domain, NIStorageFacilityID idUnit )";
		LogUtilities.logEntry ( className, currentMethodName, "\ndomain = " + domain + "\nessId = " + essId );
		
		// isNormal stays true throughout; any FRU whose mapped state is not 2 makes the method
		// return false immediately, so true means every FRU returned by the queries mapped to 2.
		boolean isNormal = true;
		
		// The domain and its NI services are dereferenced without checks; the same physical
		// configuration service serves all six FRU queries.
		NIPhysicalConfigurationService physConfigService = domain.getNIServices().getPhysicalConfigurationService(); 
		
		List resultList = null;
		
		NIBatteryFRU bbu = null;
		NIStorageDeviceFRU ddm = null;
		NIIRCCardFRU pc = null;
		NIPSFFRU psf = null;
		NIRearOpPanelFRU rdp = null;
		NIFrontOpPanelFRU frp = null;
		
		int fruState ;
 
		// BATTERY BACKUP
		resultList = getBBU( physConfigService, essId );
		// Groups are checked in a fixed order: batteries, disk modules, processor complex cards,
		// power supply fans, rear panels, front panels. The first failing part ends the scan, so
		// later groups are not queried, and a failed query in any getter raises ConsoleException
		// instead of returning false.
		if( resultList != null )
		{
			// An empty list passes its group; each element is cast to the FRU class that group's
			// getter returns.
			for( Iterator sfIterator = resultList.iterator(); sfIterator.hasNext(); )
			{
				bbu = (NIBatteryFRU)( sfIterator.next() );
				fruState = getFRUState( bbu.getFRUState() );
				if ( fruState != 2 )
				{
					LogUtilities.log(className, currentMethodName, "\nFound one bbu with problems\n" );
					return false;
				}
			}			
		}
		
		
		// DDM
		resultList = getDDM( physConfigService, essId );
		if( resultList != null )
		{
			for( Iterator sfIterator = resultList.iterator(); sfIterator.hasNext(); )
			{
				ddm = (NIStorageDeviceFRU)( sfIterator.next() );
				// Disk modules are graded through the same getFRUState mapping as every other
				// group, so unlisted raw codes count as normal.
				fruState = getFRUState( ddm.getFRUState() );
				if ( fruState != 2 )
				{
					LogUtilities.log(className, currentMethodName, "\nFound one ddm with problems\n" );
					return false;
				}
			}			
		}
		
		// Processor Complex
		resultList = getProcComplex( physConfigService, essId );
		if( resultList != null )
		{
			for( Iterator sfIterator = resultList.iterator(); sfIterator.hasNext(); )
			{
				pc = (NIIRCCardFRU)( sfIterator.next() );
				// Processor complex cards come from the IRC card query and are held to the same
				// rule: only mapped state 2 passes.
				fruState = getFRUState( pc.getFRUState() );
				if ( fruState != 2 )
				{
					LogUtilities.log(className, currentMethodName, "\nFound one pc with problems\n" );
					return false;
				}
			}
		}
		
		// Power Supply Fan
		resultList = getPSFan( physConfigService, essId );
		if( resultList != null )
		{
			for( Iterator sfIterator = resultList.iterator(); sfIterator.hasNext(); )
			{
				psf = (NIPSFFRU)( sfIterator.next() );
				fruState = getFRUState( psf.getFRUState() );
				if ( fruState != 2 )
				{
					LogUtilities.log(className, currentMethodName, "\nFound one psf with problems\n" );
					return false;
				}
			}
		}
			
		
	    // Rear Panel
		resultList = getRearPanel( physConfigService, essId );
		if( resultList != null )
		{
			for( Iterator sfIterator = resultList.iterator(); sfIterator.hasNext(); )
			{
				rdp = (NIRearOpPanelFRU)( sfIterator.next() );
				fruState = getFRUState( rdp.getFRUState() );
				if ( fruState != 2 )
				{
					LogUtilities.log(className, currentMethodName, "\nFound one rdp with problems\n" );
					return false;
				}
			}
		}
		
		
	    // Front Panel
		resultList = getFrontPanel( physConfigService, essId );
		if( resultList != null )
		{
			for( Iterator sfIterator = resultList.iterator(); sfIterator.hasNext(); )
			{
				frp = (NIFrontOpPanelFRU)( sfIterator.next() );
				fruState = getFRUState( frp.getFRUState() );
				if ( fruState != 2 )
				{
					LogUtilities.log(className, currentMethodName, "\nFound one fdp with problems\n" );
					return false;
				}
			}
		}
		
		LogUtilities.logExit ( className, currentMethodName, "isNormal = " + isNormal );
    	return isNormal;
	}
	
	/**
	 * Modify an ESS Unit storage in the domain specified by parameter domainID.
	 * @param domainManager
	 * @param essUnit
	 * @param domainID
	 * @throws ConsoleException
	 */
	public static void modifyEssUnit( EssDomainManager domainManager,
			NIOfflineStorageFacility essUnit, EssDomainID domainID) 
	throws ConsoleException {
		// The user name is read for logging before any null check, so essUnit must be non-null.
		LogUtilities.logEntry(EssUnitsUtils.class, "modifyEssUnit()", null);
		LogUtilities.log(EssUnitsUtils.class, "modifyEssUnit()", "modify essUnit = " + essUnit.getUserName());
		NIServices services = null;
		// A null domain id selects the internal domain and again needs an EssDomainManagerOffline;
		// otherwise the services come from the manager by domain id, where createEssUnit first
		// resolves the domain itself.
		if(domainID == null) {
			services = ((EssDomainManagerOffline) domainManager).getInternalDomain().getNIServices();
		} else {
			services = domainManager.getNIServices(domainID);

		}
		try {
			// Only exceptions thrown by the service are mapped to ConsoleException keys here;
			// whatever value the call returns is not examined.
			services.getOfflineDomainService().modifyStorageFacility(essUnit);
		} catch (NIUnauthorizedServerException ex) {
			LogUtilities.throwError(EssUnitsUtils.class, "modifyEssUnit()", 
					new ConsoleException(CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, ex));
		} catch (NIUnsupportedException ex) {
			LogUtilities.throwError(EssUnitsUtils.class, "modifyEssUnit()", 
					new ConsoleException(CfgMessageConstants.UNSUPPORTED_EXCEPTION, ex));
		} catch (NIUnavailableServerException ex) {
			LogUtilities.throwError(EssUnitsUtils.class, "modifyEssUnit()", 
					new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, ex));
		} catch (NIServerException ex) {
			LogUtilities.throwError(EssUnitsUtils.class, "modifyEssUnit()", 
					new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION, ex));
		}
		LogUtilities.log(EssUnitsUtils.class, "modifyEssUnit()", "Successful modify essUnit = " + essUnit.getUserName());
		LogUtilities.logExit(EssUnitsUtils.class, "modifyEssUnit()", null);

	}

	
	/**
	 * This method will do the necessary checks on the passed in NIConfigQueryResult object parameter.  If the
	 * query was unsuccessful, an error message will be thrown for logging and presentation to the user.
	 * @param query
	 * @param methodName
	 * @param resource
	 * @throws ConsoleException
	 */
	public static void throwErrorOnFailedQuery(NIConfigQueryResult query, String methodName, String resource) throws ConsoleException
	{
		// Shared by the FRU getters to turn a missing or unsuccessful query into a
		// ConsoleException before the caller reads its resource list.
		String currentMethodName = "throwErrorOnFailedQuery( NIConfigQueryResult, String, String )";
		LogUtilities.logEntry( className, currentMethodName, null );

		// A null query is reported with return code 1 and the caller's resource text as insert.
		if ( null == query )
		{
			LogUtilities.throwError( className, methodName,
				EssUtilities.createConsoleExceptionFromESSNIReturnCode( 1, resource )
			);
		}
		// Otherwise the query's own code is used; the caller's methodName becomes the log
		// location, so errors name the calling getter.
		if( !query.isSuccessful() )
		{
			LogUtilities.throwError( className, methodName,
				EssUtilities.createConsoleExceptionFromESSNIReturnCode( query.getCode(), resource )
			);
		}
		
		LogUtilities.logEntry( className, currentMethodName, null );
	}
	
	/**
	 * Searches for all configured ESS domains. 
	 * @param dm
	 * @return a Vector containing domains configured (added domains)
	 */
	
	protected static Vector getAllEssDomains(EssDomainManager dm) throws ConsoleException
	{
		// Copies the manager's domains into a new Vector, so the caller receives its own
		// collection; a null manager is fatal.
		LogUtilities.logEntry("HostUtilities","getAllEssDomains()", null);
		
		if(dm == null) {
			LogUtilities.throwError("HostUtilities", "getAllEssDomains()", "Null parameters: domain manager!",
					new ConsoleException(ConsoleConstants.FATAL_ERROR, 	"Null parameters: domain manager!"));
		}

		Vector result = new Vector();
		result.addAll(dm.getDomains());
		LogUtilities.logExit("HostUtilities","getAllEssDomains(): "+result.size(), null);
		return result;
	}
	
	/**
	 * Returns a vector of available ddm capacities given a MachineTypesBean object.
	 * @param mb
	 * @param dm the domain manager
	 * @return a vector of available ddm capacities
	 * @throws ConsoleException
	 */
    protected static Vector getAvailCapacities(
    		EssDomainManager dm, MachineTypesBean mb)
	throws ConsoleException {
		// Asks the local domain's advisor for the DDM capacities supported by the bean's machine
		// type and model.
		LogUtilities.logEntry(EssUnitsUtils.class, "getAvailCapacities()", null);

		Vector capacities = new Vector();
		try {
			int[] supportedCapacities = 
				dm.getLocalDomain().getConfigurationAdvisor().getSupportedDDMCapacities(
					mb.getMachineType(),
					mb.getModel());
			// Each capacity becomes an EssUnitCapacityBean holding its decimal string, in advisor
			// order; an empty array gives an empty Vector.
			for(int index = 0; index < supportedCapacities.length; index++) {
				capacities.add(new EssUnitCapacityBean(Integer.toString(supportedCapacities[index])));
			}
		} catch (NICAException exc) {
		    LogUtilities.throwError(EssUnitsUtils.class, "getAvailCapacities()",
		        "NIParameterInvalidCAException",
		        EssUtilities.createConsoleExceptionfromNICAException(exc));
		}

		LogUtilities.logExit(EssUnitsUtils.class, "getAvailCapacities()", "capacities =" + capacities.size());
		return capacities;
    }
	
	/**
	 * Returns a vector of available quantity a MachineTypesBean object.
	 * @param mb
	 * @param dm the domain manager
	 * @return a vector of available quantity
	 * @throws ConsoleException
	 */
    protected static Vector getAvailQuantities(
    		EssDomainManager dm, MachineTypesBean mb, int alreadyInTable)
	throws ConsoleException {
		// Builds the choice list of DDM pack quantities still available for the bean's type and
		// model.
		LogUtilities.logEntry(EssUnitsUtils.class, "getAvailQuantity()", null);

		Vector availQuantities = new Vector();
		try {
			int maxDDMPack = (dm.getLocalDomain().getConfigurationAdvisor().getMaxDDMPacks(
								mb.getMachineType(),
								mb.getModel()));
			
			// Offers quantities from 1 up to the advisor maximum minus those already in the table:
			// maximum 8 with 3 already present gives beans "1" through "5". When alreadyInTable
			// reaches or exceeds the maximum, the loop does not run and the Vector is empty.
			int lastValue = maxDDMPack - alreadyInTable;
			
			for(int index = 1; index <= lastValue; index++) {
				availQuantities.add(new EssUnitQuantityBean(String.valueOf(index)));
			}
		} catch (NICAException exc) {
		    LogUtilities.throwError(EssUnitsUtils.class, "getAvailMachineTypes()",
		        "NIParameterInvalidCAException",
		        EssUtilities.createConsoleExceptionfromNICAException(exc));
		}

		LogUtilities.logEntry(EssUnitsUtils.class, "getAvailQuantities()", 
				"quantity=" + availQuantities.size());
		return availQuantities;
    }
	
	/**
	 * Returns a vector of available RPMs given a MachineTypesBean object.
	 * @param mb
	 * @param dm the domain manager
	 * @return a vector of available RPMs
	 * @throws ConsoleException
	 */
    protected static Vector getAvailRPMs(
    		EssDomainManager dm, MachineTypesBean mb)
	throws ConsoleException {
		// Asks the local domain's advisor for the RPM values supported by the bean's machine type
		// and model.
		LogUtilities.logEntry(EssUnitsUtils.class, "getAvailRPMs()", null);

		Vector supportedRPMS = new Vector();
		try {
			int[] rpms = dm.getLocalDomain().getConfigurationAdvisor().getSupportedRPMs(
					mb.getMachineType(),
					mb.getModel());
			for(int index = 0; index < rpms.length; index++) {
				// Each RPM becomes an EssUnitRPMBean holding its decimal string, in advisor order.
				supportedRPMS.add(new EssUnitRPMBean(Integer.toString(rpms[index])));
			}
		} catch (NICAException exc) {
		    LogUtilities.throwError(EssUnitsUtils.class, "getAvailRPM()",
		        "NIParameterInvalidCAException",
		        EssUtilities.createConsoleExceptionfromNICAException(exc));
		}

		LogUtilities.logEntry(EssUnitsUtils.class, "getAvailRPMs()", 
				"rpms =" + supportedRPMS.size());
		return supportedRPMS;
    }
	

	/**
	 * Returns a vector of ddm packs.
	 * @param dm the domain manager
	 * @param cRes the ConsoleResource
	 * @param ca The ConfigurationAdvisor
	 * @param machineType
	 * @param modelNumber
	 * @return a vector of ddm packs.
	 * @throws ConsoleException
	 */
    protected static Vector getAvailableDDMTypes(
    		EssDomainManager dm,
    		ConsoleResource cRes,
    		NIConfigurationAdvisor ca,
    		String machineType, 
    		String modelNumber) throws ConsoleException {
		LogUtilities.logEntry(EssUnitsUtils.class, "getAvailableDDMTypes()", null);
		Vector availableDDMTypes = new Vector();
		
		try {
			// The supported packs come from the advisor passed in, not from the domain manager's
			// local domain.
			List supportedDDMPack = ca.getSupportedDDMPack(machineType, modelNumber);				
		
			// A null pack list yields an empty Vector rather than an error.
			if(null != supportedDDMPack) {
				//proceed the response
				Iterator it = supportedDDMPack.iterator();
				while(it.hasNext()) {
					NIDDMPack pack = (NIDDMPack)it.next();
					
					int qtty = pack.getQuantity();
					double rpm = pack.getRPM();
					double capacity = pack.getCapacity();
					int diskClass = pack.getDiskClass();
					
					// Each pack becomes a DDMTypeBean with the constructor order quantity,
					// capacity, rpm, class, the same order getDiskTypeFromString uses with
					// quantity 1.
					availableDDMTypes.addElement(new DDMTypeBean(qtty, capacity, rpm, diskClass));
				}
			}
		} catch (NICAException ex) {
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(ex);
			// Both advisor and server failures are raised as high-severity ConsoleExceptions.
			ce.setHighSeverity(true);
			LogUtilities.throwError("EssUnitsUtils", "getAvailableDDMTypes( EssDomainManager, ConsoleResource, NIConfigurationAdvisor, String, String)", ce);
		} catch (NIServerException ex) {
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(ex);
			ce.setHighSeverity(true);
			LogUtilities.throwError("EssUnitsUtils", "getAvailableDDMTypes( EssDomainManager, ConsoleResource, NIConfigurationAdvisor, String, String)", ce);
		}

		LogUtilities.logExit(EssUnitsUtils.class, "getAvailableDDMTypes()", null);
		return availableDDMTypes;
    }
	
	protected static NIOfflineStoragePlex getStoragePlex( 
			EssDomainManager domainManager, 
			NIStoragePlexID plexID,
			NIEnterpriseID epID) throws ConsoleException 
	{
		// Lists the plexes of enterprise epID through the local domain's enterprise service and
		// returns the first whose id equals plexID, or null when none does.
		LogUtilities.logEntry(EssUnitsUtils.class, "getStoragePlex()", 
				"Searching for PlexID: " + plexID);

		NIOfflineStoragePlex storagePlex = null;
		NIEnterpriseService eService = 
			domainManager.getLocalDomain().getNIServices().getEnterpriseService();
		NIConfigQueryResult result = null;

		try {
			result = eService.getStoragePlexes(epID);
		} catch(NIServerException e) {
			LogUtilities.throwError(EssUnitsUtils.class, "getStoragePlex", 
				EssUtilities.createConsoleExceptionfromNIServerException(e));
		}

		// An unsuccessful result is fatal and raised with a bare FATAL_ERROR exception carrying no
		// message text.
		if(result.isSuccessful()) {
			List sps = result.getResourceList();
			for(int i=0;i<sps.size();i++) {
				NIOfflineStoragePlex sp = (NIOfflineStoragePlex)sps.get(i);
				if(sp.getID().equals(plexID)) {
					storagePlex = sp;
					break;
				}
			}
		} else {
			LogUtilities.throwError(EssUnitsUtils.class, "getStoragePlex()", new 
				ConsoleException(ConsoleConstants.FATAL_ERROR));
		}

		LogUtilities.logExit(EssUnitsUtils.class, "getStoragePlex()", "Storage Plex found is: " +
			((storagePlex == null) ? "null" : storagePlex.getUserName()));

		return storagePlex;
	}
	
	/**
	 * Given a reference to an EssDomain object returns
	 * the reference to the corresponding storage plex object or
	 * null if no storage plex is associated
	 * with this domain.
	 * @param essDomain
	 * @return NIStoragePlex
	 * @throws ConsoleException
	 */
	protected static NIStoragePlex getStoragePlexForEssDomain(EssDomain essDomain) throws ConsoleException
	{
		// Returns the plex reported by the given domain's own domain service.
		LogUtilities.logEntry(EssUnitsUtils.class, "getStoragePlexForEssDomain()", null);
		NIStoragePlex storagePlex = null;

		if(essDomain == null)
		{
            LogUtilities.throwError( 
						EssUnitsUtils.class,
						"getStoragePlexForEssDomain()",
						"Null parameters: EssDomain!",
						new ConsoleException(
					   			ConsoleConstants.FATAL_ERROR, 
					   			"Null parameters: essDomain") );
		}
		
		NIServices niServices = essDomain.getNIServices();
		if(niServices == null)
		{
			LogUtilities.throwError( 
						EssUnitsUtils.class,
						"getStoragePlexForEssDomain()",
						"Null NIServices!",
						new ConsoleException(
								ConsoleConstants.FATAL_ERROR, 
								"Null NIServices!") );
		}
		NIDomainService domainService = niServices.getDomainService(); 
		if(domainService == null)
		{
			LogUtilities.throwError( 
						EssUnitsUtils.class,
						"getStoragePlexForEssDomain()",
						"Null NIDomainService!",
						new ConsoleException(
								ConsoleConstants.FATAL_ERROR, 
								"Null NIDomainService!") );
		}				

		// only the first storage plex in the resource list is used
		try
		{
			NIConfigQueryResult queryResult = null;
			// The domain service is asked for its plex without arguments; on success the first
			// list entry is taken, an unsuccessful result only logs and leaves null, and server
			// exceptions are fatal.
			queryResult = domainService.getStoragePlex();

			LogUtilities.log(EssUnitsUtils.class, "getStoragePlexForEssDomain()", 
					"Executed getStoragePlex() query");

			// Check whether the storage plex was returned
			if(queryResult.isSuccessful()) 
			{
				LogUtilities.log(EssUnitsUtils.class, "getStoragePlexForEssDomain()", 
					"The getStoragePlex() returned a valid result");
				List plexList = queryResult.getResourceList();
				storagePlex = (NIStoragePlex)plexList.get(0);
			} else {
				LogUtilities.log(EssUnitsUtils.class, "getStoragePlexForEssDomain()", 
					"The getStoragePlex() returned a non-valid query!");
			}
		} catch(NIServerException exc) {

			LogUtilities.throwError( 
					EssUnitsUtils.class,
					"getStoragePlexForEssDomain()",
					"NIServerException",  
					EssUtilities.createConsoleExceptionfromNIServerException(exc));

		}

		// The exit log names the plex or, when none was found, the domain id.
		if(storagePlex != null) {
			LogUtilities.logExit(EssUnitsUtils.class, "getStoragePlexForEssDomain():"+storagePlex.getUserName(), null);
		} else {
			LogUtilities.logExit(EssUnitsUtils.class, "getStoragePlexForEssDomain():null storage plex for the domain "+essDomain.getId(), null);
		}
		return storagePlex;		
	}
	
	/**
	 * Gets the total number of adapters for an NIOfflineStorageFacility. 
	 * @param offlineSF
	 * @return the total number of adapters as a String
	 */
    protected static String getTotalAdapters(NIOfflineStorageFacility offlineSF) {
        LogUtilities.logEntry(EssUnitsUtils.class, "getTotalAdapters()", null);

        int totalAdapters = 0;
        
        // Total adapters is the sum of ESCON, Ethernet, long-wave and short-wave Fibre Channel
        // counts, returned as text: 2, 1, 4 and 0 give "7".
        totalAdapters += 
            offlineSF.getNumEscon() + 
            offlineSF.getNumEthernet() + 
            offlineSF.getNumFibreChannelLongWave() +
            offlineSF.getNumFibreChannelShortWave();
        
        LogUtilities.logExit(EssUnitsUtils.class, "getTotalAdapters()", null);
        return(String.valueOf(totalAdapters));
    }
	
	/**
	 * Gets the total capacity for an NIOfflineStorageFacility as a String.
	 * @param dm the domain manager
	 * @param offlineSF the NIOfflineStorageFacility to be queried
	 * @return a String containing the total capacity of the offlineSF
	 */
	protected static String getTotalCapacity(
    		EssDomainManager dm, NIOfflineStorageFacility offlineSF)
	throws ConsoleException {
		LogUtilities.logEntry(EssUnitsUtils.class, "getTotalCapacity()", null);


		double totalCapacity = 0;
		try {
			// The local domain's advisor computes the total GB for the facility's id;
			// String.valueOf(double) keeps a fraction, so 1234.5 gives "1234.5" and a whole value
			// such as 800 gives "800.0".
			totalCapacity = dm.getLocalDomain().getConfigurationAdvisor().getTotalStorageGB(
					(NIStorageFacilityID)offlineSF.getID());
		} catch (NICAException e) {
			LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()",
					EssUtilities.createConsoleExceptionfromNICAException(e));
		} catch(NIServerException ex) {
			LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()",
					EssUtilities.createConsoleExceptionfromNIServerException(ex));

		}
		LogUtilities.logExit(EssUnitsUtils.class, "getTotalCapacity()", "Total Capacity: " +totalCapacity);
		
		return(String.valueOf(totalCapacity));
	}
	
	/**
	 * Asks the local domain's advisor for the total GB a set of proposed DDM packs would give for
	 * the machine type, returned as an unformatted double.
	 */
	protected static double getTotalGB(
    		EssDomainManager dm, NIDDMPack[] ddms, String machineType)
	throws ConsoleException {
		LogUtilities.logEntry(EssUnitsUtils.class, "getTotalCapacity()", null);

		
		double totalCapacity = 0;
		try {
			// Only NICAException is caught and converted here; the result is 0 only if the advisor
			// itself returns 0.
			totalCapacity = dm.getLocalDomain().getConfigurationAdvisor().
				getTotalFutureStorageGB(ddms, machineType);
		} catch (NICAException e) {
			LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()",
					EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		LogUtilities.logExit(EssUnitsUtils.class, "getTotalCapacity()", "Total Capacity: " +totalCapacity);
		return totalCapacity;
	}
}
