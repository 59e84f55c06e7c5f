/*
 * Forwards each ESSHardwareLocal call to an ESSHardwareBean instance obtained from the inherited
 * container. Each method wraps its bean call in preInvoke and postInvoke with a fixed integer
 * index; the indices run 0 through 24, one per method. Each method takes an EJSDeployedSupport
 * from the container and passes it to both container calls. Any exception from preInvoke, the bean
 * method or postInvoke is recorded on that object, which is then handed back with
 * putEJSDeployedSupport. Arguments reach the bean unchanged and its result is returned as is; the
 * class declares no fields of its own, so nothing is kept between calls apart from the inherited
 * container.
 */
package com.ibm.storage.hw.interfaces.ess;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.ManageSessionFlags;
import com.ibm.storage.hw.common.ess.ManageSessionMemberFlags;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult;
import com.ibm.storage.hw.results.ess.ESSDetailsResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.storage.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult;
import com.ibm.storage.hw.results.ess.VolumeStateResult;

import java.rmi.RemoteException;

/**
 * Local stateless wrapper: each call is routed through the EJB container
 * (preInvoke/postInvoke with its method index) to the ESSHardwareBean.
 */
public class EJSLocalStatelessESSHardware_7b25a59f
extends EJSLocalWrapper
implements ESSHardwareLocal {


    /**
     * Passes all nine arguments, in declaration order, to the bean's manageAsyncPPRC under index
     * 0. The same fetch, preInvoke, call, postInvoke and release sequence repeats in every method
     * below, with only the index, argument list and result type changing.
     */
    public CommandResult manageAsyncPPRC(ManageAsyncPPRCFlags manageAsyncPPRCFlags_1,
                                         int lss_2,
                                         String serialNumber_3,
                                         int sourceSubsystemId_4,
                                         int targetSubsystemId_5,
                                         AsyncPPRCControlPaths paths_6,
                                         int checkInterval_7,
                                         int numRetries_8,
                                         int composerOptions_9) {
        // The support object is fetched before the try block. If this call throws, nothing has
        // been acquired yet, and neither postInvoke nor putEJSDeployedSupport is reached.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Starts as null, so a failed preInvoke or bean call leaves null as the value returned,
        // provided the finally blocks complete normally.
        CommandResult result_HW1 = null;
        try {
            // Index 0 here must equal the one passed to postInvoke below. The object the container
            // returns is cast to ESSHardwareBean, so a ClassCastException at this point lands in
            // the Throwable catch like any other failure.
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 0, s);
            result_HW1 = beanRef.manageAsyncPPRC(manageAsyncPPRCFlags_1, lss_2, serialNumber_3, sourceSubsystemId_4, targetSubsystemId_5, paths_6, checkInterval_7, numRetries_8, composerOptions_9);
        } catch (RemoteException ex) {
            // A RemoteException gets its own catch but the same handling as the general one. It is
            // stored on s instead of being rethrown from this block, so the finally block still
            // runs and postInvoke receives the recorded failure.
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            // Catches everything else, including errors and unchecked exceptions from the bean or
            // from preInvoke, and records it on the same support object that postInvoke receives
            // next.
            s.setUncheckedLocalException(ex);
        } finally {
            // The nested try keeps putEJSDeployedSupport running even when postInvoke throws. This
            // returns the support object to the container on every path that got past its fetch.
            try {
                // Runs after any exception has been recorded on s, so postInvoke sees the outcome
                // of both preInvoke and the bean call.
                container.postInvoke(this, 0, s);
            } catch (RemoteException ex) {
                // Only a RemoteException from postInvoke is recorded here. Any other throwable
                // from postInvoke leaves the method once the inner finally has released s.
                s.setUncheckedLocalException(ex);
            } finally {
                // After this call s belongs to the container again, and the method does not touch
                // it further.
                container.putEJSDeployedSupport(s);
            }
        }
        // Reached only when the finally blocks complete normally. Returns the bean's result, or
        // null if preInvoke or the bean call threw.
        return result_HW1;
    }


    /**
     * Forwards to the bean's fcCommand under index 1. The int arrays sourcePorts_13 and
     * packetSize_15 are passed through without any null or length check here, so empty or null
     * arrays reach the bean as given.
     */
    public CommandResult fcCommand(FCFlags fcFlags_10,
                                   String serialNumber_11,
                                   int lss_12,
                                   int sourcePorts_13[],
                                   int topology_14,
                                   int packetSize_15[]) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CommandResult result_HW1 = null;
        try {
            // Index 1 ties this preInvoke to the postInvoke in the finally block below; both calls
            // in one method always share the same index.
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 1, s);
            result_HW1 = beanRef.fcCommand(fcFlags_10, serialNumber_11, lss_12, sourcePorts_13, topology_14, packetSize_15);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 1, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to pathCommand under index 2, passing both arguments as given with no null check in
     * this wrapper.
     */
    public CommandResult pathCommand(PathFlags pathFlags_16,
                                     ESSPathIdentification essPathIdentification_17) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CommandResult result_HW1 = null;
        try {
            // If preInvoke throws here, pathCommand is never called, yet postInvoke(this, 2, s)
            // still runs with the recorded exception.
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 2, s);
            result_HW1 = beanRef.pathCommand(pathFlags_16, essPathIdentification_17);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 2, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to pprcCommand under index 3. The bean call lists the nine arguments in exactly the
     * parameter order, so adding or reordering a parameter has to be done in both the signature
     * and the call.
     */
    public CommandResult pprcCommand(PPRCFlags pprcFlags_19,
                                     String serialNumber_20,
                                     int lss_21,
                                     int sourceSubsystemId_22,
                                     int paths_23[],
                                     String targetSerialNumber_24,
                                     int targetSubsystemId_25,
                                     int targetLss,
                                     int targetPorts_26[]) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CommandResult result_HW1 = null;
        try {
            // The int arrays paths_23 and targetPorts_26 go to the bean unchecked, like every
            // other argument in this class.
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 3, s);
            result_HW1 = beanRef.pprcCommand(pprcFlags_19, serialNumber_20, lss_21, sourceSubsystemId_22, paths_23, targetSerialNumber_24, targetSubsystemId_25, targetLss, targetPorts_26);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 3, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to manageSession under index 4, passing the five arguments unchanged.
     */
    public CommandResult manageSession(ManageSessionFlags manageSessionFlags_28,
                                       int lss_29,
                                       String serialNumber_30,
                                       int sessionId_31,
                                       int checkInterval_32) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CommandResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 4, s);
            // When the bean returns normally, its result is stored and returned even if it is
            // null, so a null return does not by itself show that an exception occurred.
            result_HW1 = beanRef.manageSession(manageSessionFlags_28, lss_29, serialNumber_30, sessionId_31, checkInterval_32);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 4, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to manageSessionMember under index 5. The pVolumeIds_38 array and the
     * volumesPerGroup_37 count are passed independently, and this wrapper does not compare one
     * against the other.
     */
    public CommandResult manageSessionMember(ManageSessionMemberFlags manageSessionMemberFlags_33,
                                             int lss_34,
                                             String serialNumber_35,
                                             int sessionId_36,
                                             int volumesPerGroup_37,
                                             int pVolumeIds_38[]) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        CommandResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 5, s);
            result_HW1 = beanRef.manageSessionMember(manageSessionMemberFlags_33, lss_34, serialNumber_35, sessionId_36, volumesPerGroup_37, pVolumeIds_38);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 5, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Takes no arguments but still goes through preInvoke under index 6, since that call is the
     * only source of the bean instance.
     */
    public GenericPathStateResult queryAllGenericPaths() {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        GenericPathStateResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 6, s);
            result_HW1 = beanRef.queryAllGenericPaths();
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 6, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * First of two queryRelationships overloads, using index 7. It forwards the source and target
     * ESSVolumeIdentification arrays.
     */
    public RelationshipResult queryRelationships(ESSVolumeIdentification essSourceVolumeIdentifications_40[],
                                                 ESSVolumeIdentification essTargetVolumeIdentifications_41[]) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        RelationshipResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 7, s);
            result_HW1 = beanRef.queryRelationships(essSourceVolumeIdentifications_40, essTargetVolumeIdentifications_41);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 7, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Four-argument queryRelationships overload under index 8. The two same-named overloads differ
     * here only by the index they pass, so swapping 7 and 8 would bracket each call with the other
     * overload's index.
     */
    public RelationshipResult queryRelationships(String serialNumber_42,
                                                 ESSVolumeIdentification essSourceVolumeIdentifications_43[],
                                                 String targetSerialNumber_44,
                                                 ESSVolumeIdentification essTargetVolumeIdentifications_45[]) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        RelationshipResult result_HW1 = null;
        try {
            // The index in this preInvoke must stay 8 to match the postInvoke below, even though
            // the bean method name is the same as in the overload above.
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 8, s);
            result_HW1 = beanRef.queryRelationships(serialNumber_42, essSourceVolumeIdentifications_43, targetSerialNumber_44, essTargetVolumeIdentifications_45);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 8, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to syncQueryRelationship under index 9, passing serialNumber_46 and the volume
     * identification array.
     */
    public RelationshipResult syncQueryRelationship(String serialNumber_46,
                                                    ESSVolumeIdentification essVolumeIdentifications_47[]) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        RelationshipResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 9, s);
            result_HW1 = beanRef.syncQueryRelationship(serialNumber_46, essVolumeIdentifications_47);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 9, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards the hbaInfo_48 String array to addHardwareMapping under index 10.
     */
    public ServerMappingResult addHardwareMapping(String hbaInfo_48[]) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ServerMappingResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 10, s);
            result_HW1 = beanRef.addHardwareMapping(hbaInfo_48);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 10, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Under index 11, unlike addHardwareMapping, this method takes a single hbaInfo String rather
     * than an array. Both return ServerMappingResult.
     */
    public ServerMappingResult removeHardwareMapping(String hbaInfo_49) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ServerMappingResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 11, s);
            result_HW1 = beanRef.removeHardwareMapping(hbaInfo_49);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 11, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to updateHardwareMapping under index 12, passing hostName_50 and the hbaInfo_51
     * array.
     */
    public ServerMappingResult updateHardwareMapping(String hostName_50,
                                                     String hbaInfo_51[]) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ServerMappingResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 12, s);
            result_HW1 = beanRef.updateHardwareMapping(hostName_50, hbaInfo_51);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 12, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to queryConsistencyGroupSetting under index 13. It returns the same
     * ConsistencyGroupTimeoutResult type as the setter that follows.
     */
    public ConsistencyGroupTimeoutResult queryConsistencyGroupSetting(String serialNumber_52,
                                                                      int lss_53) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ConsistencyGroupTimeoutResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 13, s);
            result_HW1 = beanRef.queryConsistencyGroupSetting(serialNumber_52, lss_53);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 13, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to setConsistencyGroupSetting under index 14. timeout_56 is passed through with no
     * range check here, so zero or negative values reach the bean unchanged.
     */
    public ConsistencyGroupTimeoutResult setConsistencyGroupSetting(String serialNumber_54,
                                                                    int lss_55,
                                                                    int timeout_56) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ConsistencyGroupTimeoutResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 14, s);
            result_HW1 = beanRef.setConsistencyGroupSetting(serialNumber_54, lss_55, timeout_56);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 14, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to queryEssDetails under index 15. Suppose the bean throws an
     * IllegalStateException: the Throwable catch records it, postInvoke(this, 15, s) runs, and s
     * goes back to the container. If both container calls then return normally, the method returns
     * null.
     */
    public ESSDetailsResult queryEssDetails(String serialNumber_57) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ESSDetailsResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 15, s);
            result_HW1 = beanRef.queryEssDetails(serialNumber_57);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 15, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards an array of path identifications to getPathState under index 16.
     */
    public ESSPathStateResult getPathState(ESSPathIdentification[] pathIds) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ESSPathStateResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 16, s);
            result_HW1 = beanRef.getPathState(pathIds);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 16, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to queryAllPaths under index 17, which returns ESSPathStateResult like its
     * neighbours while taking only serialNumber_58.
     */
    public ESSPathStateResult queryAllPaths(String serialNumber_58) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ESSPathStateResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 17, s);
            result_HW1 = beanRef.queryAllPaths(serialNumber_58);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 17, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards a single ESSPathIdentification to queryPathState under index 18. getPathState above
     * takes an array instead, and both return ESSPathStateResult.
     */
    public ESSPathStateResult queryPathState(ESSPathIdentification pathId) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        ESSPathStateResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 18, s);
            result_HW1 = beanRef.queryPathState(pathId);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 18, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to queryAsyncPPRCStatus under index 19. essVolumeIdentification_61 is an int here,
     * not an ESSVolumeIdentification object.
     */
    public QueryAsyncPPRCStatusResult queryAsyncPPRCStatus(SessionFlags sessions_Flags,
                                                           int lss_59,
                                                           String serialNumber_60,
                                                           int essVolumeIdentification_61,
                                                           int flags_62) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        QueryAsyncPPRCStatusResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 19, s);
            result_HW1 = beanRef.queryAsyncPPRCStatus(sessions_Flags, lss_59, serialNumber_60, essVolumeIdentification_61, flags_62);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 19, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to queryCandidatePaths under index 20. It passes nine arguments, mixing int ports
     * and LSS values with four Strings, all in declaration order.
     */
    public QueryCandidatePathsResult queryCandidatePaths(int lss_63,
                                                         String serialNumber_64,
                                                         int sourcePort_65,
                                                         int targetPort_66,
                                                         String sourceSerialNumber_67,
                                                         String targetSerialNumber_68,
                                                         int sourceLSS_69,
                                                         int targetLSS_70,
                                                         String controllerName_71) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        QueryCandidatePathsResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 20, s);
            result_HW1 = beanRef.queryCandidatePaths(lss_63, serialNumber_64, sourcePort_65, targetPort_66, sourceSerialNumber_67, targetSerialNumber_68, sourceLSS_69, targetLSS_70, controllerName_71);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 20, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to queryXDCIncrementStatus under index 21. This method and the next two share the
     * same five-parameter shape and differ only in index, bean method and result type.
     */
    public QueryXDCIncrementStatusResult queryXDCIncrementStatus(SessionFlags sessions_Flags,
                                                                 int lss_71,
                                                                 String serialNumber_72,
                                                                 int setionid,
                                                                 int flags_73) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        QueryXDCIncrementStatusResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 21, s);
            // setionid is passed to the bean under that name exactly as received.
            result_HW1 = beanRef.queryXDCIncrementStatus(sessions_Flags, lss_71, serialNumber_72, setionid, flags_73);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 21, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to queryXDCOutOfSyncStatus under index 22, with the same arguments as the method
     * above.
     */
    public QueryXDCOutOfSyncStatusResult queryXDCOutOfSyncStatus(SessionFlags sessions_Flags,
                                                                 int lss_74,
                                                                 String serialNumber_75,
                                                                 int setionid,
                                                                 int flags_76) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        QueryXDCOutOfSyncStatusResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 22, s);
            // A mistyped index here, such as reusing 21, would still compile, which is why each
            // method's preInvoke and postInvoke indices must be checked by hand.
            result_HW1 = beanRef.queryXDCOutOfSyncStatus(sessions_Flags, lss_74, serialNumber_75, setionid, flags_76);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 22, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to queryXDCSessionsAndDevices under index 23.
     */
    public QueryXDCSessionsAndDevicesResult queryXDCSessionsAndDevices(SessionFlags sessions_Flags,
                                                                       int lss_77,
                                                                       String serialNumber_78,
                                                                       int setionid,
                                                                       int flags_79) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        QueryXDCSessionsAndDevicesResult result_HW1 = null;
        try {
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 23, s);
            result_HW1 = beanRef.queryXDCSessionsAndDevices(sessions_Flags, lss_77, serialNumber_78, setionid, flags_79);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 23, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }


    /**
     * Forwards to getVolumeState under index 24, passing the volume identification array and the
     * ignoreChoiceState__81 flag. 24 is the largest index in the class, and each of 0 through 24
     * appears in exactly one method.
     */
    public VolumeStateResult getVolumeState(ESSVolumeIdentification[] essVolIds__80,
                                            boolean ignoreChoiceState__81) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        VolumeStateResult result_HW1 = null;
        try {
            // The boolean goes through unchanged; this wrapper applies no default of its own.
            ESSHardwareBean beanRef = (ESSHardwareBean) container.preInvoke(this, 24, s);
            result_HW1 = beanRef.getVolumeState(essVolIds__80, ignoreChoiceState__81);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                container.postInvoke(this, 24, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
        return result_HW1;
    }



}
