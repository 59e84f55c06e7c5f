package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIRCLBundle;
import com.ibm.storage.ess.ni.application.results.NIRCLBundleListQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation for the return result after a request for the list of bundles
 */
public class NIRCLBundleListQueryResultImpl extends NIRemoteCodeLoadResultImpl implements NIRCLBundleListQueryResult {
    
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty. The three-argument constructor replaces it with the caller's list itself, not
     * a copy.
     */
    private List<NIRCLBundle> bundleList = new ArrayList<NIRCLBundle>();
    
    /**
     * Starts empty. The error-message constructor replaces it with the caller's list, which may be
     * null, so toString checks for null.
     */
    private List<String> errorMessage = new ArrayList<String>();
	
	/**
	 * Creates an instance of the object
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 */
	public NIRCLBundleListQueryResultImpl(boolean success, long errorcode) {
		super(success, errorcode);
	}
	
	/**
	 * Creates an instance of the object
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 * @param bundleList - the List of bundles - this var will be returned in the getBundleList() getter
	 */
	public NIRCLBundleListQueryResultImpl(boolean success, long errorcode, List<NIRCLBundle> bundleList) {
		super(success, errorcode);
		this.bundleList = bundleList;
	}

	/**
     * Creates an instance of the object for a no-successful operation
	 * This constructor will receive the error messages generated during the process.
	 * @param errorMessage - the list of error messages generated during the process - this var will be returned in the getErrorMessage() getter
	 * @param success - identifies if the operation was successful
	 * @param errorcode - NI return code for the operation
	 */
    public NIRCLBundleListQueryResultImpl(List<String> errorMessage, boolean success, long errorcode) {
        super(success, errorcode);
        this.errorMessage = errorMessage;
    }

    /**
	 * @return a List of Strings with errorMessages  
	 */
    @Override
    public List<String> getErrorMessage() {
        // Returns the stored list itself, so changes made by the caller are seen here.
        return this.errorMessage;
    }

	/**
	 * @return a List of NIRCLBundle objects  
	 */
    @Override
    public List<NIRCLBundle> getBundleList() {
        return this.bundleList;
    }
    
	/**
	 * @return a string representation of the object
	 */
	 @Override
     public String toString() {
         StringBuilder log = new StringBuilder();
         log.append("NIRCLBundleListQueryResultImpl [ "
                 + "Successful: " + this.isSuccessful() + ", "
                 + "Return code: " + Integer.toHexString(this.getCode())
                );
		 // There is no separator before the first bundle. Two bundles print as "Return code:
		 // 0{bundle=a, recommended=true},{bundle=b, recommended=false}".
		 for (int i = 0; i < this.bundleList.size(); i++){
				log.append("{"
		        	+ "bundle=" + this.bundleList.get(i).getBundle() + ", "
		        	+ "recommended=" + this.bundleList.get(i).isRecommended() + "},"
				   );
		 }
		 if (this.bundleList.size()>0){
			 log.deleteCharAt(log.length() - 1);  // drop the trailing comma
		 }
		 if (this.errorMessage!= null){
			 for (int i = 0; i < this.errorMessage.size(); i++){
					log.append("{message=" + this.errorMessage.get(i) + "},"
							   );
			}
			 if (this.errorMessage.size()>0){
				 log.deleteCharAt(log.length() - 1);  // drop the trailing comma
			 }
		 }
		 log.append("]"); // close the result
         return log.toString();
	 }

}
