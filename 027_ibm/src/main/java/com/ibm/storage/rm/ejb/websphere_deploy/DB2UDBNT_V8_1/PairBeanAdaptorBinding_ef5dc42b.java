/*
 * Tells the bean persistence runtime how PairBean state is stored in a relational table and which
 * operations reach it. getMetadata builds a chain of catalog entries: a table alias, the table's
 * column type, a user-defined type for one serialized column, the bean's attribute type, and a
 * view whose select list maps table columns onto bean attributes in order. getExtractor ties
 * positions in that select list to bean data and key fields. getInjector and getAdapter return the
 * injector and resource adapter that go with this binding. createDataAccessSpecs lists 28
 * operation specs, each naming a function in one shared function set, and every finder spec wraps
 * a fresh extractor from getExtractor, so the extractor's column positions must keep matching the
 * view's select list.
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

/** 
 * Binding for the ejb PairBean mapping to the adapter
 */
public class PairBeanAdaptorBinding_ef5dc42b
    implements BeanAdaptorBinding{

    /**
     * The class declares no fields, so any instance behaves like any other and callers may create
     * or discard instances freely.
     */
    public PairBeanAdaptorBinding_ef5dc42b(){
       super();
    }

    /**
     * Returns a configured extractor
     * @return the extractor must not return null
     */
    public EJBExtractor getExtractor(){
        // A new extractor is built on every call. createDataAccessSpecs calls this once per finder
        // spec, so no two specs share an extractor instance, and any change to the positions below
        // reaches all 24 finders at once.
        AbstractEJBExtractor extractor = 
            new PairBeanExtractor_ef5dc42b();        
        // Key positions are 1-based indexes into the view's select list: 1 is t1.SOURCEID, 2 is
        // t1.TARGETID and 6 is t1.SESSIONNAME. These are the same three columns that the table
        // type and the bean type list as their keys. Inserting or reordering a select item would
        // shift these numbers and make the extractor read the wrong columns as the key.
        extractor.setPrimaryKeyColumns(new int[] { 1,2,6 });
        // All fourteen select positions are data columns, key columns included, so keys are read
        // both as key and as data. For example, position 11 reaches the converted LASTRESULT value
        // and position 14 reaches t1.COPYSETID.
        extractor.setDataColumns(new int[] { 1,2,3,4,5,6,7,8,9,10,11,12,13,14 });
        return extractor;    
    }
    
    /** 
     * Returns a configured injector for this binding
     * @return the injector, must not return null;
     */
    public EJBInjector getInjector(){
        // A new injector is created on each call; the binding keeps no reference to it.
        EJBInjector injector =new PairBeanInjectorImpl_ef5dc42b(); 
        return injector;
    }
    
    /**
    * Returns a configured RAAdapter
    * @return the adapter, must not return null;
    */
    public EJBToRAAdapter getAdapter(){
        // The adapter is obtained from the relational resource adapter's own factory method, so
        // this class holds no adapter or connection state itself.
        EJBToRAAdapter adapter = WSRelationalRAAdapter.createAdapter();    
        return adapter;
    }
    
    /**
     * Return table meta data plus OSQL  catalog entries
     * @return the meta data
     */
    public Object[] getMetadata(){
        // The array is created as OSQLExternalCatalogEntry[] although it is declared as Object[].
        // By Java's array-store check, every element stored into it must be a catalog entry, or
        // the store throws ArrayStoreException at run time. The five entries refer to one another
        // by name, so their names must stay in step with each other.
        Object[] metadata = new OSQLExternalCatalogEntry[5];
        // Maps the physical table REPMGR.PAIR under the alias Pair1_Alias and points it at
        // Pair_Pair1_Table. That name is the first argument "Pair", an underscore, and the local
        // name of the type built in the next entry. The view in the last entry refers back to this
        // alias as Pair_Pair1_Alias in the same way, so renaming either side means renaming the
        // reference too.
        metadata[0] = new OSQLExternalCatalogRDBAlias("Pair","Pair1_Alias","DB2NT","REPMGR.PAIR","Pair_Pair1_Table");
        // Column order here follows the view's select list and the extractor's positions 1 to 14.
        // The key list names SOURCEID, TARGETID and SESSIONNAME, which match key positions 1, 2
        // and 6. Some table column names differ from the bean attribute names, such as STATE1 for
        // state and TIMESTAMP1 for timestamp. The link between them therefore comes from position
        // in the view, not from matching names.
        metadata[1] = new OSQLExternalCatalogType("Pair","Pair1_Table",null,
          new OSQLExternalColumnDef[] {
                 new OSQLExternalColumnDef("SOURCEID",new String(),25,250,500,true,0,-1,0)
                ,new OSQLExternalColumnDef("TARGETID",new String(),25,250,500,true,0,-1,0)
                ,new OSQLExternalColumnDef("STATE1",new String(),25,250,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("DRIVERID",new String(),25,250,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("PENDINGSTATE",new String(),25,250,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("SESSIONNAME",new String(),25,250,500,true,0,-1,0)
                ,new OSQLExternalColumnDef("ISNEW",new String(),129,0,500,true,0,-1,0)
                ,new OSQLExternalColumnDef("TIMESTAMP1",new String(),25,250,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("ISSHADOWING",new String(),129,0,500,true,0,-1,0)
                ,new OSQLExternalColumnDef("ISCONSISTENT",new String(),129,0,500,true,0,-1,0)
                ,new OSQLExternalColumnDef("LASTRESULT",new String(),12,1,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("PENDINGREASONCODE",new String(),71,0,500,true,0,-1,0)
                ,new OSQLExternalColumnDef("ISINHWCONSISTENCYGROUP",new String(),129,0,500,true,0,-1,0)
                ,new OSQLExternalColumnDef("COPYSETID",new String(),25,250,500,false,0,-1,0)
              },
          new String[] {"SOURCEID","TARGETID","SESSIONNAME"}
        );
        // Declares udt1 as bound to the class CmdResult, with an empty column array and a null key
        // list. The bean type refers to it as Pair_udt1 for its lastResult attribute, whose stored
        // column LASTRESULT the view reads through a converter.
        metadata[2] = new OSQLExternalCatalogType("Pair","udt1","com.ibm.storage.mdrm.base.CmdResult",
          new OSQLExternalColumnDef[] {
              },
          (String[]) null
        );
        // The bean-side type for PairBean lists fourteen attributes in the same order as the table
        // columns and is keyed on sourceID, targetID and sessionName. Only lastResult refers to
        // another catalog entry by name, Pair_udt1, and it carries argument values unlike those of
        // the other attributes. Adding an attribute here also needs a matching table column,
        // select item and extractor position.
        metadata[3] = new OSQLExternalCatalogType("Pair","Pair_BO","com.ibm.storage.rm.ejb.PairBean",
          new OSQLExternalColumnDef[] {
                 new OSQLExternalColumnDef("sourceID",new String(),25,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("targetID",new String(),25,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("state",new String(),25,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("driverID",new String(),25,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("pendingState",new String(),25,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("sessionName",new String(),25,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("isNew",new String(),20,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("timestamp",new String(),25,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("isShadowing",new String(),20,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("isConsistent",new String(),20,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("lastResult","Pair_udt1",144,0,500,false,-1,0,132)
                ,new OSQLExternalColumnDef("pendingReasonCode",new String(),71,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("isInHWConsistencyGroup",new String(),20,0,500,false,0,-1,0)
                ,new OSQLExternalColumnDef("copysetID",new String(),25,0,500,false,0,-1,0)
              },
          new String[] {"sourceID","targetID","sessionName"}
        );
        // The view Pair_Pair_BO sits over the alias Pair_Pair1_Alias. Its select list has fourteen
        // items that line up one for one with the bean attributes; for example, the third item,
        // t1.STATE1, feeds state. The eleventh item wraps t1.LASTRESULT in _converter with a
        // binary-stream-to-serializable-object converter, so the stored bytes come back as an
        // object for lastResult. Changing the item order would break the extractor's key and data
        // positions.
        metadata[4] = new OSQLExternalCatalogView("Pair","Pair_Pair_BO","Pair_Pair1_Alias",(String[]) null,(String[]) null,"select t1.SOURCEID,t1.TARGETID,t1.STATE1,t1.DRIVERID,t1.PENDINGSTATE,t1.SESSIONNAME,t1.ISNEW,t1.TIMESTAMP1,t1.ISSHADOWING,t1.ISCONSISTENT,_converter(\"com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter\",t1.LASTRESULT),t1.PENDINGREASONCODE,t1.ISINHWCONSISTENCYGROUP,t1.COPYSETID from _this t1",null,(String[]) null,0,null);
        // Each call builds a fresh array and fresh entries, so changes one caller makes to the
        // result do not reach another caller.
        return metadata;
    }
        

    /**
     * Returns a collection of data access specs for the persistent
     * finder, create, remove and store operations
     * @return the collection of data access specs, must not return null
     */ 
    public Collection createDataAccessSpecs() throws ResourceException{  
        // Both locals are reused for every operation. Each block must assign a new spec and a new
        // interaction spec before calling setters; otherwise the setters would change a spec
        // already added to the collection.
        EJBDataAccessSpec spec;
        WSInteractionSpecImpl interactionSpec;    
        // The capacity of 28 equals the number of specs added below: Create, Remove, two Store
        // variants, and twelve finders, each in a read form and a ForUpdate form. If any
        // ResourceException escapes along the way, no partial collection is returned.
        Collection collection = new ArrayList(28);

        //        
        // OPERATION Create
        //
    
            spec = DataAccessSpecFactory.getDataAccessSpec();       
            // All 28 interaction specs carry the same function set name. Only the function name
            // set on the next line tells one operation's interaction spec from another's.
            interactionSpec = new WSInteractionSpecImpl();
            interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
            interactionSpec.setFunctionName("Create");
            spec.setInteractionSpec(interactionSpec);
            spec.setSpecName("Create");
            spec.setInputRecordName("Create");
            spec.setOptimistic(false);
            // In this method, type 1 is used only for Create, 3 for Remove, 2 for both Store
            // specs, 8 for the two FindByPrimaryKey specs, and 4 for every other finder.
            spec.setType(1);
            // The query scope "Pair" matches the first argument of every catalog entry built in
            // getMetadata.
            spec.setQueryScope( new String[] { "Pair"} );
            // Create sets no extractor and no read-access, duplicate or single-result flags; only
            // the finder specs below set those.
            collection.add(spec);            
        
        //        
        // OPERATION Remove
        //
    
            spec = DataAccessSpecFactory.getDataAccessSpec();       
            // Remove is set up like Create, differing only in its function, spec and input record
            // names and in its type.
            interactionSpec = new WSInteractionSpecImpl();
            interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
            interactionSpec.setFunctionName("Remove");
            spec.setInteractionSpec(interactionSpec);
            spec.setSpecName("Remove");
            spec.setInputRecordName("Remove");
            spec.setOptimistic(false);
            spec.setType(3);
            spec.setQueryScope( new String[] { "Pair"} );
            collection.add(spec);            
        
        //        
        // OPERATION Store
        //
    
            spec = DataAccessSpecFactory.getDataAccessSpec();       
            // The plain Store spec is non-optimistic; it is the first of two specs that share the
            // spec name Store.
            interactionSpec = new WSInteractionSpecImpl();
            interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
            interactionSpec.setFunctionName("Store");
            spec.setInteractionSpec(interactionSpec);
            spec.setSpecName("Store");
            spec.setInputRecordName("Store");
            spec.setOptimistic(false);
            spec.setType(2);
            spec.setQueryScope( new String[] { "Pair"} );
            collection.add(spec);            
    
            // This second spec reuses the spec name Store and the input record name Store. It
            // differs from the first only in the function StoreUsingOCC and in the optimistic flag
            // being true, so both store paths take the same input record.
            spec = DataAccessSpecFactory.getDataAccessSpec();       
            interactionSpec = new WSInteractionSpecImpl();
            interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
            interactionSpec.setFunctionName("StoreUsingOCC");
            spec.setInteractionSpec(interactionSpec);
            spec.setSpecName("Store");
            spec.setInputRecordName("Store");
            spec.setOptimistic(true);
            spec.setType(2);
            spec.setQueryScope( new String[] { "Pair"} );
            collection.add(spec);            
    
    
    //        OPERATION FindAllPairsByCopyset
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // FindAllPairsByCopyset is a read-access, multi-result finder with duplicates both allowed
        // and expected; most of the finders below use this same flag set.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByCopyset");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByCopyset");
        spec.setInputRecordName("FindAllPairsByCopyset");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        // Each finder wraps a new extractor from getExtractor in a WholeRowExtractor. Every row is
        // therefore read through the same fourteen data positions and the key positions 1, 2 and
        // 6.
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByCopysetForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate variant keeps the read form's spec name and input record name. Only the
        // function name and the read-access flag change, so callers supply the same input record
        // for both.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByCopysetForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByCopyset");
        spec.setInputRecordName("FindAllPairsByCopyset");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        // Read access false is the only flag separating this spec from the read form above; type,
        // scope and duplicate and result flags are identical.
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindBySourceTargetAndSession
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // FindBySourceTargetAndSession and FindByPrimaryKey are the only finder pairs marked
        // single-result, with duplicates neither allowed nor expected.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindBySourceTargetAndSession");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindBySourceTargetAndSession");
        spec.setInputRecordName("FindBySourceTargetAndSession");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindBySourceTargetAndSessionForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate form keeps the same single-result and no-duplicate flags as its read form
        // and differs only in function name and read access.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindBySourceTargetAndSessionForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindBySourceTargetAndSession");
        spec.setInputRecordName("FindBySourceTargetAndSession");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindPairsByStateAndPendingState
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // FindPairsByStateAndPendingState is a read-access, multi-result finder that allows and
        // expects duplicates, like FindAllPairsByCopyset.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindPairsByStateAndPendingState");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindPairsByStateAndPendingState");
        spec.setInputRecordName("FindPairsByStateAndPendingState");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindPairsByStateAndPendingStateForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate form shares the spec name and input record name
        // FindPairsByStateAndPendingState; read access is false.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindPairsByStateAndPendingStateForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindPairsByStateAndPendingState");
        spec.setInputRecordName("FindPairsByStateAndPendingState");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByDriver
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // FindAllPairsByDriver uses the common multi-result flag set with read access.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByDriver");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByDriver");
        spec.setInputRecordName("FindAllPairsByDriver");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByDriverForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate form of FindAllPairsByDriver turns off read access and reuses the read
        // form's names.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByDriverForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByDriver");
        spec.setInputRecordName("FindAllPairsByDriver");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindPairsByStateInDriver
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // FindPairsByStateInDriver has its own names, separate from FindAllPairsByDriver and
        // FindAllPairsByState, with the common multi-result flags.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindPairsByStateInDriver");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindPairsByStateInDriver");
        spec.setInputRecordName("FindPairsByStateInDriver");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindPairsByStateInDriverForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate form of FindPairsByStateInDriver keeps the same names and flags except
        // read access.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindPairsByStateInDriverForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindPairsByStateInDriver");
        spec.setInputRecordName("FindPairsByStateInDriver");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindByPrimaryKey
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // FindByPrimaryKey is the only finder given type 8 instead of 4. Like
        // FindBySourceTargetAndSession, it is single-result and neither allows nor expects
        // duplicates.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindByPrimaryKey");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindByPrimaryKeyForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate form keeps type 8 and the single-result, no-duplicate flags, changing only
        // the function name and read access.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindByPrimaryKeyForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindByPrimaryKey");
        spec.setInputRecordName("FindByPrimaryKey");
        spec.setOptimistic(false);
        spec.setType(8);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(false);
        spec.setContainsDuplicates(false);
        spec.setSingleResult(true);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindPairBySessionName
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // Although its name is singular, FindPairBySessionName is set to multi-result with
        // duplicates allowed and expected.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindPairBySessionName");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindPairBySessionName");
        spec.setInputRecordName("FindPairBySessionName");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindPairBySessionNameForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate form of FindPairBySessionName reuses the read form's names and
        // multi-result flags, with read access false.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindPairBySessionNameForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindPairBySessionName");
        spec.setInputRecordName("FindPairBySessionName");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByIsShadowing
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // FindAllPairsByIsShadowing uses the common read-access, multi-result flags.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByIsShadowing");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByIsShadowing");
        spec.setInputRecordName("FindAllPairsByIsShadowing");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByIsShadowingForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate form of FindAllPairsByIsShadowing differs only in function name and read
        // access.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByIsShadowingForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByIsShadowing");
        spec.setInputRecordName("FindAllPairsByIsShadowing");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByCopysetsForRead
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // FindAllPairsByCopysetsForRead is a separate pair from FindAllPairsByCopyset, with its
        // own spec name, input record name and functions, but the same flags.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByCopysetsForRead");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByCopysetsForRead");
        spec.setInputRecordName("FindAllPairsByCopysetsForRead");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByCopysetsForReadForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // Here the ForUpdate suffix follows ForRead in the function name, while the spec name and
        // input record name stay FindAllPairsByCopysetsForRead.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByCopysetsForReadForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByCopysetsForRead");
        spec.setInputRecordName("FindAllPairsByCopysetsForRead");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByDriverForRead
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // FindAllPairsByDriverForRead is likewise separate from FindAllPairsByDriver and has its
        // own names, with the common multi-result flags.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByDriverForRead");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByDriverForRead");
        spec.setInputRecordName("FindAllPairsByDriverForRead");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByDriverForReadForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate form keeps the names FindAllPairsByDriverForRead and sets read access
        // false.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByDriverForReadForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByDriverForRead");
        spec.setInputRecordName("FindAllPairsByDriverForRead");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByState
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // FindAllPairsByState uses the common read-access, multi-result flags.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByState");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByState");
        spec.setInputRecordName("FindAllPairsByState");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindAllPairsByStateForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate form of FindAllPairsByState differs only in function name and read access.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindAllPairsByStateForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindAllPairsByState");
        spec.setInputRecordName("FindAllPairsByState");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindBySourceAndTarget
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // Unlike FindBySourceTargetAndSession, FindBySourceAndTarget is multi-result and allows
        // and expects duplicates.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindBySourceAndTarget");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindBySourceAndTarget");
        spec.setInputRecordName("FindBySourceAndTarget");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(true);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
    
    //        OPERATION FindBySourceAndTargetForUpdate
    //
        spec = DataAccessSpecFactory.getDataAccessSpec();       
        // The ForUpdate form of FindBySourceAndTarget keeps the multi-result flags and the read
        // form's names, with read access false.
        interactionSpec = new WSInteractionSpecImpl();
        interactionSpec.setFunctionSetName("com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1.PairBeanFunctionSet_ef5dc42b");
        interactionSpec.setFunctionName("FindBySourceAndTargetForUpdate");    
        spec.setInteractionSpec(interactionSpec);
        spec.setSpecName("FindBySourceAndTarget");
        spec.setInputRecordName("FindBySourceAndTarget");
        spec.setOptimistic(false);
        spec.setType(4);
        spec.setQueryScope(new String[] { "Pair" });
        spec.setReadAccess(false);
        spec.setAllowDuplicates(true);
        spec.setContainsDuplicates(true);
        spec.setSingleResult(false);
        spec.setExtractor(new WholeRowExtractor(getExtractor()));
        collection.add(spec);
    
        // The result is a new ArrayList on each call, holding the specs in insertion order, with
        // every ForUpdate variant placed directly after its read form.
        return collection;
    }
}
