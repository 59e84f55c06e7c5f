package com.ibm.storage.common.cli;

import com.ibm.storage.common.IBMErrorString;
import com.ibm.storage.common.meta.client.MetaHelpElement;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaOutputFormat;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProvider;
import com.ibm.storage.common.meta.client.MetaProviderClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The command-line side of a meta provider client: runs the command the program's arguments
 * give, or reads commands from the user when there are none; prints help, listings, success
 * messages and errors; keeps the exit code.
 * <p>
 * The commands every command line has: "help" (also -h, -help, -?) lists the commands,
 * "help &lt;command&gt;" or "&lt;command&gt; -h" shows one; "setoutput" sets the output (-fmt
 * default|delim, -delim, -hdr on|off, -bnr on|off, -r rows, -v on|off); in a session "exit" or
 * "quit" ends it.
 */
public abstract class CLIProviderClient extends MetaProviderClient {

    private static final String FRAMEWORK_MESSAGES = "CLIMessages";
    private static final String FRAMEWORK_PATH = "com/ibm/storage/common/cli/";

    private final CLIEnvironment m_env;
    private final Formatter m_formatter;
    private boolean m_showSuccess = true;
    private int m_exitCode = 0;
    private CLICommand m_lastCommandExecuted;
    private BufferedReader m_in;

    /**
     * Reads the meta definition and the messages the environment names.
     * @throws IllegalStateException where the definition cannot be read
     */
    public CLIProviderClient(CLIEnvironment env) {
        m_env = env;
        try {
            setProvider(new MetaProvider(this, env.getDefinitionResource()));
        } catch (MetaProcessException e) {
            throw new IllegalStateException("No command definition at " + env.getDefinitionResource(), e);
        }
        addErrorResources(MetaProvider.getResourceBundle(FRAMEWORK_MESSAGES, Locale.getDefault(), FRAMEWORK_PATH));
        ResourceBundle meta = MetaProvider.getResourceBundle(CLIEnvironment.META_BUNDLE, Locale.getDefault(), env.getBaseHelpLocale());
        addErrorResources(meta);
        CLIListener listener = new CLIListener();
        listener.setResourceBundle(meta);
        setListener(listener);
        m_formatter = new Formatter(this);
    }

    public CLIEnvironment getMetaEnv() {
        return m_env;
    }

    public Formatter getFormatter() {
        return m_formatter;
    }

    /**
     * Whether listings are paged: the current output format pages after a number of rows.
     */
    public boolean getPaging() {
        return getOutputFormat().isPaging();
    }

    /**
     * Whether the success message of a command is printed.
     */
    public void setShowSuccess(boolean showSuccess) {
        m_showSuccess = showSuccess;
    }

    public boolean isShowSuccess() {
        return m_showSuccess;
    }

    /**
     * The command line being carried out (or last carried out), as the user gave it.
     */
    public String getRawCommand() {
        return m_lastCommandExecuted == null ? null : m_lastCommandExecuted.getCommandLine();
    }

    public CLICommand getLastCommand() {
        return m_lastCommandExecuted;
    }

    /**
     * Prints the instances the listing of the command handed to the formatter.
     */
    public void output() {
        m_formatter.output();
    }

    protected int getExitCode() {
        return m_exitCode;
    }

    /**
     * Raises the exit code to the given one; it never goes down.
     */
    public void increaseExitCode(int exitCode) {
        if (exitCode > m_exitCode) {
            m_exitCode = exitCode;
        }
    }

    /**
     * Prints a line.
     * @param flush true to flush the stream after the line
     */
    public void println(PrintStream out, String text, boolean flush) {
        out.println(text);
        if (flush) {
            out.flush();
        }
    }

    /**
     * Tells that the listing of the command found no objects.
     */
    public static void throwNoObjectMessage(MetaMethod mm) throws MetaProcessException {
        throw new MetaProcessException(mm, "app.common.ls.noneexist", null);
    }

    /**
     * Prints a banner line before the output of a command.
     */
    public void fireBanner(String text) {
        if (text != null && getOutputFormat().showBanner()) {
            println(Formatter.outputStream, text, true);
        }
    }

    /**
     * Reads a line the user types; null at the end of the input.
     */
    public String readLine() {
        if (m_in == null) {
            m_in = new BufferedReader(new InputStreamReader(System.in));
        }
        try {
            return m_in.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Runs the command the arguments give; with no arguments, reads commands until "exit",
     * "quit" or the end of the input.
     */
    public void cliMain(String[] args) {
        if (args == null || args.length == 0) {
            m_env.setInteractive();
            setExecutionMode(MODE_INTERACTIVE);
            while (true) {
                Formatter.outputStream.print(m_env.getProgramName() + "> ");
                Formatter.outputStream.flush();
                String line = readLine();
                if (line == null) {
                    break;
                }
                line = line.trim();
                if (line.equals("exit") || line.equals("quit")) {
                    break;
                }
                if (line.length() > 0) {
                    parse(line);
                }
            }
            return;
        }
        runCommand(args);
    }

    /**
     * Carries out one command line a user typed.
     */
    public void parse(String cmdLine) {
        runCommand(cmdLine.trim().split("\\s+"));
    }

    private void runCommand(String[] words) {
        m_lastCommandExecuted = new CLICommand(String.join(" ", words));
        String first = words[0];
        if (first.equals("help") || first.equals("-h") || first.equals("-help") || first.equals("-?")) {
            if (words.length > 1) {
                showUsage(words[1]);
            } else {
                showHelp();
            }
            return;
        }
        for (int i = 1; i < words.length; i++) {
            if (words[i].equals("-h") || words[i].equals("-help") || words[i].equals("-?")) {
                showUsage(first);
                return;
            }
        }
        try {
            processCommand(words);
            ((CLIListener) getListener()).printMessages();
            MetaMethod mm = getProvider().getMethodFromCLICmdName(first);
            if (mm == null) {
                return;
            } else if (MetaMethod.TYPE_LIST.equals(mm.getType())) {
                output();
            } else if (m_showSuccess && mm.getSuccessMessage() != null) {
                printSuccess(mm);
            }
        } catch (MetaProcessException mpe) {
            getFormatter().clear();
            handleCommandException(mpe);
        } finally {
            processCompleted();
        }
    }

    private void printSuccess(MetaMethod mm) {
        if (getProvider().getErrorProperties().getProperty(mm.getSuccessMessage()) != null) {
            CLIErrorString text = new CLIErrorString(mm.getSuccessMessage(), getProvider().getErrorProperties());
            text.formatError(mm);
            text.formatError(new Object[0]);
            println(Formatter.outputStream, text.getID() + " " + text.getError(), true);
        }
    }

    /**
     * Prints the message of a failed command: an information (an ID ending in I) on the output,
     * any other on the error stream, where it raises the exit code to its category.
     */
    public void handleCommandException(MetaProcessException mpe) {
        IBMErrorString error = mpe.getErrorString(getProvider().getErrorProperties());
        String text = mpe.getMessage(getProvider().getErrorProperties());
        if (error != null && error.getSeverity() == IBMErrorString.SEVERITY_INFORMATION) {
            println(Formatter.outputStream, text, true);
        } else {
            println(System.err, text, true);
            increaseExitCode(mpe.getCategory());
        }
    }

    /**
     * Lists the commands with their short descriptions.
     */
    public void showHelp() {
        MetaHelpElement[] help = getProvider().getHelpElements();
        int width = 0;
        for (int i = 0; i < help.length; i++) {
            width = Math.max(width, help[i].getCommandName().length());
        }
        println(Formatter.outputStream, m_env.getProgramName() + " commands:", false);
        for (int i = 0; i < help.length; i++) {
            String desc = help[i].getShortListing();
            println(Formatter.outputStream, "  " + help[i].getCommandName() + Util.createBuffer(" ", width - help[i].getCommandName().length())
                + (desc == null || desc.length() == 0 ? "" : "  " + desc), false);
        }
        println(Formatter.outputStream, "Type \"help <command>\" or \"<command> -h\" for the usage of a command.", true);
    }

    /**
     * Shows the usage and description of one command.
     */
    public void showUsage(String command) {
        MetaMethod mm = getProvider().getMethodFromCLICmdName(command);
        if (mm == null) {
            handleCommandException(new MetaProcessException("syntax.unknowncommand", new Object[] { command }, getProvider().getErrorProperties()));
            return;
        }
        MetaHelpElement help = getProvider().getHelpElement(mm);
        println(Formatter.outputStream, "Usage: " + m_env.getProgramName() + " " + help.getUsage(), false);
        if (help.getManPage() != null && help.getManPage().length() > 0) {
            println(Formatter.outputStream, "  " + help.getManPage(), false);
        }
        List lines = new ArrayList();
        com.ibm.storage.common.meta.client.MetaParameter[] params = mm.getParameters();
        for (int i = 0; i < params.length; i++) {
            String desc = params[i].getDescription();
            String name = params[i].isNameless() ? params[i].getCLISyntax() : "-" + params[i].getCLIName();
            lines.add("  " + name + (params[i].isOptional() ? "" : " (required)") + (desc == null ? "" : "  " + desc));
        }
        for (int i = 0; i < lines.size(); i++) {
            println(Formatter.outputStream, (String) lines.get(i), false);
        }
        Formatter.outputStream.flush();
    }

    /**
     * "setoutput" sets the output of the commands that follow.
     */
    @Override
    protected boolean processBuiltinCommand(String[] words) throws MetaProcessException {
        if (!words[0].equals("setoutput")) {
            return false;
        }
        setOutput(words);
        return true;
    }

    private void setOutput(String[] words) throws MetaProcessException {
        MetaOutputFormat format = getBaseOutputFormats();
        for (int i = 1; i < words.length; i++) {
            String flag = words[i];
            if (i + 1 >= words.length) {
                throw new MetaProcessException("syntax.missingvalue", new Object[] { flag }, getProvider().getErrorProperties());
            }
            String value = words[++i];
            if (flag.equals("-fmt")) {
                format.setFormatType(value);
            } else if (flag.equals("-delim")) {
                format.setDelimiter(value);
            } else if (flag.equals("-hdr")) {
                format.setHeader(value.equals("on"));
            } else if (flag.equals("-bnr")) {
                format.setBanner(value.equals("on"));
            } else if (flag.equals("-v")) {
                format.setVerbose(value.equals("on"));
            } else if (flag.equals("-r")) {
                try {
                    format.setPagerRows(Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    throw new MetaProcessException("syntax.badvalue", new Object[] { value, flag }, getProvider().getErrorProperties());
                }
            } else {
                throw new MetaProcessException("syntax.unknownoption", new Object[] { flag }, getProvider().getErrorProperties());
            }
        }
    }
}
