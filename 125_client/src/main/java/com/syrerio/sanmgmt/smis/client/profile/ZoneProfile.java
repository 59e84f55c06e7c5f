/*
 * Reads and changes zoning objects held by a CIM server: zone capabilities, zone services, zone
 * sets, zones, named address collections and zone membership setting data. Lookups start from one
 * object path and follow a named association, either to object paths only (associatorNames) or to
 * full instances (associators); each result is wrapped in the matching ITSANM type and gathered
 * into a typed array. Changes go through extrinsic methods invoked on a zone service path, or
 * through deleteInstance on an object or association path. Create and add calls hand back the new
 * path by overwriting the path inside an OP holder the caller passes in, and return the server's
 * status code, lowered by 32768 when it is above that. startSession runs only when the service
 * reports an ended session with no pending request, while endSession and terminateSession run only
 * when it reports a starting one.
 */
package com.syrerio.sanmgmt.smis.client.profile;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMArgument;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;
import com.syrerio.sanmgmt.smis.javax.wbem.client.CIMClient;
import com.syrerio.sanmgmt.smis.spec.CIM_SystemSpecificCollectionOP;
import com.syrerio.sanmgmt.smis.spec.CIM_ZoneService;
import com.syrerio.sanmgmt.smis.spec.ITSANM_AdminDomainOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ElementSettingDataOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_MemberOfCollectionOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_NamedAddressCollection;
import com.syrerio.sanmgmt.smis.spec.ITSANM_NamedAddressCollectionOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_Zone;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneCapabilities;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneCapabilitiesOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneMembershipSettingData;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneMembershipSettingDataOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneService;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneServiceOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneSet;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneSetOP;

import java.util.Enumeration;
import java.util.Vector;

public class ZoneProfile extends Profile {

    /**
     * Passes the client up to Profile; every method here reaches the server through the inherited
     * client field, so this object holds no other state.
     */
    public ZoneProfile(CIMClient ch) {
        super(ch);
    }

    public ITSANM_ZoneCapabilities getZoneCapabilities(ITSANM_ZoneCapabilitiesOP specOP) throws CIMException {
        // The false flag is passed straight to the client's getInstance; a null reply becomes a
        // null result instead of a wrapper around nothing.
        CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
        return (inst == null) ? null : new ITSANM_ZoneCapabilities(inst);
    }

    /**
     * The admin domain is matched in the Antecedent role of ITSANM_HostedService and the
     * capabilities in the Dependent role; if nothing matches, the loop never runs and a
     * zero-length array comes back, not null.
     */
    public ITSANM_ZoneCapabilitiesOP[] getAllZoneCapabilitiesOP(ITSANM_AdminDomainOP adOP) throws CIMException {
        Enumeration enu = client.associatorNames(adOP.get_CIMObjectPath(),
                "ITSANM_HostedService",
                "ITSANM_ZoneCapabilities",
                "Antecedent", "Dependent");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            // associatorNames yields object paths, so each element is cast to CIMObjectPath before
            // being wrapped; the associators methods below cast to CIMInstance instead.
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_ZoneCapabilitiesOP specOP = new ITSANM_ZoneCapabilitiesOP(op);
            v.add(specOP);
        }
        // The array is sized from the vector, so it keeps the server's enumeration order and has
        // exactly one slot per match.
        return (ITSANM_ZoneCapabilitiesOP[]) v.toArray(new ITSANM_ZoneCapabilitiesOP[v.size()]);
    }

    /**
     * Same association walk as getAllZoneCapabilitiesOP, but the server returns whole instances;
     * the two false flags and the null property list are passed through, and under WBEM a null
     * property list asks for every property.
     */
    public ITSANM_ZoneCapabilities[] getAllZoneCapabilities(ITSANM_AdminDomainOP adOP) throws CIMException {
        Enumeration enu = client.associators(adOP.get_CIMObjectPath(),
                "ITSANM_HostedService",
                "ITSANM_ZoneCapabilities",
                "Antecedent",
                "Dependent",
                false, false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_ZoneCapabilities spec = new ITSANM_ZoneCapabilities(inst);
            v.add(spec);
        }
        return (ITSANM_ZoneCapabilities[]) v.toArray(new ITSANM_ZoneCapabilities[v.size()]);
    }

    public ITSANM_ZoneService getZoneService(ITSANM_ZoneServiceOP specOP) throws CIMException {
        // Returns null when the client gives back no instance for the service path.
        CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
        return (inst == null) ? null : new ITSANM_ZoneService(inst);
    }

    public ITSANM_ZoneServiceOP[] getAllZoneServicesOP(ITSANM_AdminDomainOP adOP) throws CIMException {
        // Zone services hang off the admin domain through ITSANM_HostedService, just like
        // capabilities; only the result class differs.
        Enumeration enu = client.associatorNames(adOP.get_CIMObjectPath(),
                "ITSANM_HostedService",
                "ITSANM_ZoneService",
                "Antecedent", "Dependent");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_ZoneServiceOP specOP = new ITSANM_ZoneServiceOP(op);
            v.add(specOP);
        }
        return (ITSANM_ZoneServiceOP[]) v.toArray(new ITSANM_ZoneServiceOP[v.size()]);
    }

    public ITSANM_ZoneService[] getAllZoneServices(ITSANM_AdminDomainOP adOP) throws CIMException {
        // Instance form of getAllZoneServicesOP; each returned instance becomes one
        // ITSANM_ZoneService, in server order.
        Enumeration enu = client.associators(adOP.get_CIMObjectPath(),
                "ITSANM_HostedService",
                "ITSANM_ZoneService",
                "Antecedent",
                "Dependent",
                false, false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_ZoneService spec = new ITSANM_ZoneService(inst);
            v.add(spec);
        }
        return (ITSANM_ZoneService[]) v.toArray(new ITSANM_ZoneService[v.size()]);
    }

    /**
     * Asks the zone service to start a session through SessionControl, after checking locally
     * fetched state; a failed precheck returns SESSIONCONTROL_RTN_FAILED without any method call
     * reaching the server.
     */
    public UnsignedInt32 startSession(ITSANM_ZoneServiceOP zsrvOP) throws CIMException {
        // The instance is read fresh on every call, so the checks below see the server's current
        // state rather than a cached wrapper.
        CIMInstance inst = client.getInstance(zsrvOP.get_CIMObjectPath(), false);
        ITSANM_ZoneService zsrv = new ITSANM_ZoneService(inst);
        // A session may only be started from the ended state; any other SessionState value stops
        // here.
        if (!zsrv.getSessionState().equals(
                CIM_ZoneService.SESSIONSTATE_ENDED))
            return CIM_ZoneService.SESSIONCONTROL_RTN_FAILED;
        // A request already pending (RequestedSessionState other than NO_CHANGE) also blocks the
        // start, even when the session itself is ended.
        if (!zsrv.getRequestedSessionState().equals(
                CIM_ZoneService.REQUESTEDSESSIONSTATE_NO_CHANGE))
            return CIM_ZoneService.SESSIONCONTROL_RTN_FAILED;
        // SessionControl takes one input; only a value is set on the argument, with no name, so
        // the array position is all that places it.
        CIMArgument inArg[] = new CIMArgument[1];
        inArg[0] = new CIMArgument();
        inArg[0].setValue(new CIMValue(
                CIM_ZoneService.SESSIONCONTROL_IN_REQUESTEDSESSIONSTATE_START));
        // No output arguments are expected, so null is passed for the out array.
        CIMValue rtnValue = client.invokeMethod(zsrvOP.get_CIMObjectPath(),
                "SessionControl", inArg, null);
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        // Status codes above 32768 are shifted down by 32768: a reply of 32769 becomes 1 and 40000
        // becomes 7232, while 32768 itself and 5 are returned unchanged.
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    /**
     * Ends a session through SessionControl; unlike startSession it checks only SessionState,
     * which must be STARTING, and ignores RequestedSessionState.
     */
    public UnsignedInt32 endSession(ITSANM_ZoneServiceOP zsrvOP) throws CIMException {
        CIMInstance inst = client.getInstance(zsrvOP.get_CIMObjectPath(), false);
        ITSANM_ZoneService zsrv = new ITSANM_ZoneService(inst);
        if (!zsrv.getSessionState().equals(
                CIM_ZoneService.SESSIONSTATE_STARTING))
            return CIM_ZoneService.SESSIONCONTROL_RTN_FAILED;
        CIMArgument inArg[] = new CIMArgument[1];
        inArg[0] = new CIMArgument();
        // The END request value is the only input, again passed by position.
        inArg[0].setValue(new CIMValue(
                CIM_ZoneService.SESSIONCONTROL_IN_REQUESTEDSESSIONSTATE_END));
        CIMValue rtnValue = client.invokeMethod(zsrvOP.get_CIMObjectPath(),
                "SessionControl", inArg, null);
        UnsignedInt32 value = (UnsignedInt32)rtnValue.getValue();
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        // Same reduction as startSession: for example 32771 becomes 3.
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    /**
     * Same guard as endSession, but the request sent is TERMINATE; a service in any state other
     * than STARTING gets SESSIONCONTROL_RTN_FAILED without a server call.
     */
    public UnsignedInt32 terminateSession(ITSANM_ZoneServiceOP zsrvOP) throws CIMException {
        CIMInstance inst = client.getInstance(zsrvOP.get_CIMObjectPath(), false);
        ITSANM_ZoneService zsrv = new ITSANM_ZoneService(inst);
        if (!zsrv.getSessionState().equals(
                CIM_ZoneService.SESSIONSTATE_STARTING))
            return CIM_ZoneService.SESSIONCONTROL_RTN_FAILED;
        CIMArgument inArg[] = new CIMArgument[1];
        inArg[0] = new CIMArgument();
        inArg[0].setValue(new CIMValue(
                CIM_ZoneService.SESSIONCONTROL_IN_REQUESTEDSESSIONSTATE_TERMINATE));
        CIMValue rtnValue = client.invokeMethod(zsrvOP.get_CIMObjectPath(),
                "SessionControl", inArg, null);
        UnsignedInt32 value = (UnsignedInt32)rtnValue.getValue();
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        // Applies the 32768 reduction shared by every invoke-based method here.
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    public ITSANM_ZoneSet getZoneSet(ITSANM_ZoneSetOP specOP) throws CIMException {
        // Null from the client means no zone set at that path, and the caller gets null.
        CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
        return (inst == null) ? null : new ITSANM_ZoneSet(inst);
    }

    public ITSANM_ZoneSetOP[] getAllZoneSetsOP(ITSANM_AdminDomainOP adOP) throws CIMException {
        // Zone sets are reached from the admin domain through ITSANM_HostedCollection, not
        // ITSANM_HostedService as services and capabilities are.
        Enumeration enu = client.associatorNames(adOP.get_CIMObjectPath(),
                "ITSANM_HostedCollection",
                "ITSANM_ZoneSet",
                "Antecedent", "Dependent");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_ZoneSetOP zsetOP = new ITSANM_ZoneSetOP(op);
            v.add(zsetOP);
        }
        return (ITSANM_ZoneSetOP[]) v.toArray(new ITSANM_ZoneSetOP[v.size()]);
    }

    public ITSANM_ZoneSet[] getAllZoneSets(ITSANM_AdminDomainOP adOP) throws CIMException {
        // Instance form of the previous lookup, with the same flags and null property list as the
        // other associators calls.
        Enumeration enu = client.associators(adOP.get_CIMObjectPath(),
                "ITSANM_HostedCollection",
                "ITSANM_ZoneSet",
                "Antecedent",
                "Dependent",
                false, false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_ZoneSet zset = new ITSANM_ZoneSet(inst);
            v.add(zset);
        }
        return (ITSANM_ZoneSet[]) v.toArray(new ITSANM_ZoneSet[v.size()]);
    }

    /**
     * Overload keyed by a zone: the zone is the Member of ITSANM_MemberOfCollection and the
     * returned zone sets are the Collection side, so this lists every zone set that contains the
     * zone.
     */
    public ITSANM_ZoneSetOP[] getAllZoneSetsOP(ITSANM_ZoneOP zoneOP) throws CIMException {
        Enumeration enu = client.associatorNames(zoneOP.get_CIMObjectPath(),
                "ITSANM_MemberOfCollection",
                "ITSANM_ZoneSet",
                "Member",
                "Collection");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_ZoneSetOP zsetOP = new ITSANM_ZoneSetOP(op);
            v.add(zsetOP);
        }
        return (ITSANM_ZoneSetOP[]) v.toArray(new ITSANM_ZoneSetOP[v.size()]);
    }

    public ITSANM_ZoneSet[] getAllZoneSets(ITSANM_ZoneOP zoneOP) throws CIMException {
        // Instance form of the zone-to-zone-set walk; a zone in no zone set yields an empty array.
        Enumeration enu = client.associators(zoneOP.get_CIMObjectPath(),
                "ITSANM_MemberOfCollection",
                "ITSANM_ZoneSet",
                "Member",
                "Collection",
                false, false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_ZoneSet zset = new ITSANM_ZoneSet(inst);
            v.add(zset);
        }
        return (ITSANM_ZoneSet[]) v.toArray(new ITSANM_ZoneSet[v.size()]);
    }

    /**
     * Invokes CreateZoneSet with the name as its only input; if the server returns an out value,
     * its object path replaces the path in zsetOP, otherwise zsetOP keeps whatever path it had.
     */
    public UnsignedInt32 createZoneSet(ITSANM_ZoneServiceOP zsrvOP,
                                       String zsetName, ITSANM_ZoneSetOP zsetOP) throws CIMException {
        CIMArgument inArg[] = new CIMArgument[1];
        inArg[0] = new CIMArgument();
        inArg[0].setValue(new CIMValue(zsetName));
        CIMArgument outArg[] = new CIMArgument[1];
        outArg[0] = new CIMArgument();
        CIMValue rtnValue = client.invokeMethod(zsrvOP.get_CIMObjectPath(),
                "CreateZoneSet", inArg, outArg);
        // A null out value leaves the holder untouched, so callers should judge success by the
        // returned code, not by the holder.
        if (outArg[0].getValue() != null) {
            CIMObjectPath op = (CIMObjectPath) outArg[0].getValue().getValue();
            zsetOP.set_CIMObjectPath(op);
        }
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    /**
     * Removes the zone set instance at the given path; any server error reaches the caller as
     * CIMException, and nothing is returned.
     */
    public void deleteZoneSet(ITSANM_ZoneSetOP zsetOP) throws CIMException {
        client.deleteInstance(zsetOP.get_CIMObjectPath());
    }

    /**
     * Calls ActivateZoneSet with the zone set path first and the flag second; passing activate as
     * false sends false in the same call.
     */
    public UnsignedInt32 activateZoneSet(ITSANM_ZoneServiceOP zsrvOP,
                                         ITSANM_ZoneSetOP zsetOP, boolean activate) throws CIMException {
        CIMArgument inArg[] = new CIMArgument[2];
        inArg[0] = new CIMArgument();
        inArg[0].setValue(new CIMValue(zsetOP.get_CIMObjectPath()));
        inArg[1] = new CIMArgument();
        // The boolean is boxed so it can be carried as a CIMValue.
        inArg[1].setValue(new CIMValue(new Boolean(activate)));
        CIMValue rtnValue = client.invokeMethod(zsrvOP.get_CIMObjectPath(),
                "ActivateZoneSet", inArg, null);
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    public ITSANM_Zone getZone(ITSANM_ZoneOP specOP) throws CIMException {
        // Null reply from the client gives a null zone.
        CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
        return (inst == null) ? null : new ITSANM_Zone(inst);
    }

    public ITSANM_ZoneOP[] getAllZonesOP(ITSANM_AdminDomainOP adOP) throws CIMException {
        // Zones directly hosted by the admin domain, found through ITSANM_HostedCollection.
        Enumeration enu = client.associatorNames(adOP.get_CIMObjectPath(),
                "ITSANM_HostedCollection",
                "ITSANM_Zone",
                "Antecedent", "Dependent");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_ZoneOP zoneOP = new ITSANM_ZoneOP(op);
            v.add(zoneOP);
        }
        return (ITSANM_ZoneOP[]) v.toArray(new ITSANM_ZoneOP[v.size()]);
    }

    public ITSANM_Zone[] getAllZones(ITSANM_AdminDomainOP adOP) throws CIMException {
        // Returns full zone instances for the same walk.
        Enumeration enu = client.associators(adOP.get_CIMObjectPath(),
                "ITSANM_HostedCollection",
                "ITSANM_Zone",
                "Antecedent",
                "Dependent",
                false, false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_Zone zone = new ITSANM_Zone(inst);
            v.add(zone);
        }
        return (ITSANM_Zone[]) v.toArray(new ITSANM_Zone[v.size()]);
    }

    /**
     * Overload keyed by a zone set: the zone set is the Collection and zones are the Member side,
     * the opposite direction to getAllZoneSetsOP(ITSANM_ZoneOP).
     */
    public ITSANM_ZoneOP[] getAllZonesOP(ITSANM_ZoneSetOP zsetOP) throws CIMException {
        Enumeration enu = client.associatorNames(zsetOP.get_CIMObjectPath(),
                "ITSANM_MemberOfCollection",
                "ITSANM_Zone",
                "Collection",
                "Member");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_ZoneOP zoneOP = new ITSANM_ZoneOP(op);
            v.add(zoneOP);
        }
        return (ITSANM_ZoneOP[]) v.toArray(new ITSANM_ZoneOP[v.size()]);
    }

    public ITSANM_Zone[] getAllZones(ITSANM_ZoneSetOP zsetOP) throws CIMException {
        // Instance form; an empty zone set gives a zero-length array.
        Enumeration enu = client.associators(zsetOP.get_CIMObjectPath(),
                "ITSANM_MemberOfCollection",
                "ITSANM_Zone",
                "Collection",
                "Member",
                false, false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_Zone zone = new ITSANM_Zone(inst);
            v.add(zone);
        }
        return (ITSANM_Zone[]) v.toArray(new ITSANM_Zone[v.size()]);
    }

    /**
     * Keyed by a named address collection, which plays Member, so the result is every zone that
     * contains that collection.
     */
    public ITSANM_ZoneOP[] getAllZonesOP(ITSANM_NamedAddressCollectionOP aliasOP)
            throws CIMException {
        Enumeration enu = client.associatorNames(aliasOP.get_CIMObjectPath(),
                "ITSANM_MemberOfCollection",
                "ITSANM_Zone",
                "Member",
                "Collection");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_ZoneOP zoneOP = new ITSANM_ZoneOP(op);
            v.add(zoneOP);
        }
        return (ITSANM_ZoneOP[]) v.toArray(new ITSANM_ZoneOP[v.size()]);
    }

    public ITSANM_Zone[] getAllZones(ITSANM_NamedAddressCollectionOP aliasOP)
            throws CIMException {
        // Instance form of the collection-to-zone walk.
        Enumeration enu = client.associators(aliasOP.get_CIMObjectPath(),
                "ITSANM_MemberOfCollection",
                "ITSANM_Zone",
                "Member",
                "Collection",
                false, false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_Zone zone = new ITSANM_Zone(inst);
            v.add(zone);
        }
        return (ITSANM_Zone[]) v.toArray(new ITSANM_Zone[v.size()]);
    }

    /**
     * Follows ITSANM_ElementSettingData from the setting data (SettingData role) to zones in the
     * ManagedElement role, giving the zones that carry this membership setting.
     */
    public ITSANM_ZoneOP[] getAllZonesOP(
            ITSANM_ZoneMembershipSettingDataOP zmemOP)
            throws CIMException {
        Enumeration enu = client.associatorNames(
                zmemOP.get_CIMObjectPath(),
                "ITSANM_ElementSettingData",
                "ITSANM_Zone",
                "SettingData",
                "ManagedElement");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_ZoneOP zoneOP = new ITSANM_ZoneOP(op);
            v.add(zoneOP);
        }
        return (ITSANM_ZoneOP[]) v.toArray(new ITSANM_ZoneOP[v.size()]);
    }

    public ITSANM_Zone[] getAllZones(
            ITSANM_ZoneMembershipSettingDataOP zmemOP)
            throws CIMException {
        // Instance form of the setting-data-to-zone walk.
        Enumeration enu = client.associators(
                zmemOP.get_CIMObjectPath(),
                "ITSANM_ElementSettingData",
                "ITSANM_Zone",
                "SettingData",
                "ManagedElement",
                false, false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_Zone zone = new ITSANM_Zone(inst);
            v.add(zone);
        }
        return (ITSANM_Zone[]) v.toArray(new ITSANM_Zone[v.size()]);
    }

    /**
     * Invokes CreateZone with name, type and subtype, in that order; the out path, when present,
     * is written into zoneOP.
     */
    public UnsignedInt32 createZone(ITSANM_ZoneServiceOP zsrvOP,
                                    String zoneName, UnsignedInt16 zoneType, UnsignedInt16 zoneSubType,
                                    ITSANM_ZoneOP zoneOP) throws CIMException {
        CIMArgument inArg[] = new CIMArgument[3];
        inArg[0] = new CIMArgument();
        inArg[0].setValue(new CIMValue(zoneName));
        inArg[1] = new CIMArgument();
        inArg[1].setValue(new CIMValue(zoneType));
        inArg[2] = new CIMArgument();
        // The third positional input is the subtype; swapping it with the type would send them
        // under each other's place.
        inArg[2].setValue(new CIMValue(zoneSubType));
        CIMArgument outArg[] = new CIMArgument[1];
        outArg[0] = new CIMArgument();
        CIMValue rtnValue = client.invokeMethod(zsrvOP.get_CIMObjectPath(),
                "CreateZone", inArg, outArg);
        if (outArg[0].getValue() != null) {
            CIMObjectPath op = (CIMObjectPath) outArg[0].getValue().getValue();
            zoneOP.set_CIMObjectPath(op);
        }
        // The reply code goes through the 32768 reduction, for example 32770 becomes 2.
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    /**
     * Deletes the zone object itself; removeZone only drops its membership in one zone set.
     */
    public void deleteZone(ITSANM_ZoneOP zoneOP) throws CIMException {
        client.deleteInstance(zoneOP.get_CIMObjectPath());
    }

    /**
     * Invokes AddZone with the zone set path and then the zone path; the returned path names the
     * new membership association and is written into mocOP, not into zoneOP.
     */
    public UnsignedInt32 addZone(ITSANM_ZoneServiceOP zsrvOP,
                                 ITSANM_ZoneSetOP zsetOP, ITSANM_ZoneOP zoneOP,
                                 ITSANM_MemberOfCollectionOP mocOP) throws CIMException {
        CIMArgument inArg[] = new CIMArgument[2];
        inArg[0] = new CIMArgument();
        inArg[0].setValue(new CIMValue(zsetOP.get_CIMObjectPath()));
        inArg[1] = new CIMArgument();
        inArg[1].setValue(new CIMValue(zoneOP.get_CIMObjectPath()));
        CIMArgument outArg[] = new CIMArgument[1];
        outArg[0] = new CIMArgument();
        CIMValue rtnValue = client.invokeMethod(zsrvOP.get_CIMObjectPath(),
                "AddZone", inArg, outArg);
        // If the server sends no association path, mocOP keeps its previous path.
        if (outArg[0].getValue() != null) {
            CIMObjectPath op = (CIMObjectPath) outArg[0].getValue().getValue();
            mocOP.set_CIMObjectPath(op);
        }
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    /**
     * Builds the membership association path locally from the zone set path and the zone path, in
     * that order, and deletes that association; no lookup is made first, so a pair with no
     * association fails on the server side.
     */
    public void removeZone(ITSANM_ZoneSetOP zsetOP, ITSANM_ZoneOP zoneOP)
            throws CIMException {
        ITSANM_MemberOfCollectionOP specOP =
                new ITSANM_MemberOfCollectionOP(null,
                        zsetOP.get_CIMObjectPath(), zoneOP.get_CIMObjectPath());
        client.deleteInstance(specOP.get_CIMObjectPath());
    }

    public ITSANM_NamedAddressCollection getNamedAddressCollection(ITSANM_NamedAddressCollectionOP specOP)
            throws CIMException {
        CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(),
                false);
        return (inst == null) ? null : new ITSANM_NamedAddressCollection(inst);
    }

    public ITSANM_NamedAddressCollectionOP[] getAllNamedAddressCollectionsOP(ITSANM_AdminDomainOP adOP)
            throws CIMException {
        // Named address collections hosted by the admin domain, through ITSANM_HostedCollection.
        Enumeration enu = client.associatorNames(adOP.get_CIMObjectPath(),
                "ITSANM_HostedCollection",
                "ITSANM_NamedAddressCollection",
                "Antecedent", "Dependent");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_NamedAddressCollectionOP aliasOP =
                    new ITSANM_NamedAddressCollectionOP(op);
            v.add(aliasOP);
        }
        return (ITSANM_NamedAddressCollectionOP[]) v
                .toArray(new ITSANM_NamedAddressCollectionOP[v.size()]);
    }

    public ITSANM_NamedAddressCollection[] getAllNamedAddressCollections(ITSANM_AdminDomainOP adOP)
            throws CIMException {
        // Instance form of the hosted-collection walk for named address collections.
        Enumeration enu = client.associators(adOP.get_CIMObjectPath(),
                "ITSANM_HostedCollection",
                "ITSANM_NamedAddressCollection",
                "Antecedent",
                "Dependent",
                false,
                false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_NamedAddressCollection alias = new ITSANM_NamedAddressCollection(inst);
            v.add(alias);
        }
        return (ITSANM_NamedAddressCollection[]) v.toArray(new ITSANM_NamedAddressCollection[v.size()]);
    }

    /**
     * Keyed by a zone, which plays Collection here, so this lists the named address collections
     * that are members of the zone.
     */
    public ITSANM_NamedAddressCollectionOP[] getAllNamedAddressCollectionsOP(ITSANM_ZoneOP zoneOP)
            throws CIMException {
        Enumeration enu = client.associatorNames(zoneOP.get_CIMObjectPath(),
                "ITSANM_MemberOfCollection",
                "ITSANM_NamedAddressCollection",
                "Collection", "Member");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_NamedAddressCollectionOP aliasOP =
                    new ITSANM_NamedAddressCollectionOP(op);
            v.add(aliasOP);
        }
        return (ITSANM_NamedAddressCollectionOP[]) v
                .toArray(new ITSANM_NamedAddressCollectionOP[v.size()]);
    }

    public ITSANM_NamedAddressCollection[] getAllNamedAddressCollections(ITSANM_ZoneOP zoneOP)
            throws CIMException {
        // Instance form; a zone with no such members gives an empty array.
        Enumeration enu = client.associators(zoneOP.get_CIMObjectPath(),
                "ITSANM_MemberOfCollection",
                "ITSANM_NamedAddressCollection",
                "Collection",
                "Member",
                false,
                false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_NamedAddressCollection alias = new ITSANM_NamedAddressCollection(inst);
            v.add(alias);
        }
        return (ITSANM_NamedAddressCollection[]) v.toArray(new ITSANM_NamedAddressCollection[v.size()]);
    }

    /**
     * Walks ITSANM_ElementSettingData from the setting data (SettingData role) to named address
     * collections in the ManagedElement role.
     */
    public ITSANM_NamedAddressCollectionOP[] getAllNamedAddressCollectionsOP(
            ITSANM_ZoneMembershipSettingDataOP zmemOP)
            throws CIMException {
        Enumeration enu = client.associatorNames(
                zmemOP.get_CIMObjectPath(),
                "ITSANM_ElementSettingData",
                "ITSANM_NamedAddressCollection",
                "SettingData",
                "ManagedElement");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_NamedAddressCollectionOP aliasOP =
                    new ITSANM_NamedAddressCollectionOP(op);
            v.add(aliasOP);
        }
        return (ITSANM_NamedAddressCollectionOP[]) v
                .toArray(new ITSANM_NamedAddressCollectionOP[v.size()]);
    }

    public ITSANM_NamedAddressCollection[] getAllNamedAddressCollections(
            ITSANM_ZoneMembershipSettingDataOP zmemOP)
            throws CIMException {
        // Instance form of the setting-data-to-collection walk.
        Enumeration enu = client.associators(
                zmemOP.get_CIMObjectPath(),
                "ITSANM_ElementSettingData",
                "ITSANM_NamedAddressCollection",
                "SettingData",
                "ManagedElement",
                false,
                false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_NamedAddressCollection alias = new ITSANM_NamedAddressCollection(inst);
            v.add(alias);
        }
        return (ITSANM_NamedAddressCollection[]) v.toArray(new ITSANM_NamedAddressCollection[v.size()]);
    }

    /**
     * Invokes the server method CreateZoneAlias with the name as sole input; the created
     * collection's path, when returned, replaces the one in aliasOP.
     */
    public UnsignedInt32 createNamedAddressCollection(ITSANM_ZoneServiceOP zsrvOP,
                                                      String aliasName, ITSANM_NamedAddressCollectionOP aliasOP)
            throws CIMException {
        CIMArgument inArg[] = new CIMArgument[1];
        inArg[0] = new CIMArgument();
        inArg[0].setValue(new CIMValue(aliasName));
        CIMArgument outArg[] = new CIMArgument[1];
        outArg[0] = new CIMArgument();
        CIMValue rtnValue = client.invokeMethod(zsrvOP.get_CIMObjectPath(),
                "CreateZoneAlias", inArg, outArg);
        if (outArg[0].getValue() != null) {
            CIMObjectPath op = (CIMObjectPath) outArg[0].getValue().getValue();
            aliasOP.set_CIMObjectPath(op);
        }
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        // Same 32768 reduction as the other invoke-based methods.
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    /**
     * Deletes the named address collection itself rather than its membership in a zone.
     */
    public void deleteNamedAddressCollection(ITSANM_NamedAddressCollectionOP aliasOP)
            throws CIMException {
        client.deleteInstance(aliasOP.get_CIMObjectPath());
    }

    /**
     * Invokes AddZoneAlias with the zone path first and the collection path second; the returned
     * membership association path goes into mocOP.
     */
    public UnsignedInt32 addNamedAddressCollection(ITSANM_ZoneServiceOP zsrvOP,
                                                   ITSANM_ZoneOP zoneOP, ITSANM_NamedAddressCollectionOP aliasOP,
                                                   ITSANM_MemberOfCollectionOP mocOP) throws CIMException {
        CIMArgument inArg[] = new CIMArgument[2];
        inArg[0] = new CIMArgument();
        inArg[0].setValue(new CIMValue(zoneOP.get_CIMObjectPath()));
        inArg[1] = new CIMArgument();
        inArg[1]
                .setValue(new CIMValue(aliasOP.get_CIMObjectPath()));
        CIMArgument outArg[] = new CIMArgument[1];
        outArg[0] = new CIMArgument();
        CIMValue rtnValue = client.invokeMethod(zsrvOP.get_CIMObjectPath(),
                "AddZoneAlias", inArg, outArg);
        if (outArg[0].getValue() != null) {
            CIMObjectPath op = (CIMObjectPath) outArg[0].getValue().getValue();
            mocOP.set_CIMObjectPath(op);
        }
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    /**
     * Deletes the membership association built locally from the zone path and the collection path,
     * in that order, and leaves both endpoints in place.
     */
    public void removeNamedAddressCollection(ITSANM_ZoneOP zoneOP,
                                             ITSANM_NamedAddressCollectionOP aliasOP)
            throws CIMException {
        ITSANM_MemberOfCollectionOP specOP = new ITSANM_MemberOfCollectionOP(null,
                zoneOP.get_CIMObjectPath(), aliasOP.get_CIMObjectPath());
        client.deleteInstance(specOP.get_CIMObjectPath());
    }

    public ITSANM_ZoneMembershipSettingData getZoneMembershipSettingData(ITSANM_ZoneMembershipSettingDataOP specOP)
            throws CIMException {
        CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(),
                false);
        return (inst == null) ? null : new ITSANM_ZoneMembershipSettingData(inst);
    }

    /**
     * The collection plays ManagedElement of ITSANM_ElementSettingData and the returned setting
     * data plays SettingData, the reverse of the getAllZonesOP and getAllNamedAddressCollectionsOP
     * overloads keyed by setting data.
     */
    public ITSANM_ZoneMembershipSettingDataOP[] getAllZoneMembershipSettingDatasOP(
            CIM_SystemSpecificCollectionOP colOP)
            throws CIMException {
        Enumeration enu = client.associatorNames(colOP.get_CIMObjectPath(),
                "ITSANM_ElementSettingData",
                "ITSANM_ZoneMembershipSettingData",
                "ManagedElement", "SettingData");
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMObjectPath op = (CIMObjectPath) enu.nextElement();
            ITSANM_ZoneMembershipSettingDataOP zmemOP =
                    new ITSANM_ZoneMembershipSettingDataOP(op);
            v.add(zmemOP);
        }
        return (ITSANM_ZoneMembershipSettingDataOP[]) v
                .toArray(new ITSANM_ZoneMembershipSettingDataOP[v.size()]);
    }

    public ITSANM_ZoneMembershipSettingData[] getAllZoneMembershipSettingDatas(
            CIM_SystemSpecificCollectionOP colOP)
            throws CIMException {
        // Instance form of the collection-to-setting-data walk.
        Enumeration enu = client.associators(
                colOP.get_CIMObjectPath(),
                "ITSANM_ElementSettingData",
                "ITSANM_ZoneMembershipSettingData",
                "ManagedElement",
                "SettingData",
                false,
                false, null);
        Vector v = new Vector();
        while (enu.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) enu.nextElement();
            ITSANM_ZoneMembershipSettingData zmem = new ITSANM_ZoneMembershipSettingData(inst);
            v.add(zmem);
        }
        return (ITSANM_ZoneMembershipSettingData[]) v.toArray(new ITSANM_ZoneMembershipSettingData[v.size()]);
    }

    /**
     * Invokes CreateZoneMembershipSettingData with member type, member ID and collection path as
     * three positional inputs; the new setting data path, when returned, replaces the one in
     * zmemOP.
     */
    public UnsignedInt32 createZoneMembershipSettingData(
            ITSANM_ZoneServiceOP zsrvOP, UnsignedInt16 connectivityMemberType,
            String connectivityMemberID, CIM_SystemSpecificCollectionOP colOP,
            ITSANM_ZoneMembershipSettingDataOP zmemOP) throws CIMException {
        CIMArgument inArg[] = new CIMArgument[3];
        inArg[0] = new CIMArgument();
        inArg[0].setValue(new CIMValue(connectivityMemberType));
        inArg[1] = new CIMArgument();
        inArg[1].setValue(new CIMValue(connectivityMemberID));
        inArg[2] = new CIMArgument();
        inArg[2].setValue(new CIMValue(colOP.get_CIMObjectPath()));
        CIMArgument outArg[] = new CIMArgument[1];
        outArg[0] = new CIMArgument();
        CIMValue rtnValue = client.invokeMethod(zsrvOP.get_CIMObjectPath(),
                "CreateZoneMembershipSettingData", inArg, outArg);
        if (outArg[0].getValue() != null) {
            CIMObjectPath op = (CIMObjectPath) outArg[0].getValue().getValue();
            zmemOP.set_CIMObjectPath(op);
        }
        // The status code is lowered by 32768 when above it, for example 33000 becomes 232.
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    /**
     * Deletes the setting data instance itself; removeZoneMembershipSettingData only unlinks it
     * from a collection.
     */
    public void deleteZoneMembershipSettingData(
            ITSANM_ZoneMembershipSettingDataOP zmemOP)
            throws CIMException {
        client.deleteInstance(zmemOP.get_CIMObjectPath());
    }

    /**
     * Invokes AddZoneMembershipSettingData with the collection path and then the setting data
     * path; the returned ElementSettingData association path is written into esdOP.
     */
    public UnsignedInt32 addZoneMembershipSettingData(ITSANM_ZoneServiceOP zsrvOP,
                                                      CIM_SystemSpecificCollectionOP colOP,
                                                      ITSANM_ZoneMembershipSettingDataOP zmemOP,
                                                      ITSANM_ElementSettingDataOP esdOP)
            throws CIMException {
        CIMArgument inArg[] = new CIMArgument[2];
        inArg[0] = new CIMArgument();
        inArg[0].setValue(new CIMValue(colOP.get_CIMObjectPath()));
        inArg[1] = new CIMArgument();
        inArg[1]
                .setValue(new CIMValue(zmemOP.get_CIMObjectPath()));
        CIMArgument outArg[] = new CIMArgument[1];
        outArg[0] = new CIMArgument();
        CIMValue rtnValue = client.invokeMethod(
                zsrvOP.get_CIMObjectPath(), "AddZoneMembershipSettingData",
                inArg, outArg);
        // A missing out value leaves esdOP unchanged.
        if (outArg[0].getValue() != null) {
            CIMObjectPath op = (CIMObjectPath) outArg[0].getValue().getValue();
            esdOP.set_CIMObjectPath(op);
        }
        UnsignedInt32 r = (UnsignedInt32) rtnValue.getValue();
        return r.intValue() > 32768 ? new UnsignedInt32(
                r.intValue() - 32768) : r;
    }

    /**
     * Builds the ElementSettingData association path locally from the collection path and the
     * setting data path, in that order, and deletes only that link, keeping both objects.
     */
    public void removeZoneMembershipSettingData(
            CIM_SystemSpecificCollectionOP colOP,
            ITSANM_ZoneMembershipSettingDataOP zmemOP)
            throws CIMException {
        ITSANM_ElementSettingDataOP specOP =
                new ITSANM_ElementSettingDataOP(null,
                        colOP.get_CIMObjectPath(), zmemOP
                        .get_CIMObjectPath());
        client.deleteInstance(specOP.get_CIMObjectPath());
    }

}
