package com.ibm.security.krb5;

import com.ibm.security.jgss.i18n.I18NException;
import com.ibm.security.jgss.mech.krb5.Krb5Util;
import com.ibm.security.krb5.internal.KRBError;
import com.ibm.security.krb5.internal.KerberosTime;
import com.ibm.security.krb5.internal.PAData;
import com.ibm.security.krb5.internal.ccache.CCacheCredentials;
import com.ibm.security.krb5.internal.crypto.EType;

import java.io.IOException;
import java.util.Arrays;

import javax.security.auth.kerberos.KeyTab;

/**
 * This class acquires initial tickets.
 */
public class KrbAsReqBuilder {

    private KDCOptions options; /* KDCOptions */

    private PrincipalName principal; /* the client's principal name */

    private PrincipalName target; /* the principal name of the server which
                                     * the client wishes to use */

    private KerberosTime startTime; /* the desired starting time for the
                                     * requested ticket. */

    private KerberosTime endTime; /* the requested expiration time for the
                                   * requested ticket. */

    private KerberosTime renewTill; /*
                                     * the requested renew-till time for the
                                     * requested ticket.
                                     */

    private HostAddresses addresses; // the address of the host wishing to use
                                     // the requested ticket.

    private final char[] password; // the password used to acquire initial
                                   // tickets. It should be null if keyTab is
                                   // not null.

    private final KeyTab keyTab; // the keyTab where master keys are obtained to
                                 // acquire initial tickets. It should be null
                                 // if password is not null.

    private PAData[] paData; // Used to pass pre-authentication

    int[] etypes;

    private KrbAsReq request;

    private KrbAsRep reply;

    // Obfuscated strings, decoded when the class is loaded.
    private static final String[] strings = decode(new String[] {
        "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", ""
    });

    private static Krb5Debug debug = new Krb5Debug(strings[14] + Thread.currentThread().getName() + strings[15]);

    private RequestState state;

    /**
     * Sets the client principal and resets the state.
     * 
     * @param client
     *            the client asking for the credentials.
     */
    private void setPrincipal(PrincipalName client) throws KrbException {
        this.principal = client;
        this.state = RequestState.INIT;
    }

    public KrbAsReqBuilder(PrincipalName client, KeyTab keyTab) throws KrbException {
        setPrincipal(client);
        this.keyTab = keyTab;
        this.password = null;
    }

    /**
     * Constructs with an instantiated <code>PrincipalName</code> object for
     * the client and password, the password will be converted into a key when
     * needed.
     * 
     * @param client
     *            the client asking for the credentials.
     * @param password
     *            a password used to acquire initial tickets.
     */
    public KrbAsReqBuilder(PrincipalName client, final char[] password) throws KrbException {
        setPrincipal(client);
        this.password = password.clone();
        this.keyTab = null;
    }

    /**
     * Generates the keys for the default etypes from the password.
     * 
     * @param refresh
     *            true if the request has already been sent.
     * @return the generated keys
     */
    public EncryptionKey[] getKeys(boolean refresh)
    throws KrbException {
        checkState(refresh ? RequestState.REQ_OK : RequestState.INIT,
                   strings[12]);

        if (password != null) {
            try {
                int[] etypes = EType.getDefaults(strings[11]);
                EncryptionKey[] result = new EncryptionKey[etypes.length];
                String salt = null;
                for (int i=0; i<etypes.length; i++) {
                    PAData.SaltAndParams sp =
                        PAData.getSaltAndParams(etypes[i], paData);
                    if (sp == null) continue;
                    // The salt of etype 23 is not reused for the other etypes.
                    if (etypes[i] != 23 && sp.salt != null) {
                        salt = sp.salt;
                    }

                    result[i] = EncryptionKey.acquireSecretKey(this.principal,
                                                               this.password,
                                                               etypes[i],
                                                               sp);
                }
                if (salt == null) {
                    salt = this.principal.getSalt();
                }
                for (int i=0; i<etypes.length; i++) {
                    if (result[i] == null) {
                        result[i] = EncryptionKey.acquireSecretKey(this.password,
                                                                   salt,
                                                                   etypes[i],
                                                                   null);
                    }
                }
                return result;
            } catch(IOException e) {
                KrbException ke = new KrbException(909);
                ke.initCause(e);
                throw ke;
            }
        } else {
            I18NException.throwIllegalStateException(strings[13]);
            return null;        // never reach
        }
    }

    /**
     * Sets the options.
     */
    public void setOptions(KDCOptions options) {
        checkState(RequestState.INIT, strings[8]);
        this.options = options;
    }

    /**
     * Sets the server which the client wishes to use.
     */
    public void setTarget(PrincipalName target) {
        checkState(RequestState.INIT, strings[4]);
        this.target = target;
    }

    public void setAddresses(HostAddresses adds) {
        checkState(RequestState.INIT, strings[3]);
        this.addresses = adds;
    }

    /**
     * Builds the AS request.
     * 
     * @param t
     *            the pre-authentication key, or null
     */
    private KrbAsReq buildRequest(EncryptionKey t)
    throws KrbException, IOException {
    	int[] etypes;
    	if (password != null) {
    		etypes = EType.getDefaults(strings[10]);
    	} else {
    		EncryptionKey[] ekeys = 
    				Krb5Util.keysFromJavaxKeyTab(keyTab, principal);
    		etypes = EType.getDefaults(strings[9], ekeys);
    		for (EncryptionKey ekey : ekeys) ekey.destroy();    		
    	}

        return new KrbAsReq(t,
                options,
                this.principal,
                this.target,
                this.startTime,
                this.endTime,
                this.renewTill,
                etypes,
                this.addresses);
    }

    /**
     * Processes the returned KerberosReply. Decrypts the reply using the
     * keytab or the password and collects its PA-DATA.
     */
    private KrbAsReqBuilder processReply()
    throws KrbException, Asn1Exception, IOException
    {
        try {
            if (keyTab != null) {
                reply.decryptUsingKeyTab(keyTab, request, principal);
            } else {
                reply.decryptUsingPassword(password, request, principal);
            }
        } catch (KrbException ke) {
            throw ke;
        }

        // Merge the PA-DATA of the reply into paData
        if (reply.getPA() != null) {
            if (paData == null || paData.length == 0) {
                paData = reply.getPA();
            } else {
                int nlen = reply.getPA().length;
                if (nlen > 0) {
                    int olen = paData.length;
                    paData = Arrays.copyOf(paData, olen + nlen);
                    System.arraycopy(reply.getPA(), 0, paData, olen, nlen);
                }
            }
        }
        return this;
    }

    private KrbAsReqBuilder sendRequest()
    throws KrbException, IOException {
        boolean retry = false;
        KdcComm comm = new KdcComm(principal.getRealmAsString());
        EncryptionKey as_key = null;
        while (true) {
            try {
                request = buildRequest(as_key);
                byte[] response = comm.send(request.encoding());
                reply = new KrbAsRep(response);
                break;
            } catch (KrbException ke) {
                // 24 and 25: pre-authentication failed or required
                if (retry ||
                        (ke.returnCode() != 24 &&
                        ke.returnCode() != 25)) {
                    throw ke;
                } else {
                    debug.out(4, strings[1]);
                    retry = true;
                    KRBError err = ke.getError();
                    int btype = PAData.getPreferredEType(err.getPA(), EType.getDefaults(strings[2])[0]);

                    if (password == null) {
                        EncryptionKey[] keys =
                        		Krb5Util.keysFromJavaxKeyTab(keyTab, principal);
                        as_key = EncryptionKey.findKey(btype, keys);
                        if (as_key != null) {
                        	as_key = (EncryptionKey)as_key.clone();
                        }
                        for (EncryptionKey key : keys) key.destroy();
                    } else {
                        as_key = EncryptionKey.acquireSecretKey(principal,
                                                                password,
                                                                btype,
                                                                PAData.getSaltAndParams(btype, err.getPA()));                    
                    }

                    paData = err.getPA();

                    // KrbAsReq is rebuilt each round.
                    continue;
                }
            }
        }
        return this;
    }

    public KrbAsReqBuilder action()
    throws KrbException, Asn1Exception, IOException
    {
        checkState(RequestState.INIT, strings[5]);
        state = RequestState.REQ_OK;
        return sendRequest().processReply();
    }

    /**
     * Returns the credentials obtained. <code>getCreds()</code> should be
     * called only after the action() has finished successfully.
     * 
     * @return a Credentials object encapsulating the obtained credentials.
     */
    public Credentials getCreds() throws Exception {
        checkState(RequestState.REQ_OK, strings[6]);
        return reply.getCreds();    // Now credentials are read from KrbAsRep
    }

    public CCacheCredentials getCCreds() {
        checkState(RequestState.REQ_OK, strings[0]);
        return reply.getCCreds();
    }

    /**
     * Destroy this context.
     */
    public void destroy() {
        this.state = RequestState.DESTROYED;
    }

    private void checkState(RequestState expected, String currentMethod) {
        if (state != expected) {
            I18NException.throwIllegalStateException(currentMethod,
                                                     new String[] { expected
                                                             + strings[7] });
        }
    }

    private static String[] decode(String[] encoded) {
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] cs = encoded[i].toCharArray();
            for (int j = 0; j < cs.length; j++) {
                int key;
                switch (j % 5) {
                    case 0:
                        key = 76;
                        break;
                    case 1:
                        key = 115;
                        break;
                    case 2:
                        key = 56;
                        break;
                    case 3:
                        key = 114;
                        break;
                    default:
                        key = 74;
                        break;
                }
                cs[j] = (char) (cs[j] ^ key);
            }
            decoded[i] = new String(cs).intern();
        }
        return decoded;
    }
}
