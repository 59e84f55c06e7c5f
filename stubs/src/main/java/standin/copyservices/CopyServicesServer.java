/*
 * Stand-in for the Copy Services server of a storage cluster, as the copy-services applet
 * (renroZo) reaches it: the remote object renroZo.rsServer, bound as "rsServer" in an RMI
 * registry on loopback port 1099. It keeps its state in memory: the physical control units named
 * on the command line (a refresh of one runs for five seconds), the authorized users and the
 * password-protection switch, the tasks (none), and the log files, which are the files of the
 * given directory (viewed through their file URLs, cleared by truncating them; there is no mail
 * transport, so e-mailing one fails).
 *
 * Start: java -cp "target/classes:target/lib/*" standin.copyservices.CopyServicesServer <logdir> [<pcu> ...]
 */
package standin.copyservices;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import renroZo.rsServer;

public class CopyServicesServer implements rsServer {

    private final File logDir;
    private final Map<String, Long> units = new LinkedHashMap<>(); // name -> end of its refresh
    private final Map<String, String[]> users = new LinkedHashMap<>(); // name -> password, enabled, admin
    private boolean securityOn = false;
    private int clients = 0;
    private Date lastUpdate = new Date();

    public CopyServicesServer(File logDir, List<String> unitNames) {
        this.logDir = logDir;
        for (String name : unitNames) {
            units.put(name, 0L);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        CopyServicesServer server = new CopyServicesServer(new File(args[0]),
                Arrays.asList(args).subList(1, args.length));
        Registry registry = server.bind(Registry.REGISTRY_PORT);
        System.out.println("Copy Services server bound as " + NAME + " on 127.0.0.1:" + Registry.REGISTRY_PORT);
        synchronized (registry) {
            registry.wait();
        }
    }

    /** Exports this server and binds it in a new registry on loopback port. */
    public Registry bind(int port) throws RemoteException {
        RMIServerSocketFactory loopback = p -> new ServerSocket(p, 50, InetAddress.getLoopbackAddress());
        Registry registry = LocateRegistry.createRegistry(port, null, loopback);
        registry.rebind(NAME, UnicastRemoteObject.exportObject(this, 0, null, loopback));
        return registry;
    }

    public synchronized int connect() {
        return ++clients;
    }

    public synchronized String[] getPhysicalControlUnits() {
        return units.keySet().toArray(new String[0]);
    }

    public synchronized boolean resetPhysicalControlUnit(String name) throws RemoteException {
        Long end = units.get(name);
        if (end == null) {
            throw new RemoteException("no physical control unit " + name);
        }
        long now = System.currentTimeMillis();
        if (end > now) {
            return false;
        }
        units.put(name, now + 5000);
        lastUpdate = new Date();
        return true;
    }

    public String[] getTasks() {
        return new String[0];
    }

    public synchronized String[] getConfigInfo() {
        return new String[] {InetAddress.getLoopbackAddress().getHostName(), lastUpdate.toString()};
    }

    public synchronized boolean isSecurityOn() {
        return securityOn;
    }

    public synchronized void setSecurityOn(String machineType, String password) {
        securityOn = true;
    }

    public synchronized void setSecurityOff(String machineType, String password, String identification) {
        securityOn = false;
    }

    public synchronized String[] getUserInformation() {
        List<String> info = new ArrayList<>();
        for (Map.Entry<String, String[]> user : users.entrySet()) {
            info.add(user.getKey());
            info.add(user.getValue()[1]);
            info.add(user.getValue()[2]);
        }
        return info.toArray(new String[0]);
    }

    public synchronized void addUser(String name, String password, boolean enabled, boolean administrator)
            throws RemoteException {
        if (users.containsKey(name)) {
            throw new RemoteException("user " + name + " exists");
        }
        users.put(name, new String[] {password, String.valueOf(enabled), String.valueOf(administrator)});
    }

    public synchronized void deleteUser(String name) throws RemoteException {
        if (users.remove(name) == null) {
            throw new RemoteException("no user " + name);
        }
    }

    private File[] logs() {
        File[] files = logDir.listFiles(File::isFile);
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private File log(int index) throws RemoteException {
        File[] logs = logs();
        if (index < 0 || index >= logs.length) {
            throw new RemoteException("no log file " + index);
        }
        return logs[index];
    }

    public String readIdxLabel(int index) {
        File[] logs = logs();
        return index < logs.length ? logs[index].getName() : "";
    }

    /** Bit 0: the log may be cleared (it is writable); bit 0x1000: it is viewed from its end. */
    public int readIdxFlags(int index) throws RemoteException {
        return (log(index).canWrite() ? 1 : 0) | 0x1000;
    }

    public void buildIdxFile(int index) throws RemoteException {
        log(index);
    }

    public String readIdxName(int index, int form) throws RemoteException {
        return log(index).toURI().toString();
    }

    public boolean emailIdxFile(int index, String address) throws RemoteException {
        log(index);
        return false;
    }

    public void clearIdxFile(int index) throws RemoteException {
        try (RandomAccessFile file = new RandomAccessFile(log(index), "rw")) {
            file.setLength(0);
        } catch (IOException e) {
            throw new RemoteException("cannot clear " + index, e);
        }
    }
}
