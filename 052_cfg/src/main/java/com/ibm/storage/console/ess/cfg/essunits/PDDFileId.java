package com.ibm.storage.console.ess.cfg.essunits;

/**
 * Object containing ID of the file to process in PDD
 *
 */
public class PDDFileId implements Comparable {
    /**
     * Contains path where file is located
     */
    private String path;
    /**
     * Contains the name of the file
     */
    private String name;
    /**
     * Contains the MTS of the file owner
     */
    private String mts;
    /**
     * Contains the size of the file
     */
    private long size;
    /**
     * Contains the separator to use in this application
     */
    private String pathSeparator;
    
    /**
     * Stores the file data and takes the path separator from the
     * "file.separator" system property.
     */
    public PDDFileId(String path, String name, String mts, long size) {
        this.path = path;
        this.name = name;
        this.mts = mts;
        this.size = size;
        // The separator comes from the JVM running this code, not from the system that owns the
        // file.
        pathSeparator = System.getProperty("file.separator");
    }

    /**
     * Compares by fully qualified filename; returns -1 for null or
     * objects of another type.
     */
    public int compareTo(Object arg0) {
        if (( arg0 == null ) || !(arg0 instanceof PDDFileId ) ) 
            return -1;

        PDDFileId fileId2 = (PDDFileId) arg0;
        // Order is by full filename only; mts and size are ignored, so ids that differ only in
        // those compare as 0. A null or foreign argument always gives -1.
        return getFilename().compareTo( fileId2.getFilename() );
    }

    /**
     * Returns a string containing a fully qualified filename
     * @return
     * Filename with a path 
     */
    public String getFilename() {
        // build a string
        StringBuffer sb = new StringBuffer();
        // For example, path "/var/log", name "a.txt" and separator "/" give "/var/log/a.txt". A
        // null path or name is appended as the text "null".
        sb.append( path ).append( pathSeparator ).append( name );
        return sb.toString();
    }
    /**
     * Sets MTS to the given values
     * @param string
     * String with MTS
     */
    public void setMts(String string) {
        // Only mts can change after construction, and it does not affect compareTo.
        mts = string;
    }

    /**
     * Returns the MTS of the file owner
     * @return
     * MTS of the file owner
     */
    public String getMts() {
        return mts;
    }

    /**
     * Returns the name of the file
     * @return
     * Name of the file
     */
    public String getName() {
        return name;
    }
    /**
     * Returns the size of the file
     * @return
     * Size of the file
     */
    public long getSize() {
        return size;
    }
}
