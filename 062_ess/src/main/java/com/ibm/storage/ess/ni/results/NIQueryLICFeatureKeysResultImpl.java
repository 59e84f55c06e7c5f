package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * The concrete implementation of the
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult
 * NIQueryLICFeatureKeysResult} interface.
 */
public class NIQueryLICFeatureKeysResultImpl extends NIResultImpl implements
        NIQueryLICFeatureKeysResult, Serializable {

    private static final Logger logger = NILoggerFactory
    .getLogger(NIAsyncPPRCMasterInfoImpl.class);

    private static final long serialVersionUID = 1L;

    /**
     * The Storage Server's Machine signature.
     */
    protected String machineSignature;

    /**
     * All the attached License Internal Code feature key entries for the
     * Storage Server.
     */
    protected NILICFeatureKeyDescriptor[] featureKeyDescriptors;
    
    /**
     * Represents whether a License Internal Code file for a Storage Server
     * exists.
     */
    protected boolean noLICExists = false;
    /** {@inheritDoc} **/
    public String getMachineSignature() {
        // May be null if the constructor was given null.
        return machineSignature;
    }

    /** {@inheritDoc} **/
    public NILICFeatureKeyDescriptor[] getLICFeatureKeyDescriptors() {
        // Returns the stored array itself, not a copy, so changes made by a caller show up in this
        // result. May be null.
        return featureKeyDescriptors;
    }

    /** {@inheritDoc} **/
    public boolean noLICFileExists() {
        // False unless setNoLICExisted has been called, because the constructor never sets it.
        return noLICExists;
    }
    
    /**
     * Creates a new NIQueryLICFeatureKeysResultImpl object.
     *
     * @param machineSignature
     *            The Storage Server's Machine Signature.
     * @param featureKeyDescriptors
     *            The attached features on the server.
     * @param success
     *            Whether the whole result operation completed successfully,
     *            e.g., no communication error, no timeout, process was alive,
     *            etc. The result of the individual operations are specified in
     *            errorCodes.
     * @param errorCode
     *            The individual operation error codes.
     */
    public NIQueryLICFeatureKeysResultImpl(String machineSignature,
        NILICFeatureKeyDescriptor[] featureKeyDescriptors,
        boolean success, int errorCode) {
        super(success, errorCode);

        this.machineSignature = machineSignature;
        // Both values are stored as given, and either may be null.
        this.featureKeyDescriptors = featureKeyDescriptors;
    }
    
    /**
     * Sets whether no LIC file exists
     * @param noLICExisted whether no LIC file exists
     */
    public void setNoLICExisted(boolean noLICExisted){
        this.noLICExists = noLICExisted;
    }
    
    public String toString(){
        // A null array prints as "null" and an empty one as "[]". For three descriptors a, b and c
        // the loop writes "a, b, " and the last element is added alone, giving "[a, b, c]".
        String desc = null;
        if (featureKeyDescriptors != null){
            desc = "[";
            for(int i=0;i<featureKeyDescriptors.length-1;i++){
                desc += featureKeyDescriptors[i]+", ";
            }
            if (featureKeyDescriptors.length != 0){
                desc += featureKeyDescriptors[featureKeyDescriptors.length-1];
            }
            desc += "]";
        }
        
        return super.toString() + "; Machine signature: "+machineSignature+"; Descriptors: "
        +desc+"; noLICExisted: "+noLICExists;
    }
}
