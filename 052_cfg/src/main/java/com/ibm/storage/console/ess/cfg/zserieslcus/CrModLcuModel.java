/*
 * Holds the LCU settings (SSID, storage facility id, LCU id, base CU type, the concurrent copy and
 * z/OS Global Mirror timeouts, critical mode) that the create and modify LCU wizard pages edit,
 * and reaches the services of the selected storage facility. Every service accessor resolves
 * through the domain manager using the stored ESS id, so setEssId must run first, or they return
 * null. fillModelValues loads an existing LCU through getLcuByLcuID and copies its attributes into
 * the fields. The two table builders then turn those fields into matching label and value cell
 * vectors, and leave out the mirror-timeout row when the storage facility type is "1750".
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This class contains common method to create and modify LCU wizards.
 *
 */
public abstract class CrModLcuModel extends EssPageModel
{
	/**
	 * Kept as an int; createValuesCellsPropertiesTableModel shows it as four hex digits when it is
	 * given zero or one LCU.
	 */
	private int			ssid;
	/**
	 * Read by every service lookup and by the "1750" type checks; the table builders and
	 * fillModelValues dereference it with no null check, so it must be set before they run.
	 */
	private NIESSID		essId;
	private NILSSID		lcuID; //unique lcu id
	private NICKDBaseCUType lcuType;
	private long ccsTimeout;
	private long xrcTimeout;
	private boolean criticalModeEnabled;

	/**
	 *@param domainMgr
	 */
	public CrModLcuModel(EssDomainManager domainMgr)
	{
		super(domainMgr);
		LogUtilities.log(this, "CrModLcuModel()", "");
	}

	/**
	 *@param ccsTimeout
	 */
	public void setCcsTimeout(long ccsTimeout)
	{
		this.ccsTimeout = ccsTimeout;
	}

	/**
	 *@return ccsTimeout
	 */
	public long getCcsTimeout()
	{
		return this.ccsTimeout;
	}

	/**
	 *@param criticalModeEnabled
	 */
	public void setCriticalModeEnabled(boolean criticalModeEnabled)
	{
		this.criticalModeEnabled = criticalModeEnabled;
	}

	/**
	 *@return criticalModeEnabled
	 */
	public boolean isCriticalModeEnabled()
	{
		return this.criticalModeEnabled;
	}

	/**
	 * This method sets lcuID
	 * @param lcuID
	 */
	public void setLcuID( NILSSID lcuID )
	{
		this.lcuID = lcuID;
	}
	/**
	 * @param type
	 */
	public void setLcuType(NICKDBaseCUType type)
	{
		lcuType = type;
	}
	/**
	 * @return
	 */
	public NICKDBaseCUType getLcuType()
	{
		return lcuType ;
	}
	/**
	 * This method returns lcuID
	 * @return lcuID
	 */
	public NILSSID getLcuID( )
	{
		return lcuID;
	}
/**
	 * This method checks to see if provided ssid is unique
	 * @param ssid
	 * @return boolean
	 * @throws ConsoleException
	 */
	public boolean isSSIDUnique(int ssid) throws ConsoleException
	{
		// Asks the configuration advisor of the stored ESS id to validate the SSID for its storage
		// facility, so the ESS id must already be set.
		LogUtilities.logEntry(this,"isSSIDUnique(int)",Integer.toString(ssid));

		boolean valid=true;
		NIConfigurationAdvisor configurationAdvisor = getConfigurationAdvisor();
    	try {
       		LogUtilities.log(this,"isSSIDUnique","calling NIConfigurationAdvisor.validateSsid ...");
       		valid = configurationAdvisor.validateSsid(getEssId().getStorageFacility(), ssid );
            LogUtilities.log(this,"isSSIDUnique","executed NIConfigurationAdvisor.validateSsid");
		} catch(NICAException caException) {
			// Advisor and server failures are both converted to ConsoleException and passed to
			// throwError.
			LogUtilities.throwError(this, "isSSIDUnique",EssUtilities.createConsoleExceptionfromNICAException( caException ));
		} catch(NIServerException serverException) {
			// The flag is cleared first, so if throwError returns instead of throwing, a server
			// failure reports the SSID as not unique.
			valid=false;
			LogUtilities.throwError(this, "isSSIDUnique",EssUtilities.createConsoleExceptionfromNIServerException( serverException ));
		}
    	LogUtilities.logExit(this,"isSSIDUnique(int)", Integer.toString(ssid));
    	return valid;
	}

	/**
	 *
	 * @param ssid
	 */
	public void setSsid( int ssid )
	{
		this.ssid = ssid;
	}

	/**
	 * @return int
	 */
	public int getSsid( )
	{
		return ssid;
	}

	/**
	 * This method sets xrcTimeout
	 * @param xrcTimeout
	 */
	public void setXrcTimeout( long xrcTimeout )
	{
		this.xrcTimeout = xrcTimeout;
	}

	/**
	 * This method returns xrcTimeout
	 * @return long
	 */
	public long getXrcTimeout( )
	{
		// Each read is logged with the current value.
		LogUtilities.log(this,"getXrcTimeout(long)",Long.toString(this.xrcTimeout));
		return this.xrcTimeout;
	}

	/**
	 * This method returns the NIConfigrationAdvisor for the value stored in essID
	 * @return NIConfigurationAdvisor
	 */
	protected NIConfigurationAdvisor getConfigurationAdvisor()
	{
		NIConfigurationAdvisor configurationAdvisor=null;

		// With no ESS id set, the result is null, and callers must handle that.
		if(null!=getEssId())
		{
			configurationAdvisor = getEssDomainManager().getConfigurationAdvisor( getEssId() );
		}

		return  configurationAdvisor ;
	}

	/**
     * This method returns a NICopyCommonService specific to the ESSID stored
     * @return NICopyCommonService
     */
    protected NICopyCommonService getCopyCommonService(){

        NICopyCommonService copyCommonService = null;

        // Returns null when no ESS id is set; otherwise the copy service comes from that ESS id's
        // NIServices.
        if(null != getEssId()){
        	copyCommonService = this.getEssDomainManager().getNIServices( getEssId()).getCopyCommonService();
        }

        return copyCommonService;
    }

    /**
	 * This method returns currently selected ESSID
	 * @param currentSelections
	 * @return NIESSID
	 */
	protected NIESSID getCurrentESS(Hashtable currentSelections)
	{
		NIESSID currentESS = null;
		//Current ESS
		if(null != (currentSelections.get("CURRENT_SELECTIONS_USR.ESSID")))
		{
			// The value under this key must be an NIESSID or the cast fails; a missing key gives
			// null.
			currentESS=(NIESSID)currentSelections.get("CURRENT_SELECTIONS_USR.ESSID");
		}

		return currentESS;
	}
	   /**
     * gets the currently selected lcu id from the inPortals Hashtable
     * @param params
     * @return curr
     */
    protected NILSSID getCurrentLcuID(Hashtable params) {
        NILSSID currentLcu = null;
        // A missing key gives null and is logged; a present value must be an NILSSID.
        if (null != params.get("LCU_PARAMETER_LCU_ID")) {
            currentLcu = (NILSSID) params.get("LCU_PARAMETER_LCU_ID");
        }
else
        LogUtilities.log(this,"getCurrentLcuID","null");
        return currentLcu;
    }

	/**
	 * This method sets the essID to the passed value
	 * @param essID
	 */
	protected void setEssId(NIESSID essID)
	{
		this.essId = essID;
	}

	/**
	 * This method returns the essID
	 *
	 * @return NIESSID
	 */
	protected NIESSID getEssId()
	{
		return essId;
	}

	/**
	 * This method returns LCU for selected LCU_Id
	 * @param lcuID
	 * @return
	 * @throws ConsoleException
	 */
	protected NILSS getLcuByLcuID(NILSSID lcuID) throws ConsoleException
    {
        LogUtilities.logEntry(this, "getLcuByLcuID","(NILSSID)");

        NIConfigQueryResult queryResult = null;
        NILSS lcu = null;
        // getLogicalSubsystems takes an array, so the single id is wrapped in a one-element array.
        NILSSID[] lcuIDs = new NILSSID[1];
        lcuIDs[0] = lcuID;

        try
        {
        	LogUtilities.log(this,"getLcuByLcuID","calling NILogicalConfigurationService.getLogicalSubsystems ...");
        	queryResult = getLogicalConfiguration().getLogicalSubsystems( lcuIDs );
            LogUtilities.log(this,"getLcuByLcuID","executed NILogicalConfigurationService.getLogicalSubsystems");

        	// A successful query with an empty list returns null without error; only a null or
        	// unsuccessful result is reported as fatal.
        	if( queryResult != null && queryResult.isSuccessful() )
    		{
                List resourceList = queryResult.getResourceList();
                if( null!= resourceList && 0 < resourceList.size())
                {
                	lcu  = (NILSS)resourceList.get( 0 );
                }
    		}
            else
            {
            	LogUtilities.throwError(this,"getLcuByLcuID", new ConsoleException(ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful"));
            }
        }
        catch( NIServerException serverException )
		{
        	ConsoleException niSExc = EssUtilities.createConsoleExceptionfromNIServerException( serverException );
        	// Server failures here are flagged high severity before being reported.
        	niSExc.setHighSeverity( true );
        	LogUtilities.throwError(this, "getLcuByLcuID", niSExc);
		}

        LogUtilities.logExit(this,"getLcuByLcuID","(NILSSID)");
        return lcu;
    }

	/**
	 * This method returns the NILogicalConfiguationService from the NIServices for the value stored in essID
	 *
	 * @return NILogicalConfigurationService
	 */
	protected NILogicalConfigurationService getLogicalConfiguration() {

		NILogicalConfigurationService logicalConfiguration = null;
		NIServices services = null;

		// Both the ESS id and its NIServices are null-checked, so the result is null when either
		// is missing.
		if( null != getEssId() )
		{
			services = this.getEssDomainManager().getNIServices( getEssId() );
			if( null != services )
			{
				logicalConfiguration = services.getLogicalConfigurationService();
			}
		}
		return logicalConfiguration;
	}

	/**
     * This method creates cells for properties table
     * @return Vector
     */
    protected Vector createAttributesCellsForPropertiesTable(){

    	// Labels come out in the same order as the values from
    	// createValuesCellsPropertiesTableModel (SSID, LCU type, copy timeout, mirror timeout,
    	// critical mode), so the two methods must stay in step.
    	LogUtilities.logEntry(this, "createAttributesCellsForPropertiesTable()","");

        //Keep track of all the cells created for the DataTable
		Vector cells = new Vector();

		EssTableStringCellInfo cellInfo = null;

		//SSID
		cellInfo = new EssTableStringCellInfo(getConsoleResource().getString("LAB_LCU_WIZARD_LABEL_SSID"));
		cells.add(cellInfo);
		//LCU Type
		cellInfo = new EssTableStringCellInfo(getConsoleResource().getString("LAB_LCU_WIZARD_LABEL_LCU_TYPE"));
		cells.add(cellInfo);
		//Concurrent Copy Session Timeout
        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString("LAB_LCU_WIZARD_LABEL_CONC_COPY_SESS_TIMEOUT"));
		cells.add(cellInfo);
		//z/OS Global Mirror Session Timeout
        if(!( getEssId().getType().equals("1750")) )
        {
	        // The mirror-timeout label is added only when the storage facility type is not "1750",
	        // the same test the value builder uses.
	        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString("LAB_LCU_WIZARD_LABEL_ZOS_GLOB_MIRR_SESS_TIMEOUT"));
			cells.add(cellInfo);
        }
		//Critical Mode
		cellInfo = new EssTableStringCellInfo(getConsoleResource().getString("LAB_LCU_WIZARD_LABEL_CRITICAL_MODE_ENABLED"));
		cells.add(cellInfo);
        LogUtilities.logExit(this, "createAttributesCellsForPropertiesTable()","");
		return cells;
    }

    /**
     * Builds the value cells that match the label cells. The first cell is an SSID summary of the
     * given list, whose elements are cast to NILSS. Example: three LCUs with SSIDs 0x1000, 0x2000
     * and 0x3000 give "1000,2000,3000".
     */
    protected Vector createValuesCellsPropertiesTableModel(Vector vecLcusID) throws ConsoleException
    {

    	LogUtilities.logEntry(this, "fillValuesPropertiesTableModel()","");

        // Keep track of all the cells created for the DataTable
        Vector propValues = new Vector();

        List arrayNilss = null;

        EssTableStringCellInfo stringCell = null;

        String yesString = getConsoleResource().getString("LAB_YES_STRING");
        String noString = getConsoleResource().getString("LAB_NO_STRING");
        String _ssidString = "";
        NILSS oneNilss;
        // A null list is treated as empty, so the summary falls back to the model's own SSID.
        if( null == vecLcusID)
        {
        	vecLcusID = new Vector();
        }
        int sizeLssIDList = vecLcusID.size();
        // A view over the whole vector, used for indexed reads below.
        arrayNilss = vecLcusID.subList(0,vecLcusID.size());
		_ssidString="";

    	switch (vecLcusID.size())
    	{
    	// With zero or one LCU, the model's ssid field is shown, not the SSID of the single
    	// element.
    	case 0:
    	case 1:
           	_ssidString = PsUtilities.intToHexString(getSsid(), 4);
    		break;

    	case 2:
            oneNilss = (NILSS) arrayNilss.get(0);
			_ssidString = _ssidString.concat( PsUtilities.intToHexString(oneNilss.getSSID(), 4));
           	oneNilss = (NILSS) arrayNilss.get(1);
			_ssidString = _ssidString.concat(",");
			_ssidString = _ssidString.concat(PsUtilities.intToHexString(oneNilss.getSSID(), 4));
    		break;
    	case 3:
            oneNilss = (NILSS) arrayNilss.get(0);
			_ssidString = _ssidString.concat(PsUtilities.intToHexString(oneNilss.getSSID(), 4));
			_ssidString = _ssidString.concat(",");
           	oneNilss = (NILSS) arrayNilss.get(1);
			_ssidString = _ssidString.concat(PsUtilities.intToHexString(oneNilss.getSSID(), 4));
			_ssidString = _ssidString.concat(",");
           	oneNilss = (NILSS) arrayNilss.get(2);
			_ssidString = _ssidString.concat(PsUtilities.intToHexString(oneNilss.getSSID(), 4));
    		break;
    	// Four LCUs are all listed: three followed by commas, then the fourth.
    	case 4:
        	for (int nilssIndex = 0; nilssIndex < 3; nilssIndex++)
			{
                oneNilss = (NILSS) arrayNilss.get(nilssIndex);
    			_ssidString = _ssidString.concat(PsUtilities.intToHexString(oneNilss.getSSID(), 4));
    			_ssidString = _ssidString.concat(",");
			}
         	oneNilss = (NILSS) arrayNilss.get(3);
	    	_ssidString = _ssidString.concat(PsUtilities.intToHexString(oneNilss.getSSID(), 4));
    		break;
    	// Five or more show the first three and then the last. Example: six LCUs with SSIDs 1000
    	// to 6000 give "1000,2000,3000,...6000", because the loop's trailing comma stays before
    	// "...".
    	default:
    	      if( vecLcusID.size() > 4)
    	      {
	        	for (int nilssIndex = 0; nilssIndex < 3 && nilssIndex < arrayNilss.size(); nilssIndex++)
	        	{
        			oneNilss = (NILSS) arrayNilss.get(nilssIndex);
	        		_ssidString = _ssidString.concat(PsUtilities.intToHexString(oneNilss.getSSID(), 4));
	        		_ssidString = _ssidString.concat(",");
	        	}
	        	_ssidString = _ssidString.concat("...");
                _ssidString = _ssidString.concat(PsUtilities.intToHexString(((NILSS)arrayNilss.get(vecLcusID.size()-1)).getSSID(),4));
    	      }
    	      else
    	      {
    	    		LogUtilities.throwError(this,"CrModLcuModel",new ConsoleException(ConsoleConstants.FATAL_ERROR,"Bad array Index"));
    	      }
    		break;
    	}

        stringCell = new EssTableStringCellInfo(_ssidString);
        propValues.add(stringCell);

		// The LCU type is shown through the resource label for its option key.
		String lcuTypeString = getConsoleResource().getString(EssUtilities.getNIOptionLabelKey(getLcuType()));
		stringCell = new EssTableStringCellInfo(lcuTypeString);
		propValues.add(stringCell);


		//Concurrent copy session timeout
		stringCell = new EssTableStringCellInfo( Long.toString(getCcsTimeout()) );
		propValues.add(stringCell);

		//z/OS Global Mirror Session Timeout
		if(!(getEssId().getType().equals("1750")) )
		{
			// The mirror-timeout value is added only for a type other than "1750", matching the
			// label list.
			stringCell = new EssTableStringCellInfo( Long.toString(this.getXrcTimeout()) );
			propValues.add(stringCell);
		}

        //Critical Mode
        if (this.isCriticalModeEnabled() )
        {
			// Critical mode is shown as the localized yes or no string.
			stringCell = new EssTableStringCellInfo(yesString);
        }
        else
        {
			stringCell = new EssTableStringCellInfo(noString);
        }

        propValues.add(stringCell);

        LogUtilities.logExit(this, "fillValuesPropertiesTableModel()","");
        return propValues;
    }

    /**
     * Fills the model values from the LCU with the given id.
     *
     */
    protected void fillModelValues(NILSSID lcuID) throws ConsoleException
    {
    	LogUtilities.logEntry(this,"fillModelValues(NILSSID)",(null == lcuID?"null":Integer.toString(lcuID.getLSSNumber())));
    	// lcuID must be non-null, and the query must return an LCU, because both are dereferenced
    	// below. The SSID comes from the id rather than from the loaded LCU. For type "1750" the
    	// mirror timeout is not loaded and keeps its previous value.
    	NILSS lcu = this.getLcuByLcuID(lcuID);

    	//get the ssid
    	setSsid(lcuID.getSSID());
    	//get the lcu type
	    setLcuType(lcu.getCUBaseType());
	    //get xrc timeout
        if(!(getEssId().getType().equals("1750")) )
        {
        	this.setXrcTimeout(lcu.getXRCTimeout());
        }
        //get critical mode
        setCriticalModeEnabled(lcu.isCriticalModeEnabled());
        //get concurrent copy session timeout
		setCcsTimeout(lcu.getCCTimeout());

        LogUtilities.logExit(this,"fillModelValues(NILSSID)",(null == lcuID?"null":Integer.toString(lcuID.getLSSNumber())));
    }

}
