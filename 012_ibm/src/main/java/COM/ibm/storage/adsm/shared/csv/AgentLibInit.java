package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.core.DFcgRetCodeConst;

public class AgentLibInit implements DFcgRetCodeConst {

    //-----------------------------------------------------------------------
    // Native Function declaration
    //-----------------------------------------------------------------------
    /**
     * Native function to start the adsmagent from the lib
     * @param libname argument passed to the agent
     * @return a negative value if the call failed
     */
    public native int jniAgentInit(String libname);

    /**
     * Native function to exit the adsmagent from the lib
     */
    public native short jniAgentExit();

    //-----------------------------------------------------------------------
    // Methods
    //-----------------------------------------------------------------------
    /**
     * Method to load the Agent Library
     * @param libname Name of the library to load.
     */
    public short loadAgentLib(String libname) {
        try {
            System.out.println("Now load Agent Library:" + libname);
            System.loadLibrary(libname);
            System.out.println("Agent Library loaded successfully!");
			return 0;
        } catch (UnsatisfiedLinkError e) {
			System.out.println("UnsatisfiedLinkError: <" + libname + "> Library not found!");
            return -1;
        } catch (Exception e) {
			System.out.println("Exception: Library not found!");
            return -1;
        }
    }

    /**
     * Method to call the native function of the
     * agent to start.
     */
    public int jniInitAgent(String libname, int verbose) {
        System.out.println("Now call native function");

        int jniRetCode = jniAgentInit(libname);
        if (jniRetCode < 0) {
            System.out.println("Error calling native function");
            return -1;
        } else {
            System.out.println("Native call successfull !");
            return jniRetCode;
        }
    }

    /**
     * Method to call the native function of the
     * agent to exit.
     */
    public short jniExitAgent() {
        System.out.println("Now call native function");

        return jniAgentExit();
    }
}
