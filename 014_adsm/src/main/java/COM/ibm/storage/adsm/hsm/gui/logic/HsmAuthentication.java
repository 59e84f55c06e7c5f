package COM.ibm.storage.adsm.hsm.gui.logic;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.comgui.SecurityHandler;

/**
 * Authentication handler for the HSM GUI, based on SecurityHandler
 */

public class HsmAuthentication extends SecurityHandler implements DscrIConst
{

    protected String p_sClassName = getClass().getName().
                                    substring(getClass().getName().lastIndexOf(".") + 1);
    protected String ENTERING = new String("Entering " + p_sClassName + ".");
    protected String INSIDE = new String(p_sClassName + ".");

    private byte[] hsmSessKey;

    /**
     * Creates a new <code>HsmAuthentication</code> instance.
     */
    public HsmAuthentication() {
    	super((short)1);
    	if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC) )
        {
            DFcgTrace.trPrintf(ENTERING + "HsmAuthentication()");
        }

    }

    /**
     * Generates a GUI ->ADSM Authentication message
     * @param passw the password
     */
    public byte[] generateMsg1(String passw)
    {
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC) )
        {
            DFcgTrace.trPrintf(ENTERING + "generateMsg1(...)");
        }
        if (passw == null)
        {
            return null;
        }
        byte[] buf = null;
        byte [] encKey;

        byte[] tmp  = new String(passw.toUpperCase()).getBytes();
        encKey = crypto.utEncKey(tmp, tmp.length);

        byte[] gen1 = crypto.utRandKey();
        hsmSessKey = gen1;
        // store token to compare with the one returned in message 2
        valToken = crypto.utRandKey();

        byte[] combined = new byte[gen1.length + valToken.length];
        System.arraycopy(gen1, 0, combined, 0, gen1.length);
        System.arraycopy(valToken, 0, combined, gen1.length, valToken.length);
        buf = crypto.cipherData((short)1, encKey, combined, combined.length);

        return buf;
    }

    /**
     *       Generates message 3 by enciphering the Y token of message 2
     *       with the session key
     *
     * @param useId2 --> if true, use the tokens stored for id 2, else those for id 1
     *
     */
    public byte[] generateMsg3 (boolean useId2)
    {
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC) )
        {
            DFcgTrace.trPrintf(ENTERING + "generateMsg3(" + useId2 + ")");
        }
	byte[] buf = new byte [KeySize];

        byte[] sessKey = this.hsmSessKey;
        if (useId2) {
            buf = crypto.cipherData((short)1, sessKey, YTokenId2, KeySize);
        } else {
            buf = crypto.cipherData((short)1, sessKey, YTokenId1, KeySize);
        }

	return buf;
    }

    /**
     * Parses message 2 for further use within generateMsg3() and compareValTokens()
     * @param toParse The message to be parsed
     * @param useId2 --> if true, store the tokens for id 2, else those for id 1
     * @throws ArrayIndexOutOfBoundsException if parsed message has invalid length
     */
    public void parseMsg2 (byte[] toParse, boolean useId2) throws ArrayIndexOutOfBoundsException
    {
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC) )
        {
            DFcgTrace.trPrintf(ENTERING + "parseMsg2(" + toParse + ", " + useId2 + ")");
        }
        byte[] sessKey = this.hsmSessKey;
        byte[] parsed = crypto.cipherData((short)0, sessKey, toParse, toParse.length);
        if (useId2) {
            valToken2Id2 = new byte[KeySize];
            YTokenId2 = new byte[KeySize];
            System.arraycopy(parsed,0,valToken2Id2,0,KeySize);
            System.arraycopy(parsed,KeySize,YTokenId2,0,KeySize);
        } else {
            valToken2Id1 = new byte[KeySize];
            YTokenId1 = new byte[KeySize];
            System.arraycopy(parsed,0,valToken2Id1,0,KeySize);
            System.arraycopy(parsed,KeySize,YTokenId1,0,KeySize);
        }
    }

    /**
     * Compare tokens
     * @param useId2 --> if true, compare with the token for id 2, else with the one for id 1
     * @returns 0 when equal, -1 when not equal
     */
    public short compareValTokens(boolean useId2) throws NullPointerException
    {
        if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC) )
        {
            DFcgTrace.trPrintf(ENTERING + "compareValTokens(" + useId2 + ")");
        }
        for (int i=0; i<KeySize; i++) {
            if (useId2) {
                if (valToken[i] != valToken2Id2[i]) {
                    return -1;
                }
            } else {
                if (valToken[i] !=valToken2Id1[i]) {
                    return -1;
                }
            }
        }
        return 0;
    }
}
