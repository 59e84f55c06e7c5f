/*
 * Gives the persistence runtime what it needs to map a session bean to a relational table. It
 * supplies an extractor over nine columns keyed on the first, an injector, a relational resource
 * adapter, catalog metadata, and ten data access specs. The metadata describes the physical table
 * alias, the table's columns, two serialized user-defined types, the bean's attributes, and the
 * view whose select list joins them. Each data access spec names a function in one function set.
 * Every method builds new objects on each call and the class holds no state. Every finder spec
 * wraps a fresh extractor from getExtractor in a WholeRowExtractor.
 */
package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;
import com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

public class SessionBeanAdaptorBinding_490a8113 implements BeanAdaptorBinding {
	
	public EJBExtractor getExtractor() {
		AbstractEJBExtractor extractor = new SessionBeanExtractor_490a8113();
		// Column 1 is both the key and the first data column; the nine data indexes line up one
		// for one with the nine columns in the view's select list, SESSIONNAME first.
		extractor.setPrimaryKeyColumns(new int[] {1});
		extractor.setDataColumns(new int[] {1,2,3,4,5,6,7,8,9});
		return extractor;
	}
	
	public EJBInjector getInjector() {
		// Returns a new injector on every call; nothing is cached here.
		return new SessionBeanInjectorImpl_490a8113();
	}
		
	public EJBToRAAdapter getAdapter() {
		// A new relational adapter is created on each call and handed straight back.
		EJBToRAAdapter toSet = WSRelationalRAAdapter.createAdapter();
		return toSet;
	}
		
		
	public Object[] getMetadata() {
		// Returns the external catalog entries: the RDB alias, the table,
		// the user-defined types, the bean type and the view mapping them.
		OSQLExternalCatalogEntry[] metaEntrys = new OSQLExternalCatalogEntry[6];
		
		// Ties the logical alias Session1_Alias to the physical table REPMGR.SESSION1. The view in
		// metaEntrys[5] refers to it as Session_Session1_Alias, so renaming it here must be
		// matched there.
		metaEntrys[0] = new OSQLExternalCatalogRDBAlias("Session",
								"Session1_Alias",
								"DB2NT",
								"REPMGR.SESSION1",
								"Session_Session1_Table");
		
		OSQLExternalColumnDef[] metaColDefs;
		
		// Nine physical column definitions, in the same order as the bean attributes built later
		// and the view's select list. COPYRULES and POOLCRITERIA share identical settings, which
		// differ from those of the character columns.
		metaColDefs = new OSQLExternalColumnDef[9];
		metaColDefs[0] = new OSQLExternalColumnDef("SESSIONNAME",
							new String(),
							25,
							250,
							500,
							true,
							0,
							-1,
							0);
		metaColDefs[1] = new OSQLExternalColumnDef("COPYRULES",
							new String(),
							12,
							1,
							500,
							false,
							0,
							-1,
							0);
		metaColDefs[2] = new OSQLExternalColumnDef("CMDBEINGPROCESSED",
							new String(),
							25,
							250,
							500,
							false,
							0,
							-1,
							0);
		metaColDefs[3] = new OSQLExternalColumnDef("DESCRIPTION",
							new String(),
							25,
							250,
							500,
							false,
							0,
							-1,
							0);
		metaColDefs[4] = new OSQLExternalColumnDef("POOLCRITERIA",
							new String(),
							12,
							1,
							500,
							false,
							0,
							-1,
							0);
		metaColDefs[5] = new OSQLExternalColumnDef("APPROVEGENERATEDCOPYSETS",
							new String(),
							129,
							0,
							500,
							true,
							0,
							-1,
							0);
		metaColDefs[6] = new OSQLExternalColumnDef("NUMACTIVEDRIVERS",
							new String(),
							71,
							0,
							500,
							true,
							0,
							-1,
							0);
		metaColDefs[7] = new OSQLExternalColumnDef("INUSE",
							new String(),
							129,
							0,
							500,
							true,
							0,
							-1,
							0);
		metaColDefs[8] = new OSQLExternalColumnDef("INGENERATE",
							new String(),
							25,
							250,
							500,
							false,
							0,
							-1,
							0);
		// SESSIONNAME is the sole key column, matching the single primary key column in
		// getExtractor.
		String[] metaKeyS = new String[1];
		metaKeyS[0] = "SESSIONNAME";
		// Table type entry: a null class name, with the nine column definitions and key just
		// built.
		metaEntrys[1] = new OSQLExternalCatalogType("Session",
								"Session1_Table",
								(String) null,
								metaColDefs,
								metaKeyS);
		// metaColDefs is reassigned to an empty array because a user-defined type entry carries no
		// columns, only the Java class whose serialized form fills a column.
		metaColDefs = new OSQLExternalColumnDef[0];
		// udt1 names CopyRules; the copyRules attribute refers to it as Session_udt1, and the view
		// reads COPYRULES through the serializable-object converter.
		metaEntrys[2] = new OSQLExternalCatalogType("Session",
								"udt1",
								"com.ibm.storage.rm.base.policy.CopyRules",
								metaColDefs,
								(String[]) null);

		metaColDefs = new OSQLExternalColumnDef[0];
		// udt2 names java.util.Hashtable; poolCriteria refers to it as Session_udt2.
		metaEntrys[3] = new OSQLExternalCatalogType("Session",
								"udt2",
								"java.util.Hashtable",
								metaColDefs,
								(String[]) null);

		// Bean attribute definitions with lower-case names, in the same order as the table
		// columns. The array is rebuilt here rather than reused, since metaEntrys[1] already holds
		// the earlier one.
		metaColDefs = new OSQLExternalColumnDef[9];
		metaColDefs[0] = new OSQLExternalColumnDef("sessionName",
							new String(),
							25,
							0,
							500,
							false,
							0,
							-1,
							0);
		// Unlike the plain attributes, copyRules names a user-defined type and uses different
		// trailing arguments; poolCriteria below is built the same way.
		metaColDefs[1] = new OSQLExternalColumnDef("copyRules",
							"Session_udt1",
							144,
							0,
							500,
							false,
							-1,
							0,
							132);
		metaColDefs[2] = new OSQLExternalColumnDef("cmdBeingProcessed",
							new String(),
							25,
							0,
							500,
							false,
							0,
							-1,
							0);
		metaColDefs[3] = new OSQLExternalColumnDef("description",
							new String(),
							25,
							0,
							500,
							false,
							0,
							-1,
							0);
		metaColDefs[4] = new OSQLExternalColumnDef("poolCriteria",
							"Session_udt2",
							144,
							0,
							500,
							false,
							-1,
							0,
							132);
		// approveGeneratedCopysets and inUse use a different type value from their table columns,
		// which share 129.
		metaColDefs[5] = new OSQLExternalColumnDef("approveGeneratedCopysets",
							new String(),
							20,
							0,
							500,
							false,
							0,
							-1,
							0);
		metaColDefs[6] = new OSQLExternalColumnDef("numActiveDrivers",
							new String(),
							71,
							0,
							500,
							false,
							0,
							-1,
							0);
		metaColDefs[7] = new OSQLExternalColumnDef("inUse",
							new String(),
							20,
							0,
							500,
							false,
							0,
							-1,
							0);
		metaColDefs[8] = new OSQLExternalColumnDef("inGenerate",
							new String(),
							25,
							0,
							500,
							false,
							0,
							-1,
							0);
		// sessionName is the bean-side key, mirroring SESSIONNAME on the table side.
		String[] metaKey = new String[1];
		metaKey[0] = "sessionName";
		// The bean type entry binds the attribute list and key to the SessionBean class.
		metaEntrys[4] = new OSQLExternalCatalogType("Session",
								"Session_BO",
								"com.ibm.storage.rm.ejb.SessionBean",
								metaColDefs,
								metaKey);
		
		String[] mappedTypeString = null;
		String[] clauseKeys = null;
		// The view maps the alias onto Session_BO through its select list. COPYRULES and
		// POOLCRITERIA pass through the serializable-object converter, and the other seven columns
		// are read directly. The nine selected columns line up position by position with the
		// attributes in metaEntrys[4].
		metaEntrys[5] = new OSQLExternalCatalogView("Session",
								"Session_Session_BO",
								"Session_Session1_Alias",
								mappedTypeString,
								(String[]) null,
								"select t1.SESSIONNAME,_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.COPYRULES),t1.CMDBEINGPROCESSED,t1.DESCRIPTION,_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.POOLCRITERIA),t1.APPROVEGENERATEDCOPYSETS,t1.NUMACTIVEDRIVERS,t1.INUSE,t1.INGENERATE from _this t1",
								(String[]) null,
								clauseKeys, 
								0,
								null);

		// The six entries are, in order: alias, table type, the two user-defined types, bean type
		// and view.
		return metaEntrys;
	}
		
	/**
	 * Builds the data access specs for the create, remove, store and
	 * finder functions of the Session function set.
	 */

	public Collection createDataAccessSpecs() throws ResourceException {
		
		// The initial capacity of 10 equals the number of specs added below.
		Collection toReturn = new ArrayList(10);

		// All ten specs name the same function set class; they differ in function name, spec name,
		// type value and flags.
		EJBDataAccessSpec create_store = DataAccessSpecFactory.getDataAccessSpec();
		WSInteractionSpecImpl interaction_spec = new WSInteractionSpecImpl();
		interaction_spec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanFunctionSet_490a8113");
		interaction_spec.setFunctionName("Create");
		create_store.setInteractionSpec(interaction_spec);
		create_store.setSpecName("Create");
		create_store.setInputRecordName("Create");
		// The create spec sets type 1, remove sets 3 and both store specs set 2, while the finders
		// use 4, or 8 for the primary-key pair.
		create_store.setOptimistic(false);
		create_store.setType(1);
		create_store.setQueryScope(new String[] {"Session"});
		toReturn.add(create_store);
		
		EJBDataAccessSpec create_delete = DataAccessSpecFactory.getDataAccessSpec();
		interaction_spec = new WSInteractionSpecImpl();
		interaction_spec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanFunctionSet_490a8113");
		interaction_spec.setFunctionName("Remove");
		create_delete.setInteractionSpec(interaction_spec);
		create_delete.setSpecName("Remove");
		// The Remove input record corresponds to the injector's remove layout, which fills only a
		// subset of slots.
		create_delete.setInputRecordName("Remove");
		create_delete.setOptimistic(false);
		create_delete.setType(3);
		create_delete.setQueryScope(new String[] {"Session"});
		toReturn.add(create_delete);
		
		EJBDataAccessSpec create_store2 = DataAccessSpecFactory.getDataAccessSpec();
		interaction_spec = new WSInteractionSpecImpl();
		interaction_spec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanFunctionSet_490a8113");
		interaction_spec.setFunctionName("Store");
		create_store2.setInteractionSpec(interaction_spec);
		create_store2.setSpecName("Store");
		create_store2.setInputRecordName("Store");
		create_store2.setOptimistic(false);
		create_store2.setType(2);
		create_store2.setQueryScope(new String[] {"Session"});
		toReturn.add(create_store2);
		
		// StoreUsingOCC shares the spec name and input record Store with the plain store spec. It
		// differs only in its function name and in setting optimistic to true, so both are fed by
		// the same Store record.
		EJBDataAccessSpec create_store3 = DataAccessSpecFactory.getDataAccessSpec();
		interaction_spec = new WSInteractionSpecImpl();
		interaction_spec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanFunctionSet_490a8113");
		interaction_spec.setFunctionName("StoreUsingOCC");
		create_store3.setInteractionSpec(interaction_spec);
		create_store3.setSpecName("Store");
		create_store3.setInputRecordName("Store");
		create_store3.setOptimistic(true);
		create_store3.setType(2);
		create_store3.setQueryScope(new String[] {"Session"});
		toReturn.add(create_store3);
		
		// Implementation of SessionBean.findSessionForRead.
		
		EJBDataAccessSpec findSessionForRead = DataAccessSpecFactory.getDataAccessSpec();
		interaction_spec = new WSInteractionSpecImpl();
		interaction_spec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanFunctionSet_490a8113");
		interaction_spec.setFunctionName("FindSessionForRead");
		findSessionForRead.setInteractionSpec(interaction_spec);
		findSessionForRead.setSpecName("FindSessionForRead");
		findSessionForRead.setInputRecordName("FindSessionForRead");
		findSessionForRead.setOptimistic(false);
		findSessionForRead.setType(4);
		findSessionForRead.setQueryScope(new String[] {"Session"});
		// The read variant sets readAccess true. Its ForUpdate twin below is identical apart from
		// the function name and readAccess false, and the same read/update pairing repeats for the
		// other two finders.
		findSessionForRead.setReadAccess(true);
		findSessionForRead.setAllowDuplicates(false);
		findSessionForRead.setContainsDuplicates(false);
		// No duplicates and a single result: at most one session row is expected.
		findSessionForRead.setSingleResult(true);
		// Each finder builds its own WholeRowExtractor around a new extractor from getExtractor,
		// so the column settings there apply to every finder.
		findSessionForRead.setExtractor(new WholeRowExtractor(getExtractor()));
		toReturn.add(findSessionForRead);
		
		// Implementation of SessionBean.findSessionForRead for update.
		
		EJBDataAccessSpec findSessionForReadForUpdate = DataAccessSpecFactory.getDataAccessSpec();
		interaction_spec = new WSInteractionSpecImpl();
		interaction_spec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanFunctionSet_490a8113");
		interaction_spec.setFunctionName("FindSessionForReadForUpdate");
		findSessionForReadForUpdate.setInteractionSpec(interaction_spec);
		// Shares spec name and input record with the read variant; only the function name
		// FindSessionForReadForUpdate tells them apart.
		findSessionForReadForUpdate.setSpecName("FindSessionForRead");
		findSessionForReadForUpdate.setInputRecordName("FindSessionForRead");
		findSessionForReadForUpdate.setOptimistic(false);
		findSessionForReadForUpdate.setType(4);
		findSessionForReadForUpdate.setQueryScope(new String[] {"Session"});
		findSessionForReadForUpdate.setReadAccess(false);
		findSessionForReadForUpdate.setAllowDuplicates(false);
		findSessionForReadForUpdate.setContainsDuplicates(false);
		findSessionForReadForUpdate.setSingleResult(true);
		findSessionForReadForUpdate.setExtractor(new WholeRowExtractor(getExtractor()));
		toReturn.add(findSessionForReadForUpdate);
				
		/******************************************************************
		 * Mapped finders.
		 ******************************************************************/
		
		EJBDataAccessSpec findBy_findByPrimaryKey = DataAccessSpecFactory.getDataAccessSpec();
		interaction_spec = new WSInteractionSpecImpl();
		interaction_spec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanFunctionSet_490a8113");
		interaction_spec.setFunctionName("FindByPrimaryKey");
		findBy_findByPrimaryKey.setInteractionSpec(interaction_spec);
		findBy_findByPrimaryKey.setSpecName("FindByPrimaryKey");
		findBy_findByPrimaryKey.setInputRecordName("FindByPrimaryKey");
		findBy_findByPrimaryKey.setOptimistic(false);
		// The primary-key finders use type 8, where the other finders use 4.
		findBy_findByPrimaryKey.setType(8);
		findBy_findByPrimaryKey.setQueryScope(new String[] {"Session"});
		findBy_findByPrimaryKey.setReadAccess(true);
		findBy_findByPrimaryKey.setAllowDuplicates(false);
		findBy_findByPrimaryKey.setContainsDuplicates(false);
		findBy_findByPrimaryKey.setSingleResult(true);
		findBy_findByPrimaryKey.setExtractor(new WholeRowExtractor(getExtractor()));
		toReturn.add(findBy_findByPrimaryKey);
		
		EJBDataAccessSpec findBy_findByPrimaryKeyForUpdate = DataAccessSpecFactory.getDataAccessSpec();
		interaction_spec = new WSInteractionSpecImpl();
		interaction_spec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanFunctionSet_490a8113");
		interaction_spec.setFunctionName("FindByPrimaryKeyForUpdate");
		findBy_findByPrimaryKeyForUpdate.setInteractionSpec(interaction_spec);
		findBy_findByPrimaryKeyForUpdate.setSpecName("FindByPrimaryKey");
		findBy_findByPrimaryKeyForUpdate.setInputRecordName("FindByPrimaryKey");
		findBy_findByPrimaryKeyForUpdate.setOptimistic(false);
		findBy_findByPrimaryKeyForUpdate.setType(8);
		findBy_findByPrimaryKeyForUpdate.setQueryScope(new String[] {"Session"});
		findBy_findByPrimaryKeyForUpdate.setReadAccess(false);
		findBy_findByPrimaryKeyForUpdate.setAllowDuplicates(false);
		findBy_findByPrimaryKeyForUpdate.setContainsDuplicates(false);
		findBy_findByPrimaryKeyForUpdate.setSingleResult(true);
		findBy_findByPrimaryKeyForUpdate.setExtractor(new WholeRowExtractor(getExtractor()));
		toReturn.add(findBy_findByPrimaryKeyForUpdate);

		EJBDataAccessSpec findBy_findAllSessions = DataAccessSpecFactory.getDataAccessSpec();
		interaction_spec = new WSInteractionSpecImpl();
		interaction_spec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanFunctionSet_490a8113");
		interaction_spec.setFunctionName("FindAllSessions");
		findBy_findAllSessions.setInteractionSpec(interaction_spec);
		findBy_findAllSessions.setSpecName("FindAllSessions");
		findBy_findAllSessions.setInputRecordName("FindAllSessions");
		findBy_findAllSessions.setOptimistic(false);
		findBy_findAllSessions.setType(4);
		findBy_findAllSessions.setQueryScope(new String[] {"Session"});
		findBy_findAllSessions.setReadAccess(true);
		// Unlike the other finders, findAllSessions allows and contains duplicates and returns
		// many rows instead of a single result.
		findBy_findAllSessions.setAllowDuplicates(true);
		findBy_findAllSessions.setContainsDuplicates(true);
		findBy_findAllSessions.setSingleResult(false);
		findBy_findAllSessions.setExtractor(new WholeRowExtractor(getExtractor()));
		toReturn.add(findBy_findAllSessions);
		
		EJBDataAccessSpec findBy_findAllSessionsForUpdate = DataAccessSpecFactory.getDataAccessSpec();
		interaction_spec = new WSInteractionSpecImpl();
		interaction_spec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.SessionBeanFunctionSet_490a8113");
		interaction_spec.setFunctionName("FindAllSessionsForUpdate");
		findBy_findAllSessionsForUpdate.setInteractionSpec(interaction_spec);
		findBy_findAllSessionsForUpdate.setSpecName("FindAllSessions");
		findBy_findAllSessionsForUpdate.setInputRecordName("FindAllSessions");
		findBy_findAllSessionsForUpdate.setOptimistic(false);
		findBy_findAllSessionsForUpdate.setType(4);
		findBy_findAllSessionsForUpdate.setQueryScope(new String[] {"Session"});
		findBy_findAllSessionsForUpdate.setReadAccess(false);
		findBy_findAllSessionsForUpdate.setAllowDuplicates(true);
		findBy_findAllSessionsForUpdate.setContainsDuplicates(true);
		findBy_findAllSessionsForUpdate.setSingleResult(false);
		findBy_findAllSessionsForUpdate.setExtractor(new WholeRowExtractor(getExtractor()));
		toReturn.add(findBy_findAllSessionsForUpdate);
			
		// The collection holds, in order: create, remove, store, optimistic store, and then each
		// finder's read and update variants.
		return toReturn;
	}

}
