package com.ibm.storage.ess.ni.application.results.performance;

import java.util.Calendar;

/**
 * <p>
 * NIPortDiagnosticParameter encapsulates Port Eye Ball Health data.
 * </p>
 */

public interface NIPortDiagnosticParameter
{
    /** <p> DR: no physical type defined </p>*/
    public static final byte PORT_PHY_TYPE_NO_INFO = 0x00;

    /**<p>DR: FC-FS-3 Physical Interface Specific or Pseudo type</p> */
    public static final byte PORT_PHY_TYPE_FC_FS_3_OR_PF = (byte) 0x40;

    /**<p>DR: Lossless Ethernet MAC-PHY Type</p> */
    public static final byte PORT_PHY_TYPE_LOSSLESS_ETH_MAC = (byte) 0x80;
    
    /** <p> DR: MMHost Portspeed 1 Gbps </p>*/
    public static final char PORT_OP_CAP_1_GB = 0x8000;

    /** <p> DR: MMHost Portspeed 2 Gbps </p>*/
    public static final char PORT_OP_CAP_2_GB = 0x4000;

    /** <p> DR: MMHost Portspeed 4 Gbps </p>*/
    public static final char PORT_OP_CAP_4_GB = 0x2000;

    /** <p> DR: MMHost Portspeed 10 Gbps </p>*/
    public static final char PORT_OP_CAP_10_GB = 0x1000;

    /** <p> DR: MMHost Portspeed 8 Gbps </p>*/
    public static final char PORT_OP_CAP_8_GB = 0x0800;

    /** <p> DR: MMHost Portspeed 16 Gbps </p>*/
    public static final char PORT_OP_CAP_16_GB = 0x0400;

    /** <p> DR: MMHost Portspeed 32 Gbps </p>*/
    public static final char PORT_OP_CAP_32_GB = 0x0200;

    /** <p> DR: MMHost Portspeed 64 Gbps </p>*/
    public static final char PORT_OP_CAP_64_GB = 0x0100;
    
    /** <p> DR: MMHost Portspeed 128 Gbps </p>*/
    public static final char PORT_OP_CAP_128_GB = 0x0080;
    
    /** <p> DR: MMHost Portspeed 256 Gbps </p>*/
    public static final char PORT_OP_CAP_256_GB = 0x0040;

    /** <p> DR: MMHost Port Speed Unknown </p>*/
    public static final char PORT_OP_CAP_UNKNOW = 0x0002;

    /** <p> DR: MMHost Port Speed Link Not Active </p>*/
    public static final char PORT_OP_CAP_LINK_NOT_ACTIVE = 0x0001;
    
    /** <p> DR: MMHost Portspeed 1 Gbps </p>*/
    public static final char PORT_SPEED_CAP_1_GB = 0x8000;

    /** <p> DR: MMHost Portspeed 2 Gbps </p>*/
    public static final char PORT_SPEED_CAP_2_GB = 0x4000;

    /** <p> DR: MMHost Portspeed 4 Gbps </p>*/
    public static final char PORT_SPEED_CAP_4_GB = 0x2000;

    /** <p> DR: MMHost Portspeed 10 Gbps </p>*/
    public static final char PORT_SPEED_CAP_10_GB = 0x1000;

    /** <p> DR: MMHost Portspeed 8 Gbps </p>*/
    public static final char PORT_SPEED_CAP_8_GB = 0x0800;

    /** <p> DR: MMHost Portspeed 16 Gbps </p>*/
    public static final char PORT_SPEED_CAP_16_GB = 0x0400;

    /** <p> DR: MMHost Portspeed 32 Gbps </p>*/
    public static final char PORT_SPEED_CAP_32_GB = 0x0200;

    /** <p> DR: MMHost Portspeed 64 Gbps </p>*/ 
    public static final char PORT_SPEED_CAP_64_GB = 0x0100;

    /** <p> DR: MMHost Portspeed 128 Gbps </p>*/
    public static final char PORT_SPEED_CAP_128_GB = 0x0080;

    /** <p> DR: MMHost Portspeed 256 Gbps </p>*/
    public static final char PORT_SPEED_CAP_256_GB = 0x0040;
    
    /** <p> DR: MMHost Configured Port Speed </p>*/
    public static final char PORT_SPEED_CAP_CONFIGURED = 0x0002;

    /** <p> DR: MMHost Port Speed Unknown </p>*/
    public static final char PORT_SPEED_UNKNOW = 0x0001;
 
    /** <p> DR: Edge Attributes Connector Type Unknown </p>*/
    public static final int CONNECTOR_TYPE_UNKOWN = 0;

    /** <p> DR: Edge Attributes Connector SFP type </p>*/
    public static final int CONNECTOR_TYPE_SFP = 0x40;

    /** <p> DR: Edge Attributes Port Tx Type None Optical or Other </p>*/
    public static final byte PORT_TX_TYPE_NOT_OPTICAL_OR_OTHER = 0;

    /** <p> DR: Edge Attributes Port Tx Type Short Wave Laser </p>*/
    public static final byte PORT_TX_TYPE_SHORT_WAVE_LASER = 1;
    
    /** <p> DR: Edge Attributes Port Tx Type Long Wave Laser(LC) </p>*/
    public static final byte PORT_TX_TYPE_LONG_WAVE_LASER_LC_1310NM = 2;
    
    /** <p> DR: Edge Attributes Port Tx Type Long Wave Laser(LL) </p>*/
    public static final byte PORT_TX_TYPE_LONG_WAVE_LASER_LL_1550NM = 3;
    
    /** <p> DR: Return value of getNominalRTTLinkLatency() if not supported </p>*/
    public static final int RTT_UNKNOWN = 0;

    /** <p> DR: Return value if the SFP doesn't support the read parameter metrics.</p> */
    public static final int SFP_UNSUPPORTED = 0;
    /**
     * <p>
     * DR:This method returns WWNN fibre channel parameter
     * </p>  
     *
     * @return long WWNN
     */
    
    public long getWWNN();

    
    /**
     * <p>
     * DR: This method returns WWPN fibre channel parameter.
     * </p>  
     *
     * @return long WWPN
     */

    public long getWWPN();


    /**
     * <p>
     * DR: This method returns Port Phy Type.
     * </p>  
     *
     * @return byte Port Phy type
     */
    public byte getPortPhyType();
    
    /**
     * <p>
     * DR: This method returns Port Link fail error count.
     * </p>  
     *
     * @return long Link Fail Error Count
     */
    public long getLinkFailErr();

    /**
     * <p>
     * DR: This method returns Port Loss Sync error  count.
     * </p>  
     *
     * @return long Loss Sync Error Count
     */  
    public long getLossSyncErr();

    /**
     * <p>
     * DR: This method returns Port Loss Signal error  count.
     * </p>  
     *
     * @return long Loss Signal Error Count
     */  
    public long getLossSigErr();

    /**
     * <p>
     * DR: This method returns Port PrimSeq error  count.
     * </p>  
     *
     * @return long PrimSeq Error count
     */  
    public long getPrimSeqErr();

    /**
     * <p>
     * DR: This method returns Port Invalid Tx error  count.
     * </p>  
     *
     * @return long Inv Tx Word Error count
     */  
    public  long getInvTxWordErr();
   
    /**
     * <p>
     * DR: This method returns Port CRC error  count.
     * </p>  
     *
     * @return long CRC Error count
     */   
    public long getCRCErr();

    /**
     * <p>
     * DR: This method returns FEC Status.
     * </p>  
     *
     * @return boolean True if FEC enabled ,false if not supported or disabled
     */ 
    public boolean getFECStatus();
   
    /**
     * <p>
     * DR: This method returns Port UnCorrected Block error  count.
     * </p>  
     *
     * @return long Uncorrected Block Error count
     */
    public long getUncorrectedBlockErr();
        
    /**
     * <p>
     * DR: This method returns Port Corrected Block error  count.
     * </p>  
     *
     * @return long Corrected Block Error count
     */
    public long getCorrectedBlockErr();

    /**
     * <p>
     * DR: This method returns Port speed capabilities.
     *
     * @return char Port Speed Capabilities;   
     * Capability List:
     * <li> NIPortDiagnosticParameter.PORT_SPEED_CAP_*
     * <li> NIPortDiagnosticParameter.PORT_SPEED_UNKNOW
     */
    public char getPortSpeedCap();
    
    /**
     * <p>
     * DR: This method returns Current Port Operational Speed.
     *
     * @return char Port Operational Speed
     * 
     * Speed List:
     * <li> NIPortDiagnosticParameter.PORT_OP_CAP_*
     * <li> NIPortDiagnosticParameter.PORT_OP_CAP_UNKNOW
     * <li> NIPortDiagnosticParameter.PORT_OP_CAP_LINK_NOT_ACTIVE
     * 
     */
    public char getPortOpSpeed();
    
    /**
     * <p>
     * DR: This method returns Port B2B credit count.
     * </p>  
     *
     * @return int B2B credit
     */
   
    public int getPortB2BCredit();
    
    /**
     * <p>
     * DR: This method returns Remote Port B2B credit.
     * </p>  
     *
     * @return int B2B credit
     */
    public int getAttachedPortB2BCredit();

    /**
     * <p>
     * DR: This method returns Round Trip Time in microseconds.
     * </p>  
     *
     * @return int RTT Time. RTT_UNKNOWN if it doesn't support.
     */
    
    public int getNominalRTTLinkLatency();


	/**
     * <p>
     * DR: This method returns Connector Type defined in SFP.
     * </p>  
     *
     * @return byte Connector Type; CONNECTOR_TYPE_UNKOWN if it doesn't support.
     */
    public byte getConnectorType();
    
    /**
     * <p>
     * DR: This method returns Port Tx Types defined in SFP.
     * </p>  
     *
     * @return byte Port Tx Type; PORT_TX_TYPE_NOT_OPTICAL_OR_OTHER if it doesn't support.
     */
    public byte getPortTxType();
    
    /**
     * <p>
     * DR: This method returns transceiver temperature register galue.
     * This value is defined as a signed 16 bit value, in twos complement
     * format, in units of 1/256 degrees Celsius.
     * </p>  
     *
     * @return int transceiver temperature register Value; SFP_UNSUPPORTED if it doesn't support.
     */
    public int getTransceiverTemp();
    
    /**
     * <p>
     * DR: This method returns SFPTransceiverTemp Optical Element Locator descriptor.
     * </p>  
     *
     * @return SFPParameterOpticalElementDataDescriptor Optical Element Data descriptor; null if it doesn't support.
     */
    public SFPParameterOpticalElementDataDescriptor getTransceiverTempElementDescriptor();
    
    /**
     * <p>
     * DR: This method returns transmit bias current, which is the current
     * sourced to the laser being used for transmit.
     * This value is defined as an unsigned 16 bit value, in units of 2uA,
     * in twos complement format.
     * </p>  
     *
     * @return int transmit bias current; SFP_UNSUPPORTED if it doesn't support.
     */
    public int getTxBiasCurrent();

    /**
     * <p>
     * DR: This method returns SFPTxBiasCurrent Optical Element Locator descriptor.
     * </p>  
     *
     * @return SFPParameterOpticalElementDataDescriptor Optical Element Data; null if it doesn't support.
     */
    public SFPParameterOpticalElementDataDescriptor getTxBiasCurrentElementDescriptor();

    /**
     * <p>
     * DR: This method returns transceiver supply voltage.
     * This value is defined as a signed 16 bit value, in in units of 100 uV,
     * in twos complement format.
     * </p>  
     *
     * @return int transceiver supply voltage; SFP_UNSUPPORTED if it doesn't support.
     */
    public int getSupplyVoltage();

    /**
     * <p>
     * DR: This method returns SFPSupplyVoltage Optical Element Locator descriptor.
     * </p>  
     *
     * @return SFPParameterOpticalElementDataDescriptor Optical Element Data; null if it doesn't support.
     */
    public SFPParameterOpticalElementDataDescriptor getSupplyVoltageElementDescriptor();

    /**
     * <p>
     * DR: This method returns the measured receiver power, averaged over
     * the diagnostic monitoring interval (in uW).
     * </p>  
     *
     * @return int Receiver Power; SFP_UNSUPPORTED if it doesn't support.
     */
    public int getRxPower();

    /**
     * <p>
     * DR:This method returns SFPRxAveragedPower Optical Element Locator descriptor.
     * </p>  
     *
     * @return SFPParameterOpticalElementDataDescriptor Optical Element Data; null if it doesn't support.
     */
    public SFPParameterOpticalElementDataDescriptor getRxPowerElementDescriptor();

    /**
     * <p>
     * DR: This method returns the measured transmitted output power(in uW).
     * </p>  
     *
     * @return int transmitted output power; SFP_UNSUPPORTED if it doesn't support.
     */
    public int getTxPower();

    /**
     * <p>
     * DR: This method returns SFPTxPower Optical Element Locator descriptor.
     * </p>  
     *
     * @return SFPParameterOpticalElementDataDescriptor ; null if it doesn't support.
     */
    public SFPParameterOpticalElementDataDescriptor getTxPowerElementDescriptor();
    
    /**
     * <p>
     * DR: This method returns the reading time stamp of SFP VPD.
     * </p>  
     *
     * @return Calendar reading time stamp of SFP VPD; null if it doesn't support.
     */
    public Calendar getLastSFPReadTime();
    
    /**
     * <p>
     * DR: This method returns if the SFP diagnostic parameter valid. If not,
     * any parameter return from the getter method is undefined.
     * </p>  
     *
     * @return boolean SFP Diagnostic parameter valid.
     */
    public boolean isSFPDiagParamValid();

}
