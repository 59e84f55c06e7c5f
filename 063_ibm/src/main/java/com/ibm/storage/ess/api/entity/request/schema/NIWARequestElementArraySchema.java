/*
 * Describes a request element that groups child element schemas and can pass its own list or range
 * restriction down to children that have none. The four constructors mirror the parent's four
 * restriction forms and add the plain-text flag and the child list. Lookups scan the child list by
 * exact name. remoldRestriction copies this element's restriction into each unrestricted child, so
 * it has to be called before the children validate values if they are to inherit that constraint.
 */
package com.ibm.storage.ess.api.entity.request.schema;

import com.ibm.storage.ess.api.entity.NIWASchema;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Request element schema that holds a list of child element schemas
 *
 */
public class NIWARequestElementArraySchema extends NIWARequestElementSchema implements NIWASchema
{
	private boolean isPlainTextAllowed = false;
	
	private List<NIWARequestElementSchema> requestElementSchemaList = new ArrayList<NIWARequestElementSchema>();
	
	public NIWARequestElementArraySchema( String name, int type, int radix, boolean optional, boolean isHidden, boolean isPlainTextAllowed, List<NIWARequestElementSchema> requestElementSchemaList )
	{
		super( name, type, radix, optional, isHidden );
		this.isPlainTextAllowed = isPlainTextAllowed;
		// The list is stored as passed, not copied, so later changes by the caller show through
		// here; a null list makes the lookup, the list getter and remoldRestriction throw
		// NullPointerException.
		this.requestElementSchemaList = requestElementSchemaList;
	}	
	
	public NIWARequestElementArraySchema( String name, int type, int radix, boolean optional, boolean isHidden, List<Object> valueList, boolean isPlainTextAllowed, List<NIWARequestElementSchema> requestElementSchemaList )
	{
		super( name, type, radix, optional, isHidden, valueList );
		this.isPlainTextAllowed = isPlainTextAllowed;
		this.requestElementSchemaList = requestElementSchemaList;
	}
	
	public NIWARequestElementArraySchema( String name, int type, int radix, boolean optional, boolean isHidden, BigInteger minInclusive, int restriction, boolean isPlainTextAllowed, List<NIWARequestElementSchema> requestElementSchemaList )
	{
		super( name, type, radix, optional, isHidden, minInclusive, restriction );
		this.isPlainTextAllowed = isPlainTextAllowed;
		this.requestElementSchemaList = requestElementSchemaList;
	}
	
	public NIWARequestElementArraySchema( String name, int type, int radix, boolean optional, boolean isHidden, BigInteger minInclusive, int minRestriction, BigInteger maxInclusive, int maxRestriction, boolean isPlainTextAllowed, List<NIWARequestElementSchema> requestElementSchemaList )
	{
		super( name, type, radix, optional, isHidden, minInclusive, minRestriction, maxInclusive, maxRestriction );
		this.isPlainTextAllowed = isPlainTextAllowed;
		this.requestElementSchemaList = requestElementSchemaList;
	}
	
	
	/**
	 * Matching is case-sensitive, and with duplicate names the first child in list order wins; a
	 * null name never matches and yields null.
	 */
	public NIWARequestElementSchema getRequestElementSchema( String name )
	{
		for( NIWARequestElementSchema requestElementSchema : requestElementSchemaList )
		{
			if( name != null && name.equals( requestElementSchema.getName() ) )
			{
				return requestElementSchema;
			}
		}
		return null;	
	}
	
	public List<NIWARequestElementSchema> getRequestElementSchemaList()
	{
		// Callers get a new list, so adding or removing entries does not touch the stored one, but
		// the element schemas inside are the same objects.
		List<NIWARequestElementSchema> requestElementSchemaArrayList = new ArrayList<NIWARequestElementSchema>();
		requestElementSchemaArrayList.addAll( requestElementSchemaList );
		return requestElementSchemaArrayList;		
	}	
	
	public boolean isPlainTextAllowed()
	{
		return isPlainTextAllowed;
	}
	
	/**
	 * Only children whose restriction type is empty are filled in; the setters leave that type
	 * unchanged, so a repeated call copies the restriction again onto the same children.
	 */
	public void remoldRestriction()
	{
		if( super.getRestrictionType() == super.RESTRICTION_TYPE_LIST )
		{
			for( NIWARequestElementSchema requestElementSchema : requestElementSchemaList )
			{
				if( requestElementSchema.getRestrictionType() == requestElementSchema.RESTRICTION_TYPE_EMPTY )
				{
					// In the list case this element's value list is non-null, because the list
					// type is only set for a non-empty list, and getValueList hands each child its
					// own copy.
					requestElementSchema.setValueList( getValueList() ); 
				}
			}
		}
		else if( super.getRestrictionType() == super.RESTRICTION_TYPE_RANGE )
		{
			for( NIWARequestElementSchema requestElementSchema : requestElementSchemaList )
			{
				if( requestElementSchema.getRestrictionType() == requestElementSchema.RESTRICTION_TYPE_EMPTY )
				{
					// All four bounds are copied, nulls included, and each getter rebuilds its
					// value from the long form, so every child receives new BigInteger objects.
					requestElementSchema.setMinInclusive( getMinInclusive() ); 
					requestElementSchema.setMinExclusive( getMinExclusive() );
					requestElementSchema.setMaxInclusive( getMaxInclusive() );
					requestElementSchema.setMaxExclusive( getMaxExclusive() );
				}
			}
		}		
	}
}
