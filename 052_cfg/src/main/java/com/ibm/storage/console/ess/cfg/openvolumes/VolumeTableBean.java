package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;

/**
 * Java bean used to display in UI for FB volume table.
 */
public class VolumeTableBean implements Serializable, Comparable
{

    /**
     * Constructor setting all values.
     */
    public VolumeTableBean(String volNickname, int volNo, int lssNo, String state, double capacity2,
            double decCapacity2, double binCapacity2, String algorithmType, String raidType,
            String segPoolNickname, String volGrpNo, int hostAttchNo, String baseAlias, String volType,
            int baseVolNo, NIVolumeID volId, boolean assignedToMapVg)
    {
        // The three capacity figures are stored as given, and none is derived from another. The
        // display flags stay false.
        super();
        this.volNickname = volNickname;
        this.volNo = volNo;
        this.lssNo = lssNo;
        this.state = state;
        this.capacity = capacity2;
        this.decimalCapacity = decCapacity2;
        this.binaryCapacity = binCapacity2;
        this.algorithmType = algorithmType;
        this.raidType = raidType;
        this.segPoolNickname = segPoolNickname;
        this.volGrpNo = volGrpNo;
        this.hostAttchNo = hostAttchNo;
        this.baseAlias = baseAlias;
        this.volType = volType;
        this.volId = volId;
        this.baseVolNo = baseVolNo;
        this.assignedToMapVg = assignedToMapVg;
    }

    /**
     * Overload leaving assignedToMapVg at its default of false.
     * 
     */
    public VolumeTableBean(String volNickname, int volNo, int lssNo, String state, double capacity2,
            double decCapacity2, double binCapacity2, String algorithmType, String raidType,
            String segPoolNickname, String volGrpNo, int hostAttchNo, String baseAlias, String volType,
            int baseVolNo, NIVolumeID volId)
    {
        // Same as the full constructor, except that assignedToMapVg keeps its field default of
        // false.
        super();
        this.volNickname = volNickname;
        this.volNo = volNo;
        this.lssNo = lssNo;
        this.state = state;
        this.capacity = capacity2;
        this.decimalCapacity = decCapacity2;
        this.binaryCapacity = binCapacity2;
        this.algorithmType = algorithmType;
        this.raidType = raidType;
        this.segPoolNickname = segPoolNickname;
        this.volGrpNo = volGrpNo;
        this.hostAttchNo = hostAttchNo;
        this.baseAlias = baseAlias;
        this.volType = volType;
        this.volId = volId;
        this.baseVolNo = baseVolNo;
    }

    /**
     * Method setAlgorithmType.
     * 
     * @param alorithmType
     *            The algorithmType to set.
     */
    public void setAlgorithmType(String alorithmType)
    {
        // No null check. A null value replaces the "" default.
        algorithmType = alorithmType;
    }

    /**
     * Method getAlgorithmType.
     * 
     * @return String The algorithmType to get.
     */
    public String getAlgorithmType()
    {
        return algorithmType;
    }

    /**
     * Method setAssignedToMapVg.
     * 
     * @param assignedToMapVg
     *            The assignedToMapVg to set.
     */
    public void setAssignedToMapVg(boolean assignedToMapVg)
    {
        this.assignedToMapVg = assignedToMapVg;
    }

    /**
     * Method isAssignedToMapVg.
     * 
     * @return boolean if the volume is marked to be mapped to a VG.
     */
    public boolean isAssignedToMapVg()
    {
        return assignedToMapVg;
    }

    /**
     * Method setBaseAlias.
     * 
     * @param baseAlias
     *            The baseAlias to set.
     */
    public void setBaseAlias(String baseAlias)
    {
        this.baseAlias = baseAlias;
    }

    /**
     * Method getBaseAlias.
     * 
     * @return String The baseAlias to get.
     */
    public String getBaseAlias()
    {
        return baseAlias;
    }

    /**
     * Method setBaseVolNo.
     * 
     * @param baseVolNo
     *            The baseVolNo to set.
     */
    public void setBaseVolNo(int baseVolNo)
    {
        this.baseVolNo = baseVolNo;
    }

    /**
     * Method getBaseVolNo.
     * 
     * @return int The baseVolNo to get.
     */
    public int getBaseVolNo()
    {
        return baseVolNo;
    }

    /**
     * Method setBinaryCapacity.
     * 
     * @param binaryCapacity2
     *            The binary capacity to set.
     */
    public void setBinaryCapacity(double binaryCapacity2)
    {
        binaryCapacity = binaryCapacity2;
    }

    /**
     * Method getBinaryCapacity.
     * 
     * @return double The binary capacity to get.
     */
    public double getBinaryCapacity()
    {
        return binaryCapacity;
    }

    /**
     * Set capacity.
     * 
     * @param capacity2
     *            Long value to be set
     * 
     */
    public void setCapacity(long capacity2)
    {
        // The long widens to double, and values above 2^53 lose precision. For example,
        // 9007199254740993 is stored as 9007199254740992.
        capacity = capacity2;
    }

    /**
     * Set capacity.
     * 
     * @param capacity2
     *            Double value to be set
     * 
     */
    public void setCapacity(double capacity2)
    {
        capacity = capacity2;
    }

    /**
     * Method getCapacity.
     * 
     * @return double The capacity to get.
     */
    public double getCapacity()
    {
        return capacity;
    }

    /**
     * Method setDecimalCapacity.
     * 
     * @param decimalCapacity2
     *            The decimalCapacity to set.
     */
    public void setDecimalCapacity(double decimalCapacity2)
    {
        decimalCapacity = decimalCapacity2;
    }

    /**
     * Method getDecimalCapacity.
     * 
     * @return double The decimalCapacity to get.
     */
    public double getDecimalCapacity()
    {
        return decimalCapacity;
    }

    /**
     * Method setDisplayBinary.
     * 
     * @param binary
     *            boolean
     */
    public void setDisplayBinary(boolean binary)
    {
        displayBinary = binary;
    }

    /**
     * Method isDisplayBinary.
     * 
     * @return boolean
     */
    public boolean isDisplayBinary()
    {
        return displayBinary;
    }

    /**
     * Method setDisplayDecimal.
     * 
     * @param decimal
     *            boolean
     */
    public void setDisplayDecimal(boolean decimal)
    {
        displayDecimal = decimal;
    }

    /**
     * Method isDisplayDecimal.
     * 
     * @return boolean
     */
    public boolean isDisplayDecimal()
    {
        return displayDecimal;
    }

    /**
     * Method setHostAttchNo.
     * 
     * @param hostAttchNo
     *            The hostAttchNo to set.
     */
    public void setHostAttchNo(int hostAttchNo)
    {
        this.hostAttchNo = hostAttchNo;
    }

    /**
     * Method getHostAttchNo.
     * 
     * @return int The hostAttchNo to get.
     */
    public int getHostAttchNo()
    {
        return hostAttchNo;
    }

    /**
     * Method setLssNo.
     * 
     * @param lssNo
     *            The lssNo to set.
     */
    public void setLssNo(int lssNo)
    {
        this.lssNo = lssNo;
    }

    /**
     * Method getLssNo.
     * 
     * @return int The lssNo to get.
     */
    public int getLssNo()
    {
        return lssNo;
    }

    /**
     * Method setRaidType.
     * 
     * @param raidType
     *            The raidType to set.
     */
    public void setRaidType(String raidType)
    {
        this.raidType = raidType;
    }

    /**
     * Method getRaidType.
     * 
     * @return String The raidType to get.
     */
    public String getRaidType()
    {
        return raidType;
    }

    /**
     * Method setSegPoolNickname.
     * 
     * @param segPoolNickname
     *            The segPoolNickname to set.
     */
    public void setSegPoolNickname(String segPoolNickname)
    {
        this.segPoolNickname = segPoolNickname;
    }

    /**
     * Method getSegPoolNickname.
     * 
     * @return String The segPoolNickname to get.
     */
    public String getSegPoolNickname()
    {
        return segPoolNickname;
    }

    /**
     * Method setState.
     * 
     * @param state
     *            The state to set.
     */
    public void setState(String state)
    {
        this.state = state;
    }

    /**
     * Method getState.
     * 
     * @return String The state to get.
     */
    public String getState()
    {
        return state;
    }

    /**
     * Method setVolGrpNo.
     * 
     * @param volGrpNo
     *            The volGrpNo to set.
     */
    public void setVolGrpNo(String volGrpNo)
    {
        this.volGrpNo = volGrpNo;
    }

    /**
     * Method getVolGrpNo.
     * 
     * @return String The volGrpNo to get.
     */
    public String getVolGrpNo()
    {
        return volGrpNo;
    }

    /**
     * Method setVolId.
     * 
     * @param volId
     *            The volId to set.
     */
    public void setVolId(NIVolumeID volId)
    {
        this.volId = volId;
    }

    /**
     * Method getVolId.
     * 
     * @return NIVolumeID The volId to get.
     */
    public NIVolumeID getVolId()
    {
        return volId;
    }

    /**
     * Method setVolNickname.
     * 
     * @param volNickname
     *            The volNickname to set.
     */
    public void setVolNickname(String volNickname)
    {
        this.volNickname = volNickname;
    }

    /**
     * Method getVolNickname.
     * 
     * @return String The volNickname to get.
     */
    public String getVolNickname()
    {
        return volNickname;
    }

    /**
     * Method setVolNo.
     * 
     * @param volNo
     *            The volNo to set.
     */
    public void setVolNo(int volNo)
    {
        this.volNo = volNo;
    }

    /**
     * Method getVolNo.
     * 
     * @return int The volNo to get.
     */
    public int getVolNo()
    {
        return volNo;
    }

    /**
     * Method setVolType.
     * 
     * @param volType
     *            The volType to set.
     */
    public void setVolType(String volType)
    {
        this.volType = volType;
    }

    /**
     * Method getVolType.
     * 
     * @return String The volType to get.
     */
    public String getVolType()
    {
        return volType;
    }

    /**
     * Returns 0 when the compared fields all match, otherwise the sign of the first differing
     * field.
     */
    public int compareTo(Object o)
    {
        // A null o casts without error and is then caught by the null check below. An object of
        // any other type throws ClassCastException.
        VolumeTableBean other = (VolumeTableBean) o;

        // A mismatch yields the sign of the first differing field, so swapping the beans swaps the
        // sign.
        int ret = -1;

        // lssNo, algorithmType, the display flags and assignedToMapVg are not compared. The String
        // fields and volId must be non-null on this bean, and String.compareTo throws
        // NullPointerException when the other bean's value is null. Doubles that are == match,
        // so 0.0 and -0.0 match, and NaN matches NaN.
        if (null != o)
        {
            ret = compareDouble(this.getCapacity(), other.getCapacity());
            if (0 == ret) ret = compareDouble(this.getDecimalCapacity(), other.getDecimalCapacity());
            if (0 == ret) ret = compareDouble(this.getBinaryCapacity(), other.getBinaryCapacity());
            if (0 == ret) ret = compareDouble(this.getHostAttchNo(), other.getHostAttchNo());
            if (0 == ret) ret = this.getRaidType().compareTo(other.getRaidType());
            if (0 == ret) ret = this.getSegPoolNickname().compareTo(other.getSegPoolNickname());
            if (0 == ret) ret = this.getState().compareTo(other.getState());
            if (0 == ret) ret = this.getVolGrpNo().compareTo(other.getVolGrpNo());
            if (0 == ret) ret = this.getVolNickname().compareTo(other.getVolNickname());
            if (0 == ret) ret = compareDouble(this.getVolNo(), other.getVolNo());
            if (0 == ret) ret = this.getVolType().compareTo(other.getVolType());
            if (0 == ret) ret = this.getBaseAlias().compareTo(other.getBaseAlias());
            if (0 == ret) ret = compareDouble(this.getBaseVolNo(), other.getBaseVolNo());
            if (0 == ret) ret = this.getVolId().compareTo(other.getVolId());
        }

        return ret;
    }

    private static int compareDouble(double a, double b)
    {
        return a == b ? 0 : Double.compare(a, b);
    }

    /**
     * The two display flags are set independently. Nothing here stops both from being true, or
     * both false.
     */
    private boolean displayBinary = false;

    private boolean displayDecimal = false;

    private double binaryCapacity;

    private double capacity;

    private double decimalCapacity;

    private int hostAttchNo;

    private int lssNo;

    private int volNo;

    private int baseVolNo;

    /**
     * Both constructors overwrite this default with their argument, null included. The "" survives
     * only if the field is never assigned.
     */
    private String algorithmType = "";

    private String baseAlias;

    private String raidType;

    private String segPoolNickname;

    private String state;

    private String volGrpNo;

    private String volNickname;

    private String volType;

    private NIVolumeID volId;

    /**
     * Package-private, unlike the other fields, so classes in this package can change it without
     * calling the setter.
     */
    boolean assignedToMapVg;
}
