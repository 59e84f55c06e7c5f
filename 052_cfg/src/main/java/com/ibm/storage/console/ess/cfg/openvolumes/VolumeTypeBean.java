package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;

import java.io.Serializable;

/**
 * Pairs an NIFBVolumeType with a suffix (_DS, _ESS, _BLOCKS or empty), so one volume type object
 * can back several combo entries. Beans are ordered by class name plus suffix.
 */
public class VolumeTypeBean implements Comparable, Serializable
{
  public static final String _DS = "_DS";
  public static final String _ESS = "_ESS";
  public static final String _BLOCKS = "_BLOCKS";

  public VolumeTypeBean( NIFBVolumeType volType ) throws ConsoleException
  {
    // An empty suffix makes the name just the class name.
    this( volType, "" );
  }

  // Constructor
  public VolumeTypeBean( NIFBVolumeType volType, String volumeTypeSuffix ) throws ConsoleException
  {
    // If both parameters are null, then the constructor is wrong
    if ( ( null == volType ) && ( null == volumeTypeSuffix ) )
    {
      // Only the case where both are null is rejected. getVolumeTypeName needs a non-null volType.
      LogUtilities.throwError( this, "VolumeTypeBean( NIFBVolumeType volType, String volumeTypeSuffix )", 
                               new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameters" ) );
    }
    // Set the instance data if OK
    setVolType( volType );
    // The suffix is stored as given. With a null suffix, string concatenation in getVolumeTypeName
    // appends the text "null".
    setVolumeTypeSuffix( volumeTypeSuffix );
  }

  // Accessor methods
  public void setVolType( NIFBVolumeType volType )
  {
    this.volType = volType;
  }
  public NIFBVolumeType getVolType()
  {
    return this.volType;
  }
  
  /*
   * Convenience method to get the class name of the volume type, followed by the suffix. 
   */
  public String getVolumeTypeName()
  {
    String volTypeName = "";

    // For example, an NIFBVolumeTypeStandard2107 with suffix _DS gives its fully qualified class
    // name followed by "_DS".
    volTypeName = getVolType().getClass().getName();

    volTypeName = volTypeName + getVolumeTypeSuffix();

    return volTypeName;
  }

  //------------------------------------------------------------------------------------------------
  /**
   * The volumeTypeSuffix is used because the volumes that can be created are 2107, a binary 2107, 
   * decimal 2107, and a block model, also 2107.  The volumeType object is common for all model types
   * of 2107.  This suffix is used to indicate which model is actually desired.
   * @param suffix
   */
  public void setVolumeTypeSuffix( String suffix )
  {
    this.volumeTypeSuffix = suffix;
  }
  
  //------------------------------------------------------------------------------------------------
  /*
   * Returns a string suffix that indicates the block model supported by a 2107 volume type.
   * The volume type can be a binary 2107, a decimal 2107, and a block model, also 2107.
   */
  public String getVolumeTypeSuffix()
  {
    return volumeTypeSuffix;
  }
  
  public int compareTo(Object arg0)
  {
    LogUtilities.logEntry(this, "compareTo( Object arg0 )", "" );
    // A null argument, or one that is not a VolumeTypeBean, returns -1, so this bean orders before
    // it.
    int ret = -1;
    
    if ( null != arg0 && arg0 instanceof VolumeTypeBean )
    {
      ret = this.getVolumeTypeName().compareTo( ((VolumeTypeBean)arg0).getVolumeTypeName() );
    }
    
    LogUtilities.logExit( this, "compareTo( Object arg0 )", "return: " + ret );
    return ret;
  }
  
  private String volumeTypeSuffix = "";
  private NIFBVolumeType volType;
}
