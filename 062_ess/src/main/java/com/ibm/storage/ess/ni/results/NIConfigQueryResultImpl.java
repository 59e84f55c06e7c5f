package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIDownlevelable;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the NIConfigQueryResult interface.
 * 
 */
public class NIConfigQueryResultImpl extends NIResultImpl implements
		NIConfigQueryResult, Serializable, NIDownlevelable {
	
	private static final Logger logger = NILoggerFactory.getLogger(NIConfigQueryResultImpl.class);
	private static final long serialVersionUID = 1L;

	/**
	 * The query results as a List.
	 * 
	 * @serial
	 */
	private List resource = null;

	public NIConfigQueryResultImpl(List resource, boolean success, long code) {
		super(success, code);
		this.resource = resource;
		try 
		{
            if (resource != null)
            {
                Iterator resourceList = resource.iterator();
                // Elements before the first NIResourceImpl are skipped. Once one is seen, every
                // later element is cast and cleared as well.
                boolean isResourceImplList = false;
                while (resourceList.hasNext())
                {
                    Object individualResource = resourceList.next();
                    if (isResourceImplList || individualResource instanceof NIResourceImpl)
                    {	    
                    	isResourceImplList = true;
                        ((NIResourceImpl) individualResource).clearSetMethods();
                    }
                }
            }
        } 
		catch(Exception e)
		{
            // Any exception, including a ClassCastException from a later element of another type,
            // ends the loop early. It is logged, and the list stays stored as given.
            logger.throwable(e);
		}
	}

	public List getResourceList() {
		return resource;
	}

	public String toString() {
		// Above 16 elements, only the count and the class of element 0 are shown; for example, 20
		// resources print as "20 instances of" followed by that class name. Smaller or null lists
		// print in full.
		if (this.resource != null && this.resource.size() > 16) {
			Class c = this.resource.get(0).getClass();
			return super.toString() + "; Resource: " + this.resource.size()
					+ " instances of " + c.getName();
		}
		return super.toString() + "; Resource: " + this.resource;
	}

	public int getSize() {
		return this.resource == null ? 0 : this.resource.size();
	}

	public Object combine(Object[] objects) {

		List list = new ArrayList(0);
		boolean success = true;
		int code = 0;

		for (int i = 0; i < objects.length; i++) {
			if (objects[i] != null) {
				// Every non-null entry must be an NIConfigQueryResultImpl or this cast throws;
				// null entries are skipped.
				NIConfigQueryResultImpl r = (NIConfigQueryResultImpl) objects[i];
				if (!r.isSuccessful()) {
					success = false;
					// A failed result adds no resources, and the code of the last failed one wins.
					// An empty array yields a successful empty result with code 0.
					code = r.getCode();
				} else {
					Iterator it = r.getResourceList().iterator();
					while (it.hasNext()) {
						Object o = it.next();
						// Deduplicates by equals through contains, a linear scan per element, so
						// merge cost grows quadratically with the total number of resources.
						if (!list.contains(o))
							list.add(o);
					}
				}
			}
		}

		return new NIConfigQueryResultImpl(list, success, code);
	}

	/**
	 * Changes the resources in the result to be initialized for downlevel
	 * values.
	 */
	public void toDownlevelVersion()
	{
		if (resource != null)
		{
			Iterator iter = resource.iterator();
			while (iter.hasNext())
			{
				Object obj = iter.next();
				// Only elements that are both NIResource and NIDownlevelable are converted;
				// everything else in the list is left untouched.
				if (obj instanceof NIResource)
				{
					NIResource resc = (NIResource) obj;
					if (resc instanceof NIDownlevelable)
					{
						((NIDownlevelable) resc).toDownlevelVersion();
					}
				}
			}
		}
	}
	
}
