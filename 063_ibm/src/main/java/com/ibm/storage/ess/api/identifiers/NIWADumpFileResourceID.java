/*
 * Identifies a dump file on a storage image by type and file name, and orders these identifiers by
 * image, then type, then name.
 */
package com.ibm.storage.ess.api.identifiers;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class NIWADumpFileResourceID extends NIWALocalizedResourceID {

	private static final long serialVersionUID = 1L;

	private NIESSID essID;
	private int type;	
	private String fileName;	
	
	public NIWADumpFileResourceID(NIESSID essID, int type, String fileName) {
		this.essID = essID;
		this.type = type;
		this.fileName = fileName;
	}
	
	@Override
	public int compareTo(Object o) {
		if (o != null && this.getClass() == o.getClass()){
			NIWADumpFileResourceID dID = (NIWADumpFileResourceID) o;
			int ret = 0;
			
			ret = essID.compareTo(dID.getESS());
			if (ret == 0) {
				ret = type - dID.getType();
				
				if (ret == 0) {
					// For types 1 and 2, only the second dot-separated part of each name is
					// compared, as text and in reverse. With parts 5 and 7, 7 comes first; 9 comes
					// before 10 because characters are compared.
					if (type == 1 || type == 2) {
						ret =  - this.fileName.split("\\.")[1].compareTo(dID.getFileName().split("\\.")[1]);
					}
					else {
						ret = this.fileName.compareTo(dID.getFileName());
					}
				}
			}
			return ret;
		}
		else {
			return -1;
		}
	}

	@Override
	public NIESSID getESS() {
		return essID;
	}
	
	public String getFileName(){
		return fileName;
	}
	
	public int getType() {
		return type;
	}
	
}
