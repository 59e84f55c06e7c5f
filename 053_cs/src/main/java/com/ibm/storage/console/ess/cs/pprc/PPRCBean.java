/*
 * Holds the details of one PPRC relationship between a source volume and a target volume: their
 * IDs, nicknames, device types, capacities and numbers, plus status, suspension, access flags and
 * dates. Every accessor stores or returns its field as given, with no checks. Only compareTo
 * combines fields, and it looks at nothing but the two volume IDs.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Date;
import java.util.Vector;

public class PPRCBean implements Comparable
{
    private NIResourceIDPair m_resourceIdPair = null;
    /**
     * The source and target IDs are the only fields compareTo reads, so both must be set on each
     * bean before beans are compared.
     */
    private NIVolumeID  m_srcVolId = null;
    private NIVolumeID  m_targetVolId = null;

    private String m_srcDeviceType = null;
    /**
     * Nicknames start as empty strings rather than null, so a bean that never had them set still
     * returns a non-null value.
     */
    private String m_srcVolNickname = "";
    private String m_targetDeviceType = null;
    private String m_targetVolNickname = "";
    private String m_type = null;

    /**
     * The setter keeps the caller's Vector by reference and the getter hands back that same
     * instance, so changes made through either side show up in the bean.
     */
    private Vector  m_pprcPair = null;

    private boolean m_copyPending = false;
    private boolean m_criticaltModelEnabled = false;
    private boolean m_isExtendedDistance = false;
    private boolean m_isSuspended = false;
    /**
     * Written by setReadAccessToTarget and read back through isSecondaryReadEnabled; no accessor
     * carries this field's own name.
     */
    private boolean m_readAccessToTarget = false;

    private double  m_srcCapacity = 0;
    private double  m_targetCapacity = 0;

    /**
     * Read and written only through setTargetCascadingEnabled and getTargetCascadingEnabled.
     */
    private int     m_sourceCascadingEnabled = 0;
    /**
     * Volume numbers stay at -1 until a setter runs.
     */
    private int     m_srcVolNo = -1;
    private int     m_status = 0;
    private int     m_suspendReason = 0;
    private int     m_targetVolNo = -1;

    /**
     * Both dates stay null until set.
     */
    private Date    m_creationDate = null;
    private Date    m_lastSuspended = null;


    public void setCreationDate (Date creationDate)
    {
        m_creationDate = creationDate;
    }

    public Date getCreationDate ()
    {
        return m_creationDate;
    }

    public void setDeviceTypeofSrc (String deviceType)
    {
        m_srcDeviceType = deviceType;
    }

    public String getDeviceTypeofSrc ()
    {
        return m_srcDeviceType;
    }

    public void setDeviceTypeofTarget (String deviceType)
    {
        m_targetDeviceType = deviceType;
    }

    public String getDeviceTypeofTarget ()
    {
        return m_targetDeviceType;
    }

    public void setExtendedDistance (boolean isExtenedDistance)
    {
        m_isExtendedDistance = isExtenedDistance;
    }

    public boolean isExtendedDistance ()
    {
        return m_isExtendedDistance;
    }

    public void setLastSuspended (Date lastSuspended)
    {
        m_lastSuspended = lastSuspended;
    }

    public Date getLastSuspended ()
    {
        return m_lastSuspended;
    }

    public void setM_criticaltModelEnabled (boolean criticalModelEnabled)
    {
        m_criticaltModelEnabled = criticalModelEnabled;
    }

    public boolean isM_criticaltModelEnabled ()
    {
        return m_criticaltModelEnabled;
    }

    public void setPPRCPair (Vector pprcPair)
    {
        m_pprcPair = pprcPair;
    }

    public Vector getPPRCPair ()
    {
        return m_pprcPair;
    }

    public void setReadAccessToTarget (boolean readValue)
    {
        m_readAccessToTarget = readValue;
    }

    public void setResourceIDPair (NIResourceIDPair nIResourceIDPair)
    {
        m_resourceIdPair = nIResourceIDPair;
    }

    public NIResourceIDPair getResourceIDPair ()
    {
        return m_resourceIdPair;
    }

    /**
     * Returns the flag stored by setReadAccessToTarget.
     */
    public boolean isSecondaryReadEnabled ()
    {
        return m_readAccessToTarget;
    }

    public void setSrcCapacity (double srcCapacity)
    {
        m_srcCapacity = srcCapacity;
    }

    public double getSrcCapacity ()
    {
        return m_srcCapacity;
    }

    public void setSrcVolId (NIVolumeID srcVolId)
    {
        m_srcVolId = srcVolId;
    }

    public NIVolumeID getSrcVolId ()
    {
        return m_srcVolId;
    }

    public void setSrcVolNickname (String srcVolNickname)
    {
        m_srcVolNickname = srcVolNickname;
    }

    public String getSrcVolNickname ()
    {
        return m_srcVolNickname;
    }

    public void setSrcVolNo (int srcVolNo)
    {
        m_srcVolNo = srcVolNo;
    }

    public int getSrcVolNo ()
    {
        return m_srcVolNo;
    }

    public void setStatus (int status)
    {
        m_status = status;
    }

    public int getStatus ()
    {
        return m_status;
    }

    public void setSuspendReason (int suspendReason)
    {
        m_suspendReason = suspendReason;
    }

    public int getSuspendReason ()
    {
        return m_suspendReason;
    }

    public void setSuspended (boolean isSuspended)
    {
        m_isSuspended = isSuspended;
    }

    public boolean isSuspended ()
    {
        return m_isSuspended;
    }

    public void setTargetCapacity (double targetCapacity)
    {
        m_targetCapacity = targetCapacity;
    }

    public double getTargetCapacity ()
    {
        return m_targetCapacity;
    }

    /**
     * Stores into m_sourceCascadingEnabled, the field that getTargetCascadingEnabled returns.
     */
    public void setTargetCascadingEnabled (int targetCascadingEnabled)
    {
        m_sourceCascadingEnabled = targetCascadingEnabled;
    }

    public int getTargetCascadingEnabled ()
    {
        return m_sourceCascadingEnabled;
    }

    public void setTargetVolId (NIVolumeID targetVolId)
    {
        m_targetVolId = targetVolId;
    }

    public NIVolumeID getTargetVolId ()
    {
        return m_targetVolId;
    }

    public void setTargetVolNickname (String targetVolNickname)
    {
        m_targetVolNickname = targetVolNickname;
    }

    public String getTargetVolNickname ()
    {
        return m_targetVolNickname;
    }

    public void setTargetVolNo (int targetVolNo)
    {
        m_targetVolNo = targetVolNo;
    }

    public int getTargetVolNo ()
    {
        return m_targetVolNo;
    }

    // Compare 2 pprc relationships by looking only at source and target volumes
    public int compareTo (Object obj)
    {
        // Only 0 or -1 can be returned. For example, two beans with equal targets but different
        // sources fall through the inner test and give -1.
        int drDiff = -1;
        // The cast throws ClassCastException when obj is not a PPRCBean. A null target or source
        // ID on this bean throws NullPointerException when its compareTo is called, and the source
        // IDs are compared only once the targets match.
        PPRCBean targDr = (PPRCBean)obj;
        // Equal only when both source and target volumes match; otherwise -1

        if ( 0 == (getTargetVolId()).compareTo(targDr.getTargetVolId()) )
            if ( 0 == (getSrcVolId()).compareTo(targDr.getSrcVolId()) )
                drDiff = 0;

        return drDiff;
    }
}
