package COM.ibm.storage.adsm.hsm.gui.view;

import java.util.EventObject;

/**
 * This class represents <i>Client Node</i> events that occur in 
 * the <i>Client Manager Dialog</i>.
 * @see         java.util.EventObject.
 */
public class DhgvClientNodeEvent extends EventObject
{

    /** 
     * Fields used for Client Node Event types.
     */
    static final int CLIENT_NODE_ADD = 0;
    /**
     * The type constants are package-private, while getType is public.
     */
    static final int CLIENT_NODE_REMOVE = 1;
    static final int CLIENT_NODE_CHANGED = 2;

    /** 
     * Field for an event type.
     * @see CLIENT_NODE_ADD
     * @see CLIENT_NODE_REMOVE
     * @see CLIENT_NODE_CHANGED
     *
     */
    protected int p_iType = 0;
    
    /** 
     * Field holding a client node object. 
     */
    protected DhgvClientNode p_ClientNode = null;
    

    /**
     * Creates a <code>DhgvClientNodeEvent</code> object.
     * @param source The Object on which the Event initially occurred.
     * @param clientNode A <code>DhgvClientNode</code> object.
     * @param type Client Node Event Types (CLIENT_NODE_ADD, CLIENT_NODE_REMOVE, CLIENT_NODE_CHANGED)
     */
    public DhgvClientNodeEvent(Object source, DhgvClientNode clientNode, int type) 
    {
        super(source);
        // The type is stored without checking, so any int is accepted. EventObject rejects a null
        // source, but clientNode may be null.
        p_iType = type;
        p_ClientNode = clientNode;
    }

    /**
     * Gets the Client Node Event Type.
     * @return Returns an int value of the type (CLIENT_NODE_ADD, CLIENT_NODE_REMOVE, CLIENT_NODE_CHANGED).
     */
    public int getType() 
    {
        return(p_iType);
    }

    /**
     * Gets the <code>DhgvClientNode</code> object.
     * @return Returns a <code>DhgvClientNode</code> object.
     */
    public DhgvClientNode getClientNode() 
    {
        return(p_ClientNode);
    }

}
