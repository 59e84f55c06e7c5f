package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * State of a file system under space management. The agent sends the constant's name;
 * getValue and fromString are the enumeration accessors the SOAP mapping uses.
 */
public enum HsmFsStateE
{
    HsmFsStateUnmanaged, HsmFsStateActive, HsmFsStateInactive, HsmFsStateGlobalInactive, HsmFsStateUnknown;

    public HsmFsStateE getValue() { return this; }

    public static HsmFsStateE fromString(String value) { return valueOf(value); }

    public static HsmFsStateE fromValue(String value) { return valueOf(value); }
}
