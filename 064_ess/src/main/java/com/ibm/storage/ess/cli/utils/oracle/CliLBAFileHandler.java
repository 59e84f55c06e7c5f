/*
 * Reads an LBA description document as a SAX filter. startElement checks each <database>,
 * <dbfile>, <lv>, <pv>, <extentlist> and <extent> and links them into a tree of inner tag objects.
 * At each closing </dbfile>, endElement turns that dbfile's extents into DOM "metadata" elements
 * made from the utility's volume metadata document. The callbacks share the current database,
 * dbfile, lv and extentlist objects, the per-dbfile extent list and the invalid flag, so tags must
 * arrive nested in that order, with a pv declared before any extent that names it. When the
 * utility's API name is "query", most failed checks only record a state and reason on the dbfile
 * and a summary is collected per dbfile; otherwise a failure throws, sets a return code on the
 * dbfile's result and skips the rest of that dbfile.
 */
package com.ibm.storage.ess.cli.utils.oracle;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

class CliLBAFileHandler extends XMLFilterImpl {

	//****************************************************************************************************
	class DbfileTag {		
		DatabaseTag 	databaseTag;
		String 			name;
		String			type;
		int 			blocksize;
		/**
		 * state stays 0 unless a check sets 12 or 13; reason then holds the code of the failed
		 * check, which often matches the exception id thrown outside query mode.
		 */
		int				state;
		int				reason;
		/**
		 * Every <lv> of this dbfile in document order; updateParam, createSummary and the overlap
		 * check in procExtentAttr walk it.
		 */
		List			lvTags;
		
		DbfileTag() {
			lvTags = new ArrayList();
		}
	}

	//****************************************************************************************************
	class PvTag {	
		LvTag			lvTag;
		String 			id;
		String 			name;
		int				stripe;
		/**
		 * Checked by procPvAttr to be a whole multiple of the dbfile blocksize.
		 */
		BigInteger		pesize;
		/**
		 * sfi and volume become the id attributes of the sfi and volume elements written by
		 * endElement, and the "sfi/volume" pairs of the query summary.
		 */
		String			sfi;
		String			volume;
		
		PvTag() {
		}
	}

	//****************************************************************************************************
	class LvTag {	
		DbfileTag		dbfileTag;
		String 			type;
		String 			name;
		BigInteger 		size;
		/**
		 * Maps pv id to PvTag so procExtentAttr can resolve an extent's pvid; a repeated id
		 * replaces the earlier map entry while both stay in pvTags.
		 */
		Map				pvMap;
		List			pvTags;
		List    		extentListTags;
		
		LvTag() {
			pvMap = new HashMap();
			pvTags = new ArrayList();
			extentListTags = new ArrayList();
		}
	}

	//****************************************************************************************************
	class ExtentTag {	
		ExtentListTag	extentListTag;
		PvTag			pvTag;
		String 			pvid;
		/**
		 * Hex strings as read; length is rewritten, zero-padded, when a following adjacent extent
		 * is merged into this one.
		 */
		String 			start;
		String 			length;
		/**
		 * Twelve entries; endElement writes only the low four bits of each as one hex digit.
		 */
		char[]			param;
		
		ExtentTag() {
			param = new char[12];
		}
	}

	//****************************************************************************************************
	class ExtentListTag {	
		LvTag			lvTag;
		int 			stripes;
		/**
		 * A value of zero or less sends updateParam down the per-extent running-offset path
		 * instead of the log-of-ratio path.
		 */
		BigInteger 		stripesize;
		String 			type;		// [striped | concatenated]
		String 			alloc;		// [contiguous | distributed]
		List			extentTags;
		
		ExtentListTag() {
			extentTags = new ArrayList();
		}
	}

	//****************************************************************************************************
	class DatabaseTag {
		String 			type;		// [Oracle]
		String 			version;
		String 			os;
		String 			endian;		// [little | big]
		
		List			dbfileTags;
		
		DatabaseTag() {
			dbfileTags = new ArrayList();
		}
	}

	//----------------------------------------------------------------------------------------------------
	DatabaseTag 	m_databaseTag;
	/**
	 * Current tags, replaced as each <dbfile>, <lv> and <extentlist> opens; later tags attach to
	 * whatever these point at.
	 */
	DbfileTag		m_dbfileTag;
	LvTag			m_lvTag;
	ExtentListTag	m_extentListTag;
	
	CliOracleHARDUtility 	m_util;
	/**
	 * Copied verbatim into the flag attribute of every extent element.
	 */
	String 			m_extentFlag;
	/**
	 * Receives one CliOracleDBSummary per dbfile, only in query mode.
	 */
	List 			m_databaseSummaries;
	
	/**
	 * Scratch parameter set rebuilt by calcParam for the current dbfile and copied into each of
	 * its extents by updateParam.
	 */
	char[] 			m_commonParam;
	
	/**
	 * Metadata element of the first dbfile that reaches element building in endElement; returned
	 * by getComositeDbfile.
	 */
	Element			m_compositeDbfile;
	/**
	 * One metadata element per dbfile built by endElement, plus an empty one for each
	 * CliUtilityException caught outside query mode.
	 */
	List			m_dbfiles;
	CliOracleDBResult m_dbfileResult;
	/**
	 * Extents of the current dbfile that were appended rather than merged, in document order;
	 * emptied when a <dbfile> opens and after endElement writes them.
	 */
	List			m_extents;
	
	boolean			m_isQuery;
	/**
	 * Set by any failed check in the current dbfile and reset when the next <dbfile> opens.
	 */
	boolean			m_invalidDbfile;
	/**
	 * Whether an <lv> was seen since the last </dbfile>; endElement reads and resets it.
	 */
	boolean			m_lvTagExist;

	public CliLBAFileHandler(XMLReader parser, CliOracleHARDUtility v_util, 
							 String v_extentFlag, List v_databaseSummaries) throws CliUtilityException {
		super(parser);
		
		// clear() must run before the assignments below because it nulls m_util and the other
		// inputs.
		clear();
		
		CliUtilityCommon.NotNull(v_util);

		m_util = v_util;
		m_extentFlag = v_extentFlag;
		m_databaseSummaries = v_databaseSummaries;
		
		// Query mode turns several failures into state/reason records instead of exceptions.
		if(m_util.getAPIName().equals("query")) {
			m_isQuery = true;
		}
	}
	
	/**
	 * Resets the parse state and also nulls m_util, m_extentFlag and m_databaseSummaries;
	 * m_dbfileResult is left as it is.
	 */
	protected void clear() {
		m_databaseTag = null;
		m_dbfileTag = null;
		m_lvTag = null;
		m_extentListTag = null;
		m_extents = null;
		m_util = null;
		m_extentFlag = null;
		m_databaseSummaries = null;
		m_compositeDbfile = null;
		m_dbfiles = new ArrayList();
		
		m_commonParam = new char[12];
		
		m_lvTagExist = false;
		m_invalidDbfile = false;
		
		m_isQuery = false;
	}
	
	public Element getComositeDbfile() {
		return 	m_compositeDbfile;
	}
	
	public List getDbfileList() {
		return 	m_dbfiles;
	}

	public DatabaseTag getDatabase() {
		return 	m_databaseTag;
	}

	/**
	 * Builds the DatabaseTag that every later dbfile attaches to; a non-Oracle type or an
	 * unsupported version throws, and startElement turns any exception from <database> into a
	 * SAXException that stops the parse.
	 */
	private void procDatabaseAttr(Attributes v_attrs) throws CliUtilityException {
		
		m_databaseTag = new DatabaseTag();
		
		String v_dbtype = v_attrs.getValue("type");
		CliUtilityCommon.NotInvalidString(v_dbtype);
		if(!v_dbtype.equalsIgnoreCase("Oracle")) {
			m_util.getLogger().log(Level.FINE, "Unsupported Oracle file.");
			throw new CliUtilityException(2, v_dbtype);
		}
		m_databaseTag.type = v_dbtype;		
		
		String v_value = v_attrs.getValue("version");
		CliUtilityCommon.NotInvalidString(v_value);
		verifySupportedVersion(v_dbtype, v_value);
		m_databaseTag.version = v_value;		

		v_value = v_attrs.getValue("os");
		CliUtilityCommon.NotInvalidString(v_value);
		m_databaseTag.os = v_value;		
		
		v_value = v_attrs.getValue("endian");
		CliUtilityCommon.NotInvalidString(v_value);
		m_databaseTag.endian = v_value;		
	}
		
	/**
	 * Splits on dots and rejects majors below 9, and 9 with minor below 2: "9.2.0" and "10.1"
	 * pass, while "9.1.7" and "8.1.7" throw exception 1. Majors of 10 and above are not checked
	 * further.
	 */
	private void verifySupportedVersion(String v_dbtype, String v_version) throws CliUtilityException {
		if(v_dbtype.equalsIgnoreCase("Oracle")) {
			String[] p = v_version.split("\\.");
			if (Integer.parseInt(p[0]) <= 9) {
				if (Integer.parseInt(p[0]) ==9
				&& Integer.parseInt(p[1]) >= 2 ) {
					//	Oracle 9iR2
				} else {
					// 9.1 or earlier
					m_util.getLogger().log(Level.FINE, "ORACLE 9iR2 or later version is required.");
					throw new CliUtilityException(1, 
							new Object[] {v_dbtype, v_version} );
				}
			// else: version 10 or later is accepted.
			}
		}
	}

	/**
	 * Starts a new DbfileTag under the current database and, outside query mode, a
	 * CliOracleDBResult added to the utility's results so a return code can later be set on it.
	 */
	private void procDbfileAttr(Attributes v_attrs) throws CliUtilityException {
		m_dbfileTag = new DbfileTag();
		m_dbfileTag.databaseTag = m_databaseTag;
		m_dbfileTag.databaseTag.dbfileTags.add(m_dbfileTag);
		
		if(!m_isQuery) {		
			m_dbfileResult = new CliOracleDBResult();
			m_util.getResults().add(m_dbfileResult);
		}
		String v_name = v_attrs.getValue("name");
		CliUtilityCommon.NotInvalidString(v_name);
		m_dbfileTag.name = v_name;    
		if(!m_isQuery) {		
			m_dbfileResult.setName(v_name);
		}
		
		// The type of the dbfile.
		// (data,redo,control,lv)
		String v_value = v_attrs.getValue("type");
		CliUtilityCommon.NotInvalidString(v_value);
		if (v_value.equalsIgnoreCase("data") ||
			v_value.equalsIgnoreCase("redo") ||
			v_value.equalsIgnoreCase("control")) {
			// OK
		}else if(v_value.equalsIgnoreCase("lv")) {
			// An lv dbfile is refused for the "enable" API; for any other API it switches the
			// utility's lv option on.
			if(m_util.getAPIName().equals("enable")) {
				m_util.getLogger().log(Level.FINE, "Don't use -lv option when enabled.");
				throw new CliUtilityException(32, v_value);                				
			}
			m_util.setLvOption(true);
		} else if(!m_isQuery) {
			m_util.getLogger().log(Level.FINE, "The type of the <dbfile> is unsupported.");
			throw new CliUtilityException(32, v_value);                				
		} else {	// for query, an unsupported type only marks the dbfile invalid.
			m_dbfileTag.state = 12;
			m_dbfileTag.reason = 2;
		}
		m_dbfileTag.type = v_value;
		if(!m_isQuery) {
			m_dbfileResult.setFileType(CliUtilityCommon.convertFileType(v_value));
		}
		// The dbfile blocksize (an lv dbfile has 1).
		v_value = v_attrs.getValue("blocksize");
		CliUtilityCommon.NotInvalidString(v_value);
		int v_blocksize = Integer.parseInt(v_value);
		boolean v_valid = false;	// this initial value is important.
		m_dbfileTag.blocksize = v_blocksize;
		// Non-lv dbfiles must use a blocksize found in DBFILE_ATTRIBUTE_BLOCKSIZE_VALID_VALUE;
		// calcParam later derives param[4] from its position in that table.
		if (!m_dbfileTag.type.equalsIgnoreCase("lv")) {
			for(int i=0; i<CliUtilityConst.DBFILE_ATTRIBUTE_BLOCKSIZE_VALID_VALUE.length; i++) {
				if (CliUtilityConst.DBFILE_ATTRIBUTE_BLOCKSIZE_VALID_VALUE[i] == v_blocksize) {					
					v_valid = true;
					break;
				}
			}
		} else {
			if (v_blocksize == 1) {	// lv dbfile HAVE 1 as this value
				v_valid = true;
			}
		}
		// In query mode the dbfile is only marked with state 12, reason 5, and its child tags are
		// still processed.
		if(v_valid == false) {
			m_dbfileTag.state = 12;
			m_dbfileTag.reason = 5;
			// an invalid blocksize keeps this dbfile from being registered.
			m_invalidDbfile = true;
			if(!m_isQuery) {
				m_util.getLogger().log(Level.FINE, v_blocksize + ": The 'blocksize' of <dbfile> is unsupported.");
				throw new CliUtilityException(5, m_dbfileTag.name);
			}
		}
	}

	/**
	 * Attaches a new LvTag to the current dbfile. Only type "ibm" is accepted: "other" sets reason
	 * 3, "filesystem" sets reason 4, and any other value leaves reason unchanged. Outside query
	 * mode that reason becomes the exception id.
	 */
	private void procLvAttr(Attributes v_attrs) throws CliUtilityException {
		m_lvTag = new LvTag();
		m_lvTag.dbfileTag = m_dbfileTag;
		m_lvTag.dbfileTag.lvTags.add(m_lvTag);
		
		String v_value = v_attrs.getValue("type");
		CliUtilityCommon.NotInvalidString(v_value);
		if (!v_value.equalsIgnoreCase("ibm")) {
			m_dbfileTag.state = 12;
			if (v_value.equalsIgnoreCase("other")) {
				m_dbfileTag.reason = 3;
			} else if (v_value.equalsIgnoreCase("filesystem")) {	
				m_dbfileTag.reason = 4;
			}
			m_invalidDbfile = true;
			if(!m_isQuery) {
				m_util.getLogger().log(Level.FINE, v_value + ": The 'type' of <lv> tag is unsupported.");
				throw new CliUtilityException(m_dbfileTag.reason, m_dbfileTag.name);        				
			}
		}
		m_lvTag.type = v_value;

		v_value = v_attrs.getValue("name");
		CliUtilityCommon.NotInvalidString(v_value);
		m_lvTag.name = v_value;

		v_value = v_attrs.getValue("size");
		CliUtilityCommon.NotInvalidString(v_value);
		BigInteger v_ll = new BigInteger(v_value);
		CliUtilityCommon.NotNull(v_ll);
		
		// state and size are checked only while the dbfile is not already marked 12, so a dbfile
		// invalidated earlier never reports nopath or a size error.
		if (m_dbfileTag.state != 12) {	
			v_value = v_attrs.getValue("state");
			CliUtilityCommon.NotInvalidString(v_value);
			
			if (v_value.equalsIgnoreCase("nopath")){
				// this dbfile should not be stored into composite config
				m_dbfileTag.state = 13;
				m_dbfileTag.reason = 24;
				m_invalidDbfile = true;
				if(!m_isQuery) {
					m_util.getLogger().log(Level.FINE, "The 'state' attribute of <lv> tag is nopath.");
					throw new CliUtilityException(24, m_dbfileTag.name);
				}
				
				return;		// size range error was ignored because this dbfile 
							// will be ignored.
			}

			// A size below blocksize is rejected: size 4096 with blocksize 8192 gives a negative
			// difference and reason 6, while equal values pass.
			if (v_ll.subtract(new BigInteger(String.valueOf(m_dbfileTag.blocksize))).signum() < 0) {
				m_dbfileTag.state = 12;
				m_dbfileTag.reason = 6;
				m_invalidDbfile = true;
				if(!m_isQuery) {
					m_util.getLogger().log(Level.FINE, "The 'size' of <lv> is unsupported.");
					throw new CliUtilityException(6, m_dbfileTag.name);        				
				}
			}
		
		}
		m_lvTag.size = v_ll;
		
	}

	/**
	 * Registers a pv under the current lv, both in pvTags and in pvMap by id, so extents that
	 * follow can find it.
	 */
	private void procPvAttr(Attributes v_attrs) throws CliUtilityException {		
		PvTag v_pvTag = new PvTag(); 
		v_pvTag.lvTag = m_lvTag;
		v_pvTag.lvTag.pvTags.add(v_pvTag);
		
		String v_value = v_attrs.getValue("id");
		CliUtilityCommon.NotInvalidString(v_value);
		v_pvTag.id = v_value;
		m_lvTag.pvMap.put(v_value, v_pvTag);

		v_value = v_attrs.getValue("name");
		CliUtilityCommon.NotInvalidString(v_value);
		v_pvTag.name = v_value;

		v_value = v_attrs.getValue("stripe");
		CliUtilityCommon.NotInvalidString(v_value);
		v_pvTag.stripe = Integer.parseInt(v_value);

		v_value = v_attrs.getValue("pesize");
		CliUtilityCommon.NotInvalidString(v_value);
		BigInteger v_pesize = new BigInteger(v_value);
		CliUtilityCommon.NotNull( v_pesize );
		
		// pesize 4194304 with blocksize 8192 leaves remainder 0 and passes; 12288 leaves 4096 and
		// marks reason 7.
		if( v_pesize.remainder(BigInteger.valueOf(m_dbfileTag.blocksize)).signum() != 0) {
			m_dbfileTag.state = 12;
			m_dbfileTag.reason = 7;
			m_invalidDbfile = true;
			if(!m_isQuery) {
				m_util.getLogger().log(Level.FINE, "The 'pesize' of <pv> is unsupported.");
				throw new CliUtilityException(7, m_dbfileTag.name);        				
			}
		}
		v_pvTag.pesize = v_pesize;
		
		v_value = v_attrs.getValue("sfi");
		CliUtilityCommon.NotInvalidString(v_value);
		v_pvTag.sfi = v_value;

		v_value = v_attrs.getValue("volume");
		CliUtilityCommon.NotInvalidString(v_value);
		v_pvTag.volume = v_value;
	}

	/**
	 * Creates an extentlist under the current lv and makes it current for the following extents
	 * only after every check passes. Unlike most other checks, a bad alloc or type throws in query
	 * mode too.
	 */
	private void procExtentListAttr(Attributes v_attrs) throws CliUtilityException {		
		ExtentListTag v_exListTag = new ExtentListTag();
		v_exListTag.lvTag = m_lvTag;
		v_exListTag.lvTag.extentListTags.add(v_exListTag);

		String v_value = v_attrs.getValue("alloc");

		// For a "filesystem" lv, alloc is taken unchecked and may be null; procLvAttr has already
		// marked such a dbfile invalid.
		if( m_lvTag.type.equalsIgnoreCase("filesystem") ) {
			v_exListTag.alloc = v_value;
		} else {
			CliUtilityCommon.NotInvalidString(v_value);
			if (!v_value.equalsIgnoreCase("distributed") && 
					!v_value.equalsIgnoreCase("contiguous")) {				
				m_invalidDbfile = true;
				m_util.getLogger().log(Level.FINE, "The 'alloc' of <extentlist> is unsupported.");
				throw new CliUtilityException(32, m_dbfileTag.name);
			}
			v_exListTag.alloc = v_value;
		}

		v_value = v_attrs.getValue("type");
		CliUtilityCommon.NotInvalidString(v_value);
		if (v_value.equalsIgnoreCase("striped") 				 || 
				v_value.equalsIgnoreCase("concatenated")) {
			// OK		
		} else if (v_value.equalsIgnoreCase("raid5")) {
			m_dbfileTag.state = 12;
			m_dbfileTag.reason = 10;
			m_invalidDbfile = true;
			m_util.getLogger().log(Level.FINE, "The 'alloc' of <extentlist> is unsupported.");
			throw new CliUtilityException(10, m_dbfileTag.name);
		} else {
			m_dbfileTag.state = 12;
			m_dbfileTag.reason = 9;
			m_invalidDbfile = true;
			m_util.getLogger().log(Level.FINE, "The 'alloc' of <extentlist> is unsupported.");
			throw new CliUtilityException(32, m_dbfileTag.name);
		}
		v_exListTag.type = v_value;

		v_value = v_attrs.getValue("stripes");
		CliUtilityCommon.NotInvalidString(v_value);
		v_exListTag.stripes = Integer.parseInt(v_value);

		v_value = v_attrs.getValue("stripesize");
		CliUtilityCommon.NotInvalidString(v_value);
		BigInteger v_ll = new BigInteger(v_value);
		CliUtilityCommon.NotNull(v_ll);
		
		// Only striped lists need stripesize to be a multiple of blocksize; concatenated lists
		// keep any value.
		if( v_exListTag.type.equalsIgnoreCase("striped") ) {
			if( v_ll.remainder(BigInteger.valueOf(m_dbfileTag.blocksize)).signum() != 0) {
				m_dbfileTag.state = 12;
				m_dbfileTag.reason = 8;
				m_invalidDbfile = true;
				if(!m_isQuery) {
					m_util.getLogger().log(Level.FINE, "The 'stripesize' of <extentlist> is unsupported.");
					throw new CliUtilityException(8, m_dbfileTag.name);        				
				}				
			}
		}
		v_exListTag.stripesize = v_ll;
		
		m_extentListTag = v_exListTag;
	}

	/**
	 * Returns at once if the dbfile is invalid. Otherwise it checks the extent and rejects any
	 * overlap with an extent of the same pv anywhere in the dbfile. It then either merges the
	 * extent into a preceding one or appends it to its extentlist and to m_extents.
	 */
	private void procExtentAttr(Attributes v_attrs) throws CliUtilityException {		
		if(m_invalidDbfile == true) {
			return;
		}
		
		ExtentTag v_exTag = new ExtentTag();
		v_exTag.extentListTag = m_extentListTag;

		String v_value = v_attrs.getValue("pvid");
		CliUtilityCommon.NotInvalidString(v_value);
		v_exTag.pvid = v_value;
		v_exTag.pvTag = (PvTag)m_lvTag.pvMap.get(v_value);
		// Only the current lv's pvMap is searched, so the pv must be declared in this lv.
		if (v_exTag.pvTag == null) {
			m_util.getLogger().log(Level.FINE, "Pvid corresponded to an extent is not found.");
			throw new CliUtilityException(32);        				
		}

		v_value = v_attrs.getValue("start");
		CliUtilityCommon.NotInvalidString(v_value);
		v_exTag.start = v_value;

		v_value = v_attrs.getValue("length");
		CliUtilityCommon.NotInvalidString(v_value);
		// length is hex and must be at least 0x80: "80" passes, and "7f" gives reason 11.
		BigInteger v_ll = new BigInteger(v_value, 16);
		if (v_ll.subtract(BigInteger.valueOf(128)).signum() < 0) {
			m_dbfileTag.state = 12;
			m_dbfileTag.reason = 11;
			m_invalidDbfile = true;
			m_util.getLogger().log(Level.FINE, "The 'length' of <extent> tag is unsupported.");
			throw new CliUtilityException(11, m_dbfileTag.name);        				
		}
		v_exTag.length = v_value;
		
		// detect concatback here
		boolean v_alreadyAdded = true;
		BigInteger v_start = new BigInteger(v_exTag.start, 16);
		BigInteger v_length = new BigInteger(v_exTag.length, 16);
		
		// an extent overlapping any extent of the same pv in this dbfile is inconsistent
		List lvlist = v_exTag.extentListTag.lvTag.dbfileTag.lvTags;
		Iterator i_lvlist = lvlist.iterator();
		while (i_lvlist.hasNext()) {
			LvTag lvTag = (LvTag)i_lvlist.next();
			Iterator i_extlist = lvTag.extentListTags.iterator();
			while (i_extlist.hasNext()) {
				ExtentListTag extentListTag = (ExtentListTag)i_extlist.next();
				Iterator i_ext = extentListTag.extentTags.iterator();
				while (i_ext.hasNext()) {
					ExtentTag extentTag = (ExtentTag)i_ext.next();					
					if ( extentTag.pvid.equalsIgnoreCase(v_exTag.pvid) ){
						// check concatting
						BigInteger v_chkstart = new BigInteger(extentTag.start, 16);
						BigInteger v_chklength = new BigInteger(extentTag.length, 16);
							
						if ( CliUtilityCommon.isOverlapped( 
								v_start, v_length, v_chkstart, v_chklength) ) {
							m_invalidDbfile = true;
							m_dbfileTag.state = 12;
							m_dbfileTag.reason = 12;
							m_util.getLogger().log(Level.FINE, "Inconsistent error was detected.");
							throw new CliUtilityException(m_dbfileTag.reason, m_dbfileTag.name);
						}
					}
				}
			}
		}
		// Merging is looked for only within the same extentlist and only for distributed
		// allocation. A same-pv extent that ends exactly where this one starts absorbs it:
		// existing start 1000 and length 80, plus new start 1080 and length 100, gives the
		// existing extent length 180, and the new one is dropped.
		List exlist = v_exTag.extentListTag.extentTags;
		Iterator i_exlist = exlist.iterator();
		while (i_exlist.hasNext()) {
			ExtentTag extentTag = (ExtentTag)i_exlist.next();
			
			if ( extentTag.pvid.equalsIgnoreCase(v_exTag.pvid) ){
				BigInteger v_chkstart = new BigInteger(extentTag.start, 16);
				BigInteger v_chklength = new BigInteger(extentTag.length, 16);
				
				// check distribution
				if ( 	v_exTag.extentListTag.alloc.equalsIgnoreCase("distributed" )
						&&
						(v_chkstart.add(v_chklength)).equals(v_start)
					) {
					
					// concatenatable	
					BigInteger v_bytelen = v_length.add(v_chklength);
					String v_chkbytelen = v_bytelen.toString(16);
					int v_chkbytelenlen = 16 -v_chkbytelen.length();
					if ( v_chkbytelenlen < 0 ) {
						// the merged length does not fit into 16 hex digits
						m_invalidDbfile = true;
						m_dbfileTag.state = 12;
						m_dbfileTag.reason = 12;
						m_util.getLogger().log(Level.FINE, "Inconsistent error was detected.");
						throw new CliUtilityException(m_dbfileTag.reason, m_dbfileTag.name);
					}
					char[] possible = new char[v_chkbytelenlen];
					Arrays.fill(possible, '0');
					// the preceding extent absorbs this one; its length is
					// stored zero-padded to 16 hex digits.
					extentTag.length = String.valueOf(possible) + v_chkbytelen;
					
					v_alreadyAdded = false;
					break;
				}
			}
		}

		// Only unmerged extents reach m_extents, which endElement turns into elements.
		if (v_alreadyAdded) {
			v_exTag.extentListTag.extentTags.add(v_exTag);	
			m_extents.add(v_exTag);
		}	
	}
	
	/**
	 * Rebuilds m_commonParam for the current dbfile from the database version and endian, the
	 * dbfile type and blocksize, and the utility's validation switches. param[0] gets 2 for
	 * checksum and 1 for alignment. param[1] always gets 8, plus 4 for magic number, 2 for
	 * non-zero and 1 for block address.
	 */
	private void calcParam() {
		String[] p = m_databaseTag.version.split("\\.");
		
		// Oracle 10g R2 or a later 10g release
		boolean v_isOracleTen2OrLater = false;
		if (Integer.parseInt(p[0]) == 10	
				&& Integer.parseInt(p[1]) >= 2 )  {
			v_isOracleTen2OrLater = true;
		}
		for(int i=0; i<m_commonParam.length; i++) {
			m_commonParam[i] = 0;
		}
		m_commonParam[0] &= ~2;
		if(m_util.isCheckSumValidationRequested() == true) {
			m_commonParam[0] |= 2;
		}
		m_commonParam[0] &= ~1;
		if(m_util.isAlignmentValidationRequested() == true) {
			m_commonParam[0] |= 1;
		}
		
		m_commonParam[1] |= 8;		
		m_commonParam[1] &= ~4;
		// For redo files the magic-number bit is set only when v_isOracleTen2OrLater is true.
		if(m_util.isMagicNumberValidationRequested() == true
				&& (!m_dbfileTag.type.equalsIgnoreCase("redo") || v_isOracleTen2OrLater)) {
			m_commonParam[1] |= 4;
		}

		m_commonParam[1] &= ~2;
		if(m_util.isNonZeroValidationRequested() == true) {
			m_commonParam[1] |= 2;
		}
		
		m_commonParam[1] &= ~1;
		if(m_util.isBlockAddressValiationEnabled() == true) {
			m_commonParam[1] |= 1;
		}
				
		// param[2] is 1 from major 10 on; param[3] is zeroed here and later replaced per extent by
		// updateParam for non-distributed lists.
		if(Integer.parseInt(p[0])>=10) {	/* 10G or 11G,...*/
			m_commonParam[2] = 1;
			m_commonParam[3] = 0;
		} else {
			m_commonParam[2] = 0;
			m_commonParam[3] = 0;
		}
			
		// param[4] is twice the one-based table position of the blocksize, so the second entry
		// gives 4; with no match, param[4] and param[5] stay 0.
		for(int i=0; i<CliUtilityConst.DBFILE_ATTRIBUTE_BLOCKSIZE_VALID_VALUE.length; i++) {
			if (m_dbfileTag.blocksize == CliUtilityConst.DBFILE_ATTRIBUTE_BLOCKSIZE_VALID_VALUE[i]) {					
				m_commonParam[4] = (char)(2*(i+1));
				m_commonParam[5] = 2;
			}
		}

		// param[9] gets 8 for little endian, plus 2 for redo files when v_isOracleTen2OrLater is
		// false.
		if(m_databaseTag.endian.equalsIgnoreCase("little")) {
			m_commonParam[9] = 8;
		} else {
			m_commonParam[9] = 0;
		}
		
		if(m_dbfileTag.type.equalsIgnoreCase("redo")) {
			if(!v_isOracleTen2OrLater) {
				m_commonParam[9] |= 2;
			}
		}	/* otherwise 0 (by default) */	
	}
	
	/**
	 * Copies m_commonParam into every extent. Then, for each non-distributed extentlist, it sets
	 * param[3] to a bit count and spreads a stripe offset over param[9] bit 0, param[10] and
	 * param[11]; distributed lists keep the common values.
	 */
	private void updateParam() {
		for (Iterator i3 = m_extents.iterator(); i3.hasNext();) {
			ExtentTag extentTag = (ExtentTag) i3.next();
			for(int i=0; i<m_commonParam.length; i++) {
				extentTag.param[i] = m_commonParam[i];
			}
		}
		
		// update bitmap
		//   basic rule: within each extent-attr having the same stripe-attr.
		//   param[3]:    log_2(stripesize/blocksize), at most maxbits
		//   param[9-11]: LBA of stripe-0 on the top of this extent-attr >> LBA    
		int maxbits;
		int idx = 0;
		String[] p = m_databaseTag.version.split("\\.");
		// maxbits caps param[3]: 5 when the major is 10 or more, 9 before.
		if(Integer.parseInt(p[0])>=10) {	/* 10G or 11G,...*/
			maxbits = 5;	// only 5 bits are avaliable in this ORACLE version. 
		
		} else {	// older than Oracle 10g.
			maxbits = 9;
		}

		BigInteger currentlba = BigInteger.ZERO;			
		BigInteger extentbytesize = BigInteger.ZERO;		
		int bits=0;
		int stripeoffset = 0;
		BigInteger mybigstripesize = BigInteger.valueOf(m_dbfileTag.blocksize);

		for (Iterator i1 = m_dbfileTag.lvTags.iterator(); i1.hasNext();) {
			LvTag lvTag = (LvTag) i1.next();
			extentbytesize = extentbytesize.add(lvTag.size);
			
			for (Iterator i2 = lvTag.extentListTags.iterator(); i2.hasNext();) {
				ExtentListTag extentListTag = (ExtentListTag) i2.next();
				if(extentListTag.alloc.equalsIgnoreCase("distributed")) {
					// distributed allocation does not need any bitmap descriptions
					stripeoffset = 0;
					currentlba = BigInteger.ZERO;
					continue;
				}
				
				BigInteger ll = extentListTag.stripesize;
				BigInteger bigoffset = BigInteger.ZERO;
				bigoffset = currentlba;

				// bits is the truncated base-2 log of stripesize/blocksize, capped at maxbits:
				// 65536/8192 = 8 gives 3, and 128 gives 7, capped to 5 from version 10. currentlba
				// is zero here, so the masked offset is 0 and param[9] bit 0, param[10] and
				// param[11] come out 0.
				if(ll.signum() > 0) {
					// determine "bits"
					bits = (int)(Math.log(ll.divide(mybigstripesize).doubleValue())
							   /Math.log((double)(2))
								);
					if (bits > maxbits) {
						bits = maxbits;	
					}
					stripeoffset = bigoffset.and(BigInteger.valueOf(
					(int)(Math.pow(2.0, bits)-1.0)
										)).intValue();
									
					for (Iterator i4 = extentListTag.extentTags.iterator(); i4.hasNext();) {
						ExtentTag extentTag = (ExtentTag) i4.next();
						extentTag.param[3] = (char) bits;
						// The 0x0E mask keeps the endian and redo bits that calcParam set in
						// param[9] and replaces only bit 0 with bit 8 of the offset.
						extentTag.param[9] = (char)(extentTag.param[9] & 0x0E |
						( ( ( stripeoffset >> 8) & 0x01 ) ));
						extentTag.param[10] = (char)(( stripeoffset >> 4 ) & 0x0F);
						extentTag.param[11] = (char)(( stripeoffset     ) & 0x0F);
					}
				} else {
					// Without a positive stripesize, each extent gets bits = maxbits and an offset
					// from a running block count. With blocksize 8192, a first extent of length
					// 100 hex (256 sectors) adds 256*512/8192 = 16. With maxbits 5, the next
					// extent's offset is 16 & 31 = 16, giving param[10] 1 and param[11] 0.
					BigInteger keepbasicoffset = bigoffset;
					BigInteger lastoffset = bigoffset;
					for (Iterator i4 = extentListTag.extentTags.iterator(); i4.hasNext();) {
						ExtentTag extentTag = (ExtentTag) i4.next();
						
						bits = maxbits;
						stripeoffset = lastoffset.and(BigInteger.valueOf(
								(int)(Math.pow(2.0, bits)-1.0)
													)).intValue(); 
										
						extentTag.param[3] = (char) bits;
						extentTag.param[9] = (char)(extentTag.param[9] & 0x0E |
						( ( ( stripeoffset >> 8) & 0x01 ) ));
						extentTag.param[10] = (char)(( stripeoffset >> 4 ) & 0x0F);
						extentTag.param[11] = (char)(( stripeoffset      ) & 0x0F);
				
						// advance by this extent's length in blocks (length counts 512-byte sectors)
						lastoffset = lastoffset.add(
										new BigInteger(extentTag.length , 16)
										.multiply(BigInteger.valueOf((int)512L))
										.divide(mybigstripesize)
									);

					}
				}

				// Each extentlist starts counting from zero again.
				currentlba = BigInteger.ZERO;
				stripeoffset = 0;
			}
		}
	}
	
	/**
	 * An <error> element is only logged and marks nothing.
	 */
	private void procErrorAttr(Attributes v_attrs) {		
		m_util.getLogger().log(Level.FINE, "getdbextmap: " + v_attrs.getValue("text"));
	}


	/****************************    ****************************/
	/****************************    ****************************/

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) 
		    throws SAXException {

		// Per-dbfile state is reset when <dbfile> opens, before its attributes are read.
		try {	
			if(qName.equals("database")) {
				procDatabaseAttr(atts);
			} else if(qName.equals("dbfile")) {	
					
				m_invalidDbfile = false;
						
				if(m_extents == null) {
					m_extents = new ArrayList();
				} else {
					m_extents.clear();
				}
				
				procDbfileAttr(atts);
				// Without a volume metadata document no element can be built, so the dbfile gets
				// state 13 and is marked invalid; outside query mode its child tags are then
				// skipped.
				if(m_util.getVolumeMetaData() == null) {
					m_invalidDbfile = true;
					m_dbfileTag.state = 13;
				}
			/**
			 *  ignore the after part of a dbfile having something invalid 
			 *  value.
			 */
			} else if (m_invalidDbfile && !m_isQuery) {
				
				return;

			} else if(qName.equals("lv")) {	
				m_lvTagExist = true;
				procLvAttr(atts);
			} else if(qName.equals("pvlist")) {	
				// <pvlist> itself carries nothing to process
			} else if(qName.equals("pv")) {	
				procPvAttr(atts);
			} else if(qName.equals("extentlist")) {	
				procExtentListAttr(atts);
			} else if(qName.equals("extent")) {	
				procExtentAttr(atts);
			} else if(qName.equals("error")) {	
				procErrorAttr(atts);
			} else {
		        // This SAXException is caught by the generic handler below, logged as an internal
		        // error and wrapped in another SAXException.
		        CliUtilityException v_e = new CliUtilityException(
				        				32,
				        				"Unexpected tag in an LBA file is detected.");
				m_util.getLogger().log(Level.FINE, "Unexpected tag in an LBA file is detected.", v_e);

				throw new SAXException(v_e);
			}
		} catch (CliUtilityException v_e) {
			// An error in <database> stops the parse. An error inside a dbfile lets parsing go on:
			// outside query mode it adds an empty metadata element, and it sets the exception id
			// on the latest dbfile result.
			if(qName.equals("database")) {
				throw new SAXException(v_e);
			}
			if(!m_isQuery) {
				m_dbfiles.add(m_util.getVolumeMetaData().createElement("metadata"));	
			}
			if(m_dbfileResult != null) {
				m_dbfileResult.setReturnCode(v_e.getExceptionID());
			}
		} catch (Exception v_unexpected) {
			m_util.getLogger().log(Level.FINE, "Internal Error.", v_unexpected);
			throw new SAXException(v_unexpected);
		}
	
	}

	/**
	 * Acts only on </dbfile>. It records a missing lv and adds the query summary. When the dbfile
	 * can be used, it builds a metadata element holding one sfi element per distinct pv sfi,
	 * volume elements under them, and the extents in start order.
	 */
	public void endElement(String uri, String localName, String qName) 
											throws SAXException {
		if(!qName.equals("dbfile")) {
			return;
		}
		
		/** end of a <dbfile> detected **/
		Map sfis = new HashMap();
		
		// A dbfile with no <lv> gets state 12, reason 13, but m_invalidDbfile is not set, so it
		// still goes on to element building.
		if(!this.m_lvTagExist) {		// no <lv> found in this <dbfile>
			this.m_dbfileTag.state = 12;
			this.m_dbfileTag.reason = 13;				
			m_util.getLogger().log(Level.FINE, this.m_dbfileTag.name + ": No lv was found in this dbfile.");
			if(!m_isQuery){
				m_dbfileResult.setReturnCode(this.m_dbfileTag.reason);
			}
		}
		m_lvTagExist = false;
		
		if(m_isQuery == true) {	// dumpoutput mode (query API)
			m_databaseSummaries.add(createSummary());
		}
		
		if(m_util.getVolumeMetaData() == null) {
			return;
		}
		if( m_invalidDbfile ) {
			if(!m_isQuery) {

				return;
			}
		}
		   	// In query mode an invalid dbfile still runs calcParam and gets an element, but
		   	// updateParam is skipped, so its extents keep the zero param they were created with.
		   	this.calcParam();
 		if( !m_invalidDbfile) {
			this.updateParam();
		}
		Element dbfile = m_util.getVolumeMetaData().createElement("metadata");
			
		if(m_compositeDbfile == null) {	// this dbfile is first object
			m_compositeDbfile = dbfile;
		}
				
		m_dbfiles.add(dbfile);
				
		Element vol = null;
		int i = 0;
		for (Iterator i1 = m_extents.iterator(); i1.hasNext(); i++) {
			ExtentTag extent = (ExtentTag) i1.next();

			// sfis is local to this call, so sfi elements are shared only among extents of the
			// same dbfile.
			Element sfi = (Element) sfis.get(extent.pvTag.sfi);
			if (sfi == null) {
				sfi = m_util.getVolumeMetaData().createElement("sfi");
				sfi.setAttribute("id", extent.pvTag.sfi);
				m_compositeDbfile.appendChild(sfi);
				dbfile.appendChild(sfi);
				sfis.put(extent.pvTag.sfi, sfi);
			}

			NodeList nl2 = sfi.getChildNodes();
			vol = null;
			boolean volFound = false;
			// Reuses an existing volume child whose id matches the pv volume, ignoring case.
			for (int j = 0, stop = nl2.getLength(); j < stop; j++) {
				NamedNodeMap attrs = nl2.item(j).getAttributes();
				if (attrs != null
						&& ((Attr) attrs.getNamedItem("id")).getValue().equalsIgnoreCase(extent.pvTag.volume)) {
					vol = (Element)nl2.item(j);
					volFound = true;
					break;
				}
			}
			if (!volFound) {
				vol = m_util.getVolumeMetaData().createElement("volume");
			}
			vol.setAttribute("id", String.valueOf(extent.pvTag.volume));
			sfi.appendChild(vol);

			Element extentElement = m_util.getVolumeMetaData().createElement("extent");
			extentElement.setAttribute("start", extent.start);
			extentElement.setAttribute("length", extent.length);
			extentElement.setAttribute("flag", m_extentFlag);
			// param becomes 12 hex digits, one per entry's low four bits; an entry of 13 becomes
			// "d".
			StringBuffer sb = new StringBuffer();
			for(int k=0; k<extent.param.length; k++) {
				sb.append(Integer.toString(extent.param[k] & 0x0F, 16));
			}
			
			extentElement.setAttribute("param", sb.toString());

			// keep the extents of a volume ordered by start address
			nl2 = vol.getChildNodes();
			Element lastExt = null;

			// The new extent goes before the first child whose start is greater, and insertBefore
			// with null appends. Existing starts 100 and 300 plus a new 200 give 100, 200, 300.
			for (int j = 0, stop = nl2.getLength(); j < stop; j++) {
				Element subext = (Element) nl2.item(j);
				Attr fn = subext.getAttributeNode("start");
				if (fn != null) {
					BigInteger ll1 = new BigInteger(fn.getValue(), 16);
					BigInteger ll2 = new BigInteger(extent.start, 16);

					if (ll2.subtract(ll1).signum() < 0) {
						lastExt = subext;
						break;
					}
				}
			}

				vol.insertBefore(extentElement, lastExt);

		}
		m_extents.clear();
	}
	
	/**
	 * Builds the query-mode summary of the current dbfile: its state and reason, its lv names in
	 * document order, and each distinct "sfi/volume" pair of its pvs, passed once to setSfiVolume
	 * in HashSet order.
	 */
	CliOracleDBSummary createSummary() {

		CliOracleDBSummary summary = new CliOracleDBSummary();

		summary.setName(m_dbfileTag.name);
		summary.setFileType(m_dbfileTag.type);
		summary.setState(m_dbfileTag.state);
		summary.setReason(m_dbfileTag.reason);		
		ArrayList v_devnames = new ArrayList();
		v_devnames.ensureCapacity(m_dbfileTag.lvTags.size());
		LvTag lvTag;
		Set v_pvset = new HashSet();
		for (Iterator i1 = m_dbfileTag.lvTags.iterator(); i1.hasNext();) {
			lvTag = (LvTag) i1.next();
			v_devnames.add(lvTag.name);
			
			for (Iterator i2 = lvTag.pvTags.iterator(); i2.hasNext();) {
				PvTag pvTag = (PvTag) i2.next();
				v_pvset.add(pvTag.sfi + "/" + pvTag.volume);
			}
		}
		for (Iterator i1 = v_pvset.iterator(); i1.hasNext();) {
			String v_sfivol = (String) i1.next();
			summary.setSfiVolume(v_sfivol);
		}
		
		summary.setDeviceName(v_devnames);
		return summary;
	}
}
