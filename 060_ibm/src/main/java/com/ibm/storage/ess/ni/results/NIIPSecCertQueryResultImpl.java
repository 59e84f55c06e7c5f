/*
 * Holds the list of certificates returned by an IPSec certificate query. The constructor walks the
 * list and calls clearSetMethods on entries starting from the first NIResourceImpl, catching and
 * logging any exception so construction still succeeds. toString shortens long lists, and getSize
 * treats a null list as empty.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class NIIPSecCertQueryResultImpl extends NIResultImpl implements NIIPSecCertQueryResult, Serializable {
	  private static final Logger logger = NILoggerFactory.getLogger(NIIPSecCertQueryResultImpl.class);
    private static final long serialVersionUID = 1L;

    /**
     * Certificates that were queried
     */
    private List certificates = null;

    public NIIPSecCertQueryResultImpl(List certs, boolean success, long code) {
        super(success, code);
        this.certificates = certs;
        
        
        try {	    /*
	     * Clear the set methods of the resources once the first NIResourceImpl is found.
	     */
	        if (certificates != null) {
	            // The flag starts false and flips once the first NIResourceImpl is seen.
	            Iterator resourceList = certificates.iterator();
	            boolean isResourceImplList = false;
	            while (resourceList.hasNext()) {
	                Object individualResource = resourceList.next();
	                // Entries before the first NIResourceImpl are skipped. After it, the flag
	                // stays true and later entries are cast without the instanceof test; a
	                // ClassCastException there is caught below and ends the walk.
	                if (!isResourceImplList && !(individualResource instanceof NIResourceImpl)) {
	                    continue;
	                }
	                isResourceImplList = true;
	                ((NIResourceImpl)individualResource).clearSetMethods();
	            }
	        }
        } catch (Exception e) {
	      // Any failure is logged rather than thrown, so the result still holds the list as given.
	      logger.throwable(e);	
        }
      }
    

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        /*
         * For long lists, print only the count and the name of the certificate type.
         */
        if ((certificates != null) && (certificates.size() > 16)) {
            // Above 16 entries, only the count and the first entry's class are printed, so 20
            // certificates give "20 instances of" followed by that class name.
            Class c = certificates.get(0).getClass();
            return (super.toString() + "; Resource: " + certificates.size() + " instances of " + c.getName());
        }
        return (super.toString() + "; Resource: " + certificates);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult#getSize()
     */
    public int getSize() {
        // A null list is reported as size 0 instead of throwing.
        return (certificates == null) ? 0 : certificates.size();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult#getIPSecCertificates()
     */
    public List getIPSecCertificates() {
        return certificates;
    }

}
