package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;

import java.io.Serializable;

/**
 * This is a wrapper bean for an NIAs400VolumeSize. Beans are compared 
 * by the class name of the wrapped size. 
 *  
 */
public class VolumeAS400SizeBean implements Comparable, Serializable
{
	public VolumeAS400SizeBean(NIAs400VolumeSize volAS400)
	{
		setAs400Size(volAS400);
	}
	/**
	 * @param as400Size The as400Size to set.
	 */
	public void setAs400Size(NIAs400VolumeSize as400Size)
	{
		this.as400Size = as400Size;
	}
	/**
	 * @return Returns the as400Size.
	 */
	public NIAs400VolumeSize getAs400Size()
	{
		return as400Size;
	}
	/* 
	 * (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object arg0)
	{
		LogUtilities.logEntry(this,
				"compareTo( Object arg0 )", "");
		// An argument of any other type keeps this -1.
		int iRet = -1;

		if (arg0 == null)
		{
			return -1;
		}

		if (this.getAs400Size() == null)
		{
			return -1;
		}
		
		if(arg0 instanceof VolumeAS400SizeBean)
		{
			// Ordering uses the fully qualified class name of the wrapped size, so two sizes of
			// the same class compare equal whatever their values; the other bean must wrap a
			// non-null size.
			iRet = this.getAs400Size()
			.getClass()
			.getName()
			.compareTo(
			((VolumeAS400SizeBean) arg0).getAs400Size()
							.getClass().getName());
		}
		else if(arg0 instanceof NIAs400VolumeSize)
		{
			// A bare NIAs400VolumeSize is accepted too and compared by its own class name.
			iRet = this.getAs400Size()
			.getClass()
			.getName()
			.compareTo(
			((NIAs400VolumeSize) arg0)
							.getClass().getName());
			 
		}
		LogUtilities.logExit(this,
				"compareTo( Object arg0 )",
				"return: " + iRet);
		return iRet;
	}
	private NIAs400VolumeSize as400Size = null;
}
