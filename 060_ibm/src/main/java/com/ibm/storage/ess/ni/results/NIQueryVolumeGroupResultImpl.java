package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryVolumeGroupResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

import java.io.Serializable;
import java.util.Vector;

/**
 * Result class for the query volume group operation.
 *
 */
public class NIQueryVolumeGroupResultImpl extends NIResultImpl implements 
        NIQueryVolumeGroupResult, Serializable 
    {
    	/**
     	 * Serial ID
     	 */
    	private static final long serialVersionUID = 1;

    	/**
    	 * Vol IDs
    	 */
        protected NIVolumeID volIds;
        
        /**
         * Data types
         */
        protected NIDataType dataTypes;
        
        /**
         * Vol group IDs
         */
        protected Vector vgIds;
        
        /**
         * Vol group types
         */
        protected Vector vgTypes;
        
        /**
         * Constructor
         * @param volIDs
         * @param dataType
         * @param vgIds
         * @param vgType
         * @param success
         * @param errorCode
         */
        public NIQueryVolumeGroupResultImpl(NIVolumeID volIDs, 
                NIDataType dataType, Vector vgIds, Vector vgType, 
                boolean success, int errorCode)
        {
            // The vectors are stored as given. vgIds and vgTypes are parallel, so the type of the
            // group at position i sits at position i of vgTypes.
            super(success, errorCode);
            this.volIds = volIDs;
            this.dataTypes = dataType;
            this.vgIds = vgIds;
            this.vgTypes = vgType;
        }
        
        /**
         *  Returns an ID of a Volume.
         */   
        public NIVolumeID getVolumeID()
        {
            return volIds;
        }
        
        /**
         * Returns the data type of this volume.
         */
        public NIDataType getDataType()
        {
            return dataTypes;
        }
        
        /**
         * Returns the volume group IDs of this volume.
         */
        public NIVolumeGroupID[] getVolumeGroupIDs()
        {
        	// Builds a fresh array on each call. Null vgIds gives an empty array, never null. An
        	// element that is not an NIVolumeGroupID throws ClassCastException.
        	NIVolumeGroupID[] tempVG = new NIVolumeGroupID[vgIds == null ? 0 : vgIds.size()];
        	for (int i = 0; ((vgIds != null) && i < tempVG.length); i++) {
        		tempVG[i] = (NIVolumeGroupID)vgIds.get(i);
        	}
            return tempVG;
        }
        
        /**
         * Returns the type of volume group ID.
         * 
         * @param vgId
         */
        public NIVolumeGroupType getVolumeGroupType(NIVolumeGroupID vgId)
        {
            // An ID not in vgIds gives index -1, and elementAt(-1) throws
            // ArrayIndexOutOfBoundsException. Null vgIds or vgTypes throws NullPointerException.
            int index = vgIds.indexOf(vgId);

            return (NIVolumeGroupType) vgTypes.elementAt(index);
        }
        
        /**
         * String representation
         */
        public String toString()
        {
            return super.toString() + "; Volume ID: " + volIds + "; " +
            		"Data type: " + dataTypes + "; " + "Volume groups: " +
				vgIds + "; Vol group types: " + vgTypes;
        }
    }
