package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIImportFileResult;

import java.io.File;

/**
 * <p>
 * This object returns the results of importing a file
 * 
 */

public class NIImportFileResultImpl extends NIResultImpl implements NIImportFileResult {

	private static final long serialVersionUID = 1;

    private String key;

    private int port;

    private int hmc;

    private File orgFile;

    /**
     * Constructor
     * 
     * @param success
     * @param errorcode
     */
    public NIImportFileResultImpl(boolean success, long errorcode) {
        // key and orgFile stay null, and port and hmc stay 0.
        super(success, errorcode);
    }

    /**
     * Constructor
     * 
     * @param success
     * @param code
     * @param key
     * @param port
     * @param hmc
     */
    public NIImportFileResultImpl(boolean success, int code, String key, int port, int hmc) {
        super(success, code);
        this.key = key;
        this.port = port;
        this.hmc = hmc;
    }

    /**
     * Constructor
     * 
     * @param success
     * @param code
     * @param key
     * @param port
     * @param hmc
     * @param orgFile
     */
    public NIImportFileResultImpl(boolean success, int code, String key, int port, int hmc, File orgFile) {
        // Chains to the five-argument constructor, so key, port and hmc are set before orgFile.
        this(success, code, key, port, hmc);
        this.orgFile = orgFile;
    }

    /**
     * @return key
     */
    public String getKey() {
        return key;
    }
    
    /**
     * @return port
     */                                         
    public int getPort() {
        return port;
    }

    /**
     * @return HMC number
     */                                         
    public int getHmc() {
        return hmc;
    }

    /**
     * @return the original java File object
     */                                         
    public File getOriginalFile() {
        return orgFile;
    }

    /**
     * 
     * @return the string representation of the importFile results.
     */                                         
    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append(": NIImportFileResult[ ");
        buffer.append("Key = " + key + ", ");
        buffer.append("Port = " + port + ", ");
        buffer.append("HMC = " + hmc + ", ");
        // Only the file name is printed, not its path. A null file prints as "null" instead of
        // throwing.
        buffer.append("orgFile = " + (orgFile == null ? "null" : orgFile.getName()) + " ] ");

        return buffer.toString();
    }
}
