/*
 * Carries one remote port's login record as a result object that also holds a success flag and
 * code through NIResultImpl. The full constructor copies every value into a private field, and no
 * method of this class changes a field afterwards. The getters return the stored values as they
 * are. The three enum getters decode the stored integer codes on each call through static lookups
 * on the interface enums. toString prints hex and decoded forms for reading, while rawDataToString
 * prints the same fields as stored numbers.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData;
import com.ibm.storage.ess.ni.application.results.performance.NIHostPortInfoResult;

/**
 * NIHostLoginInfoDataImpl class represents all data that the sLPAR can see of the FC ports attached to the storage
 */
public class NIHostLoginInfoDataImpl extends NIResultImpl implements NIHostLoginInfoData
{
    private static final long serialVersionUID = 1L;

    /**
     * The port fields are private and are assigned only in the full constructor, so each instance
     * keeps the values it was built with.
     */
    private long rmtPortWWPN;

    private long rmtPortWWNN;

    private int rmtPortFCID;

    private boolean rmtPortPRLIComplete;

    private int rmtPortLoginType;

    private int rmtPortSecurityState;

    private int rmtPortSecurityConfiguration;

    private int rmtPortInterfaceID;

    private String rmtPortType;

    private String rmtPortModel;

    private String rmtPortSerialNumber;

    private String rmtPortSystemName;

    /**
     * Constructor
     * 
     * @param success
     *            Success status
     * @param errorcode
     *            Ret code
     */
    public NIHostLoginInfoDataImpl(boolean success, long errorcode)
    {
        // Only the status and code are set here, so every port field keeps its Java default: 0 for
        // the numbers, false for the flag and null for the strings. toString then shows hex zeros
        // and the text "null".
        super(success, errorcode);
    }

    /**
     * Callers must pass WWNN before WWPN and put success and errorcode last. The int errorcode is
     * widened to long for the superclass constructor.
     */
    public NIHostLoginInfoDataImpl(long hostWWNN, long hostWWPN, int rmtPortSecurityState,
            int rmtPortSecurityConfiguration, int hostFCID, String hostType, String hostModel, String hostSerialNumber,
            int hostInterfaceID, boolean prliComplete, int rmtPortLoginType, String ibmZSystemName, boolean success,
            int errorcode)
    {
        super(success, errorcode);
        // Each parameter named host or prliComplete is stored in the matching rmtPort field, and
        // ibmZSystemName becomes rmtPortSystemName.
        this.rmtPortWWNN = hostWWNN;
        this.rmtPortWWPN = hostWWPN;
        this.rmtPortSecurityState = rmtPortSecurityState;
        this.rmtPortSecurityConfiguration = rmtPortSecurityConfiguration;
        this.rmtPortFCID = hostFCID;
        this.rmtPortType = hostType;
        this.rmtPortModel = hostModel;
        this.rmtPortSerialNumber = hostSerialNumber;
        this.rmtPortInterfaceID = hostInterfaceID;
        this.rmtPortPRLIComplete = prliComplete;
        this.rmtPortLoginType = rmtPortLoginType;
        this.rmtPortSystemName = ibmZSystemName;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortWWNN()
     */
    @Override
    public long getRmtPortWWNN()
    {
        return rmtPortWWNN;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortWWPN()
     */
    @Override
    public long getRmtPortWWPN()
    {
        return rmtPortWWPN;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortSecurityState()
     */
    @Override
    public int getRmtPortSecurityState()
    {
        return rmtPortSecurityState;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortSecurityConfiguration()
     */
    @Override
    public int getRmtPortSecurityConfiguration()
    {
        return rmtPortSecurityConfiguration;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortFCID()
     */
    @Override
    public int getRmtPortFCID()
    {
        return rmtPortFCID;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortType()
     */
    @Override
    public String getRmtPortType()
    {
        return rmtPortType;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortModel()
     */
    @Override
    public String getRmtPortModel()
    {
        return rmtPortModel;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortSerialNumber()
     */
    @Override
    public String getRmtPortSerialNumber()
    {
        return rmtPortSerialNumber;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortInterfaceID()
     */
    @Override
    public int getRmtPortInterfaceID()
    {
        return rmtPortInterfaceID;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortLoginType()
     */
    @Override
    public int getRmtPortLoginType()
    {
        return rmtPortLoginType;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#isRmtPortPRLIComplete()
     */
    @Override
    public boolean isRmtPortPRLIComplete()
    {
        return rmtPortPRLIComplete;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData#getRmtPortSystemName()
     */
    @Override
    public String getRmtPortSystemName()
    {
        return rmtPortSystemName;
    }

    /**
     * @return the remote port security state as enum
     */
    public NIHostLoginInfoData.NIPortSecurityState getEnumSecurityState()
    {
        // Only the raw int is stored, so decoding happens on every call and the result depends
        // entirely on the enum's lookup method.
        return NIHostLoginInfoData.NIPortSecurityState.getSecurityState(rmtPortSecurityState);
    }

    /**
     * @return the remote port security configuration as enum
     */
    public NIHostPortInfoResult.NIPortSecurityConfiguration getEnumSecurityConfiguration()
    {
        return NIHostPortInfoResult.NIPortSecurityConfiguration.getSecurityConfiguration(rmtPortSecurityConfiguration);
    }

    /**
     * @return the remote port login type as enum
     */
    public NIHostLoginInfoData.NIPortLoginType getEnumLoginType()
    {
        return NIHostLoginInfoData.NIPortLoginType.getLoginType(rmtPortLoginType);
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer("NIHostLoginInfoData: [");
        // Long.toHexString reads the value as unsigned, so a negative WWPN or WWNN still prints as
        // its full bit pattern; for example -1 prints as ffffffffffffffff.
        buffer.append("R. Port WWPN = " + Long.toHexString(rmtPortWWPN) + ", ");
        buffer.append("R. Port WWNN = " + Long.toHexString(rmtPortWWNN) + ", ");
        // Hex output has no leading zeros or 0x prefix; for example an FC ID of 66048 prints as
        // 10200.
        buffer.append("R. Port FC ID = " + Integer.toHexString(rmtPortFCID) + ", ");
        buffer.append("R. Port PRLI = " + rmtPortPRLIComplete + ", ");
        // The login type and both security values go through the enum getters here, so this text
        // shows decoded values while rawDataToString shows the stored integers.
        buffer.append("R. Port Login Type = " + getEnumLoginType() + ", ");
        buffer.append("R. Port Sec. State = " + getEnumSecurityState() + ", ");
        buffer.append("R. Port Sec. Config. = " + getEnumSecurityConfiguration() + ", ");
        buffer.append("R. Port Intf. ID = " + Integer.toHexString(rmtPortInterfaceID) + ", ");
        buffer.append("R. Port Type = " + rmtPortType + ", ");
        buffer.append("R. Port Model = " + rmtPortModel + ", ");
        buffer.append("R. Port SN = " + rmtPortSerialNumber + ", ");
        // The closing bracket is appended with the last field, so the fields are separated by
        // commas with no comma at the end.
        buffer.append("R. Port System Name = " + rmtPortSystemName + "]");
        return buffer.toString();
    }

    @Override
    public String rawDataToString()
    {
        StringBuffer buffer = new StringBuffer("Raw NIHostLoginInfoData: [");
        // All numbers here are decimal, so the same FC ID of 66048 prints as 66048 here and as
        // 10200 in toString. This makes it easy to check that the stored integers match what the
        // enums decode.
        buffer.append("R. Port WWPN = " + rmtPortWWPN + ", ");
        buffer.append("R. Port WWNN = " + rmtPortWWNN + ", ");
        buffer.append("R. Port FC ID = " + rmtPortFCID + ", ");
        buffer.append("R. Port PRLI = " + rmtPortPRLIComplete + ", ");
        buffer.append("R. Port Login Type = " + rmtPortLoginType + ", ");
        buffer.append("R. Port Sec. State = " + rmtPortSecurityState + ", ");
        buffer.append("R. Port Sec. Config. = " + rmtPortSecurityConfiguration + ", ");
        buffer.append("R. Port Intf. ID = " + rmtPortInterfaceID + ", ");
        buffer.append("R. Port Type = " + rmtPortType + ", ");
        buffer.append("R. Port Model = " + rmtPortModel + ", ");
        buffer.append("R. Port SN = " + rmtPortSerialNumber + ", ");
        buffer.append("R. Port System Name = " + rmtPortSystemName + "]");
        return buffer.toString();
    }

}
