/*
 * Forwards each ESSHardware call to an ESSHardwareBean instance obtained from the inherited
 * container, wrapping every call in the same bracket. Each method first fetches an
 * EJSDeployedSupport record. It passes that record and the method's own fixed index to preInvoke
 * to get the bean, then calls the bean method of the same name with the arguments unchanged.
 * Afterwards it hands the same record and index to postInvoke, and finally gives the record back
 * through putDeployedSupport. Throwables from the bracketed step are recorded on the record, and
 * anything other than a RemoteException is also rethrown wrapped in a RemoteException. The indexes
 * run 0 to 24, one per method, in declaration order.
 */
package com.ibm.storage.hw.interfaces.ess;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

/**
 * Declares no fields of its own; container comes from the EJSWrapper superclass, and the
 * deployed-support record made for each call is the only thing carried from the pre-invoke step to
 * the post-invoke step.
 */
public class EJSRemoteStatelessESSHardware_7b25a59f extends EJSWrapper implements ESSHardware
{
    /**
     * Does no work here; the implicit super() call runs EJSWrapper's no-arg constructor, and the
     * throws clause passes any RemoteException to whoever creates the wrapper.
     */
    public EJSRemoteStatelessESSHardware_7b25a59f() throws RemoteException
    {
    }

    /**
     * Asks the container for a per-call record tied to this wrapper; every remote method below
     * takes one at entry and gives it back through putDeployedSupport on every exit path.
     */
    public com.ibm.ejs.container.EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Hands a record from getDeployedSupport back to the container; each method calls it last,
     * inside an inner finally, so it runs even when postInvoke throws.
     */
    public void putDeployedSupport(com.ibm.ejs.container.EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    /**
     * Remote entry for index 0; the nine arguments reach the bean in the same order they arrive,
     * with no checks or conversion in this wrapper.
     */
    public com.ibm.storage.hw.results.CommandResult manageAsyncPPRC(com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags flags, int action, java.lang.String sourceLSSSerialNumber, int sourceLSS, int commandTimeout, com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths paths, int replicationRate, int priority, int extendedOption) throws java.rmi.RemoteException
    {
        // Fetched before the try, so if getDeployedSupport itself throws, neither preInvoke nor
        // postInvoke runs and no record is returned.
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        // Starts as null because the RemoteException branch below falls through without assigning
        // it; on that path the method returns null unless postInvoke throws.
        com.ibm.storage.hw.results.CommandResult result = null;
        try
        {
            // preInvoke gets this wrapper, index 0 and the record, and its result is cast to the
            // bean class; a failed cast throws ClassCastException inside the try, so the Throwable
            // branch wraps it.
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 0, s);
            result                                               = beanRef.manageAsyncPPRC(flags, action, sourceLSSSerialNumber, sourceLSS, commandTimeout, paths, replicationRate, priority, extendedOption);
        } catch (java.rmi.RemoteException ex)
        {
            // A RemoteException is only recorded on s, not rethrown here; the caller's outcome
            // then depends on postInvoke, which is handed the same record in the finally block.
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            // Catches every other throwable, Errors included, and records it before rethrowing,
            // because the finally block passes s to postInvoke after this line runs.
            s.setUncheckedException(ex);
            // The original is kept as the cause. For example, a NullPointerException from the bean
            // reaches the caller as a RemoteException with that fixed message and getCause()
            // returning the NullPointerException. If postInvoke throws, its exception replaces
            // this one.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            // The inner try/finally makes putDeployedSupport run even when postInvoke throws; in
            // that case postInvoke's exception replaces any exception already leaving the catch
            // blocks.
            try
            {
                // In every method, preInvoke and postInvoke carry the same index; keep the two
                // numbers matched when adding or editing a method.
                container.postInvoke(this, 0, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        // Reached only when nothing escaped: either the bean returned normally, or a
        // RemoteException was recorded and postInvoke returned without throwing, which yields
        // null.
        return result;
    }

    /**
     * Index 1; the two int arrays are forwarded as the same references this method received, and a
     * null array is passed on as null.
     */
    public com.ibm.storage.hw.results.CommandResult fcCommand(com.ibm.storage.hw.common.ess.FCFlags flag, java.lang.String serialNumber, int connectionMask, int[] controlPorts, int options, int[] controlPorts2) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.CommandResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 1, s);
            result                                               = beanRef.fcCommand(flag, serialNumber, connectionMask, controlPorts, options, controlPorts2);
        } catch (java.rmi.RemoteException ex)
        {
            // Trace for a RemoteException from the bean: it is stored on s, then postInvoke(this,
            // 1, s) and putDeployedSupport(s) run, and if postInvoke returns normally fcCommand
            // returns null.
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            // Example: an IllegalStateException from fcCommand becomes a RemoteException with it
            // as cause, and postInvoke(this, 1, s) and putDeployedSupport(s) both still run before
            // it leaves the method.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 2; forwards a single ESSPathIdentification, the type that getPathState takes as an
     * array and queryPathState takes singly.
     */
    public com.ibm.storage.hw.results.CommandResult pathCommand(com.ibm.storage.hw.common.ess.PathFlags flag, com.ibm.storage.hw.common.ess.ESSPathIdentification pathIdentification) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.CommandResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 2, s);
            result                                               = beanRef.pathCommand(flag, pathIdentification);
        } catch (java.rmi.RemoteException ex)
        {
            // A RemoteException thrown by preInvoke itself also lands here, before beanRef is
            // assigned, so postInvoke with index 2 still runs for a call that never reached the
            // bean.
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 3 and one of the widest signatures; the two serial number strings and the two control
     * port arrays must stay in this exact order in the bean call, since both pairs share a type
     * and a swap would still compile.
     */
    public com.ibm.storage.hw.results.CommandResult pprcCommand(com.ibm.storage.hw.common.ess.PPRCFlags flags, java.lang.String serialNumber, int connectionMask, int options, int[] controlPorts, java.lang.String targetSerialNumber, int lssId, int innerDetail, int[] controlPorts2) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.CommandResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 3, s);
            result                                               = beanRef.pprcCommand(flags, serialNumber, connectionMask, options, controlPorts, targetSerialNumber, lssId, innerDetail, controlPorts2);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                // If the bean returns normally but postInvoke throws a RuntimeException, the
                // result is dropped and that exception leaves unwrapped, because the Throwable
                // catch covers only the try block.
                container.postInvoke(this, 3, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 4; indexes 0 through 5 all return CommandResult, and this one forwards its flags
     * object and four scalar arguments unchanged.
     */
    public com.ibm.storage.hw.results.CommandResult manageSession(com.ibm.storage.hw.common.ess.ManageSessionFlags flag, int action, java.lang.String stringToRemove, int innerDetail, int appName) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.CommandResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 4, s);
            result                                               = beanRef.manageSession(flag, action, stringToRemove, innerDetail, appName);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            // Checked exceptions other than RemoteException that the bean declares are also caught
            // here, so callers of this interface only ever see RemoteException from this method.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 5; the String parameter is forwarded under its own name with no parsing here, so an
     * empty or null value reaches the bean as it came in.
     */
    public com.ibm.storage.hw.results.CommandResult manageSessionMember(com.ibm.storage.hw.common.ess.ManageSessionMemberFlags flags, int action, java.lang.String rascost, int lssId, int appName, int[] controlPorts) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.CommandResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 5, s);
            result                                               = beanRef.manageSessionMember(flags, action, rascost, lssId, appName, controlPorts);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 6 and the only method with no arguments; it still goes through the full preInvoke and
     * postInvoke bracket.
     */
    public com.ibm.storage.hw.results.GenericPathStateResult queryAllGenericPaths() throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.GenericPathStateResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 6, s);
            result                                               = beanRef.queryAllGenericPaths();
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 6, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 7; the two queryRelationships overloads share a name but keep separate indexes, 7 for
     * this two-array form and 8 for the four-argument form below.
     */
    public com.ibm.storage.hw.results.RelationshipResult queryRelationships(com.ibm.storage.hw.common.ess.ESSVolumeIdentification[] volumeIdentifications, com.ibm.storage.hw.common.ess.ESSVolumeIdentification[] volumeIdentifications2) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.RelationshipResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 7, s);
            result                                               = beanRef.queryRelationships(volumeIdentifications, volumeIdentifications2);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 7, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 8; each ESSVolumeIdentification array is preceded by its own serial number string, and
     * all four arguments are forwarded in declaration order.
     */
    public com.ibm.storage.hw.results.RelationshipResult queryRelationships(java.lang.String essSerialNumber, com.ibm.storage.hw.common.ess.ESSVolumeIdentification[] volumeIdentifications, java.lang.String essSerialNumber1, com.ibm.storage.hw.common.ess.ESSVolumeIdentification[] volumeIdentifications1) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.RelationshipResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 8, s);
            result                                               = beanRef.queryRelationships(essSerialNumber, volumeIdentifications, essSerialNumber1, volumeIdentifications1);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 8, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 9; returns the same RelationshipResult type as indexes 7 and 8 but takes one serial
     * number and one volume array.
     */
    public com.ibm.storage.hw.results.RelationshipResult syncQueryRelationship(java.lang.String essSerialNumber, com.ibm.storage.hw.common.ess.ESSVolumeIdentification[] volumeIdentifications) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.RelationshipResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 9, s);
            result                                               = beanRef.syncQueryRelationship(essSerialNumber, volumeIdentifications);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 9, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 10; indexes 10 to 12 return ServerMappingResult, and this one forwards a single String
     * array.
     */
    public com.ibm.storage.hw.results.ServerMappingResult addHardwareMapping(java.lang.String[] additionalWWPNs) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ServerMappingResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 10, s);
            result                                               = beanRef.addHardwareMapping(additionalWWPNs);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 10, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 11; the nickname string is forwarded unchecked, so a null or empty nickname reaches
     * the bean as is.
     */
    public com.ibm.storage.hw.results.ServerMappingResult removeHardwareMapping(java.lang.String mappingNickname) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ServerMappingResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 11, s);
            result                                               = beanRef.removeHardwareMapping(mappingNickname);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 11, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 12; forwards the nickname together with a String array of WWPNs, in that order.
     */
    public com.ibm.storage.hw.results.ServerMappingResult updateHardwareMapping(java.lang.String mappingNickname, java.lang.String[] wwpns) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ServerMappingResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 12, s);
            result                                               = beanRef.updateHardwareMapping(mappingNickname, wwpns);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 12, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 13; returns ConsistencyGroupTimeoutResult like index 14, with the same serial number
     * and LSS id arguments but no timeout.
     */
    public com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult queryConsistencyGroupSetting(java.lang.String serialNumber, int lssId) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 13, s);
            result                                               = beanRef.queryConsistencyGroupSetting(serialNumber, lssId);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 13, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 14; the timeout int is passed through unchanged, so this wrapper applies no range
     * check to zero, negative or very large values.
     */
    public com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult setConsistencyGroupSetting(java.lang.String serialNumber, int lssId, int timeout) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 14, s);
            result                                               = beanRef.setConsistencyGroupSetting(serialNumber, lssId, timeout);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 14, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 15; forwards one serial number and returns ESSDetailsResult.
     */
    public com.ibm.storage.hw.results.ess.ESSDetailsResult queryEssDetails(java.lang.String serialNumber) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.ESSDetailsResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 15, s);
            result                                               = beanRef.queryEssDetails(serialNumber);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            // An Error such as OutOfMemoryError raised during queryEssDetails is also caught by
            // this branch and reaches the caller wrapped as a RemoteException, not as the Error
            // itself.
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 15, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 16; indexes 16 to 18 return ESSPathStateResult, and this one takes an array of path
     * identifications.
     */
    public com.ibm.storage.hw.results.ess.ESSPathStateResult getPathState(com.ibm.storage.hw.common.ess.ESSPathIdentification[] pathIds) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.ESSPathStateResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 16, s);
            result                                               = beanRef.getPathState(pathIds);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 16, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 17; selects paths by a single storage serial number string.
     */
    public com.ibm.storage.hw.results.ess.ESSPathStateResult queryAllPaths(java.lang.String essSerialNumber) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.ESSPathStateResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 17, s);
            result                                               = beanRef.queryAllPaths(essSerialNumber);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 17, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 18; the single-identification form of the array taken at index 16.
     */
    public com.ibm.storage.hw.results.ess.ESSPathStateResult queryPathState(com.ibm.storage.hw.common.ess.ESSPathIdentification pathIdentification) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.ESSPathStateResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 18, s);
            result                                               = beanRef.queryPathState(pathIdentification);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 18, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 19; the coordination interval arguments go to the bean min first, then max, matching
     * this signature.
     */
    public com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult queryAsyncPPRCStatus(com.ibm.storage.hw.common.ess.SessionFlags flags, int action, java.lang.String logicalStorageSubsystemSerialNumber, int xdcMinCoordinationInterval, int xdcMaxCoordinationInterval) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 19, s);
            result                                               = beanRef.queryAsyncPPRCStatus(flags, action, logicalStorageSubsystemSerialNumber, xdcMinCoordinationInterval, xdcMaxCoordinationInterval);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 19, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 20; here the bean receives maxCoordinationInterval before minCoordinationInterval, the
     * reverse of the order at index 19, so an edit must keep each call aligned with its own bean
     * signature.
     */
    public com.ibm.storage.hw.results.ess.QueryCandidatePathsResult queryCandidatePaths(int action, java.lang.String sourceLSSSerialNumber, int sourceLSS, int secondarySSID, java.lang.String destinationLSSSerialNumber, java.lang.String crAsyncPPRCStatus, int maxCoordinationInterval, int minCoordinationInterval, java.lang.String crAsyncPPRCParameters) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.QueryCandidatePathsResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 20, s);
            result                                               = beanRef.queryCandidatePaths(action, sourceLSSSerialNumber, sourceLSS, secondarySSID, destinationLSSSerialNumber, crAsyncPPRCStatus, maxCoordinationInterval, minCoordinationInterval, crAsyncPPRCParameters);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 20, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 21; indexes 21 to 23 share one parameter list and differ only in the bean method
     * called and the result type.
     */
    public com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult queryXDCIncrementStatus(com.ibm.storage.hw.common.ess.SessionFlags flags, int action, java.lang.String logicalStorageSubsystemSerialNumber, int xdcMinCoordinationInterval, int sourceLSSId) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 21, s);
            result                                               = beanRef.queryXDCIncrementStatus(flags, action, logicalStorageSubsystemSerialNumber, xdcMinCoordinationInterval, sourceLSSId);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 21, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 22; same arguments as index 21, returning QueryXDCOutOfSyncStatusResult.
     */
    public com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult queryXDCOutOfSyncStatus(com.ibm.storage.hw.common.ess.SessionFlags flags, int action, java.lang.String logicalStorageSubsystemSerialNumber, int xdcMinCoordinationInterval, int sourceLSSId) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 22, s);
            result                                               = beanRef.queryXDCOutOfSyncStatus(flags, action, logicalStorageSubsystemSerialNumber, xdcMinCoordinationInterval, sourceLSSId);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 22, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 23; same arguments as indexes 21 and 22, returning QueryXDCSessionsAndDevicesResult.
     */
    public com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult queryXDCSessionsAndDevices(com.ibm.storage.hw.common.ess.SessionFlags flags, int action, java.lang.String logicalStorageSubsystemSerialNumber, int xdcMinCoordinationInterval, int sourceLSSId) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 23, s);
            result                                               = beanRef.queryXDCSessionsAndDevices(flags, action, logicalStorageSubsystemSerialNumber, xdcMinCoordinationInterval, sourceLSSId);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 23, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        return result;
    }

    /**
     * Index 24, the highest used here; the volume array and the boolean flag are passed straight
     * through.
     */
    public com.ibm.storage.hw.results.ess.VolumeStateResult getVolumeState(com.ibm.storage.hw.common.ess.ESSVolumeIdentification[] volumes, boolean getPairingInfo) throws java.rmi.RemoteException
    {
        com.ibm.ejs.container.EJSDeployedSupport s = getDeployedSupport();
        com.ibm.storage.hw.results.ess.VolumeStateResult result = null;
        try
        {
            ESSHardwareBean beanRef                              = (ESSHardwareBean)container.preInvoke(this, 24, s);
            result                                               = beanRef.getVolumeState(volumes, getPairingInfo);
        } catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedException(ex);
        } catch (Throwable ex)
        {
            s.setUncheckedException(ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ex); 
        } finally
        {
            try
            {
                container.postInvoke(this, 24, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }
        // As in every method, null comes back only when the bean itself returned null, or when a
        // RemoteException was recorded and postInvoke returned normally.
        return result;
    }

}
