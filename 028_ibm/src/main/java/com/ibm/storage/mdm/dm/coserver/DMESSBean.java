/*
 * Entity bean for an ESS storage controller, built and refreshed from a positional Vector of
 * property strings. ejbCreate takes the identity fields from the vector and derives the primary
 * key from them. It copies the CIMOM URL and IP address from the DMReference entity with that same
 * key, then passes the vector to update for the remaining fields. update can be called again later
 * to refresh those fields, and it parses two bracketed lists into the WWN and MTMS values. Removal
 * deletes the related FC ports and storage pools before the controller itself.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.logging.RasLogMachine;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

public abstract class DMESSBean extends DMStorageControllerBean
{

    public abstract String getCodeLevel();
    public abstract void setCodeLevel(String codeLevel);

    public abstract String getCache();
    public abstract void setCache(String Cache);

    public abstract String getNvs();
    public abstract void setNvs(String Nvs);

    public abstract String getWwn();
    public abstract void setWwn(String wwn);

    public abstract String getMtms();
    public abstract void setMtms(String mtms);

    private static String WWN = "WWN";
    private static String WWNN = "WWNN";
    private static String MTMS = "MTMS";

    /**
     * Tokens split on '[', ']', comma, tab, newline and carriage return. Space is not a delimiter,
     * so makeHashtableFromStrings trims each token instead.
     */
    private static String DELIMITERS = "[]"+",\t\n\r";

    /**
     * Log handles come from BeanBase. The traced methods log at level 4 on entry and exit, and at
     * level 8 for caught exceptions.
     */
    RasLogHelper logHelper = BeanBase.getLogHelper();
    RasLogMachine logMachine = BeanBase.getLogMachine();

    public String ejbCreate(Vector params) throws CreateException
    {
        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4L, 1,
                    new Object[]{this,"ejbCreate","Parameters: "+params});

        try
        {
            setModel((String) params.elementAt(0));
            setVendor((String) params.elementAt(1));
            // The type is the first four characters of element 3. A serial shorter than four
            // characters makes substring throw, which ends as a CreateException.
            setType(((String) params.elementAt(3)).substring(0,4));
            setSerial((String) params.elementAt(3));
                // Example: serial "ABCD123" with vendor "V" gives the key "ABCD-ABCD123-V".
                setDmPrimaryKey(getType()+"-"+getSerial()+"-"+getVendor() );
        }
        catch(Exception e)
        {
            if(logMachine.getDMTraceLogger().isLoggable(8L))
                logHelper.logTrace(8L, 3,
                        new Object[]{e});
            throw new CreateException(e.getMessage());
        }

        try
        {
            //look up the reference by primary key to get the url and ip address
            DMReferenceLocalHome dmrlh = (DMReferenceLocalHome)BeanBase.getHome("DMReference");
            // The reference must already exist under the same derived key. If it is missing or the
            // lookup fails, the IP address is blanked and creation ends with an EJBException, not
            // a CreateException.
            DMReferenceLocal dmr = dmrlh.findByPrimaryKey(getDmPrimaryKey());
            setCimom(dmr.getUrl());
            setIpAddress(dmr.getIpaddress());
        }
        catch(Exception e)
        {
            setIpAddress("");
            if(logMachine.getDMTraceLogger().isLoggable(8L))
                logHelper.logTrace(8L, 3,
                        new Object[]{e});
            throw new javax.ejb.EJBException(e.getMessage());
        }

        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4L, 2,
                    new Object[]{this,"ejbCreate"});

        // Passing null keeps the CIMOM just copied from the reference. update reports failure only
        // by returning false, so a bad element from index 4 on does not stop creation. CMP entity
        // beans return null from ejbCreate.
        update(params, null);
        return null;
    }

        public void ejbPostCreate(Vector params) throws CreateException
    {
    }


    /**
     * Reads elements 4 to 11, and sets the CIMOM only when one is given. Any exception, such as a
     * short vector, a non-numeric status or an unmatched list, is logged and turns the result into
     * false. Setters that ran before the failure keep their new values.
     */
    public boolean update(Vector params, String cimom)
    {
        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4L, 1,
                    new Object[]{this,"DMESSBean.update","Parameters: "+params});

        boolean ret = true;

        try
        {
            if(cimom!=null)
                setCimom(cimom);

            setCodeLevel((String) params.elementAt(4));
            // An empty cache string is stored as null rather than as an empty value.
            setCache(((String)params.elementAt(5)).length() == 0 ? null : (String)params.elementAt(5));
            setNvs((String) params.elementAt(6));
                        setEnabledStatus(Integer.parseInt((String)params.elementAt(7)));
                        setRequestedStatus(Integer.parseInt((String)params.elementAt(8)));
                        setElementName((String)params.elementAt(9));

            // Elements 10 and 11 are parallel key and value lists. WWN is preferred and WWNN is
            // the fallback; a missing MTMS key stores null.
            Hashtable hash = makeHashtableFromStrings((String) params.elementAt(10),(String) params.elementAt(11));
            String wwn = (String)hash.get(WWN);
            if(wwn==null)
                wwn = (String)hash.get(WWNN);
            setWwn(wwn);
            setMtms((String) hash.get(MTMS));
                        // Runs only after every field is set, so a failed update does not register
                        // the key.
                        DMPkCache.addSC(getDmPrimaryKey());		// set the service cache
        }
        catch(Exception e)
        {
            ret = false;
            if(logMachine.getDMTraceLogger().isLoggable(8L))
                logHelper.logTrace(8L, 3,
                        new Object[]{e});
        }

        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4L, 2,
                    new Object[]{this,"update","Return: "+ret});

        return ret;
    }

    /**
     * Primordial pools and LSSs both go into the same storage-pool relationship. Failures are
     * logged and printed but not rethrown, so the caller cannot tell whether the add happened.
     */
    public void addPrimordialPool(DMESSPrimordialPoolLocal dmpp)
    {
        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4L, 1,
                    new Object[]{this,"addPrimordialPool","DMESSPrimordialPoolLocal: "+dmpp});

        try
        {
            getDmstoragepool().add(dmpp);
        }
        catch(Exception e)
        {
            if(logMachine.getDMTraceLogger().isLoggable(8L))
                logHelper.logTrace(8L, 3,
                        new Object[]{e});
            e.printStackTrace(System.err);
        }

        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4L, 2,
                    new Object[]{this,"addPrimordialPool"});
    }

    /**
     * Shares the storage-pool collection and the log-only error handling of addPrimordialPool.
     */
    public void addLss(DMESSLSSLocal dml)
    {
        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4L, 1,
                    new Object[]{this,"addLss","DMESSLSSLocal: "+dml});

        try
        {
            getDmstoragepool().add(dml);
        }
        catch(Exception e)
        {
            if(logMachine.getDMTraceLogger().isLoggable(8L))
                logHelper.logTrace(8L, 3,
                        new Object[]{e});
            e.printStackTrace(System.err);
        }

        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4L, 2,
                    new Object[]{this,"addLss"});
    }

    public String getObjectType()
    {
        return "DMESS";
    }

        /**
         * Pairs the n-th key token with the n-th value token. Example: keys "[WWN, MTMS]" and
         * values "[abc, xyz]" give {WWN=abc, MTMS=xyz}. Extra value tokens are ignored, and fewer
         * values than keys throws NoSuchElementException. A null argument throws from
         * StringTokenizer, and a repeated key keeps its last value.
         */
        Hashtable makeHashtableFromStrings(String keysUnc, String valuesUnc)
        {
                if(logMachine.getDMTraceLogger().isLoggable(4L))
                        logHelper.logTrace(4L, 1,
                                        new Object[]{this,"makeHashTableFromStrings","Keys: "+keysUnc,"Values: "+valuesUnc});

        Hashtable table = new Hashtable();
        StringTokenizer keys = new StringTokenizer(keysUnc,DELIMITERS);
        StringTokenizer values = new StringTokenizer(valuesUnc,DELIMITERS);

        while(keys.hasMoreTokens())
        {
            table.put(keys.nextToken().trim(),values.nextToken().trim());
        }

        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4L, 2,
                    new Object[]{this,"makeHashTableFromStrings",table});

        return table;
    }

    /**
     * The flag is not stored on this bean. Each call looks up the DMReference with the same
     * primary key and returns its value, turning any lookup failure into an EJBException.
     */
    public boolean getCollectionComplete()
    {
        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4L, 1,
                    new Object[]{this,"getCollectionComplete"});

        try
        {
            DMReferenceLocalHome dmrlh = (DMReferenceLocalHome)BeanBase.getHome("DMReference");
            DMReferenceLocal dmr = dmrlh.findByPrimaryKey(getDmPrimaryKey());

            if(logMachine.getDMTraceLogger().isLoggable(4L))
                logHelper.logTrace(4L, 2,
                        new Object[]{this,"getCollectionComplete"});

            return dmr.getCollectionComplete();
        }
        catch(Exception e)
        {
            if(logMachine.getDMTraceLogger().isLoggable(8L))
                logHelper.logTrace(8L, 3,
                        new Object[]{e});
            if(logMachine.getDMTraceLogger().isLoggable(4L))
                logHelper.logTrace(4L, 2,
                        new Object[]{this,"getCollectionComplete","Exception thrown"});
            throw new javax.ejb.EJBException(e.getMessage());
        }
    }
    
    /**
     * Removes the FC ports and storage pools of this ESS before removing it.
     */
    public void ejbRemove() throws RemoveException
    {
           // Each child is dropped through the iterator before its own remove, so the relationship
           // collection is not changed underneath the running iteration.
           Iterator it = this.getDmFCPorts().iterator();
           while(it.hasNext())
           {
           		DMFCPortLocal dfl = (DMFCPortLocal) it.next();
           		it.remove();
           		dfl.remove();
           }
           
           it = this.getDmstoragepool().iterator();
           while(it.hasNext())
           {
           	   DMStoragePoolLocal dpl = (DMStoragePoolLocal) it.next();
           	   it.remove();
           	   dpl.remove();
           }
           
           // The controller itself is removed only after both child sets are gone.
           super.ejbRemove();
    }

}
