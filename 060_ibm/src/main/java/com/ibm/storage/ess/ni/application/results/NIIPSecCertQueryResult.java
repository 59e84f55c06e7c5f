/*
 * IPSec certificate query result giving the certificate list and its size.
 */
package com.ibm.storage.ess.ni.application.results;

import java.util.List;

public interface NIIPSecCertQueryResult extends NIResult
{
    public int getSize();

    public List getIPSecCertificates();
}
