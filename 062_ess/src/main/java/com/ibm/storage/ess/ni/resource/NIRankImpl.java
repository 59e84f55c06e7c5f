package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 
 * Implementation of the NIRank
 * 
 */
public class NIRankImpl extends NIResourceImpl implements NIRank {
    
    /**
     * readObject restores fields by name through reflection. Renaming a field makes streams
     * written before the rename leave it at its default.
     */
    private static final long serialVersionUID = 1L;
    protected NIRankID id;
    protected NIExtentPoolID extentPoolID;
    protected String rankSerial;
    protected NIArrayID[] arrayIDs;
    protected int rankGroup;
    protected NIExtentType extentType;
    protected NIRaidType raidType;
    protected long numWideArrays;
    protected long numNarrowArrays;
    protected long trackSize;
    protected long stripSize;
    protected long sizeOfStripe;
    protected long extentSize;
    protected int dataState;
    protected int configurationState;
    protected long numExtents;
    protected long numUsedExtents;
    protected HashMap volumeMap;
    protected long errorCode;
    protected NIEncryptionGroupID egID;
    protected int saturation;
    protected int pendingAction;
    protected NIExtentPoolID targetExtentPool;
    protected NIMArrayID[] marrayIDs;
    /**
     * Flags to define the segment sizes of volumes within the rank.
     */
    protected int segmentSizeFlags;

    /**
     * Constructor for a rank resource. 
     * 
     * 
     * @param id
     *      ID of the rank
     * @param arrayIDs
     *      Array ID list of this rank
     * @param extentType
     *      Extent Type of this rank
     * @param extentPoolID
     *      The extent pool ID that this belongs to
     * @param rankSerial
     *      the serial number of this rank
     * @param rankGroup
     *      the rank group this rank belongs to
     * @param raidType
     *      the RAID type of this rank
     * @param numWideArrays
     *      number of wide array
     * @param numNarrowArrays
     *      number of narrow arrays
     * @param trackSize
     *      the track size of this rank
     * @param stripSize
     *      the strip size of this rank
     * @param sizeOfStripe
     *      strip size
     * @param extentSize
     *      extent size
     * @param dataState
     *      the data state
     * @param configurationState
     *      the configuration state
     * @param numExtents
     *      number of extents     
     * @param egID
     * 		the Encryption Group ID
     * 	@param saturation
     *      Rank saturation
     * @param pendingAction
     *      Rank pendingAction
     *
     * @param targetExtentPool
     * 
     * @param segmentSizeFlags
     */
    public NIRankImpl (NIRankID id, NIArrayID[] arrayIDs, 
            NIExtentType extentType, NIExtentPoolID extentPoolID,
            String rankSerial, int rankGroup, NIRaidType raidType,
            long numWideArrays, long numNarrowArrays, long trackSize,
            long stripSize, long sizeOfStripe, long extentSize, 
            int dataState, int configurationState, long numExtents, NIEncryptionGroupID egID, 
            int saturation, int pendingAction, int segmentSizeFlags, NIExtentPoolID targetExtentPool) 
    {
    	// This delegates to the 20-argument constructor, which sets segmentSizeFlags to 64. The
    	// assignment must come after this(...), or the delegate would overwrite the caller's
    	// flags.
    	this(id, arrayIDs, extentType, extentPoolID, rankSerial, rankGroup, raidType, numWideArrays, numNarrowArrays, trackSize, stripSize, sizeOfStripe, extentSize, dataState, configurationState, 
    			numExtents,  egID,  saturation,  pendingAction,  targetExtentPool);
           
    	this.segmentSizeFlags = segmentSizeFlags;
    }
    /**
     * Constructor for a rank resource. 
     * 
     * 
     * @param id
     *      ID of the rank
     * @param arrayIDs
     *      Array ID list of this rank
     * @param extentType
     *      Extent Type of this rank
     * @param extentPoolID
     *      The extent pool ID that this belongs to
     * @param rankSerial
     *      the serial number of this rank
     * @param rankGroup
     *      the rank group this rank belongs to
     * @param raidType
     *      the RAID type of this rank
     * @param numWideArrays
     *      number of wide array
     * @param numNarrowArrays
     *      number of narrow arrays
     * @param trackSize
     *      the track size of this rank
     * @param stripSize
     *      the strip size of this rank
     * @param sizeOfStripe
     *      strip size
     * @param extentSize
     *      extent size
     * @param dataState
     *      the data state
     * @param configurationState
     *      the configuration state
     * @param numExtents
     *      number of extents     
     * @param egID
     * 		the Encryption Group ID
     * 	@param saturation
     *      Rank saturation
     * @param pendingAction
     *      Rank pendingAction
     *
     * @param targetExtentPool
     */
    public NIRankImpl (NIRankID id, NIArrayID[] arrayIDs, 
            NIExtentType extentType, NIExtentPoolID extentPoolID,
            String rankSerial, int rankGroup, NIRaidType raidType,
            long numWideArrays, long numNarrowArrays, long trackSize,
            long stripSize, long sizeOfStripe, long extentSize, 
            int dataState, int configurationState, long numExtents, NIEncryptionGroupID egID, 
            int saturation, int pendingAction, NIExtentPoolID targetExtentPool) 
    {
        // The constructors assign fields directly and never call addChangedMethod, so setMethods
        // starts empty and validate() accepts a newly built rank.
        this.arrayIDs = arrayIDs;
        this.extentType = extentType;
        this.id = id;
        this.extentPoolID = extentPoolID;
        this.rankSerial = rankSerial;
        this.arrayIDs = arrayIDs;
        this.rankGroup = rankGroup;
        this.raidType = raidType;
        this.numWideArrays = numWideArrays;
        this.numNarrowArrays = numNarrowArrays;
        this.trackSize = trackSize;
        this.stripSize = stripSize;
        this.sizeOfStripe = sizeOfStripe;
        this.extentSize = extentSize;
        this.dataState = dataState;
        this.configurationState = configurationState;
        this.numExtents = numExtents;
        // Used extents always start at 0 whatever numExtents is. setNumUsedExtents updates the
        // count later.
        this.numUsedExtents = 0;
        this.egID = egID;
        // The map starts empty, not null, so toString prints {} here. After the no-argument
        // constructor it stays null until setVolumeMap is called.
        this.volumeMap = new HashMap();
        this.saturation = saturation;
        this.pendingAction = pendingAction;
        this.targetExtentPool = targetExtentPool;
        
        // 64 is the default readObject also substitutes for 0. Change both places together.
        this.segmentSizeFlags = 64;
    } 
        
    /**
     * The default constructor should be used for
     * setting all parameters of the NIRank object and for
     * deserialization.
     * 
     */
    public NIRankImpl(){

    }

    /**
     * Set the ID for the Rank.   
     * 
     * @param id  The resource ID  
     */
    public void setID(NIResourceID id) {
        // Unlike the other setters, this does not record itself with addChangedMethod, so
        // validate() never checks it. An ID that is not an NIRankID throws ClassCastException.
        this.id = (NIRankID)id;
    }   

  /**
  * Set the rank serial number for this NIRank
  * 
  * @param rankSerial The serial number for this NIRank
  */
    public void setRankSerial(String rankSerial) {
        // Each setter records its own name before assigning. validate() compares these strings
        // with the entries loaded from the properties file, so a name must exactly match the text
        // after the class name in its property key.
        this.addChangedMethod("setRankSerial");
        this.rankSerial = rankSerial;

    } // end setRankSerial method    
    
    /**
    * Set the Array IDs for this NIRank
    * 
    * @param arrayIDs The NIArrayIDs
    */
    public void setArrayIDs(NIArrayID[] arrayIDs) {
        this.addChangedMethod("setArrayIDs");
        this.arrayIDs = arrayIDs;

    } // end setArrayIDs method
    
    /**
     * Set the rank group
     */
    public void setRankGroup(int rankGroup) {
        this.addChangedMethod("setRankGroup");
        this.rankGroup = rankGroup;
    }
    
    /**
     * Set the Extent Type 
     * 
     * @param extentType  The extent type
     */
    public void setExtentType(NIExtentType extentType) {
        this.addChangedMethod("setExtentType");
        this.extentType = extentType;
    }
    
    /**
     * Set the number of extents
     * 
     * @param numExtents  The number of extents
     */
    public void setNumExtents(long numExtents) {
        this.addChangedMethod("setNumExtents");
        this.numExtents = numExtents;
    }
    
    /**
     * Set the number of Used extents
     * 
     * @param numUsedExtents  The number of Used extents
     */
    public void setNumUsedExtents(long numUsedExtents) {
        this.addChangedMethod("setNumUsedExtents");
        this.numUsedExtents = numUsedExtents;
    }

    /**
     * Set the RAID type
     * 
     * @param raidType  The RAID array type
     */
    public void setRAIDType(NIRaidType raidType) {
        this.addChangedMethod("setRAIDType");
        this.raidType = raidType;
    }
    
    /**
     * Set the number of wide array
     * 
     * @param numWideArrays  The number of wide arrays
     */
    public void setNumWideArrays(long numWideArrays) {
        this.addChangedMethod("setNumWideArrays");
        this.numWideArrays = numWideArrays;
    }
    
    /**
     * Set the number of narrow array
     * 
     * @param numNarrowArrays  The number of narrow arrays
     */
    public void setNumNarrowArrays(long numNarrowArrays) {
        this.addChangedMethod("setNumNarrowArrays");
        this.numNarrowArrays = numNarrowArrays;
    }
    
    /**
     * Set the track size
     * 
     * @param trackSize  The track size
     */
    public void setTrackSize(long trackSize) {
        this.addChangedMethod("setTrackSize");
        this.trackSize = trackSize;
    }

    /**
     * Set the strip size
     * 
     * @param stripSize  The strip size
     */
    public void setStripSize(long stripSize) {
        this.addChangedMethod("setStripSize");
        this.stripSize = stripSize;
    }
    
    /**
     * Set the size of stripe
     * 
     * @param sizeOfStripe  The size of stripe
     */
    public void setSizeOfStripe(long sizeOfStripe) {
        this.addChangedMethod("setSizeOfStripe");
        this.sizeOfStripe = sizeOfStripe;
    }
    
    /**
     * Set the extent size
     * 
     * @param extentSize  The extent size
     */
    public void setExtentSize(long extentSize) {
        this.addChangedMethod("setExtentSize");
        this.extentSize = extentSize;
    }

    /**
     * Set the data state 
     * 
     * @param dataState  The data state
     */
    public void setDataState(int dataState) {
        this.addChangedMethod("setDataState");
        this.dataState = dataState;
    }

    /**
     * Set the configuration state 
     * 
     * @param configurationState  The configuration state
     */
    public void setConfigurationState(int configurationState) {
        this.addChangedMethod("setConfigurationState");
        this.configurationState = configurationState;
    }
    
    /**
    * This method gets the the NIRankID.
    * 
    * @return  the NIRankID.
    */	
    @Override
    public NIResourceID getID() {
        return id;
    }

    /**
    * This method gets the the NIExtentPoolID.
    * 
    * @return  the NIExtentPoolID.
    */    
    @Override
    public NIExtentPoolID getExtentPoolID() {
        return extentPoolID;
    }
    
    /**
     * Sets the Pool Id
     * 
     */
    public void setExtentPoolID(NIExtentPoolID segPoolID) {
        this.addChangedMethod("setExtentPoolID");
        this.extentPoolID = segPoolID;
    }

    /**
    * This method gets the serial number for this NIRank.
    * 
    * @return  The String form of the serial number for this NIRank
    */    
    @Override
    public String getRankSerial() {
        return rankSerial;
    }

    /**
    * This method gets the arrayIDs of arrays that correspond
    * to this NIRank.
    * 
    * @return  An array of NIArrayID 
    */    
    @Override
    public NIArrayID[] getArrayIDs() {
        return arrayIDs;
    }
    
    /**
     * Get the rank group
     */
    @Override
    public int getRankGroup() {
        return rankGroup;
    }
    
    /**
     * Get the Extent Type 
     * 
     * @return  the Extent Type
     */
    @Override
    public NIExtentType getExtentType() {
        return extentType;
    }

    /**
     * Get the number of extents
     * 
     * @return  the number of extents
     */
    @Override
    public long getNumExtents() {
        return numExtents;
    }
    
    /**
     * Get the number of used extents
     * 
     * @return  the number of used extents
     */
    public long getNumUsedExtents() {
        return numUsedExtents;
    }
    
    /**
     * Get the RAID  type
     * 
     * @return  the RAID type
     */
    @Override
    public NIRaidType getRAIDType(){
        return raidType;
    }
    
    /**
     * Get the number of wide arrays
     * 
     * @return  the number of wide arrays
     */
    @Override
    public long getNumWideArrays() {
        return numWideArrays;
    }
    
    /**
     * get the number of narrow arrays
     * 
     * @return  the number of narrow arrays
     */
    @Override
    public long getNumNarrowArrays() {
        return numNarrowArrays;
    }
    
    /**
     * Get the track size of this rank
     * 
     * @return  track size for this rank
     */
    @Override
    public long getTrackSize() {
        return trackSize;
    }
    
    /**
     * Get the strip size of this rank 
     * 
     * @return  strip size for this rank
     */
    @Override
    public long getStripSize() {
        return stripSize;
    }
    
    /**
     * Get the size of stripe
     * 
     * @return  size of stripe
     */
    @Override
    public long getSizeOfStripe() {
        return sizeOfStripe;
    }
    
    /**
     * Get the extent size
     * 
     * @return  extent size
     */
    @Override
    public long getExtentSize() {
        return extentSize;
    }   
    

    /**
     * Get the data state 
     * 
     * @return the data state
     */
    @Override
    public int getDataState() {
        return dataState;
    }  
   
    /**
     * Get the configuration state 
     * 
     * @return the configuration state
     */
    @Override
    public int getConfigurationState() {
        return configurationState;
    }
    
    /**
     * Get the volume map 
     * 
     * @return the volume map
     */
    public HashMap getVolumeMap() {
        return volumeMap;
    }
    
    /**
     * The map reference is stored as given, so the caller and this rank share it.
     */
    public void setVolumeMap(HashMap map) {
        this.addChangedMethod("setVolumeMap");
        this.volumeMap = map;
    }
    
	/**
	 * Recording the name lets validate() reject the call where the loaded properties do not list
	 * it for this class.
	 */
	@Override
	public void setSegmentSizeFlags(int segmentSizeFlags) {

		this.addChangedMethod("setSegmentSizeFlags");
		this.segmentSizeFlags = segmentSizeFlags;
	}
    
    /**
     * The long is narrowed to int, so values outside int range wrap. For example, 4294967297 (2^32
     * + 1) is returned as 1.
     */
    @Override
    public int getErrorCode() {
        return (int) errorCode;
    }

    /**
     * This setter and setMarrayIDs skip addChangedMethod, so validate() never checks them.
     */
    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public void setMarrayIDs(NIMArrayID[] marrayIDs) {
        this.marrayIDs = marrayIDs;
    }
    /**
    * Returns a String representation of an NIRankImpl object.
    * 
    * @return 	A String representation of this rank
    */    
    @Override
    public String toString() {
        // A null array prints as "{ }". A null element inside a non-null array throws
        // NullPointerException.
        StringBuffer arrayNums = new StringBuffer( "{ " );
        if ( arrayIDs != null )
        {
            for( int i = 0; i < arrayIDs.length; i++ ) { 
                arrayNums.append( arrayIDs[i].getArrayNumber() + " " );
            }
        }
        arrayNums.append("}");
        StringBuffer marrayNums = new StringBuffer( "{ " );
        if ( marrayIDs != null )
        {
            for( int i = 0; i < marrayIDs.length; i++ ) { 
                marrayNums.append( marrayIDs[i].getMArrayNumber() + " " );
            }
        }
        marrayNums.append("}");
                
        StringBuffer buffer2 = new StringBuffer( "NIRank: [" );
        buffer2.append( "id = " + id + ", " );  // NIRankID
        buffer2.append( "arrayIDs = " + arrayNums + ", " );   // NIArrayID[]
        buffer2.append( "extentType = " + extentType + ", " );		// NIExtentType
        buffer2.append( "extentPoolID = " + extentPoolID + ", " );	// NIExtentPoolID
        buffer2.append( "rankSerial = " + rankSerial + ", " );		// String     
        buffer2.append( "rankGroup = " + rankGroup + ", " );		// int
        buffer2.append( "raidType = " + raidType + ", " );		// NIRaidType
        buffer2.append( "numWideArrays = " + numWideArrays + ", " );    // long
        buffer2.append( "numNarrowArrays = " + numNarrowArrays + ", " );  // long
        buffer2.append( "trackSize = " + trackSize + ", " );  // long
        buffer2.append( "stripSize = " + stripSize + ", " );  // long
        buffer2.append( "sizeOfStripe = " + sizeOfStripe + ", " );  // long
        buffer2.append( "extentSize = " + extentSize + ", " );  // long
        buffer2.append( "segmentSizeFlags = " + segmentSizeFlags + ", " );  // int
        buffer2.append( "dataState = " + dataState + ", " );  // int
        buffer2.append( "configurationState = " + configurationState + ", " );  // int
        buffer2.append( "numExtents = " + numExtents + ", " );  // long
        buffer2.append( "numUsedExtents = " + numUsedExtents + ", " );  // long
        buffer2.append( "errorCode = " + errorCode + ", " );  // long
        buffer2.append( "volumeMap = " + volumeMap + ", " );  // HashMap
        // A null egID prints as 0. toString reads the field directly, so it does not trigger the
        // lazy creation in getEncryptionGroupID.
        buffer2.append( "egID = " + ((egID == null) ? 0 : egID.getID()) + "," );   // NIEncryptionGroupID    

        buffer2.append( "Saturation = " + this.saturation + ", " );   // Saturation
        buffer2.append( "pendingAction = " + this.pendingAction + ", " );   // pendingAction 
        buffer2.append( "targetExtentPool = " + targetExtentPool + ", " );   
        buffer2.append( "marrayIDs = " + marrayNums + "] " );
        return buffer2.toString();
        
    } // end toString method

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIRank#getEncryptionGroupID()
	 */
	@Override
	public NIEncryptionGroupID getEncryptionGroupID() {
		// Created lazily when first requested
		if(egID == null)
			egID = new NIEncryptionGroupID(((id != null) ? id.getESS() : null), 0);
		// Set invalid if uncertain what it could be
		return egID;
	}
	
	@Override
	public int getRankSaturation() {
		return saturation;
	}
	
	@Override
	public int getPendingAction() {
		return pendingAction;
	}
	
	@Override
	public NIExtentPoolID getTargetExtentPool() {
		return targetExtentPool;
	}

    /**
    * This method gets the marrayIDs of marrays that correspond
    * to this NIRank.
    * 
    * @return  An array of NIMArrayID 
    */    
    @Override
    public NIMArrayID[] getMarrayIDs() {
        return marrayIDs;
    }

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIRank#getSegmentSizeFlags()
	 */
	@Override
	public int getSegmentSizeFlags() {
		return segmentSizeFlags;
	}
	 /**
	  * The stream's field values are copied by name into every field declared on the runtime
	  * class. A field present in the class but missing from the stream gets 0, false or null. A
	  * name the stream class does not serialize, such as the static serialVersionUID, makes
	  * GetField.get throw IllegalArgumentException, which is caught, so that field keeps its
	  * current value.
	  */
	 private void readObject(ObjectInputStream in) throws IOException,
	 ClassNotFoundException {
		 // read the persistent fields
		 ObjectInputStream.GetField fields = in.readFields();
		 // retrieve the member fields in the object
		 Field[] reflectFields = this.getClass().getDeclaredFields();
		 // for each member field, populate it with the value from
		 // the ObjectInputStream.GetField object
		 for (int i = 0; i < reflectFields.length; i++) {
			 // get the field from the persistent field object
			 // using each field name and then store the member field
			 // value in the object
			 reflectFields[i].setAccessible(true);
			 // The GetField.get overload is picked by the type of the default argument, so each
			 // primitive default is cast to the field's exact type. Object-typed fields fall
			 // through to the last branch with a null default.
			 try {
				 if ( reflectFields[i].getType() == int.class )
					 reflectFields[i].setInt(this,  fields.get(reflectFields[i].getName(), (int)0) );
				 else if ( reflectFields[i].getType() == long.class )
					 reflectFields[i].setLong(this,  fields.get(reflectFields[i].getName(), (long)0) );
				 else if ( reflectFields[i].getType() == boolean.class )
					 reflectFields[i].setBoolean(this,  fields.get(reflectFields[i].getName(), (boolean)false) );
				 else if ( reflectFields[i].getType() == short.class )
					 reflectFields[i].setShort(this,   fields.get(reflectFields[i].getName(), (short)0) );
				 else if ( reflectFields[i].getType() == char.class )
					 reflectFields[i].setChar(this,  fields.get(reflectFields[i].getName(), (char)0) );
				 else if ( reflectFields[i].getType() == double.class )
					 reflectFields[i].setDouble(this,  fields.get(reflectFields[i].getName(), (double)0) );
				 else if ( reflectFields[i].getType() == byte.class )
					 reflectFields[i].setByte(this,  fields.get(reflectFields[i].getName(), (byte)0) );
				 else if ( reflectFields[i].getType() == float.class )
					 reflectFields[i].setFloat(this,  fields.get(reflectFields[i].getName(), (float)0) );
				 else
					 reflectFields[i].set(this,  fields.get(reflectFields[i].getName(), null) );
			 } catch (IllegalArgumentException e) {
			 } catch (IllegalAccessException e) {
			 }
		 }

		 // Streams that lack segmentSizeFlags, or carry 0, get the same default as the 20-argument
		 // constructor, so a rank never comes back with flags of 0.
		 if(this.segmentSizeFlags == 0)
			 this.segmentSizeFlags = 64;

	 }


} // end NIRankImpl class
