package com.ibm.storage.mdm.cli.rm;

import com.ibm.csm.cli.log.CSMCLILog;
import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.hw.base.ServerConfig;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.base.svc.SVCServerConfig;
import com.ibm.csm.common.iface.ESSMgrInterface;
import com.ibm.csm.common.iface.HAMgrInterface;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.csm.gui.messages.MessageProvider;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The handler of the commands of one meta class of the copy-services command line: it carries
 * them out through the server's managers and reports the outcome, a server's answer with its
 * message key and text.
 */
public class RmMetaClassHandler {

    /** The definition, texts and messages of the command line. */
    public static final ResourceBundle s_cliMessages = ResourceBundle.getBundle("com.ibm.storage.mdm.cli.rm.meta.meta");

    private final String metaClassName;

    public RmMetaClassHandler(String metaClassName) {
        this.metaClassName = metaClassName;
    }

    public final String getMetaClassName() {
        return metaClassName;
    }

    protected RmGlobal getRmGlobal() {
        return RmGlobal.getInstance();
    }

    /** A text of the command line's messages. */
    protected String getProperty(String key) throws MissingResourceException {
        return s_cliMessages.getString(key);
    }

    /** The exception that reports the message of that key with the values given. */
    protected MetaProcessException getRmCliMetaProcessExceptionLocal(MetaMethod mm, String key, String[] params) {
        return new MetaProcessException(mm, key, params);
    }

    /**
     * The message of a server's answer: "common.servermessage.<result type>" with the time, the
     * answer's key and its text, which the server's message bundle for the key's prefix gives
     * (with the time as {0} and the inserts as {1}...).
     */
    private static MetaProcessException message(MetaMethod mm, CmdResult result) {
        String time = result.getBaseDate() == null ? RmGlobal.getTimestamp()
            : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(result.getBaseDate());
        String[] inserts = result.getInserts() == null ? new String[0] : result.getInserts();
        Object[] values = new Object[inserts.length + 1];
        values[0] = time;
        System.arraycopy(inserts, 0, values, 1, inserts.length);
        String text;
        try {
            text = MessageFormat.format(FixMessageFormat.fixPattern(ResourceBundle.getBundle(
                MessageProvider.getProviderName(result.getMsgKey())).getString(result.getMsgKey())), values);
        } catch (MissingResourceException e) {
            text = String.join(", ", inserts);
        }
        return new MetaProcessException(mm, "common.servermessage." + result.getResultType(),
            new String[] { time, result.getMsgKey(), text });
    }

    /**
     * The exception that reports a server's answer; the answers to the single items of the
     * command (an RMCmdResult's results) are printed before it.
     */
    protected MetaProcessException getRmMetaProcessExceptionLocal(MetaMethod mm, CmdResult result) {
        if (result instanceof RMCmdResult && ((RMCmdResult) result).getResults() != null) {
            CmdResult[] items = ((RMCmdResult) result).getResults();
            for (int i = 0; i < items.length; i++) {
                (items[i].getResultType() == 0 ? System.out : System.err)
                    .println(message(mm, items[i]).getMessage(mm.getMotherProvider().getErrorProperties()));
            }
        }
        return message(mm, result);
    }

    /**
     * An object of the class with the given properties: names and values in turn; a null value
     * leaves its property unset.
     */
    protected MetaInstance createMetaInstance(MetaClass mc, String[] namesAndValues) throws MetaProcessException {
        MetaInstance mi = new MetaInstance(mc, null, null);
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            MetaProperty p = mc.getPropertyByName(namesAndValues[i]);
            if (p == null) {
                throw new MetaProcessException("app.noproperty", new Object[] { namesAndValues[i] }, null);
            }
            if (namesAndValues[i + 1] != null) {
                mi.addProperty(p, namesAndValues[i + 1]);
            }
        }
        return mi;
    }

    // ------------------------------------------------------------------ for the handlers

    /** A call of a server manager. */
    protected interface ServerCall<T> {
        T call() throws CSMException;
    }

    /** Makes the call; a failure to reach the server ends the command with its message. */
    protected <T> T server(MetaMethod mm, ServerCall<T> call) throws MetaProcessException {
        try {
            return call.call();
        } catch (CSMException e) {
            CSMCLILog.log.exception(this, "server", e);
            throw getRmCliMetaProcessExceptionLocal(mm, "common.csmexception", new String[] { RmGlobal.getTimestamp(), e.getMessage() });
        }
    }

    /** Ends the command with the server's answer when it is an error. */
    protected void failOnError(MetaMethod mm, CmdResult result) throws MetaProcessException {
        if (result.getResultType() == CmdResult.ERROR_RESULT) {
            throw getRmMetaProcessExceptionLocal(mm, result);
        }
    }

    protected CSMClient client() {
        return getRmGlobal().getClient();
    }

    protected SessionMgrInterface sessions() {
        return getRmGlobal().getRMClientProxy();
    }

    protected ESSMgrInterface hardware() {
        return client().getESSMgr();
    }

    protected HAMgrInterface ha() {
        return client().getHAMgr();
    }

    /** The value given for the parameter, or null. */
    protected static String value(MetaMethod mm, String name) {
        MetaParameter p = mm.getParamByName(name);
        return p == null ? null : p.getValue();
    }

    protected static boolean isSet(MetaMethod mm, String name) {
        return Boolean.valueOf(value(mm, name)).booleanValue();
    }

    /** The object names given (the nameless parameter, split at commas), none if there are none. */
    protected static String[] names(MetaMethod mm) {
        MetaParameter p = mm.getNamelessParameter();
        return p == null || p.getValue() == null ? new String[0] : p.getValue().split(",");
    }

    /** Prints one object as a table of its properties. */
    protected static void show(MetaInstance mi) {
        Formatter.outputStream.println(Formatter.buildHorizontalTable(mi.getProperties(2)).toString());
    }

    protected static MetaInstance[] instances(List<MetaInstance> list) {
        return list.toArray(new MetaInstance[list.size()]);
    }

    protected static List<MetaInstance> list() {
        return new ArrayList<MetaInstance>();
    }

    /** The whole number given for the parameter; anything else ends the command. */
    protected static int number(MetaMethod mm, String name) throws MetaProcessException {
        try {
            return Integer.parseInt(value(mm, name));
        } catch (NumberFormatException e) {
            throw new MetaProcessException(mm, "syntax.badvalue", new Object[] { value(mm, name), "-" + name });
        }
    }

    /** The hexadecimal numbers given for the parameter, separated by commas. */
    protected static int[] hexNumbers(MetaMethod mm, String name) throws MetaProcessException {
        String[] t = value(mm, name).split(",");
        int[] n = new int[t.length];
        try {
            for (int i = 0; i < t.length; i++) {
                n[i] = Integer.parseInt(t[i], 16);
            }
        } catch (NumberFormatException e) {
            throw new MetaProcessException(mm, "syntax.badvalue", new Object[] { value(mm, name), "-" + name });
        }
        return n;
    }

    /** The box and the LSS number of an LSS element ID ("ESS:<box>:LSS:<hex>"); else the command ends. */
    protected static Object[] lss(MetaMethod mm, String name) throws MetaProcessException {
        String[] t = value(mm, name).split(":");
        try {
            if (t.length == 4 && t[2].equals("LSS")) {
                return new Object[] { t[1], Integer.valueOf(Integer.parseInt(t[3], 16)) };
            }
        } catch (NumberFormatException e) {
            // told below
        }
        throw new MetaProcessException(mm, "syntax.badvalue", new Object[] { value(mm, name), "-" + name });
    }

    /**
     * The settings of the storage system a name or address stands for (ESS or SVC); the command
     * ends when the server manages none such.
     */
    protected ServerConfig device(MetaMethod mm, String name) throws MetaProcessException {
        ESSServerConfig[] ess = server(mm, () -> hardware().queryHardwareMapping()).getSpecificServerConfig();
        for (int i = 0; ess != null && i < ess.length; i++) {
            if (ess[i].getDeviceName().equalsIgnoreCase(name) || name.equals(ess[i].getCluster0_IpAddress())
                    || name.equals(ess[i].getCluster1_IpAddress())) {
                return ess[i];
            }
        }
        SVCServerConfig[] svc = server(mm, () -> client().getSVCMgr().queryHardwareMapping()).getSpecificServerConfig();
        for (int i = 0; svc != null && i < svc.length; i++) {
            if (svc[i].getDeviceName().equalsIgnoreCase(name) || name.equals(svc[i].getServerConfigName())) {
                return svc[i];
            }
        }
        throw getRmCliMetaProcessExceptionLocal(mm, "common.nodevice", new String[] { RmGlobal.getTimestamp(), name });
    }

    /** The state of a storage system as a text. */
    protected static String state(ServerConfig c) {
        int n = c.getServerState() + 1;
        return n >= 0 && n < ServerConfig.CONNECTION_STATE_STRINGS.length ? ServerConfig.CONNECTION_STATE_STRINGS[n] : String.valueOf(c.getServerState());
    }

    protected static String site(ServerConfig c) {
        return c.getSiteLocation() == null ? null : c.getSiteLocation().getSiteLocationName();
    }
}
