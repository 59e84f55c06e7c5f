package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.util.LogUtilities;

import java.util.HashMap;

/**
 * Bean for the Storage Complex list
 */
public class PhysicalSummaryFilterBean 
{
	/**
	 * Neither map is null between construction and releaseResources, because the setters replace
	 * null with an empty map.
	 */
	private HashMap                                                        storageComplexMap;
	private HashMap                                                        storageUnitMap;
	private String                                                          selectedStorageComplex;
	/**
	 * Both selections start as "", and the setters turn null into "".
	 */
	private String                                                          selectedStorageUnit             = "";

	/**
	 * Constructs an instance of PhysicalSummaryFilterBean
	 *
	 */
	public PhysicalSummaryFilterBean()
	{
		super();
		selectedStorageComplex = "";
		storageComplexMap = new HashMap();
		storageUnitMap = new HashMap();
		LogUtilities.logEntry( this, "PhysicalSummaryFilterBean", null );
	}

	/**
	 * Sets the selected Storage Complex
	 * 
	 * @param string
	 *            Selected Storage Complex
	 */
	public void setStorageComplex( String string )
	{
		LogUtilities.logEntry(
			this
			, "setStorageComplex"
			, new StringBuffer( "string = " ).append( string ).toString()
			);
		
		// Turning null into "" means getStorageComplex returns non-null until releaseResources is
		// called.
		if ( null == string )
		{
			selectedStorageComplex = "";
		} else
		{
			selectedStorageComplex = string;
		} //end of the else block

		LogUtilities.logEntry(
			this
			, "setStorageComplex"
			, new StringBuffer( "selectedStorageComplex = " ).append( selectedStorageComplex ).toString()
			);
	}

	/**
	 * Gets the selected Storage Complex
	 * 
	 * @return StorageComplex
	 */
	public String getStorageComplex()
	{
		LogUtilities.log(
			this
			, "getStorageComplex"
			, new StringBuffer( "selectedStorageComplex = " ).append( selectedStorageComplex ).toString()
			);
		
		return selectedStorageComplex;
	} // end of the getStorageComplex

	/**
	 * Sets the Storage Complex Map
	 * 
	 * @param map storage complex map
	 */
	public void setStorageComplexMap( HashMap map )
	{
		LogUtilities.logEntry( this, "setStorageComplexMap", new StringBuffer( "map = " ).append( map ).toString() );

		if ( null != map )
		{
			// The caller's map is stored by reference, so later changes the caller makes to it
			// show through this bean.
			storageComplexMap = map;
		} else
		{
			// keep an empty map rather than null
			storageComplexMap = new HashMap();
		} // end of the else block

		LogUtilities.logExit(
			this, "setStorageComplexMap"
			, new StringBuffer( "storageComplexMap = " ).append(storageComplexMap).toString()
			); 
	}

	/**
	 * Gets the Storage Complex map
	 * 
	 * @return storage complex map
	 */
	public HashMap getStorageComplexMap()
	{
		LogUtilities.log(
			this
			, "getStorageComplexMap"
			, new StringBuffer( "storageComplexMap = " ).append( storageComplexMap ).toString()
			);
		
		return storageComplexMap;
	}

	/**
	 * Sets the selected Storage unit
	 * 
	 * @param string Storage Unit
	 */
	public void setStorageUnit( String string )
	{
		LogUtilities.logEntry(
			this
			, "setStorageUnit"
			, new StringBuffer( "string = " ).append( string ).toString()
			);
		
		if ( null == string )
		{
			selectedStorageUnit = "";
		} else
		{
			selectedStorageUnit = string;
		} // end of the else block

		LogUtilities.logExit(
			this
			, "setStorageUnit"
			, new StringBuffer( "selectedStorageUnit = " ).append( selectedStorageUnit ).toString()
			);
	}

	/**
	 * Gets the selected Storage unit
	 * 
	 * @return Storage Unit
	 */
	public String getStorageUnit()
	{
		LogUtilities.log(
			this
			, "getStorageUnit"
			, new StringBuffer( "selectedStorageUnit = " ).append( selectedStorageUnit ).toString()
			);
		
		return selectedStorageUnit;
	} // end of the getStorageUnit method

	/**
	 * Sets the Storage Unit Map
	 * 
	 * @param map storage unit map
	 */
	public void setStorageUnitMap( HashMap map )
	{
		if ( null != map )
		{
			// Stored by reference, the same as the storage complex map.
			storageUnitMap = map;
		} else
		{
			// keep an empty map rather than null
			storageUnitMap = new HashMap();
		} // end of the else block

		LogUtilities.log(
			this
			, "setStorageUnitMap"
			, new StringBuffer( "storageUnitMap = " ).append( storageUnitMap )
				.append( "\nmap = " ).append( map ).toString()
			);
	} // end of the setStorageUnitMap

	/**
	 * Gets the Storage unit Map
	 * 
	 * @return map storage unit map
	 */
	public HashMap getStorageUnitMap()
	{
		LogUtilities.log(
			this
			, "getStorageUnitMap"
			, new StringBuffer( "storageUnitMap = " ).append( storageUnitMap ).toString()
			);
		
		return storageUnitMap;
	} // end of the getStorageUnitMap method

	public void releaseResources()
	{
		// After this call all four fields are null, and the getters return null until the setters
		// run again. PhysicalSummarySCComboModel.populate would then fail on the null map.
		storageComplexMap = null;
		storageUnitMap = null;
		selectedStorageComplex = null;
		selectedStorageUnit = null;

		LogUtilities.log(
			this
			, "releaseResources"
			, "setting to null"
			);
	} // releaseResources
} // end of the PhysicalSummaryFilterBean class
