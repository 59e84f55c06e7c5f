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
 * 
 * This class provides the mechanism for passing back configuration data queried from the ESS
 * 
 */
public class NIConfigQueryResultImpl extends NIResultImpl implements NIConfigQueryResult, Serializable, NIDownlevelable {
	private static final Logger logger = NILoggerFactory.getLogger(NIConfigQueryResultImpl.class);

	private static final long serialVersionUID = 1L;

	private List resource = null;

	public NIConfigQueryResultImpl(List resource, boolean success, long code) {
		super(success, code);
		this.resource = resource;
		try {
			if (resource != null) {
				Iterator resourceList = resource.iterator();
				boolean isResourceImplList = false;
				while (resourceList.hasNext()) {
					Object individualResource = resourceList.next();
					// Once the first NIResourceImpl is found, each later element is handled as one
					// too. Any exception stops the walk and is only logged, so construction still
					// finishes with the list stored.
					if (isResourceImplList || individualResource instanceof NIResourceImpl) {
						isResourceImplList = true;
						((NIResourceImpl)individualResource).clearSetMethods();
					}
				}
			}
		}
		catch (Exception e) {
			logger.throwable(e);
		}
	}

	/**
	 * Returns the list of resource
	 * 
	 * @return List of resource
	 */
	public List getResourceList() {
		return resource;
	}

	/**
	 * Returns the contents of this object as a String
	 * 
	 * @return the String representation of this object
	 */
	public String toString() {
		// More than sixteen resources are summed up as a count and the class name of the first
		// one.
		if ((resource != null) && (resource.size()>16)) {
			Class c = resource.get(0).getClass();
			return super.toString()+"; Resource: "+resource.size()+" instances of "+c.getName();
		}
		else
		  return super.toString()+"; Resource: "+resource;
	}

	/**
	 * @return the size of the results array list
	 */
	public int getSize() {
		return (resource == null ? 0 : resource.size());
	}

	@Override
	public Object combine(Object[] objects) {
		// Builds a new result and leaves the inputs unchanged. Success stays true only if every
		// non-null input succeeded, the code is that of the last failing input, and items from
		// failed inputs are left out. List.contains drops duplicates, so [a,b] and [b,c] merge to
		// [a,b,c].
		List list = new ArrayList(0);
		boolean success = true;
		int code = 0;
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] != null) {
				NIConfigQueryResultImpl r = (NIConfigQueryResultImpl) objects[i];
				if (!r.isSuccessful()) {
					success = false;
					code = r.getCode();
				} else {
					Iterator it = r.getResourceList().iterator();
					while (it.hasNext()) {
						Object o = it.next();
						if (!list.contains(o)) {
							list.add(o);
						}
					}
				}
			}
		}
		return new NIConfigQueryResultImpl(list, success, code);
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.results.NIDownlevelable#toDownlevelVersion()
	 */
	public void toDownlevelVersion() {
		if (resource != null) {
			Iterator iter = resource.iterator();
			while (iter.hasNext()) {
				NIResource resc = (NIResource)iter.next();
				// Null elements and those that do not implement NIDownlevelable are left as they
				// are; each other resource is converted in place.
				if (resc != null && resc instanceof NIDownlevelable) {
					((NIDownlevelable)resc).toDownlevelVersion();
				}
			}
		}
	}

}
