/*
 * Holds one set of search or filter criteria: per-section criteria codes, the values they compare
 * against, a start path, owner and group, and flags that tell a search from a filter. Each
 * criteria code is an index into the matching label array of DcgIFilterConst, and toString uses it
 * to print that label. setFileMask is the only writer of the mask, and it recomputes regexMask
 * through wildcardToRegex on each call, so the two stay in step. setToDefaults clears the criteria
 * and their values but leaves startPath, fileType and both flags as they were.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;

import java.util.Date;
import java.util.StringTokenizer;

public class DcgFilterSpec
	implements DcgIFilterConst
{

	/**
	 * Simple name of the runtime class, taken after the last dot, so a subclass prints its own
	 * name; ENTERING and INSIDE prefix trace lines with it.
	 */
	protected String p_sClassName = getClass().getName().substring( getClass().getName().lastIndexOf( "." ) + 1 );
	protected String ENTERING     = "Entering "+ p_sClassName + ".";
	protected String INSIDE       = ""+ p_sClassName + ".";

	// Name section
	private int    nameCriteria = 0;
	// Size section
	private int    sizeCriteria = 0;
	// Type  section
	private int    typeCriteria = 0;
	// common stuff
	private int    modDateCriteria = 0;
	private int    accDateCriteria = 0;
	private int    insDateCriteria = 0;

	//ampm 
	private int ampmCriteria = 0;

	// StartPath of the search
	private String startPath = null;

	private String fileMask        = null;
	private String regexMask       = null;
	/**
	 * Stored as long but set only through setFileSize(int), so values outside the int range cannot
	 * be set through this class.
	 */
	private long   fileSize        = 0;
	private int    fileType        = 0;  	                   // regular/special 
	/**
	 * Each date criterion has two dates; toString prints both whatever the criterion code is.
	 */
	private Date   modifiedDate1   = null, modifiedDate2  = null;
	private Date   accessedDate1   = null, accessedDate2  = null;
	private Date   insertionDate1  = null, insertionDate2 = null; //INSERTED restore point
	private String owner           = null;
	private String group           = null;

	// below parameters tell the search and filter dialogs apart

	// for search dialog
	private boolean isASearch = false;

	// for filter dialog
	private boolean isAFilter = false;
	

	// name
	public int getNameCriteria() {
		return nameCriteria;
	}
	public void setNameCriteria(int nameCriteria) {
		this.nameCriteria = nameCriteria;
	}
	// size
	public int getSizeCriteria() {
		return sizeCriteria;
	}
	public void setSizeCriteria(int sizeCriteria) {
		this.sizeCriteria = sizeCriteria;
	}
	// type
	public int getTypeCriteria() {
		return typeCriteria;
	}
	public void setTypeCriteria(int typeCriteria) {
		this.typeCriteria = typeCriteria;
	}
	// Modified date
	public int getModDateCriteria() {
		return modDateCriteria;
	}
	public void setModDateCriteria(int dateCriteria) {
		this.modDateCriteria = dateCriteria;
	}
	// Accessed date
	public int getAccDateCriteria() {
		return accDateCriteria;
	}
	public void setAccDateCriteria(int dateCriteria) {
		this.accDateCriteria = dateCriteria;
	}
	// Insertion date
	public int getInsDateCriteria() {
		return insDateCriteria;
	}
	public void setInsDateCriteria(int dateCriteria) {
		this.insDateCriteria = dateCriteria;
	}
	//AMPM
	public int getAmpmCriteria() {
		return ampmCriteria;
	}
	public void setAmpmCriteria(int ampmCriteria) {
		this.ampmCriteria = ampmCriteria;
	}
	// start path
	public String getStartPath() {
		return startPath;
	}
	public void setStartPath(String pathToStart) {
		startPath = pathToStart;
	}
	// filemask
	public String getFileMask() {
		return fileMask;
	}
	public String getRegexMask() {
		return regexMask;
	}
	public void setFileMask(String fileMask) {
		this.fileMask = fileMask;
		// regexMask is derived here on every call. A null mask makes wildcardToRegex throw
		// NullPointerException after fileMask has already been set on the line above, so regexMask
		// keeps its old value.
		regexMask     = wildcardToRegex( fileMask );
	}
	// filesize
	public long getFileSize() {
		return fileSize;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	// filetype
	public int getFileType() {
		return fileType;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	// modified date
	public Date getModifiedDate1() {
		return modifiedDate1;
	}
	public void setModifiedDate1(Date date) {
		this.modifiedDate1 = date;
	}
	public Date getModifiedDate2() {
		return modifiedDate2;
	}
	public void setModifiedDate2(Date date) {
		this.modifiedDate2 = date;
	}
	// accessed date
	public Date getAccessedDate1() {
		return accessedDate1;
	}
	public void setAccessedDate1(Date date) {
		this.accessedDate1 = date;
	}
	public Date getAccessedDate2() {
		return accessedDate2;
	}
	public void setAccessedDate2(Date date) {
		this.accessedDate2 = date;
	}
	// inserted date
	public Date getInsertionDate1() {
		return insertionDate1;
	}
	public void setInsertionDate1(Date date) {
		this.insertionDate1 = date;
	}
	public Date getInsertionDate2() {
		return insertionDate2;
	}
	public void setInsertionDate2(Date date) {
		this.insertionDate2 = date;
	}
	// owner
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	// group
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	// IsASearch
	public boolean isASearch() {
		return isASearch;
	}
	public void setIsASearch(boolean bool) {
		isASearch = bool;
	}
	// IsAFilter
	public boolean isAFilter() {
		return isAFilter;
	}
	public void setIsAFilter(boolean bool) {
		isAFilter = bool;
	}


	public String toString() {
		String sep = "\n***";
		// Each criteria code indexes a label array, so it must lie in that array's range (name
		// 0-5, date 0-4, size and type 0-2), or an ArrayIndexOutOfBoundsException is thrown.
		// ampmCriteria, fileType and regexMask are not printed.
		return
			"*********** Search&Filter criteria **************"+ sep
					+" Search                 :"+ isASearch+ sep
					+" Filter                 :"+ isAFilter+ sep+sep
					+" Start Path             :"+ startPath+ sep
					+" Name criteria          :"+ DcgIFilterConst.NAME_CRITERIA[ nameCriteria ]+ sep
					+"   File Mask            :"+ fileMask + sep+sep
					+" Date Modified criteria :"+ DcgIFilterConst.DATE_CRITERIA[ modDateCriteria ]+ sep
					+"   Modified Date1       :"+ modifiedDate1 + sep
					+"   Modified Date2       :"+ modifiedDate2 + sep
					+" Date Accessed criteria :"+ DcgIFilterConst.DATE_CRITERIA[ accDateCriteria ]+ sep
					+"   Accessed Date1       :"+ accessedDate1 + sep
					+"   Accessed Date2       :"+ accessedDate2 + sep
					+" Date Inserted criteria :"+ DcgIFilterConst.DATE_CRITERIA[ insDateCriteria ]+ sep
					+"   Inserted Date1       :"+ insertionDate1 + sep
					+"   Inserted Date2       :"+ insertionDate2 + sep+sep
					+" Size criteria          :"+ DcgIFilterConst.SIZE_CRITERIA[ sizeCriteria ]+ sep
					+"   File Size            :"+ fileSize + sep+sep
					+" Type criteria          :"+ DcgIFilterConst.TYPE_CRITERIA[ typeCriteria ]+ sep+sep
					+" Owner                  :"+ owner+ sep
					+" Group                  :"+ group+ sep				
					+"************************************************";
	}




	//set default values
	public void setToDefaults() {
  	// Zero maps to FIND_NAME_ANY, FIND_DATE_ANY, FIND_SIZE_LARGER, FIND_TYPE_ALL and FIND_TIME_AM,
  	// the first entry of each label array.
  	nameCriteria   = 0;  	 
		fileMask       = null;
		regexMask      = null;
			
   	modDateCriteria   = 0;
		modifiedDate1     = null;
		modifiedDate2     = null;

		accDateCriteria   = 0;
		accessedDate1     = null;
		accessedDate2     = null;

		insDateCriteria = 0;
		insertionDate1  = null;
		insertionDate2  = null;

		sizeCriteria    = 0;
		fileSize        = 0;

  	typeCriteria    = 0;

		owner           = null;
		group           = null;

		//AMPM
		ampmCriteria = 0;
	}

	/*
	* Converts shell wildcard pattern "e*m?k??" into regular expression,
	* e.g. "e.*m.k.."
	*/
	private String wildcardToRegex( String lWildcardMask ) {
		if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) )
				DFcgTrace.trPrintf( ENTERING+ "wildcardToRegex("+ lWildcardMask+ ")" );
		// Built in three passes: escape dots, turn '?' into '.', then turn '*' into ".*". Dots
		// must be escaped first, or the '.' produced for '?' would be escaped as well. The first
		// pass also escapes the other regex metacharacters so that they match literally.
		String    dummy1 = "", dummy2 = "", dummy3 = "";
		//append also for .(dot) into pattern
		for ( int i = 0; i < lWildcardMask.length(); i++ ) {
			char c = lWildcardMask.charAt( i );
			// '*' and '?' are left out of this set because they are the wildcards rewritten in
			// later passes; every other listed character gets a backslash, so "a+b" becomes
			// "a\+b".
			if ( "\\^$.|+()[]{}".indexOf( c ) >= 0 )
				dummy1 += "\\";
			dummy1 += c;
		}

		if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) )
			DFcgTrace.trPrintf( INSIDE+ "wildcardToRegex() -> after replacing . patern is :"+ dummy1 );

		//ex. .*.zip has been converted into \.*\.zip
		dummy2 = dummy1.replace( '?', '.' );
		if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) )
				DFcgTrace.trPrintf( INSIDE+ "wildcardToRegex() -> after replacing ? patern is :"+ dummy2 );

		// StringTokenizer drops empty tokens, so a run such as "**" yields a single ".*" between
		// its neighbours. Leading or trailing stars yield no separator at all, which the two
		// checks below make up for.
		StringTokenizer lTokenizer = new StringTokenizer( dummy2, "*" );

		while ( lTokenizer.hasMoreTokens() ) {
			dummy3 += lTokenizer.nextToken();
			if ( lTokenizer.hasMoreTokens() )
				dummy3 += ".*";

		}
		//for start
		if ( dummy2.startsWith( "*" ) )
			dummy3 =".*" + dummy3;

		//for end
		if ( dummy2.endsWith( "*" ) )
			dummy3 += ".*";

		if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ) )
			DFcgTrace.trPrintf( INSIDE+ "wildcardToRegex() -> after replacing * patern is :"+ dummy3 );
		// Example: "*.zip" becomes "*\.zip" after the first pass and gives one token, "\.zip". The
		// leading star then prefixes ".*", returning ".*\.zip". A mask of only "*" has no tokens
		// and returns ".*.*", while "a?c" returns "a.c".
		return dummy3;

	} // wildcardToRegex

}
