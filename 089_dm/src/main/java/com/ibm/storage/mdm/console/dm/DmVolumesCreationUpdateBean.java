package com.ibm.storage.mdm.console.dm;

/**  MDM Console: Device Manager Component
 *
 *  Update bean used by the volumes creation update panel.
 *  Passes its column settings on to <code>DmVolumesUpdateBean</code>.
 */
public class DmVolumesCreationUpdateBean extends DmVolumesUpdateBean
{
    /**
     * Creates the bean with all column flags of the superclass enabled.
     */
    public DmVolumesCreationUpdateBean() {
        super(true, true,true,true);
    }
    /**
     * Creates the bean, with the host device ID column shown as requested.
     *
     */
    public DmVolumesCreationUpdateBean(boolean showHostDeviceIDColumn) {
        // Same as the default constructor, except that the third superclass flag comes from the
        // caller.
        super(true, true,showHostDeviceIDColumn,true);
    }
}
