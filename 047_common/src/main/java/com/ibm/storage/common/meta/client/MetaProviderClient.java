package com.ibm.storage.common.meta.client;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Carries out the commands of a meta definition. A command line is matched to its meta method,
 * its parameters are checked against the definition, and the method goes to the subclass by its
 * type: a listing to buildQueryObject and executeQueryCommand, an extrinsic method to
 * executeExtrinsicCommand, a change method to executeChangeCommand, a custom one to
 * executeCustomHandler.
 */
public abstract class MetaProviderClient {

    /** Execution modes: one command from the program's arguments, commands typed, a script. */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_INTERACTIVE = 1;
    public static final int MODE_SCRIPT = 2;

    private MetaProvider m_provider;
    private MetaMessageListener m_listener;
    private final MetaOutputFormat m_baseOutputFormat = new MetaOutputFormat();
    private MetaOutputFormat m_outputFormat;
    private int m_executionMode = MODE_SINGLE;

    protected void setProvider(MetaProvider provider) {
        m_provider = provider;
    }

    public MetaProvider getProvider() {
        return m_provider;
    }

    protected void setListener(MetaMessageListener listener) {
        m_listener = listener;
        listener.setClient(this);
    }

    public MetaMessageListener getListener() {
        return m_listener;
    }

    /**
     * The output settings every command starts with.
     */
    public MetaOutputFormat getBaseOutputFormats() {
        return m_baseOutputFormat;
    }

    /**
     * The output settings of the command being carried out.
     */
    public MetaOutputFormat getOutputFormat() {
        return m_outputFormat == null ? m_baseOutputFormat : m_outputFormat;
    }

    public int getExectutionMode() {
        return m_executionMode;
    }

    protected void setExecutionMode(int mode) {
        m_executionMode = mode;
    }

    public void addErrorResources(ResourceBundle bundle) {
        m_provider.addErrorResources(bundle);
    }

    // ---- what the subclass carries out ----

    public abstract Object[] buildQueryObject(MetaMethod mm, Hashtable args, String[] names) throws MetaProcessException;

    public abstract Object[] executeQueryCommand(Object[] instances, MetaClass mc) throws MetaProcessException;

    public abstract void executeExtrinsicCommand(MetaMethod mm, MetaClass mc) throws MetaProcessException;

    public abstract void executeChangeCommand(Hashtable args, MetaClass mc, MetaMethod mm, String name) throws MetaProcessException;

    public abstract Object executePropertyFunction(MetaFunction mf, Object[] args, String name) throws MetaProcessException;

    public abstract void executeCustomHandler(MetaMethod mm) throws MetaProcessException;

    public abstract void triggerConnection() throws MetaProcessException;

    public abstract int validateInstance(MetaMethod mm, String name);

    public abstract int validateInstance(MetaMethod mm);

    public abstract void processCompleted();

    /**
     * Returns 0 where the named object of the class may be acted on.
     */
    public int validateInstance(MetaClass mc, String name) {
        return 0;
    }

    /**
     * Called before a command is carried out, once its parameters are set.
     */
    public void preEvaluateMethod(MetaMethod mm) throws MetaProcessException {
    }

    /**
     * Carries out a command the client itself defines rather than the definition.
     * @return true if the words were such a command
     */
    protected boolean processBuiltinCommand(String[] words) throws MetaProcessException {
        return false;
    }

    /**
     * Called after a listing has been handed to executeQueryCommand.
     */
    protected void listingDone(MetaMethod mm) throws MetaProcessException {
    }

    /**
     * Matches the words of a command line to a command and carries it out.
     * @param words the command name, then its flags, values and object names
     */
    public void processCommand(String[] words) throws MetaProcessException {
        if (processBuiltinCommand(words)) {
            return;
        }
        MetaMethod mm = m_provider.getMethodFromCLICmdName(words[0]);
        if (mm == null) {
            throw new MetaProcessException("syntax.unknowncommand", new Object[] { words[0] }, m_provider.getErrorProperties());
        }
        m_outputFormat = m_baseOutputFormat.copy();
        try {
            setParameters(mm, words);
            m_provider.setProcessingMethod(mm);
            preEvaluateMethod(mm);
            if (validateInstance(mm) != 0) {
                throw new MetaProcessException(mm, "syntax.objectnotexist", new Object[] { mm.getCLIName() + ":", "" });
            }
            String[] names = mm.getTargetNames(true);
            if (names != null) {
                for (int i = 0; i < names.length; i++) {
                    if (validateInstance(mm, names[i]) != 0 || validateInstance(mm.getListClass(), names[i]) != 0) {
                        throw new MetaProcessException(mm, "syntax.objectnotexist", new Object[] { mm.getCLIName() + ":", names[i] });
                    }
                }
            }
            triggerConnection();
            MetaClass mc = (MetaClass) mm.getParent();
            String type = mm.getType();
            if (MetaMethod.TYPE_LIST.equals(type)) {
                Object[] instances = buildQueryObject(mm, getArguments(mm), names);
                executeQueryCommand(instances, mm.getListClass());
                listingDone(mm);
            } else if (MetaMethod.TYPE_CHANGE.equals(type)) {
                MetaParameter nameless = mm.getNamelessParameter();
                executeChangeCommand(getArguments(mm), mc, mm, nameless == null ? null : nameless.getValue());
            } else if (MetaMethod.TYPE_CUSTOM.equals(type)) {
                executeCustomHandler(mm);
            } else {
                executeExtrinsicCommand(mm, mc);
            }
        } finally {
            m_provider.setProcessingMethod(null);
            m_outputFormat = null;
        }
    }

    /**
     * Sets the values of the command's parameters from the words of the command line, and
     * checks them against the definition.
     */
    private void setParameters(MetaMethod mm, String[] words) throws MetaProcessException {
        mm.clearValues();
        MetaParameter nameless = mm.getNamelessParameter();
        StringBuffer names = null;
        for (int i = 1; i < words.length; i++) {
            String word = words[i];
            if (word.length() > 1 && word.charAt(0) == '-' && !Character.isDigit(word.charAt(1))) {
                MetaParameter mp = mm.getParamByCLIName(word.substring(1));
                if (mp == null) {
                    throw new MetaProcessException(mm, "syntax.unknownoption", new Object[] { word });
                }
                if (mp.isFlag()) {
                    mp.setValue("true");
                } else if (i + 1 < words.length) {
                    mp.setValue(words[++i]);
                } else {
                    throw new MetaProcessException(mm, "syntax.missingvalue", new Object[] { word });
                }
            } else if (nameless != null) {
                names = names == null ? new StringBuffer(word) : names.append(',').append(word);
            } else {
                throw new MetaProcessException(mm, "syntax.extraarg", new Object[] { word });
            }
        }
        if (names != null) {
            nameless.setValue(names.toString());
        }
        MetaParameter[] params = mm.getParameters();
        for (int i = 0; i < params.length; i++) {
            MetaParameter mp = params[i];
            if (mp.getValue() == null && mp.getDefault() != null) {
                mp.setValue(mp.getDefault());
            }
            if (mp.getValue() == null && !mp.isOptional()) {
                if (mp.isNameless()) {
                    throw new MetaProcessException(mm, "syntax.missingparam", new Object[] { mp.getCLISyntax() });
                }
                throw new MetaProcessException(mm, "syntax.missingoption", new Object[] { "-" + mp.getCLIName() });
            }
            if (mp.getValue() != null && mp.hasValueArray() && !mp.isNameless()
                && mp.getValueArray().getItemFromName(mp.getValue()) == null) {
                throw new MetaProcessException(mm, "syntax.badvalue", new Object[] { mp.getValue(), "-" + mp.getCLIName() });
            }
        }
    }

    /**
     * @return the values the user gave, by parameter name, without the object names
     */
    private static Hashtable getArguments(MetaMethod mm) {
        Hashtable args = new Hashtable();
        MetaParameter[] params = mm.getParameters();
        for (int i = 0; i < params.length; i++) {
            if (!params[i].isNameless() && params[i].getValue() != null) {
                args.put(params[i].getName(), params[i].getValue());
            }
        }
        return args;
    }

    /**
     * Keeps the instances whose properties match the given values: each argument that names a
     * property of the instance's class must equal that property's value (ignoring case).
     * Arguments that name no property do not filter.
     */
    public MetaInstance[] filterByArguments(MetaMethod mm, Hashtable args, MetaInstance[] instances) throws MetaProcessException {
        if (args == null || instances == null) {
            return instances;
        }
        List kept = new ArrayList();
        for (int i = 0; i < instances.length; i++) {
            boolean match = true;
            for (Enumeration keys = args.keys(); keys.hasMoreElements() && match;) {
                String key = (String) keys.nextElement();
                if (instances[i].getMetaClass().getPropertyByName(key) == null) {
                    continue;
                }
                MetaProperty value = instances[i].getProperty(key);
                match = value != null && String.valueOf(args.get(key)).equalsIgnoreCase(value.getValue());
            }
            if (match) {
                kept.add(instances[i]);
            }
        }
        return (MetaInstance[]) kept.toArray(new MetaInstance[kept.size()]);
    }

    /**
     * Keeps the instances whose key property is one of the given names; all of them where no
     * name is given.
     */
    public MetaInstance[] filterByNames(MetaMethod mm, String[] names, MetaInstance[] instances) throws MetaProcessException {
        if (names == null || names.length == 0 || instances == null) {
            return instances;
        }
        List kept = new ArrayList();
        for (int i = 0; i < instances.length; i++) {
            MetaProperty key = instances[i].getMetaClass().getKeyProperty();
            MetaProperty value = key == null ? null : instances[i].getProperty(key.getName());
            for (int j = 0; value != null && j < names.length; j++) {
                if (names[j].equalsIgnoreCase(value.getValue())) {
                    kept.add(instances[i]);
                    break;
                }
            }
        }
        return (MetaInstance[]) kept.toArray(new MetaInstance[kept.size()]);
    }
}
