package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;

import java.io.Serializable;

/**
 * For each volume type retrieved programmatically for display in the define 
 * volume wizard, we must create a bean object.  
 */
public class VolumeTypeBean implements Comparable, Serializable {
	private NICKDVolumeType volType;
    
	/**
	 * Creates a bean for the given volume type.
	 */
	public VolumeTypeBean(NICKDVolumeType volType) {
      // volType must be non-null, because toString() is called on it for logging.
      LogUtilities.logEntry(this,"VolumeTypeBean( NICKDVolumeType volType )",volType.toString());
      setVolType( volType );
      LogUtilities.logExit(this,"VolumeTypeBean( NICKDVolumeType volType )",volType.toString());
    }    

	/**
	 * Sets the volume type
	 * 
	 * @param volType - volume type
	 */
	public void setVolType( NICKDVolumeType volType ) {
      this.volType = volType;
    }  
    
	/**
	 * Returns the type of volume represented by this bean.
	 * 
	 * @return NICKDVolumeType
	 */
	public NICKDVolumeType getVolType() {
      return this.volType;
    }    
    
    /**
     * Compares two beans.
     * 
     * @param other - the bean object to compare against.
     * @return int - result.
     */
    public int compareTo( Object other ) {
      // Returns 0 only when both beans wrap volume types of the same runtime class. Every other
      // case, including a null argument, a null type or a non-bean, returns -1.
      int retVal = -1;
      if ( ( null != other ) && ( null != getVolType() ) ) {
        if ( other instanceof VolumeTypeBean ) {
          if ( null == ((VolumeTypeBean)other).getVolType() ) {
            retVal = -1;
          } else if ( volType.getClass().getName().equals( ((VolumeTypeBean)other).getVolType().getClass().getName() ) ) {
            retVal = 0; 
          } 
        } else {
          retVal = -1;
        }
      }
      return retVal;
    }        
}
