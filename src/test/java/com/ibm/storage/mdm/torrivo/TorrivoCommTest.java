package com.ibm.storage.mdm.torrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.Test;

import standin.torrivo.InfoServer;
import torrivo.info.rsTorrivo;
import torrivo.info.rsVpd;
import torrivo.server.rsRequest;
import torrivo.server.rsResponse;

/**
 * P8: the torrivo client opens a session on the info-server stand-in and exchanges a
 * configuration request (type 67, as the configuration-data and rank readers send it) for the
 * storage-server information the stand-in was given.
 */
public class TorrivoCommTest {

    /** storage-server information as the info server holds it; only the server builds it */
    private static rsTorrivo storageServer(String serial) throws Exception {
        Constructor<rsTorrivo> c = rsTorrivo.class.getDeclaredConstructor();
        c.setAccessible(true);
        rsTorrivo info = c.newInstance();
        Field field = rsVpd.class.getDeclaredField("strSerialNumber");
        field.setAccessible(true);
        field.set(info.vpd(), serial);
        return info;
    }

    private static rsResponse exchange(TorrivoComm comm, String token) throws Exception {
        rsRequest request = new rsRequest(67, comm.getUsername(), token);
        request.setAuthLevel(0);
        return (rsResponse) comm.getResponse(comm.sendRequest(request));
    }

    @Test(timeout = 60000)
    public void configurationRequestIsAnsweredWithTheServersInformation() throws Exception {
        HttpServer server = new InfoServer("admin", "secret", storageServer("75-12345")).start(0);
        int port = server.getAddress().getPort();
        TorrivoComm comm = new TorrivoComm("127.0.0.1", port, "admin", "secret", false);
        TorrivoComm stranger = new TorrivoComm("127.0.0.1", port, "admin", "guess", false);
        try {
            comm.setCommunicationSecure(false);
            rsResponse response = exchange(comm, comm.getSecurityToken());
            assertEquals(rsResponse.successful, response.responseCode());
            assertEquals(67, response.type());
            assertEquals("75-12345", response.info().vpd().serialNumber());

            assertEquals(rsResponse.error_bad_token, exchange(comm, "0").responseCode());

            stranger.setCommunicationSecure(false);
            try {
                stranger.getSecurityToken();
                fail("a wrong password opened a session");
            } catch (TorrivoAccessDeniedException e) {
                // refused
            }
        } finally {
            comm.shutdown();
            stranger.shutdown();
            server.stop(0);
        }
    }
}
