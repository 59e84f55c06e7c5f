/*
 * Holds this resource manager's registration at the agent manager. registerManager must run first:
 * it posts the description with the user and password, writes the answer's credential to the
 * credentials file and copies the answer's endpoint settings into the shared amProperties.
 * hasValidCredentials and renewCertificate read the token back from that file and post it, and
 * isCredentialExpiring judges it locally. Before any registration each of them fails with
 * ClientAuthenticationException. Every request goes through post, which reads the Registration.*
 * settings from amProperties on each call, so changes there apply to the next request.
 */
package com.syrerio.agentmgr.credentialmgr;

import com.syrerio.agent.utils.ConfigurationConstants;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.ClientAuthenticationException;
import com.syrerio.agentmgr.resources.ManagerDescription;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * The credentials of a resource manager at the agent manager. Requests go by HTTP POST to
 * Registration.Host:Registration.Port at Registration.URI, each a properties text with an
 * "Action" (register, validate, renew) and its fields; the answer is a properties text too
 * (HTTP 401 when the credentials are refused). The credential (Credential.Token, Issued,
 * Expires) is kept in config/credentials.properties under the agent base directory; what the
 * registration answers (AgentManager.ID, AgentQuery.*, AgentManagerQuery.*) goes into the
 * agent manager properties this service was made with.
 */
public class CredentialServiceImpl {

    /**
     * Resolved under the config subdirectory of the base directory by credentialsFile.
     */
    static final String CREDENTIALS_FILE = "credentials.properties";

    /**
     * Shared with the caller, not copied: post reads Registration.* from it and registerManager
     * writes the answer's fields into it, so the caller sees those values afterwards.
     */
    private final Properties amProperties;

    public CredentialServiceImpl(Properties amProperties) {
        this.amProperties = amProperties;
    }

    /**
     * Built on each call, so a later setBaseDirectory moves the file for every request that
     * follows.
     */
    private File credentialsFile() {
        return new File(ConfigurationConstants.getBaseDirectory(), "config" + File.separator + CREDENTIALS_FILE);
    }

    private Properties loadCredentials() throws ClientAuthenticationException {
        File f = credentialsFile();
        // A missing file gets the same exception type as refused credentials, so callers handle
        // "not registered" like "refused".
        if (!f.isFile()) {
            throw new ClientAuthenticationException("No credentials: not registered");
        }
        Properties c = new Properties();
        try (InputStream in = new FileInputStream(f)) {
            c.load(in);
        } catch (IOException e) {
            throw new ClientAuthenticationException("Cannot read the credentials: " + e.getMessage());
        }
        return c;
    }

    /**
     * Keeps only the three credential keys of the answer. Each is checked before the file is
     * opened, so an answer missing one leaves the previous credentials untouched.
     */
    private void saveCredentials(Properties answer) throws AgentManagerException {
        Properties c = new Properties();
        String[] keys = { "Credential.Token", "Credential.Issued", "Credential.Expires" };
        for (int i = 0; i < keys.length; i++) {
            String v = answer.getProperty(keys[i]);
            if (v == null) {
                throw new AgentManagerException("The agent manager sent no " + keys[i]);
            }
            c.setProperty(keys[i], v);
        }
        File f = credentialsFile();
        // The result of mkdirs is not checked; if the directory cannot be made, opening the stream
        // fails and that IOException is wrapped below.
        f.getParentFile().mkdirs();
        // FileOutputStream truncates the file, so the whole previous credential is replaced.
        try (OutputStream out = new FileOutputStream(f)) {
            c.store(out, "Agent manager credentials");
        } catch (IOException e) {
            throw new AgentManagerException("Cannot save the credentials", e);
        }
    }

    /**
     * Posts, then saves, then copies: when the answer lacks a credential field, saveCredentials
     * throws before amProperties is touched. A null user is sent as the text "null".
     */
    public void registerManager(String user, char[] password, ManagerDescription desc) throws AgentManagerException {
        Properties req = desc.toProperties();
        req.setProperty("Action", "register");
        req.setProperty("User", String.valueOf(user));
        req.setProperty("Password", new String(password));
        Properties answer = post(req);
        saveCredentials(answer);
        String[] copied = { "AgentManager.ID", "AgentQuery.Host", "AgentQuery.URI", "AgentQuery.Port",
                "AgentManagerQuery.Host", "AgentManagerQuery.URI", "AgentManagerQuery.Port" };
        for (int i = 0; i < copied.length; i++) {
            String v = answer.getProperty(copied[i]);
            // A key the answer leaves out keeps whatever value amProperties already had.
            if (v != null) {
                amProperties.setProperty(copied[i], v);
            }
        }
    }

    /** @throws ClientAuthenticationException when there are no credentials or the agent manager refuses them. */
    public void hasValidCredentials() throws ClientAuthenticationException, AgentManagerException {
        Properties c = loadCredentials();
        Properties req = new Properties();
        req.setProperty("Action", "validate");
        // With no token in the file an empty one is sent, and the agent manager decides.
        req.setProperty("Credential.Token", c.getProperty("Credential.Token", ""));
        // The answer's content is ignored: success is only the absence of an exception, and a 401
        // reaches the caller as ClientAuthenticationException.
        post(req);
    }

    /** @return true when less than a quarter of the credential's lifetime is left. */
    public boolean isCredentialExpiring() throws AgentManagerException {
        Properties c = loadCredentials();
        try {
            long issued = Long.parseLong(c.getProperty("Credential.Issued"));
            long expires = Long.parseLong(c.getProperty("Credential.Expires"));
            // With Issued 0 and Expires 1000 the lifetime is 1000 and a quarter is 250. At time
            // 800, 200 remains, under 250, so true; at 700, 300 remains, so false. A credential
            // already past Expires gives a negative remainder and is expiring too.
            return expires - System.currentTimeMillis() < (expires - issued) / 4;
        } catch (RuntimeException e) {
            throw new AgentManagerException("Bad credentials file", e);
        }
    }

    public void renewCertificate() throws AgentManagerException {
        Properties c = loadCredentials();
        Properties req = new Properties();
        req.setProperty("Action", "renew");
        req.setProperty("Credential.Token", c.getProperty("Credential.Token", ""));
        // The renewed credential replaces the old one only when the answer carries all three
        // fields.
        saveCredentials(post(req));
    }

    private Properties post(Properties req) throws AgentManagerException {
        String host = amProperties.getProperty("Registration.Host");
        String port = amProperties.getProperty("Registration.Port");
        String uri = amProperties.getProperty("Registration.URI", "/AgentMgr/Registration");
        try {
            // The port is trimmed before parsing, so " 8080 " works. A missing or non-numeric port
            // throws here and ends up wrapped as "Cannot reach".
            URL url = new URL("http://" + host + ":" + Integer.parseInt(port.trim()) + uri);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // At most 10 seconds to connect and 30 seconds to wait for data.
            con.setConnectTimeout(10000);
            con.setReadTimeout(30000);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            // The request is sent as properties text. The stream is closed before the response
            // code is asked for.
            try (OutputStream out = con.getOutputStream()) {
                req.store(out, null);
            }
            int code = con.getResponseCode();
            // ClientAuthenticationException extends AgentManagerException, so the first catch
            // below passes it on unchanged.
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new ClientAuthenticationException("The agent manager refused the credentials");
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new AgentManagerException("The agent manager answered HTTP " + code);
            }
            // The whole body is buffered and then parsed. Properties.load on a byte stream reads
            // ISO 8859-1, matching what store wrote on the request side.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = con.getInputStream()) {
                in.transferTo(body);
            }
            Properties answer = new Properties();
            answer.load(new ByteArrayInputStream(body.toByteArray()));
            return answer;
        } catch (AgentManagerException e) {
            throw e;
        } catch (Exception e) {
            throw new AgentManagerException("Cannot reach the agent manager at " + host + ":" + port, e);
        }
    }
}
