/*
 * Specializes the offload resource for a package dump: the type is always the constant below, and
 * an area value is kept alongside the inherited status.
 */
package com.ibm.storage.ess.api.entity.resource;

import com.ibm.storage.ess.api.application.resource.NIWAPEPackageOffloadFileResource;

public class NIWAPEPackageOffloadFileResourceImpl extends
		NIWAOffloadFileResourceImpl implements NIWAPEPackageOffloadFileResource {

	private static final long serialVersionUID = 1L;
	
	public static final int DUMP_TYPE_PEPKG = -999;

	private int area;

	public NIWAPEPackageOffloadFileResourceImpl(int area, int status) {
		// Because this constant goes to the parent, getType on any instance returns -999, whatever
		// area is given.
		super(DUMP_TYPE_PEPKG, status);
		this.area = area;
	}

	@Override
	public int getArea() {
		return area;
	}
}
