/*
 * Answers CIM enumeration and association requests for a storage device from cached device data.
 * populateDictionary registers Command chains under a class name or a "ResultClass-SourceClass"
 * key; each chain says which cached class to read and which key to carry over from the source
 * path. It also records which cache column fills each reference key of an association class.
 * processRequest builds the key from each request and loads the NCache for the configuration when
 * it is not loaded yet, then sends the request to association, cached or non-cached handling.
 * Cached rows are Object arrays whose columns follow NCache.getPropertyNames, and populateObject
 * turns them into instances or paths after GenericProvider post-processing; requests without a
 * chain, and plain Privilege requests, also go to EssProvider or GenericProvider processing.
 */
package com.ibm.provider.ess;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cimom.CIMOMHandle;
import com.ibm.http.TransactionThread;
import com.ibm.provider.common.Command;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.GenericProvider;
import com.ibm.provider.common.ProviderContext;
import com.ibm.provider.common.ProviderDictionary;
import com.ibm.provider.common.RequestContext;
import com.ibm.provider.ess.cache.NCache;
import com.ibm.provider.ess.cache.NCacheLoad;

import java.util.HashMap;
import java.util.Vector;

/**
 * Keeps only the three handles given to the constructor; all per-request data travels through
 * method parameters, and the static populateDictionary touches no instance state.
 */
public class EssNNNHandler
  implements EssProviderConstants
{
  /**
   * Used to read class definitions in the request namespace, both for building instances and for
   * finding the key properties of classes named by association references.
   */
  private CIMOMHandle cimomHandle = null;
  /**
   * Supplies the dictionary and post-processing, as well as key rewrites and static key values for
   * association references, extra attributes and service processing.
   */
  private GenericProvider genericProvider = null;
  /**
   * Receives the requests that no cached chain covers: the Privilege/LunMaskPrivilegeService pair
   * and the storage hardware ID pair.
   */
  private EssProvider essProvider = null;

  public EssNNNHandler(CIMOMHandle cimomHandle, GenericProvider genericProvider, EssProvider essProvider)
  {
    this.cimomHandle = cimomHandle;
    this.genericProvider = genericProvider;
    this.essProvider = essProvider;
  }

  /**
   * Each key maps to Command steps run by processCachedObj or, for association result classes, by
   * processAssocObj. In a filter string "a=b", a names the key read from the source path and b the
   * cache column searched; a bare name is used on both sides. In chains of two or three steps,
   * each non-final step's filterSeqName "p=n" reads column p from the rows it matches and makes
   * those values key n for the next step. processRequest finds chains only in the dictionary
   * returned by genericProvider.getDictionary().
   */
  public static void populateDictionary(ProviderDictionary dictionary)
  {
    // Keys registered with this empty array still get a non-null lookup in processRequest, so
    // those classes are handled there rather than by service processing. An association or cached
    // class then yields nothing, while a non-cached class gets the single instance that
    // processNonCachedObj builds.
    Command[] arrayCommand = new Command[0];

    // Without filters, StorageSystem rows are read with the source path's keys, except that a path
    // naming another class reads with null keys.
    Command nCmd = new Command();
    nCmd.aClass = "IBMTSESS_StorageSystem";
    nCmd.filterName = null;
    dictionary.setNdevHash("IBMTSESS_StorageSystem", new Command[] { nCmd });

    // Product instances are built from StorageSystem rows.
    Command nCmd1 = new Command();
    nCmd1.aClass = "IBMTSESS_StorageSystem";
    nCmd1.filterName = null;
    dictionary.setNdevHash("IBMTSESS_Product", new Command[] { nCmd1 });

    Command nCmd2 = new Command();
    nCmd2.aClass = "IBMTSESS_SCSIProtocolController";
    nCmd2.filterName = null;
    dictionary.setNdevHash("IBMTSESS_SCSIProtocolController", new Command[] { nCmd2 });

    Command nCmd3 = new Command();
    nCmd3.aClass = "IBMTSESS_Volume";
    nCmd3.filterName = null;
    dictionary.setNdevHash("IBMTSESS_Volume", new Command[] { nCmd3 });

    // With one command and "InstanceID=DeviceID", the InstanceID value from the source path
    // becomes a DeviceID lookup in the controller rows, after needModifyKey and modifyKeyValue
    // have had a chance to rewrite it.
    Command nCmd4 = new Command();
    nCmd4.aClass = "IBMTSESS_SCSIProtocolController";
    Vector keyV = new Vector();
    keyV.add("InstanceID=DeviceID");
    nCmd4.filterName = keyV;
    nCmd4.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_StorageHardwareID", new Command[] { nCmd4 });

    Command nCmd5 = new Command();
    nCmd5.aClass = "IBMTSESS_VolumeSpace";
    nCmd5.filterName = null;
    dictionary.setNdevHash("IBMTSESS_VolumeSpace", new Command[] { nCmd5 });

    Command nCmd6 = new Command();
    nCmd6.aClass = "IBMTSESS_DiskDrive";
    nCmd6.filterName = null;
    dictionary.setNdevHash("IBMTSESS_DiskDrive", new Command[] { nCmd6 });

    Command nCmd7 = new Command();
    nCmd7.aClass = "IBMTSESS_PhysicalPackage";
    nCmd7.filterName = null;
    dictionary.setNdevHash("IBMTSESS_PhysicalPackage", new Command[] { nCmd7 });

    // A bare "Tag" keeps the same name on both sides, so the path's Tag value is searched as Tag
    // in PhysicalPackage rows.
    Command nCmd7a = new Command();
    nCmd7a.aClass = "IBMTSESS_PhysicalPackage";
    Vector pkgKeys = new Vector();
    pkgKeys.add("Tag");
    nCmd7a.filterName = pkgKeys;
    dictionary.setNdevHash("IBMTSESS_V8Pack", new Command[] { nCmd7a });

    Command nCmd8 = new Command();
    nCmd8.aClass = "IBMTSESS_StorageExtent";
    nCmd8.filterName = null;
    dictionary.setNdevHash("IBMTSESS_StorageExtent", new Command[] { nCmd8 });

    Command nCmd9 = new Command();
    nCmd9.aClass = "IBMTSESS_FCPort";
    nCmd9.filterName = null;
    dictionary.setNdevHash("IBMTSESS_FCPort", new Command[] { nCmd9 });

    Command nCmd10 = new Command();
    nCmd10.aClass = "IBMTSESS_SCSIProtocolController";
    Vector keyV10 = new Vector();
    keyV10.add("InstanceID=DeviceID");
    nCmd10.filterName = keyV10;
    dictionary.setNdevHash("IBMTSESS_Privilege", new Command[] { nCmd10 });

    dictionary.setNdevHash("IBMTSESS_SoftwareIdentity", arrayCommand);
    dictionary.setNdevHash("IBMTSESS_Cluster", arrayCommand);
    dictionary.setNdevHash("IBMTSESS_RDiskDrive", arrayCommand);

    Command nCmd11 = new Command();
    nCmd11.aClass = "IBMTSESS_PrimordialStoragePool";
    nCmd11.filterName = null;
    dictionary.setNdevHash("IBMTSESS_PrimordialStoragePool", new Command[] { nCmd11 });

    // From a VolumeSpace path, InstanceID is read and searched as column vs of Volume rows.
    // Because the source is VolumeSpace, modifyKeyValue strips through the first '-', so
    // InstanceID "cfg1-P0" is searched as vs "P0".
    Command nCmd12 = new Command();
    Vector keyV2 = new Vector();
    keyV2.addElement("InstanceID=vs");

    nCmd12.aClass = "IBMTSESS_Volume";
    nCmd12.filterName = keyV2;
    nCmd12.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_Volume-IBMTSESS_VolumeSpace", new Command[] { nCmd12 });

    // Step one finds the Volume rows that match the source path's keys and collects their vs
    // values. Step two looks up VolumeSpace rows whose InstanceID equals those values. Unless the
    // Volume path itself carries vs, the values come from lookupCacheProperty, and modifyKeyValue
    // prefixes the configuration id, turning vs "P0" into InstanceID "cfg1-P0".
    Command nCmd13One = new Command();
    Vector keyV13One = new Vector();
    keyV13One.add("DeviceID");
    Vector keyVSeq = new Vector();
    keyVSeq.add("vs=InstanceID");
    nCmd13One.aClass = "IBMTSESS_Volume";
    nCmd13One.filterName = keyV13One;
    nCmd13One.filterSeqName = keyVSeq;

    Command nCmd13Two = new Command();
    Vector keyV13Two = new Vector();
    keyV13Two.add("InstanceID");
    nCmd13Two.aClass = "IBMTSESS_VolumeSpace";
    nCmd13Two.filterName = keyV13Two;
    nCmd13Two.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_VolumeSpace-IBMTSESS_Volume", new Command[] { nCmd13One, nCmd13Two });

    Command nCmd14 = new Command();
    Vector keyV14 = new Vector();
    keyV14.addElement("DeviceID=RankID");
    nCmd14.aClass = "IBMTSESS_VolumeSpace";
    nCmd14.filterName = keyV14;
    nCmd14.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_VolumeSpace-IBMTSESS_StorageExtent", new Command[] { nCmd14 });

    // Step one reads RankID from the VolumeSpace rows that match the path. Step two looks up
    // extents whose DeviceID equals those ranks, using an array key when several ranks were found.
    Command nCmd15One = new Command();
    Vector keyV15One = new Vector();
    keyV15One.add("InstanceID");
    Vector keyV15Seq = new Vector();
    keyV15Seq.add("RankID=DeviceID");
    nCmd15One.aClass = "IBMTSESS_VolumeSpace";
    nCmd15One.filterName = keyV15One;
    nCmd15One.filterSeqName = keyV15Seq;

    Command nCmd15Two = new Command();
    Vector keyV15Two = new Vector();
    keyV15Two.add("DeviceID");
    nCmd15Two.aClass = "IBMTSESS_StorageExtent";
    nCmd15Two.filterName = keyV15Two;
    nCmd15Two.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_StorageExtent-IBMTSESS_VolumeSpace", new Command[] { nCmd15One, nCmd15Two });

    Command nCmd16 = new Command();
    Vector keyV16 = new Vector();
    keyV16.addElement("DeviceID=Volumes");
    nCmd16.aClass = "IBMTSESS_StorageExtent";
    nCmd16.filterName = keyV16;
    nCmd16.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_StorageExtent-IBMTSESS_Volume", new Command[] { nCmd16 });

    Command nCmd17One = new Command();
    Vector keyV17One = new Vector();
    keyV17One.add("DeviceID");
    Vector keyV17Seq = new Vector();
    keyV17Seq.add("Volumes=DeviceID");
    nCmd17One.aClass = "IBMTSESS_StorageExtent";
    nCmd17One.filterName = keyV17One;
    nCmd17One.filterSeqName = keyV17Seq;

    Command nCmd17Two = new Command();
    Vector keyV17Two = new Vector();
    keyV17Two.add("DeviceID");
    nCmd17Two.aClass = "IBMTSESS_Volume";
    nCmd17Two.filterName = keyV17Two;
    nCmd17Two.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_Volume-IBMTSESS_StorageExtent", new Command[] { nCmd17One, nCmd17Two });

    Command nCmd18One = new Command();
    Vector keyV18One = new Vector();
    keyV18One.addElement("DeviceID");
    Vector keyV18Two = new Vector();
    keyV18Two.addElement("Volumes=DeviceID");

    nCmd18One.aClass = "IBMTSESS_SCSIProtocolController";
    nCmd18One.filterName = keyV18One;
    nCmd18One.filterSeqName = keyV18Two;

    Command nCmd18Two = new Command();
    nCmd18Two.aClass = "IBMTSESS_Volume";
    nCmd18Two.filterName = keyV18One;
    nCmd18Two.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_Volume-IBMTSESS_SCSIProtocolController", new Command[] { nCmd18One, nCmd18Two });

    Command nCmd19 = new Command();
    Vector keyV19 = new Vector();
    keyV19.addElement("DeviceID=Volumes");
    nCmd19.aClass = "IBMTSESS_SCSIProtocolController";
    nCmd19.filterName = keyV19;
    nCmd19.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_SCSIProtocolController-IBMTSESS_Volume", new Command[] { nCmd19 });

    // No filter and the source path is a controller, so the path keys themselves select the
    // controller rows that are returned as Privilege instances.
    Command nCmd20One = new Command();
    nCmd20One.aClass = "IBMTSESS_SCSIProtocolController";
    nCmd20One.filterName = null;
    dictionary.setNdevHash("IBMTSESS_Privilege-IBMTSESS_SCSIProtocolController", new Command[] { nCmd20One });

    Command nCmd21Two = new Command();
    Vector keyV21 = new Vector();
    keyV21.add("InstanceID=DeviceID");
    nCmd21Two.aClass = "IBMTSESS_SCSIProtocolController";
    nCmd21Two.filterName = keyV21;
    dictionary.setNdevHash("IBMTSESS_SCSIProtocolController-IBMTSESS_Privilege", new Command[] { nCmd21Two });

    Command nCmd22Two = new Command();
    Vector keyV22 = new Vector();
    keyV22.add("InstanceID=DeviceID");
    nCmd22Two.aClass = "IBMTSESS_SCSIProtocolController";
    nCmd22Two.filterName = keyV22;
    dictionary.setNdevHash("IBMTSESS_StorageHardwareID-IBMTSESS_Privilege", new Command[] { nCmd22Two });

    Command nCmd23Two = new Command();
    Vector keyV23 = new Vector();
    keyV23.add("InstanceID=DeviceID");
    nCmd23Two.aClass = "IBMTSESS_SCSIProtocolController";
    nCmd23Two.filterName = keyV23;
    dictionary.setNdevHash("IBMTSESS_Privilege-IBMTSESS_StorageHardwareID", new Command[] { nCmd23Two });

    Command nCmd24 = new Command();
    nCmd24.aClass = "IBMTSESS_SCSIProtocolController";
    dictionary.setNdevHash("IBMTSESS_SCSIProtocolController-IBMTSESS_ControllerConfigurationService", new Command[] { nCmd24 });

    Command nCmd25 = new Command();
    nCmd25.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_StorageConfigurationService", new Command[] { nCmd25 });

    Command nCmd26 = new Command();
    nCmd26.aClass = "IBMTSESS_Volume";
    dictionary.setNdevHash("IBMTSESS_Volume-IBMTSESS_StorageSystem", new Command[] { nCmd26 });

    Command nCmd27 = new Command();
    nCmd27.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_Volume", new Command[] { nCmd27 });

    Command nCmd28 = new Command();
    nCmd28.aClass = "IBMTSESS_SCSIProtocolController";
    dictionary.setNdevHash("IBMTSESS_SCSIProtocolController-IBMTSESS_StorageSystem", new Command[] { nCmd28 });

    Command nCmd29 = new Command();
    nCmd29.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_SCSIProtocolController", new Command[] { nCmd29 });

    Command nCmd30 = new Command();
    nCmd30.aClass = "IBMTSESS_FCPort";
    dictionary.setNdevHash("IBMTSESS_FCPort-IBMTSESS_StorageSystem", new Command[] { nCmd30 });

    Command nCmd31 = new Command();
    nCmd31.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_FCPort", new Command[] { nCmd31 });

    Command nCmd32 = new Command();
    nCmd32.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_Chassis", new Command[] { nCmd32 });

    Command nCmd33 = new Command();
    nCmd33.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_StorageProcessorCard", new Command[] { nCmd33 });

    Command nCmd34 = new Command();
    nCmd34.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_ExtraCapacitySet", new Command[] { nCmd34 });

    Command nCmd35 = new Command();
    nCmd35.aClass = "IBMTSESS_VolumeSpace";
    dictionary.setNdevHash("IBMTSESS_VolumeSpace-IBMTSESS_StorageCapabilities", new Command[] { nCmd35 });

    // Three steps from a StorageSetting path: InstanceID from the path becomes a redundancy key on
    // VolumeSpace rows, their InstanceID values become vs keys on Volume rows, and the last step
    // returns those Volumes. On the second hop modifyKeyValue strips through the first '-',
    // because the source class is StorageSetting and the key is vs. Only filterSeqName is read on
    // the non-final steps.
    Command nCmd36One = new Command();
    Vector keyV36One = new Vector();
    keyV36One.add("InstanceID=redundancy");
    nCmd36One.aClass = "IBMTSESS_StorageSetting";
    nCmd36One.filterName = null;
    nCmd36One.filterSeqName = keyV36One;
    Command nCmd36Two = new Command();
    Vector keyV36Two = new Vector();
    keyV36Two.add("InstanceID=vs");
    nCmd36Two.aClass = "IBMTSESS_VolumeSpace";
    nCmd36Two.filterName = null;
    nCmd36Two.filterSeqName = keyV36Two;
    Command nCmd36Three = new Command();
    Vector keyV36Three = new Vector();
    keyV36Three.add("DeviceID");
    nCmd36Three.filterName = keyV36Three;
    nCmd36Three.aClass = "IBMTSESS_Volume";

    dictionary.setNdevHash("IBMTSESS_Volume-IBMTSESS_StorageSetting", new Command[] { nCmd36One, nCmd36Two, nCmd36Three });

    Command nCmd37 = new Command();
    nCmd37.aClass = "IBMTSESS_Cluster";
    dictionary.setNdevHash("IBMTSESS_Cluster-IBMTSESS_StorageSystem", new Command[] { nCmd37 });

    Command nCmd38 = new Command();
    nCmd38.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_Cluster", new Command[] { nCmd38 });

    Command nCmd39 = new Command();
    nCmd39.aClass = "IBMTSESS_RDiskDrive";
    dictionary.setNdevHash("IBMTSESS_RDiskDrive-IBMTSESS_SoftwareIdentity", new Command[] { nCmd39 });

    Command nCmd40 = new Command();
    nCmd40.aClass = "IBMTSESS_SoftwareIdentity";
    dictionary.setNdevHash("IBMTSESS_SoftwareIdentity-IBMTSESS_RDiskDrive", new Command[] { nCmd40 });

    Command nCmd41 = new Command();
    nCmd41.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_VolumeSpace", new Command[] { nCmd41 });

    Command nCmd42 = new Command();
    nCmd42.aClass = "IBMTSESS_VolumeSpace";
    dictionary.setNdevHash("IBMTSESS_VolumeSpace-IBMTSESS_StorageSystem", new Command[] { nCmd42 });

    Command nCmd43 = new Command();
    nCmd43.aClass = "IBMTSESS_PrimordialStoragePool";
    dictionary.setNdevHash("IBMTSESS_PrimordialStoragePool-IBMTSESS_StorageSystem", new Command[] { nCmd43 });

    Command nCmd44 = new Command();
    nCmd44.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_PrimordialStoragePool", new Command[] { nCmd44 });

    Command nCmd45 = new Command();
    nCmd45.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_RegisteredProfile", new Command[] { nCmd45 });

    Command nCmd46 = new Command();
    nCmd46.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_RemoteServiceAccessPoint", new Command[] { nCmd46 });

    Command nCmd47 = new Command();
    nCmd47.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_LunMaskPrivilegeService", new Command[] { nCmd47 });

    Command nCmd48 = new Command();
    nCmd48.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_StorageHardwareIDManagementService", new Command[] { nCmd48 });

    Command nCmd49 = new Command();
    nCmd49.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_ControllerConfigurationService", new Command[] { nCmd49 });

    Command nCmd50 = new Command();
    nCmd50.aClass = "IBMTSESS_PrimordialStoragePool";
    dictionary.setNdevHash("IBMTSESS_PrimordialStoragePool-IBMTSESS_StorageCapabilities", new Command[] { nCmd50 });

    Command nCmd51 = new Command();
    nCmd51.aClass = "IBMTSESS_SoftwareIdentity";
    dictionary.setNdevHash("IBMTSESS_SoftwareIdentity-IBMTSESS_StorageSystem", new Command[] { nCmd51 });

    Command nCmd52 = new Command();
    nCmd52.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_SoftwareIdentity", new Command[] { nCmd52 });

    Command nCmd53One = new Command();
    Vector keyV53One = new Vector();
    keyV53One.addElement("DeviceID=RankID");
    nCmd53One.aClass = "IBMTSESS_DiskDrive";
    nCmd53One.filterName = keyV53One;
    nCmd53One.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_DiskDrive-IBMTSESS_StorageExtent", new Command[] { nCmd53One });

    Command nCmd54One = new Command();
    Vector keyV54One = new Vector();
    keyV54One.add("DeviceID");
    Vector keyV54Seq = new Vector();
    keyV54Seq.add("RankID=DeviceID");
    nCmd54One.aClass = "IBMTSESS_DiskDrive";
    nCmd54One.filterName = keyV54One;
    nCmd54One.filterSeqName = keyV54Seq;

    Command nCmd54Two = new Command();
    Vector keyV54Two = new Vector();
    keyV54Two.add("DeviceID");
    nCmd54Two.aClass = "IBMTSESS_StorageExtent";
    nCmd54Two.filterName = keyV54Two;
    nCmd54Two.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_StorageExtent-IBMTSESS_DiskDrive", new Command[] { nCmd54One, nCmd54Two });

    Command nCmd55 = new Command();
    nCmd55.aClass = "IBMTSESS_PhysicalPackage";
    dictionary.setNdevHash("IBMTSESS_V8Pack-IBMTSESS_PhysicalPackage", new Command[] { nCmd55 });

    // An empty but non-null filterSeqName sends this single command down the last-step branch of
    // processCachedObj. The source path's keys are then always used for the PhysicalPackage lookup
    // and, unlike the no-filter case, the rows skip filterCacheResult at this step.
    Command nCmd56 = new Command();
    nCmd56.aClass = "IBMTSESS_PhysicalPackage";
    nCmd56.filterName = null;
    nCmd56.filterSeqName = new Vector(0);
    dictionary.setNdevHash("IBMTSESS_PhysicalPackage-IBMTSESS_V8Pack", new Command[] { nCmd56 });

    Command nCmd57 = new Command();
    nCmd57.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_ProtocolControllerMaskingCapabilities", new Command[] { nCmd57 });

    Command nCmd58 = new Command();
    nCmd58.aClass = "IBMTSESS_VolumeSpace";

    dictionary.setNdevHash("IBMTSESS_VolumeSpace-IBMTSESS_PrimordialStoragePool", new Command[] { nCmd58 });

    Command nCmd59 = new Command();
    nCmd59.aClass = "IBMTSESS_PrimordialStoragePool";
    dictionary.setNdevHash("IBMTSESS_PrimordialStoragePool-IBMTSESS_VolumeSpace", new Command[] { nCmd59 });

    Command nCmd60One = new Command();

    Vector keyV60One = new Vector();
    keyV60One.addElement("DeviceID");
    Vector keyV60Two = new Vector();
    keyV60Two.addElement("Ports=DeviceID");
    nCmd60One.aClass = "IBMTSESS_SCSIProtocolController";
    nCmd60One.filterName = keyV60One;
    nCmd60One.filterSeqName = keyV60Two;
    Command nCmd60Two = new Command();
    nCmd60Two.aClass = "IBMTSESS_FCPort";
    nCmd60Two.filterName = keyV60One;
    nCmd60Two.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_FCPort-IBMTSESS_SCSIProtocolController", new Command[] { nCmd60One, nCmd60Two });

    Command nCmd61 = new Command();

    Vector keyV61 = new Vector();
    keyV61.addElement("DeviceID=Ports");
    nCmd61.aClass = "IBMTSESS_SCSIProtocolController";
    nCmd61.filterName = keyV61;
    nCmd61.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_SCSIProtocolController-IBMTSESS_FCPort", new Command[] { nCmd61 });

    // From a PhysicalPackage path, Tag is read and searched as column physicalPackage of DiskDrive
    // rows; because the source is PhysicalPackage, modifyKeyValue first strips the
    // configuration-id prefix.
    Command nCmd62 = new Command();
    Vector keyV62 = new Vector(1);
    keyV62.add("Tag=physicalPackage");
    nCmd62.aClass = "IBMTSESS_DiskDrive";
    nCmd62.filterName = keyV62;

    dictionary.setNdevHash("IBMTSESS_DiskDrive-IBMTSESS_PhysicalPackage", new Command[] { nCmd62 });

    // Step one reads physicalPackage from the matching DiskDrive rows; the next key is Tag with
    // PhysicalPackage as result class, so modifyKeyValue prefixes the id and "A1" becomes Tag
    // "cfg1-A1".
    Command nCmd63One = new Command();
    Vector keyV63One = new Vector(1);
    keyV63One.add("DeviceID");
    Vector keyV63Seq = new Vector(1);
    keyV63Seq.add("physicalPackage=Tag");
    nCmd63One.aClass = "IBMTSESS_DiskDrive";
    nCmd63One.filterName = keyV63One;
    nCmd63One.filterSeqName = keyV63Seq;

    Command nCmd63Two = new Command();
    Vector keyV63Two = new Vector(1);
    keyV63Two.add("Tag");
    nCmd63Two.aClass = "IBMTSESS_PhysicalPackage";
    nCmd63Two.filterName = keyV63Two;
    nCmd63Two.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_PhysicalPackage-IBMTSESS_DiskDrive", new Command[] { nCmd63One, nCmd63Two });

    Command nCmd64One = new Command();
    Vector keyV64One = new Vector(1);
    keyV64One.add("Tag");
    Vector keyV64Seq = new Vector(1);
    keyV64Seq.add("RankID=DeviceID");
    nCmd64One.aClass = "IBMTSESS_PhysicalPackage";
    nCmd64One.filterName = keyV64One;
    nCmd64One.filterSeqName = keyV64Seq;

    Command nCmd64Two = new Command();
    Vector keyV64Two = new Vector(1);
    keyV64Two.add("DeviceID");
    nCmd64Two.aClass = "IBMTSESS_StorageExtent";
    nCmd64Two.filterName = keyV64Two;
    dictionary.setNdevHash("IBMTSESS_StorageExtent-IBMTSESS_V8Pack", new Command[] { nCmd64One, nCmd64Two });

    Command nCmd65 = new Command();
    Vector keyV65 = new Vector(1);
    keyV65.add("DeviceID=RankID");
    nCmd65.aClass = "IBMTSESS_PhysicalPackage";
    nCmd65.filterName = keyV65;

    dictionary.setNdevHash("IBMTSESS_V8Pack-IBMTSESS_StorageExtent", new Command[] { nCmd65 });

    Command nCmd66 = new Command();
    nCmd66.aClass = "IBMTSESS_DiskDrive";
    dictionary.setNdevHash("IBMTSESS_DiskDrive-IBMTSESS_StorageSystem", new Command[] { nCmd66 });

    Command nCmd67 = new Command();
    nCmd67.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_DiskDrive", new Command[] { nCmd67 });

    Command nCmd68 = new Command();
    nCmd68.aClass = "IBMTSESS_SCSIProtocolController";
    Vector keyV68 = new Vector();
    keyV68.add("InstanceID=DeviceID");
    nCmd68.filterName = keyV68;
    nCmd68.filterSeqName = null;
    dictionary.setNdevHash("IBMTSESS_StorageHardwareID-IBMTSESS_StorageHardwareIDManagementService", new Command[] { nCmd68 });

    Command nCmd69 = new Command();
    nCmd69.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_Product-IBMTSESS_Chassis", new Command[] { nCmd69 });

    Command nCmd70 = new Command();
    nCmd70.aClass = "IBMTSESS_Volume";
    // Association classes use one command: processAssocObj reads every Volume row, and the
    // set2107RefAttribute calls below say which cache column fills each key of each reference. An
    // "essid" mapping is never read from the cache; resolveReferences puts the configuration id
    // there.
    dictionary.setNdevHash("IBMTSESS_AllocatedFromStoragePool", new Command[] { nCmd70 });

    dictionary.set2107RefAttribute("IBMTSESS_AllocatedFromStoragePool", "Antecedent", "InstanceID", "vs");

    dictionary.set2107RefAttribute("IBMTSESS_AllocatedFromStoragePool", "Dependent", "DeviceID", "DeviceID");
    dictionary.set2107RefAttribute("IBMTSESS_AllocatedFromStoragePool", "Dependent", "SystemName", "essid");

    Command nCmd71 = new Command();
    nCmd71.aClass = "IBMTSESS_SCSIProtocolController";
    dictionary.setNdevHash("IBMTSESS_ProtocolControllerForUnit", new Command[] { nCmd71 });

    // A controller row's Volumes column may hold an array, and fillUpInstances then yields one
    // association per element, with the Antecedent DeviceID taken from the DeviceID column and the
    // Dependent DeviceID from that element.
    dictionary.set2107RefAttribute("IBMTSESS_ProtocolControllerForUnit", "Antecedent", "DeviceID", "DeviceID");
    dictionary.set2107RefAttribute("IBMTSESS_ProtocolControllerForUnit", "Antecedent", "SystemName", "essid");

    dictionary.set2107RefAttribute("IBMTSESS_ProtocolControllerForUnit", "Dependent", "DeviceID", "Volumes");
    dictionary.set2107RefAttribute("IBMTSESS_ProtocolControllerForUnit", "Dependent", "SystemName", "essid");

    Command nCmd72 = new Command();
    nCmd72.aClass = "IBMTSESS_VolumeSpace";
    dictionary.setNdevHash("IBMTSESS_HostedStoragePool", new Command[] { nCmd72 });

    dictionary.set2107RefAttribute("IBMTSESS_HostedStoragePool", "GroupComponent", "Name", "essid");
    dictionary.set2107RefAttribute("IBMTSESS_HostedStoragePool", "PartComponent", "InstanceID", "PoolID");

    Command nCmd73 = new Command();
    nCmd73.aClass = "IBMTSESS_FCPort";
    dictionary.setNdevHash("IBMTSESS_StorageSystemToPort", new Command[] { nCmd73 });

    dictionary.set2107RefAttribute("IBMTSESS_StorageSystemToPort", "GroupComponent", "Name", "essid");

    dictionary.set2107RefAttribute("IBMTSESS_StorageSystemToPort", "PartComponent", "DeviceID", "DeviceID");
    dictionary.set2107RefAttribute("IBMTSESS_StorageSystemToPort", "PartComponent", "SystemName", "essid");

    Command nCmd74 = new Command();
    nCmd74.aClass = "IBMTSESS_SCSIProtocolController";
    dictionary.setNdevHash("IBMTSESS_StorageSystemToController", new Command[] { nCmd74 });

    dictionary.set2107RefAttribute("IBMTSESS_StorageSystemToController", "GroupComponent", "Name", "essid");

    dictionary.set2107RefAttribute("IBMTSESS_StorageSystemToController", "PartComponent", "DeviceID", "DeviceID");
    dictionary.set2107RefAttribute("IBMTSESS_StorageSystemToController", "PartComponent", "SystemName", "essid");

    Command nCmd75 = new Command();

    nCmd75.aClass = "IBMTSESS_SCSIProtocolController";
    dictionary.setNdevHash("IBMTSESS_ConcreteDependencyController", new Command[] { nCmd75 });

    dictionary.set2107RefAttribute("IBMTSESS_ConcreteDependencyController", "Antecedent", "SystemName", "essid");

    dictionary.set2107RefAttribute("IBMTSESS_ConcreteDependencyController", "Dependent", "DeviceID", "DeviceID");
    dictionary.set2107RefAttribute("IBMTSESS_ConcreteDependencyController", "Dependent", "SystemName", "essid");

    Command nCmd76 = new Command();
    nCmd76.aClass = "IBMTSESS_SCSIProtocolController";
    dictionary.setNdevHash("IBMTSESS_ProtocolControllerForPort", new Command[] { nCmd76 });

    dictionary.set2107RefAttribute("IBMTSESS_ProtocolControllerForPort", "Antecedent", "DeviceID", "DeviceID");
    dictionary.set2107RefAttribute("IBMTSESS_ProtocolControllerForPort", "Antecedent", "SystemName", "essid");

    dictionary.set2107RefAttribute("IBMTSESS_ProtocolControllerForPort", "Dependent", "DeviceID", "Ports");
    dictionary.set2107RefAttribute("IBMTSESS_ProtocolControllerForPort", "Dependent", "SystemName", "essid");

    Command cmd77 = new Command();
    cmd77.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_InstalledSoftwareIdentity", new Command[] { cmd77 });

    // Both references take their key from the Name column of StorageSystem rows.
    dictionary.set2107RefAttribute("IBMTSESS_InstalledSoftwareIdentity", "System", "Name", "Name");
    dictionary.set2107RefAttribute("IBMTSESS_InstalledSoftwareIdentity", "InstalledSoftware", "InstanceID", "Name");

    Command cmd78 = new Command();
    cmd78.aClass = "IBMTSESS_VolumeSpace";
    dictionary.setNdevHash("IBMTSESS_Pool2PrimordialPool", new Command[] { cmd78 });

    dictionary.set2107RefAttribute("IBMTSESS_Pool2PrimordialPool", "Antecedent", "InstanceID", "essid");
    dictionary.set2107RefAttribute("IBMTSESS_Pool2PrimordialPool", "Dependent", "InstanceID", "PoolID");

    Command cmd79 = new Command();
    cmd79.aClass = "IBMTSESS_Volume";
    dictionary.setNdevHash("IBMTSESS_StorageSystemToVolume", new Command[] { cmd79 });

    dictionary.set2107RefAttribute("IBMTSESS_StorageSystemToVolume", "GroupComponent", "Name", "essid");
    dictionary.set2107RefAttribute("IBMTSESS_StorageSystemToVolume", "PartComponent", "SystemName", "essid");
    dictionary.set2107RefAttribute("IBMTSESS_StorageSystemToVolume", "PartComponent", "DeviceID", "DeviceID");

    Command cmd80 = new Command();
    cmd80.aClass = "IBMTSESS_StorageSystem";
    dictionary.setNdevHash("IBMTSESS_StorageSystem-IBMTSESS_PerformanceStatisticsService", new Command[] { cmd80 });

    dictionary.setInstanceSupport("IBMTSESS_HostedService6", 1);

    dictionary.setPropertyForServerId("IBMTSESS_PerformanceStatisticsService", "SystemName");
    dictionary.setInstanceSupport("IBMTSESS_PerformanceStatisticsService", 1);
  }

  /**
   * Builds the dictionary key and validates the source path, then runs the registered chain if
   * there is one. It then decides whether to add results from hardware, privilege or service
   * processing, and returns the collected objects: instances, or paths when pathOnly is set.
   */
  public Vector processRequest(RequestContext requestContext, DeviceConfiguration config)
    throws CIMException
  {
    TransactionThread.log.debug("Just entered processRequest");

    // Checked first because needCacheLoading and the cache lookups dereference config.
    if (config == null) {
      throw new CIMException("Cannot process request for null DeviceConfiguration");
    }
    // Loads the cache when the configuration's cacheLoaded flag is false, handing NCacheLoad a
    // fresh ProviderContext built around this configuration.
    if (needCacheLoading(config)) {
      loadCache(new ProviderContext(0L, null, new Vector(), config, this.genericProvider));
    }
    Vector instancesV = new Vector();

    try
    {
      String keyForCmd = null;

      CIMObjectPath objectPath = requestContext.sourceCOP;
      Command[] nCmd = null;
      CIMClass resultClass = requestContext.cimClass;

      CIMClass associationClass = requestContext.assocClass;
      boolean isAssoc = requestContext.isAssociation;

      TransactionThread.log.debug("COP in processRequest " + objectPath);
      String providerConfigId = config.id;

      String className = null;
      String associationCOP = null;
      if (objectPath != null) associationCOP = objectPath.getObjectName();

      if (resultClass != null) className = resultClass.getName();

      // The key has the form "Result-Source" only for association requests that carry a source
      // path: asking for Volume from a VolumeSpace path gives
      // "IBMTSESS_Volume-IBMTSESS_VolumeSpace". Otherwise the result class name alone is used.
      if ((associationCOP != null) && (isAssoc))
        keyForCmd = className + "-" + associationCOP;
      else {
        keyForCmd = className;
      }
      TransactionThread.log.debug("processRequest, keyForCmd " + keyForCmd);

      ProviderDictionary dictionary = this.genericProvider.getDictionary();
      // A source path whose keys lack the cached key for its class ends the request with an empty
      // result before any chain runs.
      if ((objectPath != null) && (!validateSourceCOP(dictionary, objectPath))) {
        return instancesV;
      }
      nCmd = dictionary.getNdevHash(keyForCmd);
      if (nCmd != null) {
        boolean isResultClassAssoc = false;
        boolean isClassCached = false;
        Vector result = null;
        // Association result classes go to processAssocObj, cached classes to processCachedObj,
        // and all other classes to processNonCachedObj.
        if (resultClass.getQualifier("Association") != null) {
          isResultClassAssoc = true;
        }
        isClassCached = NCache.isCached(className);
        if (isResultClassAssoc)
          result = processAssocObj(resultClass, requestContext.nameSpace, config, requestContext.pathOnly, nCmd);
        else if (isClassCached) {
          TransactionThread.log.debug("Just in processRequest, result is null, a config " + config.id);

          result = processCachedObj(resultClass, objectPath, requestContext.nameSpace, config, requestContext.pathOnly, nCmd);
        }
        else {
          result = processNonCachedObj(resultClass, objectPath, requestContext.nameSpace, config, requestContext.pathOnly);
        }
        instancesV.addAll(result);
      }
      // When a chain was found, nothing more is added unless the key is plain
      // "IBMTSESS_Privilege". The hardware ID pair without a chain goes to EssProvider, and every
      // other case, including Privilege after its cached rows, goes to special or service
      // processing below.
      if (((nCmd != null) || (needharwdareProcessing(associationCOP, className))) && (!needAddMoreInst(keyForCmd)))
      {
        if ((nCmd == null) && (needharwdareProcessing(associationCOP, className)))
          instancesV.addAll(this.essProvider.processStorageHardwareAssoc(0L, objectPath, className, config, requestContext.nameSpace, requestContext.pathOnly));
      }
      else
      {
        Vector resultData = null;
        if (needSpecialProcessing(keyForCmd)) {
          TransactionThread.log.debug("in specialprocessing, index= " + keyForCmd.indexOf("IBMTSESS_Privilege"));

          // Needs requestContext.assocClass to be set, since its name is passed to
          // processACIAssoc.
          resultData = this.essProvider.processACIAssoc(0L, objectPath, className, associationClass.getName(), config, requestContext.nameSpace, requestContext.pathOnly);
        }
        else
        {
          resultData = this.genericProvider.doServiceProcessing(className, config, requestContext.nameSpace, requestContext.pathOnly, null);
        }

        instancesV.addAll(resultData);
      }
      return instancesV;
    }
    catch (CIMException e) {
      // CIMExceptions pass through unchanged; any other failure is logged and wrapped, so callers
      // only ever see CIMException.
      throw e;
    } catch (Exception e) {
      TransactionThread.log.exception(e); throw new CIMException("Exception while processing Request", e);
    }
  }

  /**
   * Builds one object with no cache row, so every property value comes from GenericProvider
   * post-processing; the class definition is read from the CIMOM in the request namespace.
   */
  private Vector processNonCachedObj(CIMClass resultClass, CIMObjectPath objectPath, String nameSpace, DeviceConfiguration config, boolean pathOnly)
    throws CIMException
  {
    CIMClass cc = null;

    Vector resultData = new Vector();
    try
    {
      CIMObjectPath temp = new CIMObjectPath(resultClass.getName());
      temp.setNameSpace(nameSpace);
      cc = this.cimomHandle.getClass(temp, false);
    } catch (CIMException e) {
      TransactionThread.log.exception(e);

      throw e;
    }

    // either a CIMInstance or, for path-only requests, a CIMObjectPath
    Object instance = populateObject(cc, nameSpace, null, config, pathOnly);

    resultData.add(instance);

    return resultData;
  }

  /**
   * Results come from the cached rows of the single command's class. fillUpInstances splits each
   * row into one or more source/target value maps, and each map yields one instance whose two
   * reference properties resolveReferences fills. A null chain, a chain of more or fewer than one
   * command, or an empty cache gives an empty result.
   */
  private Vector processAssocObj(CIMClass resultClass, String nameSpace, DeviceConfiguration config, boolean pathOnly, Command[] nCmd)
    throws CIMException
  {
    Vector resultData = new Vector();

    if (nCmd == null) {
      TransactionThread.log.debugMessage("nCmd is null ...returning empty vector", this);

      return resultData;
    }
    if (nCmd.length != 1) {
      TransactionThread.log.debugMessage("invalid nCmd received ...returning empty vector", this);

      return resultData;
    }
    new Vector();
    CIMObjectPath temp = null;

    String providerConfigId = config.id;
    String sourceClassName = nCmd[0].aClass;
    // Null keys read every cached row of the class; rows for controller-based classes are then
    // screened by filterCacheResult.
    Vector rawData = NCache.lookupCache(sourceClassName, providerConfigId, null);

    Vector cache = filterCacheResult(sourceClassName, rawData);

    if ((cache == null) || (cache.size() == 0)) {
      TransactionThread.log.debugMessage("No data found in cache for class " + sourceClassName, this);

      return resultData;
    }

    // Slots 0 and 1 hold the class's two key references, in property order.
    AssocRefInfo[] ariArr = getRefInfoFromAssocClass(resultClass, nameSpace);

    ProviderDictionary dictionary = this.genericProvider.getDictionary();

    Vector resultDataFromCache = convertDataForAssoc(resultClass.getName(), sourceClassName, ariArr[0], ariArr[1], cache, dictionary);

    for (int i = 0; i < resultDataFromCache.size(); i++) {
      temp = new CIMObjectPath(resultClass.getName());
      CIMInstance ci = resultClass.newInstance();
      ci = resolveReferences(resultClass, ariArr[0], nameSpace, (HashMap)resultDataFromCache.elementAt(i), config, dictionary, ci);

      ci = resolveReferences(resultClass, ariArr[1], nameSpace, (HashMap)resultDataFromCache.elementAt(i), config, dictionary, ci);

      // Post-processing runs on each instance with no extra attributes, before path-only results
      // copy its key values.
      this.genericProvider.doPostProcessing(resultClass, nameSpace, new HashMap(), ci, config, new Vector());
      if (!pathOnly) {
        resultData.addElement(ci);
      }
      else {
        temp.setNameSpace(nameSpace);
        temp.setHost("$$Not$$Set$$");
        temp.setKeys(ci.getKeyValuePairs());
        resultData.addElement(temp);
      }
    }
    return resultData;
  }

  /**
   * Walks the association class's properties: a reference without the Key qualifier, or a key that
   * is not a reference, throws a CIMException. For each reference it records the property name,
   * the referenced class and that class's key properties, read from the CIMOM.
   */
  private AssocRefInfo[] getRefInfoFromAssocClass(CIMClass resultClass, String nameSpace)
    throws CIMException
  {
    AssocRefInfo[] ariArr = null;
    ariArr = new AssocRefInfo[2];
    CIMClass cc = null;
    Vector props = resultClass.getProperties();
    String assocClName = resultClass.getName();
    int index = 0;
    for (int i = 0; i < props.size(); i++) {
      CIMProperty cp = (CIMProperty)props.elementAt(i);
      if (cp.isReference())
        if (cp.getQualifier("Key") != null) {
          // Checked before the array write, so a third reference key raises a CIMException instead
          // of running past the two slots.
          if (index > 1) {
            throw new CIMException(5, "assoc class " + assocClName + " has more than two ref keys");
          }

          ariArr[index] = new AssocRefInfo();
          ariArr[index].sPropName = cp.getName();
          ariArr[index].sClassName = cp.getType().getRefClassName();

          cc = this.cimomHandle.getClass(new CIMObjectPath(ariArr[index].sClassName, nameSpace), false);

          ariArr[index].vClassKeys = cc.getKeys();
          index++;
        } else {
          throw new CIMException(5, "found the non key " + cp.getName() + " that is a ref in assoc class " + assocClName);
        }
      else if (cp.getQualifier("Key") != null) {
        throw new CIMException(5, "found the key " + cp.getName() + " that is not ref in assoc class " + assocClName);
      }
    }

    return ariArr;
  }

  /**
   * For each key of the referenced class, asks the dictionary which cache column this association
   * maps it to and records its position in cacheProps as info.ki. Keys with no mapping, and
   * "essid" mappings, are skipped, since their values come from static keys or the configuration
   * id. Example: for ProtocolControllerForUnit's Dependent, DeviceID maps to Volumes and
   * SystemName to essid, so ki points at the Volumes column.
   */
  private void getIndexForKey(String enfPropName, String[] cacheProps, AssocRefInfo info, ProviderDictionary dictionary)
    throws CIMException
  {
    for (int i = 0; i < info.vClassKeys.size(); i++) {
      CIMProperty currKeyProp = (CIMProperty)info.vClassKeys.elementAt(i);

      String rPropName = currKeyProp.getName();
      String cachedPropName = "";
      cachedPropName = dictionary.get2107RefAttribute(enfPropName, info.sPropName, rPropName);

      if ((cachedPropName == null) || (cachedPropName.equals("essid"))) {
        continue;
      }
      int iter = getIndexPosition(cacheProps, cachedPropName);

      if (iter > -1) {
        // info comes fresh from getRefInfoFromAssocClass on each request, so ki is null on entry
        // and only a second mapped column on the same reference throws.
        if (info.ki != null) {
          throw new CIMException(1, "more then one cop primary key found in dictionary (" + cachedPropName + ")");
        }

        info.ki = new KeyNameIndexRelation();
        info.ki.iSourceInstanceCacheIndex = iter;
        info.ki.sCachedPropertyName = cachedPropName;
      }
    }
  }

  /**
   * Case-sensitive linear search returning the first matching index, or -1.
   */
  private int getIndexPosition(String[] array, String match)
    throws CIMException
  {
    for (int i = 0; i < array.length; i++) {
      if (match.equals(array[i])) {
        return i;
      }
    }
    return -1;
  }

  /**
   * The reference whose class equals the cached class becomes the source; if the first reference
   * does not match, the second is taken as source without checking. Both references get their
   * cache column from the source class's property names. A source with no column throws, and a
   * target with none yields maps holding only the source value.
   */
  private Vector convertDataForAssoc(String enfPropName, String sourceClassName, AssocRefInfo ariP, AssocRefInfo ariC, Vector cache, ProviderDictionary dictionary)
    throws CIMException
  {
    Vector rawData = new Vector();

    String[] propNames = NCache.getPropertyNames(sourceClassName);
    AssocRefInfo sourceAri = null;
    AssocRefInfo targetAri = null;
    if (ariP.sClassName.equals(sourceClassName)) {
      sourceAri = ariP;
      targetAri = ariC;
    }
    else {
      sourceAri = ariC;
      targetAri = ariP;
    }
    getIndexForKey(enfPropName, propNames, sourceAri, dictionary);
    getIndexForKey(enfPropName, propNames, targetAri, dictionary);
    if (sourceAri.ki == null) {
      throw new CIMException(1, "source " + sourceClassName + " must have cached key values");
    }

    for (int i = 0; i < cache.size(); i++) {
      Object[] nRec = (Object[])cache.elementAt(i);
      fillUpInstances(rawData, sourceAri, targetAri, nRec);
    }

    return rawData;
  }

  /**
   * Turns one cached row into association value maps keyed by column name: a null target adds
   * nothing, an array target adds one map per element, and a scalar target adds one map. Example:
   * a row with DeviceID "C1" and Volumes {"V1","V2"} gives {DeviceID=C1, Volumes=V1} and
   * {DeviceID=C1, Volumes=V2}.
   */
  private void fillUpInstances(Vector rawData, AssocRefInfo sourceAri, AssocRefInfo targetAri, Object[] nRec)
    throws CIMException
  {
    Object sourceVal = nRec[sourceAri.ki.iSourceInstanceCacheIndex];
    // The source value must be a single value; an array here raises a CIMException.
    if (sourceVal.getClass().isArray()) throw new CIMException(1, "source must not be an array");

    if (targetAri.ki == null)
    {
      HashMap result = new HashMap();
      result.put(sourceAri.ki.sCachedPropertyName, sourceVal);
      rawData.addElement(result);
    }
    else {
      Object targetVal = nRec[targetAri.ki.iSourceInstanceCacheIndex];
      if (targetVal == null)
        TransactionThread.log.debug(new StringBuffer().append("Object is null for this class/property :").append(targetAri.sClassName).append("/").append(targetAri.ki.sCachedPropertyName).toString()); //$NON-NLS-1$
      else if (targetVal.getClass().isArray()) {
        for (int j = 0; j < ((Object[])targetVal).length; j++) {
          Object ambience = ((Object[])targetVal)[j];

          HashMap result = new HashMap();
          result.put(sourceAri.ki.sCachedPropertyName, sourceVal);
          result.put(targetAri.ki.sCachedPropertyName, ambience);
          rawData.addElement(result);
        }
      } else {
        HashMap result = new HashMap();
        result.put(sourceAri.ki.sCachedPropertyName, sourceVal);
        result.put(targetAri.ki.sCachedPropertyName, targetVal);
        rawData.addElement(result); } 
    }
  }

  /**
   * Builds the object path for one reference. Each key of the referenced class takes its value
   * from the mapped cache column, rewritten by GenericProvider when it asks for that. An "essid"
   * mapping gives the configuration id, and an unmapped key gives GenericProvider's static key
   * value. The finished path is stored in ci's reference property, and ci is returned.
   */
  private CIMInstance resolveReferences(CIMClass resultClass, AssocRefInfo ari, String nameSpace, HashMap result, DeviceConfiguration config, ProviderDictionary dictionary, CIMInstance ci)
    throws CIMException
  {
    CIMObjectPath temp = new CIMObjectPath(ari.sClassName, nameSpace);
    temp.setHost("$$Not$$Set$$");
    for (int i = 0; i < ari.vClassKeys.size(); i++) {
      CIMProperty cp = (CIMProperty)ari.vClassKeys.elementAt(i);
      String propName = cp.getName();
      CIMDataType cdt = cp.getType();
      CIMValue cv = null;
      String correspondingCachedKey = null;
      correspondingCachedKey = dictionary.get2107RefAttribute(resultClass.getName(), ari.sPropName, propName);

      Object valueObject = null;
      if (correspondingCachedKey != null) {
        // Map values are cast to String, so a non-String cached value throws ClassCastException; a
        // column missing from the map gives null.
        valueObject = (String)result.get(correspondingCachedKey);

        // The GenericProvider rewrite is checked before the "essid" case, so it wins when both
        // apply.
        if (this.genericProvider.needModifyKey(resultClass.getName(), ari.sClassName, ari.sPropName, propName))
        {
          valueObject = this.genericProvider.modifyKeyValue(resultClass.getName(), ari.sClassName, new HashMap(), propName, correspondingCachedKey, new StringBuffer().append("").append((String) valueObject).toString(), config);

          cv = new CIMValue(valueObject, cdt);
        } else if (correspondingCachedKey.equals("essid")) {
          cv = new CIMValue(config.id, cdt);
        }
        else {
          cv = new CIMValue((String)valueObject, cdt);
        }
      }
      else {
        cv = this.genericProvider.getStaticKeyValue(ari.sClassName, nameSpace, propName, cdt);
      }

      temp.addKey(propName, cv);
    }

    ci.setProperty(ari.sPropName, new CIMValue(temp, CIMDataType.getPredefinedType(41)));

    return ci;
  }

  /**
   * Runs the command chain against the cache. Lookup keys start as the source path's keys, and
   * each step replaces them with keys for the next class. The rows of the last or only step are
   * filtered by result class and built into objects by populateObject.
   */
  private Vector processCachedObj(CIMClass resultClass, CIMObjectPath objectPath, String nameSpace, DeviceConfiguration config, boolean pathOnly, Command[] nCommand)
    throws CIMException
  {
    Vector instances = new Vector();

    Vector result = new Vector();

    String providerConfigId = config.id;
    // keys is a separate Vector, so clearing it between steps leaves pathKeys as it was.
    Vector pathKeys = objectPath == null ? null : objectPath.getKeys();

    Vector keys = new Vector();
    if (pathKeys != null) {
      keys.addAll(pathKeys);
    }

    String className = null;
    Vector filterName = null;
    Vector filterSeqName = null;
    if ((nCommand != null) && (nCommand.length != 0))
    {
      // each command narrows the lookup keys handed on to the next one
      for (int i = 0; i < nCommand.length; i++) {
        className = nCommand[i].aClass;
        filterName = nCommand[i].filterName;
        filterSeqName = nCommand[i].filterSeqName;
        TransactionThread.log.debug(new StringBuffer().append("processcachedInst, cmd class ").append(className).append(filterName).append(filterSeqName).toString());

        if ((filterName == null) && (filterSeqName == null)) {
          Vector rawData = null;
          // When the source path names another class its keys are not used and every row is read;
          // otherwise the path keys select the rows.
          if ((objectPath != null) && (!objectPath.getObjectName().equalsIgnoreCase(className))) {
            rawData = NCache.lookupCache(className, providerConfigId, null);
          }
          else {
            rawData = NCache.lookupCache(className, providerConfigId, keys);
          }
          result = filterCacheResult(className, rawData);
        } else {
          int index = -1;
          // Single filtered command: filterName is split at '=' into the path key name and the
          // cache column name; without '=' both names are the same.
          if ((nCommand.length == 1) && (null != filterName))
          {
            String currentPropName = null;
            String nextPropName = null;

            index = ((String)filterName.get(0)).indexOf("=");
            if (index == -1) {
              currentPropName = (String)filterName.get(0);
              nextPropName = currentPropName;
            }
            else {
              currentPropName = ((String)filterName.get(0)).substring(0, index);

              nextPropName = ((String)filterName.get(0)).substring(index + 1);
            }CIMProperty property = null;
            Object valueObject = null;
            // Reached only for a one-command chain at i = 0, before keys is changed, so keys and
            // pathKeys have the same size here.
            for (int j = 0; j < keys.size(); j++) {
              property = (CIMProperty)pathKeys.get(j);
              if (property.getName().equalsIgnoreCase(currentPropName))
              {
                valueObject = property.getValue() == null ? null : property.getValue().getValue();

                if (needModifyKey(objectPath.getObjectName(), resultClass.getName(), currentPropName))
                {
                  valueObject = modifyKeyValue(objectPath.getObjectName(), resultClass.getName(), currentPropName, (String)valueObject, config);
                }
                break;
              }
            }

            // If no path key matched, the lookup key is nextPropName with a null value.
            keys.clear();
            keys.add(new CIMProperty(nextPropName, new CIMValue(valueObject)));

            TransactionThread.log.debug(new StringBuffer().append("processCachedInst, final/first lookup cache, keys is ").append(nextPropName).append("=").append(valueObject).toString());

            result = NCache.lookupCache(className, providerConfigId, keys);
          } else if ((nCommand.length > 1) && (i != nCommand.length - 1))
          {
            // Non-final step: filterSeqName must be set, and "p=n" reads column p and makes it key
            // n. Without '=' the keys are left as they are, and the next step searches with them.
            index = ((String)filterSeqName.get(0)).indexOf("=");
            TransactionThread.log.debug(new StringBuffer().append("processCachedInst, not final lookup cache, fseqIndex ").append(index).toString());
            if (index != -1) {
              String propName = ((String)filterSeqName.get(0)).substring(0, index);

              String nextPropName = ((String)filterSeqName.get(0)).substring(index + 1);

              Vector properties = new Vector();

              // When the step's class is the source path's class and the path carries the column,
              // its value is used without a cache read; this branch assumes objectPath is
              // non-null.
              if ((className.equalsIgnoreCase(objectPath.getObjectName())) && (null != pathKeys))
              {
                for (int j = 0; j < pathKeys.size(); j++) {
                  if (((CIMProperty)pathKeys.get(j)).getName().equalsIgnoreCase(propName)) {
                    properties.add(((CIMProperty)pathKeys.get(j)).getValue().getValue());
                    break;
                  }
                }
              }

              if (properties.size() == 0) {
                properties = NCache.lookupCacheProperty(className, providerConfigId, keys, propName);

              }

              TransactionThread.log.debug(new StringBuffer().append("processCachedInst, after lookup first cache ").append(properties).toString());

              keys.clear();
              CIMProperty newKey = null;
              Object valueObject = null;
              // One value becomes a scalar key. Zero or several become an array key: three
              // matching volume spaces, for example, give a key holding three values.
              if (properties.size() == 1)
              {
                valueObject = properties.get(0);
                if (needModifyKey(objectPath.getObjectName(), resultClass.getName(), nextPropName))
                {
                  valueObject = modifyKeyValue(objectPath.getObjectName(), resultClass.getName(), nextPropName, (String)valueObject, config);
                }
                newKey = new CIMProperty(nextPropName, new CIMValue(valueObject));

              }
              else
              {
                Object[] newKeys = new Object[properties.size()];
                for (int k = 0; k < properties.size(); k++) {
                  valueObject = properties.get(k);
                  if (needModifyKey(objectPath.getObjectName(), resultClass.getName(), nextPropName))
                  {
                    valueObject = modifyKeyValue(objectPath.getObjectName(), resultClass.getName(), nextPropName, (String)valueObject, config);
                  }
                  newKeys[k] = valueObject;
                }
                newKey = new CIMProperty(nextPropName, new CIMValue(newKeys));
              }

              TransactionThread.log.debug(new StringBuffer().append("processCachedInst, name to set next key is ").append(newKey.getName()).toString());
              keys.add(newKey);
            }
          } else if (i == nCommand.length - 1) {
            result = NCache.lookupCache(className, providerConfigId, keys);
            if (null != result) {
              TransactionThread.log.debug(new StringBuffer().append("processCachedInst, after final lookup cache ").append(result.size()).toString());
            }
          }
        }
      }

    }
    else
    {
      result = new Vector();
    }

    try
    {
      // An empty result skips the class lookup, and an empty vector is returned.
      if ((result == null) || (result.size() == 0)) {
        TransactionThread.log.debugMessage("No data found in cache for keys", pathKeys);
      }
      else {
        // Filters a second time, by result class name, so rows read for one class but returned as
        // a controller-based class are still screened.
        result = filterCacheResult(resultClass, result);

        if ((result == null) || (result.size() == 0)) {
          TransactionThread.log.debugMessage("No data found in cache for keys", pathKeys);
        }

        // Extra attributes are computed once and the same Vector is passed to every populateObject
        // call.
        Vector extraAttributes = this.genericProvider.populateExtraAttribute(resultClass.getName(), config);

        CIMClass cc = null;
        try {
          CIMObjectPath temp = new CIMObjectPath(resultClass.getName());
          temp.setNameSpace(nameSpace);
          cc = this.cimomHandle.getClass(temp, false);
        } catch (CIMException e) {
          TransactionThread.log.exception(e);

          throw e;
        }

        for (int l = 0; l < result.size(); l++) {
          instances.add(populateObject(cc, nameSpace, (Object[])result.elementAt(l), config, pathOnly, extraAttributes));
        }

      }

    }
    catch (Exception e)
    {
      // This also catches CIMException, including the one rethrown above, so every failure in this
      // block reaches the caller wrapped, with the original as cause.
      throw new CIMException("Exception processing cached instances", e);
    }

    return instances;
  }

  /**
   * Decides from the source class (cop), the result class (classTag) and the key name whether
   * modifyKeyValue must be applied to a key passed between classes. All comparisons ignore case,
   * and only the listed class/key pairs return true.
   */
  private boolean needModifyKey(String cop, String classTag, String keyName) {
    boolean modify = false;
    if ((keyName.equalsIgnoreCase("InstanceID")) && (((classTag.equalsIgnoreCase("IBMTSESS_VolumeSpace")) || (cop.equalsIgnoreCase("IBMTSESS_VolumeSpace")))))
    {
      modify = true;
    }
    else if ((keyName.equalsIgnoreCase("InstanceID")) && (((classTag.equalsIgnoreCase("IBMTSESS_Privilege")) || (cop.equalsIgnoreCase("IBMTSESS_Privilege")))))
    {
      modify = true;
    }
    else if ((keyName.equalsIgnoreCase("vs")) && (((classTag.equalsIgnoreCase("IBMTSESS_Volume")) || (cop.equalsIgnoreCase("IBMTSESS_StorageSetting")))))
    {
      modify = true;
    }
    else if ((keyName.equalsIgnoreCase("InstanceID")) && (((classTag.equalsIgnoreCase("IBMTSESS_StorageHardwareID")) || (cop.equalsIgnoreCase("IBMTSESS_StorageHardwareID")))))
    {
      modify = true;
    }
    else if ((keyName.equalsIgnoreCase("Tag")) && (((classTag.equalsIgnoreCase("IBMTSESS_StorageExtent")) || (cop.equalsIgnoreCase("IBMTSESS_V8Pack")))))
    {
      modify = true;
    }
    else if ((keyName.equalsIgnoreCase("Tag")) && (((classTag.equalsIgnoreCase("IBMTSESS_PhysicalPackage")) || (cop.equalsIgnoreCase("IBMTSESS_PhysicalPackage")))))
    {
      modify = true;
    }
    return modify;
  }

  /**
   * Adds or removes the configuration-id prefix. The first group prefixes "id-": InstanceID "P0"
   * for a VolumeSpace result with id "cfg1" becomes "cfg1-P0", and a null value becomes
   * "cfg1-null". The second group strips up to and including the first '-', so "cfg1-P0" from a
   * VolumeSpace source becomes "P0", and a value with no '-' stays as it is. Prefixing is tested
   * first; other pairs come back unchanged.
   */
  private String modifyKeyValue(String cop, String classTag, String keyName, String keyValue, DeviceConfiguration config)
  {
    if ((((classTag.equalsIgnoreCase("IBMTSESS_VolumeSpace")) && (keyName.equalsIgnoreCase("InstanceID"))) || ((classTag.equalsIgnoreCase("IBMTSESS_V8Pack")) && (cop.equalsIgnoreCase("IBMTSESS_StorageExtent")) && (keyName.equalsIgnoreCase("DeviceID"))) || ((classTag.equalsIgnoreCase("IBMTSESS_PhysicalPackage")) && (keyName.equalsIgnoreCase("Tag")))))
    {
      keyValue = config.id + "-" + keyValue;
    }
    else if ((((cop.equalsIgnoreCase("IBMTSESS_VolumeSpace")) && (keyName.equalsIgnoreCase("InstanceID")))) || ((((cop.equalsIgnoreCase("IBMTSESS_Privilege"))) && (keyName.equalsIgnoreCase("InstanceID")))) || ((((cop.equalsIgnoreCase("IBMTSESS_StorageSetting"))) && (keyName.equalsIgnoreCase("vs")))) || ((((cop.equalsIgnoreCase("IBMTSESS_StorageHardwareID"))) && (keyName.equalsIgnoreCase("InstanceID")))) || (((cop.equalsIgnoreCase("IBMTSESS_V8Pack")) && (classTag.equalsIgnoreCase("IBMTSESS_StorageExtent")) && (keyName.equalsIgnoreCase("Tag")))) || ((cop.equalsIgnoreCase("IBMTSESS_PhysicalPackage")) && (keyName.equalsIgnoreCase("Tag"))))
    {
      keyValue = keyValue.substring(keyValue.indexOf("-") + 1);
    }
    return keyValue;
  }

  /**
   * Creates an instance of cimClass and copies cache row columns into it by position, in
   * NCache.getPropertyNames order, then runs GenericProvider post-processing. It returns the
   * instance or, when pathOnly, a path carrying only its key values. A null row skips the copy,
   * leaving post-processing to supply every value.
   */
  private Object populateObject(CIMClass cimClass, String nameSpace, Object[] inst, DeviceConfiguration config, boolean pathOnly, Vector extraAttributes)
    throws CIMException
  {
    if (cimClass == null) {
      TransactionThread.log.debugError("CIMClass cannot be null", cimClass);

      throw new CIMException(1);
    }
    TransactionThread.log.debugEntry("cimClass", cimClass.getName());
    TransactionThread.log.debugEntry("inst", inst);

    String className = cimClass.getName();
    CIMObjectPath path = new CIMObjectPath(className);
    String[] propNames = null;

    CIMInstance instance = cimClass.newInstance();
    StringBuffer buf = new StringBuffer(new StringBuffer().append("Populate instance for ").append(className).toString());
    if (inst != null) {
      buf.append(" from cache");
      propNames = NCache.getPropertyNames(className);
      for (int i = 0; i < propNames.length; i++) {
        String propName = propNames[i];
        // propNames and inst share positions, so skipping an empty name still keeps index i
        // aligned with the row.
        if (!propName.equals("")) {
          try {
            buf.append(new StringBuffer().append(" [").append(propName).append("]=").append(inst[i]).toString());
            // Any failure while setting a property is rethrown with the property and class named.
            instance.setProperty(propName, new CIMValue(inst[i]));
          }
          catch (Exception e) {
            TransactionThread.log.exception(e);
            throw new CIMException(new StringBuffer().append("Exception handling property ").append(propName).append(" for class ").append(className).toString(), e);
          }
        }

      }

    }

    this.genericProvider.doPostProcessing(cimClass, nameSpace, new HashMap(), instance, config, extraAttributes);

    if (pathOnly) {
      // No namespace or host is set on this path, unlike the path-only association results.
      path.setKeys(instance.getKeyValuePairs());
      TransactionThread.log.debug(new StringBuffer().append("path before return ").append(path).toString());

      return path;
    }

    return instance;
  }

  /**
   * Public form with no extra attributes; processNonCachedObj calls it with a null row.
   */
  public Object populateObject(CIMClass cimClass, String nameSpace, Object[] inst, DeviceConfiguration config, boolean pathOnly)
    throws CIMException
  {
    return populateObject(cimClass, nameSpace, inst, config, pathOnly, null);
  }

  /**
   * Only the plain Privilege enumeration key, matched without regard to case, gets
   * service-processing results added after its cached ones.
   */
  private boolean needAddMoreInst(String keyForCmd) {
    boolean likelihood = false;
    if (keyForCmd.equalsIgnoreCase("IBMTSESS_Privilege")) {
      likelihood = true;
    }
    return likelihood;
  }

  /**
   * Both directions of the Privilege/LunMaskPrivilegeService association are sent to
   * EssProvider.processACIAssoc.
   */
  private boolean needSpecialProcessing(String keyForCmd) {
    boolean likelihood = false;
    if ((keyForCmd.equalsIgnoreCase("IBMTSESS_Privilege-IBMTSESS_LunMaskPrivilegeService")) || (keyForCmd.equalsIgnoreCase("IBMTSESS_LunMaskPrivilegeService-IBMTSESS_Privilege")))
    {
      likelihood = true;
    }
    return likelihood;
  }

  /**
   * Matches, ignoring case, the four class names whose dictionary commands read
   * SCSIProtocolController rows.
   */
  private boolean isBasedOn_ESS_Controller(String aClass)
  {
    return ((aClass != null) && (aClass.equalsIgnoreCase("IBMTSESS_SCSIProtocolController"))) || (aClass.equalsIgnoreCase("IBMTSESS_StorageSystemToController")) || (aClass.equalsIgnoreCase("IBMTSESS_ConcreteDependencyController")) || (aClass.equalsIgnoreCase("IBMTSESS_Privilege"));
  }

  private Vector filterCacheResult(CIMClass resultClass, Vector cacheResult)
    throws CIMException
  {
    if (null != resultClass) {
      return filterCacheResult(resultClass.getName(), cacheResult);
    }
    return new Vector(0);
  }

  /**
   * For controller-based classes, keeps rows whose ElementName contains "pC_" or does not contain
   * "hW_". Null rows, rows with a null ElementName, and names with "hW_" but no "pC_" are dropped:
   * "pC_hW_1" and "port1" stay, "hW_1" goes. Null or empty input is returned as given, and if the
   * controller cache has no ElementName column the result is empty.
   */
  private Vector filterCacheResult(String aClass, Vector cacheResult)
    throws CIMException
  {
    if ((cacheResult == null) || (cacheResult.isEmpty())) {
      return cacheResult;
    }
    if (isBasedOn_ESS_Controller(aClass)) {
      Vector result = new Vector();
      int index = NCache.getIndex("IBMTSESS_SCSIProtocolController", "ElementName");

      if (index != -1) {
        for (int i = 0; i < cacheResult.size(); i++) {
          Object[] entry = (Object[])cacheResult.elementAt(i);
          if (entry != null)
          {
            String elementName = (String)entry[index];
            if (elementName != null)
            {
              if (elementName.indexOf("pC_") != -1) {
                result.add(entry);
              } else {
                if (elementName.indexOf("hW_") != -1) {
                  continue;
                }
                result.add(entry);
              }
            }
          }
        }
      }
      return result;
    }
    return cacheResult;
  }

  /**
   * Depends only on the configuration's cacheLoaded flag.
   */
  private boolean needCacheLoading(DeviceConfiguration config) {
    return !config.cacheLoaded;
  }

  private void loadCache(ProviderContext pc) {
    NCacheLoad nCacheLoad = new NCacheLoad();
    nCacheLoad.processCacheLoading(pc);
  }

  /**
   * A source path passes when it has no keys, when its class is not cached, or when one of its
   * keys is named exactly as NCache.getKeyForClass reports. A cached class with no reported key, a
   * path lacking that key, or any exception fails it, and processRequest then returns no
   * instances.
   */
  private boolean validateSourceCOP(ProviderDictionary dictionary, CIMObjectPath cop)
  {
    try
    {
      Vector keys = cop.getKeys();
      boolean same = false;
      if ((keys != null) && (!keys.isEmpty()))
      {
        String className = cop.getObjectName();
        if (NCache.isCached(className)) {
          String sourceCOPKeyName = NCache.getKeyForClass(className);
          if (sourceCOPKeyName == null) {
            return false;
          }
          for (int i = 0; i < keys.size(); i++) {
            if (sourceCOPKeyName.equals(((CIMProperty)keys.get(i)).getName())) {
              same = true;
              break;
            }

          }

        }
        else
        {
          return true;
        }
        return same;
      }
    }
    catch (Exception e) {
      TransactionThread.log.exception(e); return false;
    }
    return true;
  }

  /**
   * True only for the StorageClientSettingData/StorageHardwareID pair in either direction; unlike
   * the other checks here, the names are matched with case.
   */
  private boolean needharwdareProcessing(String associationClass, String resultClassName)
  {
    if ((associationClass != null) && (resultClassName != null)) {
      if (((associationClass.equals("IBMTSESS_StorageClientSettingData")) && (resultClassName.equals("IBMTSESS_StorageHardwareID"))) || ((associationClass.equals("IBMTSESS_StorageHardwareID")) && (resultClassName.equals("IBMTSESS_StorageClientSettingData")))) {
        return true;
      }
    }
    return false;
  }
}
