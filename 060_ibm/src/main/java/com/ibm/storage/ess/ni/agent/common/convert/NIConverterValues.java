/*
 * Holds constant codes and strings for storage attributes such as RAID layouts, extent, volume,
 * port and state values, grouped into nested interfaces by topic. Nothing here has behaviour or
 * mutable state, since every interface field is implicitly public, static and final, so callers
 * read the values through the interface names.
 */
package com.ibm.storage.ess.ni.agent.common.convert;

public interface NIConverterValues {


    public static final int MC_SESSION_OPTS = 2;
    public static final int WWPN_LENGTH = 8;
    /**
     * FALSE and TRUE are int flags rather than booleans, so any nonzero value other than 1 matches
     * neither constant.
     */
    public static final int FALSE = 0;
    public static final int TRUE = 1;

    /**
     * These are fragments for building select strings by concatenation.
     */
    public interface SelectString {
        public static final String EQUALS = "==";
        public static final String EQUALS_WITH_WILDCARDS = "=?";
        public static final String BACK_SLASH = "\\";
        public static final String QUOTE = "\"";
        /**
         * Equals BACK_SLASH followed by QUOTE, so a quote inside a quoted value can be written as
         * this two-character sequence.
         */
        public static final String ESCAPED_QUOTE = "\\\"";
        /**
         * OR and AND carry their own surrounding spaces, so terms can be joined directly, as in a
         * + OR + b.
         */
        public static final String OR = " OR ";
        public static final String AND = " AND ";
    } // SelectString

    public interface RaidType {
        public static final String RAID5 = "RAID5";
        public static final String RAID10 = "RAID10";
        public static final String UNKNOWN = "UNKNOWN";
    } // RaidType

    public interface ArrayConfiguration {
        public static final String AC_6_P_S = "6+P+S";
        public static final String AC_7_P = "7+P";
        public static final String AC_3X2_2S = "3x2+2S";
        public static final String AC_4X2 = "4x2";
        /**
         * UNKNOWN here and in RaidType is upper case, while DeviceType.UNKNOWN is "Unknown", so
         * case-sensitive comparisons between these groups will not match.
         */
        public static final String UNKNOWN = "UNKNOWN";
    } // ArrayConfiguration

    public interface ExtentType {
        /**
         * FB_1GB shares 4 with FB and CKD_MOD1 shares 132 with CKD, so a switch cannot use both
         * names of a pair as case labels, and a stored value cannot tell the two names apart.
         */
        public static final int FB = 4;
        public static final int CKD = 132;
        public static final int FB_1GB = 4;
        public static final int CKD_MOD1 = 132;
    } // ExtentType

    public interface DeviceType {
        public static final String FB = "FB";
        public static final String CKD = "CKD";
        public static final String UNKNOWN = "Unknown";
    } // DeviceType

    public interface VolumeType {
        /**
         * The tens digit separates the CKD codes (10 to 13) from the fixed block codes (20 and
         * 21).
         */
        public static final int CKD_BASE = 10;
        public static final int CKD_SINGLE_CU_ALIAS = 11;
        public static final int CKD_CROSS_CU_ALIAS = 12;
        public static final int CKD_MAP = 13;
        public static final int FIXED_BLOCK_BASE = 20;
        public static final int FIXED_BLOCK_MAP = 21;
    } // VolumeType

    public interface DataType {
        /**
         * Block formats use 0 to 2 and cylinder formats 10 to 12.
         */
        public static final int DT_512_BLOCK = 0;
        public static final int DT_520_BLOCK_PROTECTED = 1;
        public static final int DT_520_BLOCK_UNPROTECTED = 2;
        public static final int DT_3380_CYLINDER = 10;
        public static final int DT_3390_CYLINDER = 11;
        public static final int DT_3390_CYLINDER_EXTENDED = 12;
    } // DataType

    public interface ESSState {
        /**
         * The codes 0 to 3 match PortState, but FENCED is 6 here and 4 in PortState, so the two
         * groups are not interchangeable.
         */
        public static final int STATE_ONLINE = 0;
        public static final int STATE_OFFLINE = 1;
        public static final int STATE_RESUMING = 2;
        public static final int STATE_QUIESCING = 3;
        public static final int STATE_QUIESCE_EXCEPTION = 4;
        public static final int STATE_FORCED_QUIESCING = 5;
        public static final int STATE_FENCED = 6;
    } // ESSState

    public interface StorageFacilityPowerControlMode {
        public static final int REMOTE_HMC_LOCAL = 0;
        public static final int REMOTE_HMC_MANUAL = 1;
        public static final int REMOTE_HMC_SCHEDULED = 2;
        public static final int REMOTE_HMC_AUTO = 3;
        public static final int REMOTE_HMC_SCHEDULED_AUTO = 4;
        public static final int REMOTE_HMC_S390_POWER_CONTROL = 5;
    } // StorageFacilityPowerControlMode

    public interface VolumeGroupType {
        /**
         * FICON/ESCON groups use the 10s, SCSI the 20s, SCSI520 the 30s, and COPY_SERVICES stands
         * apart at 801.
         */
        public static final int FICON_ESCON_ALL = 10;
        public static final int FICON_ESCON_MASK = 11;
        public static final int FICON_ESCON_MIXED_MASK = 12;

        public static final int SCSI_ALL = 20;
        public static final int SCSI_MASK = 21;
        public static final int SCSI_MAP = 22;
        public static final int SCSI_MIXED_MASK = 23;

        public static final int SCSI520_ALL = 30;
        public static final int SCSI520_MASK = 31;
        public static final int SCSI520_MAP = 32;

        public static final int COPY_SERVICES = 801;
    } // VolumeGroupType

    public interface PortType {
        public static final int ETHERNET = 1;
        public static final int ESCON = 10;
        public static final int FC_LONGWAVE = 20;
        public final static int FC_SHORTWAVE = 21;
    } // PortType

    public interface PortState {
        public static final int ONLINE = 0;
        public static final int OFFLINE = 1;
        public static final int RESUMING = 2;
        public static final int QUIESCING = 3;
        public static final int FENCED = 4;
        public static final int DECONFIGURED = 5;
    } // PortState

    public interface PortTopology {
        /**
         * 0 marks an undetermined topology rather than a valid one.
         */
        public static final int UNKNOWN = 0;
        public static final int SCSI_FCP = 1;
        public static final int SCSI_FC_AL = 2;
        public static final int FICON = 3;
        public static final int SCSI_FC_AL_OR_FICON = 4;
    } // PortTopology

    public interface CuBaseType {
        public static final int S3990_MOD3 = 0;
        public static final int S3990_MOD3_TPF = 1;
        public static final int S3990_MOD6 = 2;
        public static final int BS2000 = 3;
    } // CuBaseType

    public interface NvsMemoryOption {
        /**
         * Values are ordinal codes, not gigabyte counts; for example, GB_4 is stored as 2.
         */
        public static final int GB_1 = 0;
        public static final int GB_2 = 1;
        public static final int GB_4 = 2;
        public static final int GB_8 = 3;
    } // NvsMemoryOption
} // NIConverterValues
