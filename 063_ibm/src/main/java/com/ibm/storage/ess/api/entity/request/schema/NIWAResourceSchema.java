/*
 * Holds the request schemas for one resource class and finds one by method name, returning copies
 * of its list.
 */
package com.ibm.storage.ess.api.entity.request.schema;

import com.ibm.storage.ess.api.entity.NIWASchema;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores nnuml restful request parameter schema for a class in the API instance
 *
 */
public class NIWAResourceSchema implements NIWASchema
{
	private String resourceClass;
	private List<NIWARequestSchema> requestSchemaList;
	
	public NIWAResourceSchema( String resourceClass, List<NIWARequestSchema> requestSchemaList )
	{
		this.resourceClass = resourceClass;
		this.requestSchemaList = requestSchemaList;
	}
	
	public String getResourceClass()
	{
		return resourceClass;
	}
	
	/**
	 * Method names match case-sensitively, unlike the parameter lookups in NIWARequestSchema; the
	 * first match wins and a null method yields null.
	 */
	public NIWARequestSchema getRequestSchema( String method )
	{
		for( NIWARequestSchema lmsRequestSchema : requestSchemaList )
		{
			if(  method != null && method.equals( lmsRequestSchema.getMethod() ) )
			{
				return lmsRequestSchema;
			}
		}
		return null;	
	}
	
	public List<NIWARequestSchema> getRequestSchemaList()
	{
		// A new list is returned, so callers cannot change the stored one.
		List<NIWARequestSchema> requestSchemaArrayList = new ArrayList<NIWARequestSchema>();
		requestSchemaArrayList.addAll( requestSchemaList );
		return requestSchemaArrayList;
	}
}
