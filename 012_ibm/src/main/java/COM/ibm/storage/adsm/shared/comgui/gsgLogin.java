package COM.ibm.storage.adsm.shared.comgui;

/**
 * What the session layer (IMBase) asks of the login owner: prompts through the callback, and
 * the local agent's start state in application mode.
 */
public interface gsgLogin
{
    short gsLoginCallback(int callbackType, String msg);
    boolean isApplicationMode();
    boolean isAgentLibLoaded();
    void setAgentLibLoaded(boolean agentLibraryLoaded);
    int getAgentPortNum();
    void setAgentPortNum(int agentPortNumber);
    String getConfWizardOptions();
    void setAgentProcess(Process dsmagent);
}
