package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NICSPConfigQueryResult;

import java.util.List;

/**
 * Query result for CSP configuration that can merge several partial results into one.
 */
public class NICSPConfigQueryResultImpl extends NIConfigQueryResultImpl
		implements NICSPConfigQueryResult {

	private static final long serialVersionUID = 1L;

	
	public NICSPConfigQueryResultImpl(List resource, boolean success, long code) 
	{
		super( resource, success, code);
		 
	}

	/**
	 * Skips null entries and appends each resource list onto the first non-null list. Returns null
	 * when every entry is null.
	 */
	@Override
	public Object combine(Object[] objects) {
		NICSPConfigQueryResult retObject = null;
		
		for ( int i = 0; i < objects.length; i++ ) {
			
			// deal with null items in the list
			if ( objects[i] == null )
				continue;
			
			NICSPConfigQueryResult result = (NICSPConfigQueryResult)objects[i];
			
			// A result with a null list is replaced by the next one instead of being merged.
			if (retObject == null || retObject.getResourceList() == null) {
				
				retObject = result;
			} else {
				

				// add the list into the result
				if ( result.getResourceList() != null )
					retObject.getResourceList().addAll( result.getResourceList() );
				
				// update any information that must be updated such as success
				if (retObject.isSuccessful() || result.isSuccessful()) {
					// If either side succeeded, the merged result is rebuilt as successful with
					// code 0.
					retObject = new NICSPConfigQueryResultImpl(retObject.getResourceList(), true, 0);
				}
			}
			
		}
		
		return retObject;
	}


}
