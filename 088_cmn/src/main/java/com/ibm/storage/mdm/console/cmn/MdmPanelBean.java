package com.ibm.storage.mdm.console.cmn;

import com.ibm.ui.framework.DataBean;

/**
 * MdmPanelBean is the base class for panel data beans.
 * 
 */
public abstract class MdmPanelBean implements DataBean, ConsoleDataBean {

	/**
	 * CTOR
	 * 
	 */
	public MdmPanelBean() {
		// This base adds no state. Subclasses supply the DataBean and ConsoleDataBean methods.
		super();
	}


}
