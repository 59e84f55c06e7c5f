package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

import java.io.Serializable;

/**
 * Orders beans by the runtime class name of the wrapped type, so two beans wrapping the same
 * NIVolumeGroupType subclass compare as 0.
 */
public class VolumeGroupTypeBean implements Comparable, Serializable {

    private NIVolumeGroupType volGrpType;

	/**
	 * The constructor of this class.
	 * @param  volGrpType : NIVolumeGroupType
	 */
    public VolumeGroupTypeBean( NIVolumeGroupType volGrpType ) throws ConsoleException {

        // Null is rejected only here; setVolGrpType accepts any value afterwards.
        if( null == volGrpType){
            LogUtilities.throwError( this,
                                      "VolumeGroupTypeBean( NIVolumeGroupType volGrpType )",
                                      new ConsoleException( ConsoleConstants.FATAL_ERROR,
                                      						"Received NULL parameters" ) );
        }

        setVolGrpType( volGrpType );
    }


    /**
	 * Setter method.
	 * @param newVolGrpType : NIVolumeGroupType : the value to be set
	 */
	public void setVolGrpType( NIVolumeGroupType newVolGrpType ){
        volGrpType = newVolGrpType;
    }


	/**
	 * Getter method.
	 * @return NIVolumeGroupType.
	 */
    public NIVolumeGroupType getVolGrpType(){
        return volGrpType;
    }


	/**
	 * Compares by the class name of the wrapped volume group type.
	 * @param	o		: Object : the second object to be compared
	 * @return	int 	: the comparison result, -1 if o is not a VolumeGroupTypeBean.
	 */
	public int compareTo( Object o ){

		LogUtilities.logEntry( this, "compareTo( Object arg0 )", "" );

        int ret = -1;

		// For null or any object of another type, this bean always reports itself as smaller with
		// -1.
		if( (null != o) && (o instanceof VolumeGroupTypeBean) ) {
            ret = getVolGrpType().getClass().getName().compareTo( ((VolumeGroupTypeBean)o).getVolGrpType().getClass().getName() );
        }

		LogUtilities.logExit( this,
        					  "compareTo( Object arg0 )",
							  "retrn: " + ret );

		return ret;

	}
}
