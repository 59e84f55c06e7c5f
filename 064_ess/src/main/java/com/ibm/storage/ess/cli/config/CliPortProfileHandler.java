/*
 * Lists the port profiles of one storage unit for the CLI, with each profile's recommended logical
 * block size and address discovery mode. executeList asks the server for the profile names, then
 * fills mapPortProfiles with the configuration advisor's profile objects keyed by name. It then
 * builds one row per name, and the lb_size and addrdiscovery columns come from getLBSize and
 * getAddrDiscovery, which read that map. Because the map is shared state, those getters give
 * meaningful values only after executeList has filled it.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIPortProfile;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class CliPortProfileHandler extends CliHandler
{
    public CliPortProfileHandler()
    {
        super("CliPortProfileHandler");
    }

    /**
     * Each resource is a plain profile-name string, identified under the "ess_id" filter, whose
     * value is an NIESSID.
     */
    protected Object[] getResourceInfo()
    {
        return new Object[] {
            java.lang.String.class, NIESSID.class, "ess_id"
        };
    }

    /**
     * Both tables map -1 to an empty string. A profile missing from the advisor's map makes the
     * getters return -1, so it prints as a blank cell rather than a number.
     */
    protected CliEnumInfo[] getEnumInfo(boolean printable)
    {
        Object enumLBSize[][] =
            new Object[][] {new Object[] {
                new Integer(0), "512"
            }, new Object[] {
                new Integer(1), "520"
            }, new Object[] {
                new Integer(-1), ""
            }};
        CliEnumInfo enumInfoLBSize = new CliEnumInfo("lb_size", enumLBSize, printable);
        Object enumAddrDisc[][] =
            new Object[][] {new Object[] {
                new Integer(1), "lunpolling"
            }, new Object[] {
                new Integer(0), "reportlun"
            }, new Object[] {
                new Integer(-1), ""
            }};
        CliEnumInfo enumInfoAddrDisc = new CliEnumInfo("addrdiscovery", enumAddrDisc, printable);
        return new CliEnumInfo[] {
            enumInfoLBSize, enumInfoAddrDisc
        };
    }

    /**
     * The "profile" column prints the name string itself through toString; the other two columns
     * are computed by this handler's getters from that name.
     */
    protected Object[][] getResourceClassMethodInfoList() throws CliException
    {
        return new Object[][] {
            {
                "profile", "toString", null, String.class
            }, getLocalHandlerGet("lb_size", "getLBSize", CliEnumInfo.class),
            getLocalHandlerGet("addrdiscovery", "getAddrDiscovery", CliEnumInfo.class)
        };
    }

    public MetaInstance[] executeList( MetaMethod methodMetaData, MetaClass classMetaData,
                                       Hashtable argValues, String[] filters )
        throws MetaProcessException, CliException
    {
        NIPortProfilesResult m_rs;
        initFields(methodMetaData);
        // First set the classInfo, needed for createMetaInstance
        classInfo = new CliClassInfo(false);
        classInfo.setResourceInfo(getResourceInfo());
        classInfo.setResourceClassMethodInfo(getResourceClassMethodInfoList());
        classInfo.addEnumInfo(getEnumInfo(true));
        NIESSID ess_id;
        setResourceIDInfo(filters);
        // The first resource ID from the filters is taken as the storage unit; further IDs are not
        // read here.
        ess_id = (NIESSID) idInfo.getResourceID()[0];
        try
        {
            m_rs = hService.queryPortProfiles(ess_id);
        }
        catch( NIServerException se )
        {
            // Server failures are rethrown as CliException code 200, carrying the unit ID.
            throw new CliException(se, 200, ess_id);
        }
        checkNIResult(m_rs,ess_id);
        // A fresh map is built on every call, so entries from an earlier unit do not carry over.
        mapPortProfiles = new HashMap();
        List capi_profiles;
        NIConfigurationAdvisor ca = getConfigurationAdvisor();
        // When getConfigurationAdvisor leaves caAvailable false, the method returns null and
        // builds no rows, even though the server query already succeeded.
        if(! caAvailable)
            return null;
        capi_profiles = ca.getPortProfiles();
        int i , sz = capi_profiles.size();
        for (i = 0; i < sz; i++)
        {
            // Profiles that share a name collapse into one entry, and the later object in the
            // advisor list wins.
            mapPortProfiles.put(((NIPortProfile) capi_profiles.get(i)).getPortProfile(),
                                ((NIPortProfile) capi_profiles.get(i)));
        }
        String[] profiles = m_rs.portProfiles();
        // A null name array from the server is treated as no profiles, giving an empty list rather
        // than a failure.
        if(profiles == null)
            profiles = new String[0];
        List portProfiles = Arrays.asList( profiles );
        return createMetaInstance(classMetaData, portProfiles);
    }

    private HashMap mapPortProfiles;
    /**
     * Example: a name the advisor reported with block-size code 1 gives 1, shown as "520". A name
     * it did not report gets null from the map, so this returns -1, shown as "".
     */
    public int getLBSize(String portProfiles)
    {
        NIPortProfile profile = (NIPortProfile) mapPortProfiles.get(portProfiles);
        if (profile != null)
            return profile.getRecommendedLogicalBlockSize();
        else
            return -1;
    }

    public int getAddrDiscovery(String portProfiles)
    {
        NIPortProfile profile = (NIPortProfile) mapPortProfiles.get(portProfiles);
        if (profile != null)
            return profile.getRecommendedAddressDiscovery();
        else
            return -1;
    }
}
