package com.ibm.storage.mdm.cli.rm;

import com.ibm.csm.cli.log.CSMCLILog;
import com.ibm.csm.client.CSMClient;
import com.ibm.csm.client.CSMClientException;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.communication.AuthenticationParcel;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.results.AuthenticationResult;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * The settings and the server connection of the copy-services command line. The server and port
 * are those main was given (localhost and 5110 if none); the user and password too, else those
 * of the authentication file (properties "username" and "password"; the setting
 * csmcli.authfile names it, else csmcli-auth.properties in the user's home folder), else the user
 * is asked for them.
 */
public final class RmGlobal {

    /** The locales the command line has messages for. */
    public static final String[] SUPPORTED_LOCALES = { "en" };

    private static final String DEFAULT_SERVER = "localhost";

    private static final int DEFAULT_PORT = 5110;

    private static final RmGlobal instance = new RmGlobal();

    private CSMClient client;

    private String user;

    private RmGlobal() {
    }

    public static RmGlobal getInstance() {
        return instance;
    }

    public String getCoserverName() {
        return RmCli.getServer().length() > 0 ? RmCli.getServer() : DEFAULT_SERVER;
    }

    public int getPort() {
        try {
            return RmCli.getPort().length() > 0 ? Integer.parseInt(RmCli.getPort()) : DEFAULT_PORT;
        } catch (NumberFormatException e) {
            return DEFAULT_PORT;
        }
    }

    public String getAuthFilePath() {
        return System.getProperty("csmcli.authfile",
            new File(System.getProperty("user.home"), "csmcli-auth.properties").getPath());
    }

    /**
     * Connects to the server and logs the user in; a failure is told on the error output, and
     * the commands then answer that there is no connection.
     */
    public void connect() {
        String username = RmCli.getUsername();
        String password = RmCli.getPassword();
        if (username.length() == 0 || password.length() == 0) {
            Properties auth = new Properties();
            File file = new File(getAuthFilePath());
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    auth.load(in);
                } catch (IOException e) {
                    CSMCLILog.log.exception(this, "connect", e);
                }
            }
            username = username.length() > 0 ? username : auth.getProperty("username", "");
            password = password.length() > 0 ? password : auth.getProperty("password", "");
        }
        try {
            if (username.length() == 0) {
                username = prompt(getProperty("prompt.username"), false);
            }
            if (password.length() == 0) {
                password = prompt(getProperty("prompt.password"), true);
            }
            CSMClient c = new CSMClient(getCoserverName(), getPort(), new AuthenticationParcel(username, password));
            AuthenticationResult result = null;
            try {
                result = c.authenticateUser(username, password);
            } finally {
                if (result == null) {
                    c.shutdown();
                }
            }
            if (result.getResultType() != 0) {
                c.shutdown();
                System.err.println(format("auth.loginfailed", new String[] { getTimestamp(), username }));
                return;
            }
            client = c;
            user = username;
        } catch (CSMClientException e) {
            CSMCLILog.log.exception(this, "connect", e);
            System.err.println(format("connection.notconnected",
                new String[] { getTimestamp(), getCoserverName(), String.valueOf(getPort()) }));
        } catch (CSMException e) {
            CSMCLILog.log.exception(this, "connect", e);
            System.err.println(format("common.csmexception", new String[] { getTimestamp(), e.getMessage() }));
        } catch (IOException e) {
            CSMCLILog.log.exception(this, "connect", e);
        }
    }

    /** Reads a line the user types; a password is masked while it is typed. */
    private static String prompt(String text, boolean mask) throws IOException {
        CliPasswordMasker masker = null;
        if (mask) {
            masker = new CliPasswordMasker(text + " ");
            Thread t = new Thread(masker);
            t.setDaemon(true);
            t.start();
        } else {
            System.out.print(text + " ");
        }
        try {
            // byte by byte, so that nothing after the line is taken from the commands that follow
            StringBuilder line = new StringBuilder();
            for (int c = System.in.read(); c >= 0 && c != '\n'; c = System.in.read()) {
                line.append((char) c);
            }
            return line.toString().trim();
        } finally {
            if (masker != null) {
                masker.stopMasking();
                System.out.println();
            }
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnEstablished();
    }

    public CSMClient getClient() {
        return client;
    }

    /** The user logged in, or null. */
    public String getUser() {
        return user;
    }

    /** The session manager of the server. */
    public SessionMgrInterface getRMClientProxy() {
        return client.getSessionMgr();
    }

    /**
     * A session name is made of letters, digits, "_", "-" and "."; any other name ends the command.
     */
    public static void validateSessionName(MetaMethod mm, String sessionName) throws MetaProcessException {
        if (sessionName == null || !sessionName.matches("[\\p{L}\\p{N}_.-]+")) {
            throw new MetaProcessException(mm, "common.invalidsessionname", new Object[] { getTimestamp(), sessionName });
        }
    }

    /** The time now, as the messages show it. */
    public static String getTimestamp() {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date());
    }

    /** A text of the command line's messages. */
    public static String getProperty(String key) throws MissingResourceException {
        return RmMetaClassHandler.s_cliMessages.getString(key);
    }

    /** The message of that key with the values put in ("ID text"), as the messages give it. */
    static String format(String key, String[] values) {
        return java.text.MessageFormat.format(FixMessageFormat.fixPattern(getProperty(key)), (Object[]) values);
    }

    private static String translate(String prefix, int value) {
        try {
            return getProperty(prefix + value);
        } catch (MissingResourceException e) {
            return String.valueOf(value);
        }
    }

    /** The name of a Global Mirror copy state, or its number where it has none. */
    public static String translateGMCopyState(int state) {
        return translate("GM_COPY_STATE_", state);
    }

    /** The name of a Global Mirror master state, or its number where it has none. */
    public static String translateGMMasterState(int state) {
        return translate("GM_MASTER_STATE_", state);
    }
}
