/*
 * Gives structured RMC data a readable toString and a hashCode that mixes each element's own hash
 * with every character of that element's string form. The type code is appended to the text, but
 * it enters the hash only when there is no data.
 */
package com.ibm.storage.ess.ni.agent.cache.wrapper.extensions;

import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtStructuredData;

public class NICtStructuredData extends CtStructuredData {


	private static final long serialVersionUID = 1L;

	public NICtStructuredData(CtDataType[] data) {
		super(data);
		
	}

	@Override
	public String toString() {
		// The output lists each element followed by a comma, then the type, e.g.
		// "NICtStructuredData: [a,b,5]" for elements a and b of type 5.
		StringBuffer sb = new StringBuffer("NICtStructuredData: [");
		CtDataType[] data = getData();
		if(data!=null && data.length>0){
			for(CtDataType dt : data){

				sb.append(dt.toString()+",");
			}
		}
		sb.append(getType()+"]");
		return sb.toString();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int hash = 7;
		CtDataType[] data = getData();
		if(data!=null && data.length>0){
			for(CtDataType dt : data){
				hash = prime * hash	+ ((dt == null) ? 0 : dt.hashCode());
				if(dt!=null){
					int strLength = dt.toString().length();
					String text = dt.toString();
					for (int i =0; i<strLength; i++) {
						hash = prime * hash + text.charAt(i);
					}
				}
			}
		}else{
			// With no elements, the hash is 31*7 plus the type, so type 5 gives 222; with elements
			// present, the type is not hashed at all.
			hash = prime * hash	+ getType();
		}
		return hash;
	}
}
