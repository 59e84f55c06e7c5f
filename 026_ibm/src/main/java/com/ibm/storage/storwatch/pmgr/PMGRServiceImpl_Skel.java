/*
 * Receives remote method calls for the performance-manager service on the server side and turns
 * each one into a direct Java call on a PMGRServiceImpl. dispatch first works out which of the 33
 * operations is wanted. If the call number is negative, it looks up the per-method hash; otherwise
 * it uses the call number itself once the interface hash matches. Each switch case then reads that
 * method's arguments from the call's input stream in a fixed order, releases the stream, invokes
 * the matching server method and writes its single return value to the result stream. The
 * operations table lists the same methods in the same index order as the switch cases, and
 * getOperations hands out a copy of it.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.common.CmdResult;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.Date;
import java.util.Hashtable;

/**
 * Fulfils the java.rmi.server.Skeleton contract through two methods: dispatch for incoming calls
 * and getOperations for the method list. Its only fields are static and final, and the table is
 * never modified after class initialisation, so an instance keeps no per-call state of its own.
 */
public final class PMGRServiceImpl_Skel
    implements Skeleton
{
    /**
     * Method descriptors indexed by operation number: entry n describes the method that switch
     * case n invokes. For example, entry 7 is the displayGauge taking one PMGaugeDefinBean, and
     * entry 8 is the overload taking a String array and returning an array. Adding, removing or
     * reordering an entry shifts every later index, so the hash chain in dispatch, the switch
     * cases and whatever sends operation numbers must all be changed together.
     */
    private static final Operation[] operations = {
        new Operation("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean addGauge(com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean, java.lang.String)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMIntegerResult addTask(java.lang.String, java.lang.String, java.lang.String[])"),
        new Operation("int copyThresProp(java.lang.String, java.lang.String, java.lang.String[])"),
        new Operation("int deleteCollectorTask(java.lang.String, java.lang.String)"),
        new Operation("int deleteGauge(java.lang.String, java.lang.String)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMIntegerResult deleteTask(java.lang.String, java.lang.String)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean disableThreshold(java.lang.String, java.lang.String, java.lang.String)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean displayGauge(com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean displayGauge(java.lang.String[])[]"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean enableThreshold(java.lang.String, java.lang.String, java.lang.String)"),
        new Operation("java.lang.String getComponentList(java.lang.String, java.lang.String, java.lang.String)[]"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMDBInfoResult getDb2Info()"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMThresDefaultValueBean getDefaultValue(java.lang.String[], java.lang.String)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean getDeviceAccessInfo(java.lang.String, java.lang.String[])[]"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean getExceptionReport(java.lang.String, java.util.Date)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMFilterInfoBean getFilterSummary(java.lang.String[], java.lang.String)[]"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean getGauges(java.lang.String, java.lang.String)[]"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean getGaugesForDevice(java.lang.String, java.lang.String[])[]"),
        new Operation("int getMaxDevicesForColl(java.lang.String)"),
        new Operation("java.util.Hashtable getMetricList(java.lang.String)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMPerfCollectorBean getPerfCollectorStatus(java.lang.String, java.lang.String)[]"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMPerfDeviceBean getPerfDevices(java.lang.String, boolean)[]"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean getThresholdSummary(java.lang.String[], java.lang.String)[]"),
        new Operation("boolean isValidGaugeName(java.lang.String)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult listTasks(java.lang.String, java.lang.String)"),
        new Operation("com.ibm.storage.mdm.common.CmdResult setAccessInfo(java.lang.String, java.lang.String, java.lang.String, java.lang.String)"),
        new Operation("int setFilters(com.ibm.storage.storwatch.pmgr.PMFilterInfoBean[])"),
        new Operation("int setThresholds(com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[])"),
        new Operation("com.ibm.storage.mdm.common.CmdResult shutDown()"),
        new Operation("int startPerfCollection(java.lang.String, java.lang.String, java.lang.String, java.lang.String[], java.lang.String[], java.lang.String[], java.lang.String[], java.lang.String[], java.lang.String)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMIntegerResult startTask(java.lang.String, java.lang.String)"),
        new Operation("int stopPerfCollection(java.lang.String, java.lang.String)"),
        new Operation("com.ibm.storage.storwatch.pmgr.PMValidDeviceBean validateDeviceAccessInfo(com.ibm.storage.storwatch.pmgr.PMDeviceAccessBean[])")
    };
    
    /**
     * Compared against the hash sent with every call that carries a non-negative operation number.
     * Any other value makes dispatch reject the call with SkeletonMismatchException before it
     * casts the server object or reads a single argument, so a caller built against a different
     * method list is refused rather than routed by position to the wrong method.
     */
    private static final long interfaceHash = 2601464440650895341L;
    
    /**
     * Routes one incoming call: obj is the exported server object, call carries the argument and
     * result streams, and opnum with hash identify the method. Failures while reading arguments
     * surface as UnmarshalException and failures while writing the result as MarshalException. Any
     * exception thrown by the server method itself leaves dispatch unwrapped, which is why the
     * method declares Exception. On a normal return the result has already been written with the
     * success flag set.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
        throws Exception
    {
         // A negative number means the caller identified the method by a hash rather than by
         // position, and the chain below turns that hash into the index used by the switch. For
         // example, a negative opnum such as -1 arriving with hash 1120751809710656120L becomes 0
         // and runs addGauge; on this path the interface hash is never checked.
         if (opnum < 0) {
             // Each listed hash maps to one index, and the indices run from 0 to 32 in the same
             // order as the operations table. An unlisted hash throws UnmarshalException here, so
             // this path never hands the switch an index outside that range.
             if (hash == 1120751809710656120L)
                 opnum = 0;
             else if (hash == -7995453366178058482L)
                 opnum = 1;
             else if (hash == 8778936483950919506L)
                 opnum = 2;
             else if (hash == -5753632459034267615L)
                 opnum = 3;
             else if (hash == 7947668255843332467L)
                 opnum = 4;
             else if (hash == -6273296904762365690L)
                 opnum = 5;
             else if (hash == -7860329324837172295L)
                 opnum = 6;
             else if (hash == -6936886136337463492L)
                 opnum = 7;
             else if (hash == -7566764971819369299L)
                 opnum = 8;
             else if (hash == 3317880682505921860L)
                 opnum = 9;
             else if (hash == -2442279081362690605L)
                 opnum = 10;
             else if (hash == -3345413934525525970L)
                 opnum = 11;
             else if (hash == -6398013031745732346L)
                 opnum = 12;
             else if (hash == 734136991593944909L)
                 opnum = 13;
             else if (hash == -3456345780551983848L)
                 opnum = 14;
             else if (hash == 8003750333429957254L)
                 opnum = 15;
             else if (hash == 2711341330545061113L)
                 opnum = 16;
             else if (hash == -5382641911150289272L)
                 opnum = 17;
             else if (hash == 6041599072695282861L)
                 opnum = 18;
             else if (hash == -678947013457270336L)
                 opnum = 19;
             else if (hash == 5858239192691515677L)
                 opnum = 20;
             else if (hash == -5001755508505428582L)
                 opnum = 21;
             else if (hash == -4110685415793736723L)
                 opnum = 22;
             else if (hash == 2065060453661565775L)
                 opnum = 23;
             else if (hash == -8557645859631260985L)
                 opnum = 24;
             else if (hash == 2146340181821912104L)
                 opnum = 25;
             else if (hash == 1266541933456091330L)
                 opnum = 26;
             else if (hash == 4601938032878587313L)
                 opnum = 27;
             else if (hash == -614571419684182105L)
                 opnum = 28;
             else if (hash == 3970186809517485416L)
                 opnum = 29;
             else if (hash == -2146614941237873501L)
                 opnum = 30;
             else if (hash == -1462029200392935279L)
                 opnum = 31;
             else if (hash == 3153612187932071589L)
                 opnum = 32;
             else
                 throw new UnmarshalException("invalid method hash");
          } else {
              // With an explicit operation number, the number is used only after the interface
              // hash matches. A matching hash with an index above 32 is not rejected here; it
              // falls through to the default case of the switch instead.
              if (hash != interfaceHash) throw new SkeletonMismatchException("interface hash mismatch");
          }
        
        // The cast happens after opnum is resolved but before any argument is read, so a Remote
        // object of another class fails with ClassCastException while the argument stream is still
        // untouched.
        PMGRServiceImpl server = (PMGRServiceImpl) obj;
        
        // Every case follows the same sequence: read the arguments in declaration order, release
        // the input stream in a finally block, call the server method, then open the result stream
        // with true to mark a normal return and write the value. Reading out of order, or reading
        // a primitive with readObject, would misalign the stream for every later argument.
        switch (opnum)
        {
             // addGauge reads a PMGaugeDefinBean and then a String, and writes back the
             // PMGaugeDefinBean the server returns as one serialized object.
             case 0: {

                 // Parameters start as null so that they count as definitely assigned for the
                 // compiler, even though the try block either fills every one of them or throws.
                 PMGaugeDefinBean $param_1 = null;
                 String $param_String_2 = null;
                 try {
                     // getInputStream gives the serialized argument stream, and readObject returns
                     // Object, so each value is cast to its declared parameter type. A
                     // ClassCastException from a mismatched type is not caught by the handlers
                     // below and propagates out of dispatch unwrapped.
                     ObjectInput in = call.getInputStream();
                     $param_1 = (PMGaugeDefinBean) in.readObject();
                     // The second readObject continues where the first stopped, because the
                     // arguments sit back to back in one stream with no separators or names.
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     // Stream errors are wrapped in UnmarshalException with the original as the
                     // cause, so the failure is reported as an argument-unmarshalling error rather
                     // than a bare IOException.
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     // A ClassNotFoundException means the stream names a class that this side
                     // cannot load. It is wrapped in the same way, so both read failures look
                     // alike to the caller.
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     // Releasing in finally frees the input stream whether reading succeeded or
                     // threw. This guarantees the input side is finished before getResultStream is
                     // requested below.
                     call.releaseInputStream();
                 }
                 // The server call runs outside any try block, so an exception it throws skips the
                 // result writing entirely and propagates out of dispatch unchanged.
                 PMGaugeDefinBean $result = server.addGauge($param_1, $param_String_2);
                 try {
                     // Passing true marks this as a normal return, as opposed to an exceptional
                     // one. The value is then serialized as an object, and a null result is
                     // written as a null reference.
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     // A failure while writing the return becomes MarshalException with the
                     // IOException as its cause. By then the server method has already run, so any
                     // effects it had remain in place.
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 // break ends this case; without it, control would fall into case 1 and try to
                 // read another argument set from a stream that has already been released.
                 break;

             }

             // addTask reads two Strings and then a String array, and writes the PMIntegerResult
             // back as an object.
             case 1: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 // A String array arrives as one serialized object, so a single readObject brings
                 // back all of its elements at once; a null array is read back as null.
                 String[] $param_arrayOf_String_3 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                     $param_arrayOf_String_3 = (String[]) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 // Arguments are passed in the same order they were read above, and that order
                 // must match the order in which the caller wrote them.
                 PMIntegerResult $result = server.addTask($param_String_1, $param_String_2, $param_arrayOf_String_3);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // copyThresProp has the same three-argument layout as addTask but returns a primitive
             // int instead of an object.
             case 2: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 String[] $param_arrayOf_String_3 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                     $param_arrayOf_String_3 = (String[]) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 int $result = server.copyThresProp($param_String_1, $param_String_2, $param_arrayOf_String_3);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     // Primitive results are written with writeInt rather than writeObject, so no
                     // object header is sent and the receiving side has to read them back with the
                     // matching primitive read.
                     out.writeInt($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // deleteCollectorTask reads two Strings and replies with a primitive int.
             case 3: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 // The int result is captured before the result stream is opened, so an exception
                 // from the server skips the stream entirely.
                 int $result = server.deleteCollectorTask($param_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeInt($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // deleteGauge reads the same two-String layout as case 3 and also replies with a bare
             // int.
             case 4: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 int $result = server.deleteGauge($param_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeInt($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // deleteTask takes two Strings like case 4, but its reply is a PMIntegerResult object
             // rather than an int.
             case 5: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMIntegerResult $result = server.deleteTask($param_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // disableThreshold reads three Strings in order and returns a PMThresholdInfoBean.
             case 6: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 String $param_String_3 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                     $param_String_3 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 // The three Strings reach disableThreshold in exactly the order they came off the
                 // stream, so the caller's first String becomes the first parameter.
                 PMThresholdInfoBean $result = server.disableThreshold($param_String_1, $param_String_2, $param_String_3);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // This is the first of the two displayGauge overloads: one PMGaugeDefinBean goes in
             // and one PMGaugeDisplayBean comes out. The operation index, not the method name,
             // decides which overload runs.
             case 7: {

                 PMGaugeDefinBean $param_1 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_1 = (PMGaugeDefinBean) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMGaugeDisplayBean $result = server.displayGauge($param_1);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // This is the second displayGauge overload: a String array goes in and a
             // PMGaugeDisplayBean array comes out. Java resolves the server call below to this
             // overload from the declared String[] type of the argument.
             case 8: {

                 String[] $param_arrayOf_String_1 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_arrayOf_String_1 = (String[]) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 // The whole result array goes out as one object through writeObject, including a
                 // null array or one with null elements.
                 PMGaugeDisplayBean[] $result = server.displayGauge($param_arrayOf_String_1);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // enableThreshold mirrors case 6: it reads three Strings and sends back a
             // PMThresholdInfoBean.
             case 9: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 String $param_String_3 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                     $param_String_3 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMThresholdInfoBean $result = server.enableThreshold($param_String_1, $param_String_2, $param_String_3);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getComponentList reads three Strings and returns a String array, which is written
             // as a single object.
             case 10: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 String $param_String_3 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                     $param_String_3 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 String[] $result = server.getComponentList($param_String_1, $param_String_2, $param_String_3);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getDb2Info takes no arguments, so the case never opens the input stream and
             // releases it straight away.
             case 11: {

                 // The stream is still released, so the call is in the same state before
                 // getResultStream as in the argument-reading cases.
                 call.releaseInputStream();
                 PMDBInfoResult $result = server.getDb2Info();
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getDefaultValue reads a String array first and then a String, and produces a
             // PMThresDefaultValueBean.
             case 12: {

                 String[] $param_arrayOf_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_arrayOf_String_1 = (String[]) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMThresDefaultValueBean $result = server.getDefaultValue($param_arrayOf_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getDeviceAccessInfo reverses that order, reading a String and then a String array,
             // and returns a PMDeviceAccessBean array.
             case 13: {

                 String $param_String_1 = null;
                 String[] $param_arrayOf_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_arrayOf_String_2 = (String[]) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMDeviceAccessBean[] $result = server.getDeviceAccessInfo($param_String_1, $param_arrayOf_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getExceptionReport reads a String and a java.util.Date, and produces one
             // PMGaugeDisplayBean.
             case 14: {

                 String $param_String_1 = null;
                 Date $param_Date_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     // The Date comes through standard serialization as its own object, so a null
                     // Date reaches the server as null and is not replaced by a default.
                     $param_Date_2 = (Date) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMGaugeDisplayBean $result = server.getExceptionReport($param_String_1, $param_Date_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getFilterSummary reads a String array and then a String, and returns an array of
             // PMFilterInfoBean.
             case 15: {

                 String[] $param_arrayOf_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_arrayOf_String_1 = (String[]) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMFilterInfoBean[] $result = server.getFilterSummary($param_arrayOf_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getGauges reads two Strings and sends back an array of PMGaugeDefinBean.
             case 16: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMGaugeDefinBean[] $result = server.getGauges($param_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getGaugesForDevice uses the same input layout as case 13, a String followed by a
             // String array, and returns a PMGaugeDefinBean array.
             case 17: {

                 String $param_String_1 = null;
                 String[] $param_arrayOf_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_arrayOf_String_2 = (String[]) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMGaugeDefinBean[] $result = server.getGaugesForDevice($param_String_1, $param_arrayOf_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getMaxDevicesForColl reads one String and replies with a primitive int.
             case 18: {

                 String $param_String_1 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 int $result = server.getMaxDevicesForColl($param_String_1);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeInt($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getMetricList reads one String. The raw Hashtable it returns is serialized together
             // with its keys and values, so each of them must itself be serializable; otherwise
             // the write throws and becomes MarshalException.
             case 19: {

                 String $param_String_1 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 Hashtable $result = server.getMetricList($param_String_1);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getPerfCollectorStatus reads two Strings and returns an array of
             // PMPerfCollectorBean.
             case 20: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMPerfCollectorBean[] $result = server.getPerfCollectorStatus($param_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getPerfDevices is the only case with a primitive argument: after the String it
             // reads a boolean with readBoolean instead of readObject.
             case 21: {

                 String $param_String_1 = null;
                 // false is only a placeholder until the read. The flag either comes from the
                 // stream or the call fails before the server method runs.
                 boolean $param_boolean_2 = false;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_boolean_2 = in.readBoolean();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMPerfDeviceBean[] $result = server.getPerfDevices($param_String_1, $param_boolean_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // getThresholdSummary reads a String array and then a String, and returns a
             // PMThresholdInfoBean array.
             case 22: {

                 String[] $param_arrayOf_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_arrayOf_String_1 = (String[]) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMThresholdInfoBean[] $result = server.getThresholdSummary($param_arrayOf_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // isValidGaugeName reads one String, and it is the only case whose result is a
             // primitive boolean, written with writeBoolean.
             case 23: {

                 String $param_String_1 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 boolean $result = server.isValidGaugeName($param_String_1);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeBoolean($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // listTasks reads two Strings and writes back a PMPurgeTaskResult object.
             case 24: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMPurgeTaskResult $result = server.listTasks($param_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // setAccessInfo reads four Strings in order and returns a CmdResult from the common
             // package.
             case 25: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 String $param_String_3 = null;
                 String $param_String_4 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                     $param_String_3 = (String) in.readObject();
                     $param_String_4 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 CmdResult $result = server.setAccessInfo($param_String_1, $param_String_2, $param_String_3, $param_String_4);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // setFilters receives the whole PMFilterInfoBean array as one serialized object, and
             // its int result is written with writeInt.
             case 26: {

                 PMFilterInfoBean[] $param_arrayOf_PMFilterInfoBean_1 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_arrayOf_PMFilterInfoBean_1 = (PMFilterInfoBean[]) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 int $result = server.setFilters($param_arrayOf_PMFilterInfoBean_1);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeInt($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // setThresholds has the same shape as setFilters but carries PMThresholdInfoBean
             // elements.
             case 27: {

                 PMThresholdInfoBean[] $param_arrayOf_PMThresholdInfoBean_1 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_arrayOf_PMThresholdInfoBean_1 = (PMThresholdInfoBean[]) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 int $result = server.setThresholds($param_arrayOf_PMThresholdInfoBean_1);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeInt($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // shutDown takes no arguments, like case 11, and returns a CmdResult.
             case 28: {

                 call.releaseInputStream();
                 // As in every case, the reply is written only after shutDown returns, so the
                 // caller receives its CmdResult only if the server method finishes normally.
                 CmdResult $result = server.shutDown();
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // startPerfCollection has the longest layout: three Strings, then five String arrays,
             // then a final String, nine values read strictly in that order.
             case 29: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 String $param_String_3 = null;
                 String[] $param_arrayOf_String_4 = null;
                 String[] $param_arrayOf_String_5 = null;
                 String[] $param_arrayOf_String_6 = null;
                 String[] $param_arrayOf_String_7 = null;
                 String[] $param_arrayOf_String_8 = null;
                 String $param_String_9 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                     $param_String_3 = (String) in.readObject();
                     $param_arrayOf_String_4 = (String[]) in.readObject();
                     $param_arrayOf_String_5 = (String[]) in.readObject();
                     $param_arrayOf_String_6 = (String[]) in.readObject();
                     $param_arrayOf_String_7 = (String[]) in.readObject();
                     $param_arrayOf_String_8 = (String[]) in.readObject();
                     $param_String_9 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 // The nine values are passed by position, so swapping two of the five same-typed
                 // arrays would be caught neither by the compiler nor by the stream casts.
                 int $result = server.startPerfCollection($param_String_1, $param_String_2, $param_String_3, $param_arrayOf_String_4, $param_arrayOf_String_5, $param_arrayOf_String_6, $param_arrayOf_String_7, $param_arrayOf_String_8, $param_String_9);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeInt($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // startTask reads two Strings and returns a PMIntegerResult, the same shape as
             // deleteTask.
             case 30: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMIntegerResult $result = server.startTask($param_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // stopPerfCollection reads two Strings and replies with an int, matching the layout
             // of case 3.
             case 31: {

                 String $param_String_1 = null;
                 String $param_String_2 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_String_1 = (String) in.readObject();
                     $param_String_2 = (String) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 int $result = server.stopPerfCollection($param_String_1, $param_String_2);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeInt($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // validateDeviceAccessInfo reads one PMDeviceAccessBean array and returns a single
             // PMValidDeviceBean.
             case 32: {

                 PMDeviceAccessBean[] $param_arrayOf_PMDeviceAccessBean_1 = null;
                 try {
                     ObjectInput in = call.getInputStream();
                     $param_arrayOf_PMDeviceAccessBean_1 = (PMDeviceAccessBean[]) in.readObject();
                 } catch (java.io.IOException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } catch (java.lang.ClassNotFoundException _e) {
                     throw new UnmarshalException("error unmarshalling arguments", _e);
                 } finally {
                     call.releaseInputStream();
                 }
                 PMValidDeviceBean $result = server.validateDeviceAccessInfo($param_arrayOf_PMDeviceAccessBean_1);
                 try {
                     ObjectOutput out = call.getResultStream(true);
                     out.writeObject($result);
                 } catch (java.io.IOException _ex) {
                     throw new MarshalException("error marshalling return", _ex);
                 }
                 break;

             }

             // This case is reached only with a non-negative opnum above 32 and the correct
             // interface hash, because the hash path above always yields 0 to 32 or throws. For
             // example, opnum 33 lands here.
             default: {
                 throw new UnmarshalException("invalid method number");
             }
        }
    }
  
    /**
     * Returns the method descriptors in operation-number order, so position n describes the method
     * that dispatch runs for case n.
     */
    public Operation[] getOperations()
    {
        // Cloning gives the caller its own array, so replacing entries in it leaves the static
        // table unchanged; the Operation objects themselves are shared, not copied.
        return (Operation[]) operations.clone();
    }
}
