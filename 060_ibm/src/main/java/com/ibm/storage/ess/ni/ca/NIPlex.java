package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.util.NICADeepCloneable;

import java.io.Serializable;
import java.util.Vector;

/**
 * A storage plex with the images that belong to it. Plexes compare by nickname alone.
 */
public class NIPlex implements Serializable, NICADeepCloneable {

	private static final long serialVersionUID = 1L;

	//	 Action definitions
	public static final int NO_ACTION = 1;
	public static final int MODIFY = 3;

	// Attributes of a plex
	private int iAction;
	private com.ibm.storage.ess.ni.application.NIServices service;
	private com.ibm.storage.ess.ni.application.resource.NIStoragePlex plex;

	private String strPlexName;
	private Vector vecImages;

	/**
	 * Constructs <code>NIPlex</code> with the given NIStoragePlex instance.
	 *
	 * @param plex  the NIStoragePlex instance to construct a NIPlex with.
	 */
	protected NIPlex(NIServices service, NIStoragePlex plex, int iAction) {
		this.service = service;
		this.plex = plex;
		this.iAction = iAction;

		// The nickname starts empty rather than null.
		strPlexName = new String("");
		vecImages = new Vector();
	}

	/**
	 * Returns the name of this <code>NIPlex</code> instance.
	 *
	 * @return the name of this <code>NIPlex</code> instance
	 */
	public String getNickName() {
		// Never returns null: a null nickname set through setNickName reads back as an empty
		// string.
		String name = new String("");
		if(strPlexName != null) {
			name = strPlexName; 
		}

		return name;
	}

	public NIServices getServices() {
		return service;
	}

	protected void setNickName(String plexName) {
		strPlexName = plexName;
	}

	protected int getAction() {
		return iAction;
	}

	protected void setAction(int i) {
		iAction = i;
	}

	protected Vector getImages() {
		return vecImages;
	}

	/**
	 * An image already present by equals is not added again.
	 */
	protected void addImage(NIImage iImage) {
		if(!vecImages.contains(iImage)) {
			vecImages.addElement(iImage);
		}
	}

	public synchronized Object clone() {
		NIPlex iPlex = null;
		try {
			// The image list is copied; the images, the service and the plex stay shared.
			iPlex = (NIPlex)super.clone();
			iPlex.vecImages = (Vector)this.vecImages.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace(System.err);
		}
		return iPlex;
	}

	public boolean equals(Object iPlex) {
		// Two plexes with the same nickname are equal whatever plex, service or images they hold.
		// A null nickname compares as empty. The argument must be an NIPlex.
		if(this.getNickName().equals(((NIPlex)iPlex).getNickName())) {
			return true;
		}
		return false;
	}
	/**
	 * Returns a String that represents the <code>NIPlex</code> class.
	 *
	 * @return the specified <code>NIPlex</code> in String format.
	 */
	public java.lang.String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(" PlexName: " + strPlexName);
		sb.append(" Action: " + iAction);

		return sb.toString();
	}

}
