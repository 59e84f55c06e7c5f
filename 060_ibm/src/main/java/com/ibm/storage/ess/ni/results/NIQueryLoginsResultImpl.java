/*
 * Carries the result of a login query: a total count, SCSI and FICON counts, and an array of login
 * descriptors, next to the success flag and code held by NIResultImpl. The constructor sets every
 * value once, and plain getters read them back. toString appends the three counts and a bracketed
 * list of the descriptors to the base text.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLoginsResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryLoginsResult}.
 * 
 */
public class NIQueryLoginsResultImpl extends NIResultImpl implements NIQueryLoginsResult, Serializable
{
	private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCMasterInfoImpl.class);
	
	private static final long serialVersionUID = 1L;
	/**
	 * The three counts are stored as passed. The constructor does not check that SCSI and FICON
	 * logins add up to the total or match the number of descriptors.
	 */
	protected int numLogins, SCSILogins, FICONLogins;
    protected NILoginDescriptor[] loginDescriptors;


    /**
     * Creates a new instance of
     * {@link com.ibm.storage.ess.ni.results.NIQueryLoginsResultImpl}.
     * 
     * @param numLogins
     * @param SCSILogins
     * @param FICONLogins
     * @param loginDescriptors
     * @param success
     * @param code
     */
    public NIQueryLoginsResultImpl(int numLogins,
                        int SCSILogins,
                        int FICONLogins,
                        NILoginDescriptor[] loginDescriptors,
                        boolean success,
                        int code)
    {
        super(success, code);
        this.numLogins = numLogins;
        this.SCSILogins = SCSILogins;
        this.FICONLogins = FICONLogins;
        // The descriptor array is kept by reference, so getLoginDescriptors returns the caller's
        // own array.
        this.loginDescriptors = loginDescriptors;
    }

    /**
     * {@inheritDoc}.
     */
    public int getNumLogins()
    {
        return numLogins;
    }

    /**
     * {@inheritDoc}.
     */
    public int getSCSILogins()
    {
        return SCSILogins;
    }

    /**
     * {@inheritDoc}.
     */
    public int getFICONLogins()
    {
        return FICONLogins;
    }

    /**
     * {@inheritDoc}.
     */
    public NILoginDescriptor[] getLoginDescriptors()
    {
        return loginDescriptors;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Stays null when no descriptor array exists, which prints as "Descriptors: null".
        String descriptors = null;
        if (loginDescriptors != null)
        {
            descriptors = "[";
            // Writes every element except the last with a trailing ", ". With two descriptors d1
            // and d2 the loop yields "[d1, " and the following steps finish "[d1, d2]".
            for (int i = 0; i < loginDescriptors.length-1; i++)
            {
                descriptors += loginDescriptors[i] + ", ";
            }
            // Skips the final append for an empty array, whose length-1 index would be -1, so that
            // case prints "[]".
            if (loginDescriptors.length != 0)
            {
                descriptors += loginDescriptors[loginDescriptors.length-1];
            }
            descriptors += "]";
        }
        return super.toString() +
            "; # logins: " + numLogins +
            "; SCSI logins: " + SCSILogins +
            "; FICON logins: " + FICONLogins +
            "; Descriptors: " + descriptors;
    }


}
