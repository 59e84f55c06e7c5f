package com.ibm.gem.cache;

import com.ibm.evo.events.PollingManager;
import com.ibm.evo.events.ResourceEvent.EventType;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.LocalAuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.essni.ESSNIAdapter_PersistentData;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.events.UserDisconnectEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.setting.beans.EssLDAPAuthenticationPolicyBean;
import com.ibm.gem.logic.setting.beans.NativeLdapAuthenticationPolicyBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;

import java.io.UnsupportedEncodingException;

/**
 * Static helpers that apply storage-complex notifications to the cached authentication policies of
 * a StorageComplexContainer. Cache changes happen while holding
 * scc.getPolicyAndUserAccountsLock(), and most events are queued on PollingManager after that lock
 * is released.
 */
public class CacheUpdater {
   private static final GemLogger log = GemLogUtilities.getGemLogger();
   private static final String CLASSNAME = CacheUpdater.class.toString();

   /**
    * Password settings belong only to the local policy. An event is queued only when
    * updatePasswordSettings reports a change. A missing local policy is logged, and nothing is
    * published.
    */
   public static void updateLocalAuthPasswordSettings(StorageComplexContainer scc, NISystemEvent niEvent, long timeStamp) {
      String method = "updateLocalAuthPasswordSettings";

      boolean attributeModified = false;
      LocalAuthenticationPolicy localPolicy = null;

      synchronized (scc.getPolicyAndUserAccountsLock()) {
         // update local auth policy only
         localPolicy = scc.getLocalAuthenticationPolicy();
         if (localPolicy != null) {
            attributeModified = localPolicy.updatePasswordSettings(niEvent, timeStamp);
         } else {
            log.logCache(CLASSNAME, method, "Local authentication policy was null.  Something's wrong.");
         }
      }

      if (attributeModified) {
         // This is queued after the synchronized block, so the lock covers only the cache change.
         PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, localPolicy));
      } else {
         log.logDebug(CLASSNAME, method, "Nothing was modified for LocalAuthenticationPolicyPasswordSettingsModified event.");
      }
   }

   /**
    * Resolves the IDs of the new and old policies to cached policies. Their isActive flags are
    * flipped only when both are found and the names differ. Afterwards the new policy is
    * re-evaluated for the active slot even if the old one was not found. newAuthPol is false
    * there, so events can be published.
    */
   public static void updateActivePolicy(StorageComplexContainer scc, NIAuthenticationPolicy niNewPolicy,
         NIAuthenticationPolicy niOldPolicy, long timeStamp) {
      final String method = "updateActivePolicy(StorageComplexContainer, NIAuthenticationPolicy, NIAuthenticationPolicy, timeStamp)";
      log.logEntry(CLASSNAME, method);

      final String newPolicyName = niNewPolicy.getID().toString();
      final String oldPolicyName = niOldPolicy.getID().toString();

      AuthenticationPolicy newPolicy = null;
      AuthenticationPolicy oldPolicy = null;

      synchronized (scc.getPolicyAndUserAccountsLock()) {
         // Inside the lock we are looking for the newPolicy and the oldPolicy.
         // If we find both then we'll call updateIsActive() on them
         LocalAuthenticationPolicy localPolicy = scc.getLocalAuthenticationPolicy();
         // Requires a cached local policy: getPolicyName is called on it directly.
         String localPolicyName = localPolicy.getPolicyName();

         if (localPolicyName.equals(newPolicyName)) {
            newPolicy = localPolicy;
         }
         if (localPolicyName.equals(oldPolicyName)) {
            oldPolicy = localPolicy;
         }

         // The LDAP lookup runs after the local check, so an LDAP policy with the same name
         // replaces a local match.
         AuthenticationPolicy newLDAPPolicy = scc.getLDAPAuthenticationPolicy(newPolicyName);
         AuthenticationPolicy oldLDAPPolicy = scc.getLDAPAuthenticationPolicy(oldPolicyName);
         if (newLDAPPolicy != null) {
            newPolicy = newLDAPPolicy;
         }
         if (oldLDAPPolicy != null) {
            oldPolicy = oldLDAPPolicy;
         }

         if (newPolicy != null && oldPolicy != null) {
            // We found both new and old so we are good.
            if (!newPolicyName.equals(oldPolicyName)) {
               // Both flags get the same timeStamp, so later timestamp comparisons treat them as
               // one change.
               newPolicy.updateIsActive(true, timeStamp);
               oldPolicy.updateIsActive(false, timeStamp);
               log.logCache(CLASSNAME, method, "Updated inactive authentication policy to active: " + newPolicyName);
               log.logCache(CLASSNAME, method, "Updated active authentication policy to inactive: " + oldPolicyName);
            } else {
               log.logCache(CLASSNAME, method,
                  "The active policy isActive state do not changed. Policy name '" + oldPolicy.getPolicyName() + "'.");
            }
         } else {
            log.logError(CLASSNAME, method, new InternalException("newPolicy or oldPolicy is null"));
         }
      }

      // This runs outside the block above. The overload takes the lock itself.
      if (newPolicy != null) {
         updateActivePolicy(scc, newPolicy, false);
      }

      log.logExit(CLASSNAME, method);
   }

   /**
    * Makes the candidate the container's active policy when it reports isActive and its isActive
    * timestamp is not older than the current one's. A null or inactive candidate changes nothing.
    * If the name matches the current active policy, nothing is swapped, but the call still counts
    * as a modification, so events are republished. When newAuthPol is true, no events are queued.
    */
   public static void updateActivePolicy(StorageComplexContainer scc, AuthenticationPolicy candidateActivePolicy,
         boolean newAuthPol) {
      final String method = "updateActivePolicy(StorageComplexContainer, AuthenticationPolicy, boolean)";
      log.logEntry(CLASSNAME, method);

      boolean modified = false;

      synchronized (scc.getPolicyAndUserAccountsLock()) {

         if (candidateActivePolicy != null && candidateActivePolicy.isActive()) {
            AuthenticationPolicy activePolicy = scc.getActivePolicy();

            if (activePolicy == null) {
               log.log(CLASSNAME, method,
                  "Activating a new policy. Policy name '" + candidateActivePolicy.getPolicyName() + "'.");
               scc.setActivePolicy(candidateActivePolicy);
               modified = true;

            } else if (candidateActivePolicy.getIsActive_timestamp() >= activePolicy.getIsActive_timestamp()) {
               modified = true;

               // If the candidate and the activePolicy have different policy names then a new active policy.
               if (!candidateActivePolicy.getPolicyName().equals(activePolicy.getPolicyName())) {
                  log.log(CLASSNAME, method, "Activating a new policy. Former policy '" + activePolicy.getPolicyName()
                        + "'. New policy '" + candidateActivePolicy.getPolicyName() + "'.");

                  // The previous active policy is stored as former before it is replaced, so it
                  // stays reachable.
                  scc.setFormerAuthPol(activePolicy);
                  scc.setActivePolicy(candidateActivePolicy);
               }
            }
         }
      }

      // If this is the first time we've processed this policy we don't need to publish anything
      if (!newAuthPol && modified) {
         log.logCache(CLASSNAME, method, "Actived authentication policy updated: " + candidateActivePolicy.getPolicyName());
         // LDAP policies are published wrapped in their beans. The local policy is published as
         // is.
         if (candidateActivePolicy instanceof EssLDAPAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new EssLDAPAuthenticationPolicyBean(
                  (EssLDAPAuthenticationPolicy) candidateActivePolicy)));
         } else if (candidateActivePolicy instanceof NativeLdapAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new NativeLdapAuthenticationPolicyBean(
               (NativeLdapAuthenticationPolicy) candidateActivePolicy)));
         } else if (candidateActivePolicy instanceof LocalAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, (LocalAuthenticationPolicy) candidateActivePolicy));
         }
         // Invalidting all users under the new active authentication policy.
         PollingManager.addEvent(new ResourceEvent(null, EventType.INVALIDATE_ALL, new UserAccount("", new String[0], "", 0L, 0L, true)));
      }

      log.logExit(CLASSNAME, method);
   }

   /**
    * Updates the cached local policy in place, or creates it on first use. On creation
    * modifiedInfo stays null, and updateActivePolicy is told the policy is new, so no events go
    * out. After the lock is released, events are queued in this order: policy modified, users
    * deleted, created, modified, then disconnects for role changes.
    */
   public static void updateLocalAuthenticationPolicy(StorageComplexContainer scc, NILocalAuthenticationPolicy niPolicy,
         long timeStamp) {
      final String method = "updateLocalAuthenticationPolicy";
      log.logEntry(CLASSNAME, method);

      LocalAuthenticationPolicy localPolicy = null;
      LocalAuthenticationPolicy.LocalAuthenticationPolicyModifiedInfo modifiedInfo = null;

      synchronized (scc.getPolicyAndUserAccountsLock()) {
         localPolicy = scc.getLocalAuthenticationPolicy();
         if (localPolicy != null) {
            modifiedInfo = localPolicy.updateLocalAuthenticationPolicyAndUsers_BaseData(niPolicy, timeStamp, false);
            log.logCache(CLASSNAME, method, "Existing local authentication updated:" + localPolicy);
            // This nested call takes the same lock again while it is held; Java monitors are
            // reentrant. Any events from that call are queued before this lock is released.
            updateActivePolicy(scc, localPolicy, false);

         } else {
            localPolicy = new LocalAuthenticationPolicy(niPolicy, timeStamp, scc);
            // The policy is stored in the container before updateActivePolicy, so the cache
            // already holds it when it becomes active.
            scc.setLocalAuthenticationPolicy(localPolicy);
            updateActivePolicy(scc, localPolicy, true);
            log.logCache(CLASSNAME, method, "Created new local authentication policy:" + localPolicy);
         }
      }

      if (modifiedInfo != null) {
         if (modifiedInfo.policyModifed) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, localPolicy));
         }

         // users that were removed are deleted from active listeners.
         for (final UserAccount user : modifiedInfo.usersRemoved) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.DELETED, user));
         }

         // users that were added are added to active listeners.
         for (final UserAccount user : modifiedInfo.usersAdded) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.CREATED, user));
         }

         for (final UserAccount user : modifiedInfo.usersModified) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, user));
         }

         // Each user whose role mapping changed gets a disconnect event with the localized reason.
         for (final UserAccount user : modifiedInfo.usersToDisconnectForRoleChange) {
            final String reason = GemBundles.getStringWithDefault(GemBundles.Users,
                  "user.mapusertorole.disconnect.reason");
            final UserDisconnectEvent ude = new UserDisconnectEvent(null, user.getName(), reason, "");
            PollingManager.addEvent(ude);
         }
      }
      log.logExit(CLASSNAME, method);
   }

   /**
    * Handles only ESS and native LDAP policy implementations; any other kind is logged and
    * ignored. The work runs in two passes. The first pass updates or creates the cached policy
    * under the lock. Active-policy checks, events and role mappings then run unlocked. Finally the
    * lock is taken again, the policy is re-read by name, because it may have changed meanwhile,
    * and the update, events and mappings are repeated.
    */
   public static void updateLDAPAuthenticationPolicy(StorageComplexContainer scc, NIAuthenticationPolicyImpl niPolicy,
         long timeStamp) {
      final String method = "updateLDAPAuthenticationPolicy";
      log.logEntry(CLASSNAME, method);

      if (!(niPolicy instanceof NIEssAuthenticationPolicyImpl) && !(niPolicy instanceof NINativeLdapAuthenticationPolicyImpl)) {
         log.log(CLASSNAME, method,
            "ERROR. Policy received is not a supported instance. Policy:'" + niPolicy.toString() + "'.");
         return;
      }

      final String policyName = niPolicy.getID().toString();
      boolean attributesModified = false;
      boolean isNewAuthPol = false;

      AuthenticationPolicy remotePolicy = null;
      AuthenticationPolicy oldRemotePolicy = null;

      synchronized (scc.getPolicyAndUserAccountsLock()) {
         remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

         final ESSNIAdapter_PersistentData adapter = BaseLogic.getAdapter(scc).getPersistentData();
         byte[] serverType = null;
         String servType = "";

         // The server type is stored per policy name as bytes. When none is stored, the name of
         // otherLdap is used. If retrieval or decoding fails, servType stays "".
         try {
            serverType = adapter.retrievePersistentData(policyName);
            if (serverType == null) {
               // no server yet chosen, set to other
               serverType = NativeLdapAuthenticationPolicy.LDAPServerType.otherLdap.toString().getBytes();
            }
            servType = new String(serverType, "utf-8");

            log.logCache(CLASSNAME, method, "Setting serverType to: " + servType);
         } catch (final MultipleInternalExceptions e) {
            // Could not retrieve the serverType.
            log.logUnexpectedError(CLASSNAME, method, e);

         } catch (final UnsupportedEncodingException e) {
            // Could not decode serverType.
            log.logUnexpectedError(CLASSNAME, method, e);
         }

         if (remotePolicy != null && serverType == null) {
            // make sure oldRemotePolicy and remotePolicy are two separate
            // policy objects before updating remotePolicy.
            if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
               // This snapshot keeps the values from before the update and is handed to
               // updateRemoteAuthRoleMappings once the lock is released.
               oldRemotePolicy = (EssLDAPAuthenticationPolicy) remotePolicy.clone();
            } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
               oldRemotePolicy = (NativeLdapAuthenticationPolicy) remotePolicy.clone();
            }
            if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
               attributesModified = ((EssLDAPAuthenticationPolicy) remotePolicy).updateLDAPAuthenticationPolicy_BaseData(
                     (NIEssAuthenticationPolicyImpl) niPolicy, timeStamp, false);
            } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
               attributesModified = ((NativeLdapAuthenticationPolicy) remotePolicy).updateLDAPAuthenticationPolicy_BaseData(
                     (NINativeLdapAuthenticationPolicyImpl) niPolicy,
                     timeStamp, false);
            }
            if (attributesModified) {
               log.logCache(CLASSNAME, method, "Existing LDAP authentication policy updated: " + remotePolicy.toString());
            }
         } else {
            // The policy is registered under its ID. isNewAuthPol suppresses events in
            // updateActivePolicy and skips the role-mapping step. An ESS policy does not take
            // servType.
            isNewAuthPol = true;
            if (niPolicy instanceof NIEssAuthenticationPolicyImpl) {
               remotePolicy = new EssLDAPAuthenticationPolicy((NIEssAuthenticationPolicyImpl) niPolicy, timeStamp, scc);
            } else if (niPolicy instanceof NINativeLdapAuthenticationPolicyImpl) {
               remotePolicy = new NativeLdapAuthenticationPolicy((NINativeLdapAuthenticationPolicyImpl) niPolicy, timeStamp,
                  scc, servType);
            }
            scc.addLDAPAuthenticationPolicy(remotePolicy);
            log.logCache(CLASSNAME, method, "Created new ldap authentication policy: " + remotePolicy.toString());
         }
      }

      // Set this as the active policy if it is in fact the active policy.
      updateActivePolicy(scc, remotePolicy, isNewAuthPol);

      // Send out events if the attributes were modified.
      if (attributesModified && remotePolicy.isActive()) {
         // attributesModified is only ever set on the update path, so a policy that was just
         // created publishes nothing here.
         if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new EssLDAPAuthenticationPolicyBean(
                  (EssLDAPAuthenticationPolicy) remotePolicy)));
         } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new NativeLdapAuthenticationPolicyBean(
               (NativeLdapAuthenticationPolicy) remotePolicy)));
         } else { // unlikely case
            log.log(CLASSNAME, method,
                  "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
         }
      }

      // update roles mapped to remote authentication
      if (!isNewAuthPol) {
         // The mappings compare the snapshot with the updated policy. Both must be of the same
         // LDAP subtype; otherwise the mismatch is only logged.
         if ((remotePolicy instanceof EssLDAPAuthenticationPolicy) && (oldRemotePolicy instanceof EssLDAPAuthenticationPolicy)) {
            updateRemoteAuthRoleMappings(scc, (EssLDAPAuthenticationPolicy) oldRemotePolicy,
                  (EssLDAPAuthenticationPolicy) remotePolicy);
         } else if ((remotePolicy instanceof NativeLdapAuthenticationPolicy) &&
               (oldRemotePolicy instanceof NativeLdapAuthenticationPolicy)) {

            updateRemoteAuthRoleMappings(scc, (NativeLdapAuthenticationPolicy) oldRemotePolicy,
               (NativeLdapAuthenticationPolicy) remotePolicy);
         } else { // unlikely case
            log.log(CLASSNAME, method,
                  "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
         }
      }

      // reobtain the lock and make sure nothing has changed.
      synchronized (scc.getPolicyAndUserAccountsLock()) {

         // remotePolicy could have been updated during the send events activity
         remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

         if (remotePolicy != null) {
            // Update the existing policy object.
            if (oldRemotePolicy instanceof EssLDAPAuthenticationPolicy) {
               // A fresh snapshot is taken only when the first pass made one, and it is cast to
               // that snapshot's class.
               oldRemotePolicy = (EssLDAPAuthenticationPolicy) remotePolicy.clone();
            } else if (oldRemotePolicy instanceof NativeLdapAuthenticationPolicy) {
               oldRemotePolicy = (NativeLdapAuthenticationPolicy) remotePolicy.clone();
            } else { // unlikely case
               log.log(CLASSNAME, method,
                     "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
            }

            // niPolicy is cast to the subtype of the cached policy, so the two are expected to be
            // of the same kind.
            if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
               attributesModified = ((EssLDAPAuthenticationPolicy) remotePolicy).updateLDAPAuthenticationPolicy_BaseData(
                     (NIEssAuthenticationPolicyImpl) niPolicy, timeStamp, false);
            } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
               attributesModified = ((NativeLdapAuthenticationPolicy) remotePolicy).updateLDAPAuthenticationPolicy_BaseData(
                  (NINativeLdapAuthenticationPolicyImpl) niPolicy,
                  timeStamp, false);
            } else { // unlikely case
               log.log(CLASSNAME, method,
                     "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
            }
            if (attributesModified) {
               log.logCache(CLASSNAME, method, "Existing LDAP authentication policy updated: " + remotePolicy.toString());
            }
         } else {
            // Unlike the first pass, a missing server type is saved here, so later reads for this
            // policy name find otherLdap. Failures are only printed, and servType stays "".
            isNewAuthPol = true;
            String servType = "";
            final ESSNIAdapter_PersistentData adapter = BaseLogic.getAdapter(scc).getPersistentData();
            try {
               byte[] serverType = null;

               serverType = adapter.retrievePersistentData(policyName);
               final String other = NativeLdapAuthenticationPolicy.LDAPServerType.otherLdap.toString();
               if (serverType == null) {
                  // no server yet chosen, store and use other
                  adapter.savePersistentData(policyName, other.getBytes(), true);
                  serverType = other.getBytes();
               }
               servType = new String(serverType, "utf-8");
            } catch (final MultipleInternalExceptions e) {
               e.printStackTrace();
            } catch (final UnsupportedEncodingException e) {
               e.printStackTrace();
            }
            if (niPolicy instanceof NIEssAuthenticationPolicyImpl) {
               remotePolicy = new EssLDAPAuthenticationPolicy((NIEssAuthenticationPolicyImpl) niPolicy, timeStamp, scc);
               scc.addLDAPAuthenticationPolicy(remotePolicy);
               log.logCache(CLASSNAME, method, "Created new ldap authentication policy:" + remotePolicy.toString());

            } else if (niPolicy instanceof NINativeLdapAuthenticationPolicyImpl) {
               remotePolicy = new NativeLdapAuthenticationPolicy((NINativeLdapAuthenticationPolicyImpl) niPolicy, timeStamp,
                  scc, servType);
               log.logCache(CLASSNAME, method, "Created new ldap authentication policy:" + remotePolicy.toString());
               scc.addLDAPAuthenticationPolicy(remotePolicy);
            } else {
               log.log(CLASSNAME, method,
                     "Invalid remote policy received. Remote policy:'" + niPolicy.toString() + "'");
            }
         }
      }

      // Set this as the active policy if it is in fact the active policy.
      updateActivePolicy(scc, remotePolicy, isNewAuthPol);

      // This round of events uses attributesModified from the second pass.
      if (attributesModified && remotePolicy.isActive()) {
         if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new EssLDAPAuthenticationPolicyBean(
                  (EssLDAPAuthenticationPolicy) remotePolicy)));
         } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
            PollingManager.addEvent(new ResourceEvent(null, EventType.MODIFIED, new NativeLdapAuthenticationPolicyBean(
               (NativeLdapAuthenticationPolicy) remotePolicy)));
         } else { // unlikely case
            log.log(CLASSNAME, method,
                  "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
         }
      }

      // update roles mapped to remote authroization
      if (!isNewAuthPol) {
         if ((remotePolicy instanceof EssLDAPAuthenticationPolicy) && (oldRemotePolicy instanceof EssLDAPAuthenticationPolicy)) {
            updateRemoteAuthRoleMappings(scc, (EssLDAPAuthenticationPolicy) oldRemotePolicy,
                  (EssLDAPAuthenticationPolicy) remotePolicy);
         } else if ((remotePolicy instanceof NativeLdapAuthenticationPolicy) &&
               (oldRemotePolicy instanceof NativeLdapAuthenticationPolicy)) {

            updateRemoteAuthRoleMappings(scc, (NativeLdapAuthenticationPolicy) oldRemotePolicy, (NativeLdapAuthenticationPolicy) remotePolicy);
         } else { // unlikely case
            log.log(CLASSNAME, method,
                  "Invalid remote policy received. Remote policy:'" + remotePolicy.toString() + "'");
         }
      }

      log.logExit(CLASSNAME, method);
   }

}
