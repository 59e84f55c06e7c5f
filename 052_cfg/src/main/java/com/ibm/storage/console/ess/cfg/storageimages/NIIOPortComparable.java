package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.ess.ni.application.resource.NIIOPort;

/**
 * This class allows for sorting I/O ports by their ID.
 */


public class NIIOPortComparable implements Comparable {

	
	public NIIOPortComparable(NIIOPort niPort) {

		setNiPort(niPort);

	}


	public void setNiPort( NIIOPort niPort ){
		this.niPort = niPort;
	}


	public NIIOPort getNiPort() {
		return niPort;
	}

	/**
	 * This is used for sorting the table based on the port ID.
	 * 
	 */
	public int compareTo(Object o) {
		// The argument must be another NIIOPortComparable, or a ClassCastException is thrown. The
		// order follows the natural ordering of the port IDs.
		NIIOPortComparable ioPortcomparable = (NIIOPortComparable) o;
		
		Comparable source = this.getNiPort().getID();
        Comparable destination = ioPortcomparable.getNiPort().getID();

        return source.compareTo(destination);
	}

	private NIIOPort niPort = null;

}
