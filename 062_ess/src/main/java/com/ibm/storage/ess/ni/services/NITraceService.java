package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.results.NIPEPackageResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NIKonaOption;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * Service for PE packages and state saves of a partition identified by an NIESSID. Every method
 * requires the TROUBLESHOOTING custom-role permission and declares the same four exceptions. The
 * int constants below are the only partType values defined for the overloads of
 * markStateSaveCopied and updateSSlist that take one. DA_PART = 0 selects the DA part,
 * COMPAC_FLASH = 1 the CF part, and CRERATE_CF_SS4COPY = 2 the CF state save/copy list. Because
 * partType is a plain int, a value outside 0 to 2 is not rejected at compile time.
 * markStateSaveCopied adds one argument per overload: the ID alone, then a Kona option, then a
 * state save prefix that selects every matching state save, then a part type. updateSSlist has a
 * Kona option form and a form that also takes a part type.
 */
public interface NITraceService 
{
    /**
     * Part type DA.
     */
    public static final int DA_PART = 0;
    
    /**
     * Part type CF.
     */
    public static final int COMPAC_FLASH = 1;
    
    /**
     * Part type CF state save/copy list.
     */
    public static final int CRERATE_CF_SS4COPY = 2; 
    
	/**
	 * <p>
	 * This method creates a PE package for the partition with the given DeviceID.
	 * </p>
	 * <p>
	 *
	 * @param		1.	DeviceID of the partition.
	 * @param		2. 	Kona option.
	 * @return		NIPEPackageResult containing information about the PE package. 
	 * 
	 * 
	 * <br>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * 	<li><code>NIServerException</code></li>
	 *  <li><code>NIUnauthorizedServerException</code></li>
	 * </ul>
	 * </p>
	 */
	@NICustomRolesRequiredPermissions( value = { NICustomRolesPermissions.TROUBLESHOOTING } )
	NIPEPackageResult createPEPackage( NIESSID id, NIKonaOption konaOption )
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * <p>
	 * Mark the state save of the partition copied
	 * </p>
	 * <p>
	 *
	 * @param		1. 	DeviceID
	 * @return 		NIPEPackageResult Data structure to describe the PE package
	 * 
	 * 
	 * <br>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * 	<li><code>NIServerException</code></li>
	 *  <li><code>NIUnauthorizedServerException</code></li>
	 * </ul>
	 * </p>
	 */
	@NICustomRolesRequiredPermissions( value = { NICustomRolesPermissions.TROUBLESHOOTING } )
    NIPEPackageResult markStateSaveCopied(
    		NIESSID id )
    	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * <p>
	 * Mark the state save of the partition copied
	 * </p>
	 * <p>
	 *
	 * @param		1. 	DeviceID
	 * @param		2. 	Kona Option
	 * @return 		NIPEPackageResult Data structure to describe the PE package
	 * 
	 * 
	 * <br>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * 	<li><code>NIServerException</code></li>
	 *  <li><code>NIUnauthorizedServerException</code></li>
	 * </ul>
	 * </p>
	 */
	@NICustomRolesRequiredPermissions( value = { NICustomRolesPermissions.TROUBLESHOOTING } )
    NIPEPackageResult markStateSaveCopied(
    		NIESSID id,
    		NIKonaOption konaOption )
    	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * <p>
	 * Mark all state save contains this prefix copied
	 * </p>
	 * <p>
	 *
	 * @param		1. 	DeviceID
	 * @param		2. 	Kona Option
	 * @param		3. 	Prefix
	 * @return 		NIPEPackageResult Data structure to describe the PE package
	 * 
	 * 
	 * <br>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * 	<li><code>NIServerException</code></li>
	 *  <li><code>NIUnauthorizedServerException</code></li>
	 * </ul>
	 * </p>
	 */
	@NICustomRolesRequiredPermissions( value = { NICustomRolesPermissions.TROUBLESHOOTING } )
    NIPEPackageResult markStateSaveCopied(
    		NIESSID id,
    		NIKonaOption konaOption,
    		String stateSavePrefix )
    	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * <p>
	 * Mark all state save contains this prefix copied on the specific part (DA/CF)
	 * </p>
	 * <p>
	 *
	 * @param		1. 	DeviceID
	 * @param		2. 	Kona Option
	 * @param		3. 	Prefix
	 * @param		4. 	Part type
	 * @return 		NIPEPackageResult Data structure to describe the PE package
	 * 
	 * 
	 * <br>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * 	<li><code>NIServerException</code></li>
	 *  <li><code>NIUnauthorizedServerException</code></li>
	 * </ul>
	 * </p>
	 */
	@NICustomRolesRequiredPermissions( value = { NICustomRolesPermissions.TROUBLESHOOTING } )
	NIPEPackageResult markStateSaveCopied(
    		NIESSID id,
    		NIKonaOption konaOption,
    		String stateSavePrefix,
    		int partType )
    	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
	/**
	 * <p>
	 * Update state save / copy list
	 * </p>
	 * <p>
	 *
	 * @param		1. 	DeviceID
	 * @param		2. 	Kona Option
	 * @return 		NIPEPackageResult Data structure to describe the PE package
	 * 
	 * 
	 * <br>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * 	<li><code>NIServerException</code></li>
	 *  <li><code>NIUnauthorizedServerException</code></li>
	 * </ul>
	 * </p>
	 */
	@NICustomRolesRequiredPermissions( value = { NICustomRolesPermissions.TROUBLESHOOTING } )
    NIPEPackageResult updateSSlist(
    		NIESSID id,
    		NIKonaOption konaOption 
     )
    	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
	 * <p>
	 * Update state save / copy list on the specific part (DA/CF)
	 * </p>
	 * <p>
	 *
	 * @param		1. 	DeviceID
	 * @param		2. 	Kona Option
	 * @param		3. 	Part type
	 * @return 		NIPEPackageResult Data structure to describe the PE package
	 * 
	 * 
	 * <br>
	 * <p>
	 * <b>Throws</b>
	 * <ul>
	 * 	<li><code>NIServerException</code></li>
	 *  <li><code>NIUnauthorizedServerException</code></li>
	 * </ul>
	 * </p>
	 */
	@NICustomRolesRequiredPermissions( value = { NICustomRolesPermissions.TROUBLESHOOTING } )
    NIPEPackageResult updateSSlist(
    		NIESSID id,
    		NIKonaOption konaOption,
    		int partType ) 
    	throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
}
