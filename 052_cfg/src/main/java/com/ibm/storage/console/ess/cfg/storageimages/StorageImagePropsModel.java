package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIProcessorComplexEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class StorageImagePropsModel extends EssPageModel
{
    /**
     * Bounds for a port's login limit, 0 to 512. MAX_LOGIN_LIMIT is also the default that
     * getIOPortsFromESSNI gives every port.
     */
    public static final int MIN_LOGIN_LIMIT = 0;
    public static final int MAX_LOGIN_LIMIT = 512;
    /**
     * StorageImagePropsModel
     * 
     * Creates a StorageImagePropsModel new instance.
     */
    public StorageImagePropsModel(EssDomainManager esssDomainManager )
    {
        super(esssDomainManager );
    }
    /**
     * Sets the CurrentESS.
     * @param This variable specifies the CurrentESS.
     */
    public void setCurrentESS(NIESS currentESS)
    {
        LogUtilities.logEntry(this, "setCurrentESS( NIESS currentESS )", null);

        this.currentESS = currentESS;
    }
    /**
     * Get the Storage Image
     * @return the Storage Image
     */
    public NIESS getCurrentESS()throws ConsoleException 
    {
        LogUtilities.logEntry(this, "getCurrentESS(  )", null);

        // The cached NIESS is reused only while its ID equals currentESSID. After setCurrentESSID
        // changes the ID, the next call queries the domain service again.
        if ((null != currentESS) && (currentESS.getID().equals(getCurrentESSID())))
        {
            // Re-stores the same object; the only effect is the entry log line.
            setCurrentESS(currentESS);
        }
        else
        {
            // Build esss array
            NIESSID ESSIDarray[] = new NIESSID[1];
            ESSIDarray[0] = getCurrentESSID();
    
            try
            {
                // Get a list of the instances
                NIConfigQueryResult query = getDomainService().getESSs(ESSIDarray);
                if ( query.isSuccessful() )
                {
                    List essList = query.getResourceList();
                    // Exactly one ID was asked for, so exactly one result is expected. Zero or
                    // several results are reported as an unsuccessful query, and the query's code
                    // is included.
                    if ( essList.size() != 1 )
                    {
                        LogUtilities.throwError(this, "getCurrentESS(  )", new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,""+query.getCode()));
                    }
                    else
                    {
                        this.setCurrentESS((NIESS) essList.get(0));
                    }
                }
                else
                {
                    LogUtilities.throwError(this, "getCurrentESS(  )", new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION));
                }
            }
            catch (NIUnavailableServerException ex)
            {
                LogUtilities.throwError(this, "getCurrentESS(  )", new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION));
            }
            catch (NIUnsupportedException ex)
            {
                LogUtilities.throwError(this, "getCurrentESS(  )", new ConsoleException(CfgMessageConstants.UNSUPPORTED_EXCEPTION));
            }
            catch (NIServerException ex)
            {
                LogUtilities.throwError(this, "getCurrentESS(  )", new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION));
            }

        }
        
        LogUtilities.logExit(this, "getCurrentESS(  )", null);
        
        return currentESS;
    }
    /**
     * Sets the CurrentESSID.
     * @param specifies the CurrentESSID.
     */
    public void setCurrentESSID(NIESSID currentESSID)
    {
        LogUtilities.logEntry(this, "setCurrentESSID( NIESSID currentESSID )", null);
        
        this.currentESSID = currentESSID;
    }
    /**
     * Get the current ESSID
     * @return the current ESSID
     */
    public NIESSID getCurrentESSID()
    {
        return currentESSID;
    }
    /**
     * Sets the CurrentSF.
     * @param specifies the CurrentSF.
     */
    public void setCurrentSF(NIStorageFacility SF)
    {
        LogUtilities.logEntry(this, "setCurrentSF( NIStorageFacility SF )", null);
        currentSF = SF;
    }

    /**
     * Getter for Current StorageFacility
     */
    public NIStorageFacility getCurrentSF() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getCurrentSF(  )", null);
        // The facility is looked up only once. Once set, it stays even if the ESS ID changes.
        if (currentSF == null)
        {
            setCurrentSF(EssUnitsUtils.findSFForSFID( getEssDomainManager(), getCurrentESSID().getStorageFacility()));
        }
        
        LogUtilities.logExit(this, "getCurrentSF(  )", null);
        
        return currentSF;
    }
    /**
     * Sets the CurrentSFID.
     * @param specifies the CurrentSFID.
     */
    public void setCurrentSFID(NIStorageFacilityID SFID)
    {
        LogUtilities.logEntry(this, "setCurrentSFID( NIStorageFacilityID SFID )", null);
        
        currentSFID = SFID;
    }
    /**
     * Getter for the current Storage facility ID
     */
    public NIStorageFacilityID getCurrentSFID() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getCurrentSFID(  )", null);
        
        if (currentSFID == null)
        {
            setCurrentSFID(getCurrentESSID().getStorageFacility());
        }
        
        LogUtilities.logExit(this, "getCurrentSFID(  )", null);
        
        return currentSFID;
    }
    /**
     * Sets Device Adapters number.
     * @param specifies the Device Adapters number.
     */
    public void setDa(int da)
    {
        LogUtilities.logEntry(this, "setDa( int da )", null);
        
        this.da = da;
    }
    /**
     * Get the Device adapters of the Storage image
     * @return Device adapters number
     */
    public int getDa()
    {
        return da;
    }
    /**
     * Sets the storage device managers number.
     * @param specifies the storage device managers number.
     */
    public void setDdm(int ddm)
    {
        LogUtilities.logEntry(this, "setDdm( int ddm )", null);
        
        this.ddm = ddm;
    }
    /**
     * Get the storage device managers number
     * @return the storage device managers number
     */
    public int getDdm()
    {
        return ddm;
    }
    /**
     * Sets the description.
     * @param specifies the description.
     */
    public void setDescription(String description)
    {
        LogUtilities.logEntry(this, "setDescription( String description )", null);
        
        this.description = description;
    }
    /**
     * Get the description
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }
    /**
     * Getter for DomainService for this page.
     * Accesses the central DomainManager, indexing
     * by the current ESS node ID.
     */
    public NIDomainService getDomainService()
    {
       // Looks up the services by the current ESS ID on every call. The ID must already be set,
       // which populate does first.
       return getEssDomainManager().getNIServices(getCurrentESSID()).getDomainService();
    }
    /**
     * Sets the Favorite Cache percent.
     * @param specifies the Favorite Cache percent.
     */
    public void setFavCache(double favoriteCache)
    {
        LogUtilities.logEntry(this, "setFavCache( double favoriteCache )", null);
        
        this.favCache = favoriteCache;
    }
    /**
     * Get the Favorite Cache percent.
     * @return the Favorite Cache percent.
     */
    public double getFavCache()
    {
        return favCache;
    }
    /**
     * Getter for GeneralInfoTable  model
     */
    public EssPropertiesTableModel getGeneralInfoTableModel() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getGeneralInfoTableModel(  )", null);
        // Built once; the attribute cells are created only on this first call.
        if (null == generalInfoTableModel)
            generalInfoTableModel = new EssPropertiesTableModel(getEssDomainManager(), createAttributesCellsForGeneralInfoTable(),getConsoleResource());
        
        LogUtilities.logExit(this, "getGeneralInfoTableModel(  )", null);
        
        return generalInfoTableModel;
    }
    /**
     * Sets Host Adapters number.
     * @param specifies the Host Adapters number.
     */
    public void setHa(int ha)
    {
        LogUtilities.logEntry(this, "setHa( int ha )", null);
        
        this.ha = ha;
    }
    /**
     * Get the Host Adapters number.
     * @return the number.
     */
    public int getHa()
    {
        return ha;
    }
    /**
     * Getter for Hardware Table model
     */
    public EssPropertiesTableModel getHardwareTableModel() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getHardwareTableModel(  )", null);
        if (null == hardwareTableModel)
            hardwareTableModel = new EssPropertiesTableModel(getEssDomainManager(), createAttributesCellsForHardwareTable(),getConsoleResource());
        
        LogUtilities.logExit(this, "getHardwareTableModel(  )", null);
        
        return hardwareTableModel;
    }
    /**
     * Sets I/O ports details.
     * @param specifies I/O ports details.
     */
    public void setIoPorts(Hashtable ports[])
    {
        LogUtilities.logEntry(this, "setIoPorts( Hashtable[] ports )", null);
        
        this.ioPorts = ports;
    }
    /**
     * Get I/O ports details.
     * @return I/O ports details.
     */
    public Hashtable[] getIoPorts()
    {
        return ioPorts;
    }
    /**
     * Allows players outside of the page to get and set
     * the value used for a port's login limit
     */
    public void setLoginLimit(int portNumber, String limit)
    {
        LogUtilities.logEntry(this, "setLoginLimit( int portNumber, String limit )", null);
        
        ioPorts[portNumber].remove("LoginLimit");
        ioPorts[portNumber].put("LoginLimit", limit);
        
        LogUtilities.logExit(this, "setLoginLimit( int portNumber, String limit )", null);
    }
    /**
     * Sets the memory for the current ESS.
     * @param the memory for the current ESS.
     */
    public void setMemory(double memory)
    {
        LogUtilities.logEntry(this, "setMemory( double memory )", null);
        
        this.memory = memory;
    }
    /**
     * Get the memory for the current ESS.
     * @return the memory for the current ESS.
     */
    public double getMemory()
    {
        return memory;
    }
    /**
     * Sets the mtms.
     * @param specifies the mtms.
     */
    public void setMts(String mts)
    {
        LogUtilities.logEntry(this, "setMtms( String mtms )", null);
        
        this.mts = mts;
    }
    /**
     * Get the mtms.
     * @return the mtms.
     */
    public String getMts()
    {
        return mts;
    }
    /**
     * Sets the nickname for the Storage image.
     * @param specifies the nickname for the Storage image.
     */
    public void setNickname(String nickname)
    {
        LogUtilities.logEntry(this, "setNickname( String nickname )", null);
        
        this.nickname = nickname;
    }
    /**
     * Get the nickname for the Storage image.
     * @return the nickname for the Storage image.
     */
    public String getNickname()
    {
        return nickname;
    }
    /**
     * Sets the Non volatile Storage  Memory.
     * @param Secifies the Non volatile Storage  Memory.
     */
    public void setNvsMemory(double nvs)
    {
        LogUtilities.logEntry(this, "setNvsMemory( double nvs )", null);
        nvsMemory = nvs;
    }
    /**
     * Get the Non volatile Storage  Memory.
     * @return the Non volatile Storage  Memory.
     */
    public double getNvsMemory()
    {
        return nvsMemory;
    }
    /**
     * Getter for Physical Configuration service
     */
    public NIPhysicalConfigurationService getPhysicalConfigService()
    {
        LogUtilities.logEntry(this, "getPhysicalConfigService(  )", null);
        // Same lookup as getDomainService: services are chosen by the current ESS ID on every
        // call.
        NIPhysicalConfigurationService ps =  getEssDomainManager().getNIServices(getCurrentESSID()).getPhysicalConfigurationService();
        
        LogUtilities.logExit(this, "getPhysicalConfigService(  )", null);
        
        return ps;
    }
    /**
     * Sets the number of processors for the current ESS.
     * @param specifie the number of processors for the current ESS.
     */
    public void setProcessors(int numberOfProc)
    {
        LogUtilities.logEntry(this, "setProcessors( int numberOfProc )", null);
        
        processors = numberOfProc;
    }
    /**
     * Get the number of processors for the current ESS.
     * @return the number of processors for the current ESS.
     */
    public int getProcessors()
    {
        return processors;
    }
    /**
     * Getter for the Resources Info Table model
     */
    public EssPropertiesTableModel getResourcesInfoTableModel() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getResourcesInfoTableModel(  )", null);
        if (null == resourcesInfoTableModel)
            resourcesInfoTableModel = new EssPropertiesTableModel(getEssDomainManager(), createAttributesCellsForResourcesInfoTable(),getConsoleResource());
        
        LogUtilities.logExit(this, "getResourcesInfoTableModel(  )", null);
        return resourcesInfoTableModel;
    }
    /**
     * Sets the total memory.
     * @param specifies the total memory.
     */
    public void setTotalMemory(double totalMemory)
    {
        LogUtilities.logEntry(this, "setTotalMemory( double totalMemory)", null);
        
        this.totalMemory = totalMemory;
    }
    /**
     * Get the total memory.
     * @return the total memory.
     */
    public double getTotalMemory()
    {
        return totalMemory;
    }
    /**
     * Sets the wwnn.
     * @param specifies the wwnn.
     */
    public void setWwnn(String wwnn)
    {
        LogUtilities.logEntry(this, "setWwnn( String wwnn )", null);
        
        this.wwnn = wwnn;
    }
    /**
     * Get the wwnn 
     */
    public String getWwnn()
    {
        return wwnn;
    }
    /**
     *   populate         public abstract Instance method  
     * @param params        
     */
    public void populate( Hashtable params ) throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate(Hashtable)", null);

        /* Get current ESS */
        setCurrentESSID( (NIESSID) params.get( "PARAMETER_ESS_ID" ) );
        setCurrentSFID(null);
        
        // Each helper stores its result in a field instead of returning it. The value cells built
        // at the end read those fields, so every helper must run before the table values are set.
        getDaFromESSNI();
        getDdmFromESSNI();
        getDescriptionFromESSNI();
        getNicknameFromESSNI();
        getHaFromESSNI();
        // getCurrentSFID derives the facility ID from the current ESS ID. It was cleared above,
        // so it is derived again for the ESS ID of this populate.
        setMts(EssUnitsUtils.getMts(getCurrentSFID()));
        getWwnnFromESSNI();
        getFavCacheFromESSNI();
        setIoPorts(getIOPortsFromESSNI());
        // The table model is created only on first use, with the attribute labels. Each populate
        // replaces only the values column.
        getGeneralInfoTableModel().setColumnValues(createValuesCellsForGeneralInfoTable());
        getHardwareTableModel().setColumnValues(createValuesCellsForHardwareTable());

        LogUtilities.logExit(this, "populate(Hashtable)", null);

    }
    /**
     *   releaseResources         public abstract Instance method  void
     */
    public void releaseResources()
    {
         // This model holds no resource that needs releasing.
         LogUtilities.logEntry(this, "releaseResources()", null);
         
         //do nothing
         
         LogUtilities.logExit(this, "releaseResources()", null);
         return;
    }

    /**
     *   getInitParams         public abstract Instance method  Hashtable
     */
    protected Hashtable getInitParams() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getInitParams()", null);
        
        LogUtilities.logExit(this, "getInitParams()", null);
        // Returns null; this page takes its parameters in populate instead.
        return null;
    }
    /**
     * Returns the display text for the attribute names
     * in the General Info section.
     *
     * @return java.util.Vector
     */
    protected Vector createAttributesCellsForGeneralInfoTable()
    {
        LogUtilities.logEntry(this, "createAttributesCellsForGeneralInfoTable()", null);
        
        Vector cells = new Vector();
        EssTableStringCellInfo cellInfo = null;

        // Labels in this order, MTMS then WWNN. createValuesCellsForGeneralInfoTable must add its
        // values in the same order.
        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_IMAGE_PROPS_GEN_TAB_MTMS_LBL"));
        cells.add(cellInfo);

        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString("LAB_STORAGE_IMAGE_PROPS_GEN_TAB_WWNN_LBL"));
        cells.add(cellInfo);
        
        LogUtilities.logExit(this, "createAttributesCellsForGeneralInfoTable()", null);
        return cells;
    }
    /**
     * Returns the display text for the name of the table columns for
     * in the Hardware section.
     */
    protected Vector createAttributesCellsForHardwareTable()
    {
        LogUtilities.logEntry(this, "createAttributesCellsForHardwareTable()", null);
        
        Vector cells = new Vector();
        EssTableStringCellInfo cellInfo = null;

        // Columns in this order: DDM, DA, HA. createValuesCellsForHardwareTable must keep the same
        // order.
        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString("LAB_ESS_UNITS_PROPS_HARDWARE_DDM_COL"));
        cells.add(cellInfo);
        
        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString("LAB_ESS_UNITS_PROPS_HARDWARE_DA_COL"));
        cells.add(cellInfo);
        
        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString("LAB_ESS_UNITS_PROPS_HARDWARE_HA_COL"));
        cells.add(cellInfo);

        LogUtilities.logExit(this, "createAttributesCellsForHardwareTable()", null);
        return cells;
    }
    /**
     * createAttributesCellsForResourcesInfoTable
     * 
     * @return java.util.Vector
     */
    protected Vector createAttributesCellsForResourcesInfoTable()
    {
        LogUtilities.logEntry(this, "createAttributesCellsForResourcesInfoTable()", null);
        Vector cells = new Vector();
        EssTableStringCellInfo cellInfo = null;

        // Rows in this order: processors, then memory. createValuesCellsForResourcesInfoTable must
        // keep the same order.
        cellInfo = new EssTableStringCellInfo( getConsoleResource().getString("LAB_STORAGE_IMAGE_PROPS_RES_TAB_PROCESSORS_LBL"));
        cells.add(cellInfo);
        
        cellInfo = new EssTableStringCellInfo( getConsoleResource().getString("LAB_STORAGE_IMAGE_PROPS_RES_TAB_MEMORY_LBL"));
        
        cells.add(cellInfo);
        
        LogUtilities.logExit(this, "createAttributesCellsForResourcesInfoTable()", null);
        return cells;
    }
    /**
     * Returns the value cells of the General Info section.
     */
    protected Vector createValuesCellsForGeneralInfoTable()
    {
        LogUtilities.logEntry(this, "createValuesCellsForGeneralInfoTable()", null);
        Vector propValues = new Vector();
        EssTableStringCellInfo stringCell = null;

        // Values must follow the label order of createAttributesCellsForGeneralInfoTable: MTMS,
        // then WWNN.
        stringCell = new EssTableStringCellInfo(getMts());
        stringCell.setAlignment(0);
        propValues.add(stringCell);
        stringCell = new EssTableStringCellInfo(getWwnn());
        stringCell.setAlignment(0);
        propValues.add(stringCell);

        LogUtilities.logExit(this, "createValuesCellsForGeneralInfoTable()", null);

        return propValues;
    }
    /**
     * Returns the value cells of the Hardware section.
     */
    protected Vector createValuesCellsForHardwareTable()
    {
        LogUtilities.logEntry(this, "createValuesCellsForHardwareTable()", null);
        Vector propValues = new Vector();
        EssTableStringCellInfo stringCell = null;

        // Counts are converted to text by string concatenation, for example a DDM count of 16
        // becomes "16". The order DDM, DA, HA must match the column labels.
        stringCell = new EssTableStringCellInfo(""+getDdm());
        propValues.add(stringCell);

        stringCell = new EssTableStringCellInfo(""+getDa());
        propValues.add(stringCell);

        stringCell = new EssTableStringCellInfo(""+getHa());
        propValues.add(stringCell);

        LogUtilities.logExit(this, "createValuesCellsForHardwareTable()", null);

        return propValues;
    }
    /**
     * Returns a vector of Property objects for the values 
     * of the resources section for the current unit.
     * @return array of property objects
     */
    protected Vector createValuesCellsForResourcesInfoTable()
    {
        LogUtilities.logEntry(this, "createValuesCellsForResourcesInfoTable()", null);
        
        Vector propValues = new Vector();
        EssTableStringCellInfo stringCell = null;

        // The order processors, then total memory, must match the resources labels. The double
        // memory value turns into text with its decimal part, for example 8.0 becomes "8.0".
        stringCell = new EssTableStringCellInfo(""+getProcessors());
        stringCell.setAlignment(0);
        propValues.add(stringCell);
        stringCell = new EssTableStringCellInfo(""+getTotalMemory());
        stringCell.setAlignment(0);
        propValues.add(stringCell);

        LogUtilities.logExit(this, "createValuesCellsForResourcesInfoTable()", null);
        return propValues;

    }
    /**
     * Stores the number of device adapters of the current ESS.
     */
    private void getDaFromESSNI() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "getDaFromESSNI()", null);

        try
        {
            LogUtilities.log(this, "ESSNI call: NIPhysicalConfigService().getDeviceAdapterFRUs( NIESSID)", null);
            NIConfigQueryResult query = getPhysicalConfigService().getDeviceAdapterFRUs(getCurrentESSID());
            if ( !query.isSuccessful())
                LogUtilities.throwError(this, "getDaFromESSNI()", new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,""+query.getCode()));
            int das = query.getResourceList().size();
            LogUtilities.log(this, "ESSNI return: NIPhysicalConfigService().getDeviceAdapterFRUs( NIESSID).getResourceList(  ).size(  ) = " + das, null);
            
            // Replaces the current da, so 4 adapters gives 4 on every populate.
            setDa(das);
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError(this, "getDaFromESSNI()", EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        
        LogUtilities.logExit(this, "getDaFromESSNI()", null);
    }
    /**
     * Returns all storage devices manager for the current ESS.
     * @return all storage devices manager for the current ESS.
     */
    private void getDdmFromESSNI() throws ConsoleException  
    {
        LogUtilities.logEntry(this, "getDdmFromESSNI()", null);

        // Reset to 0 first, so the stored count is exactly the size of this query's list.
        setDdm(0);
        List ddmsList;

        try
        {
            LogUtilities.log(this, "ESSNI call: NIPhysicalConfigService(  ).getStorageDeviceFRUs( NIESSID )", null);
            NIConfigQueryResult query = getPhysicalConfigService().getStorageDeviceFRUs(getCurrentESSID());
            // A query that reports failure is raised as an unsuccessful query carrying its code.
            // The count is then left at 0.
            if ( query.isSuccessful())
            {
                LogUtilities.log(this, "ESSNI return: NIPhysicalConfigService(  ).getStorageDeviceFRUs( NIESSID ): SUCCESS", null);

                ddmsList = query.getResourceList();
                setDdm(getDdm() + ddmsList.size());
            }
            else
                LogUtilities.throwError(this, "getDdmFromESSNI()", new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,""+query.getCode()));
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError(this, "getDdmFromESSNI()", EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        
        LogUtilities.logExit(this, "getDdmFromESSNI()", null);
    }
    /**
     * Reads the user description of the current ESS.
     */
    private void getDescriptionFromESSNI() throws ConsoleException 
    {
        LogUtilities.log(this, "ESSNI call: NIESS.getUserDescription(  )", null);
        // getCurrentESS may query the server if the cached NIESS does not match the current ID.
        String description = getCurrentESS().getUserDescription();
        setDescription(description);

        LogUtilities.log(this, "ESSNI return: NIESS.getUserDescription(  ) = "+ description, null);
        
    }
    /**
     * Returns the information for Favofrite cache percent.
     */
    private void getFavCacheFromESSNI() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "getFavCacheFromESSNI()", null);

        LogUtilities.log(this, "ESSNI call: NIESS.getFavoredCachePercent(  )", null);
        LogUtilities.log(this, "ESSNI return: NIESS.getFavoredCachePercent(  ) = "+ favCache, null);

        LogUtilities.logExit(this, "getFavCacheFromESSNI()", null);
    }
    /**
     * Stores the number of host adapters of the current ESS.
     */
    private void getHaFromESSNI() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "getHaFromESSNI()", null);

        try
        {
            LogUtilities.log(this, "ESSNI call: NIPhysicalConfigService(  ).getHostAdapterFRUs( NIESSID )", null);
            NIConfigQueryResult query = getPhysicalConfigService().getHostAdapterFRUs(getCurrentESSID());
            if ( !query.isSuccessful())
                LogUtilities.throwError(this, "getHaFromESSNI()", new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION,""+query.getCode()));
            int localHa = query.getResourceList().size();
            // Replaces the current ha, the same way getDaFromESSNI replaces da.
            setHa(localHa);
            LogUtilities.log(this, "ESSNI return: NIPhysicalConfigService(  ).getHostAdapterFRUs( NIESSID )"
                                    +"getResourceList(  ).size(  ) = " + localHa, null);
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError(this, "getHaFromESSNI()", EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        
        LogUtilities.logExit(this, "getHaFromESSNI()", null);
    }
    /**
     * Collects the network, ESCON and fibre channel ports of the current ESS,
     * each with the default login limit.
     */
    private Hashtable[] getIOPortsFromESSNI() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "getIOPortsFromESSNI(  )", null);

        // Starts as a zero-length array, so a storage image with no ports yields an empty array
        // rather than null.
        Hashtable portsTable[] = new Hashtable[0];
        
        try
        {
            LogUtilities.log(this, "ESSNI call: NIPhysicalConfigService(  ).getNetworkPorts( NIESSID )", null);
            NIConfigQueryResult qr1 = getPhysicalConfigService().getNetworkPorts(getCurrentESSID());
            LogUtilities.log(this, "ESSNI return: NIPhysicalConfigService(  ).getNetworkPorts( NIESSID )" 
                                   +".getResourceList(  ).size(  )="+qr1.getResourceList().size(), null);
            
            LogUtilities.log(this, "ESSNI call: NIPhysicalConfigService(  ).getESCONPorts( NIESSID )", null);
            NIConfigQueryResult qr2 = getPhysicalConfigService().getESCONPorts(getCurrentESSID());
            LogUtilities.log(this, "ESSNI return: NIPhysicalConfigService(  ).getESCONPorts( NIESSID )" 
                                   +".getResourceList(  ).size(  )="+qr2.getResourceList().size(), null);

            LogUtilities.log(this, "ESSNI call: NIPhysicalConfigService(  ).getFibreChannelPorts( NIESSID )", null);
            NIConfigQueryResult qr3 = getPhysicalConfigService().getFibreChannelPorts(getCurrentESSID());
            
            LogUtilities.log(this, "ESSNI return: NIPhysicalConfigService(  ).getFibreChannelPorts( NIESSID )" 
                                   +".getResourceList(  ).size(  )="+qr3.getResourceList().size(), null);
            
            // Every port gets one slot, taken in a fixed order: network ports first, then ESCON
            // ports, then fibre channel ports. For example, 2 network, 1 ESCON and 3 fibre channel
            // ports give an array of 6, with indexes 0-1, 2 and 3-5. The portNumber passed to
            // setLoginLimit refers to this order.
            int numberOfPorts = qr1.getResourceList().size() +
                                qr2.getResourceList().size() +
                                qr3.getResourceList().size();
            // Starts at -1 and is incremented before each store, so the first port lands at index
            // 0. The counter carries on across all three loops instead of restarting, so the lists
            // never overwrite each other.
            int currentPortNumber = -1;

            if ( numberOfPorts > 0 )
            {
                portsTable = new Hashtable[numberOfPorts];
                
                // Every port starts with MAX_LOGIN_LIMIT as its login limit, stored as the String
                // "512" under the key "LoginLimit". The port object itself goes under "NIIOPort".
                String loginLimit = String.valueOf(MAX_LOGIN_LIMIT);
                for( int count = 0; count < qr1.getResourceList().size(); count++ )
                {
                    currentPortNumber++;
                    Hashtable tab = new Hashtable();
                
                    tab.put("NIIOPort", qr1.getResourceList().get(count));
                    tab.put("LoginLimit", loginLimit);

                    portsTable[currentPortNumber] = tab;                
                }
                for( int count = 0; count < qr2.getResourceList().size(); count++ )
                {
                    currentPortNumber++;

                    Hashtable tab = new Hashtable();
                
                    tab.put("NIIOPort", qr2.getResourceList().get(count));
                    tab.put("LoginLimit", loginLimit);
                    portsTable[currentPortNumber] = tab;
                }
                for( int count = 0; count < qr3.getResourceList().size(); count++ )
                {
                    currentPortNumber++;

                    Hashtable tab = new Hashtable();
                
                    tab.put("NIIOPort", qr3.getResourceList().get(count));
                    tab.put("LoginLimit", loginLimit);
                    portsTable[currentPortNumber] = tab;
                }
            }
        }
        catch (NIUnavailableServerException e)
        {
            LogUtilities.throwError(this, "getIOPortsFromESSNI(  )", new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION));
        }
        catch (NIUnsupportedException e)
        {
            LogUtilities.throwError(this, "getIOPortsFromESSNI(  )", new ConsoleException(CfgMessageConstants.UNSUPPORTED_EXCEPTION));
        }
        catch (NIUnauthorizedServerException e)
        {
            LogUtilities.throwError(this, "getIOPortsFromESSNI(  )", new ConsoleException(CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION));
        }
        catch (NIServerException e)
        {
            LogUtilities.throwError(this, "getIOPortsFromESSNI(  )", new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION));
        }

        LogUtilities.logExit(this, "getIOPortsFromESSNI(  )", null);
        
        return portsTable;

    }
    /**
     * Reads the user name of the current ESS as its nickname.
     */
    private void getNicknameFromESSNI() throws ConsoleException 
    {
        LogUtilities.log(this, "ESSNI call: NIESS.getUserName()", null);
        // The storage image's user name is kept as its nickname.
        String localNickName = getCurrentESS().getUserName();
        LogUtilities.log(this, "ESSNI call: NIESS.getSequence() = " + localNickName , null);            
        setNickname(localNickName);
    }
    /**
     * Returns the information for number of processors and total memory for the current ESS.
     * method not implemented.
     */
    private void getNumProcessorsTotalMemoryFromESSNI() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getNumProcessorsFromESSNI()", null);

        int numProc = 0;
        double memory = 0.0;
        LogUtilities.log(this, "ESSNI call: NIPhysicalConfigService.getProcessorComplexEnclosures( NIESSID)", null);
        List list = null;
        LogUtilities.log(this, "ESSNI return: NIPhysicalConfigService.getProcessorComplexEnclosures( NIESSID)"
                                + ".getResourceList(  ).size() = " + list.size(), null);
        NIProcessorComplexEnclosure pcc;
        int localNum = 0;
        for ( int count = 0; count < list.size(); count++)
        {
            pcc = (NIProcessorComplexEnclosure) list.get(count);
            LogUtilities.log(this, "ESSNI call: NIProcessorComplexEnclosure.getNumProcessors(  )", null);
            localNum = pcc.getNumProcessors();
            LogUtilities.log(this, "ESSNI return: NIProcessorComplexEnclosure.getNumProcessors(  ) = "+ localNum, null);
            numProc += localNum;
            LogUtilities.log(this, "ESSNI call: NIProcessorComplexEnclosure.getMemory(  )", null);
            localNum = pcc.getMemory();
            LogUtilities.log(this, "ESSNI return: NIProcessorComplexEnclosure.getMemory(  ) = "+ localNum, null);

            memory += localNum;
        }
        
        setProcessors(numProc);
        setTotalMemory(memory);

        LogUtilities.logEntry(this, "getNumProcessorsFromESSNI()", null);

    }

    private void getWwnnFromESSNI() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "getWwnnFromESSNI()", null);

        StringBuffer localWwnn = new StringBuffer();
        LogUtilities.log(this, "ESSNI call: NIESSID.getWWNN(  )", null);
        // The WWNN is read from the ESS ID itself, so no server query is needed here.
        long longWwnn = getCurrentESSID().getWWNN();
        LogUtilities.log(this, "ESSNI return: NIESSID.getWWNN(  ) = "+ longWwnn, null);

        localWwnn.append(PsUtilities.longToHexString(longWwnn, 16));
        setWwnn(localWwnn.toString());
        
        LogUtilities.logExit(this, "getWwnnFromESSNI()", null);
    } 
    //the general info table model
    private EssPropertiesTableModel generalInfoTableModel = null;
    private EssPropertiesTableModel hardwareTableModel = null;
    private EssPropertiesTableModel resourcesInfoTableModel = null;

    private NIESS currentESS = null;
    private NIESSID currentESSID = null;
    private NIStorageFacility currentSF = null;
    private NIStorageFacilityID currentSFID = null;

    private String description = null;
    private String mts = null;
    private String nickname = null;
    private String wwnn = null;

    /**
     * Each element maps "NIIOPort" to a port and "LoginLimit" to its limit as a String. The order
     * is network, ESCON, fibre channel.
     */
    private Hashtable[] ioPorts = null;

    private double favCache = 0.0;
    private double memory = 0.0;
    private double nvsMemory = 0.0;
    private double totalMemory = 0.0;

    /**
     * These counts start at 0. da and ha are replaced on each populate.
     */
    private int da = 0;
    private int ddm = 0;
    private int ha = 0;
    private int processors = 0;
}
