package com.ibm.storage.hw.interfaces.ess;

import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.ess.interfaces.IQuery;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

// CORBA stub for the ESS hardware interface. The query methods below send the call to the
// remote object, or copy the arguments and call the servant directly when it is local.
public class _ESSHardware_Stub extends Stub implements ESSHardware {
    /**
     * Class objects for the marshalled types. Each is looked up by name on first use and then
     * reused by every call.
     */
    static Class class$java$lang$String;
    static Class class$com$ibm$storage$hw$common$ess$ESSPathIdentification;
    static Class array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification;
    static Class class$com$ibm$storage$hw$ess$interfaces$IQuery;
    static Class class$com$ibm$storage$hw$results$RelationshipResult;
    static Class class$com$ibm$storage$hw$results$ess$ESSPathStateResult;

    /**
     * Returns the state of the identified path, either from the remote object or from a servant in
     * the same process.
     */
    public ESSPathStateResult queryPathState(ESSPathIdentification identification) throws RemoteException {
        // Only a stub whose target lives in this ORB takes the direct-call branch. Every other
        // stub marshals the call over the wire.
        if (!(Util.isLocal(this))) {
        	try {
	        	InputStream inputStnew = null;
		        try {
		          // The second argument asks for a reply. Without it no result stream would come
		          // back for the read below.
		          OutputStream outputStnew = (OutputStream)_request("queryPathState", true);
		          outputStnew.write_value(identification, (class$com$ibm$storage$hw$common$ess$ESSPathIdentification != null) ? class$com$ibm$storage$hw$common$ess$ESSPathIdentification : (class$com$ibm$storage$hw$common$ess$ESSPathIdentification = class$("com.ibm.storage.hw.common.ess.ESSPathIdentification")));
		
		          inputStnew = (InputStream)_invoke(outputStnew);
		          return (ESSPathStateResult)inputStnew.read_value((class$com$ibm$storage$hw$results$ess$ESSPathStateResult != null) ? class$com$ibm$storage$hw$results$ess$ESSPathStateResult : (class$com$ibm$storage$hw$results$ess$ESSPathStateResult = class$("com.ibm.storage.hw.results.ess.ESSPathStateResult")));
		        }
		        catch (ApplicationException _exception) {
		          // A user exception arrived. Its stream starts with the repository id. This
		          // interface declares none beyond RemoteException, so the id only becomes the
		          // message of an UnexpectedException.
		          inputStnew = (InputStream)_exception.getInputStream();
		          String message = inputStnew.read_string();
		          throw new UnexpectedException(message);
        		}
        		catch (RemarshalException _exception) {
          			// The ORB asked for the request to be sent again, so the whole call is
          			// repeated. This code puts no limit on the number of repeats.
          			return queryPathState(identification);
        		} finally {
		          // Runs on every exit, even when _invoke failed and the stream is still null.
		          _releaseReply(inputStnew);
        		}
        	}
        	catch (SystemException ex) {
          		// Callers see only RemoteException subclasses, never raw CORBA system exceptions.
          		throw Util.mapSystemException(ex);
        	}
      	} else {
	        // Null means the servant cannot be used directly as an IQuery right now. The call then
	        // starts over and is checked again.
	        ServantObject servantObject = _servant_preinvoke("queryPathState", (class$com$ibm$storage$hw$ess$interfaces$IQuery != null) ? class$com$ibm$storage$hw$ess$interfaces$IQuery : (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")));
	
	        if (servantObject == null) {
	          return queryPathState(identification);
	        }
	        try {
	        	// The argument is copied so a local servant gets value semantics, as a remote one
	        	// would. Changes made on either side stay separate.
	        	ESSPathIdentification identificationCopy = (ESSPathIdentification)Util.copyObject(identification, _orb());
	        	// The result is copied too, so the caller never shares state with the servant.
	        	ESSPathStateResult result = (ESSPathStateResult)Util.copyObject(((IQuery)servantObject.servant).queryPathState(identificationCopy), _orb());
	        	return result;
	        }
	        catch (Throwable throwable) {
	          // The exception is copied first and then converted into what a remote client would
	          // see.
	          throw Util.wrapException((Throwable)Util.copyObject(throwable, _orb()));
	        } finally {
	          // Always pairs with _servant_preinvoke, including when the servant throws.
	          _servant_postinvoke(servantObject);
        	}
      	} 
    }

    /**
     * Overload taking two names with their volume lists.
     */
    public RelationshipResult queryRelationships(String first, ESSVolumeIdentification[] firstVolumes, String second, ESSVolumeIdentification[] secondVolumes) throws RemoteException {
        if (!(Util.isLocal(this))) {
        	try {
	          	InputStream inputStnew = null;
	          	try {
	            	// The operation name encodes the parameter types because queryRelationships is
	            	// overloaded. It must match the server's name exactly, or the call reaches the
	            	// wrong method or none.
	            	OutputStream outputStnew = (OutputStream)_request("queryRelationships__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification", true);
	            	// Order of the writes must match the order the server reads: first,
	            	// firstVolumes, second, secondVolumes.
	            	outputStnew.write_value(first, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	            	outputStnew.write_value(cast_array(firstVolumes), (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification != null) ? array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification : (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
	            	outputStnew.write_value(second, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	            	outputStnew.write_value(cast_array(secondVolumes), (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification != null) ? array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification : (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
	
	            	inputStnew = (InputStream)_invoke(outputStnew);
	            	return (RelationshipResult)inputStnew.read_value((class$com$ibm$storage$hw$results$RelationshipResult != null) ? class$com$ibm$storage$hw$results$RelationshipResult : (class$com$ibm$storage$hw$results$RelationshipResult = class$("com.ibm.storage.hw.results.RelationshipResult")));
	          	}
	          	catch (ApplicationException _exception) {
		            inputStnew = (InputStream)_exception.getInputStream();
		            String message = inputStnew.read_string();
		            throw new UnexpectedException(message);
          		}
          		catch (RemarshalException _exception) {
            		return queryRelationships(first, firstVolumes, second, secondVolumes);
          		} finally {
            		_releaseReply(inputStnew);
          		}
        	}
        	catch (SystemException ex) {
          		throw Util.mapSystemException(ex);
        	}
      	} else {
        	ServantObject servantObject = _servant_preinvoke("queryRelationships__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__CORBA_WStringValue__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification", (class$com$ibm$storage$hw$ess$interfaces$IQuery != null) ? class$com$ibm$storage$hw$ess$interfaces$IQuery : (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")));
	
	        if (servantObject == null) {
	          return queryRelationships(first, firstVolumes, second, secondVolumes);
	        }
	        try {
	        	// All four arguments are copied in one call so that references shared between them
	        	// stay shared. For example, one array passed as both lists remains a single array.
	        	Object[] copies = Util.copyObjects(new Object[] { first, firstVolumes, second, secondVolumes }, _orb());
	        	String firstCopy = (String)copies[0];
	        	ESSVolumeIdentification[] firstVolumesCopy = (ESSVolumeIdentification[])copies[1];
	        	String secondCopy = (String)copies[2];
	        	ESSVolumeIdentification[] secondVolumesCopy = (ESSVolumeIdentification[])copies[3];
	        	RelationshipResult result = (RelationshipResult)Util.copyObject(((IQuery)servantObject.servant).queryRelationships(firstCopy, firstVolumesCopy, secondCopy, secondVolumesCopy), _orb());
	        	return result;
	        }
	        catch (Throwable throwable) {
	          throw Util.wrapException((Throwable)Util.copyObject(throwable, _orb()));
	        } finally {
	          _servant_postinvoke(servantObject);
        	}
      	} 
    }

    public RelationshipResult queryRelationships(ESSVolumeIdentification[] firstVolumes, ESSVolumeIdentification[] secondVolumes) throws RemoteException {
		if (!(Util.isLocal(this))) {
	        try {
	          	InputStream inputStnew = null;
	          	try {
	            	// This name differs from the four-argument overload only by its parameter
	            	// list. The two names must not be swapped.
	            	OutputStream outputStnew = (OutputStream)_request("queryRelationships__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification", true);
	            	outputStnew.write_value(cast_array(firstVolumes), (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification != null) ? array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification : (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
	            	outputStnew.write_value(cast_array(secondVolumes), (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification != null) ? array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification : (array$Lcom$ibm$storage$hw$common$ess$ESSVolumeIdentification = class$("[Lcom.ibm.storage.hw.common.ess.ESSVolumeIdentification;")));
	
	            	inputStnew = (InputStream)_invoke(outputStnew);
	            	return (RelationshipResult)inputStnew.read_value((class$com$ibm$storage$hw$results$RelationshipResult != null) ? class$com$ibm$storage$hw$results$RelationshipResult : (class$com$ibm$storage$hw$results$RelationshipResult = class$("com.ibm.storage.hw.results.RelationshipResult")));
	          	}
	          	catch (ApplicationException _exception) {
	            	inputStnew = (InputStream)_exception.getInputStream();
	            	String message = inputStnew.read_string();
	            	throw new UnexpectedException(message);
	          	}
	          	catch (RemarshalException _exception) {
	            	return queryRelationships(firstVolumes, secondVolumes);
	          	} finally {
	            	_releaseReply(inputStnew);
	          	}
	        }
	        catch (SystemException ex) {
	          	throw Util.mapSystemException(ex);
	        }
      	} else {
        	ServantObject servantObject = _servant_preinvoke("queryRelationships__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification__org_omg_boxedRMI_com_ibm_storage_hw_common_ess_seq1_ESSVolumeIdentification", (class$com$ibm$storage$hw$ess$interfaces$IQuery != null) ? class$com$ibm$storage$hw$ess$interfaces$IQuery : (class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery")));
	
	        if (servantObject == null) {
	          return queryRelationships(firstVolumes, secondVolumes);
	        }
	        try {
	        	Object[] copies = Util.copyObjects(new Object[] { firstVolumes, secondVolumes }, _orb());
	        	ESSVolumeIdentification[] firstVolumesCopy = (ESSVolumeIdentification[])copies[0];
	        	ESSVolumeIdentification[] secondVolumesCopy = (ESSVolumeIdentification[])copies[1];
	        	RelationshipResult result = (RelationshipResult)Util.copyObject(((IQuery)servantObject.servant).queryRelationships(firstVolumesCopy, secondVolumesCopy), _orb());
	        	return result;
	        }
	        catch (Throwable throwable) {
	          throw Util.wrapException((Throwable)Util.copyObject(throwable, _orb()));
	        } finally {
	          _servant_postinvoke(servantObject);
        	}
      	}
   	}

}
