package com.ibm.storage.mdm.cli.rm;

import com.ibm.csm.cli.log.CSMCLILog;
import com.ibm.storage.common.cli.CLIEnvironment;
import com.ibm.storage.common.cli.CLIProviderClient;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaFunction;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * A command line whose commands are carried out by handlers, one for each meta class: the
 * handler of a command's class has a method named as the command. A listing's method takes the
 * command, its class, the arguments and the object names and returns the instances to list;
 * any other command's method takes the command and its class. A handler reports the outcome of
 * a command by throwing a MetaProcessException with its message.
 */
public abstract class Cli extends CLIProviderClient {

    private final Hashtable handlers = new Hashtable();

    /**
     * @param basePath the resource path of the command line
     * @param helpPath the resource path of its definition, help and messages
     * @param dotName its short name
     * @param programName the name it is started by
     */
    protected Cli(String basePath, String helpPath, String dotName, String programName) {
        super(new CLIEnvironment(basePath, helpPath, dotName, programName));
    }

    protected void registerMetaClassHandler(RmMetaClassHandler handler) {
        handlers.put(handler.getMetaClassName(), handler);
    }

    private Object invoke(MetaMethod mm, Class[] types, Object[] args) throws MetaProcessException {
        MetaClass mc = (MetaClass) mm.getParent();
        RmMetaClassHandler handler = (RmMetaClassHandler) handlers.get(mc.getName());
        if (handler == null) {
            throw new MetaProcessException(mm, "common.nohandler", new Object[] { mc.getName() });
        }
        try {
            Method m = handler.getClass().getMethod(mm.getCLIName(), types);
            return m.invoke(handler, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof MetaProcessException) {
                throw (MetaProcessException) e.getCause();
            }
            CSMCLILog.log.exception(this, "invoke", e.getCause());
            throw new MetaProcessException(mm, "common.unexpected", new Object[] { RmGlobal.getTimestamp(), String.valueOf(e.getCause()) });
        } catch (ReflectiveOperationException e) {
            throw new MetaProcessException(mm, "common.nohandler", new Object[] { mm.getCLIName() });
        }
    }

    public Object[] buildQueryObject(MetaMethod mm, Hashtable args, String[] names) throws MetaProcessException {
        return (Object[]) invoke(mm, new Class[] { MetaMethod.class, MetaClass.class, Hashtable.class, String[].class },
            new Object[] { mm, mm.getParent(), args, names });
    }

    public Object[] executeQueryCommand(Object[] instances, MetaClass mc) throws MetaProcessException {
        MetaMethod mm = getProvider().getProcessingMethod();
        if (instances == null || instances.length == 0) {
            throwNoObjectMessage(mm);
        }
        for (int i = 0; i < instances.length; i++) {
            getFormatter().addItem((MetaInstance) instances[i]);
        }
        return null;
    }

    public void executeExtrinsicCommand(MetaMethod mm, MetaClass mc) throws MetaProcessException {
        invoke(mm, new Class[] { MetaMethod.class, MetaClass.class }, new Object[] { mm, mc });
    }

    public void executeChangeCommand(Hashtable args, MetaClass mc, MetaMethod mm, String name) throws MetaProcessException {
        executeExtrinsicCommand(mm, mc);
    }

    public void executeCustomHandler(MetaMethod mm) throws MetaProcessException {
        executeExtrinsicCommand(mm, (MetaClass) mm.getParent());
    }

    public Object executePropertyFunction(MetaFunction mf, Object[] args, String name) throws MetaProcessException {
        return null;
    }

    /** A command needs the connection to the server that main made. */
    public void triggerConnection() throws MetaProcessException {
        if (!RmGlobal.getInstance().isConnected()) {
            throw new MetaProcessException(getProvider().getProcessingMethod(), "connection.notconnected",
                new Object[] { RmGlobal.getTimestamp(), RmGlobal.getInstance().getCoserverName(),
                    String.valueOf(RmGlobal.getInstance().getPort()) });
        }
    }

    public int validateInstance(MetaMethod mm, String name) {
        return 0;
    }

    public int validateInstance(MetaMethod mm) {
        return 0;
    }

    public void processCompleted() {
        setShowSuccess(true);
    }
}
