package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.DcgLoginData;

/**
 * Thread that waits for the agent process to end and records its exit value.
 */
public class AgentController extends Thread {
    DcgLoginData loginData = null;
    Process dsmagent = null;
    int agentStatus = 0;

    /**
     * Creates the controller for the agent process of the given login data.
     * @param dcgLoginData Data to connect to the agent
     */
    public AgentController(DcgLoginData dcgLoginData) {
        loginData = dcgLoginData;
		dsmagent = loginData.getAgentProcess();
    }

    public void run() {
        try {
            if (dsmagent != null) {
                dsmagent.waitFor();
                agentStatus = dsmagent.exitValue();
                loginData.setAgentLibLoaded(false);
            }
        } catch (InterruptedException e) {
            System.out.println("Interrupted Exception in Thread AgentController" + e);
        }
    }

    /**
     * Returns the return code from the agent process or '0' if there was not process
     */
    public int getAgentStatus() {
        return agentStatus;
    }

}
