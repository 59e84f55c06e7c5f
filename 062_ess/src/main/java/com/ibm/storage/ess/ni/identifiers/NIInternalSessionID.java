/*
 * Identifies an internal session by pairing a session id with the LSS it belongs to; the ESS is
 * taken from the LSS.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIInternalSessionID extends NIInternalResourceID {

	private static final long serialVersionUID = 1L;

    private NILSSID lssID;
	private NISessionID sessionID;

	public NIInternalSessionID(NISessionID sessionID, NILSSID lssID){
	    this.lssID = lssID;
	    this.sessionID = sessionID;
	}

	public NILSSID getLssID(){
	    return this.lssID;
	}

	public NISessionID getSessionID(){
	    return this.sessionID;
	}

    @Override
    public NIESSID getESS() {
        return lssID.getESS();
    }

    @Override
    public int compareTo(Object obj) {
       int result = -1;

       if (obj == null || this.getClass() != obj.getClass())
           return result;

       NIInternalSessionID other = (NIInternalSessionID)obj;

       // Orders by LSS first, then by session id; null or another class gives -1.
       result = lssID.compareTo(other.getLssID());

       if (result == 0){
           result = sessionID.compareTo(other.getSessionID());
       }

       return result;
    }

    @Override
    public int hashCode(){
        return lssID.hashCode() + sessionID.hashCode() + this.getClass().hashCode();
    }

    @Override
    public String toString(){
		// Joins session type, session number and LSS with dashes, printing null when there is no
		// LSS.
		return sessionID.getSessionType() + "-" + sessionID.getSessionNumber() + "-" + ((lssID==null) ? null : lssID.toString());
	}
}
