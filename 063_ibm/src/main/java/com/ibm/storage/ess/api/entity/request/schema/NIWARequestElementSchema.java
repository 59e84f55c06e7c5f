/*
 * Describes one request parameter: its name, value type (string, int, boolean or decimal), the
 * radix used to read integer text, the optional and hidden flags, and an optional restriction that
 * is either a list of allowed values or numeric bounds. Which restriction applies is fixed by the
 * constructor chosen and by whether its value arguments are non-null. The isValidValue overloads
 * route a value by element type, converting it to text, long, double or boolean and calling one
 * another until one applies the list or range check. Package-private setters let the array schema
 * in this package add restrictions to children after construction.
 */
package com.ibm.storage.ess.api.entity.request.schema;

import com.ibm.storage.ess.api.entity.NIWASchema;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;

/**
 * Encapsulates individual xml element tag request parameter schema to validate request input
 *
 */
public class NIWARequestElementSchema implements NIWASchema
{
	public final Logger logger = NIWALoggerFactory.getLogger( NIWARequestElementSchema.class );
	public static int MAXOCCURS_UNBOUNDED = Integer.MAX_VALUE;

	/**
	 * Type codes compared by the isValidValue overloads to choose how a value is converted and
	 * checked.
	 */
	public static final int TYPE_STRING = 0;
	public static final int TYPE_INT = 1;
	public static final int TYPE_BOOLEAN = 2;
	public static final int TYPE_DECIMAL = 3;
	
	public final static int RESTRICTION_MIN_INCLUSIVE = 1;
	public final static int RESTRICTION_MIN_EXCLUSIVE = 2;
	public final static int RESTRICTION_MAX_INCLUSIVE = 3;
	public final static int RESTRICTION_MAX_EXCLUSIVE = 4;
	
	/**
	 * Only list and range change validation; empty means no restriction is checked.
	 */
	public final static int RESTRICTION_TYPE_LIST = 1;	
	public final static int RESTRICTION_TYPE_RANGE = 2;
	public final static int RESTRICTION_TYPE_EMPTY = 0;

	private String name;
	private int type;
	private int radix;
	private boolean isHidden;
	private boolean optional;
	private List<Object> valueList;
	/**
	 * Any of these may be null, and the range check skips each null bound.
	 */
	private BigInteger minInclusive, maxInclusive, minExclusive, maxExclusive;
	private int restrictionType;
	
	public NIWARequestElementSchema( String name, int type, int radix, boolean optional, boolean isHidden )
	{
		this.name = name;
		this.optional = optional;
		this.type = type;
		this.radix = radix;
		this.isHidden = isHidden;
		// Every other constructor chains here, so the restriction starts empty and is raised only
		// when a value argument is present.
		this.restrictionType = RESTRICTION_TYPE_EMPTY;
	}

	public NIWARequestElementSchema( String name, int type, int radix, boolean optional, boolean isHidden, List<Object> valueList )
	{
		this(name, type, radix, optional, isHidden);
		
		this.valueList = valueList;
		// A null or empty list leaves the restriction empty, so no list check happens.
		if( valueList != null && valueList.size() > 0 )
		{
			this.restrictionType = RESTRICTION_TYPE_LIST;
		}
	}
	
	public NIWARequestElementSchema( String name, int type, int radix, boolean optional, boolean isHidden, BigInteger minInclusive, int restriction )
	{
		this(name, type, radix, optional, isHidden);
		
		// The single value goes to whichever bound the code names; for example code 3 with 10 sets
		// maxInclusive to 10. An unknown code stores no bound but still marks the element as a
		// range.
		switch(restriction)
		{
		case RESTRICTION_MIN_INCLUSIVE:
			this.minInclusive = minInclusive;
			break;
		case RESTRICTION_MIN_EXCLUSIVE:
			this.minExclusive = minInclusive;
			break;
		case RESTRICTION_MAX_INCLUSIVE:
			this.maxInclusive = minInclusive;
			break;
		case RESTRICTION_MAX_EXCLUSIVE:
			this.maxExclusive = minInclusive;
			break;	
		}
		
		if( minInclusive != null )
		{
			this.restrictionType = RESTRICTION_TYPE_RANGE;
		}
	}
	
	public NIWARequestElementSchema( String name, int type, int radix, boolean optional, boolean isHidden, BigInteger minInclusive, int minRestriction, BigInteger maxInclusive, int maxRestriction )
	{
		this(name, type, radix, optional, isHidden);
		
		// Only the two minimum codes are honoured here and only the two maximum codes below; any
		// other code stores nothing.
		switch(minRestriction)
		{
		case RESTRICTION_MIN_INCLUSIVE:
			this.minInclusive = minInclusive;
			break;
		case RESTRICTION_MIN_EXCLUSIVE:
			this.minExclusive = minInclusive;
			break;
		}
		
		switch(maxRestriction)
		{
		case RESTRICTION_MAX_INCLUSIVE:
			this.maxInclusive = maxInclusive;
			break;
		case RESTRICTION_MAX_EXCLUSIVE:
			this.maxExclusive = maxInclusive;
			break;	
		}
		
		// The element becomes a range if either value is non-null, even when its code was ignored.
		if( minInclusive != null || maxInclusive != null )
		{
			this.restrictionType = RESTRICTION_TYPE_RANGE;
		}
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean isOptional()
	{
		return optional;
	}

	public int getType()
	{
		return type;
	}

	public boolean isHidden()
	{
		return isHidden;
	}
	
	int getRestrictionType()
	{
		return restrictionType;
	}

	/**
	 * Boolean and int elements reject every double, and a string element checks its text form.
	 * Decimal elements with a list compare against each entry's double value; with a range
	 * restriction or none they accept any double.
	 */
	public boolean isValidValue( double doubleValue ) throws NIWAException
	{
		if( type == TYPE_BOOLEAN )
		{
			return false;
		}
		else if( type == TYPE_STRING )
		{
			// String.valueOf turns 5 into "5.0", and that text must equal a list entry exactly.
			String stringValue = String.valueOf( doubleValue );
			return isValidValue( stringValue );
		}
		else if( type == TYPE_INT )
		{
			// Doubles are never accepted for integer elements
			return false;
		}
		else if( restrictionType == RESTRICTION_TYPE_LIST )
		{
			// The list is assumed to hold BigDecimal values; any other entry type fails with
			// ClassCastException while looping.
			for( BigDecimal validValue : ( List<BigDecimal> )( Object )valueList )
			{			
				if( validValue.doubleValue() == doubleValue )
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Decimal elements re-check the value as a double; int elements apply the list or the bounds.
	 */
	public boolean isValidValue( long longValue ) throws NIWAException
	{
		if( type == TYPE_BOOLEAN )
		{
			return false;
		}
		else if( type == TYPE_STRING )
		{
			String stringValue = String.valueOf( longValue );
			return isValidValue( stringValue );
		}
		else if( type == TYPE_DECIMAL )
		{
			return isValidValue( new BigDecimal( longValue ).doubleValue() );
		}
		else if( restrictionType == RESTRICTION_TYPE_LIST )
		{
			// The list is assumed to hold BigInteger values, compared through their long form.
			for( BigInteger validValue : ( List<BigInteger>)( Object ) valueList )
			{
				if( validValue.longValue() == longValue )
				{
					return true;
				}
			}
			return false;
		}
		else if( restrictionType == RESTRICTION_TYPE_RANGE )
		{			
			// Each set bound is tested in turn; with minExclusive 0 and maxInclusive 10, 0 fails,
			// 10 passes and 11 fails. Bounds beyond the long range are read through longValue,
			// which keeps only the low 64 bits.
			if( minInclusive != null )
			{
				if( longValue < minInclusive.longValue() )
				{
					return false;
				}
			}
			
			if( minExclusive != null )
			{
				if( longValue <= minExclusive.longValue() )
				{
					return false;
				}
			}
			
			if( maxInclusive != null )
			{
				if( longValue > maxInclusive.longValue() )
				{
					return false;
				}
			}
			
			if( maxExclusive != null )
			{
				if( longValue >= maxExclusive.longValue() )
				{
					return false;
				}
			}
			
			return true;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Widened to long so ints share the same list and range checks.
	 */
	public boolean isValidValue( int intValue ) throws NIWAException
	{
		return isValidValue( ( long )intValue );
	}
	
	public boolean isValidValue( boolean booleanValue ) throws NIWAException
	{
		if( type == TYPE_BOOLEAN )
		{
			return true;
		}
		else if( type == TYPE_STRING )
		{
			String stringValue = String.valueOf( booleanValue );
			return isValidValue( stringValue );
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Text is parsed to the element's type and passed to the matching overload; for string and
	 * decimal elements the list check below compares text.
	 */
	public boolean isValidValue( String stringValue ) throws NIWAException
	{
		if( type == TYPE_BOOLEAN )
		{
			boolean booleanValue;
			try
			{
				// Only "true" or "false", in any case, is accepted. Other text, including null, is
				// rejected, since parseBoolean never throws and would read it as false.
				if( !"true".equalsIgnoreCase( stringValue ) && !"false".equalsIgnoreCase( stringValue ) )
				{
					return false;
				}
				booleanValue = Boolean.parseBoolean( stringValue );
			}
			catch( Exception e )
			{
				return false;
			}
			return isValidValue( booleanValue );
		}
		else if( type == TYPE_INT )
		{
			long longValue;
			try
			{
				// The stored radix sets the base: with radix 16, "ff" becomes 255 before the list
				// or range check. Null or unparsable text returns false.
				longValue = Long.parseLong( stringValue, radix );
			}
			catch( Exception e )
			{
				return false;
			}
			return isValidValue( longValue );
		}
		else if( type == TYPE_DECIMAL )
		{
			// Only checks that the text parses as a number; list restriction is applied below
			try
			{
				Double.parseDouble( stringValue );
			}
			catch( Exception e )
			{
				return false;
			}
		}
		
		// The list is compared by text, so a BigDecimal entry of 1.50 matches "1.50" but not
		// "1.5"; no range check is applied on this path.
		if( restrictionType == RESTRICTION_TYPE_LIST )
		{
			for( Object validValue : valueList )
			{
				if( String.valueOf( validValue ).equals( stringValue ) )
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public List<Object> getValueList()
	{
		// Returns a new list; a null stored list makes addAll throw NullPointerException.
		ArrayList<Object> valueArray = new ArrayList<Object>();
		valueArray.addAll( valueList );
		return valueArray;
	}
	
	/**
	 * Package-private setters do not change the restriction type, so a value set here is only
	 * checked if the type was already list or range.
	 */
	void setValueList(List<Object> valueList)
	{
		this.valueList = valueList;
	}
	
	public BigInteger getMinInclusive()
	{
		if( minInclusive == null )
		{
			return null;
		}
		else
		{
			// Getters return a new BigInteger built from the long value, and null when no bound is
			// set.
			return BigInteger.valueOf( minInclusive.longValue() );
		}
	}
	
	void setMinInclusive( BigInteger minInclusive )
	{
		this.minInclusive = minInclusive;
	}
	
	public BigInteger getMaxInclusive()
	{
		if( maxInclusive == null )
		{
			return null;
		}
		else
		{
			return BigInteger.valueOf( maxInclusive.longValue() );
		}
	}
	
	void setMaxInclusive( BigInteger maxInclusive )
	{
		this.maxInclusive = maxInclusive;
	}
	
	public BigInteger getMinExclusive()
	{
		if( minExclusive == null )
		{
			return null;
		}
		else
		{
			return BigInteger.valueOf( minExclusive.longValue() );
		}
	}
	
	void setMinExclusive( BigInteger minExclusive )
	{
		this.minExclusive = minExclusive;
	}
	
	public BigInteger getMaxExclusive()
	{
		if( maxExclusive == null )
		{
			return null;
		}
		else
		{
			return BigInteger.valueOf( maxExclusive.longValue() );
		}
	}
	
	void setMaxExclusive( BigInteger maxExclusive )
	{
		this.maxExclusive = maxExclusive;
	}			
}
