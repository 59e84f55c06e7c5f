/*
 * Holds the state of one encryption group as a serializable value: its identifier, two key labels,
 * an error code and server, configured rank and extent pool counts, three key timestamps, a DRK
 * state, a certificate type and two four-slot arrays of PKR calendars. Callers build it through
 * either constructor and then read or replace fields through getters and setters, none of which
 * check their input. toString renders every field and passes the calendar arrays to a private
 * helper. Custom writeObject and readObject encode drkState so that a real 0 survives a round
 * trip, while a 0 left by deserialization maps to the default 1.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This class implements the NIEncryptionGroup interface.
 *
 */
public class NIEncryptionGroupImpl extends NIResourceImpl implements NIEncryptionGroup {

    /**
	 * Serial Version ID
	 */
	private static final long serialVersionUID = 1L;

    /**
     * getID and getEncryptionGroupID both read this field; getEncryptionGroupID dereferences it,
     * so a null here makes that call throw NullPointerException.
     */
    private NIEncryptionGroupID egID;
    private int state;
    private String keyLabel;
    private String secondaryKeyLabel;
    private int errorCode;
    private NIEKMServer ekmServer;
    private int numRanksConfigured;
    private int numExtentPoolsConfigured;
    private Calendar gkTimestamp;
    private Calendar dkTimestamp;
    private Calendar drkTimestamp;
    /**
     * Starts at 1 when the three-argument constructor is used; the serialization methods treat 0
     * and 1 differently, see readObject.
     */
    private int drkState = 1;
    private String groupCertificateType;
    
    /**
     * Written to the stream in place of a drkState of 0, so readObject can tell an explicit 0 from
     * a field that deserialization left at 0.
     */
    private static final int DRK_CONFIGURED_FOR_SERIALIZATION = -99;
    
    /**
     * Both arrays always have four slots, all null at first; no constructor or setter replaces
     * them, so callers fill slots through the array the getter returns.
     */
    private Calendar[] encryptionGroupsLastSuccessfulPKR = new Calendar[4];
    private Calendar[] encryptionGroupsLastFailedPKR = new Calendar[4];
    
    /**
     * Class Constructor #1
     * 
     * @param egID
     * @param keyLabel
     * @param secondaryKeyLabel
     */
    public NIEncryptionGroupImpl(NIEncryptionGroupID egID, String keyLabel, String secondaryKeyLabel) {
        super();
        
        this.egID = egID;
        this.keyLabel = keyLabel;
        this.secondaryKeyLabel = secondaryKeyLabel;
    }
    
    /**
     * @param egID
     * @param keyLabel
     * @param secondaryKeyLabel
     * @param state
     * @param errorCode
     * @param ekmServer
     * @param numRanksConfigured
     * @param numExtentPoolsConfigured
     * @param gkTimestamp
     * @param dkTimestamp
     * @param drkTimestamp
     * @param drkState
     * @param groupCertificateType
     */
    public NIEncryptionGroupImpl(NIEncryptionGroupID egID, String keyLabel, String secondaryKeyLabel, 
                                 int state, int errorCode, NIEKMServer ekmServer, 
                                 int numRanksConfigured, int numExtentPoolsConfigured,
                                 Calendar gkTimestamp, Calendar dkTimestamp, 
                                 Calendar drkTimestamp, int drkState, String groupCertificateType) {
        // Chains to the first constructor for the ID and labels, then overwrites drkState, so the
        // default of 1 applies only when the short constructor is used.
        this(egID, keyLabel, secondaryKeyLabel); 
        
        this.state = state;
        this.errorCode = errorCode;
        this.ekmServer = ekmServer;
        this.numRanksConfigured = numRanksConfigured;
        this.numExtentPoolsConfigured = numExtentPoolsConfigured;
        this.gkTimestamp = gkTimestamp;
        this.dkTimestamp = dkTimestamp;
        this.drkTimestamp = drkTimestamp;
        this.drkState = drkState;
        this.groupCertificateType = groupCertificateType;
    }
    
    
    /**
     * @param state
     */
    public void setState(int state) {
        this.state = state;
    }
    
    /**
     * @see NIEncryptionGroup#getState
     */
    public int getState() {
        return state;
    }
    
    /**
     * @see NIEncryptionGroup#getKeyLabel
     */
    public String getKeyLabel() {
        return keyLabel;
    }
    
    /**
     * @see NIEncryptionGroup#setKeyLabel
     */
    public void setKeyLabel(String label) {
        keyLabel = label;
    }
    
    /** 
     * @see NIEncryptionGroup#getSecondaryKeyLabel
     */
    public String getSecondaryKeyLabel() {
        return secondaryKeyLabel;
    }
    
    /**
     * @see NIEncryptionGroup#setSecondaryKeyLabel
     */
    public void setSecondaryKeyLabel(String label) {
        secondaryKeyLabel = label;
    }
    
    /** 
     * @see NIEncryptionGroup#getEncryptionGroupID
     */
    public int getEncryptionGroupID() {
        // Unwraps the numeric ID from egID, while getID returns the identifier object itself.
        return egID.getID(); 
    }
    
    /**
     * @param errorCode
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    
    /**
     * @see NIEncryptionGroup#getErrorCode
     */
    public int getErrorCode() {
        return errorCode;
    }
    
    /**
     * @param ekmServer
     */
    public void setErrorEKM(NIEKMServer ekmServer) {
        this.ekmServer = ekmServer;
    }
    
    /**
     * @see NIEncryptionGroup#getErrorEKM
     */
    public NIEKMServer getErrorEKM() {
        return ekmServer;
    }
    
    /**
     * @param numRanksConfigured
     */
    public void setNumberOfRanksConfigured(int numRanksConfigured) {
        this.numRanksConfigured = numRanksConfigured;
    }
    
    /**
     * @see NIEncryptionGroup#getNumberOfRanksConfigured
     */
    public int getNumberOfRanksConfigured() {
        return numRanksConfigured;
    }
    
    /**
     * @param numExtentPoolsConfigured
     */
    public void setNumberOfExtentPoolsConfigured(int numExtentPoolsConfigured) {
        this.numExtentPoolsConfigured = numExtentPoolsConfigured;
    }
    
    /**
     * @see NIEncryptionGroup#getNumberOfExtentPoolsConfigured
     */
    public int getNumberOfExtentPoolsConfigured() {
        return numExtentPoolsConfigured;
    }
    
    /**
     * @param gkTimestamp
     */
    public void setGKTimestamp(Calendar gkTimestamp) {
        this.gkTimestamp = gkTimestamp;
    }
    
    /**
     * @see NIEncryptionGroup#getGKTimestamp
     */
    public Calendar getGKTimestamp() {
        return gkTimestamp;
    }
    
    /**
     * @param dkTimestamp
     */
    public void setDKTimestamp(Calendar dkTimestamp) {
        this.dkTimestamp = dkTimestamp;
    }
    
    /**
     * @see NIEncryptionGroup#getDKTimestamp
     */
    public Calendar getDKTimestamp() {
        return dkTimestamp;
    }
    
    /**
     * @param drkTimestamp
     */
    public void setDRKTimestamp(Calendar drkTimestamp) {
        this.drkTimestamp = drkTimestamp;
    }
    
    /**
     * @see NIEncryptionGroup#getDRKTimestamp
     */
    public Calendar getDRKTimestamp() {
        return drkTimestamp;
    }
    
    /**
     * @param drkState
     */
    public void setDRKState(int drkState) {
        this.drkState = drkState;
    }
    
    /**
     * @see NIEncryptionGroup#getDRKState
     */
    public int getDRKState() {
        return drkState;
    }
    
    /**
     * @see NIEncryptionGroup#getGroupCertificateType
     */
    public String getGroupCertificateType() {
        return groupCertificateType;
    }

	@Override
	public NIResourceID getID() {
		return egID;
	}
	
	@Override
	public Calendar[] getEncryptionGroupsLastSuccessfulPKR() {
		// Returns the field's own array rather than a copy, so writing to its elements changes
		// this object's state.
		return encryptionGroupsLastSuccessfulPKR;
	}
	
	@Override
	public Calendar[] getEncryptionGroupsLastFailedPKR() {
		return encryptionGroupsLastFailedPKR;
	}

	  // toString() 
	  public String toString()
	  {
	      StringBuffer buffer = new StringBuffer("NIEncryptionGroupImpl [");
	      
	      buffer.append("ID = " + egID + ", ");
	      buffer.append("State = " + state + ", ");
	      buffer.append("KeyLabel = " + keyLabel + ", ");
	      buffer.append("SecondaryKeyLabel = " + secondaryKeyLabel + ", ");
	      buffer.append("ErrorCode = " + errorCode + ", ");
	      buffer.append("EKMServer = " + ekmServer + ", ");
	      buffer.append("NumRanksConfigured = " + numRanksConfigured + ", ");
	      buffer.append("NumExtentPoolsConfigured = " + numExtentPoolsConfigured  + ", ");
	      // A timestamp is printed through Date.toString, and a null timestamp prints as the text
	      // null instead of throwing.
	      buffer.append("GKTimestamp = " + (gkTimestamp == null ? "null" : gkTimestamp.getTime().toString()) + ", ");
	      buffer.append("DKTimestamp = " + (dkTimestamp == null ? "null" : dkTimestamp.getTime().toString()) + ", ");
	      buffer.append("DRKTimestamp = " + (drkTimestamp == null ? "null" : drkTimestamp.getTime().toString()) + ", ");
	      buffer.append("DRKState = " + drkState + ", ");
	      buffer.append("GroupCertificateType = " + groupCertificateType + ", ");
	      // The arrays go through the private helper, which formats each slot compactly; with all
	      // four slots empty this prints { null, null, null, null }.
	      buffer.append("EncryptionGroupsLastSuccessfulPKR = " + "{ " + toString(encryptionGroupsLastSuccessfulPKR) + " }, ");
	      buffer.append("EncryptionGroupsLastFailedPKR = " + "{ " + toString (encryptionGroupsLastFailedPKR) + " } " + "] ");
	      return buffer.toString();
	  }
	  
	  /**
	   * Joins the elements with ", ", formats Calendar elements with the pattern
	   * yyyy-MM-dd#HH:mm:ss and uses toString for any other type; a null array yields an empty
	   * string.
	   */
	  private String toString(Object[] obj) {
		  StringBuffer sb = new StringBuffer();
		  if ( obj != null ) {
			  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd#HH:mm:ss");
			  for ( int i = 0; i < obj.length; i++ ) {
				  if ( obj[i] == null) {
					  // Appending a null String reference adds the text null, so an empty slot
					  // still keeps its place in the list.
					  sb.append( (String)obj[i]);
				  } else if ( obj[i] instanceof Calendar ) {
					  sb.append(sdf.format(((Calendar)obj[i]).getTime()));
				  } else
					  sb.append( obj[i].toString());
				  // Leaving out the separator after the last element keeps the output free of a
				  // trailing comma.
				  if ( i != obj.length -1)
					  sb.append(", ");
			  }
		  }
		  return sb.toString();
	  }
	  
	  // Custom object serialization
	  //
	  private void readObject(ObjectInputStream in)
	          throws IOException, ClassNotFoundException { 	  
		  // 
		  // First, go ahead and deserialize normally.
		  //
		  in.defaultReadObject();
		  //
		  // Now, handle our special case: a stored zero becomes 1, and
		  // DRK_CONFIGURED_FOR_SERIALIZATION stands for a real zero.
		  //
		  if (drkState == 0) {
			  // Field initializers are not rerun during deserialization, so a drkState the stream
			  // did not set reads as 0; it is mapped to the same default 1 the short constructor
			  // gives.
			  drkState = 1;
		  } else if (drkState == DRK_CONFIGURED_FOR_SERIALIZATION) {
			  // The marker means writeObject saw a genuine 0, so that value is restored.
			  drkState = 0;
		  }
	  }
	  //
	  private void writeObject(ObjectOutputStream out) throws IOException {
		  //
		  // Must handle our special case of specifically storing a
		  // zero value of drkState as a value that will have never
		  // otherwise been seen -- DRK_CONFIGURED_FOR_SERIALIZATION.
		  //
		  if (drkState == 0) {
			  // The marker is swapped in only for the write; any other value, including 1, is
			  // written unchanged.
			  drkState = DRK_CONFIGURED_FOR_SERIALIZATION;
		  }
		  try {
			  //
			  // Serialize normally.
			  //
			  out.defaultWriteObject();
		  } finally {
			  //
			  // Restore original drkState value, no matter what.
			  //
			  if (drkState == DRK_CONFIGURED_FOR_SERIALIZATION) {
				  // Runs in finally so the in-memory drkState returns to 0 even when
				  // defaultWriteObject throws; without it the object would keep -99 after a failed
				  // write.
				  drkState = 0;
			  }
		  }
	  }
}
