/*
 * Keeps one process-wide table from caller-chosen keys to open EKM connections and routes send,
 * receive and close calls to the connection stored under a key. openNewSocket must run first for a
 * key; until then sendMsg returns false, receiveMsg returns an empty array and close does nothing.
 */
package com.ibm.storage.ess.ni.agent.hmc.ekm;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Hashtable;

public class NIEKMSocketManager {

    /**
     * Hashtable synchronizes each get and put and rejects null keys.
     */
    private Hashtable socketTable;
    private static NIEKMSocketManager socketManager;
    
    private NIEKMSocketManager() {
        socketTable = new Hashtable();
    }
    
    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized NIEKMSocketManager getEKMSocketManager() {
        if (socketManager == null) {
            socketManager = new NIEKMSocketManager();
        }
        return socketManager;
    }
    
    public void openNewSocket(String key, int ekmID, String IP, int port) throws UnknownHostException, IOException, KeyManagementException, NoSuchAlgorithmException, NoSuchProviderException, KeyStoreException, UnrecoverableKeyException, CertificateException {
        // The constructor connects at once, using SSL when a keystore file exists for ekmID. If it
        // throws, nothing is stored and any earlier entry for the key stays.
        socketTable.put(key, new NIEKMSocket(IP, port, key, ekmID));
    }
    
    public NIEKMSocket getEKMSocket(String key) {
        return (NIEKMSocket) socketTable.get(key);
    }
    
    public boolean sendMsg(String key, byte[] msg) throws IOException {
        NIEKMSocket socket = getEKMSocket(key);
        if (socket != null) {
            return socket.sendMsg(msg);
        }
        return false;
    }


    public byte[] receiveMsg(String key) throws IOException {
        NIEKMSocket socket = getEKMSocket(key);
        if (socket != null) {
            return socket.receiveMsg();
        }
        return new byte[0];
    }
    
    public void close(String key) throws IOException {
        NIEKMSocket socket = getEKMSocket(key);
        if (socket != null) {
            socket.close();
        }
    }
}
