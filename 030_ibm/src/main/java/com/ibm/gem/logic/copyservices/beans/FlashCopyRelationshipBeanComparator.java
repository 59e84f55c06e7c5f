/*
 * Sorts FlashCopyRelationshipBean rows by a column name supplied by the caller. The constructor
 * fills three enum-to-text maps once, using the session locale. compare then picks one branch by
 * exact, case-sensitive string match on the column name and returns a three-way result. Numeric
 * columns are compared by value. Enum columns are compared by their looked-up text using
 * String.compareTo. Yes/no-style columns are lower-cased and passed to the caller's locale
 * comparator.
 */
package com.ibm.gem.logic.copyservices.beans;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Contains constants used for comparing FlashCopyRelationshipBean objects in sort order. 
 */
public class FlashCopyRelationshipBeanComparator 
{	
	// Field names that are used for sorting (the fields in this class and the FlashCopyRelationshipBeans
	// may not exactly match up so these names may be different in both classes).
	private static final String FIELD_FORMATTED_CREATED_TIME							= "formattedCreatedTime";
	/**
	 * Each branch in compare is chosen by equals on these exact strings, so a caller passing a
	 * different spelling or case gets no branch and a result of 0.
	 */
	private static final String FIELD_FORMATTED_SOURCE_VOLUME							= "formattedSourceVolume";
	private static final String FIELD_FORMATTED_TARGET_VOLUME							= "formattedTargetVolume";
	private static final String FIELD_FLASH_COPY_STATE									= "flashCopyState";
	private static final String FIELD_FORMATTED_SOURCE_LSS								= "formattedSourceLSS";
	private static final String FIELD_BACKGROUND_COPY									= "backgroundCopy";
	private static final String FIELD_RECORDING											= "recording";
	private static final String FIELD_PERSISTENT										= "persistent";
	private static final String FIELD_REVERTIBLE										= "revertible";
	private static final String FIELD_SOURCE_WRITE										= "sourceWrite";
	private static final String FIELD_TARGET_WRITE										= "targetWrite";
	private static final String FIELD_FORMATTED_OUT_OF_SYNC								= "formattedOutOfSync";
	private static final String FIELD_FORMATTED_DATE_SYNCED								= "formattedDateSynced";
	private static final String FIELD_REMOTE_PAIR_COPY									= "remote_Pair_Copy";	
	private static final String FIELD_SEQUENCE_NUMBER									= "sequenceNumber";
	private static final String FIELD_TIMEOUT											= "timeout";
	
	/**
	 * Each map is filled for every constant of its enum in the constructor and only read
	 * afterwards, so each comparator instance holds one fixed locale's texts.
	 */
	private Map <FlashCopyRelationship.FlashCopyState, String> flashCopyStateTextMap = new HashMap<FlashCopyRelationship.FlashCopyState, String>();
	private Map <FlashCopyRelationship.ChangeRecordingType, String> changeRecordingTypeTextMap = new HashMap<FlashCopyRelationship.ChangeRecordingType, String>();
	private Map <FlashCopyRelationship.PreserveMirrorParameterInfo, String> preserveMirrorParameterInfoTextMap = new HashMap<FlashCopyRelationship.PreserveMirrorParameterInfo, String>();
	
	public FlashCopyRelationshipBeanComparator()
	{
		// The locale is read once here, so the comparator must be created in the session whose
		// language should drive enum-text ordering; later locale changes do not affect this
		// instance.
		Locale locale = UserSession.getEffectiveLocale();
		
		for( FlashCopyRelationship.FlashCopyState flashCopyState: FlashCopyRelationship.FlashCopyState.values() )
		{
			// The bundle key is the enum's fully qualified name plus the constant's toString; a
			// key missing from the bundle yields "_", so such constants all sort together as that
			// text.
			String nlsText = GemBundles.getStringWithDefault( GemBundles.Enum, locale, "com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship.FlashCopyState." + flashCopyState, "_" );
			this.flashCopyStateTextMap.put( flashCopyState, nlsText );
		}
		
		for( FlashCopyRelationship.ChangeRecordingType changeRecordingType: FlashCopyRelationship.ChangeRecordingType.values() )
		{
			String nlsText = GemBundles.getStringWithDefault( GemBundles.Enum, locale, "com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship.ChangeRecordingType." + changeRecordingType, "_" );
			this.changeRecordingTypeTextMap.put( changeRecordingType, nlsText );
		}
		
		for( FlashCopyRelationship.PreserveMirrorParameterInfo preserveMirrorParameterInfo: FlashCopyRelationship.PreserveMirrorParameterInfo.values() )
		{
			String nlsText = GemBundles.getStringWithDefault( GemBundles.Enum, locale, "com.ibm.gem.cache.resource.copyservices.FlashCopyRelationship.PreserveMirrorParameterInfo." + preserveMirrorParameterInfo, "_" );
			this.preserveMirrorParameterInfoTextMap.put( preserveMirrorParameterInfo, nlsText );
		}		
	}
	
	/**
	 * Compares two FlashCopyRelationshipBean instances to determine if the first one (eq1) is less than (typically meaning
	 * it should go ahead of the second one in sort order), equal to or greater than (typically meaning it should follow
	 * the second one in sort order) the second one (eq2). 
	 * @param eq1 The first operand for the comparison.
	 * @param eq2 The second operand for the comparison.
	 * @param sortField The name of the field to compare by.
	 * @param ascending The sort direction (not used by the comparison).
	 * @return -1 if eq1 should go ahead of eq2.
	 * 		0 if eq1 and eq2 are the same in the sort order.
	 * 		+1 if eq1 should go after eq2 in the sort order.
	 */
	public int compare(FlashCopyRelationshipBean eq1, FlashCopyRelationshipBean eq2, String sortField, boolean ascending, Comparator <String> localeComparator)
	{
		// A sortField that matches no branch leaves this at 0, so every pair compares equal and
		// the sort keeps its input order. A null sortField throws NullPointerException at the
		// first equals call.
		int result = 0;
		long ln1;
		long ln2;
		String s1;
		String s2;
		if( sortField.equals( FIELD_FORMATTED_CREATED_TIME ))
		{
			long created1 = eq1.getCreatedTime();
			long created2 = eq2.getCreatedTime();
			// An explicit three-way test is used instead of subtracting, so very large or negative
			// longs cannot overflow into a wrong sign.
			if( created1 == created2 )
				result = 0;
			else if(  created1 > created2 )
				result = 1;
			else
				result = -1;
		}
		else if ( sortField.equals( FIELD_FORMATTED_SOURCE_VOLUME ))
		{
			// The formatted-source-volume column is ordered by the raw integer volume number, not
			// by the formatted text.
			int vn1 = eq1.getSourceVolume();
			int vn2 = eq2.getSourceVolume();
			if( vn1 == vn2 )
				result = 0;
			else if( vn1 > vn2 )
				result = 1;
			else
				result = -1;
		}
		else if( sortField.equals( FIELD_FORMATTED_TARGET_VOLUME ))
		{
			int vn1 = eq1.getTargetVolume();
			int vn2 = eq2.getTargetVolume();
			if( vn1 == vn2 )
				result = 0;
			else if( vn1 > vn2 )
				result = 1;
			else
				result = -1;
		}		
		else if( sortField.equals( FIELD_FLASH_COPY_STATE ))
		{
			s1 = this.flashCopyStateTextMap.get( eq1.getFlashCopyState() );
			s2 = this.flashCopyStateTextMap.get( eq2.getFlashCopyState() );
			// A state with no mapped text becomes "", which compareTo places before any non-empty
			// text. String branches return compareTo's raw difference rather than exactly -1 or
			// +1, so callers should rely only on the sign.
			if( s1 == null )
				s1 = "";
			if( s2 == null )
				s2 = "";
			result = s1.compareTo( s2 );
		}
		else if( sortField.equals( FIELD_FORMATTED_SOURCE_LSS ))
		{
				// The LSS is widened to long here and compared numerically, so an LSS of 0x10 (16)
				// sorts after 0x0F (15).
				ln1 = eq1.getSourceLSS();
				ln2 = eq2.getSourceLSS();
				if( ln1 == ln2 )
					result = 0;
				else if( ln1 > ln2 )
					result = 1;
				else
					result = -1;
		}	
		else if( sortField.equals( FIELD_RECORDING ))
		{
			s1 = this.changeRecordingTypeTextMap.get( eq1.getRecording() );
			s2 = this.changeRecordingTypeTextMap.get( eq2.getRecording() );
			if( s1 == null )
				s1 = "";
			if( s2 == null )
				s2 = "";
			result = s1.compareTo( s2 );			
		}
		else if( sortField.equals( FIELD_FORMATTED_OUT_OF_SYNC ))
		{
			ln1 = eq1.getOutOfSync();
			ln2 = eq2.getOutOfSync();
			if( ln1 == ln2 )
				result = 0;
			else if( ln1 > ln2)
				result = 1;
			else
				result = -1;
		}		
		else if( sortField.equals( FIELD_FORMATTED_DATE_SYNCED ))
		{
			ln1 = eq1.getDateSynced();
			ln2 = eq2.getDateSynced();
			if( ln1 == ln2 )
				result = 0;
			else if( ln1 > ln2)
				result = 1;
			else
				result = -1;			
		}
		else if( sortField.equals( FIELD_REMOTE_PAIR_COPY ))
		{
			s1 = this.preserveMirrorParameterInfoTextMap.get( eq1.getRemotePairCopy() );
			s2 = this.preserveMirrorParameterInfoTextMap.get( eq2.getRemotePairCopy() );
			if( s1 == null )
				s1 = "";
			if( s2 == null )
				s2 = "";
			result = s1.compareTo( s2 );			
		}
		else if( sortField.equals( FIELD_SEQUENCE_NUMBER ))
		{
			// Sequence numbers are held as strings and converted with Utils.hexStringToInt before
			// comparing, so the order is numeric rather than by text length or characters.
			ln1 = Utils.hexStringToInt( eq1.getSequenceNumber() );
			ln2 = Utils.hexStringToInt( eq2.getSequenceNumber() );
			if( ln1 == ln2 )
				result = 0;
			else if( ln1 > ln2)
				result = 1;
			else
				result = -1;			
		}
		else if( sortField.equals( FIELD_TIMEOUT ))
		{
			// Timeout is compared as a plain int, using the same three-way pattern as the other
			// numeric columns.
			int to1 = eq1.getTimeout();
			int to2 = eq2.getTimeout();
			if( to1 == to2 )
				result = 0;
			else if( to1 > to2 )
				result = 1;
			else
				result = -1;
		}
		else if ( sortField.equals( FIELD_BACKGROUND_COPY ))
		{
			// Both values are turned to text and lower-cased with the default locale before the
			// locale comparator sees them, so case does not affect order. A null value throws
			// NullPointerException at toString.
			result = localeComparator.compare(eq1.getBackgroundCopy().toString().toLowerCase(), eq2.getBackgroundCopy().toString().toLowerCase());
		}
		else if ( sortField.equals( FIELD_PERSISTENT ))
		{
			result = localeComparator.compare(eq1.getPersistent().toString().toLowerCase(), eq2.getPersistent().toString().toLowerCase());
		}
		else if ( sortField.equals( FIELD_REVERTIBLE ))
		{
			result = localeComparator.compare(eq1.getRevertible().toString().toLowerCase(), eq2.getRevertible().toString().toLowerCase());
		}
		else if ( sortField.equals( FIELD_SOURCE_WRITE ))
		{
			result = localeComparator.compare(eq1.getSourceWrite().toString().toLowerCase(), eq2.getSourceWrite().toString().toLowerCase());
		}
		else if ( sortField.equals( FIELD_TARGET_WRITE ))
		{
			result = localeComparator.compare(eq1.getTargetWrite().toString().toLowerCase(), eq2.getTargetWrite().toString().toLowerCase());
		}	
		
		// The ascending flag is never read here; the result is always in ascending sense.
		return result;
	}
}
