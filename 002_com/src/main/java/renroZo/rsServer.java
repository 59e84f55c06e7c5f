package renroZo;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The Copy Services server as the applet reaches it: a remote object that the server host binds
 * in its RMI registry under NAME.
 */
public interface rsServer extends Remote
{
	public static final String NAME = "rsServer";

	/** Registers a client and returns the identification the server gives it. */
	public int connect() throws RemoteException;

	/** Names of the physical control units the server manages. */
	public String[] getPhysicalControlUnits() throws RemoteException;

	/** Asks the server to refresh one physical control unit; false if a refresh is already running. */
	public boolean resetPhysicalControlUnit(String name) throws RemoteException;

	/** The submitted tasks, by name. */
	public String[] getTasks() throws RemoteException;

	/** Server name and time of the last configuration update. */
	public String[] getConfigInfo() throws RemoteException;

	public boolean isSecurityOn() throws RemoteException;

	public void setSecurityOn(String machineType, String password) throws RemoteException;

	public void setSecurityOff(String machineType, String password, String identification) throws RemoteException;

	/** Three entries per authorized user; the first of them is the user name. */
	public String[] getUserInformation() throws RemoteException;

	public void addUser(String name, String password, boolean enabled, boolean administrator) throws RemoteException;

	public void deleteUser(String name) throws RemoteException;

	/** Label of log file index; the empty string past the last log. */
	public String readIdxLabel(int index) throws RemoteException;

	public int readIdxFlags(int index) throws RemoteException;

	public void buildIdxFile(int index) throws RemoteException;

	public String readIdxName(int index, int form) throws RemoteException;

	public boolean emailIdxFile(int index, String address) throws RemoteException;

	public void clearIdxFile(int index) throws RemoteException;
}
