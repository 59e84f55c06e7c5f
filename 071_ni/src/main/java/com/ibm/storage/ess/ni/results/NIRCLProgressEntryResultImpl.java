package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;
import com.ibm.storage.ess.ni.application.results.NIRCLProgressEntryResult;

import java.util.Arrays;
import java.util.List;

/**
 * Implementation for the return result after a request for progress entries
 */
public class NIRCLProgressEntryResultImpl extends NIRemoteCodeLoadResultImpl implements NIRCLProgressEntryResult {
    
    private static final long serialVersionUID = 1L;

    /**
     * The field is public, so it can be assigned directly as well as through the constructor. It
     * stays null with the two-argument constructor.
     */
    public List<NIRCLProgressEntry> entries;
	
	/**
	 * Creates an instance of the object
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 */
	public NIRCLProgressEntryResultImpl(boolean success, long errorcode) {
		super(success, errorcode);
	}

	/**
	 * Creates an instance of the object
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 * @param entries - the progress entries - this var will be returned in the getEntries() getter
	 */
	public NIRCLProgressEntryResultImpl(boolean success, long errorcode, List<NIRCLProgressEntry> entries) {
		super(success, errorcode);	
		this.entries=entries;
	}


	/**
	 * @return the list of progress entries  
	 */
    @Override
    public List<NIRCLProgressEntry> getEntries() {
        // Returns the stored list itself, which may be null.
        return this.entries;
    }
    
	/**
	 * @return a string representation of the object
	 */
	 @Override
     public String toString() {
         StringBuilder log = new StringBuilder();
         log.append("NIRCLProgressEntryResultImpl [" + "Successful: " + this.isSuccessful() + "; "
                 + "Return code: " + Integer.toHexString(this.getCode()));
         // A null list and an empty list are both omitted. Entries print through their own
         // toString, for example "[e1, e2]".
         if (this.entries != null && !this.entries.isEmpty()){
                 log.append("; entries=" + Arrays.toString(this.entries.toArray()));   
         }
         log.append("]"); // close the result
         return log.toString();
	 }

}
