/*
 * Creates DMReference beans either from a key alone or from eleven string fields, and finds them
 * by key, by IP together with URL, or all at once.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

/**
 * Local home interface of the DMReference bean.
 */
public interface DMReferenceLocalHome extends javax.ejb.EJBLocalHome {
    DMReferenceLocal create(String pk_in) throws CreateException;

    /**
     * Every field, the port included, is passed as a String, in the order listed.
     */
    DMReferenceLocal create(String id_, String assetPoolID_, String credential_, String display_, String domain_, String host_, String port_, String security_, String type_, String url_, String version_) throws CreateException;

    DMReferenceLocal findByPrimaryKey(String id_) throws FinderException;

    /**
     * Its parameter names put the IP first and the URL second, the reverse of the order in the
     * method name.
     */
    DMReferenceLocal findbyUrlAndIP(String ip_, String url_) throws FinderException;

    Collection findAll() throws FinderException;
}
