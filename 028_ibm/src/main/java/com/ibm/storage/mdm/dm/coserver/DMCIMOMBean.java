/*
 * Persists one CIMOM connection record as a container-managed entity bean keyed by
 * "ipAddress:port", and keeps its password encrypted while stored. ejbCreate fixes the key fields
 * and passes the rest to update, which encrypts the password. ejbPostCreate and ejbRemove publish
 * a snapshot built by toTransient on the jms/dmCIMOMTopic topic, and ejbRemove also deregisters an
 * indication listener. Stored state lives behind abstract accessors that the EJB container
 * implements, so every method reads and writes it only through them. toTransient and
 * getPasswordClearCase turn the stored row back into a DMCIMOM with a decrypted password.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.schryption.Schryption;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.JMSHelper;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

/**
 * 
 *
 * - Primary Key : dmPrimaryKey
 * - Additional methods
 *   - update (DMCIMOM cimom)
 *     -> update all attributes except 'ipAddress', 'dmPrimaryKey' and 'port'.
 */
public abstract class DMCIMOMBean
    extends BaseEntityBean {

    /**
     * Builds a trace line describing cimom, sets port, IP address and the derived key, then hands
     * every other field to update. It returns null, as the EJB contract requires of a
     * container-managed ejbCreate; the container takes the key from the dmPrimaryKey field.
     */
    public String ejbCreate (DMCIMOM cimom)
        throws CreateException {

        // The buffer exists only for the trace message; when cimom is null it is set to null, and
        // the concatenation below then prints "DMCIMON[]:null".
        StringBuffer strBuffer = new StringBuffer();

        if (cimom != null) {
            strBuffer.append("IP Address: ")
                     .append((cimom.getIpAddress() == null ? "null" : cimom.getIpAddress()))
                     .append(", ");

            strBuffer.append("Namespace: ")
                     .append((cimom.getNameSpace() == null ? "null" : cimom.getNameSpace()))
                     .append(", ");
            strBuffer.append("Port No: ")
                     .append(cimom.getPort())
                     .append(", ");
            // Username and the fields after it are printed only when cimom.getPrimaryKey() is
            // non-null; otherwise the literal text "null" is written.
            strBuffer.append("Username: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getUsername()))
                     .append(", ");
            // The password itself never reaches the trace; it shows as asterisks or as "null".
            strBuffer.append("Password: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : "******"))
                     .append(", ");
            strBuffer.append("Protocol: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getProtocol()))
                     .append(", ");
            strBuffer.append("SoftwareLevel: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getSoftwareLevel()))
                     .append(", ");
            strBuffer.append("Primary Key: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getPrimaryKey()))
                     .append(", ");

        } else {
            strBuffer = null;
            //  DMCIMOM is required to create item and store entity bean to DB.
        }

        // Checking isLoggable first skips building the argument array when this trace level is
        // off.
        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1,
                new Object[]
                { this, "ejbCreate", "DMCIMON[]:" + strBuffer });
        }


        // These three fields must be set here because update leaves ipAddress, port and
        // dmPrimaryKey untouched.
        setPort(new Integer(cimom.getPort()));
        setIpAddress(cimom.getIpAddress());
        // The key joins IP and port with a colon: IP "hostA" with port 5988 gives "hostA:5988".
        // Two CIMOMs on the same address but different ports therefore become separate rows.
        setDmPrimaryKey(cimom.getIpAddress() + ":" + cimom.getPort());

        // update also encrypts the password; if that fails, its EJBException propagates out of
        // ejbCreate and the create fails.
        update(cimom);

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 2, new Object[] { this, "ejbCreate" });
        }

        return null;
    }

    /**
     * The container calls this after ejbCreate, once the entity exists, and it announces the new
     * CIMOM to topic subscribers. It first rebuilds the same masked trace text as ejbCreate.
     */
    public void ejbPostCreate (DMCIMOM cimom)
        throws CreateException {

        StringBuffer strBuffer = new StringBuffer();

        if (cimom != null) {
            strBuffer.append("IP Address: ")
                     .append((cimom.getIpAddress() == null ? "null" : cimom.getIpAddress()))
                     .append(", ");

            strBuffer.append("Namespace: ")
                     .append((cimom.getNameSpace() == null ? "null" : cimom.getNameSpace()))
                     .append(", ");
            strBuffer.append("Port No: ")
                     .append(cimom.getPort())
                     .append(", ");
            strBuffer.append("Username: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getUsername()))
                     .append(", ");
            strBuffer.append("Password: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : "******"))
                     .append(", ");
            strBuffer.append("Protocol: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getProtocol()))
                     .append(", ");
            strBuffer.append("SoftwareLevel: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getSoftwareLevel()))
                     .append(", ");
            strBuffer.append("Primary Key: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getPrimaryKey()))
                     .append(", ");

        } else {
            strBuffer = null;
        }

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1,
                new Object[]
                { this, "ejbPostCreate", "DMCIMON[]:" + strBuffer });
        }


        // Any failure in this block, including in getCredentials or the JMS call, is caught and
        // only traced, so a publishing failure never undoes the creation.
        try {
            Credentials credentials = new Credentials();
            // The boolean result decides whether a user ID and password are available for the JMS
            // call. Without them nothing is published and message HWN021508E is logged instead.
            boolean hasCredentials = getCredentials(credentials);

            // The message carries toTransient(), the snapshot with the decrypted password, and the
            // flag true; ejbRemove sends to the same topic with false.
            if (hasCredentials) {

                // Publish the new CIMOM on the CIMOM topic
                JMSHelper.createMessageInternalWithProp("jms/dmCIMOMTopic",
                    toTransient(), true, credentials.getUserId(),
                    credentials.getPassword());

            }
            else
                {

                getLogHelper().logMessage(4L, 5, "HWN021508E", null);
            }

        } catch (Exception e) {

            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[]
                    { e });
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 4,
                    new Object[]
                    { this, "ejbPostCreate", "Exception thrown" });
            }
        }

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 2, new Object[] { this, "ejbPostCreate" });
        }
    }

    /**
     * Copies every field except ipAddress, port and dmPrimaryKey from cimom into the stored
     * fields, storing the password in encrypted form. ejbCreate calls it, and clients call it
     * through the local interface to change an existing CIMOM without altering its key.
     */
    public void update (DMCIMOM cimom) {

        StringBuffer strBuffer = new StringBuffer();

        if (cimom != null) {
            strBuffer.append("IP Address: ")
                     .append((cimom.getIpAddress() == null ? "null" : cimom.getIpAddress()))
                     .append(", ");

            strBuffer.append("Namespace: ")
                     .append((cimom.getNameSpace() == null ? "null" : cimom.getNameSpace()))
                     .append(", ");
            strBuffer.append("Port No: ")
                     .append(cimom.getPort())
                     .append(", ");
            strBuffer.append("Username: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getUsername()))
                     .append(", ");
            strBuffer.append("Password: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : "******"))
                     .append(", ");
            strBuffer.append("Protocol: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getProtocol()))
                     .append(", ");
            strBuffer.append("SoftwareLevel: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getSoftwareLevel()))
                     .append(", ");
            strBuffer.append("Primary Key: ")
                     .append((cimom.getPrimaryKey() == null ? "null" : cimom.getPrimaryKey()))
                     .append(", ");

        } else {
            strBuffer = null;
        }

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1,
                new Object[]
                { this, "update", "DMCIMON[]:" + strBuffer });
        }


        //
        // update all attributes except 'ipAddress', 'dmPrimaryKey' and 'port'.
        //
        setNamespace(cimom.getNameSpace());
        setSlpAttributes(cimom.getSlpAttributes());
        setProtocol(cimom.getProtocol());
        setSoftwareLevel(cimom.getSoftwareLevel());
        setUsername(cimom.getUsername());
        try {

            // Only a password with at least one non-blank character is encrypted. A null, "" or "
            // " value is stored unchanged, and getPasswordClearCase applies the same test when
            // reading back.
            if ((cimom.getPassword() != null) && (cimom.getPassword().trim().length() > 0)) {
                // A new Schryption is built on each call with the same key string that
                // getPasswordClearCase uses to decrypt what is stored here.
                Schryption encryption = new Schryption("SCHRYPTION_KEY_PLACEHOLDER");
                setPassword(encryption.enschrypt(cimom.getPassword()));
            } else {
                setPassword(cimom.getPassword());
            }

        } catch (Exception e) {
            getLogHelper().logTrace(8L, 7, new Object[]
                { "Can not encrypt CIMOM password." });

            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[]
                    { e });
            }


            // EJBException is a system exception, so the container rolls back the call. No
            // password is set, because enschrypt fails before setPassword runs.
            throw new EJBException("Can not encrypt CIMOM password.", e);
        }

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 2, new Object[] { this, "update" });
        }
    }

    /**
     * The container calls this before the row is deleted. It publishes the removal and releases
     * the indication listener while the stored fields can still be read.
     */
    public void ejbRemove ()
        throws RemoveException {

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1, new Object[] { this, "ejbRemove" });
        }


        // As in ejbPostCreate, publishing failures are only traced, so the removal still goes
        // ahead.
        try {
            Credentials credentials = new Credentials();
            boolean hasCredentials = getCredentials(credentials);

            if (hasCredentials) {

                // Publish the removal on the CIMOM topic
                JMSHelper.createMessageInternalWithProp("jms/dmCIMOMTopic",
                    toTransient(), false, credentials.getUserId(),
                    credentials.getPassword());

            }
            else
                {

                getLogHelper().logMessage(4L, 5, "HWN021508E", null);
            }

        } catch (Exception e) {

            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[]
                    { e });
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 4,
                    new Object[]
                    { this, "ejbRemove", "Exception thrown" });
            }
        }

        //
        // Deregister indication listener before removing the CIMOM.
        //
        if ((getIndicationPort() != null) && (getIndicationPort().intValue() >= INDI_START_PORT)) {
            // This runs only when an indication port is set and is at least INDI_START_PORT; a
            // null or lower value skips deregistration. It uses the stored protocol, address, port
            // and namespace.
            deregisterIndicationListener(getProtocol(), getIpAddress(), getPort(),
                getNamespace(), getIndicationPort());
        }

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 2, new Object[] { this, "ejbRemove" });
        }
    }

    /**
     * Nothing is needed here, because the container writes the abstract persistent fields itself.
     */
    public void ejbStore () {

    }

    /**
     * The container implements these abstract accessors for the persistent fields.
     */
    abstract public Integer getPort ();

    abstract public void setPort (Integer port);

    abstract public String getSlpAttributes ();

    abstract public void setSlpAttributes (String slpAttributes);

    abstract public String getNamespace ();

    abstract public void setNamespace (String namespace);

    // CMR accessors
    abstract public Collection getDmreference ();

    /**
     * This relationship collection holds DMReferenceLocal objects and is managed by the container;
     * addDMReference and deleteDMReference change it through getDmreference.
     */
    abstract public void setDmreference (Collection dmreference);

    /**
     * Business method.<br>
     * Add DMReferenceLocal.
     *
     * @param dmReference com.ibm.storage.mdm.dm.coserver.DMReferenceLocal
     */
    public void addDMReference (DMReferenceLocal dmReference) {

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1,
                new Object[]
                { this, "addDMReference", "DMReferenceLocal: " + dmReference });
        }


        try {
            // The collection the container returns for a relationship is live, so adding to it
            // persists the link without calling setDmreference.
            getDmreference().add(dmReference);
        } catch (Exception e) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[]
                    { e });
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 4,
                    new Object[]
                    { this, "addDMReference", "Exception thrown" });
            }

            // The exception is printed to standard error and swallowed, so the caller gets no sign
            // that the add failed.
            e.printStackTrace(System.err);
        }

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 2, new Object[] { this, "addDMReference" });
        }
    }

    /**
     * Business method.<br>
     * Delete DMReferenceLocal.
     *
     * @param dmReference com.ibm.storage.mdm.dm.coserver.DMReferenceLocal
     */
    public void deleteDMReference (DMReferenceLocal dmReference) {

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1,
                new Object[]
                { this, "deleteDMReference", "DMReferenceLocal: " + dmReference });
        }


        try {
            Collection c = getDmreference();
            // Because of the contains check, deleting a reference that is not linked does nothing.
            if (c.contains(dmReference)) {
                c.remove(dmReference);
            }
        } catch (Exception e) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[]
                    { e });
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 4,
                    new Object[]
                    { this, "deleteDMReference", "Exception thrown" });
            }

            e.printStackTrace(System.err);
        }

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 2, new Object[] { this, "deleteDMReference" });
        }
    }

    /**
     * Business method.<br>
     * Entity class -> General Object Class
     * If something error occurred, return null;
     */
    public DMCIMOM toTransient () {

        if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1, new Object[] { this, "toTransient" });
        }


        try {
            // The copy is built from the stored fields through getPasswordClearCase, so it holds
            // the decrypted password rather than the stored ciphertext.
            DMCIMOM cimom = new DMCIMOM(getIpAddress(), getNamespace(), getPort(),
                    getSlpAttributes(), getUsername(), getPasswordClearCase(),
                    getProtocol(), getSoftwareLevel(), getDmPrimaryKey());

            return cimom;
        } catch (Exception e) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[]
                    { e });
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 4,
                    new Object[]
                    { this, "toTransient", "Exception thrown" });
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                getLogHelper().logTrace(4L, 2, new Object[] { this, "toTransient" });
            }

            // Any failure yields null, so callers such as ejbPostCreate must cope with a null
            // snapshot.
            return null;
        }
    }

    // CMP accessors
    abstract public String getIpAddress ();

    abstract public void setIpAddress (String ipAddress);

    /**
     * ejbRemove reads this port to decide whether an indication listener must be deregistered.
     */
    abstract public Integer getIndicationPort ();

    abstract public void setIndicationPort (Integer indiPort);

    abstract public String getUsername ();

    abstract public void setUsername (String username);

    /**
     * Returns the stored value, which is ciphertext whenever update was given a non-blank
     * password.
     */
    abstract public String getPassword ();

    /**
     * Reverses update's encryption: a non-blank stored value is decrypted, while null or blank
     * values come back unchanged.
     */
    public String getPasswordClearCase () {
        try {

            if ((getPassword() != null) && (getPassword().trim().length() > 0)) {
                Schryption encryption = new Schryption("SCHRYPTION_KEY_PLACEHOLDER");
                return encryption.deschrypt(getPassword());
            } else {
                return getPassword();
            }

        } catch (Exception e) {
            getLogHelper().logTrace(8L, 7, new Object[]
                { "Can not decrypt CIMOM password." });

            if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                getLogHelper().logTrace(8L, 3, new Object[]
                    { e });
            }

            // If decryption fails, the stored value is returned as is, so the caller may receive
            // ciphertext instead of an exception.
            return getPassword();
        }
    }

    abstract public void setPassword (String password);

    abstract public String getProtocol ();

    abstract public void setProtocol (String newProtocol);

    abstract public String getSoftwareLevel ();

    abstract public void setSoftwareLevel (String newSoftwareLevel);
}
