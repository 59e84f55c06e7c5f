/*
 * Groups the element schemas for one method call, keeping plain elements and array elements in
 * separate lists. Lookups scan either list by name, ignoring case, and both list getters return
 * copies.
 */
package com.ibm.storage.ess.api.entity.request.schema;

import com.ibm.storage.ess.api.entity.NIWASchema;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores nnuml restful request schema for a method call
 *
 */
public class NIWARequestSchema implements NIWASchema
{
	private String method;
	private List<NIWARequestElementSchema> requestElementSchemaList;
	private List<NIWARequestElementArraySchema> requestElementArraySchemaList;	
	
	public NIWARequestSchema( String method, List<NIWARequestElementSchema> requestElementSchemaList, List<NIWARequestElementArraySchema> requestElementArraySchemaList )
	{
		this.method = method;
		this.requestElementSchemaList = requestElementSchemaList;
		// Both lists are stored as passed, and a null one makes its lookup and getter throw
		// NullPointerException.
		this.requestElementArraySchemaList = requestElementArraySchemaList;
	}

	public String getMethod()
	{
		return method;
	}
	
	/**
	 * Matching ignores case, unlike the case-sensitive child lookup in the array schema; the first
	 * match in list order wins and a null name yields null.
	 */
	public NIWARequestElementSchema getRequestElementSchema( String paramName )
	{
		for( NIWARequestElementSchema requestElementSchema : requestElementSchemaList )
		{
			if( paramName != null && paramName.equalsIgnoreCase( requestElementSchema.getName() ) )
			{
				return requestElementSchema;
			}
		}
		return null;	
	}
	
	public List<NIWARequestElementSchema> getRequestElementSchemaList()
	{
		List<NIWARequestElementSchema> elementSchemaArrayList = new ArrayList<NIWARequestElementSchema>();
		elementSchemaArrayList.addAll( requestElementSchemaList );
		return elementSchemaArrayList;	
	}	
	
	/**
	 * Searches only the array list, so an array element is found here and not by the plain element
	 * lookup unless it also appears there.
	 */
	public NIWARequestElementArraySchema getRequestElementArraySchema( String paramName )
	{
		for( NIWARequestElementArraySchema lmsRequestElementArraySchema : requestElementArraySchemaList )
		{
			if( paramName != null && paramName.equalsIgnoreCase( lmsRequestElementArraySchema.getName() ) )
			{
				return lmsRequestElementArraySchema;
			}
		}
		return null;	
	}
	
	public List<NIWARequestElementArraySchema> getRequestElementArraySchema()
	{
		// A new list is returned each time, so callers cannot change the stored one.
		List<NIWARequestElementArraySchema> requestSchemaArrayList = new ArrayList<NIWARequestElementArraySchema>();
		requestSchemaArrayList.addAll( requestElementArraySchemaList );
		return requestSchemaArrayList;	
	}	
}
