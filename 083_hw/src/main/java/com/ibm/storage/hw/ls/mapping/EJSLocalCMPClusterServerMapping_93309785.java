package com.ibm.storage.hw.ls.mapping;

/**
 * Local wrapper of the ClusterServerMapping entity: its local interface has no methods of its own,
 * so only those of the local object, which the container wrapper base provides, remain.
 */
public class EJSLocalCMPClusterServerMapping_93309785 extends com.ibm.ejs.container.EJSLocalWrapper implements com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocal {
	
	/**
	 * Constructor
	 */
	public EJSLocalCMPClusterServerMapping_93309785() {
		super();
	}
}
