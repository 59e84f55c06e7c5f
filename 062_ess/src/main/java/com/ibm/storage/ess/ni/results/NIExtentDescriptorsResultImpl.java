package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIRealExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVirtualExtentDescriptor;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * This class describes the extents of an Extent Pool. It contains 
 * a real extent descriptor and a virtual extent descriptor.
 *
 */
public class NIExtentDescriptorsResultImpl extends NIResultImpl implements
		NIExtentDescriptorsResult, Serializable 
{
	private static final Logger logger = NILoggerFactory.getLogger(NIExtentDescriptorsResultImpl.class);
	private static final long serialVersionUID = 1L;
	
	private NIExtentPoolID extentPool;
	private NIRealExtentDescriptor realExtentDescriptor;
	private NIVirtualExtentDescriptor virtualExtentDescriptor;

	/**
	 * Stays false unless the seven-argument constructor is used, and opRatio and volumeCap then
	 * stay 0. Read opRatio only when this flag is true.
	 */
	private boolean opRatioValid = false;
	private float opRatio = 0.0f;
	private long volumeCap = 0;	
	
	/**
	 * Construct an NIExtentDescriptorsResult object. 
	 * 
	 * @param success {@code true} if the operation succeeded, {@code false} otherwise
	 * @param errorcode if greater than 0, this is the error code for the operation
	 * @param extentPool the ID of the extent pool
	 * @param realExtentDescriptor the information about real extents
	 * @param virtualExtentDescriptor the information about virtual extents
	 */
	public NIExtentDescriptorsResultImpl(boolean success, long errorcode, NIExtentPoolID extentPool, 
			NIRealExtentDescriptor realExtentDescriptor, NIVirtualExtentDescriptor virtualExtentDescriptor) 
	{
		super(success, errorcode);
		this.extentPool = extentPool;
		this.realExtentDescriptor = realExtentDescriptor;
		this.virtualExtentDescriptor = virtualExtentDescriptor;
	}


	/**
	 * Construct an NIExtentDescriptorsResult object. 
	 * 
	 * @param success {@code true} if the operation succeeded, {@code false} otherwise
	 * @param errorcode if greater than 0, this is the error code for the operation
	 * @param extentPool the ID of the extent pool
	 * @param realExtentDescriptor the information about real extents
	 * @param virtualExtentDescriptor the information about virtual extents
	 * @param opRatio the pool overprovisioning ratio
	 * @param volumeCap the capacity of virtual volumes in the extent pool 
	 */
	public NIExtentDescriptorsResultImpl(boolean success, long errorcode, NIExtentPoolID extentPool, 
			NIRealExtentDescriptor realExtentDescriptor, NIVirtualExtentDescriptor virtualExtentDescriptor,
			float opRatio, long volumeCap) 
	{
		this(success, errorcode, extentPool, realExtentDescriptor, virtualExtentDescriptor);
		// Set to true whatever value opRatio carries, 0 included; it means only that a ratio was
		// supplied.
		this.opRatioValid = true;
		this.opRatio = opRatio;
		this.volumeCap = volumeCap;
	}

	@Override
	public NIExtentPoolID getExtentPoolID() 
	{
		return extentPool;
	}

	@Override
	public NIRealExtentDescriptor getRealExtentDescriptor() 
	{
		return realExtentDescriptor;
	}

	@Override
	public NIVirtualExtentDescriptor getVirtualExtentDescriptor() 
	{
		return virtualExtentDescriptor;
	}

	@Override
	public String toString() 
	{
		StringBuffer result = new StringBuffer(super.toString());
		// A failed result prints only the base text, without pool, descriptor or ratio details.
		if (super.isSuccessful() )
		{
			result.append(" NIExtentDescriptorsResultImpl: [");
			result.append("extentPool = ").append(extentPool).append(", "); 
			result.append("realExtentDescriptor = ").append(realExtentDescriptor).append(", "); 
			result.append("virtualExtentDescriptor = ").append(virtualExtentDescriptor).append(", "); 

			result.append("opRatioValid = ").append(opRatioValid).append(", ");
			result.append("volumeCap = ").append(volumeCap).append(", ");
			result.append("opRatio = ").append(opRatio).append(" ]");
		}
		
		return result.toString();
	}


	/**
	 * Returns 0.0 when isPoolOpRatioValid() is false.
	 */
	@Override
	public float getPoolOpRatio() 
	{
		return opRatio;
	}

	@Override
	public boolean isPoolOpRatioValid() 
	{
		return opRatioValid;
	}

	@Override
	public long getVolumeCap() 
	{
		return volumeCap;
	}

}
