/*
 * Implements the device-credential service in the same process by passing each call straight to
 * one DeviceCredentials object created at construction. Arguments, results and exceptions go
 * through unchanged, with no retry, remote lookup or wrapping.
 */
package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.advisor.DeviceCredentials;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.io.IOException;
import java.util.Collection;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class DevCredSea implements DevCredService {
    private Properties        propEnv=null;
    private DeviceCredentials dcObj=null;

    /**
     * The user name and password are not stored; only the environment is kept. Creating the
     * DeviceCredentials object is the only step here that can throw the declared IOException.
     */
    public DevCredSea(Properties propEnv,
                         String     strUname,
                         String     strPwd) throws IOException {
        this.propEnv=propEnv;
        dcObj=new DeviceCredentials();
    }

    public void createCredentials(DevCredData dcdCreds)
                        throws CreateException {
        dcObj.createCredentials(dcdCreds);
    }

    public void modifyCredentials(DevCredData dcdCreds)
                        throws FinderException {
        dcObj.modifyCredentials(dcdCreds);
    }

    public void deleteCredentials(String name)
                        throws FinderException, RemoveException {
        dcObj.deleteCredentials(name);
    }

    public DevCredData getCredentials(String name)
                        throws FinderException {
        return dcObj.getCredentials(name);
    }

    public Collection getAllCredentials() throws FinderException {
        return dcObj.getAllCredentials();
    }

    public DevCredData[] validateCredentials(String[] sa) throws InvalidParameterException, FinderException {
        return dcObj.validateCredentials(sa);
    }
}
