package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmResourceBundle;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * This panel collects the VDisk parameters and validates them, optionally collects zone data
 * through a sub panel, and creates the VDisks after a confirmation. The validated values are kept
 * in fields between the OK press and the confirmation.
 */
public class DmCreateVDisksPanel extends DmMultiPanel implements IDmTaskActionHandler,CreateZoneListener
{

    public static final String  PANEL_AUIML                     =
                "com.ibm.storage.mdm.console.dm.auiml.CreateVirtualDiskPanel";

    public static final String  PANEL_DATA_GROUP                = "CreateVirtualDiskPanel";
    public static final String  ACTION_OK                       = "OK";
    public static final String  ACTION_CANCEL                   = "CANCEL";

    private static final String MDISK_GROUP_NAME                = "MDiskGroup";
    private static final String STRIPE_SET_NAME                 = "StripeSet";
    private static final String MDISK_TABLE_NAME                = "MDisks";
    private static final String MAX_VDISK_SIZE_NAME             = "MaxVDiskSize";
    private static final String VDISK_QUANTITY_NAME             = "VDiskQuantity";
    private static final String VDISK_SIZE_NAME                 = "VDiskSize";
    private static final String HOST_PORTS_NAME                 = "HostPorts";
    private static final String CAPACITY_NAME                   = "Capacity";
    private static final String VDISK_NAME                      = "VDiskName";
    private static final String FORMAT_VDISK_NAME               = "FormatVDisk";
    
    /**
     * Maximum no. of char in case of one vdisk name
     */
    private static final int    MAX_VDISK_NAME_LENGTH__ONE_VDISK        = 15;
    /**
     * Maximum no. of char in case of multiple vdisk names
     */
    private static final int    MAX_VDISK_NAME_LENGTH__MULTIPLE_VDISKS  = 11;

    public static final String  MSG_CREATE_VDISK_ZONE_CREATED 
                                = "CREATE_VDISK_ZONE_CREATED"; // {zoneName}

    public static final String  MSG_CREATE_VDISK_ZONE_CREATE_CANCELED
                                = "CREATE_VDISK_ZONE_CREATE_CANCELED";

    public static final String  MSG_CREATE_VDISK_ZONE_CREATE_FAILED
                                = "CREATE_VDISK_ZONE_CREATE_FAILED";

    public static final String  MSG_CREATE_VDISK_ZONE_EXISTS 
                                = "CREATE_VDISK_ZONE_EXISTS";

    public static final String  MSG_CREATE_VDISK__CANNOT_LOAD_SPECIFY_ZONE_INFO 
                                = "CREATE_VDISK__CANNOT_LOAD_SPECIFY_ZONE_INFO";

    public static final String  MSG_WARNING_CREATE_VDISK_INIT_TSANM_NOT_CONFIGURED 
                                = "CREATE_VDISK_INIT_TSANM_NOT_CONFIGURED"; 

    public static final String  MSG_WARNING_CREATE_VDISK_INIT_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY 
                                = "CREATE_VDISK_TSANM_INIT_CONFIGURED_BUT_NOT_WORKING_PROPERLY";

    public static final String  MSG_WARNING_CREATE_VDISK_INIT_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN 
                                = "CREATE_VDISK_INIT_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN";

    public static final String  MSG_WARNING_CREATE_VDISK_TSANM_NOT_CONFIGURED
                                = "CREATE_VDISK_TSANM_NOT_CONFIGURED";

    public static final String  MSG_WARNING_CREATE_VDISK_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY 
                                = "CREATE_VDISK_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY";

    public static final String  MSG_WARNING_CREATE_VDISK_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN
                                = "CREATE_VDISK_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN";

    public static final String  MSG_ERROR_CREATE_VDISK_NO_SPACE_ON_MDISKGROUP 
                                = "CREATE_VDISK_NO_SPACE_ON_MDISKGROUP";

    public static final String  MSG_ERROR_CREATE_VDISK_SIZE_IS_NOT_VALID 
                                = "CREATE_VDISK_SIZE_IS_NOT_VALID";

    public DmCreateVDisksPanel()
    {
        // The format shows at most two decimals and no grouping, so 1234.5 is shown as "1234.5"
        // and 1234.567 as "1234.57". It is used in size messages.
        m_localNumberFormat = NumberFormat.getInstance();
        m_localNumberFormat.setMaximumFractionDigits(2);
        m_localNumberFormat.setMinimumFractionDigits(0);
        m_localNumberFormat.setGroupingUsed(false);
        DMDefaultLogger.logEntryExit(this, "DmCreateVDiskPanel, no params");
    }

    /**
     * The SVC/DataMover channel only processes vdisk sizes with multiples of a sector size of 512 . So, in case
     * of configurations in GB or MB, the vdisk size will be truncated to the nearest smaller 512-multiple.
     */
    public long getAdjustedVDiskSize( long requestedVDiskSize )
    {
        final String methodName = "getAdjustedVDiskSize(vdiskSize)";
        DMDefaultLogger.logEntry(this, methodName );
        double adjustedSize = requestedVDiskSize;
        // Subtracting the remainder rounds down to a multiple of 512. 1,500,000 % 512 = 352,
        // giving 1,499,648. 1,000,000,000 is already 1,953,125 * 512 and is unchanged. The round
        // trip through double is exact for any value below 2^53.
        adjustedSize = requestedVDiskSize - requestedVDiskSize % 512;

        DMDefaultLogger.logDebug( this, methodName,
                    "Requested VDisk size=[" + requestedVDiskSize + 
                    " Adjusted vdiskSize=[" + adjustedSize + "]");
        DMDefaultLogger.logExit(this, methodName );
        return new Double(adjustedSize).longValue();
    }
    
    public String getFrameIcon()
    {
        String icon = "";

        try
        {
            // On a ConsoleException the icon stays "" and the error is only logged.
            icon = getUtm().getCaptionImageSrc(PANEL_DATA_GROUP);
        }
        catch (ConsoleException exception)
        {
            //there is a problem with the data variable
            //it is not read from the properties file. We have to log the error
            ConsoleLog.logDebug(DmPkg.LOG_ID, this,
                        "getFrameIcon", exception);
        }
        return icon;
    }

    public String getFrameTitle()
    {
        String title = "";

        try
        {
            // On a ConsoleException the title stays "" and the error is only logged.
            title = getUtm().getCaptionText(PANEL_DATA_GROUP);
        }
        catch (ConsoleException exception)
        {
            //there is a problem with the data variable
            //it is not read from the properties file. We have to log the error
            ConsoleLog.logDebug(DmPkg.LOG_ID, this,
                        "getFrameTitle", exception);
        }
        return title;
    }

    /**
     * Checks if the passed VDisk name is valid.
     * 
     * A name is invalid if any of the following fail:
     * 1. String length != 0 and not greater than maxLength
     * 2. a user entered name does not start with "vdisk" (case insensitive)
     * 3. the first character is not numeric or a dash
     * 4. all characters consist of a-z, A-Z, 0-9, - and _ 
     * 
     * @param name The VDisk name
     * @param maxLength The maximum length of name
     * @param isUserEnteredName true is it is a user entered name, false otherwise
     * @return boolean true if it is a valid name.
     */
    public boolean isValidVDiskName(String name, int maxLength, boolean isUserEnteredName)
    {
        final String methodName = "isValidVDiskName(String name)";
        DMDefaultLogger.logEntry(this, methodName);
        String objectType = "VDisk";

        DMDefaultLogger.logDebug( this, methodName,
                    "VDisk name=[" + name + "]");
        // A null name is rejected at the end of the method. Empty names and names over maxLength
        // are rejected here.
        if (name != null)
        {
            if ((name.length() == 0) || (name.length() > maxLength))
            {
                DMDefaultLogger.logDebug( this, methodName,
                            "VDisk name=[" + name + "] Valid:false. " +
                            "Name length == 0 or > "+ String.valueOf(maxLength) +").");
                return false;
            }
            int totalChars = name.length();

            // First character should not be a number or a dash.
            char currentChar = name.charAt(0);
            // Letters and underscores may start a name, but digits and dashes may not.
            if (((currentChar >= '0' && currentChar <= '9') || currentChar == '-'))
            {
                DMDefaultLogger.logDebug( this, methodName,
                            "VDisk name=[" + name + "] Valid:false. " +
                            "First character is numeric.");
                return false;
            }

            // Check if it starts with the object type
            String lowerCaseName = name.toLowerCase();
            objectType           = objectType.toLowerCase();
            
            // Only user-entered names are rejected for starting with "vdisk". The fallback prefix
            // "VDisk" from getVDiskNames is passed with isUserEnteredName false so that it can
            // pass this check. The lowercasing above makes the test case-insensitive, so "VDISKa"
            // is rejected as well.
            if ( isUserEnteredName && (lowerCaseName.indexOf(objectType) == 0))
            {
                DMDefaultLogger.logDebug( this, methodName,
                            "VDisk name=[" + name + "]. Valid: false. " +
                            "Name contains the object type:" + objectType);
                return false;
            }

            // All other characters should be [Aa-Zz], [0-9] dash or underscore
            for (int i = 0; i < totalChars; i++)
            {
                currentChar = name.charAt(i);
                if ((!(currentChar >= 'a' && currentChar <= 'z'))    &&  //not lower case letter
                    (!(currentChar >= 'A' && currentChar <= 'Z'))    &&  //not upper case letter
                    (!(currentChar >= '0' && currentChar <= '9'))    &&  //not number
                     (currentChar != '-') &&                             //not a dash
                     (currentChar != '_'))                               //not an underscore
                {
                    DMDefaultLogger.logDebug( this, methodName,
                                "VDisk name=[" + name + "]. Valid:false. " +
                                "Character:" + currentChar + " is not valid.");
                    return false;
                }
            }
            DMDefaultLogger.logDebug( this, methodName,
                        "VDisk name=[" + name + "]. Valid:true");
            DMDefaultLogger.logExit(this, methodName);
            return true;
        }
        DMDefaultLogger.logDebug( this, methodName,
                    "VDisk name=[" + name + "] Valid:false. " +
                    "Name is null" + String.valueOf(maxLength) +").");
        return false;
    }

    public void closePanelWithCancel()
    {
        closePanelByCancel();
    }

    public void commitExceptionHandlerCancel(ConsolePanelActionEvent e)
    {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID,
                                this,
                                "commitExceptionHandlerCancel");
        // Cancel in an error box closes this whole panel.
        closePanelByCancel();
    }

    /**
     * Continue leaves the panel as it is.
     */
    public void commitExceptionHandlerContinue(ConsolePanelActionEvent e)
    {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID,
                                this,
                                "commitExceptionHandlerContinue");
    }

    /**
     * Use the data from the panel to create VDisks. Display exceptions if things
     * failed. All vdisk creation specific data are obtained from the panel.
     * 
     * @return void
     */
    public void createVDisks()
    {
        final String methodName = "createVDisks()";
        DMDefaultLogger.logEntry(this, methodName );
        DmCreateVDiskCmd createVolCmd;
        try
        {
            // Required data is member variables. Do the create
            DmCreateVDisksPanelBean bean =
                (DmCreateVDisksPanelBean) getBean();
            // Every argument apart from the device comes from the fields set in utmActionHandler
            // after validation.
            createVolCmd = new DmCreateVDiskCmd(this, 
                                                (UISVC) bean.getUIDevice(),
                                                m_uiMDiskGroup,
                                                m_VDiskQuantity,
                                                m_VDiskSize,
                                                m_VDiskNames,
                                                m_selHosts,
                                                m_formatOnCreate );
            DmCreateVolumeCmd.CreateVolumeCmdResult result = createVolCmd.execute(); 
            /*
             *  If at least one vdisk is created then refresh the vdisk collection(vdisk list panel) 
             *  before closing the panel so that the vdisk list gets up to date.
             */
            if ( result.getCreatedVolumes() != null &&
                 result.getCreatedVolumes().size() != 0 ) 
            {
                DmVDisksPanelBean listBean = null;
                // The parent UTM is tried first, then the parent panel's UTM. The list refresh is
                // skipped when neither exists.
                UserTaskManager utm = getParentUtm();
                if ( utm == null )
                {
                    utm = getParentPanel().getUtm();
                }
                if ( utm != null )
                {
                    // The list is refreshed only when its panel is open and its first data object
                    // is a DmVDisksPanelBean.
                    if ( utm.isInvoked() )
                    {
                        Object[] objects = utm.getDataObjects();
                        if (objects != null && objects.length > 0 &&
                            objects[0] instanceof DmVDisksPanelBean)
                        {
                            listBean = (DmVDisksPanelBean) objects[0];
                            listBean.refreshOnCreate( utm );
                        }                    
                    }
                }          
            }
            
            // The panel closes only when execute returned normally. If it threw a
            // ConsoleException, the catch below shows the error and the panel stays open.
            closePanelByCommit(); // Close panel
            try
            {
                UserTaskManager updatesUtm = createVolCmd.getUpdatesPanelUtm();
                // invoke() is called only on an updates panel that is already open, which brings
                // it into focus rather than opening a new one.
                if ( updatesUtm != null && updatesUtm.isInvoked() )
                {
                    DMDefaultLogger.logDebug( this, methodName, "Updates panel will be set in focus.");
                    updatesUtm.invoke();
                }
                else
                {
                    DMDefaultLogger.logDebug( this, methodName, "Updates panel is not invoked so no focus will be set.");
                }
            }
            catch (TaskManagerException e)
            {
                DMDefaultLogger.logDebug( this, methodName, e );
                DMConsoleException ex = new DMConsoleException("CANT_LOAD_PANEL_ERROR");
                ex.getMsgBox(this).invoke();
            }
        }
        catch (ConsoleException e) 
        {
            DMDefaultLogger.logDebug( this, methodName, e );
            e.getMsgBox(this).invoke();
        }
        DMDefaultLogger.logExit(this, methodName );
    }

    /**
     * Returns vdiskQuantity names. Each is the prefix plus a four-digit number that is not yet in
     * use according to the bean.
     */
    public String[] generateVDiskNames(String vdiskName, int vdiskQuantity) throws DMConsoleException
    {
        final String methodName = "generateVDiskNames(vdiskName, vdiskQuantity)";
        DMDefaultLogger.logEntry(this, methodName );

        DMDefaultLogger.logDebug( this, methodName,
                    "Generating " + String.valueOf(vdiskQuantity) + " names for vdisk name [" +
                    vdiskName + "].");

        DecimalFormat frmt = new DecimalFormat("0000");
        DmCreateVDisksPanelBean bean = (DmCreateVDisksPanelBean) getBean();

        String[] vdiskNames = new String[vdiskQuantity];
        
        // The counter lives outside the per-name loop, so each generated name continues from the
        // last number used in this call. Only names that already exist are checked, so restarting
        // at 1 for each name would hand out the same free number twice. Example: prefix "db",
        // quantity 2, "db0001" taken, gives "db0002" and "db0003".
        int vdiskRealNumber = 0;
        String possibleVDiskName = null;
        for ( int i=0; i<vdiskQuantity; i++ )
        {
            // Append a four digit number to the name until a name not yet in use is found
            for (;;)
            {
                vdiskRealNumber++;
                // The search for free numbers is limited to 1050.
                if ( vdiskRealNumber > 1050)
                {
                    DMConsoleException e = new DMConsoleException("COMMON_INTERNAL_ERROR");
                    e.setRuntimeMessage("Generating VDisk names error: current number is greater than 1050. Stopping the iteration.");
                    throw e;
                }
                // The "0000" pattern pads to at least four digits: 7 becomes "0007" and 1050 stays
                // "1050". The 11-character prefix limit plus these four digits gives the
                // 15-character limit that applies to a single VDisk name.
                possibleVDiskName = vdiskName + frmt.format(vdiskRealNumber);
                if (!bean.vdiskNameAlreadyExists(possibleVDiskName) )
                {
                    break;
                }
            }
            vdiskNames[i] = possibleVDiskName;
        }
        
        DMDefaultLogger.logExit(this, methodName );
        return vdiskNames;
    }


    /**
     * Processes the result of the zone creation: a null result is logged and ignored,
     * otherwise a confirmation msg box matching the result status is shown.
     * 
     * @param result The zone creation result
     */
    public void processZoneCreateResult(DmCreateZoneResult result)
    {
        final String methodName = "processZoneCreateResult(DmCreateZoneResult)";
        DMDefaultLogger.logEntry( this, methodName);

        DMConsoleException detailedException;

        // A null result is only logged, and no box is shown.
        if (result == null)
        {
            DMDefaultLogger.logDebug( this, methodName, "ERROR invalid DmCreateZoneResult parameter (null)" );
            DMDefaultLogger.logExit(this, methodName);
            return;
        }

        // Status 0 means failed, 1 created, 2 canceled and 3 exists. Each of these opens the
        // confirmation box. Any other status is only logged.
        switch (result.getStatus())
        {

        case 0: // error
            
            MdmResourceBundle dmMsgResource = getPackage().getMdmResourceMsgBundle();            
            // The failure message carries the details of the zone creation exception, resolved
            // against the package message bundle.
            detailedException = DMUtilities.getExceptionWithDetails(MSG_CREATE_VDISK_ZONE_CREATE_FAILED, result.getCreateZoneException(),
                            dmMsgResource);
            
            showConfirmationMsgBox(detailedException);
            break;
        case 1: // created
            showConfirmationMsgBox(new DMConsoleException(MSG_CREATE_VDISK_ZONE_CREATED, new String[]
            {result.getZoneName()}));
            break;
        case 2: // canceled
            showConfirmationMsgBox(new DMConsoleException(MSG_CREATE_VDISK_ZONE_CREATE_CANCELED));
            break;
        case 3: // exists
            showConfirmationMsgBox(new DMConsoleException(MSG_CREATE_VDISK_ZONE_EXISTS));
            break;
        default:
            DMDefaultLogger.logDebug( this, methodName, "ERROR invalid status = " + result.getStatus());
        }

        DMDefaultLogger.logExit( this, methodName);
        return;
    }

    public void requestClose()
    {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID,
                                this,
                                "requestClose");
        // Closing the frame goes through the same cancel handler as the Cancel button, with no
        // event.
        utmCancelHandler(null);
    }

    public ConsoleProgressPanel showProgressPanel()
    {
        return ConsoleUtilities
                    .showProgressPanel(this, "VDISK_PROGRESS_LOADING");
    }

    /**
     * Element action handler
     * 
     * @param event
     *                Element form action.
     * @return void
     */
    public void utmActionHandler(TaskActionEvent event)
    {
        final String methodName = "utmActionHandler(event)";
        DMDefaultLogger.logEntry(this, methodName);
        if (event == null)
        {
            DMDefaultLogger.logDebug(this, methodName,
                        "The event for the action handler is null.");
            return;
        }

        //Get the event at hand
        String action = event.getActionCommand();

        String debugText = "event " + action;
        DMDefaultLogger.logDebug(this, methodName, debugText);
        try
        {
            // Only OK is handled. Any other command re-enables the panel and reports
            // ACTION_NOT_AVAILABLE.
            if (!action.equals(ACTION_OK))
            {
                setAUIMLElementsStatus(true);
                throw new DMConsoleException("ACTION_NOT_AVAILABLE",
                            new String[]
                            {action});
            }

            // Get the values - used to store variable from the panel's AUIML to be used later
            String selMDiskGroupKey = null;
            String[] selHostWWPNs = null;

            MdmUserTaskManager utm = getUtm();
            // Both elements are stored before bean.getVDiskName() and bean.isFormatVDisk() are
            // read further down. Keep this ahead of those reads.
            utm.storeElement(VDISK_NAME);
            utm.storeElement(FORMAT_VDISK_NAME);

            DmCreateVDisksPanelBean bean =
                        (DmCreateVDisksPanelBean) getBean();

            // Validate user entry
            final int minQuantity = 1;
            final int maxQuantity = bean.getMaximumVDiskQuantity();

            int vdiskQuantity = DMUtilities.isQuantityValid(utm
                        .getValue(VDISK_QUANTITY_NAME), minQuantity, maxQuantity,
                        "CREATE_VDISK_QUANTITY_IS_NOT_VALID");
            String vdiskName = bean.getVDiskName();
            String[] vdiskNames = getVDiskNames(vdiskName, vdiskQuantity);
        
            if ( vdiskNames == null && vdiskNames.length > 0)
            {
                DMConsoleException ex = new DMConsoleException("COMMON_INTERNAL_ERROR");
                ex.setRuntimeMessage("The VDisk name is null or its length is <= 0. The name wasn't properly generated.");
                throw ex;
            }
            DMDefaultLogger.logDebug(this, methodName,
                        "The VDisk names to create the VDisks=" + DMUtilities.convertToString(vdiskNames));

            /*
             * 1. The maximum available size of the dropdownlist is in
             * bytes. 2. Get the capacity selection (TB/GB/MB).
             * 3. Convert the maximum available size in bytes into the
             * capacity type. 4. Find the maximum vdisk size based on
             * the quantity and capacity type.
             */
            AbstractDescriptor[] selCapacityType = utm
                        .getSelectedElements(CAPACITY_NAME);
            if (selCapacityType == null || selCapacityType.length <= 0 )
            {
                throw new DMConsoleException("RUNTIME_EXCEPTION",
                            new String[] { "No capacity type is selected."});
            }
            
            int convertTo;
                
            // The numeric value corresponding to MB, GB is proper for the
            // conversion of bytes to MB, GB.
            if (selCapacityType[0].getName().equals("MB_IDENTIFIER"))
            {
                convertTo = 1000000;
            }
            else
            // It can be one of GB or TB
            {
                convertTo = 1000000000;
            }

            // The byte maximum is converted into the selected unit so that the entered size can be
            // compared in the same unit.
            double currentMaxSize = DMUtilities.convertBytesTo(bean
                        .getMaximumAllowedVDiskSize(), convertTo);

            double vdiskSize = isVDiskSizeValid(utm.
                        getValue(VDISK_SIZE_NAME), 0, currentMaxSize);
            DMDefaultLogger.logDebug(this, methodName,
                        "VDisk size after conversion to double: [" +
                        vdiskSize + "]");
            // Each size was already limited to currentMaxSize by isVDiskSizeValid. The total is
            // checked here, in the selected unit and before the 512-byte truncation. Example: size
            // 100, quantity 3, maximum 250 gives a total of 300, which is rejected.
            double totalRequestedVDiskSizes = vdiskSize * vdiskQuantity;
            
            DMDefaultLogger.logDebug(this, methodName,
                        "VDisk maximum available size=[" + currentMaxSize +
                        "], VDisk quantity=[" + vdiskQuantity  +
                        "], VDisk size=[" + vdiskSize +
                        "]. The maximum VDisk size based on max available size and quantity "+
                        "is=[" + totalRequestedVDiskSizes + "]");
            if ( totalRequestedVDiskSizes > currentMaxSize )
            {
                DMConsoleException e = new DMConsoleException("CREATE_VDISK_REQUESTED_TOTAL_SIZE_EXCEEDS_MAXIMUM",
                            new String[] { m_localNumberFormat.format(totalRequestedVDiskSizes),
                                           selCapacityType[0].getTitle()});
                e.setRuntimeMessage("The total size of VDisk(s) to be created exceeds the maximum VDisk(s) size.");
                throw e;
            }
            
            AbstractDescriptor[] selMDiskGroup = utm
                        .getSelectedElements(MDISK_GROUP_NAME);
            if (selMDiskGroup == null || selMDiskGroup.length <= 0)
            {
                DMConsoleException ex = new DMConsoleException("CREATE_VDISK_NO_MDISK_GROUP_SELECTED");
                ex.setRuntimeMessage("No MDiskGroup was selected by the user.");
                throw ex;
            }

            UIMDiskGroup selectionAssignedObject = (UIMDiskGroup) selMDiskGroup[0]
            .getUserObject();
            if (selectionAssignedObject == null)
            {
                DMConsoleException ex = new DMConsoleException("RUNTIME_EXCEPTION",
                            new String[] { "null object."});
                ex.setRuntimeMessage("The UIMdiskGroup object associated with a " +
                        "selected MDiskGroup item from the MDiskGroup combo is null.");
                throw ex;
            }            
            ValueDescriptor[] hostPortsSelection = bean.getHostPortsSelection();
            DMDefaultLogger.logDebug(this, methodName,
                        "The number of selected host ports:" + hostPortsSelection.length);
            /*
             * Now that we have converted the vdisk size based on
             * capacity type, convert into bytes as accepted by the
             * method.
             */
            m_VDiskSize = DMUtilities.convertToBytes(vdiskSize,
                        convertTo);
            /* The SVC/DataMover channel only processes vdisk sizes with
               sector size multiples of 512 . So in case of configurations
               in GB or MB, the vdisk size will be truncated to the nearest
               smaller 512-multiple.
             */
            m_VDiskSize     = getAdjustedVDiskSize( m_VDiskSize );
            
            DMDefaultLogger.logDebug(this, methodName,
                        "Real VDisk size based on capacity type is:" + String.valueOf(m_VDiskSize) +
                        " bytes.");
            
            // The fields are filled only after every check above has passed. createVDisks reads
            // them later from the OK callback of the confirmation box, so they must be set before
            // that box or the zone sub panel can appear.
            m_uiMDiskGroup = selectionAssignedObject;
            m_VDiskQuantity = vdiskQuantity;
            m_VDiskNames = vdiskNames;
            m_formatOnCreate = bean.isFormatVDisk();
            m_selHosts = hostPortsSelection;
            DMDefaultLogger.logDebug(this, methodName,
                        "Is Format Disk:" + m_formatOnCreate );
            // Panel is disabled until user has specified TSANM
            // related data in the next panel
            setAUIMLElementsStatus( false );
            // When host ports are selected, the TSANM check and the zone sub panel run first. With
            // none selected, the confirmation box is shown directly, and its OK creates the
            // VDisks.
            if ( m_selHosts!= null && m_selHosts.length > 0 )
            {
                doActionsBasedOnTSANMStatus((AbstractDescriptor[]) m_selHosts);
            }
            else
            {
                //show message about no host selected
                showConfirmationMsgBox(new DMConsoleException("CREATE_VDISK_NO_HOST_SELECTED"));
            }
        }
        catch (ConsoleException exception)
        {
            DMDefaultLogger.logDebug(this, methodName, exception);
            setAUIMLElementsStatus(true);
            exception.getMsgBox(this).invoke();
        }
        catch (TaskDefinitionException e)
        {
            DMDefaultLogger.logDebug( this, methodName, e);
            setAUIMLElementsStatus(true);
            ConsoleException exception = new 
                    DMConsoleException("RUNTIME_EXCEPTION",new String[] {e
                                .getLocalizedMessage()});
            
            exception.getMsgBox(this).invoke();
        }
        catch (IllegalUserDataException e)
        {
            // Invalid user data only re-enables the panel. No message box is shown from here.
            DMDefaultLogger.logDebug( this, methodName, e);
            setAUIMLElementsStatus(true);
        }
        catch (Exception e)
        {
            setAUIMLElementsStatus(true);
            DMDefaultLogger.logDebug( this, methodName, e);
            ConsoleException exception = new 
                    DMConsoleException("RUNTIME_EXCEPTION",new String[] {e
                                .getLocalizedMessage()});
            exception.getMsgBox(this).invoke();
        }
        DMDefaultLogger.logExit(this, methodName);
    }

    /*
     * Returns the user entities that the PanelTaskListener class
     * should listen to when deciding whether to call the
     * functionality provided by the class.
     * 
     * @return User entities for which we listen to their commit
     *         events.
     */
    protected String[] listNotifyCompleteNames()
    {
        // HOST_PORTS_NAME events reach utmNotifyCompleteHandler as well, but match neither branch
        // there and cause no action.
        return new String[]
        {   MDISK_GROUP_NAME, HOST_PORTS_NAME, CAPACITY_NAME}; 
    }

    /**
     * Updates the bean data for the selected MDiskGroup and capacity
     * before the panel is invoked.
     */
    protected void updatePanelBeforeInvoke()
                throws ConsoleException
    {
        final String methodName = "updatePanelBeforeInvoke( )";
        DMDefaultLogger.logEntry(this, methodName);
        try
        {
            DmCreateVDisksPanelBean bean = (DmCreateVDisksPanelBean)
                        getBean();

            bean.updateBeanDataOnMDiskGroupSelection(getUtm()
                        .getSelectedElements(MDISK_GROUP_NAME),
                        getUtm().getSelectedElements(CAPACITY_NAME));
        }
        catch (ConsoleException ex)
        {
            DMDefaultLogger.logDebug(this, methodName, ex);          
            // A ConsoleException is rethrown as-is. Any other exception is wrapped as
            // CANT_LOAD_PANEL_ERROR.
            throw ex;
        }
        catch (Exception ex)
        {
            DMDefaultLogger.logDebug(this, methodName, ex);          
            throw new ConsoleException("CANT_LOAD_PANEL_ERROR",ex);                    
        }
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Method which is called to handle a commit event to the user
     * entity.
     * 
     * @param event
     *                The event of the element which has been changed.
     */
    protected void utmNotifyCompleteHandler(TaskNotifyCompleteEvent event)
    {
        final String methodName = "taskCompleted(event)";
        DMDefaultLogger.logEntry(this, methodName);
        DMDefaultLogger.logDebug(this, methodName, event.toString());
        
        try {
            DmCreateVDisksPanelBean bean = (DmCreateVDisksPanelBean)getBean();
            
            String eventForElement = event.getElementName();
            
            // A new MDisk group changes the MDisk table, the maximum size and the stripe set, so
            // all three are refreshed. A capacity change only affects how the maximum size is
            // shown.
            if (eventForElement.equals(MDISK_GROUP_NAME))
            { 
                bean.updateBeanDataOnMDiskGroupSelection(getUtm().getSelectedElements(MDISK_GROUP_NAME),
                        getUtm().getSelectedElements(CAPACITY_NAME));
                getUtm().refreshElement(MDISK_TABLE_NAME); 
                getUtm().refreshElement(MAX_VDISK_SIZE_NAME);
                getUtm().refreshElement(STRIPE_SET_NAME);                                
            }
            else if (eventForElement.equals(CAPACITY_NAME))
            {
                DMDefaultLogger.logDebug(this, methodName, "Selection from action for capacity combo.");
                bean.updateBeanDataOnCapacitySelection(getUtm().getSelectedElements(CAPACITY_NAME));
                getUtm().refreshElement(MAX_VDISK_SIZE_NAME);                            
            }
        }
        catch (Exception e)
        {
            DMDefaultLogger.logDebug( this, methodName, e);
            ConsoleException exception = new 
                DMConsoleException("RUNTIME_EXCEPTION",new String[] {e
                            .getLocalizedMessage()});
        
            exception.getMsgBox(this).invoke();
        }

        DMDefaultLogger.logDebug( this, "taskCompleted", methodName);
    }

    // Here we enable or disable the AUIMLElements and the buttons of the panel
    private void setAUIMLElementsStatus( boolean enable )
    {
        final String methodName = "setAUIMElementsStatus";

        DMDefaultLogger.logEntry(this, methodName);
        try
        {
            final MdmUserTaskManager utm = getUtm();
            // Elements are enabled or disabled only while the panel is invoked. Otherwise this
            // does nothing.
            if ( utm.isInvoked() )
            {
                utm.setEnabled(VDISK_NAME, enable);
                utm.setEnabled(MAX_VDISK_SIZE_NAME, enable);
                utm.setEnabled(MDISK_GROUP_NAME, enable);
                utm.setEnabled(VDISK_QUANTITY_NAME, enable);
                utm.setEnabled(VDISK_SIZE_NAME, enable);
                utm.setEnabled(CAPACITY_NAME, enable);
                utm.setEnabled(FORMAT_VDISK_NAME, enable);
                utm.setEnabled(HOST_PORTS_NAME, enable);
                // The OK and Cancel buttons are switched together with the inputs, so a disabled
                // panel cannot be committed or canceled directly.
                utm.setEnabled(ACTION_OK, enable);
                utm.setEnabled(ACTION_CANCEL, enable);
            }
        } catch (ConsoleException e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            e.getMsgBox(this).invoke(); 
        }

        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Given a result of the DmIsTSANMInstalledResult, returns the proper DMConsoleException to be showed
     * to the end user.
     * 
     * @param result The DmIsTSANMInstalledResult
     * @return DMConsoleException Exception to be displayed to the user.
     *       
     */
    private DMConsoleException getExceptionForResult(DmIsTSANMInstalledResult result)
    {
        final String methodName = "getExceptionForResult(result)";
        DMDefaultLogger.logEntry(this, methodName);

        DmUICmdResult           mainMessage   = null;
        DMConsoleException      exceptionForUser = null;

        int status = result.getStatus();
        DMDefaultLogger.logDebug(this, methodName, "Get exception for the DmIsTSANMInstalledResult status=["
                        + status + "]");

        // Statuses 1 to 3 each map to their own warning. Statuses 2 and 3 also attach the TSANM
        // call result, and status 3 names the device key. Any other status falls back to the
        // not-configured warning.
        switch (status)
        {
        case 1: // TSANM not configured
            mainMessage = new DmUICmdResult(MSG_WARNING_CREATE_VDISK_TSANM_NOT_CONFIGURED, null,
                            new DmPkg().getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage);
            exceptionForUser.setRuntimeMessage("TSANM is not properly configured.");
            break;
        case 2: // TSANM configured but not working
            mainMessage = new DmUICmdResult(
                MSG_WARNING_CREATE_VDISK_TSANM_CONFIGURED_BUT_NOT_WORKING_PROPERLY, null, new DmPkg()
                    .getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage, result.getTSANMCallUIResult());
            exceptionForUser.setRuntimeMessage("TSANM is properly configured but not working properly.");
            break;
        case 3: // TSANM configured but the device is not in the SAN
            String deviceKey = getSVCKey();
            mainMessage = new DmUICmdResult(MSG_WARNING_CREATE_VDISK_TSANM_CONFIGURED_BUT_DEVICE_NOT_IN_SAN,
                new String[] {deviceKey}, null, new DmPkg().getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage, 
                result.getTSANMCallUIResult());
            exceptionForUser.setRuntimeMessage("TSANM is configured but the device=[" + deviceKey +
                            "] is not in the SAN managed by TSANM");
            break;
        default:
            mainMessage = new DmUICmdResult(MSG_WARNING_CREATE_VDISK_TSANM_NOT_CONFIGURED, null,
                            new DmPkg().getMdmResourceMsgBundle());
            exceptionForUser = new DMConsoleException(mainMessage);
            exceptionForUser.setRuntimeMessage("MDM could not match the status=[" + status +
                        "]. This should not happen.");
        }
        
        DMDefaultLogger.logDebug(this, methodName, exceptionForUser);

        DMDefaultLogger.logExit(this, methodName);
        return exceptionForUser;
    }

    /**
     * Returns the svc ID
     * 
     * @return String
     */
    private String getSVCKey()
    {
        DMDefaultLogger.logEntryExit(this, "getSVCKey");
        
        return ((DmCreateVDisksPanelBean) getBean()).getSVCKey();                    
    }

    private String[] getVDiskNames(String vdiskName, int vdiskQuantity) throws DMConsoleException
    {
        final String methodName = "getVDiskNames(vdiskName, vdiskQuantity)";
        DMDefaultLogger.logEntry( this, methodName);
                
        DMDefaultLogger.logDebug(this, methodName,
                    "Method called with vdiskName=[" + vdiskName + "]" +
                    " and quantity=[" + String.valueOf(vdiskQuantity) + "]");
        
        String[] vdiskNames = null;
        boolean  validVDiskName = false;
        boolean userEnteredName = true;
        
        if (vdiskName == null || vdiskName.length() == 0 )
        {
            // A single VDisk needs an explicit name. For several VDisks an empty name falls back
            // to the prefix "VDisk", which gives names such as "VDisk0001".
            if ( vdiskQuantity == 1 )
            {
                DMConsoleException ex = new DMConsoleException("CREATE_VDISK_NAME_NOT_VALID");
                ex.setRuntimeMessage("User entered name is empty/null.");
                throw ex;
            }
            else       
            {
                vdiskName      = "VDisk";
                userEnteredName = false;
            }    
        }
        // Trimming happens after the empty check, so a name of only blanks gets here and trims to
        // "". isValidVDiskName then rejects it for having length 0. Blanks around the name do not
        // count against the length limit.
        vdiskName = vdiskName.trim();
        // Several VDisks are checked against the 11-character prefix limit, and uniqueness comes
        // from generateVDiskNames. A single VDisk is checked against 15 characters and then
        // checked explicitly against existing names.
        if ( vdiskQuantity > 1 )
        {
            validVDiskName = isValidVDiskName( vdiskName, MAX_VDISK_NAME_LENGTH__MULTIPLE_VDISKS,
                    userEnteredName );
            if ( !validVDiskName)
            {
                DMConsoleException ex = new DMConsoleException("CREATE_MULTIPLE_VDISK_NAME_NOT_VALID");
                ex.setRuntimeMessage("The VDisk name=[" + vdiskName +
                            "] is not a valid name for creating multiple VDisks.");
                throw ex;
            }
            
            vdiskNames = generateVDiskNames(vdiskName, vdiskQuantity);
            DMDefaultLogger.logDebug(this, methodName,
                        "The following multiple VDisk names were generated: " + DMUtilities.convertToString(vdiskNames));
        }
        else
        {
            validVDiskName = isValidVDiskName( vdiskName, MAX_VDISK_NAME_LENGTH__ONE_VDISK,
                    userEnteredName );
            DmCreateVDisksPanelBean bean =
                        (DmCreateVDisksPanelBean) getBean();
            if ( ! validVDiskName )
            {
                DMConsoleException ex = new DMConsoleException("CREATE_VDISK_NAME_NOT_VALID");
                ex.setRuntimeMessage("The VDisk name=[" + vdiskName +
                            "] is not a valid name for creating a VDisk.");
                throw ex;
                
            }
            else if (bean.vdiskNameAlreadyExists(vdiskName))
            {
                DMConsoleException ex = new DMConsoleException("CREATE_VDISK_NAME_ALREADY_EXISTS",new String[] { "'" + vdiskName + "'"  });
                ex.setRuntimeMessage("The VDisk name=[" + vdiskName +
                            "] already exists.");
                throw ex;
                
            }
            vdiskNames = new String[1];
            vdiskNames[0] = vdiskName;
            DMDefaultLogger.logDebug(this, methodName,
                        "The name for the VDisk=[" + vdiskNames[0] + "]");            
        }

        DMDefaultLogger.logExit( this, methodName);
        
        return vdiskNames;
    }

    /**
     * Validates vdisk size
     * 
     * @param strVDiskSize
     * @param minAllowedSize
     * @param maxAllowedSize
     * @return double
     * @throws DMConsoleException
     */
    private double isVDiskSizeValid(String strVDiskSize,double minAllowedSize,double maxAllowedSize)
                throws DMConsoleException
    {
        String[] customizedExceptionValue = new String[2];
        // Both bounds are formatted here so that the parse error and the range error show the same
        // numbers, with at most two decimals.
        customizedExceptionValue[0] = m_localNumberFormat.format(minAllowedSize);
        customizedExceptionValue[1] = m_localNumberFormat.format(maxAllowedSize);
        
        DMDefaultLogger.logDebug( this,
                           "isVDiskSizeValid( String strVDiskSize,double minAllowedSize,double maxAllowedSize )",
                           "VDiskSize=[" + strVDiskSize + "]");
        
        /*
         * If the maximum allowed size is 0, it means there is no
         * space on the MDiskGroup.
         */
        if (maxAllowedSize == 0)
        {
            throw new DMConsoleException(MSG_ERROR_CREATE_VDISK_NO_SPACE_ON_MDISKGROUP );
        }

        double vdiskSize = DMUtilities.convertToDouble(strVDiskSize,
                    getUserContext().getLocale(),
                    MSG_ERROR_CREATE_VDISK_SIZE_IS_NOT_VALID,customizedExceptionValue);
        // The minimum is exclusive and the maximum inclusive. With min 0 and max 250, both 250 and
        // 0.01 pass, while 0 and 250.01 fail.
        if (!(vdiskSize > minAllowedSize && vdiskSize <= maxAllowedSize))
        {
            DMConsoleException ex = new DMConsoleException(MSG_ERROR_CREATE_VDISK_SIZE_IS_NOT_VALID,customizedExceptionValue);
            ex.setRuntimeMessage("The Vdisk size has an incorrect value=[" + vdiskSize + "]. " +
            		"Current name restrictions: mininimum size=["+minAllowedSize+"], maximum size=[" + maxAllowedSize + "].");
            throw ex;
        }
        return vdiskSize;
    }

    private String[] AbstractDescriptorToStringArray(
            AbstractDescriptor[] toConvert)
    {
        // A null array returns null. Each element must be non-null, because its name is read.
        String[] convertedValue = null;
        // Stringify the Descriptor
        if (toConvert != null)
        {
            int size = toConvert.length;
            convertedValue = new String[size];
            for (int index = 0; index < size; index++)
                convertedValue[index] = toConvert[index].getName();
            return convertedValue;
        }
        return convertedValue;
    }

    private void displayTSANMWarningMessage( DmIsTSANMInstalledResult result )
    {
        final String methodName = "displayTSANMWarningMessage(result)";
        DMDefaultLogger.logEntry(this, methodName);
        DMConsoleException exceptionForUser = getExceptionForResult( result ); 
        showConfirmationMsgBox(exceptionForUser);
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * The method checks whether TSANM is installed i.e is working properly. If yes,
     * then the specify zone info panel will be displayed for Host Port/TSANM . Else
     * a warning message is displayed.
     */
    private void doActionsBasedOnTSANMStatus(AbstractDescriptor[] selHosts )
    {
        final String methodName = "doActionBasedOnTSANMStatus()";
        DMDefaultLogger.logEntry(this, methodName);
        try
        {
            // The SVC key from the bean identifies the device whose TSANM status is checked.
            DmIsTSANMInstalledResult result = DMUtilities.isTSANMInstalled( getSVCKey().toString() );
            // The zone sub panel opens only when TSANM is installed and working. Every other
            // status becomes a warning box whose OK still creates the VDisks.
            if ( result.isTSANMInstalledAndWorking() )
            {
                showSpecifyZoneSubPanel( selHosts );
            }
            else
            {
                // Show a warning message for the TSANM status:
                //     TSANM not configured
                //     TSANM configured but not working properly
                //     TSANM not managing the device
                DMDefaultLogger.logDebug( this, methodName, "TSANM is not properly installed/configured or is not working properly.");
                displayTSANMWarningMessage( result );                    
            }
        }
        catch ( ConsoleException e )
        {
            DMDefaultLogger.logDebug( this, methodName, e );
            setAUIMLElementsStatus(true);
            e.getMsgBox(this).invoke();                    
        }
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Shows ok/cancel confirmation msg box. OK creates the VDisks, Cancel enables
     * the panel again.
     * 
     * @param cex  The exception holding the message for the user.
     */
    private void showConfirmationMsgBox(DMConsoleException cex)
    {
        final String methodName = "showConfirmationMsgBox(ConsoleException)";
        DMDefaultLogger.logEntry(this, methodName);
        
        // Every outcome routes through this box: zone results (including failed and canceled),
        // TSANM warnings, no host selected, and a failure to load the zone panel. In each case OK
        // still goes on to create the VDisks.
        DmConsoleMsgBoxPanel msgPanel = (DmConsoleMsgBoxPanel)cex
                        .getMsgBoxWithCancelButton(this);
        msgPanel.setCommitListener(new ConsolePanelActionListener()
        {
            public void actionPerformed(ConsolePanelActionEvent event)
            {
                DMDefaultLogger.logDebug( this,
                                   "actionPerformed(ConsolePanelActionEvent event)",
                                   "OK action.");
                // close the confirmation panel
                ((ConsoleMsgBoxPanel)event.getPanel()).close();
                /*
                 * Ok is pulled so proceed to create vdisk(s). The data namely
                 * vdiskQuantity, vdiskSize, quantity of vdisks, is remembered
                 * in the member variables.
                 */
                createVDisks();
            }
        });
        msgPanel.setCancelListener(new ConsolePanelActionListener()
        {
            public void actionPerformed(ConsolePanelActionEvent event)
            {
                DMDefaultLogger.logDebug( this,
                                   "actionPerformed(ConsolePanelActionEvent event)",
                                   "Cancel action.");
                /*
                 * If cancel has been pulled for one of these messages, then
                 * the panel has to be enabled for the user to try other
                 * actions.
                 */
                setAUIMLElementsStatus(true);
            }
        });
        msgPanel.invoke();
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Shows the subpanel for specifying the zone information.
     */

    private void showSpecifyZoneSubPanel(AbstractDescriptor[] selHosts)
    {
        final String methodName = "showSpecifyZoneSubPanel(selHosts)";
        DMDefaultLogger.logEntry( this, methodName);
        DmMultiPanel subPanel = null;
        try
        {
            // The sub panel bean receives the device key and the selected host ports, which are
            // turned into a list.
            DmSpecifyZoneInformationVDiskPanelBean specifyBean = new DmSpecifyZoneInformationVDiskPanelBean();
            specifyBean.load(getPackage(),getUserContext().getLocale());
            specifyBean.setMOKey(getSVCKey());
            specifyBean.setUISelectedPortsA( DMUtilities.convertToArrayList(selHosts) );
            
            // The sub panel is modal. This panel registers itself as its CreateZoneListener, so
            // processZoneCreateResult receives the zone outcome.
            subPanel = (DmMultiPanel) getSubPanel(
                        DmCreateVDisksPanel.PANEL_AUIML,
                        "DmVDiskSpecifyZoneInformationPanel",
                        ACTION_OK,
                        DmSpecifyZoneInformationVDiskPanel.class,
                        null, // component
                        specifyBean, // bean
                        true); // modal

            if (subPanel != null)
            {
                ((DmSpecifyZoneInformationPanel)subPanel).setCreateZoneListener((CreateZoneListener)this);
                showSubPanel( subPanel, getUtm() );
            }
        }
        catch (ConsoleException ex )
        {
            DMDefaultLogger.logDebug( this, methodName, ex );
            // When the zone panel cannot load, the user still gets the confirmation box and can
            // create the VDisks without zoning.
            DMConsoleException detailedException = DMUtilities.getExceptionWithDetails
                    (MSG_CREATE_VDISK__CANNOT_LOAD_SPECIFY_ZONE_INFO, ex, getPackage().getMdmResourceMsgBundle());
            showConfirmationMsgBox(detailedException);
        }
    }

    //private members of the class
    private NumberFormat m_localNumberFormat = null;
    
    private UIMDiskGroup m_uiMDiskGroup; // The mdiskgroup selected by the user

    private String[] m_VDiskNames;          // The names of the vdisks to be created

    private ValueDescriptor[] m_selHosts;   // The list of hosts to be mapped with the created vdisk 

    private boolean    m_formatOnCreate;    // Is the format/formatting of vdisk selected
    
    private int m_VDiskQuantity;            // The number of the vdisks to be created
    
    private long m_VDiskSize;               // The size of the vdisks to be created
}
