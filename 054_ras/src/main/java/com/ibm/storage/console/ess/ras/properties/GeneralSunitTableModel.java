/*
 * Fills a ten-row properties table for one storage unit: the static getTableAttributes builds the
 * localized row labels handed to the superclass, and populate, through setTableValues, fills the
 * matching values. setTableValues resolves the unit from the STORAGEUNIT entry of its parameters,
 * caches the physical configuration service, then runs ESSNI queries for adapter and drive counts,
 * network ports, feature keys and the storage server, keeping results in fields before turning
 * them into string cells. The per-unit queries all read the current unit ID, so it must be set
 * first; null or unsuccessful query results go to throwExceptionOnFailedQuery, while values that
 * are merely absent show a resource not-available string.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NINetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class GeneralSunitTableModel extends EssPropertiesTableModel
{
	public GeneralSunitTableModel(EssDomainManager essDomainManager, ConsoleResource cr)
			throws ConsoleException
	{
		// getTableAttributes is static so the labels can be built from cr before the superclass
		// constructor runs; the constructor then stores cr itself because setTableValues and
		// getMachineSignature read it through getConsoleRes for the not-available text.
		super(essDomainManager,getTableAttributes(cr), cr );

		 this.setConsoleRes(cr);
	}
	
	public void setConsoleRes(ConsoleResource _cr) { cr = _cr;  }

   public ConsoleResource getConsoleRes() { return cr; }

	public NIStorageFacility getCurrentSF() throws ConsoleException
    {
        LogUtilities.log(this,"getCurrentSF", "currentSF = " + currentSF);
        return currentSF;
    }

    public void setCurrentSF(NIStorageFacility _currentSF) throws ConsoleException
    {
        currentSF = _currentSF;
    }

    public void setCurrentSFID(NIStorageFacilityID currentSFID) throws ConsoleException
    {
        this.currentSFID = currentSFID;
    }
    public NIStorageFacilityID getCurrentSFID() { return currentSFID; }

    public void setDa(int da) { this.da = da; }
	public int getDa() { return da; }
	
	public void setDdm(int ddm) { this.ddm = ddm; }
	public int getDdm() { return ddm; }
	
	/**
	 * Builds the dotted LIC version of the storage server: version parts {5, 1, 200} make the loop
	 * produce "5.1.200." and the trailing dot is then cut, giving "5.1.200". When getStorageServer
	 * returns null or has no bundle version, the result is the empty string. Each getStorageServer
	 * call issues its own getStorageServers query, so one call here runs several queries.
	 */
	public String getFirmwareLevel() throws ConsoleException
	{
       LogUtilities.logEntry(this,"getFirmwareLevel",null);
	   String version = "";
	   //LIC revision - join the int[] of the LIC version with "."
	   	   
       if (getStorageServer() != null && getStorageServer().getBundleVersion() != null)
	   {
		  for (int i=0;i<getStorageServer().getLICVersion().getVersion().length;i++)
          {
			version += Integer.toString(getStorageServer().getLICVersion().getVersion()[i]) + ".";
	      }
          
          //get rid of the last "."
		  version = version.substring(0,version.length()-1);
       }

	   LogUtilities.logExit(this,"getFirmwareLevel",null);
	   return version; 
	}
	
	public void setHa(int ha) { this.ha = ha; }
	public int getHa() { return ha; }
	
	public void setMemory(double memory) { this.memory = memory; }
	public double getMemory() { return memory; }
	
	public void setMtms(String mtms) { this.mtms = mtms; }
	public String getMtms() { return mtms; }
	
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getNickname() { return nickname; }

    /**
     * Queries the storage servers of the current unit's ESS through the cached physical
     * configuration service and returns the first one, or null when the list is empty. It needs
     * setCurrentSFID and setPhysicalConfigService to have run; a server exception or a null or
     * unsuccessful result is passed to LogUtilities.throwError.
     */
    public NIStorageServer getStorageServer() throws ConsoleException
    {
        NIConfigQueryResult result = null;
        NIStorageServer storageServer = null;
        NIPhysicalConfigurationService niPhysicalService = getPhysicalConfigService();

         try
         {
             result = niPhysicalService.getStorageServers(getCurrentSFID().getESS());
         } catch (NIServerException e)
         {
             LogUtilities.throwError(this, "getStorageServer(  )", EssUtilities.createConsoleExceptionfromNIServerException(e));
         }

        throwExceptionOnFailedQuery(result, "getStorageServer", getCurrentSFID().toString());

	    List ssList = result.getResourceList();
        if (ssList.size() > 0)
        {
            storageServer = (NIStorageServer)ssList.get(0);
        }

        return storageServer;
    }
    /**
     * Labels come from resource keys in a fixed order; setTableValues adds its values in the same
     * order, so a row added, dropped or moved here must be matched there or labels and values
     * misalign.
     */
    public static Vector getTableAttributes(ConsoleResource cr) throws ConsoleException
     {
        LogUtilities.logEntry("GeneralSunitTableModel","getTableAttributes","()");
        Vector attributes = new Vector();

        EssTableStringCellInfo attribute = null;

        attribute = new EssTableStringCellInfo( cr.getString("RAS_PROPERTIES_GENERAL_SUNIT_NICKNAME") );
        attributes.addElement(attribute);

        attribute = new EssTableStringCellInfo( cr.getString("RAS_PROPERTIES_GENERAL_SUNIT_MTMS") );
        attributes.addElement(attribute);

        attribute = new EssTableStringCellInfo( cr.getString("RAS_PROPERTIES_GENERAL_FIRMWARE_LEVEL") );
        attributes.addElement(attribute);

        attribute = new EssTableStringCellInfo( cr.getString("RAS_PROPERTIES_GENERAL_SUNIT_IPADDR_1") );
        attributes.addElement(attribute);

        attribute = new EssTableStringCellInfo( cr.getString("RAS_PROPERTIES_GENERAL_SUNIT_IPADDR_2") );
        attributes.addElement(attribute);

        attribute = new EssTableStringCellInfo( cr.getString("RAS_PROPERTIES_GENERAL_SUNIT_WWNN") );
        attributes.addElement(attribute);

        attribute = new EssTableStringCellInfo( cr.getString("RAS_PROPERTIES_GENERAL_SUNIT_MSIGN") );
        attributes.addElement(attribute);

        attribute = new EssTableStringCellInfo( cr.getString("RAS_PROPERTIES_HARDWARE_SUNIT_DDMS") );
        attributes.addElement(attribute);

        attribute = new EssTableStringCellInfo( cr.getString("RAS_PROPERTIES_HARDWARE_SUNIT_DAP") );
        attributes.addElement(attribute);

        attribute = new EssTableStringCellInfo( cr.getString("RAS_PROPERTIES_HARDWARE_SUNIT_HA") );
        attributes.addElement(attribute);

        LogUtilities.logExit("GeneralSunitTableModel","getTableAttributes","()");
        return attributes;
    }

    /**
     * Expects the unit's NIStorageFacilityID under the key STORAGEUNIT. If no facility is found
     * for that ID, the method ends without setting any column values, leaving the table as it was.
     */
    public void setTableValues(Hashtable params) throws ConsoleException
    {
        LogUtilities.logEntry(this,"setTableValues","()");
        NIStorageFacilityID idSunit = (NIStorageFacilityID)params.get("STORAGEUNIT");
        if ( null == idSunit )
        {
            LogUtilities.throwError(this,"setTableValues", new
                    ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
        }
        // The ID is set first because findSFForSFID, the service lookup and every query below read
        // it through getCurrentSFID.
        setCurrentSFID( idSunit );
        setCurrentSF(EssUnitsUtils.findSFForSFID(getEssDomainManager(), getCurrentSFID()));
        
         // checks and throws exception when not valid...
        EssDomain ed = getEssDomainManager().getDomain(idSunit);
        PropertiesUtilities.checkDomainConnected(ed);
        
        if(getCurrentSF() != null)
        {
            // The service must be cached before getDaFromESSNI and the other From-ESSNI calls,
            // which read it through getPhysicalConfigService; each of them fills a field that the
            // getters below read back.
            setPhysicalConfigService();
            getDaFromESSNI();
            getDdmFromESSNI();
            getNicknameFromESSNI();
            getHaFromESSNI();
            getMtmsFromESSNI();
            getWwnnFromESSNI();

            // Prefixing with "" converts the int counts to decimal text, e.g. a count of 16 gives
            // "16".
            String ddms = "" + getDdm();
            String deviceAdapterPairs = "" + getDa();
            String hostAdapters = "" + getHa();
            String mtms = "" + getMtms();
            String machineSignature = "" + getMachineSignature();
            String wwnn = "" + getWwnn();
            String nickname = "" + getNickname();
            String ip1 = null;
            String ip2 = null;
            String[] ipsArray = getStorageUnitIpAddrs();

            // A null array means the unit reported no network ports; with a single port ips[1]
            // stays null. Either way the missing slots get the not-available text below.
            if (ipsArray != null)
            {
                ip1 = ipsArray[0];
                ip2 = ipsArray[1];
            }
            if (null == ip1)
                    ip1 = getConsoleRes().getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE");
            if (null == ip2)
                    ip2 = getConsoleRes().getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE");

            String firmwareLevel;
            // Only the firmware level fails softly: its ConsoleException is logged and replaced by
            // the not-available text, while a ConsoleException from any earlier call is not caught
            // here and leaves setTableValues without setting values.
            try
            {
                firmwareLevel = getFirmwareLevel();
            }
            catch (ConsoleException ce)
            {
                LogUtilities.logError(this,"setTableValues",ce);
                firmwareLevel =getConsoleRes().getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE");
            }

            // Cells are added in the same order as the labels from getTableAttributes.
            Vector values = new Vector();
            EssTableStringCellInfo stringCell = null;

            stringCell = new EssTableStringCellInfo( nickname );
            values.addElement(stringCell);

            stringCell = new EssTableStringCellInfo( mtms );
            values.addElement(stringCell);

            stringCell = new EssTableStringCellInfo( firmwareLevel );
            values.addElement(stringCell);

            //These are the two IP addresses assigned to the Storage Unit
            stringCell = new EssTableStringCellInfo( ip1 );
            values.addElement(stringCell);

            stringCell = new EssTableStringCellInfo( ip2 );
            values.addElement(stringCell);

            stringCell = new EssTableStringCellInfo( wwnn);
            values.addElement(stringCell);

            stringCell = new EssTableStringCellInfo( machineSignature);
            values.addElement(stringCell);

            stringCell = new EssTableStringCellInfo( ddms);
            values.addElement(stringCell);

            stringCell = new EssTableStringCellInfo( deviceAdapterPairs);
            values.addElement(stringCell);

            stringCell = new EssTableStringCellInfo( hostAdapters);
            values.addElement(stringCell);

            setColumnValues(values);
            LogUtilities.logExit(this,"setTableValues()", " " + ddms + " " + deviceAdapterPairs + " " +hostAdapters + " " +wwnn);
        }
    }

    public void setWwnn(String wwnn) { this.wwnn = wwnn; }
    public String getWwnn() { return wwnn; }

    /**
     * synchronized keeps two refreshes of the same model from interleaving their writes to the
     * shared fields, such as currentSFID, phConfServ and the counts, which setTableValues sets and
     * then reads back.
     */
    public synchronized void populate(Hashtable params) throws ConsoleException
      {
          LogUtilities.logEntry(this,"populate","Params" + params);

        setTableValues(params);
          LogUtilities.logExit(this,"populate","()");
      }
    
    /**
     * A null result is reported as ESSNI return code 1 and an unsuccessful one with its own code,
     * both tagged with the resource string so the message names the unit; a successful result
     * passes through with no effect.
     */
    public void throwExceptionOnFailedQuery(NIResult queryResult, 
                                             String methodName, String resource)
                                             throws ConsoleException
    {
        LogUtilities.logEntry(this,"throwExceptionOnFailedQuery",null);
        
        if (null == queryResult)
        {
            LogUtilities.throwError(this,methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode( 1, resource));
        }
        
        if (!queryResult.isSuccessful())
        {
            LogUtilities.throwError(this,methodName, EssUtilities.createConsoleExceptionFromESSNIReturnCode( queryResult.getCode(), resource ));
        }
        
        LogUtilities.logExit(this,"throwExceptionOnFailedQuery",null);
    }

    /**
     * Looks up the domain service for the current unit on each call rather than caching it, unlike
     * the physical configuration service.
     */
    protected NIDomainService getDomainService()
    {
        NIDomainService ds = getEssDomainManager().getNIServices(getCurrentSFID()).getDomainService();
        return ds;
    }

    /**
     * Stores the count of device adapter FRUs. A null or unsuccessful result becomes a
     * ConsoleException before its list is read.
     */
    private void getDaFromESSNI() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getDaFromESSNI()", "getCurrentSFID() = " + getCurrentSFID());
        try
        {
            NIConfigQueryResult query = getPhysicalConfigService().getDeviceAdapterFRUs(getCurrentSFID().getESS());
            throwExceptionOnFailedQuery(query, "getDaFromESSNI()", getCurrentSFID().toString());
            int das = query.getResourceList().size();
            setDa(das);
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError(this,"getDaFromESSNI()", EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        LogUtilities.logExit(this,"getDaFromESSNI()", "getDeviceAdapterFRUs = " + getDa() + " for " + getCurrentSFID());
    }
    /**
     * A null or unsuccessful query becomes a ConsoleException, so no stale count is shown.
     */
    private void getDdmFromESSNI() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getDdmFromESSNI()", "getCurrentSFID() = " + getCurrentSFID());
        try
        {
            NIConfigQueryResult query = getPhysicalConfigService().getStorageDeviceFRUs(getCurrentSFID().getESS());
            throwExceptionOnFailedQuery(query, "getDdmFromESSNI()", getCurrentSFID().toString());
            {
                // The drive count is the number of entries in the returned storage device FRU
                // list.
                setDdm( query.getResourceList().size() );
            }
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError(this,"getDdmFromESSNI()", EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        LogUtilities.logExit(this,"getDdmFromESSNI()","  getStorageDeviceFRUs = " + getDdm() + " for " + getCurrentSFID());
    }

    /**
     * Same pattern as the other counts: the size of the host adapter FRU list becomes ha, and the
     * result goes through throwExceptionOnFailedQuery before the list is read.
     */
    private void getHaFromESSNI() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getHaFromESSNI()", null);
        try
        {
            NIConfigQueryResult query = getPhysicalConfigService().getHostAdapterFRUs(getCurrentSFID().getESS());
            throwExceptionOnFailedQuery(query, "getHaFromESSNI()", getCurrentSFID().toString());
            setHa(query.getResourceList().size());
        }
        catch (NIServerException ex)
        {
             LogUtilities.throwError(this,"getHaFromESSNI()", EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        LogUtilities.logExit(this,"getHaFromESSNI()"," getHostAdapterFRUs = " + getHa() + " for " + getCurrentSFID());

    }

    /**
     * Reads the machine signature from the LIC feature key query of the logical configuration
     * service. A null or unsuccessful result is not treated as an error here: the signature falls
     * back to the not-available text, and only an NIServerException is passed to throwError.
     */
    private String getMachineSignature() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getMachineSignature()", null);

        String machineSignature = null;
        try
        {
            NIQueryLICFeatureKeysResult licResult = getEssDomainManager().getNIServices(getCurrentSFID()).getLogicalConfigurationService().queryFeatureKeys(getCurrentSFID().getESS());
            if (null != licResult && licResult.isSuccessful())
                machineSignature = licResult.getMachineSignature();

            LogUtilities.log(this,"getMachineSignature()", "licResult" + licResult );
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError(this,"getMachineSignature()", EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
       if (null == machineSignature)
            machineSignature = getConsoleRes().getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE");
        LogUtilities.logExit(this,"getMachineSignature()", "machineSignature = " + machineSignature);
        return machineSignature;
    }

    private void getMemoryFromESSNI() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getMemoryFromESSNI()", null);
        setMemory(0.0);
        LogUtilities.logExit(this,"getMemoryFromESSNI()", null);
    }

    /**
     * Joins the ID's manufacturer, the ID's type, the facility's model and the ID's plant with
     * dots, then appends the sequence with no separator, so parts A, B, C, D and E give A.B.C.DE.
     * Needs both currentSFID and currentSF, which setTableValues sets before calling it.
     */
    private void getMtmsFromESSNI() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getMtmsFromESSNI()", null);
        StringBuffer localMtms = new StringBuffer();

        localMtms.append(getCurrentSFID().getManufacturer());   //manufacturer
        localMtms.append('.');
        localMtms.append(getCurrentSFID().getType());           //machine type
        localMtms.append('.');
        localMtms.append(getCurrentSF().getModel());                //model
        localMtms.append('.');
        localMtms.append(getCurrentSFID().getManufacturePlant()); //plant
        localMtms.append(getCurrentSFID().getSequence());      //serial number or sequence

        setMtms(localMtms.toString());
        LogUtilities.logExit(this,"getMtmsFromESSNI()", "MTMS=" +localMtms.toString());
    }

    /**
     * Uses the facility's user name; when it is null or empty, the serial number in angle brackets
     * is used instead, e.g. serial 1234567 gives <1234567>, so the nickname cell is never blank.
     */
    private void getNicknameFromESSNI() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getNicknameFromESSNI()", null);
        String nickname = getCurrentSF().getUserName();
        if (null == nickname || nickname.length() == 0)
        {
            nickname = "<" + EssUnitsUtils.getSerialNumber(getCurrentSF()) + ">";
        }

        setNickname(nickname);
        LogUtilities.logExit(this,"getNicknameFromESSNI()",null);
    }
    /**
     * Caches the current unit's physical configuration service in phConfServ; every FRU, port and
     * storage server query reads that cached value, so it has to be refreshed whenever currentSFID
     * changes, as setTableValues does.
     */
    private void setPhysicalConfigService()
    {
        LogUtilities.logEntry(this,"setPhysicalConfigService(  )", "getCurrentSFID(  ) = " + getCurrentSFID());
        phConfServ = getEssDomainManager().getNIServices(getCurrentSFID()).getPhysicalConfigurationService();
        LogUtilities.logExit(this,"setPhysicalConfigService(  )", "phConfServ is null : " + (phConfServ==null));
    }

    /**
     * Returns the cached service without looking it up, so it yields null until
     * setPhysicalConfigService has run.
     */
    private NIPhysicalConfigurationService getPhysicalConfigService()
    {    
        LogUtilities.logEntry(this,"getPhysicalConfigService(  )", null);
        LogUtilities.logExit(this,"getPhysicalConfigService(  )",
                "Found phConfServ = " + phConfServ + " for  SUID : " + getCurrentSFID());
        return phConfServ;
    }
    /**
     * Returns the IP addresses of the current storage unit's network ports,
     * or null if it has none.
     */

    private String[] getStorageUnitIpAddrs() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getStorageUnitIpAddrs", null);
        String[] ips = null;
        NIConfigQueryResult qr = null;
        try
        {
            qr = getPhysicalConfigService().getNetworkPorts(getCurrentSFID().getESS());
        }
        catch (NIServerException nise)
        {
            LogUtilities.throwError(this,"getStorageUnitIpAddrs", EssUtilities.createConsoleExceptionfromNIServerException(nise));
        }

        throwExceptionOnFailedQuery(qr,"getStorageUnitIpAddrs",getCurrentSFID().toString());

        // A null or empty list leaves ips null, which setTableValues treats as both addresses not
        // available.
        List l = qr.getResourceList();
        if (l != null && l.size() > 0)
        {
            ListIterator  li = l.listIterator();
            // There are only two slots: ports beyond the second are not shown.
            ips = new String[2];
            int i = 0;
            while (li.hasNext() && i < ips.length)
            {
                NINetworkPort np = (NINetworkPort)li.next();
                ips[i++] = np.getIPAddress().getHostAddress();
            }
        }
        LogUtilities.logExit(this,"getStorageUnitIpAddrs",""+ips);
        return ips;
    }
    /**
     * The WWNN comes from the ESS identifier, not from a query, and is turned into hexadecimal
     * text by PsUtilities.longToHexString.
     */
    private void getWwnnFromESSNI() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getWwnnFromESSNI()", null);
        StringBuffer localWwnn = new StringBuffer();

        //set 16 for length of wwnn
        localWwnn.append(PsUtilities.longToHexString(getCurrentSFID().getESS().getWWNN(), 16));

        setWwnn(localWwnn.toString());
        LogUtilities.logExit(this,"getWwnnFromESSNI()", "WWNN :" + localWwnn);
    }
    /**
     * Checks the domain with check1750Preconditions, then asks the initial configuration service
     * for every ESS in the domain and queries the storage facility of each. sfID only selects the
     * domain: stfacility is overwritten on each successful query, so the facility of the last ESS
     * whose query succeeds is returned, or null if none succeeds. An NIServerException on one ESS
     * is logged and the loop goes on; one from getESSs goes to throwError.
     */
    public NIStorageFacility getStorageFacility(NIStorageFacilityID sfID) throws ConsoleException
    {
        String methodName = "getStorageFacility( NIStorageFacilityID )";
        LogUtilities.logEntry(this,methodName, sfID + "");
        
        EssDomain domain = getEssDomainManager().getDomain(sfID);
        NIStorageFacility stfacility = null;
        EssDomainUtilities.check1750Preconditions(domain);
        
        try
        {
            NIInitialConfigurationService initialConfigService = domain.getNIServices().getInitialConfigurationService();
            NIDomainService domainService = domain.getNIServices().getDomainService();
            NIESSDomainResult result = initialConfigService.getESSs();
            if (result.isSuccessful())
            {
                Iterator essDomainElemsIter = result.getResourceList().iterator();
                while (essDomainElemsIter.hasNext())
                {
                  NIESSDomainElement domainElem = (NIESSDomainElement)essDomainElemsIter.next();
                  NIESSID essid = domainElem.getESS();
                  NIStorageFacilityID sfid = essid.getStorageFacility();
                  try
                  {
                    NIConfigQueryResult query = domainService.getStorageFacility(sfid);
                    if(query != null && query.isSuccessful())
                    {
                       List resourceList = query.getResourceList();
                       stfacility = (NIStorageFacility) resourceList.get(0);
                    }
                  } catch(NIServerException e)
                  {
                      LogUtilities.logError(this,methodName,EssUtilities.createConsoleExceptionfromNIServerException(e));
                  }
                }
            }
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError(this,methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        LogUtilities.logExit(this,methodName, stfacility + "");
        return stfacility;
    }

   /**
    * Resource bundle for the labels and the not-available text, set by the constructor through
    * setConsoleRes.
    */
   ConsoleResource  cr=null;
    
    private NIPhysicalConfigurationService  phConfServ = null;
    /**
     * Facility and ID of the unit being shown; setTableValues sets the ID first, then the facility
     * found for it.
     */
    private NIStorageFacility currentSF;
    private NIStorageFacilityID currentSFID;
    private String mtms;
    private String nickname = null;
    private String wwnn;

    private double memory = 0.0;
    /**
     * Counts from the last FRU queries; they keep their older values until a later populate
     * reaches the matching query.
     */
    private int da = 0;
    private int ddm = 0;
    private int ha = 0;
    
}
