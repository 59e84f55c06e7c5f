package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NISessionID;
import java.util.Enumeration;

/**
 * Implementation of the Async PPRC status information class.
 *
 * <p>The method inaccessibleData() can be called to see if the async PPRC status is showing that some
 * of the fields are inaccessible.</p>
 * <p>There are three categories of data fields in the Async PPRC Status Information are inaccessible
 * based on various reasons, all if these categories of fields which can be inaccessible are indicated in the
 * <code>NIAsyncPPRCStatusInfo</code>. They are:</p>
 * <ul><li>The PPRC data fields and the session data for PPRC sessions are inaccessible.</li>
 * <li>Subordinate related data fields are inaccessible.</li>
 * <li>If any or any portion of section with both subordinate and PPRC data is inaccessible,
 * then the Master/Subordinate ESS associative information is not provided.</li></ul>
 */
public interface NIAsyncPPRCStatus extends NIAsyncPPRCResult
{
    public void updateFrom2105Data();

    /**
     * Returns raw data information for <code>this</code> status object
     * <p>
     *
     * @return an <code>byte array</code> containing the raw byte array information.
     */
    public byte[] getRawData();

    /**
     * Static configuration information: If this is true, then there is NO ASYNC PPRC status information
     * stored in <code>NIAsyncPPRCStatusInfo</code> object. Possibly the ESS is not taking part in the 2 site
     * xdc configuration.
     *
     * @return     A <code>boolean</code> indicating whether the ESS is an xdc master ESS or owning master
     * or subordinate master of a pair configuration
     */
    public boolean isNotConfigured();

    /**
     * Static configuration information: If this is true, then some segments of the ASYNC PPRC status information
     * are not accessible. ASYNC PPRC status cannot be reliably interpreted.
     *
     * @return     A <code>boolean</code> indicating whether the premesis is true.
     */
    public boolean inaccessibleData();

    /**
     * Static configuration information: If this is true, then status for master sessions, subordinate
     * information and Master/Subordinate Association information from Master ESS is not reliable and should be
     * ignored. This flag applies to the data returned by the methods getPPRCMasterInfoEnum()
     * and getMasterSubordinateAssociations.
     *
     * @return     A <code>boolean</code> indicating whether the master data is inaccessible.
     */
    public boolean dataInaccessibleForMasters();

    /**
     * Static configuration information: If this is true, then status for the subordinates is not reliable and
     * should be ignored. This flag applies to the data returned by the methods getPPRCMasterInfoEnum()
     * and getMasterSubordinateAssociations.
     *
     * @return     A <code>boolean</code> indicating whether the premesis is true.
     */
    public boolean subordDataInaccessible();

    /**
     * Returns The total length of the returned data, expressed in number of bytes.
     * If no data is available the data length is 0.
     *
     * @return     An <code>int</code> containing the length of raw data.
     */
    public int getDataLength();

    /**
     * Dynamic configuration information: Specifies the total number of Master ESS in the configuration
     * which have a data copy paths to subordinate ESS. If this number is zero, then this ESS is not
     * participating as the MASTER ESS in a 2 site xdc configuration. This also implies that the enumeration
     * returned by getPPRCMasterInfoEnum() will be empty.
     *
     * @return     An <code>int</code> specifying the number of Master ESS in the configuration
     */
    public int getNumberOfMasters();

    /**
     * Returns an enumeration whose elements are <code>NIAsyncPPRCMasterInfo</code> objects comprising of all the Master ESS
     * in the configuration along with the PPRC data copy session information.
     *
     * @return     An <code>enumeration</code> to access the  <code>NIAsyncPPRCMasterInfo</code> objects.
     */
    public Enumeration getPPRCMasterInfoEnum();

    /**
     * Method to provide <code>NIAsyncPPRCMasterInfo</code> interface provided the <code>NISessionID</code>.
     *
     * @param sessionID a <code>NISessionID</code> specifying the sessionID to be looked up.
     * @return An <code>NIAsyncPPRCMasterInfo</code> for the specified sessionID.
     */
    public NIAsyncPPRCMasterInfo getPPRCMasterInfo(NISessionID sessionID);

    /**
     * Returns an enumeration of the <code>NISessionID</code>s of the AXDC masters found within this
     * status report.
     *
     * @return  An <code>enumeration</code> of <code>NISessionID</code> of
     * the axdc masters in the status.
     */
    public Enumeration getSessionIDs();

    /**
     * Returns the number of <code>NIAsyncPPRCStatusMasterSubordinateAssociation</code> objects, where each object specifies
     * the owning master of the master/subordinate association and the subordinate/master for that storage server.
     *
     * <p>The count may be zero if the primary storage server is not participating in Master/Subordinate
     * relationships.</p>
     *
     * @return     An <code>int</code> specifying the number of master/subordinate associations
     */
    public int getNumberMasterSubordinateAssociations();

    /**
     * List of all <code>NIAsyncPPRCStatusMasterSubordinateAssociation</code> objects, where each object specifies
     * the owning master of the master/subordinate association and the subordinate ess currently in same
     * master/subordinate relationship.  The list may contain zero entries if the primary storage server is not
     * participating in Master/Subordinate relationships.
     *
     * @return     An <code>enumeration</code> to access  the  <code>NIAsyncPPRCStatusMasterSubordinateAssociation</code>
     * objects
     */
    public Enumeration getMasterSubordinateAssociations();
}
