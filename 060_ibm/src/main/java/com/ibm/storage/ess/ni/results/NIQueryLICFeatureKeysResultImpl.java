/*
 * Holds the result of a licensed feature key query. The success flag and code go to the
 * NIResultImpl base, and the machine signature and an array of feature key descriptors are kept as
 * given. The getters return the stored references unchanged. toString joins the base text with the
 * signature and a bracketed, comma-separated rendering of the descriptors.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult}.
 * 
 */
public class NIQueryLICFeatureKeysResultImpl extends NIResultImpl
        implements NIQueryLICFeatureKeysResult, Serializable
{
	private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCMasterInfoImpl.class);
	
	private static final long serialVersionUID = 1L;
	protected String machineSignature;
    protected NILICFeatureKeyDescriptor[] featureKeyDescriptors;
    
    /**
     * {@inheritDoc}.
     */
    public String getMachineSignature()
    {
        return machineSignature;
    }

    /**
     * {@inheritDoc}.
     */
    public NILICFeatureKeyDescriptor[] getLICFeatureKeyDescriptors()
    {
        return featureKeyDescriptors;
    }

    /**
     * Creates a new instance of
     * {@link com.ibm.storage.ess.ni.results.NIQueryLICFeatureKeysResultImpl}.
     * 
     * @param machineSignature
     * @param featureKeyDescriptors
     * @param success
     * @param code
     */
    public NIQueryLICFeatureKeysResultImpl(String machineSignature,
                        NILICFeatureKeyDescriptor[] featureKeyDescriptors,
                        boolean success,
                        int code)
    {
        super(success, code);
        this.machineSignature = machineSignature;
        // The array is stored as passed, not copied, so later changes the caller makes to it show
        // through getLICFeatureKeyDescriptors.
        this.featureKeyDescriptors = featureKeyDescriptors;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Stays null when there is no array, so the output reads "Descriptors: null" rather than a
        // pair of brackets.
        String descriptors = null;
        if (featureKeyDescriptors != null)
        {
            descriptors = "[";
            // The loop stops one short of the last element so that separators appear only between
            // items: for descriptors a, b, c it builds "[a, b, " and the next step adds "c".
            for (int i = 0; i < featureKeyDescriptors.length-1; i++)
            {
                descriptors += featureKeyDescriptors[i] + ", ";
            }
            // Guards the empty array, where length-1 is -1; an empty array renders as "[]".
            if (featureKeyDescriptors.length != 0)
            {
                descriptors += featureKeyDescriptors[featureKeyDescriptors.length-1];
            }
            descriptors += "]";
        }
        return super.toString() +
            "; Machine signature: " + machineSignature +
            "; Descriptors: " + descriptors;
    }


}
