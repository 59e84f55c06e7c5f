package com.ibm.storage.xiv.exceptions;

import com.ibm.storage.xiv.XivCommand;

/**
 * XIVException that can also keep the XivCommand it came from, taking its status and description
 * from that command.
 */
public class XIVXcliException extends XIVException {

    private static final long serialVersionUID = 3037408917525343693L;

    private XivCommand mXcliCmd;

    public XIVXcliException(String msgKey){
        super(msgKey);
    }

    public XIVXcliException(String msgKey, Object[] msgArgs){
        super(msgKey,msgArgs);
    }

    public XIVXcliException(String msgKey, Object[] msgArgs, XivCommand cmd){
        // cmd must be non-null, since its status and description are read before it is stored.
        super(msgKey,msgArgs, cmd.getStatus(), cmd.getDescription());
        mXcliCmd = cmd;
    }

    public XIVXcliException(String msgKey, Object[] msgArgs, String status, String description){
        super(msgKey, msgArgs, status, description);
    }

    /**
     * Returns null unless the command-taking constructor was used.
     */
    public XivCommand getXivCmd(){
        return mXcliCmd;
    }

}
