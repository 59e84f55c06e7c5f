/*
 * Builds a read-only Swing table model that lists file systems with their space, inode and
 * space-management figures, one row per file system. loadData clears the table and asks
 * loadFileSystemInfo for a row for each file system of the client node, while updateRow rebuilds
 * one existing row in place with the same builder. Each value passes through addFsInfo, which
 * appends it to the row and widens a shared column-width array measured with the font metrics
 * passed to the constructor. Only HSM-managed file systems fill columns 10 to 21; the activities
 * cell is a vector of flag strings and the last column holds a vector of status texts or null.
 * setRemovingHsm keeps a list of mount points that the activities flags consult, so it must be
 * called before a row is rebuilt for the change to appear.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmFileSystem;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmFsStateE;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmFsStatistics;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsConfiguration;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsStatistics;

import java.awt.FontMetrics;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * This is the table model for file system table
 */
class DhgvFileSystemTableModel extends DefaultTableModel
{
    /**
     * Header texts in column order; their positions are the column indexes that getColumnClass,
     * addFsInfo and loadFileSystemInfo rely on, so inserting or moving a header shifts every index
     * below it. There are 22 entries, matching the 22 slots of the width array; the last is a
     * fixed, unlocalized identifier.
     */
    static final String[] fileSystemTableColumns = { 
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_NAME),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_TYPE),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_STATE),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_ACTIVITIES),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_SIZE) + " (" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_KB) + ")",
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_FREE_SPACE) + " (" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_KB) + ")",
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_UTILIZATION) + " (" + DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_PCT_SIGN) + ")",
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_RESIDENT_DATA) + " (" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_KB) + ")",
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_RESIDENT_FILES),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_FREE_INODES),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_SERVER_NAME),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MIGRATED_DATA) + " (" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_KB) + ")",
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MIGRATED_FILES),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED_DATA) + " (" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FILESIZE_KB) + ")",
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED_FILES),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_PREMIGRATED_PERCENTUAL) + " (" + DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_PCT_SIGN) + ")",
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_LOW_THRESHOLD),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_HIGH_THRESHOLD),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_QUOTA),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_STUB_SIZE),
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_MAX_CANDIDATES),
        "STATUS_ID"
    };
    
    // Preferred width of each column, grown as header and data text is measured
    int[] fileSystemTableColumnsSize = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Used to measure header and cell text in pixels; it must not be null, because the constructor
     * and addFsInfo call stringWidth on it without a check.
     */
    FontMetrics p_FontMetrics = null;
    
    // List of file systems where Space Management is being removed
    protected Vector p_vRemovingFS = new Vector(); 
    
    // Trace strings
    protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1); 
    /**
     * Both prefixes use the short runtime class name, the part after the last dot, so a subclass
     * traces under its own name. Instance fields initialize in declaration order, so p_sClassName
     * is already set when these are built.
     */
    protected String ENTERING     = "Entering "+ p_sClassName +".";
    protected String INSIDE       = p_sClassName +".";
    
    public DhgvFileSystemTableModel(FontMetrics fontMetrics)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) 
            DFcgTrace.trPrintf(ENTERING +"DhgvFileSystemTableModel()");

        p_FontMetrics = fontMetrics;
        
        // Setting the identifiers fixes the column count at 22 before any rows are added, so the
        // widths measured below line up with the same indexes.
        setColumnIdentifiers(fileSystemTableColumns);
        
        for(int i=0; i<fileSystemTableColumns.length; i++)
        {
            // Each header gets its pixel width plus 26 of padding; a header measuring 80 pixels
            // gives a starting width of 106, which data cells can later only enlarge.
            int len = 26+(p_FontMetrics.stringWidth(fileSystemTableColumns[i]));
            
            if(fileSystemTableColumnsSize[i]<len) 
                fileSystemTableColumnsSize[i]=len;
        }
        
        // The listener only writes a trace line for each model change; it does not alter data or
        // widths.
        addTableModelListener( new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) 
                    DFcgTrace.trPrintf(ENTERING +"tableChanged(TableModelEvent)");
            }
        });
    }
    
    /**
     * Every cell is read-only, so the table never calls setValueAt from user editing; values
     * change only through loadData and updateRow.
     */
    public boolean isCellEditable (int row, int col)
    {
        return false;
    }
    
    /**
     * Returns the same array that addFsInfo keeps growing, so the caller sees later width
     * increases and any change it makes to it affects this model.
     */
    public int[] getTableColumnSize()
    {
        return fileSystemTableColumnsSize;
    }
    
    /**
     * Column 3 reports the activities renderer class, so a table that picks renderers by column
     * class draws that cell with it instead of as text. Column 21 and any index outside the lists
     * fall through to String. The Double and Integer groups must match the wrapper types
     * loadFileSystemInfo stores in each column.
     */
    public Class getColumnClass(int col)
    {
        Class colClass = null;
        
        // Activities column
        if(col==3)
            colClass = DhgvFileSystemActivitiesRenderer.class;
        
        // Strings
        else if(col==0 || col==1 || col==2 || col==10)
            colClass = String.class;
        
        // Doubles
        else if(col==4 || col==5 || col==6  || col==8  || col==7 || 
            col==9 || col==11 || col==12 || col==13 || col==14 || col==18 || col==20 )
            colClass = Double.class;
        
        // Integers
        else if(col==15 || col==16 || col==17 || col==19 )
            colClass = Integer.class;
        
        // Other not defined columns will return java.lang.String
        else
            colClass = String.class;
        
        return colClass;
    }
    
    /**
     * Returns false and leaves the current rows untouched when the node or its HSM system is null.
     * Otherwise all rows are removed first, then one row is appended per file system whose
     * information loads. A failing file system is skipped, so row indexes can differ from
     * positions in the file-system vector.
     */
    public boolean loadData(DhgvClientNode clientNode) 
        throws HsmException
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) 
            DFcgTrace.trPrintf(ENTERING +"loadData("+ clientNode +")");

        if(clientNode==null || clientNode.getHsmSystem()==null)
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
                DFcgTrace.trPrintf( INSIDE +"loadData("+ clientNode +") -> "+
                    "Hsm System is null, File System information are not loaded.");
            
            return false;
        }
        
        // setting row count
        setNumRows(0);
        
        Enumeration enumeration = clientNode.getHsmSystem().getFsVector().elements();
        
        while(enumeration.hasMoreElements())
        {
            // A null row means loading failed or the entry was null; it is left out rather than
            // added as an empty row.
            Vector datarow = loadFileSystemInfo((HsmFileSystem)enumeration.nextElement());
        
            if(datarow != null)
                addRow(datarow);
        } 
        
        return true;
    }
    
    /**
     * load file system information retrieved using HSM Client API
     *
     * @param fileSystem HSM Client API object
     *
     * @return a Vector which will be added to table model 
     */
    public Vector loadFileSystemInfo(HsmFileSystem fileSystem)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) 
            DFcgTrace.trPrintf(ENTERING +"loadFileSystemInfo(HsmFileSystem)");
        
        // A null file system yields null, which both callers treat as "no row".
        if (fileSystem != null)
        {
            Vector fileSystemData = new Vector();

            try
            {
                // General statistics are read first because isHsmManaged on them decides whether
                // the managed statistics and configuration are fetched at all. For an unmanaged
                // file system both stay null, and every later use of them is guarded by the same
                // check.
                HsmFsStatistics fsStats = fileSystem.getFsStatistics();
                HsmMfsStatistics mfsStats = null;
                HsmMfsConfiguration mfsConfig = null;
                
                // Retrieve the information only if HSM is installed in the file space
                if(fsStats.isHsmManaged())
                {
                    mfsStats = fileSystem.getMfsStatistics();
                    mfsConfig = fileSystem.getMfsConfiguration();
                }
                
                if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
                    DFcgTrace.trPrintf(INSIDE +"loadFileSystemInfo() -> "+
                        "Adding general FS info for "+ fsStats.getMountPoint());
                
                // addFsInfo appends, so these calls must run in column order; the column argument
                // only selects which width slot to grow, not where the value goes.
                addFsInfo(0, fsStats.getMountPoint(), fileSystemData);
                addFsInfo(1, fsStats.getVfs(), fileSystemData);
                addFsInfo(2, getFileSystemState(fsStats), fileSystemData);

                // An unmanaged file system gets a null activities cell, which addFsInfo does not
                // measure.
                if(fsStats.isHsmManaged())
                    addFsInfo(3, getActivitiesStatus(fileSystem), fileSystemData);
                else
                    addFsInfo(3, null, fileSystemData);

                // Capacity and free space are divided by 1024 to match the KB unit in the headers
                // of columns 4 and 5.
                addFsInfo(4, new Double (fsStats.getCapacity()/1024), fileSystemData);
                addFsInfo(5, new Double (fsStats.getFreeSpace()/1024), fileSystemData);
                // Utilization is stored as returned, since its header already shows a percent
                // sign.
                addFsInfo(6, new Double (fsStats.getUtiliziation()), fileSystemData);
                // Resident data is capacity minus free space in KB: capacity 2048000 and free
                // 1024000 give 1000.0. The resident file count in column 8 removes migrated and
                // premigrated files for managed file systems: 1000 inodes, 200 free, 300 migrated
                // and 100 premigrated give 400.
                addFsInfo(7, new Double ((fsStats.getCapacity()-fsStats.getFreeSpace())/1024.0), fileSystemData);
                
                // For Managed FS, inodes = total Inodes - free Inodes - migrated Files - premigrated Files
                if(fsStats.isHsmManaged())
                    addFsInfo(8, new Double ((double) fsStats.getInodes()-fsStats.getFreeInodes()-mfsStats.getMigratedFiles()-mfsStats.getPreMigratedFiles()), fileSystemData);
                else
                    addFsInfo(8, new Double ((double) fsStats.getInodes()-fsStats.getFreeInodes()), fileSystemData);

                // Free inodes are stored as a Double to match getColumnClass for column 9.
                addFsInfo(9, new Double ((double) fsStats.getFreeInodes()), fileSystemData);

                // Only managed file systems reach columns 10 to 21, so an unmanaged row ends with
                // 10 values; updateRow pads such rows to the full width before writing them.
                if(fsStats.isHsmManaged())
                {
                    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
                        DFcgTrace.trPrintf(INSIDE +"loadFileSystemInfo() -> "+
                            "Adding managed FS info for "+ fsStats.getMountPoint());

                    addFsInfo(10, mfsConfig.getServerName(), fileSystemData);
                    addFsInfo(11, new Double (mfsStats.getMigratedSpace()), fileSystemData);
                    addFsInfo(12, new Double (mfsStats.getMigratedFiles()), fileSystemData);
                    addFsInfo(13, new Double (mfsStats.getPreMigratedSpace()), fileSystemData);
                    addFsInfo(14, new Double (mfsStats.getPreMigratedFiles()), fileSystemData);

                    // Premigration percent, both thresholds and stub size are stored as Integer,
                    // matching the Integer group in getColumnClass (15, 16, 17 and 19). The row
                    // then ends with the status-message vector for column 21, which may be null.
                    addFsInfo(15, new Integer (mfsConfig.getPreMigratePercent()), fileSystemData);
                    addFsInfo(16, new Integer (mfsConfig.getLowThreshold()), fileSystemData);
                    addFsInfo(17, new Integer (mfsConfig.getHighThreshold()), fileSystemData);
                    addFsInfo(18, new Double (mfsConfig.getQuota()), fileSystemData);
                    addFsInfo(19, new Integer (mfsConfig.getStubSize()), fileSystemData);
                    addFsInfo(20, new Double (mfsConfig.getMaxCandidates()), fileSystemData);

                    // Add the look up to be used in the tooltip statusID column
                    addFsInfo(21, getMFSStatusMessages(fileSystem, mfsStats, mfsConfig), fileSystemData);
                }
            }
            catch(HsmException hsme)
            {
                // An API failure is traced with its error number, return code and detailed
                // message, and the stack trace is captured into a string so it goes to the same
                // trace output.
                DFcgTrace.trPrintf(
                    INSIDE +"loadFileSystemInfo() -> "+ 
                    "HSM Exception detected; File System <"+ fileSystem +"> not added: "+
                    "[message: "+ hsme.getMessage() +", "+
                    "errno: "+ hsme.getErrno() +", "+
                    "return code: "+ hsme.getReturnCode() +", "+
                    "detailed Message : "+ hsme.getDetailedMessage() +"]");

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(bos);
                hsme.printStackTrace(ps);
                DFcgTrace.trPrintf(INSIDE +"loadFileSystemInfo() -> "+
                    "Stack Trace: \n"+ bos.toString().trim() );

                // A modal error dialog without a parent window blocks the caller until dismissed;
                // during loadData each failing file system shows its own dialog in turn.
                JOptionPane.showMessageDialog(
                    null, 
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_LOAD_FS_STATISTICS_ERROR,
                    new Object[] {"dsmsm.log","dsmerror.log"}) + hsme.getDetailedMessage(),
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                    JOptionPane.ERROR_MESSAGE);

                // Any values already appended are discarded, so a caller never receives a partly
                // filled row.
                fileSystemData = null;
            } 
            catch (Exception e)
            {
                // Other exceptions, such as a runtime error from the statistics objects, are only
                // traced; no dialog is shown, and the row is dropped the same way.
                DFcgTrace.trPrintf(INSIDE +"loadFileSystemInfo() -> "+ "Exception detected: ");
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(bos);
                e.printStackTrace(ps);
                DFcgTrace.trPrintf( INSIDE +"loadFileSystemInfo() -> "+
                    "Stack Trace: \n"+ bos.toString().trim() );

                fileSystemData = null;
            }
            
            return fileSystemData;
        }
        else
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) 
                DFcgTrace.trPrintf(INSIDE +"loadFileSystemInfo() -> "+
                    "WARNING: calling loadFileSystemInfo(HsmFileSystem) "+
                    "with null parameter return a null vector");
        
            return null;
        }
    }
    
    /**
     * The value is always appended, null included, so positions in the row stay aligned with
     * columns. Widths only grow: data width plus 10, and for name and state a further 14. For
     * example, a mount point measuring 50 pixels gives 60; if column 0 currently holds 55, it
     * becomes 74. Column 3 keeps its header width and column 21 is never measured.
     */
    public void addFsInfo(int column, Object data, Vector fileSystemData)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) 
            DFcgTrace.trPrintf(ENTERING +"addFsInfo("+ column +", "+ data +", "+ fileSystemData +")");
        
        fileSystemData.add(data);
        if(data != null)
        {
            if(column !=21) // Status ID column width is not measured
            {
                int len = 10+(p_FontMetrics.stringWidth(data.toString()));
                if(column!=3) // Activities has fixed size
                {
                    if (fileSystemTableColumnsSize[column]<len) 
                        if(column!=0 && column!=2) // Name and state get extra width
                            fileSystemTableColumnsSize[column]=len;
                        else 
                            fileSystemTableColumnsSize[column]=14+len;
                }
            }
        }
    }
    
    /**
     * Non-manageable file systems are reported first, without reading the state. For the rest, the
     * state value's text is compared against five known names; any other text yields the "not
     * determined" message.
     */
    public String getFileSystemState(HsmFsStatistics fsStats)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) 
            DFcgTrace.trPrintf(ENTERING +"getFileSystemState("+ fsStats.getMountPoint() +")");
        
        if(!fsStats.isHsmManagable()) 
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) 
                DFcgTrace.trPrintf(INSIDE +"getFileSystemState() -> "+  "FS Not Manageable");
                
            return DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGEABLE);
        }
             
        // getState is called only after the manageability check, so a non-manageable file system
        // never has its state read here.
        HsmFsStateE hsmFsStateE = fsStats.getState().getValue();
        
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) 
            DFcgTrace.trPrintf( INSIDE +"getFileSystemState() -> "+ 
                "FS Manageable - State: "+ hsmFsStateE.toString());

        if(hsmFsStateE.toString().equals("HsmFsStateUnmanaged")) 
            return DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGED);         
        if(hsmFsStateE.toString().equals("HsmFsStateActive")) 
            return DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_ACTIVE);        
        if(hsmFsStateE.toString().equals("HsmFsStateInactive")) 
            return DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATED);   
        if(hsmFsStateE.toString().equals("HsmFsStateGlobalInactive")) 
            return DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_DEACTIVATED);  
        if(hsmFsStateE.toString().equals("HsmFsStateUnknown")) 
            return DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_STATE_UNKNOWN);
        
        return (DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_DETERMINED));
    }
    
    /**
     * Update file system row
     *
     * @param fileSystem HSM Client API object 
     * @param row row number
     */
    public void updateRow(HsmFileSystem fileSystem, int row)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) 
            DFcgTrace.trPrintf(ENTERING +"updateRow(HsmFileSystem, "+ row +")");
        
        // Column counter advanced once per value written, pairing the nth element of the rebuilt
        // row with column n.
        int col = 0;
        
        // Reuses the same builder as loadData, so a failure (or a null file system) leaves the
        // existing row unchanged and may show the same error dialog.
        Vector fileSystemData = loadFileSystemInfo(fileSystem);
        
	// Pads the row to the column count so stale values from a previous, longer row are overwritten
	// with null. An unmanaged row of 10 values gets i from 11 to 22, adding 12 nulls for 22 in
	// total.
	if (fileSystemData != null)
        {
            // Adding remaining values for the table
            for(int i=fileSystemData.size()+1; i<=fileSystemTableColumns.length; i++)
                fileSystemData.add(null);
            
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) 
                DFcgTrace.trPrintf( ENTERING +"updateRow() -> "+
                    "fileSystemInfo: "+ fileSystemData.toString());
            
            Enumeration enumeration = fileSystemData.elements();
            while(enumeration.hasMoreElements())
            {
                Object data = enumeration.nextElement();
                
                if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL)) 
                    DFcgTrace.trPrintf( ENTERING +"updateRow() -> "+
                        "setValueAt("+ data +", "+ row +", "+ col);
                
                try
                {
                    // col++ is evaluated before setValueAt runs, so the counter advances even when
                    // the call throws. Each write fires its own cell-update event rather than one
                    // event for the whole row.
                    setValueAt(data, row, col++);
                }
                catch(ArrayIndexOutOfBoundsException aioob)
                {
                    // Thrown when row lies outside the current row count; it is caught per cell,
                    // only traced, and the remaining cells are still attempted.
                    if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) 
                    {
                        DFcgTrace.trPrintf( ENTERING +"updateRow() -> ArrayIndexOutOfBoundsException detected!"  );

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        PrintStream ps = new PrintStream(bos);
                        aioob.printStackTrace(ps);

                        DFcgTrace.trPrintf( INSIDE +"updateRow() -> "+
                            "Stack Trace: \n"+ bos.toString().trim() );
                    }
                }
            }
        }
        else
        {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) 
                DFcgTrace.trPrintf(INSIDE +"updateRow("+ fileSystem +", "+ row +") ->"+ 
                    "fileSystemInfo is null, row of the file system table not updated.");
        }
    }
    
    /**
     * get lookup Vector for status message ID
     *
     * @param fileSystem HSM Client API object
     * @param mfsStats statistics of the managed file system
     * @param mfsConfig configuration of the managed file system
     *
     * @return a Lookup look up to be used in the tooltip status ID column, or null if there are no messages
     */
    private Vector getMFSStatusMessages(HsmFileSystem fileSystem, HsmMfsStatistics mfsStats, 
        HsmMfsConfiguration mfsConfig)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) 
            DFcgTrace.trPrintf(ENTERING +"getMFSStatusMessages(HsmFileSystem)");

        // Collects one tooltip text per detected problem, each made of a message and its
        // description separated by a blank line.
        Vector statusMessages = new Vector();

        try
        {
            // SCOUT_NOT_RUNNING identify if there is no scout running in the file space 
            if(fileSystem.getScoutProgress().getMasterPid()==0) // 0 = Scout Process not running
            {
                // A master process id of 0 is read as "scout not running", as the code's own
                // comment states.
                statusMessages.add("\n"+ DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING)+ "\n\n" +
                                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_SCOUT_DAEMON_NOT_RUNNING_FDA_DESC));
            }    

            // QUOTA_LEVEL_REACHED identify if there is no space left in the HSM quota
            if(mfsStats.getMigratedSpace()+mfsStats.getPreMigratedSpace() >= mfsConfig.getQuota()*1024L)
            {
                // The check compares migrated plus premigrated space against quota times 1024.
                // With quota 10 the limit is 10240; migrated 8000 plus premigrated 3000 gives
                // 11000, so the message is added. The multiplication is done as long.
                statusMessages.add("\n"+ DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_USER_QUOTA_REACHED)+ "\n\n" +
                                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_QUOTA_LEVEL_FDA_DESC));
            }    
            
            // AUTOMIGRATION_PROGRESS_ERROR identify the result of the latest dsmautomig operation
            switch( fileSystem.getAutomigrationResult() )
            {
                // Results 0 and 100 add nothing; 101, 102 and 104 each have their own message, and
                // every other value, including 103, falls to the generic error.
                case 0:
                case 100: // ignored
                break;
                    
                case 101:
                        statusMessages.add(
                            DFcgNLS.nlmessage(DFcgNLSMsgs.DSSM_SM_FileSystemExceedQuota, 
                            new Object[]{ "\ndsmautomig", fileSystem.getMountPoint() })
                                +"\n\n"+ DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_QUOTA_LEVEL_FDA_DESC));
                break;
                    
                case 102:
                        statusMessages.add("\n"+ DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_COMM_ERROR) +
                                                    "\n\n"+ DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_COMM_ERROR_FDA_DESC));
                break;
                    
                case 104:
                        statusMessages.add("\n"+ DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR) +
                                                   "\n\n"+ DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_PRE_MIG_ERROR_FDA_DESC));
                break;
                    
                // Any result not listed above, including negative values, produces the generic
                // automigration error text.
                default:
                        statusMessages.add("\n"+ DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_OTHER_ERROR) +
                                                   "\n\n"+ DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_MFS_AUTOMIG_OTHER_ERROR_FDA_DESC));
                break;
            }            
        }
        catch(HsmException hsme)  
        {
            // On an API failure, messages added before it are kept and still returned, so the
            // tooltip can list only part of the checks.
            DFcgTrace.trPrintf( INSIDE+
                "getMFSStatusMessages() -> "+ 
                "HSM Exception detected: "+
                "[message: " + hsme.getMessage() + ", "+
                "errno: "+ hsme.getErrno() +", "+
                "return code: "+ hsme.getReturnCode() +", "+
                "detailed Message : " +hsme.getDetailedMessage()+ "]" );

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(bos);
            hsme.printStackTrace(ps);

            DFcgTrace.trPrintf( 
                INSIDE+ 
                "getMFSStatusMessages() -> "+
                "Stack Trace: \n"+ bos.toString().trim() );
        }
        
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
            DFcgTrace.trPrintf(ENTERING +"getMFSStatusMessages() -> "+ "statusMessages: "+ statusMessages);
                
        // An empty list becomes null, so column 21 holds null when no problem was found.
        return ( statusMessages.size()!=0 ? statusMessages : null);
    }  

    /**
     * Adding does not check for duplicates, and Vector.remove deletes only the first matching
     * entry. A mount point added twice therefore still counts as being removed after one removal
     * call.
     */
    public void setRemovingHsm(String fsMountPoint, boolean bRemovingHsm)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) 
            DFcgTrace.trPrintf(ENTERING +"setRemovingHsm("+ fsMountPoint +", "+ bRemovingHsm +")");

        if (bRemovingHsm)
            p_vRemovingFS.add(fsMountPoint);
        else
            p_vRemovingFS.remove(fsMountPoint);

        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            DFcgTrace.trPrintf(ENTERING +"setRemovingHsm() -> "+
                "List of file system where Space Management is being removed: "+ 
                p_vRemovingFS.toString());
    }    
    
    /**
     * Builds the activities cell as strings "true" or "false" at positions 0 to 3: scout,
     * automigration and reconciliation running, then space management being removed.
     */
    public Vector getActivitiesStatus(HsmFileSystem fileSystem)
    {
        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) 
            DFcgTrace.trPrintf(ENTERING+"getActivitiesStatus(HsmFileSystem)");
        Vector activities = new Vector();

        if(fileSystem!=null)
        {
            try
            {
                // A process id other than 0 is taken to mean the activity is running; the boolean
                // is turned into its text form by string concatenation.
                activities.insertElementAt( "" + (fileSystem.getScoutProgress().getPid() != 0), 0 );

                activities.insertElementAt( "" + (fileSystem.getAutomigrationProgress().getPid() != 0), 1 );

                activities.insertElementAt( "" + (fileSystem.getReconcilationProgress().getPid() != 0), 2 );

                boolean bRemovingHsm = false;

                // Linear scan comparing each recorded mount point with this file system's mount
                // point using equals; the first match ends the search.
                Enumeration enumeration = p_vRemovingFS.elements();
                while (enumeration.hasMoreElements())
                {
                    String fileSystemName = (String) enumeration.nextElement();
                    if (fileSystemName.equals(fileSystem.getMountPoint()))
                    {
                        bRemovingHsm = true;

                        if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) 
                            DFcgTrace.trPrintf(ENTERING +"getActivitiesStatus() -> "+
                                "Removing Space Management from "+fileSystemName+" ...");

                        break;
                    }
                }

                activities.insertElementAt( bRemovingHsm + "", 3 );
            }
            catch(HsmException hsme)  
            {
                // If a progress call fails, the vector keeps only the flags set before it and is
                // still returned, so it can hold fewer than four entries.
                DFcgTrace.trPrintf( 
                    INSIDE+ 
                    "getActivitiesStatus() -> "+ 
                    "HSM Exception detected: "+
                    "[message: " + hsme.getMessage() + ", "+
                    "errno: "+ hsme.getErrno() +", "+
                    "return code: "+ hsme.getReturnCode() +", "+
                    "detailed Message : " +hsme.getDetailedMessage()+ "]" );

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(bos);
                hsme.printStackTrace(ps);

                DFcgTrace.trPrintf( 
                    INSIDE+ 
                    "getActivitiesStatus() -> "+
                    "Stack Trace: \n"+ bos.toString().trim() );
            }
        }

        // A null file system returns an empty vector rather than null.
        return activities;
    }
}
