package com.ibm.storage.ess.ni.application.results;

import java.io.Serializable;
import java.util.Date;

/**
 * The CKD path group info of a volume.
 */
public class NIQueryVolumeHostAccessCKDEntry implements Serializable {

	/**
	 * The serialized form is the seven fields below. Keeping this value fixed lets streams written
	 * before a field change still deserialize, with defaults for any new fields.
	 */
	private static final long serialVersionUID = 1L;

	private int pathGrpMode;
    private int pathGrpState;
    private long maxCylinderNum;
    private boolean pathGrpReserved;
    private Date pathGrpReservedTime;
    private String pathGrpID;
    private String zosSysplexName;
    
    
    /**
     * 
     * @param pathGrpMode
     * @param pathGrpState
     * @param maxCylinderNum
     * @param pathGrpReserved
     * @param pathGrpReservedTime
     * @param pathGrpID
     * @param zosSysplexName
     */
    public NIQueryVolumeHostAccessCKDEntry(int pathGrpMode, 
    							  int pathGrpState,
    							  long maxCylinderNum,
                                  boolean pathGrpReserved,
                                  Date pathGrpReservedTime,
                                  String pathGrpID,
                                  String zosSysplexName
                                  ) {

    	this.pathGrpID = pathGrpID;
    	this.pathGrpMode = pathGrpMode;
    	this.pathGrpReserved = pathGrpReserved;
    	// The Date is kept by reference and returned as-is by getPathGrpReserveTime, so later
    	// changes to it by any holder show through.
    	this.pathGrpReservedTime = pathGrpReservedTime;
    	this.pathGrpState = pathGrpState;
    	this.maxCylinderNum = maxCylinderNum;
    	this.zosSysplexName = zosSysplexName;
    }

    /**
     * Return Path group id
     *
     * @return the pathGrpID
     */
    public String getPathGrpID() {
        return pathGrpID;
    }

    /**
     * Return path mode, the possible values are:
     * <ol>
     * <li>NIPathGroup.PATHGRP_UNCONFIGURE
     * <li>NIPathGroup.PATHGRP_SINGLE_PATH
     * <li>NIPathGroup.PATHGRP_MULTI_PATH
     * </ol>
     *
     * @return the pathMode
     */
    public int getPathGrpMode() {
        return pathGrpMode;
    }

    /**
     * Return path group reserved time
     *
     * @return the pathGrpReserveTime
     */
    public Date getPathGrpReserveTime() {
        return pathGrpReservedTime;
    }
    
    /**
     * Return Path Group State.
     * 1 - Normal
     * 2 - Intermediate
     * 3 - Reserved
     *      
     * @return
     */
    public int getPathGrpState(){
    	return pathGrpState;
    }
    
    /**
     * returns the zos Sysplex Name if any
     */
    public String getPathGrpZosSysplexName() {
        return zosSysplexName;
    }
    
    /**
     * Returns the maximum cylinder number per volume.
     * @return
     */
    public long getMaxCylinderNumPerVolume() {
        return maxCylinderNum;
    }

    /**
     * Return path reserved state.
     *
     * @return the pathGrpReserved
     */
    public boolean isPathGrpReserved() {
        return pathGrpReserved;
    }
    
    @Override
    public String toString() {
    	StringBuffer result = new StringBuffer();
    	
    	// Null fields print as "null", and the Date uses its own toString. pathGrpMode is labelled
    	// "pathMode" here.
    	result.append("NIQueryVolumeHostAccessCKDEntry:[").
    		append("pathGrpID = ").append(pathGrpID).append(", ").
    		append("pathMode = ").append(pathGrpMode).append(", ").
    		append("pathGrpState = ").append(pathGrpState).append(", ").
    		append("pathGrpReserved = ").append(pathGrpReserved).append(", ").
    		append("pathGrpReservedTime = ").append(pathGrpReservedTime).append(", ").
    		append(" zosSysplexName = ").append(zosSysplexName).append(", ").
    		append(" maxCylinderNum = ").append(maxCylinderNum).append("]");
    	
    	return result.toString();
    }
}
