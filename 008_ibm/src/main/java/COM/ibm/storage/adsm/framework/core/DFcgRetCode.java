package COM.ibm.storage.adsm.framework.core;

// holds a return code value

public class DFcgRetCode {

    /**
     * Public and mutable, so callers read and set it directly; 0 means OK.
     */
    public short rc;

    // definition of constants
    private short RC_OK = (short) 0;

    public DFcgRetCode() {
        this.rc = RC_OK;
    }

    public DFcgRetCode(short inRC) {
        this.rc = inRC;
    }
}
