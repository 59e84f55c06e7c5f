/*
 * Declares the remote operations of a storage configuration session: creating and deleting
 * volumes, granting and revoking host access to volumes by WWPN, and querying assigned WWPNs, host
 * details, supported volume size ranges and host types. Every method can throw RemoteException,
 * and results come back wrapped in result types rather than as bare values.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.storage.mdm.dm.coserver.BaseSession;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Remote interface of the DMStorageConfiguration session bean.
 */

public interface DMStorageConfiguration
	   extends BaseSession {

    StringArrayResultExt createVolumes(
            long[] aVolumeSizes,
            String[] aVolumeNames,
            String[] aPoolIds,
            Map aProperties)
        throws RemoteException;

    /**
     * Unlike the array form above, this overload takes one size and one pool id together with an
     * array of names, plus an int aIoGroup.
     */
    StringArrayResultExt createVolumes(
        long   aVolumeSize,
        String aPoolId,
        String[] aVolumeNames,
        Map    aProperties,
		int    aIoGroup)
        throws
        RemoteException;

    StringArrayResultExt deleteVolumes( String[] aVolumeIds )
        throws RemoteException;

    HashtableResultExt assignAccess(
        String   aStorageId,
        String[] aVolumeIds,
        String[] aWWPNs,
        String[] aRespVolumePerWwpns,
        int      aHostType,
        int      aOptions,
        int[]    aLunIds)
        throws RemoteException;

	StringArrayResultExt removeAccess(
		   String   aStorageId,
		   String[] aVolumeIds)
		   throws RemoteException;

    HashtableResultExt getAssignedWWPNs(
        String[] aVolumeIds,
        Map      aProperties)
        throws RemoteException;

    /**
     * The two boolean flags follow the property map; swapped arguments of the same type would
     * still compile, so callers must keep this order.
     */
    HashtableResultExt getHostInfo(
        String  aStorageId,
        Map     aProperties,
        boolean aIsEnabledAutoPopulateWWPNs,
        boolean aIsEnableAutoPopulateVolumes)
        throws RemoteException;

    HashtableResultExt getAssignedHostInfo(
		   String[] aVolumeIds,
		   Map      aProperties)
		   throws RemoteException;

	/**
	 * Three int parameters come in a row, so the compiler cannot catch swapped arguments and
	 * callers must keep this order.
	 */
	LongArrayResultExt getSupportedVolumeSizeRange(
		   String aStorageControllerName,
		   int    aTargetPoolUnit,
		   int    aDefaultSize,
		   int    aDefaultUnit)
		   throws RemoteException;

    HostTypeArrayResultExt getHostTypes(String aStorageControllerId)
        throws RemoteException;

    /**
     * Differs from the other assignAccess overload only by the extra aStorageUnitIds array placed
     * before aOptions.
     */
    HashtableResultExt assignAccess(
        String                  aStorageId,
        String[]                aVolumeIds,
        String[]                aWWPNs,
        String[]                aRespVolumePerWwpns,
        int                     aHostType,
        String[]                aStorageUnitIds,
        int                     aOptions,
        int[]                   aLunIds )
    throws RemoteException;

 }
