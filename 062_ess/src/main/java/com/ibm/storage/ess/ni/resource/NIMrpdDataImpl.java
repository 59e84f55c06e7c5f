/*
 * Counts commands per client type in a long array whose slots are picked by static name-to-index
 * maps. Any unknown name shares slot 0, and a null name gives -1, so it is skipped. Reads and
 * increments lock on the counter array itself, so all threads using one instance serialize on that
 * array. Subclasses also get helpers that add two arrays slot by slot and that format arrays as
 * bracketed, comma-separated text.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIMrpdData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A class for holding Mrpd Header Data used in sampling data. 
 * 
 * 
 */
public abstract class NIMrpdDataImpl implements
		NIMrpdData, Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * One counter per client-type index; slot 0 collects every name absent from clientTypeIdxMap.
	 */
	protected long[] commandCount;
	
	/**
	 * One above the largest client-type index (5), so indexes 0 through 5 all fit.
	 */
	protected static final int MAX_CLIENT_TYPES = 6;
	
	//this tells the index of the fields in the data array of this object for each known clientType string
	protected static final Map clientTypeIdxMap = new HashMap();
	
	/**
	 * Likewise one above the largest user-group index, 9, leaving slot 0 for unknown groups.
	 */
	protected static final int MAX_USER_GROUPS = 10;
	
	//this tells the index of the fields in the data array of this object for each known userGroup string
	protected static final Map userGroupIdxMap = new HashMap();
	
	static {
		// Known names start at 1 because 0 is the index returned for any name not in the map.
		clientTypeIdxMap.put("DSCLI", new Integer(1)); 
		clientTypeIdxMap.put("DSGUI", new Integer(2));
		clientTypeIdxMap.put("SC", new Integer(3));
		clientTypeIdxMap.put("CSM", new Integer(4));
		clientTypeIdxMap.put("DSCIM", new Integer(5));
		
		userGroupIdxMap.put("Administrator", new Integer(1));
		userGroupIdxMap.put("SecurityAdministrator", new Integer(2));
		userGroupIdxMap.put("OperatorPhysicalConf", new Integer(3));
		userGroupIdxMap.put("OperatorLogicalConf", new Integer(4));
		userGroupIdxMap.put("OperatorCopyServices", new Integer(5));
		userGroupIdxMap.put("OperatorServiceFunctions", new Integer(6));
		userGroupIdxMap.put("Monitor", new Integer(7));
		userGroupIdxMap.put("Auditor", new Integer(8));
		userGroupIdxMap.put("Default", new Integer(9));
	}
	
	/**
	 * Constructs a NIMrpdDataImpl instance
	 */
	public NIMrpdDataImpl() {
		// Six zeroed counters, covering indexes 0 to 5.
		commandCount = new long[MAX_CLIENT_TYPES];
	}

	/**
	 * Constructs a NIMrpdDataImpl instance
	 */
	public NIMrpdDataImpl(long[] commandCount) {
		// Stores the given array itself, so increments made here show through any other reference
		// to it.
		this.commandCount = commandCount;
	}
	

	public long getCommandCount(String clientType) {
		int index = getClientTypeIndex(clientType);
		long l = 0;
		
		// A null name gives -1 and is dropped by this check, so the count read stays 0.
		if(index >= 0 && index < MAX_CLIENT_TYPES) {
			synchronized(commandCount) {
				l = commandCount[index];
			}
		}
		
		return l;
	}

	
	public void increaseCommandCount(String clientType) {
		int index = getClientTypeIndex(clientType);
		
		if(index >= 0 && index < MAX_CLIENT_TYPES) {
			synchronized(commandCount) {
				commandCount[index]++;
			}
		}
	}
	
	public static int getClientTypeIndex(String clientType) {
		if(clientType == null)
			return -1;
		
		Integer idx = (Integer) clientTypeIdxMap.get(clientType);
		
		// An unknown non-null name such as "XYZ" yields 0, folding its commands into the shared
		// slot.
		return idx != null?idx.intValue():0;
	}
	
	public static int getUserGroupIndex(String userGroup) {
		if(userGroup == null)
			return -1;
		
		Integer idx = (Integer) userGroupIdxMap.get(userGroup);
		
		return idx != null?idx.intValue():0;
	}
	
	protected long[] mergeLongArray(long[] array1, long[] array2) {
		// The shorter input is padded with zeros: [1,2,3] and [4] give [5,2,3].
		int size = Math.max(array1.length, array2.length);
		long[] result = new long[size];
		
		for(int i=0; i < size; i++) {
			result[i] = (i < array1.length ? array1[i] : 0) + (i < array2.length ? array2[i] : 0);
		}
		
		return result;
	}
	
	protected int[] mergeIntArray(int[] array1, int[] array2) {
		int size = Math.max(array1.length, array2.length);
		int[] result = new int[size];
		
		for(int i=0; i < size; i++) {
			result[i] = (i < array1.length ? array1[i] : 0) + (i < array2.length ? array2[i] : 0);
		}
		
		return result;
	}
	
	/**
	 * Returns null for a null array; otherwise [7,8] gives "[7, 8]" and an empty array gives "[]".
	 */
	protected String listLongArray(long[] array) {
		String result = null;
		
		if(array != null) {
			result = "[";
			
			// Writes all but the last element with a trailing separator, so the last one can be
			// appended without it.
			for(int i=0;i<array.length-1;i++) {
				result = result + array[i] + ", ";
			}
			
			if(array.length!=0)
				result = result + array[array.length-1];
			
			result = result + "]";
		}
		
		return result;
	}
	
	
	protected String listIntArray(int[] array) {
		String result = null;
		
		if(array != null) {
			result = "[";
			
			for(int i=0;i<array.length-1;i++) {
				result = result + array[i] + ", ";
			}
			
			if(array.length!=0)
				result = result + array[array.length-1];
			
			result = result + "]";
		}
		
		return result;
	}
	
}
