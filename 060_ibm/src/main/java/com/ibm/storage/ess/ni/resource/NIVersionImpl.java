/*
 * Wraps an int array of version numbers and prints it as a bracketed list; the array is stored and
 * returned as given, without copying.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVersion;

import java.io.Serializable;

public class NIVersionImpl implements NIVersion, Serializable{
	private static final long serialVersionUID = 1L;
	private int[] version;
	public NIVersionImpl(int[] version){
		this.version=version;
	}
	public int[] getVersion() {
		return version;
	}

	public String toString(){
		String buffer="[";
		// A null array prints as "[]", and {1, 2, 3} prints as "[1, 2, 3]".
		for(int i=0;version!=null && i<version.length;i++){
			buffer+=version[i]+ ((i!=version.length-1)?", ":"");
		}
		buffer+="]";
		return buffer;
	}
}
