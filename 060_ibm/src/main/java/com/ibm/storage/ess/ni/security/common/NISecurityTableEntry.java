package com.ibm.storage.ess.ni.security.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Holds the account security settings as one value. equals and hashCode compare the same fields
 * and both leave out pwdsHashed, so two entries that differ only in that flag are equal and hash
 * alike.
 */
public class NISecurityTableEntry implements Serializable, Cloneable {
	

	// serialVersionUID
	private static final long serialVersionUID = 1L;
	
    private int maxFailedLogins = 5;        //5 is the default value
    private int daysToExpire = 90;          //90 is the default value
    private boolean localRepositoryUsed;    //authentication type - when true represents local
    private int passwordMinLength = 8;      //minimum length for password (default is 8)
    private int passwordMinAge = 1;         //minimum time a password must be activated (default is 1 day)
    private int passwordHistory = 8;        //number of old passwords (patterns) kept (default is 8)
    /**
     * No method here changes this value, and readObject sets it back to the constant whatever the
     * stream held, so every entry carries the same version.
     */
    private String version    = "1.1.1.1.1.4";
    private static final String VERSION_1_1_1_1_1_4 = "1.1.1.1.1.4"; //used internally only
    private boolean outOfSyncHMCs = true;     //boolean that keeps track if the existing HMCs are out of synch
    private boolean pwdsHashed;             //indicates if passwords a hashed
    private boolean singleLocalReset;         //reset the value only on given HMC

	public NISecurityTableEntry(int maxFailedLogins,
									  int daysToExpire,
                                      boolean localRepositoryUsed,
                                      boolean outOfSyncHMCs,
                                      boolean pwdsHashed) {
    	// This short form supplies length 8, minimum age 1 and history 8, the same values as the
    	// field initializers.
    	this(maxFailedLogins, daysToExpire, localRepositoryUsed,
    			outOfSyncHMCs, pwdsHashed, 8, 1, 8);
    }
	public NISecurityTableEntry(int maxFailedLogins,
								  int daysToExpire,
                                  boolean localRepositoryUsed,
                                  boolean outOfSyncHMCs,
                                  boolean pwdsHashed,
                                  int passwordMinLength,
                                  int passwordMinAge,
                                  int passwordHistory) {
		this.maxFailedLogins = maxFailedLogins;
		this.daysToExpire = daysToExpire;
		this.localRepositoryUsed = localRepositoryUsed;
		this.outOfSyncHMCs = outOfSyncHMCs;
		this.pwdsHashed = pwdsHashed;
        this.passwordMinLength = passwordMinLength;
        this.passwordMinAge = passwordMinAge;
        this.passwordHistory = passwordHistory;
	}

	/**
	 * Fields missing from an older stream take the defaults below. For the password fields these
	 * are 6, 0 and 4, not the constructor defaults 8, 1 and 8, so an old entry read in can fail
	 * equals against one built with defaults.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
	     ObjectInputStream.GetField fields = in.readFields();
	     this.maxFailedLogins    = fields.get( "maxFailedLogins" ,5);        
	     this.daysToExpire    = fields.get( "daysToExpire" ,90);
	     this.localRepositoryUsed = fields.get( "localRepositoryUsed" ,false);
	     this.outOfSyncHMCs   = fields.get( "outOfSyncHMCs" ,true);
	     this.pwdsHashed      = fields.get( "pwdsHashed" ,false);
	     this.singleLocalReset= fields.get( "singleLocalReset" ,false);
	     this.passwordMinLength= fields.get( "passwordMinLength" ,6);
	     this.passwordMinAge   = fields.get( "passwordMinAge" ,0);
	     this.passwordHistory  = fields.get( "passwordHistory" ,4);
	     // always set the version to the constant VERSION_1_1_1_1_1_4
	     this.version       = VERSION_1_1_1_1_1_4;
	}

	// setters
	public void setMaxFailedLogins(int maxFailedLogins) {
		 this.maxFailedLogins = maxFailedLogins;
	}
	
	public void setDaysToExpire(int daysToExpire) {
		 this.daysToExpire = daysToExpire;
	}
	
	public void setRepositoryUsed(boolean localRepositoryUsed) {
		 this.localRepositoryUsed = localRepositoryUsed;
	}
	
	public void setOutOfSyncHMCs(boolean outOfSyncHMCs) {
		 this.outOfSyncHMCs = outOfSyncHMCs;
	}

	public void setPasswordsHashed(boolean pwdsHashed) {
		 this.pwdsHashed = pwdsHashed;
	}
               
	public void setSingleLocalReset(boolean singleLocalReset)  {
	     this.singleLocalReset  = singleLocalReset;
	}
                              
	//getters
	public int getMaxFailedLogins() {
		return maxFailedLogins;
	}
	
	public int getDaysToExpire() {
		return daysToExpire;
	}

	public boolean getRepositoryUsed() {
		return localRepositoryUsed;
	}
	
	public String getVersion() {
		return version;
	}
	
	public boolean getOutOfSyncHMCs() {
		return outOfSyncHMCs;
	}

	public boolean arePasswordsHashed() {
		return pwdsHashed;
	}
	public boolean getSingleLocalReset() {
	    return singleLocalReset;
	}
	           
	// Override Object.equals               
	public boolean equals(Object o) {
		NISecurityTableEntry securityTableEntry1 = this;
		NISecurityTableEntry securityTableEntry2 = null;
		
		if(o != null && o instanceof NISecurityTableEntry) {
			securityTableEntry2 = (NISecurityTableEntry)o;
			}
		else {
			return false;
			}
		
		if( securityTableEntry1.version.equals (securityTableEntry2.version) &&
			securityTableEntry1.maxFailedLogins == securityTableEntry2.maxFailedLogins &&
			securityTableEntry1.daysToExpire == securityTableEntry2.daysToExpire &&
			securityTableEntry1.localRepositoryUsed == securityTableEntry2.localRepositoryUsed &&
			securityTableEntry1.outOfSyncHMCs == securityTableEntry2.outOfSyncHMCs &&
			securityTableEntry1.singleLocalReset == securityTableEntry2.singleLocalReset &&
			securityTableEntry1.passwordMinLength == securityTableEntry2.passwordMinLength &&
			securityTableEntry1.passwordMinAge == securityTableEntry2.passwordMinAge &&
			securityTableEntry1.passwordHistory == securityTableEntry2.passwordHistory )  {
			return true;
		}
		
	
		return false;
	}
	
	/**
	 * Copies through the full constructor and then sets singleLocalReset and version, which no
	 * constructor takes. A field added later must be copied here as well, or the clone falls back
	 * to its initializer.
	 */
	public Object clone() {
		NISecurityTableEntry result = new NISecurityTableEntry(
		        maxFailedLogins,
		        daysToExpire,
		        localRepositoryUsed,
		        outOfSyncHMCs,
		        pwdsHashed,
		        passwordMinLength,
		        passwordMinAge,
		        passwordHistory);
		result.singleLocalReset = singleLocalReset;
		result.version = version;
	    return(result);
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer("NISecuritySettings [");
		buffer.append("MaxFailedLogins = " + maxFailedLogins+", ");
		buffer.append("DaysToExpire = " + daysToExpire+", ");
		buffer.append("LocalRepositoryUsed = " + localRepositoryUsed+", ");
        buffer.append("OutOfSyncHMCs = " + outOfSyncHMCs +", ");
        buffer.append("PwdsHashed = " + pwdsHashed +", ");
        buffer.append("SingleLocalReset = " + singleLocalReset +", ");
        buffer.append("MinPasswordLength = " + getPasswordMinLength() +", ");
        buffer.append("PasswordMinAge = " + passwordMinAge +", ");
        buffer.append("PasswordHistory = " + passwordHistory +", ");
        buffer.append("Version = " + version + "]");
		return buffer.toString();
	}

    /**
     * @return Returns the passwordHistory.
     */
    public int getPasswordHistory() {
        return passwordHistory;
    }
    /**
     * @param passwordHistory The passwordHistory to set.
     */
    public void setPasswordHistory(int passwordHistory) {
        this.passwordHistory = passwordHistory;
    }
    /**
     * @return Returns the passwordMinAge.
     */
    public int getPasswordMinAge() {
        return passwordMinAge;
    }
    /**
     * @param passwordMinAge The passwordMinAge to set.
     */
    public void setPasswordMinAge(int passwordMinAge) {
        this.passwordMinAge = passwordMinAge;
    }
	/**
	 * @return Returns the passwordMinLength.
	 */
	public int getPasswordMinLength() {
		return passwordMinLength;
	}
	/**
	 * @param passwordMinLength The passwordMinLength to set.
	 */
	public void setPasswordMinLength(int passwordMinLength) {
		this.passwordMinLength = passwordMinLength;
	}

    /**
     * this will reset the 5 password settings fields to default values
     */
    public void resetPasswordSettings() {
        this.maxFailedLogins = 5;
        this.daysToExpire = 90;
        this.passwordMinLength = 8;
        this.passwordMinAge = 1;
        this.passwordHistory = 8;
        
    }
    
    /**
     * Check the range of the value and return the result.
     * @param val The input integer to be validated
     * @return True if the value input is valid, or false if could not validate
     */
    
    public boolean isValidMaxFailedLogins(int val) {
        boolean isValidVal = false;
        if (val >= 0 && val <= 25) {
            isValidVal = true;
        }
        return isValidVal;
    }
    
    /**
     * Check the range of the value and validate against minimum password age.
     * @param val The input integer to be validated
     * @return True if the value input is valid, or false if could not validate.
     */
    public boolean isValidDaysToExpire(int val) {
        boolean isValidVal = true;
        if (val >= 0 && val <= 9999) {
            if (val > 0 && passwordMinAge > val) {
                isValidVal = false;
            }
        } else {
            isValidVal = false;
        }
        return isValidVal;
    }
    
    /**
     * Check the range of the value and validate against days to expire password.
     * @param val The input integer to be validated
     * @return True if the value input is valid, or false if could not validate.
     */
    public boolean isValidPasswordMinAge(int val) {
        boolean isValidVal = true;
        if (val < 0) {
            isValidVal = false;
        } else if (val > 0 && daysToExpire > 0 && daysToExpire < val) {
            isValidVal = false;
        }
        return isValidVal;
    }
    
    /**
     * Check the range of the value and return the result.
     * @param val The input integer to be validated
     * @return True if the value input is valid, or false if could not validate.
     */
    public boolean isValidPasswordMinLength(int val) {
        boolean isValidVal = false;
        if (val >= 6 && val <= 16) {
            isValidVal = true;
        }
        return isValidVal;
    }
    
    /**
     * Check the range of the value and return the result.
     * @param val The input integer to be validated
     * @return True if the value input is valid, or false if could not validate.
     */
    public boolean isValidPasswordHistory(int val) {
        boolean isValidVal = false;
        if (val >= 1 && val <= 16) {
            isValidVal = true;
        }
        return isValidVal;
    }
    
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + daysToExpire;
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false.
		result = prime * result + (localRepositoryUsed ? 1231 : 1237);
		result = prime * result + maxFailedLogins;
		result = prime * result + (outOfSyncHMCs ? 1231 : 1237);
		result = prime * result + passwordHistory;
		result = prime * result + passwordMinAge;
		result = prime * result + passwordMinLength;
		result = prime * result + (singleLocalReset ? 1231 : 1237);
		result = prime * result + ((version == null) ? 0 : version.hashCode());
		return result;
	}
    
    
}
