package com.ibm.storage.storwatch.pmgr;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Client stub for PSEJB over RMI-IIOP. Each method either marshals a request to a remote servant
 * or, when the target is in the same ORB, calls the servant directly on copied values so both
 * paths keep pass-by-value behaviour.
 */
public class _PSEJB_Stub
  extends javax.rmi.CORBA.Stub
  implements PSEJB
{
  
  /**
   * Class objects cached in static fields, filled by class$ on first use and then reused.
   */
  static Class array$Ljava$lang$String;
  static Class class$com$ibm$storage$storwatch$pmgr$PMException;
  static Class class$com$ibm$storage$storwatch$pmgr$PSEJB;
  static Class class$java$lang$String;
  static Class array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean;
  static Class class$com$ibm$storage$mdm$common$CmdResult;
  
  
  public int setThresholds(com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[] info) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
   try {
    if (!javax.rmi.CORBA.Util.isLocal(this)) { 
     try {
      InputStream _input_stream = null;
      try {
        OutputStream _output_stream = (OutputStream)super._request("setThresholds", true);
        _output_stream.write_value(cast_array(info), array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean != null ? array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean : (array$Lcom$ibm$storage$storwatch$pmgr$PMThresholdInfoBean = class$("[Lcom.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;")));
        _input_stream = (InputStream)this._invoke(_output_stream);

        // An IDL long is 32 bits, matching the Java int return.
        int ret = _input_stream.read_long();

        return ret;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _input_stream = (InputStream)_ex.getInputStream();

        // The reply starts with the exception's repository id. Only this exact id is turned into
        // PMException; any other id becomes UnexpectedException.
        String _id = _input_stream.read_string();
        if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
          throw (com.ibm.storage.storwatch.pmgr.PMException)_input_stream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
        } else {
          throw new java.rmi.UnexpectedException(_id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        // A remarshal request means the ORB wants the call sent again, so the whole request is
        // rebuilt and resent through a fresh call.
        return setThresholds(info);
      } finally {
        // Releases the reply on every exit, whether the call returned, threw or retried.
        this._releaseReply(_input_stream);
      }
     } catch (SystemException _sx) {
       // Maps CORBA system errors to the RemoteException that callers expect.
       throw Util.mapSystemException(_sx);
     }
    } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("setThresholds", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        if (_so == null) {
           // A null servant means the direct call cannot be made, so the method is entered again
           // and the isLocal test picks the path anew.
           return setThresholds(info);
      }
        try {
	  // The argument is copied so the servant can neither see nor change the caller's array, as
	  // would hold for a remote call.
	  com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[] _arg0_copy = (com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean[])javax.rmi.CORBA.Util.copyObject(info, _orb());
	  int _result = ((PSEJB)_so.servant).setThresholds(_arg0_copy);
	  return _result; 
        } catch(Throwable ex) {
          // The exception is copied for the same reason; only the declared PMException is thrown
          // as is, and anything else is wrapped.
          java.lang.Throwable ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
          if( ex_copy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
            throw (com.ibm.storage.storwatch.pmgr.PMException)ex_copy;
          }
          throw javax.rmi.CORBA.Util.wrapException(ex_copy);
        } finally {
          // Must pair with the _servant_preinvoke call on every exit, including a throw.
          _servant_postinvoke(_so);
        }
     } 
   } catch (Throwable undeclared$) {
     // Every throwable escaping either path passes through rethrow$.
     throw rethrow$(undeclared$);
   }
  }

  
  public com.ibm.storage.mdm.common.CmdResult shutDown() throws java.rmi.RemoteException {
   try {
    if (!javax.rmi.CORBA.Util.isLocal(this)) { 
     try {
      InputStream _input_stream = null;
      try {
        OutputStream _output_stream = (OutputStream)this._request("shutDown", true);
        _input_stream = (InputStream)this._invoke(_output_stream);

        com.ibm.storage.mdm.common.CmdResult ret = (com.ibm.storage.mdm.common.CmdResult)_input_stream.read_value(class$com$ibm$storage$mdm$common$CmdResult != null ? class$com$ibm$storage$mdm$common$CmdResult : (class$com$ibm$storage$mdm$common$CmdResult = class$("com.ibm.storage.mdm.common.CmdResult")));

        return ret;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _input_stream = (InputStream)_ex.getInputStream();

        String _id = _input_stream.read_string();
        // shutDown declares no application exception, so every id ends up as UnexpectedException.
        throw new java.rmi.UnexpectedException(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        return shutDown();
      } finally {
        this._releaseReply(_input_stream);
      }
     } catch (SystemException _sx) {
       throw Util.mapSystemException(_sx);
     }
    } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutDown", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        if (_so == null) {
           return shutDown();
      }
        try {
	  com.ibm.storage.mdm.common.CmdResult _result = (com.ibm.storage.mdm.common.CmdResult)((PSEJB)_so.servant).shutDown();
	  // The result is copied so the caller does not share an object with the servant.
	  _result = (com.ibm.storage.mdm.common.CmdResult)javax.rmi.CORBA.Util.copyObject(_result, _orb());
	  return _result; 
        } catch(Throwable ex) {
	  throw javax.rmi.CORBA.Util.wrapException((java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb()));
        } finally {
          _servant_postinvoke(_so);
        }
     } 
   } catch (Throwable undeclared$) {
     throw rethrow$(undeclared$);
   }
  }

  
  public int startPerfCollection(String launchDir, String fileName, String command, String[] locationList, String[] dataSets, String[] hTypeList, String[] hThrList, String[] hList, String ipaddress) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
   try {
    if (!javax.rmi.CORBA.Util.isLocal(this)) { 
     try {
      InputStream _input_stream = null;
      try {
        OutputStream _output_stream = (OutputStream)super._request("startPerfCollection", true);
        // Arguments are written in declaration order; the receiving side reads them in that same
        // order, so the order must not change.
        _output_stream.write_value(launchDir, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
        _output_stream.write_value(fileName, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
        _output_stream.write_value(command, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
        _output_stream.write_value(cast_array(locationList), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
        _output_stream.write_value(cast_array(dataSets), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
        _output_stream.write_value(cast_array(hTypeList), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
        _output_stream.write_value(cast_array(hThrList), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
        _output_stream.write_value(cast_array(hList), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
        _output_stream.write_value(ipaddress, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
        _input_stream = (InputStream)this._invoke(_output_stream);

        int ret = _input_stream.read_long();

        return ret;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _input_stream = (InputStream)_ex.getInputStream();

        String _id = _input_stream.read_string();
        if (_id.equals("IDL:com/ibm/storage/storwatch/pmgr/PMEx:1.0")) {
          throw (com.ibm.storage.storwatch.pmgr.PMException)_input_stream.read_value(class$com$ibm$storage$storwatch$pmgr$PMException != null ? class$com$ibm$storage$storwatch$pmgr$PMException : (class$com$ibm$storage$storwatch$pmgr$PMException = class$("com.ibm.storage.storwatch.pmgr.PMException")));
        } else {
          throw new java.rmi.UnexpectedException(_id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rx) {
        return startPerfCollection(launchDir, fileName, command, locationList, dataSets, hTypeList, hThrList, hList, ipaddress);
      } finally {
        this._releaseReply(_input_stream);
      }
     } catch (SystemException _sx) {
       throw Util.mapSystemException(_sx);
     }
    } else {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("startPerfCollection", class$com$ibm$storage$storwatch$pmgr$PSEJB != null ? class$com$ibm$storage$storwatch$pmgr$PSEJB : (class$com$ibm$storage$storwatch$pmgr$PSEJB = class$("com.ibm.storage.storwatch.pmgr.PSEJB")));
        if (_so == null) {
           return startPerfCollection(launchDir, fileName, command, locationList, dataSets, hTypeList, hThrList, hList, ipaddress);
      }
        try {
	  // The arguments are copied in one call so that objects shared between them stay shared in
	  // the copies. The indexes below must follow this array's order.
	  Object[] copies = javax.rmi.CORBA.Util.copyObjects(new Object[]{launchDir, fileName, command, locationList, dataSets, hTypeList, hThrList, hList, ipaddress}, _orb());
	  String _arg0_copy = (String)copies[0];
	  String _arg1_copy = (String)copies[1];
	  String _arg2_copy = (String)copies[2];
	  String[] _arg3_copy = (String[])copies[3];
	  String[] _arg4_copy = (String[])copies[4];
	  String[] _arg5_copy = (String[])copies[5];
	  String[] _arg6_copy = (String[])copies[6];
	  String[] _arg7_copy = (String[])copies[7];
	  String _arg8_copy = (String)copies[8];
	  int _result = ((PSEJB)_so.servant).startPerfCollection(_arg0_copy, _arg1_copy, _arg2_copy, _arg3_copy, _arg4_copy, _arg5_copy, _arg6_copy, _arg7_copy, _arg8_copy);
	  return _result; 
        } catch(Throwable ex) {
          java.lang.Throwable ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
          if( ex_copy instanceof com.ibm.storage.storwatch.pmgr.PMException) {
            throw (com.ibm.storage.storwatch.pmgr.PMException)ex_copy;
          }
          throw javax.rmi.CORBA.Util.wrapException(ex_copy);
        } finally {
          _servant_postinvoke(_so);
        }
     } 
   } catch (Throwable undeclared$) {
     throw rethrow$(undeclared$);
   }
  }

} // class _PSEJB_Stub
