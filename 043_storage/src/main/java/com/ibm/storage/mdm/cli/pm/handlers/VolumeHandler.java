package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DeviceManager;
import com.ibm.storage.mdm.cli.pm.PMHandler;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Handler to list the logical volumes of ESS devices.
 */
public class VolumeHandler extends PMHandler
{
    public static final String VOLUME_NAME = "PM_Vol";

    public VolumeHandler()
    {
        super(VOLUME_NAME);
    }

    /**
     * returns ESS logical volume objects based on the specified deviceID
     * @throws MetaProcessException
     */
    public MetaInstance[] lslun( MetaMethod CLI_method, MetaClass CLI_class,
        Hashtable sessionProperties, String[] labelValPairs)
        throws MetaProcessException
    {
        String[] sDevuserIDs = null;
        DeviceManager DM = new DeviceManager(CLI_method);

        List tmpDevIds = null;
        List ESSIds = null;

        //get devids
        sDevuserIDs = pmGlobal.getStringarrayParam(CLI_method, "dev");
        // if deviceid is not null, convert user device id to DMID
        if (sDevuserIDs != null){
            for (int i = 0; i < sDevuserIDs.length; i++){
                //validate the device id against DM and convert it to DMID
                sDevuserIDs[i] = pmGlobal.validateAndConvertDevID(CLI_method,sDevuserIDs[i]);
            }
        }
        try
        {
            //get all ESS devices
            String [] devIds = DM.getDevicePKs("ESS");
            tmpDevIds = Arrays.asList(devIds);
            // Ids are matched against all ESS keys. Ids that match no ESS key are silently
            // dropped, and a repeated id is kept once per occurrence.
            if (sDevuserIDs != null){
                //find the intersection between devid chosen by users and devid in object stores
                ESSIds = new Vector();
                for (int j = 0; j < sDevuserIDs.length; j++)
                {
                    for (int i = 0; i < tmpDevIds.size(); i++)
                    {
                        if (sDevuserIDs[j].equals((String) tmpDevIds.get(i)))
                        {
                            ESSIds.add(tmpDevIds.get(i));
                            break;
                        }
                    }
                }
            }
            // if all devices needed
            else
                ESSIds = tmpDevIds;
        }
        catch(MetaProcessException mpe)
        {
            throw mpe;
        }
        catch(Exception e)
        {
            pmGlobal.logException(e);
            throw new MetaProcessException( CLI_method, pmGlobal.formatErrorID(CLI_method, e), null);
        }

        // An empty match covers both no ESS devices at all and no user id matching one.
        if(ESSIds.size() == 0)
        {
            throw new MetaProcessException( CLI_method, "common.noMatchingESS", null);
        }
        String [] ESSDevKeys = (String[]) ESSIds.toArray(new String[ESSIds.size()]);

        // Sort the device keys
        Arrays.sort(ESSDevKeys);

        // The order of the objects returned must be the same as the order of the device keys
        int ilunCount = 0;

        try
        {
            // This combined call is used only to size the result array. The volumes themselves are
            // fetched again per device below.
            String[] devIds = DM.getVolumes(ESSDevKeys);
            ilunCount = devIds.length;

        }
        catch(MetaProcessException mpe)
        {
            throw mpe;
        }
        catch(Exception e)
        {
            pmGlobal.logException(e);
            throw new MetaProcessException( CLI_method, pmGlobal.formatErrorID(CLI_method, e), null);
        }

        // An ESS device set with no volumes is reported with its own message id.
        if (ilunCount == 0)
        {
            throw new MetaProcessException( CLI_method, "PM_Vol.lslun.1", null);
        }

        MetaInstance[] devs = new MetaInstance[ilunCount];
        // for each ess device
        try
        {
            int ind = 0;
            for(int i=0; i < ESSDevKeys.length; i++)
            {
                // Retrieve the volume keys of the current ESS
                List vec_tmp = Arrays.asList(DM.getVolumes(new String[]{ESSDevKeys[i]}));
                String[] lun_keys = (String[]) vec_tmp.toArray(new String[vec_tmp.size()]);
                // Sort the scsi keys for this subsystem
                Arrays.sort(lun_keys);

                for(int j=0;j < lun_keys.length; j++)
                {
                    String vol = pmGlobal.formatVolumeID(lun_keys[j]);
                    // Create instance for the volume
                    devs[ind] = createMetaInstance(CLI_method, CLI_class,
                        new String[]{"vol", vol});
                    ind++;
                }
            }
        }
        catch(MetaProcessException mpe)
        {
            throw mpe;
        }
        catch(Exception e)
        {
            pmGlobal.logException(e);
            throw new MetaProcessException( CLI_method, pmGlobal.formatErrorID(CLI_method, e), null);
        }

        return devs;
    }
}
