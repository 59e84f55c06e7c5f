package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.List;
import java.util.Vector;

/**
 * Command that creates virtual disks on an SVC.
 */
public class DmCreateVDiskCmd 
    extends DmCreateVolumeCmd
{
    /**
     * Constructor.
     *
     * @param multiPanel The multi-panel contained by this command.
     * @param svc The device that the virtual disks are being created on.
     * @param mdg The managed disk group the virtual disks are created in.
     * @param volQty The number of virtual disks to be created.
     * @param volSizeBytes The size of each virtual disk in bytes.
     * @param vdiskNames The names of the virtual disks.
     * @param portWWPNs The WWPNs of the ports.
     * @param formatOnCreate A flag denoting if the virtual disks are to be formatted when they are created.
     */
    public DmCreateVDiskCmd(
            DmMultiPanel multiPanel,
            UISVC svc,
            UIArray mdg,
            long volQty, 
            long volSizeBytes,
            String[] vdiskNames,
            ValueDescriptor[] portWWPNs,
            boolean formatOnCreate)
    {
        // mdg must be a UIMDiskGroup, because createVolumes casts the stored array to that type.
        super(multiPanel, svc, mdg, volQty, volSizeBytes, portWWPNs);
        
        // The reference is stored as given, so later changes to the caller's array show up at
        // creation time.
        m_vdiskNames = vdiskNames;
        m_formatOnCreate = formatOnCreate;        
    }
    
    /**
     * Returns the text that is to be displayed when updates are being made.
     * 
     * @return The text that is to be displayed when updates are being made.
     */
    protected String getUpdatesLabelText()
    {
        // A resource key, not display text.
        return "VDISKS_CREATION_UPDATE_TEXT";
    }
    
    /**
     * Creates the virtual disks on the SVC.
     * 
     * @param createVolOps The volume operations to wait on.
     * @return A vector of the new volumes.
     * @throws ConsoleException If an exception occurs.
     */
    protected Vector createVolumes(List createVolOps)
        throws ConsoleException
    {
        String methodName = "createVolumes(createVolOps )";
        DMDefaultLogger.logEntryExit(this, methodName);    
        
        // Delegates to the SVC, passing the size in bytes, the quantity, the names, the format
        // flag, and the operations list to wait on.
        return ((UISVC)getDevice()).createVDisks(
                (UIMDiskGroup)getArray(), 
                getVolSize(), 
                getVolQty(),
                m_vdiskNames,
                m_formatOnCreate,
                createVolOps);
    }
    
    // The names of the virtual disks.
    protected String[] m_vdiskNames;
    
    // A flag denoting if the virtual disks are to be formatted when they are created.
    protected boolean m_formatOnCreate;
}
