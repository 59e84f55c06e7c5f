/*
 * Sends each agent operation as an RPC-encoded SOAP 1.1 call through Apache Axis. Every public
 * method passes its arguments, boxed where primitive, and their Java classes to invoke. invoke
 * builds a fresh Call through createCall, declares the parameters in0, in1 and so on with XML
 * types from xmlType, runs the request and converts the reply to the declared return class, which
 * the method then casts and unboxes. Credentials, endpoint, timeout, session flag and headers come
 * from the inherited Axis Stub fields and are copied onto each Call.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

import java.math.BigInteger;
import java.rmi.RemoteException;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * SOAP client side of the space-management agent's "thsm" port: each ThsmPortType
 * operation becomes one RPC call on the endpoint, with the agent's beans mapped in the
 * service namespace and the session headers that HsmServiceCaller sets.
 */
public class ThsmStub extends org.apache.axis.client.Stub implements ThsmPortType
{
    /**
     * NS names every mapped type and every operation, so changing it changes all the qualified
     * names sent to and expected from the agent.
     */
    public static final String NS = "soap.gui.hsm.adsm.storage.ibm.COM";

    /** The bean classes exchanged with the agent, each under its simple name in NS. */
    public static final Class[] BEANS = {
        HsmAgentInfo.class, HsmConfiguration.class, HsmConnection.class, HsmTsmPolicy.class, HsmMgmtClass.class, HsmFsStatistics.class, HsmMfsConfiguration.class, HsmMfsStatistics.class, HsmFsSpaceUsage.class, HsmGetAutomigProgress.class, HsmGetReconcileProgress.class, HsmGetScoutProgress.class, DHSMMigrateReturnValue.class, DHSMMigrationStatus.class
    };

    /**
     * A null service is replaced by a new Axis Service, so the stub can be built from the endpoint
     * alone; type mapping version 1.2 is set on whichever service is used, and the endpoint is
     * cached so that createCall sets it on every Call.
     */
    public ThsmStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws AxisFault
    {
        if (service == null) super.service = new org.apache.axis.client.Service();
        else super.service = service;
        ((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Builds a new Call for one operation; nothing is reused, so the mappings for the beans, the
     * long array, the enum and the management-class array are registered again each time. Any
     * failure, including a RuntimeException during registration, comes back as an AxisFault, which
     * is a RemoteException, with the original as its cause.
     */
    private Call createCall(String operation) throws RemoteException
    {
        try {
            Call call = super._createCall();
            // Each setting is copied only when it is set on the stub, so a Call left without, say,
            // a timeout keeps the Axis default.
            if (super.maintainSessionSet) call.setMaintainSession(super.maintainSession);
            if (super.cachedUsername != null) call.setUsername(super.cachedUsername);
            if (super.cachedPassword != null) call.setPassword(super.cachedPassword);
            if (super.cachedEndpoint != null) call.setTargetEndpointAddress(super.cachedEndpoint);
            if (super.cachedTimeout != null) call.setTimeout(super.cachedTimeout);
            if (super.cachedPortName != null) call.setPortName(super.cachedPortName);
            // Each BEANS class maps to its simple name in NS, for example HsmConfiguration to
            // {NS}HsmConfiguration; a bean class missing from BEANS still gets a QName from
            // xmlType, but no serializer is registered for it.
            for (Class c : BEANS) {
                QName q = new QName(NS, c.getSimpleName());
                call.registerTypeMapping(c, q, new BeanSerializerFactory(c, q), new BeanDeserializerFactory(c, q));
            }
            QName longs = new QName(NS, "ArrayOfLong");
            // long[] is mapped to ArrayOfLong with xsd:long items so that hsmSystemGetFsVector and
            // hsmSystemGetMfsVector can decode their arrays; xmlType returns this same QName for
            // long[].
            call.registerTypeMapping(long[].class, longs, new ArraySerializerFactory(long.class, Constants.XSD_LONG), new ArrayDeserializerFactory());
            // the state a file-system statistics bean carries, and the policy's management classes
            QName state = new QName(NS, "HsmFsStateE");
            // HsmFsStateE is not in BEANS, so this separate enum mapping is what lets the state
            // property of HsmFsStatistics travel.
            call.registerTypeMapping(HsmFsStateE.class, state, new EnumSerializerFactory(HsmFsStateE.class, state), new EnumDeserializerFactory(HsmFsStateE.class, state));
            QName classes = new QName(NS, "ArrayOfHsmMgmtClass");
            // Array items are written as {NS}HsmMgmtClass, the same QName as the bean mapping
            // above, so each item is decoded as an HsmMgmtClass bean.
            call.registerTypeMapping(HsmMgmtClass[].class, classes, new ArraySerializerFactory(HsmMgmtClass.class, new QName(NS, "HsmMgmtClass")), new ArrayDeserializerFactory());
            call.setOperationName(new QName(NS, operation));
            // Every operation sends the same empty SOAPAction, so the operation QName set above is
            // what differs between requests.
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle(Constants.URI_SOAP11_ENC);
            // Headers set on the stub are copied onto this Call, so they go out with every
            // operation built here.
            setRequestHeaders(call);
            setAttachments(call);
            return call;
        } catch (Throwable t) {
            // The message is fixed, so the wrapped Throwable is the only record of what failed.
            throw new AxisFault("Failure trying to get the Call object", t);
        }
    }

    /**
     * Maps a parameter or return class to its XML type. Only primitive classes match the int, long
     * and boolean rows: Integer.class, for example, would fall through to {NS}Integer, so callers
     * pass int.class, long.class and boolean.class even though the values are boxed. Any other
     * class, such as HsmMfsConfiguration, becomes {NS}HsmMfsConfiguration.
     */
    private static QName xmlType(Class c)
    {
        if (c == int.class) return Constants.XSD_INT;
        if (c == long.class) return Constants.XSD_LONG;
        if (c == boolean.class) return Constants.XSD_BOOLEAN;
        if (c == String.class) return Constants.XSD_STRING;
        if (c == byte[].class) return Constants.XSD_BASE64;
        if (c == BigInteger.class) return Constants.XSD_INTEGER;
        if (c == long[].class) return new QName(NS, "ArrayOfLong");
        return new QName(NS, c.getSimpleName());
    }

    /**
     * Runs one operation. types and args are matched by position, so types[i] has to describe
     * args[i], and each pair is sent as parameter in followed by i; for example
     * hsmSystemGetFileSystem sends in0 as xsd:long and in1 as xsd:string. A fault returned as the
     * response object is thrown as is; otherwise reply attachments are stored on the stub and the
     * reply is converted to returnType, and a conversion failure becomes an AxisFault that names
     * the operation.
     */
    private Object invoke(String operation, Class returnType, Class[] types, Object[] args) throws RemoteException
    {
        Call call = createCall(operation);
        for (int i = 0; i < types.length; i++)
            call.addParameter("in" + i, xmlType(types[i]), types[i], ParameterMode.IN);
        call.setReturnType(xmlType(returnType), returnType);
        Object resp = call.invoke(args);
        // This check comes before extractAttachments and the conversion, so a fault is never
        // handed back as a return value.
        if (resp instanceof RemoteException) throw (RemoteException) resp;
        extractAttachments(call);
        try {
            // The conversion adapts the decoded object to returnType where needed, for example an
            // array to long[]; for a primitive returnType the result is still an object, which the
            // public methods unbox.
            return JavaUtils.convert(resp, returnType);
        } catch (Exception e) {
            throw new AxisFault("Cannot convert the reply of " + operation, e);
        }
    }

    /**
     * Each call is independent: the stub enforces no order between openSession, the two
     * authentication parts and closeSession, so whatever order the session needs is up to the
     * caller.
     */
    public int openSession() throws RemoteException
    {
        // The cast and intValue assume a non-null result from invoke; a null would throw
        // NullPointerException here, and the same holds for every unboxing method below.
        return ((Integer) invoke("openSession", int.class, new Class[] {  }, new Object[] {  })).intValue();
    }

    /**
     * byte[] arguments and results travel as xsd:base64Binary, as xmlType maps them.
     */
    public byte[] doAuthenticationPart1(String in0, byte[] in1) throws RemoteException
    {
        return (byte[]) invoke("doAuthenticationPart1", byte[].class, new Class[] { String.class, byte[].class }, new Object[] { in0, in1 });
    }

    public int doAuthenticationPart2(byte[] in0) throws RemoteException
    {
        return ((Integer) invoke("doAuthenticationPart2", int.class, new Class[] { byte[].class }, new Object[] { in0 })).intValue();
    }

    public int closeSession() throws RemoteException
    {
        return ((Integer) invoke("closeSession", int.class, new Class[] {  }, new Object[] {  })).intValue();
    }

    public int pingSession() throws RemoteException
    {
        return ((Integer) invoke("pingSession", int.class, new Class[] {  }, new Object[] {  })).intValue();
    }

    public HsmAgentInfo getAgentInfo() throws RemoteException
    {
        return (HsmAgentInfo) invoke("getAgentInfo", HsmAgentInfo.class, new Class[] {  }, new Object[] {  });
    }

    public int saveGUIconfiguration(String in0) throws RemoteException
    {
        return ((Integer) invoke("saveGUIconfiguration", int.class, new Class[] { String.class }, new Object[] { in0 })).intValue();
    }

    public String loadGUIconfiguration() throws RemoteException
    {
        return (String) invoke("loadGUIconfiguration", String.class, new Class[] {  }, new Object[] {  });
    }

    /**
     * The stub does not keep the long this returns; the hsmSystem operations below take a long as
     * in0 and send it unchanged.
     */
    public long newHsmSystem() throws RemoteException
    {
        return ((Long) invoke("newHsmSystem", long.class, new Class[] {  }, new Object[] {  })).longValue();
    }

    public int deleteHsmSystem(long in0) throws RemoteException
    {
        // new Long boxes the primitive because args is an Object array, while the types entry
        // stays long.class so that xmlType gives xsd:long.
        return ((Integer) invoke("deleteHsmSystem", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public int hsmSystemGlobalDeactivate(long in0) throws RemoteException
    {
        return ((Integer) invoke("hsmSystemGlobalDeactivate", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public int hsmSystemGlobalReactivate(long in0) throws RemoteException
    {
        return ((Integer) invoke("hsmSystemGlobalReactivate", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public boolean hsmSystemIsGlobalActive(long in0) throws RemoteException
    {
        return ((Boolean) invoke("hsmSystemIsGlobalActive", boolean.class, new Class[] { long.class }, new Object[] { new Long(in0) })).booleanValue();
    }

    public long hsmSystemGetFileSystem(long in0, String in1) throws RemoteException
    {
        return ((Long) invoke("hsmSystemGetFileSystem", long.class, new Class[] { long.class, String.class }, new Object[] { new Long(in0), in1 })).longValue();
    }

    /**
     * The reply decodes through the ArrayOfLong mapping registered in createCall and is then cast
     * to long[].
     */
    public long[] hsmSystemGetFsVector(long in0) throws RemoteException
    {
        return (long[]) invoke("hsmSystemGetFsVector", long[].class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    public long[] hsmSystemGetMfsVector(long in0) throws RemoteException
    {
        return (long[]) invoke("hsmSystemGetMfsVector", long[].class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    public HsmConfiguration hsmSystemGetConfiguration(long in0) throws RemoteException
    {
        return (HsmConfiguration) invoke("hsmSystemGetConfiguration", HsmConfiguration.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    public boolean hsmSystemHasFileSystemManagable(long in0) throws RemoteException
    {
        return ((Boolean) invoke("hsmSystemHasFileSystemManagable", boolean.class, new Class[] { long.class }, new Object[] { new Long(in0) })).booleanValue();
    }

    public boolean hsmSystemHasFileSystemManaged(long in0) throws RemoteException
    {
        return ((Boolean) invoke("hsmSystemHasFileSystemManaged", boolean.class, new Class[] { long.class }, new Object[] { new Long(in0) })).booleanValue();
    }

    public HsmConnection hsmSystemGetTsmServerConnection(long in0) throws RemoteException
    {
        return (HsmConnection) invoke("hsmSystemGetTsmServerConnection", HsmConnection.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    /**
     * HsmTsmPolicy is listed in BEANS, so the reply decodes as a bean under {NS}HsmTsmPolicy.
     */
    public HsmTsmPolicy hsmSystemGetTsmPolicy(long in0) throws RemoteException
    {
        return (HsmTsmPolicy) invoke("hsmSystemGetTsmPolicy", HsmTsmPolicy.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    public long newHsmFileSystem() throws RemoteException
    {
        return ((Long) invoke("newHsmFileSystem", long.class, new Class[] {  }, new Object[] {  })).longValue();
    }

    /**
     * Takes a long and then a string, sent as in0 and in1; swapping the entries of the types array
     * would mislabel both parameters.
     */
    public long newHsmFileSystem2(long in0, String in1) throws RemoteException
    {
        return ((Long) invoke("newHsmFileSystem2", long.class, new Class[] { long.class, String.class }, new Object[] { new Long(in0), in1 })).longValue();
    }

    public int deleteHsmFileSystem(long in0) throws RemoteException
    {
        return ((Integer) invoke("deleteHsmFileSystem", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public String hsmFileSystemGetMountPoint(long in0) throws RemoteException
    {
        return (String) invoke("hsmFileSystemGetMountPoint", String.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    public HsmFsStatistics hsmFileSystemGetFsStatistics(long in0) throws RemoteException
    {
        return (HsmFsStatistics) invoke("hsmFileSystemGetFsStatistics", HsmFsStatistics.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    public HsmMfsConfiguration hsmFileSystemGetMfsConfiguration(long in0) throws RemoteException
    {
        return (HsmMfsConfiguration) invoke("hsmFileSystemGetMfsConfiguration", HsmMfsConfiguration.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    /**
     * in1 goes out through the HsmMfsConfiguration bean mapping, so every numeric property is
     * sent, including ones still at 0.
     */
    public int hsmFileSystemSetMfsConfiguration(long in0, HsmMfsConfiguration in1) throws RemoteException
    {
        return ((Integer) invoke("hsmFileSystemSetMfsConfiguration", int.class, new Class[] { long.class, HsmMfsConfiguration.class }, new Object[] { new Long(in0), in1 })).intValue();
    }

    public HsmMfsStatistics hsmFileSystemGetMfsStatistics(long in0) throws RemoteException
    {
        return (HsmMfsStatistics) invoke("hsmFileSystemGetMfsStatistics", HsmMfsStatistics.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    public HsmFsSpaceUsage hsmFileSystemGetFsSpaceUsage(long in0) throws RemoteException
    {
        return (HsmFsSpaceUsage) invoke("hsmFileSystemGetFsSpaceUsage", HsmFsSpaceUsage.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    public int hsmFileSystemAddHsm(long in0) throws RemoteException
    {
        return ((Integer) invoke("hsmFileSystemAddHsm", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public int hsmFileSystemAddHsm2(long in0, HsmMfsConfiguration in1) throws RemoteException
    {
        return ((Integer) invoke("hsmFileSystemAddHsm2", int.class, new Class[] { long.class, HsmMfsConfiguration.class }, new Object[] { new Long(in0), in1 })).intValue();
    }

    public int hsmFileSystemRemoveHsm(long in0) throws RemoteException
    {
        return ((Integer) invoke("hsmFileSystemRemoveHsm", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public int hsmFileSystemReactivateHsm(long in0) throws RemoteException
    {
        return ((Integer) invoke("hsmFileSystemReactivateHsm", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public int hsmFileSystemDeactivateHsm(long in0) throws RemoteException
    {
        return ((Integer) invoke("hsmFileSystemDeactivateHsm", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public int hsmFileSystemStartAutomigration(long in0) throws RemoteException
    {
        return ((Integer) invoke("hsmFileSystemStartAutomigration", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public boolean hsmFileSystemGetAutomigrationState(long in0) throws RemoteException
    {
        return ((Boolean) invoke("hsmFileSystemGetAutomigrationState", boolean.class, new Class[] { long.class }, new Object[] { new Long(in0) })).booleanValue();
    }

    public int hsmFileSystemGetAutomigrationResult(long in0) throws RemoteException
    {
        return ((Integer) invoke("hsmFileSystemGetAutomigrationResult", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public HsmGetAutomigProgress hsmFileSystemGetAutomigrationProgress(long in0) throws RemoteException
    {
        return (HsmGetAutomigProgress) invoke("hsmFileSystemGetAutomigrationProgress", HsmGetAutomigProgress.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    /**
     * The boolean in1 is boxed with new Boolean and declared as boolean.class, which xmlType turns
     * into xsd:boolean.
     */
    public int hsmFileSystemStartReconcile(long in0, boolean in1) throws RemoteException
    {
        return ((Integer) invoke("hsmFileSystemStartReconcile", int.class, new Class[] { long.class, boolean.class }, new Object[] { new Long(in0), new Boolean(in1) })).intValue();
    }

    public boolean hsmFileSystemGetReconcileState(long in0) throws RemoteException
    {
        return ((Boolean) invoke("hsmFileSystemGetReconcileState", boolean.class, new Class[] { long.class }, new Object[] { new Long(in0) })).booleanValue();
    }

    public int hsmFileSystemGetReconcileResult(long in0) throws RemoteException
    {
        return ((Integer) invoke("hsmFileSystemGetReconcileResult", int.class, new Class[] { long.class }, new Object[] { new Long(in0) })).intValue();
    }

    public HsmGetReconcileProgress hsmFileSystemGetReconcilationProgress(long in0) throws RemoteException
    {
        return (HsmGetReconcileProgress) invoke("hsmFileSystemGetReconcilationProgress", HsmGetReconcileProgress.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    public HsmGetScoutProgress hsmFileSystemGetScoutProgress(long in0) throws RemoteException
    {
        return (HsmGetScoutProgress) invoke("hsmFileSystemGetScoutProgress", HsmGetScoutProgress.class, new Class[] { long.class }, new Object[] { new Long(in0) });
    }

    public int DHSMIsFileSystemAvailableForMigrate(String in0, String in1) throws RemoteException
    {
        return ((Integer) invoke("DHSMIsFileSystemAvailableForMigrate", int.class, new Class[] { String.class, String.class }, new Object[] { in0, in1 })).intValue();
    }

    /**
     * The BigInteger in3 maps to xsd:integer, so values beyond the long range can be sent; the two
     * booleans are boxed in place.
     */
    public DHSMMigrateReturnValue DHSMMigrateFile(String in0, String in1, boolean in2, BigInteger in3, boolean in4) throws RemoteException
    {
        return (DHSMMigrateReturnValue) invoke("DHSMMigrateFile", DHSMMigrateReturnValue.class, new Class[] { String.class, String.class, boolean.class, BigInteger.class, boolean.class }, new Object[] { in0, in1, new Boolean(in2), in3, new Boolean(in4) });
    }

    public DHSMMigrationStatus DHSMGetMigrationStatus(int in0) throws RemoteException
    {
        // The int argument is boxed with new Integer and sent as xsd:int.
        return (DHSMMigrationStatus) invoke("DHSMGetMigrationStatus", DHSMMigrationStatus.class, new Class[] { int.class }, new Object[] { new Integer(in0) });
    }

    public int DHSMSlaveMigrateFile(String in0, boolean in1, int in2) throws RemoteException
    {
        // A string, a boolean and an int are sent as in0 to in2, in the order of the types array.
        return ((Integer) invoke("DHSMSlaveMigrateFile", int.class, new Class[] { String.class, boolean.class, int.class }, new Object[] { in0, new Boolean(in1), new Integer(in2) })).intValue();
    }

}
