package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeType;

/**
 * Operations that a create or modify volume step calls on its model. Every method may throw
 * ConsoleException, and the save and compute methods return nothing, so their results must be read
 * back elsewhere.
 */
public interface ICrModModelMediator
{
    /**
     * This method is used to compute the maximum number of available extents in the 
     * User-specified or default Extent Pool.
     *
     * @throws ConsoleException in case of errors
     */
    public void computeAndSaveAvailableStorage() throws ConsoleException;

    /**
     * This method is used to compute the maximum contiguous free space in cylinders.
     * 
     * @throws ConsoleException in case of errors
     */
	public void computeAndSaveMaxVolumeSize() 
		throws ConsoleException;

    /**
     * @throws ConsoleException in case of errors
     */
    public void saveAvailableExtentNumber( ) throws ConsoleException;

    /**
     * This method determines the Volume Size Type ( Extents or Capacity )
     * for 2107 ( i.e. Fixed block ) Volumes.
     * 
	 * @param volumeSizeType
     * @throws ConsoleException in case of errors
     */
    public void saveVolumeSizeType( NIVolumeSizeType volumeSizeType )
        throws ConsoleException;

    /**
     * @throws ConsoleException in case of errors
     */
    public void computeAndSaveVolumeQuantity() throws ConsoleException;

    /**
     * Throws ConsoleException in case of errors.
     */
    public void computeAndSaveMaxVolumeQuantity() 
		throws ConsoleException;

    /**
     * This method is used to compute logical storage capacity of AS/400
     * Volumes.
     * 
     * @throws ConsoleException in case of errors
     */
    public void computeAs400VolumeSizes() throws ConsoleException;

    /**
     * @throws ConsoleException in case of errors
     */
    public void computeAndSaveAvailableAddresses() throws ConsoleException;

    /**
     * @throws ConsoleException in case of errors
     */
    public void saveCapacityUnit( boolean unit, boolean isBPrime, boolean is5GB )
        throws ConsoleException;

	/**
	 * @throws ConsoleException in case of errors
	 */
	public void saveIsRegular2107Volume()
		throws ConsoleException;

	/**
	 * @throws ConsoleException in case of errors
	 */
	public void computeAvailableLSSs()
		throws ConsoleException;
	
    /**
     * @throws ConsoleException in case of errors
     */
    public double convertVolumeCapacity( double doubleValue )
        throws ConsoleException;
    
    /**
     * @throws ConsoleException in case of errors
     */
    public boolean validateVolumeSize( double volumeSize )
        throws ConsoleException;
    
    /**
     * Method to format the output data for verification display
     */
    public void formatVerificationData()
        throws ConsoleException;
    
    /**
     * Checked for the given extent pool.
     */
    public boolean availableLSSsExist(NIExtentPoolID extentPoolID)
        throws ConsoleException;

    /**
     * Checked for the given extent pool.
     */
    public boolean validExtPoolExist(NIExtentPoolID extentPoolID)
		throws ConsoleException;

    /**
	 * @throws ConsoleException in case of errors
	 */
	public int calculateAvailableDevices()
		throws ConsoleException;

	/**
	 * Throws ConsoleException in case of errors.
	 */
	public void saveRaidType() 
		throws ConsoleException;
}
