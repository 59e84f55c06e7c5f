package com.ibm.storage.rm.ejb;

/**
  * This class is used for EJB interfaces only.  It stores
  * a unique primary key for Copyset objects.
  */
public class CopysetKey implements java.io.Serializable {

    /**
     * Kept fixed so serialized keys stay readable after this class changes.
     */
    static final long serialVersionUID = 3206093459760846163L;
    
    /**
     * String contains copyset ID.
     */
    public String copysetID;

    /**
     * String contains session name.
     */
    public java.lang.String sessionName;



    /**
     * Leaves both fields null. Set both before use, since equals and hashCode dereference them.
     */
    public CopysetKey(){}



  	/**
     * This method checks two primary keys for equality.
     * @param otherKey - another primary key
     * @return Returns true if primary keys match.
     */
    public boolean equals(Object otherKey) {
        if (otherKey instanceof CopysetKey) {
            CopysetKey o = (CopysetKey) otherKey;
            return (copysetID.equals(o.copysetID) && sessionName.equals(o.sessionName));
        }else{
            return false;
        }
    }


    public int hashCode() {
        // Equal keys have equal fields, so their hashes match. A key with swapped values, such as
        // ID "a" with session "b" against ID "b" with session "a", gives the same hash but is not
        // equal.
        return (copysetID.hashCode() + sessionName.hashCode());
    }



    /**
     * This method creates a primary key for the
     * Copyset bean.
     *@param copysetID - ID of the copyset
     *@param sessionName - name of the session

     */
    public CopysetKey(String copysetID, String sessionName) {
        this.copysetID = copysetID;
        this.sessionName = sessionName;
    }


    /**
     * Get copyset ID
     * @return String containing copyset ID.
     */
    public String getCopysetID() {
        return copysetID;
    }

    
    /**
     * Set copyset ID
     */
    public void setCopysetID(String newCopysetID) {
        // Changing a field while the key sits in a hash collection changes its hash.
        copysetID = newCopysetID;
    }

    
    /**
     * Get session name
     * @return String containing session name.
     */
    public java.lang.String getSessionName() {
        return sessionName;
    }

    
    /**
     * Set session name
     */
    public void setSessionName(java.lang.String newSessionName) {
        sessionName = newSessionName;
    }
}
