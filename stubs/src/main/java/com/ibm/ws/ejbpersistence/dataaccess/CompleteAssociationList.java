/*
 * Stand-in for the application server's CMP persistence runtime (dataaccess): the relationships a finder reads along with its bean.
 */
package com.ibm.ws.ejbpersistence.dataaccess;

import java.util.ArrayList;

public class CompleteAssociationList extends ArrayList {
    public CompleteAssociationList(int size) {
        super(size);
    }
}
