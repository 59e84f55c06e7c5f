/*
 * Declares the remote operations, under Java RMI's Remote contract, through which the HSM GUI
 * works with an agent: session setup and two-step authentication, saving and loading a GUI
 * configuration string, and querying or driving HSM systems and their file systems. Every method
 * may throw RemoteException. Systems and file systems are addressed by long values: newHsmSystem
 * and newHsmFileSystem return a long, and the hsmSystem and hsmFileSystem methods take one as
 * their first argument. Long-running work follows a start, state, result and progress pattern.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

import java.math.BigInteger;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ThsmPortType extends Remote {
    public int openSession() throws RemoteException;
    /**
     * Authentication spans two calls: part 1 takes a String and bytes and returns a byte array,
     * and part 2 takes a byte array.
     */
    public byte[] doAuthenticationPart1(String in0, byte[] in1) throws RemoteException;
    public int doAuthenticationPart2(byte[] in0) throws RemoteException;
    public int closeSession() throws RemoteException;
    public int pingSession() throws RemoteException;
    public HsmAgentInfo getAgentInfo() throws RemoteException;
    public int saveGUIconfiguration(String in0) throws RemoteException;
    public String loadGUIconfiguration() throws RemoteException;
    /**
     * The long returned here has the type that every hsmSystem method below takes as its first
     * argument.
     */
    public long newHsmSystem() throws RemoteException;
    public int deleteHsmSystem(long in0) throws RemoteException;
    public int hsmSystemGlobalDeactivate(long in0) throws RemoteException;
    public int hsmSystemGlobalReactivate(long in0) throws RemoteException;
    public boolean hsmSystemIsGlobalActive(long in0) throws RemoteException;
    public long hsmSystemGetFileSystem(long in0, String in1) throws RemoteException;
    /**
     * Return long arrays, matching the long argument the hsmFileSystem methods take.
     */
    public long[] hsmSystemGetFsVector(long in0) throws RemoteException;
    public long[] hsmSystemGetMfsVector(long in0) throws RemoteException;
    public HsmConfiguration hsmSystemGetConfiguration(long in0) throws RemoteException;
    public boolean hsmSystemHasFileSystemManagable(long in0) throws RemoteException;
    public boolean hsmSystemHasFileSystemManaged(long in0) throws RemoteException;
    public HsmConnection hsmSystemGetTsmServerConnection(long in0) throws RemoteException;
    public HsmTsmPolicy hsmSystemGetTsmPolicy(long in0) throws RemoteException;
    public long newHsmFileSystem() throws RemoteException; 
    /**
     * Kept under a distinct name rather than overloading newHsmFileSystem; it also takes a long
     * and a String.
     */
    public long newHsmFileSystem2(long in0, String in1) throws RemoteException;
    public int deleteHsmFileSystem(long in0) throws RemoteException;
    public String hsmFileSystemGetMountPoint(long in0) throws RemoteException;
    public HsmFsStatistics hsmFileSystemGetFsStatistics(long in0) throws RemoteException;
    public HsmMfsConfiguration hsmFileSystemGetMfsConfiguration(long in0) throws RemoteException;
    /**
     * Takes the same HsmMfsConfiguration type the getter above returns, so a read, change and
     * write round trip is possible.
     */
    public int hsmFileSystemSetMfsConfiguration(long in0, HsmMfsConfiguration in1) throws RemoteException;
    public HsmMfsStatistics hsmFileSystemGetMfsStatistics(long in0) throws RemoteException;
    public HsmFsSpaceUsage hsmFileSystemGetFsSpaceUsage(long in0) throws RemoteException;
    public int hsmFileSystemAddHsm(long in0) throws RemoteException; 
    /**
     * Like hsmFileSystemAddHsm, but also passes an HsmMfsConfiguration, the type used by the get
     * and set configuration calls.
     */
    public int hsmFileSystemAddHsm2(long in0, HsmMfsConfiguration in1) throws RemoteException;
    public int hsmFileSystemRemoveHsm(long in0) throws RemoteException;
    public int hsmFileSystemReactivateHsm(long in0) throws RemoteException;
    public int hsmFileSystemDeactivateHsm(long in0) throws RemoteException;
    /**
     * Automigration is started here and can then be followed through the state, result and
     * progress calls below; reconciliation has the same set of getters.
     */
    public int hsmFileSystemStartAutomigration(long in0) throws RemoteException;
    public boolean hsmFileSystemGetAutomigrationState(long in0) throws RemoteException;
    public int hsmFileSystemGetAutomigrationResult(long in0) throws RemoteException;
    public HsmGetAutomigProgress hsmFileSystemGetAutomigrationProgress(long in0) throws RemoteException;
    /**
     * Unlike the automigration start, the reconcile start takes an extra boolean flag.
     */
    public int hsmFileSystemStartReconcile(long in0, boolean in1) throws RemoteException;
    public boolean hsmFileSystemGetReconcileState(long in0) throws RemoteException;
    public int hsmFileSystemGetReconcileResult(long in0) throws RemoteException;
    public HsmGetReconcileProgress hsmFileSystemGetReconcilationProgress(long in0) throws RemoteException;
    public HsmGetScoutProgress hsmFileSystemGetScoutProgress(long in0) throws RemoteException;
    /**
     * The DHSM calls take plain Strings rather than long handles, and DHSMGetMigrationStatus looks
     * up a status by an int; DHSMMigrateFile also takes a BigInteger.
     */
    public int DHSMIsFileSystemAvailableForMigrate(String in0, String in1) throws RemoteException;
    public DHSMMigrateReturnValue DHSMMigrateFile(String in0, String in1, boolean in2, BigInteger in3, boolean in4) throws RemoteException;
    public DHSMMigrationStatus DHSMGetMigrationStatus(int in0) throws RemoteException;
    public int DHSMSlaveMigrateFile(String in0, boolean in1, int in2) throws RemoteException;
}
