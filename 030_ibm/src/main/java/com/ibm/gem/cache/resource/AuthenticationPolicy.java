/*
 * Caches one authentication policy's name, active flag and user accounts, and folds in updates
 * that arrive as NIAuthenticationPolicy objects stamped with a time. Each updatable field keeps
 * its own timestamp, so a value stamped earlier than the last one applied is ignored, and the
 * update methods report whether anything actually changed. User accounts are held in a
 * synchronized map keyed and ordered by name; readers get either a fresh list of the cached
 * objects or deep clones, and a masked variant hides the names. Subclasses supply clone().
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.logic.setting.SettingsRPC;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class AuthenticationPolicy extends DSResource implements DSDeepCloneable {

    private static final long serialVersionUID = 1L;

    /** The GemLogger instance used by the instances of this class */
    private final static GemLogger log = GemLogUtilities.getGemLogger();

    /** The classname used in logging messages within this class */
    private static final String CLASSNAME = AuthenticationPolicy.class.toString();

    @JSONSerializable
    private boolean isActive;

    @JSONSerializable
    private String policyName;

    /**
     * Keyed by account name through a TreeMap, so value listings come out in name order and a null
     * name cannot be stored.
     */
    private Map<String, UserAccount> userAccounts = Collections.synchronizedMap(new TreeMap<String, UserAccount>());

    public static enum LDAPAuthPolicyState {
        accessible,
        inaccessible,
        unknown;
        /**
         * Maps 0 to accessible and 1 to inaccessible; -1 and any other code fall through to
         * unknown, the initial value.
         */
        public static LDAPAuthPolicyState getLDAPAuthPolicyState(
                                                                 int niLDAPAuthPolicyState) {
            LDAPAuthPolicyState state = unknown;
            switch (niLDAPAuthPolicyState) {
                case 0: {
                    state = accessible;
                    break;
                }
                case 1: {
                    state = inaccessible;
                    break;
                }
                case -1: {
                    state = unknown;
                    break;
                }
            }
            return state;
        }
        /**
         * Applies the same code mapping as getLDAPAuthPolicyState.
         */
        public static LDAPAuthPolicyState getNativeLDAPAuthPolicyState(
                                                                       int niLDAPAuthPolicyState) {
            LDAPAuthPolicyState state = unknown;
            switch (niLDAPAuthPolicyState) {
                case 0: {
                    state = accessible;
                    break;
                }
                case 1: {
                    state = inaccessible;
                    break;
                }
                case -1: {
                    state = unknown;
                    break;
                }
            }
            return state;
        }
    }

    /**
     * constructor, sets the policyName and the container
     * 
     * @param polName
     * @param container
     */
    public AuthenticationPolicy(String polName,
                                StorageComplexContainer container) {
        this.policyName = polName;
        this.container = container;
    }

    /**
     * Records only the container and a baseline event at timeStamp; name and active flag are
     * filled in by a later updateAuthenticationPolicy_BaseData call.
     */
    public AuthenticationPolicy(
                                NIAuthenticationPolicy niPolicy,
                                long timeStamp,
                                StorageComplexContainer container) {
        this.container = container;
        this.setBaseline_eventInfo(EventInfo.createBaselineEventInfo(timeStamp));
    }

    /**
     * For an existing policy (newAuthPol false), data stamped before the last accepted NI
     * timestamp is rejected, for example stored 100 and incoming 90, leaving isEligible false and
     * no fields changed; an equal timestamp is accepted.
     */
    public AuthenticationPolicyModifiedInfo updateAuthenticationPolicy_BaseData(
                                                                                NIAuthenticationPolicy niPolicy,
                                                                                long timeStamp,
                                                                                boolean newAuthPol) {
        AuthenticationPolicyModifiedInfo ret = new AuthenticationPolicyModifiedInfo();
        if (!newAuthPol) {
            if (timeStamp < this.getNiResource_timeStamp()) {
                log.logCacheDebug(CLASSNAME, "updateAuthenticationPolicy_BaseData", "Discarding NIAuthenticationPolicy " + this.getPolicyName() + " with older timestamp "
                                                                                    + Utils.getFormattedTime(timeStamp));
                ret.isEligible = false;
                return ret;
            }
        }
        this.setNIResource_timeStamp(timeStamp);
        boolean modified = false;
        // The name is updated before the active flag because updateIsActive may compare policyName
        // against the configured dummy active name.
        modified = this.updatePolicyName(niPolicy.getID().toString(), timeStamp);
        // The |= runs updateIsActive even when the name already changed, so both fields are always
        // refreshed.
        modified |= this.updateIsActive(niPolicy.isActive(), timeStamp);

        ret.policyModifed = modified;
        return ret;
    }

    /**
     * Result of a base-data update; isEligible tells whether the data was applied at all,
     * policyModifed whether any field changed.
     */
    public class AuthenticationPolicyModifiedInfo {

        public boolean policyModifed = false;

        public boolean isEligible = true;
    }

    /**
     * add a new user to this AuthenticationPolicy
     * 
     * @param userAcc
     */
    public void addUserAccount(UserAccount userAcc) {
        // The account takes this policy's container; an account with a name already present
        // replaces the earlier one.
        userAcc.setContainer(this.getContainer());
        String name = userAcc.getName();
        this.userAccounts.put(name, userAcc);
    }

    /**
     * remove the user with this usrName from the auth pol
     * 
     * @param usrName
     */
    public void removeUser(String usrName) {
        this.userAccounts.remove(usrName);
    }

    /**
     * return a collection of the user accounts for this auth pol
     * 
     * @return a new list of the user accounts
     */
    public Collection<UserAccount> getUserAccounts() {
        return this.getUserAccounts(false);
    }

    /**
     * Without cloning, the new list still holds the cached account objects, so changes to them
     * affect the cache.
     */
    public Collection<UserAccount> getUserAccounts(boolean clone) {
        if (clone == false) {
            return new ArrayList<UserAccount>(this.userAccounts.values());
        } else {
            return getClonedArrayList(new ArrayList<UserAccount>(this.userAccounts.values()));
        }
    }

    /**
     * @param collection the elements to clone
     * @return a new list holding a clone of each non-null element, null elements are kept
     */
    public List getClonedArrayList(Collection collection) {

        List newList = new ArrayList();
        Iterator iter = collection.iterator();
        while (iter.hasNext()) {
            // Every non-null element must implement DSDeepCloneable, otherwise this cast throws
            // ClassCastException.
            DSDeepCloneable objCurr = (DSDeepCloneable) iter.next();
            if (objCurr != null) {
                newList.add(objCurr.clone());
            } else {
                newList.add(objCurr);
            }
        }
        return newList;
    }

    /**
     * remove all user accounts
     */
    public void removeAllUserAccounts() {
        userAccounts.clear();
    }

    /**
     * get the user account associated with this userName
     * 
     * @param userName
     * @return the locally cached instance of this User Account
     */
    public UserAccount getUserAccount(String userName) {
        return userAccounts.get(userName);
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean getIsActive() {
        return isActive;
    }

    /**
     * Starts at 0, so the first update with any non-negative timestamp is applied.
     */
    private long isActive_timestamp = 0;

    private long policyName_timestamp;

    public long getIsActive_timestamp() {
        return isActive_timestamp;
    }

    /**
     * Stale calls (timestamp below isActive_timestamp) change nothing and return false.
     */
    public boolean updateIsActive(boolean isActive, long timestamp) {
        boolean modified = false;
        if (timestamp >= isActive_timestamp) {
            // When a dummy active policy name is set, the passed flag is replaced: only the policy
            // whose name equals it becomes active.
            if (SettingsRPC.dummyActivePolName != null) {
                isActive = policyName.equals(SettingsRPC.dummyActivePolName);
            }
            if (this.isActive != isActive) {
                this.isActive = isActive;
                modified = true;
            }
            // The timestamp advances even when the value is unchanged, so later calls with older
            // data are still ignored.
            isActive_timestamp = timestamp;
        }

        return modified;
    }

    public String getPolicyName() {
        return policyName;
    }

    /**
     * update to the new policy name, only if the new one differs from the current one
     * 
     * @param newPolicyName -- the new policyName representing this policy internally
     * @param timestamp -- the time of the update; older updates are ignored
     * @return true if the assigned value is new, false otherwise
     */
    public boolean updatePolicyName(String newPolicyName, long timestamp) {
        boolean modified = false;
        // For example, with policyName_timestamp 50 a call stamped 40 returns false and leaves the
        // name as is; one stamped 50 or later is applied.
        if (timestamp >= this.policyName_timestamp) {
            // A null current name always counts as a change.
            if ((this.policyName == null) || (!this.policyName.equals(newPolicyName))) {
                this.policyName = newPolicyName;
                modified = true;
            }
            policyName_timestamp = timestamp;
        }
        return modified;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("[");
        buffer.append("isActive" + this.isActive + ", ");
        buffer.append("policyName=" + this.policyName + ", ");
        buffer.append("userAccounts=" + this.userAccounts + "]");
        return buffer.toString();
    }

    @SuppressWarnings("unchecked")
    public Collection<? extends UserAccount> getUserAccountsNopsi() {
        // Works on clones so masking the names does not alter the cached accounts; the cast holds
        // because getClonedArrayList builds an ArrayList.
        List<UserAccount> accounts = (List<UserAccount>) this.getUserAccounts(true);
        for (UserAccount account : accounts) {
            account.setName("*****");
        }
        return accounts;
    }

    /**
     * Helper for subclass clone() implementations; it returns the superclass clone cast to this
     * type and passes CloneNotSupportedException on to the caller.
     */
    protected Object objectClone() throws CloneNotSupportedException {

        AuthenticationPolicy obj = null;
        obj = (AuthenticationPolicy) super.clone();

        return obj;
    }

    @Override
    public abstract Object clone();

}
