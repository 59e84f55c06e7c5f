/*
 * Entity bean for an FC port of an ESS controller. Creation reuses DMFCPortBean, and post-create
 * links the new port to the ESS whose serial matches the port's system name, setting both sides of
 * the relationship.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

public abstract class DMESSFCPortBean extends DMFCPortBean
{

    public String ejbCreate(Vector params) throws CreateException
    {
        return super.ejbCreate(params);
    }

    public void ejbPostCreate(Vector params) throws CreateException
    {
        if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
            BeanBase.getLogHelper().logTrace(4L,
                    1,
                    new Object[]{this,"ejbPostCreate","Parameters: "+params});

        try
        {
            // Relationships are set here because the port's local object exists only after
            // ejbCreate. A null result leaves the port unlinked, and any exception from the lookup
            // or linking aborts creation as a CreateException.
            DMESSLocal dml = ((DMESSLocalHome)BeanBase.getHome("DMESS")).findBySerial(getSystemName());
            if(dml!=null)
            {
                setDmStorageController(dml);
                dml.addFCPort((DMFCPortLocal)getEntityContext().getEJBLocalObject());
            }

            if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
                BeanBase.getLogHelper().logTrace(4L,
                        2,
                        new Object[]{this,"ejbPostCreate"});
        }
        catch(Exception e)
        {
            if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
                BeanBase.getLogHelper().logTrace(8L,
                        3,
                        new Object[]{e});
            if(BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
                BeanBase.getLogHelper().logTrace(4L,
                        2,
                        new Object[]{this,"ejbPostCreate","Exception thrown."});
            throw new javax.ejb.CreateException(e.getMessage());
        }
    }

        /**
         * These empty overrides replace any DMFCPortBean work at activation, load, passivation,
         * removal and store.
         */
        public void ejbActivate()
    {
    }

        public void ejbLoad()
    {
    }

        public void ejbPassivate()
    {
    }

        public void ejbRemove() throws RemoveException
    {
    }

        public void ejbStore()
    {
    }

}
