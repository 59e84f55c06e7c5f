package com.ibm.storage.hw.ls.interfaces;

import com.ibm.storage.hw.IHardwareInterfaces;
import com.ibm.storage.hw.IHardwareMapping;
import com.ibm.storage.hw.svc.interfaces.IConsistencyGroup;
import com.ibm.storage.hw.svc.interfaces.IFlashCopy;
import com.ibm.storage.hw.svc.interfaces.IQuery;
import com.ibm.storage.hw.svc.interfaces.ISyncCopy;

import javax.ejb.EJBObject;

/**
 * LSHardware interface
 */

public interface LSHardware
    extends
        EJBObject,
        IFlashCopy,
        IConsistencyGroup,
        ISyncCopy,
        IQuery,
        IHardwareInterfaces,
        IHardwareMapping
{
}
