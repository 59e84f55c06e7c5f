package com.ibm.storage.mdm.dm.coserver;

/** EJB Local Class
 */
@SuppressWarnings("all")
public class EJSLocalCMPDMHostInfo_0c4f3306 extends com.ibm.ejs.container.EJSLocalWrapper implements DMHostInfoLocal {
	/**
	 * This class declares nothing of its own beyond this constructor.
	 */
	public EJSLocalCMPDMHostInfo_0c4f3306() {
		super();
	}
}    // end of class
