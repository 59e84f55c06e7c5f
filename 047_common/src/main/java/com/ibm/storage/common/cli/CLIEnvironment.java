package com.ibm.storage.common.cli;

/**
 * Where a command line finds its resources and what it is called. The help path holds the meta
 * definition with its help texts and messages ("meta" bundle: meta.properties) and the texts of
 * longer messages (msg/msg_&lt;id&gt;.txt ...).
 */
public class CLIEnvironment {

    /** The base name of the bundle that holds the definition, its help and its messages. */
    public static final String META_BUNDLE = "meta";

    private final String m_basePath;
    private final String m_helpPath;
    private final String m_dotName;
    private final String m_programName;
    private boolean m_interactive = false;

    /**
     * @param basePath the resource path of the definition, e.g. "com/ibm/storage/mdm/cli/pm"
     * @param helpPath the resource path of the help texts
     * @param dotName the short name of the command line, which names its files
     * @param programName the name the user starts the program by
     */
    public CLIEnvironment(String basePath, String helpPath, String dotName, String programName) {
        m_basePath = basePath;
        m_helpPath = helpPath;
        m_dotName = dotName;
        m_programName = programName.trim();
    }

    public String getBaseMetaLocale() {
        return m_basePath;
    }

    public String getBaseHelpLocale() {
        return m_helpPath;
    }

    public String getDotName() {
        return m_dotName;
    }

    public String getProgramName() {
        return m_programName;
    }

    /**
     * The resource path of the meta definition.
     */
    public String getDefinitionResource() {
        return m_helpPath + "/" + META_BUNDLE + ".properties";
    }

    public boolean isInteractive() {
        return m_interactive;
    }

    public void setInteractive() {
        m_interactive = true;
    }
}
