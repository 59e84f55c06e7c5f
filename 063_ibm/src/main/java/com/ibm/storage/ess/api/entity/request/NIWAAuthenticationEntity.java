package com.ibm.storage.ess.api.entity.request;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.results.NIUserAccountQueryResultImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This class stores the user authentication information of a login user.
 * 
 */
public class NIWAAuthenticationEntity {

    public static final int MAX_REQUEST_QUANTITY = 128;
    
    private String identity; // identity of this login user to help user trace the authentication information 
    private String username; // username
    private String password; // user password
    private String[] userGroups; // user roles
    private long   maxliveInterval; // the maximum live time of the login user
    private long   maxInactiveInterval; // the maximum non-used time of the login user
    private String hmc1; // hmc1 of the user
    private String hmc2; // hmc2 of the user
    private NIESSID essID;
    private Calendar firstLoginTime; // the first login time of the login user
    private Calendar lastVisitTime; // the last access time of the login user
    private NIServices services; // ni service connection for the login user
    private int requestQuantity;
    private Date passwordChangedDate; // the time when the password is changed
    private boolean passwordChanged = false;
    
    /**
     * Constructor of the class.
     * 
     * @param username - Username of the session.
     * @param password - Password of the session.
     * @param userGroups - User roles.
     * @param maxliveInterval - Maximum live time of the session.
     * @param maxInactiveInterval - Maximum non-used time of the session.
     * @param hmc1 - HMC1 address.
     * @param hmc2 - HMC2 address.
     * @param essID - Cluster ID.
     * @param services - ESSNI service connection.
     * @param passwordChangedDate - The time when the password was changed.
     */
    public NIWAAuthenticationEntity(String username, String password, String[] userGroups, long maxliveInterval, long maxInactiveInterval, String hmc1, String hmc2, NIESSID essID, NIServices services, Date passwordChangedDate) {
        this.username = username;
        this.password = password;
        this.userGroups = userGroups;
        this.maxliveInterval = maxliveInterval;
        this.maxInactiveInterval = maxInactiveInterval;
        this.hmc1 = hmc1;
        this.hmc2 = hmc2;
        // Both timestamps are taken when the entity is built, as separate Calendar objects. The
        // getters return these live objects, so a caller that changes the returned Calendar
        // changes the entity's state.
        this.firstLoginTime = Calendar.getInstance(Locale.getDefault());
        this.lastVisitTime = Calendar.getInstance(Locale.getDefault());
        // identity is set from the username and has no setter, so it stays equal to the username
        // for the life of the entity.
        this.identity = username;
        this.essID = essID;
        this.services = services;
        this.passwordChangedDate = passwordChangedDate;
        // Outstanding request count starts at zero. It is read and written only through the
        // synchronized accessors below.
        this.requestQuantity = 0;
    }
    
    /**
     * Get the username of the login user.
     * 
     * @return username of the login user
     */
    public String getUsername() {
        return this.username;
    }
    
    /**
     * Get the password of the login user.
     * 
     * @return password of the login user
     */
    public String getPassword() {
        return this.password;
    }
    
    /**
     * Set the password of the login user.
     * 
     * @param password - new password of the login user.
     */
    public void setPassword(String password) {
        this.password = password;
    }
    
    /**
     * Get HMC1 of the login user.
     * 
     * @return HMC1 of the login user
     */
    public String getHmc1() {
        return this.hmc1;
    }
    
    /**
     * Get HMC2 of the login user.
     * 
     * @return HMC2 of the login user
     */
    public String getHmc2() {
        return this.hmc2;
    }
    
    /**
     * Get the first login time of the login user.
     * 
     * @return the first login time of the login user
     */
    public Calendar getFirstLoginTime() {
        return this.firstLoginTime;
    }
    
    /**
     * Get the last access time of the login user.
     * 
     * @return the last access time of the login user
     */
    public Calendar getLastVisitTime() {
        return this.lastVisitTime;
    }
    
    /**
     * Update the last access time of the login user.
     * 
     * @param lastVisitTime - last access time of the login user.
     */
    public void setLastVisitTime(Calendar lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }
    
    /**
     * Get the session identity which is useful in tracing.
     * 
     * @return the session identity
     */
    public String getIdentity() {
        return this.identity;
    }
    
    /**
     * Get the cluster identifer of the session.
     * 
     * @return The cluster identifier.
     */
    public NIESSID getEssID() {
        return this.essID;
    }
    
    /**
     * Get ESSNI services of the login user.
     * 
     * @return ESSNI services.
     */
    public NIServices getServices() {
        return services;
    }
    
    /**
     * Get the maximum non-used time of the session.
     * 
     * @return The maximum non-used time.
     */
    public long getMaxInactiveInterval() {
        return this.maxInactiveInterval;
    }
    
    /**
     * Get the maximum live time of the session.
     * 
     * @return The maximum live time.
     */
    public long getMaxliveInterval() {
        return this.maxliveInterval;
    }

    /**
     * Get the user groups to which the login user belongs.
     * 
     * @return The user groups.
     */
    public String[] getUserGroups() {
        // Returns a copy so callers cannot reorder or replace the stored roles. The elements are
        // the same String objects.
        return this.userGroups.clone();
    }
    
    /**
     * Get the number of outstanding REST API calls.
     * 
     * @return The number.
     */
    public synchronized int getRequestQuantity() {
        return requestQuantity;
    }
    
    /**
     * Update the number of outstanding REST API calls.
     * 
     * @param requestQuantity - The new number of the outstanding REST API calls.
     */
    public synchronized void setRequestQuantity(int requestQuantity) {
        this.requestQuantity = requestQuantity;
    }
    
    /**
     * Get the time when the password was changed.
     * 
     * @return The time when the password was changed.
     */
    public Date getPasswordChangedDate() {
        return this.passwordChangedDate;
    }
    
    /**
     * Check whether the password was changed. If the login user is connected as an API client, this
     * method queries the user account from the management server and compares the password changed date.
     * Once a change is detected, it returns the value in the attribute of the class directly.
     * 
     * @return true if the password of the login user is changed.
     */
    public boolean passwordHasBeenChanged() {
        // Once a change has been seen, the flag stays true and the server is never queried again.
        // There is no query when no changed date was recorded or when the connection type is 0.
        if(!passwordChanged && passwordChangedDate != null && services.getConnectionType() != 0) {
            try {
                NIClientDescriptor[] clients = services.getEssniService().getConnectedClients();
                
                if(clients != null && clients.length != 0) {
                    for(NIClientDescriptor client : clients) {
                        // The account is queried only for a client of type "API" whose user name
                        // matches this entity's username. Both comparisons are case-sensitive.
                        if(client.getClientType().equals("API") && client.getUserName().equals(username)) {
                            NIUserAccountQueryResultImpl userQueryResultImpl = (NIUserAccountQueryResultImpl) services.getSecurityService().queryUserAccount(username);
                            // A failed query moves on to the next matching client. The first
                            // successful query ends the loop, whether or not the dates differ.
                            if(userQueryResultImpl.isSuccessful()) {
                                NIUserAccountImpl account = (NIUserAccountImpl) userQueryResultImpl.getUserAccountDetail();                                
                                // Any difference counts as a change, whether the server's date is
                                // earlier or later than the recorded one.
                                if(passwordChangedDate.compareTo(account.getPasswordChangedDate()) != 0) {
                                    passwordChanged = true;
                                }
                                break;
                            }
                        }
                    }
                }
            }catch(NIUnavailableServerException nuse) {
                nuse.printStackTrace();
            }catch(NIUnsupportedException nue) {
                nue.printStackTrace();
            }catch(NIUnauthorizedServerException nuse) {
                nuse.printStackTrace();
            }catch(NIServerException nse) {
                nse.printStackTrace();
            }
        }
        
        return this.passwordChanged;
    }
}
