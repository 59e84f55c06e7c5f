package com.ibm.storage.common.cli;

/**
 * A command line as the user gave it, and its words.
 */
public class CLICommand {

    private final String m_commandLine;
    private final String[] m_words;

    public CLICommand(String commandLine) {
        m_commandLine = commandLine.trim();
        m_words = m_commandLine.length() == 0 ? new String[0] : m_commandLine.split("\\s+");
    }

    public String getCommandLine() {
        return m_commandLine;
    }

    /**
     * @return the command name, or null for an empty line
     */
    public String getCommandName() {
        return m_words.length == 0 ? null : m_words[0];
    }

    public String[] getWords() {
        return m_words.clone();
    }

    @Override
    public String toString() {
        return m_commandLine;
    }
}
