/*
 * Plain mutable holder for one volume's display data: nickname, volume and LSS numbers, state,
 * capacity, RAID type, pool nickname, volume id and data type. The constructor routes every
 * argument through its setter. Each setter stores the value as given, without checks, so nulls and
 * any int or double value are kept.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;

public class CSVolumeBean {

    private  String volNickname;
    private int volNo;
    private int  lssNo;
    private String state;
    private double capacity;
    private String raidType;
    private String segPoolNickname;
    /**
     * volId is an identifier object, while volNo and lssNo are separate ints; nothing in this
     * class keeps them consistent with each other.
     */
    private NIVolumeID volId;
    private NIDataType dataType;

    public CSVolumeBean(
    		String volNickname, 
    		int volNo,
    		int lssNo,
    		String state,
    		double capacity,
    		String raidType,
    		String segPoolNickname,
    		NIVolumeID volId,
    		NIDataType dataType
    	) {
    	
    	setVolNickname( volNickname );
        setVolNo( volNo );
        setLssNo( lssNo );
        setState(state);
        setCapacity( capacity );
        setRaidType( raidType );
        setSegPoolNickname( segPoolNickname );
        setVolId(volId);
        setDataType(dataType);
    }
    
    /**
     * Setters and getters are direct field access, so any holder of the bean can change it after
     * construction.
     */
    public void setCapacity( double capacity ) {
        this.capacity = capacity;
    }

    public double getCapacity() {
        return capacity;
    }
    
    public void setDataType( NIDataType type )
    {
        dataType = type;
    }

    public NIDataType getDataType()
    {
        return dataType;
    }    
    
    public void setLssNo( int lssNo ) {
        this.lssNo = lssNo;
    }

    public int getLssNo() {
        return lssNo;
    }
    
    public void setRaidType( String raidType ) {
        this.raidType = raidType;
    }

    public String getRaidType() {
        return raidType;
    }
    
    public void setSegPoolNickname( String segPoolNickname ) {
        this.segPoolNickname = segPoolNickname;
    }

    public String getSegPoolNickname() {
        return segPoolNickname;
    }
    
    public void setState( String state ) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
    
    public void setVolId( NIVolumeID volId ) {
        this.volId = volId;
    }

    public NIVolumeID getVolId() {
        return volId;
    }    
    
    public void setVolNickname( String volNickname ) {
        this.volNickname = volNickname;
    }

    public String getVolNickname() {
        return volNickname;
    }
    
    public void setVolNo( int volNo ) {
        this.volNo = volNo;
    }

    public int getVolNo() {
        return volNo;
    }    

}
