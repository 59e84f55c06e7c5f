package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPanelBean;

/**
 * A panel bean base class from which the dm bean classes are derived.
 */
public abstract class DmPanelBean extends MdmPanelBean
{
    //All work will be done by derived classes or callers.
}//DmPanelBean
