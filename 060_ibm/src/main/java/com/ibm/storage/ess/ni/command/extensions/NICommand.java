/*
 * Packages one reflective service call so it can travel between processes and run on the far side.
 * The constructor records a Method's declaring class name, method name, parameter type names and
 * arguments. serializeCommandData then packs the arguments and response as byte arrays into
 * fieldsTable, the map that writeObject sends as the object's only stream content and readObject
 * unpacks. On the executing side, execute rebuilds the classes, invokes the method on the object
 * from NIServicesInterface, and hands the outcome to callback, which reverses the address and
 * sends the command back once. The caller then reads the outcome through checkException or
 * retrieveResponseData, which unpack fieldsTable on demand.
 */
package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIDownlevelable;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.command.extensions.timeouts.NICommandTimeoutOracle;
import com.ibm.storage.ess.ni.commandagent.common.NIOwnership;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIIOException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.iou.NIIou;
import com.ibm.storage.ess.ni.iou.NIIouCallback;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Class which implements the command interface.
 * 
 */
public class NICommand implements NICommunication, NIIouCallback, NIDownlevelable {
    /**
     * The "get" and "query" prefixes and the testConnection name make the two-argument constructor
     * mark a call as idempotent, for example "queryVolumes" or "getStatus".
     */
    private static final String METHOD_PREFIX_QUERY = "query";
    private static final String METHOD_PREFIX_GET = "get";
    private static final String METHOD_TEST_CONNECTION = "testConnection";    
    /**
     * Calls to these methods, and to the three verify, authenticate and input methods of the
     * service below, have an argument replaced by asterisks in parametersString.
     */
    private static final String METHOD_MODIFY_USER_ACCOUNT_PASSWORD = "modifyUserAccountPassword";
    private static final String METHOD_MODIFY_RM_PASSWORD = "changeRMPassword";
    private static final String DRK_SERVICE_NAME = "NIDeadlockRecoveryKeyService";
    private static final String DRK_METHOD_VERIFY_DRK = "verifyDRK";
    private static final String DRK_METHOD_AUTHENTICATE_DRK = "authenticateDRK";
    private static final String DRK_METHOD_INPUT_DRK = "inputDRK";

	private static final Logger logger = NILoggerFactory.getLogger(NICommand.class);

	/**
	 * Applied by deserialize to every byte array it reads. It accepts classes under this program's
	 * own ni package tree, any java package and sun.util.calendar.ZoneInfo. The final "!*" rejects
	 * every other class, so such a class in a packed argument, response or authorization blob
	 * makes readObject fail.
	 */
	private static final ObjectInputFilter dataFilter =
		ObjectInputFilter.Config.createFilter("com.ibm.storage.ess.ni.**;java.**;sun.util.calendar.ZoneInfo;!*");

	private static final long serialVersionUID = 2L;

    /**
     * Keys of fieldsTable. Each sits in a one-element array so that it can be passed straight to
     * Method.invoke as the argument list of MAP_METHOD_GET or MAP_METHOD_REMOVE, while element [0]
     * serves as the plain key in direct map calls.
     */
    private static final Object[] FIELD_PARAMS = new Object[] { "params" };
	private static final Object[] FIELD_IDEMPOTENT = new Object[] { "idempotent" };
	private static final Object[] FIELD_SERVER_EXCEPTION = new Object[] { "serverException" };
	private static final Object[] FIELD_SERVICE_STRING = new Object[] { "serviceString" };
	private static final Object[] FIELD_METHOD_NAME = new Object[] { "methodName" };
	private static final Object[] FIELD_ID = new Object[] { "id" };
	private static final Object[] FIELD_PARAMETERS_STRING = new Object[] { "parametersString" };
	private static final Object[] FIELD_ADDRESS = new Object[] { "address" };
	private static final Object[] FIELD_RESPONSE = new Object[] { "response" };
	private static final Object[] FIELD_PRIMITIVE_CLASSES_TABLE = new Object[] { "primitiveClassesTable" };
	private static final Object[] FIELD_PARAM_TYPES_STRINGS = new Object[] { "paramTypesStrings" };
	private static final Object[] FIELD_PARAM_TYPE_IS_PRIMITIVE = new Object[] { "paramTypeIsPrimitive" };
	private static final Object[] FIELD_SERIALIZATION_VERSION = new Object[] { "clientSerializationVersion" };
	private static final Object[] FIELD_EXECUTED = new Object[] { "executed" };
    private static final Object[] FIELD_PEER_ID = new Object[] { "peerCommandID" };
    private static final Object[] FIELD_TIMEOUT = new Object[] { "timeout" };
    private static final Object[] FIELD_PROCESSED_BY_PEERHMC = new Object[] { "processedByPeerHMC" };
    private static final Object[] FIELD_SCSI_FLAG = new Object[] { "scsiFlag" };
    private static final Object[] FIELD_PERFORMANCE_SAMPLE_QUERY = new Object[] { "performanceSampleQuery" };
	private static final Object[] FIELD_AUTHORIZATION_INFO = new Object[] { "authorizationInfo" };
    
    
	/**
	 * Picked by a boolean remove flag, so the same unpacking code either reads entries and leaves
	 * them, or consumes them.
	 */
	private static Method MAP_METHOD_REMOVE = null; // Used to replace
													// fieldsTable.remove().
	private static Method MAP_METHOD_GET = null; // Used to replace
													// fieldsTable.get().
	static {
		try {
			MAP_METHOD_REMOVE = Map.class.getDeclaredMethod("remove",
					new Class[] { Object.class });
			MAP_METHOD_GET = Map.class.getDeclaredMethod("get",
					new Class[] { Object.class });
		} catch (SecurityException e) {
			logger.throwable(e);
		} catch (NoSuchMethodException e) {
			logger.throwable(e);
		}
	}

	/**
	 * Carries the return and destination addresses. callback reverses it before the reply is sent.
	 */
	private NICommandAddress address;
	private NICommandID id;
	/**
	 * Holds the live result only until the next serializeCommandData, which packs it into
	 * fieldsTable and sets this to null. Readers therefore go through retrieveResponseData.
	 */
	private Object response;
	private boolean idempotent = false;
	protected String methodName = null;
	/**
	 * Like response, this is set to null after every pack. reconstructParameters restores it from
	 * the FIELD_PARAMS bytes.
	 */
	protected Object[] params = null;
	/**
	 * Transient, and rebuilt from paramTypesStrings by reconstituteClasses on the receiving side.
	 */
	private transient Class[] paramTypes = null;
	private String[] paramTypesStrings = null;
	private boolean[] paramTypeIsPrimitive = null;
	/**
	 * Maps a primitive type name such as "int" to its Class object, because Class.forName cannot
	 * resolve primitive names. It stays null when the method has no primitive parameters.
	 */
	private Hashtable primitiveClassesTable = null;
	/**
	 * Set by execute or setResponseInterface. callback needs it to send the reply, so it must be
	 * set before callback runs.
	 */
	protected transient NIResponseInterface responseInterface;
	private Exception serverException = null;
	/**
	 * Transient. The service crosses the wire only as serviceString and is resolved again with
	 * Class.forName.
	 */
	private transient Class service = null;
	private String serviceString = null;
	/**
	 * A readable "Service.method(args):response" summary, rebuilt on each pack. toString prints
	 * it.
	 */
	private String parametersString = null;
	/**
	 * The state that actually crosses the wire. It holds the packed arguments, the response and
	 * the type data between serializeCommandData and deserializeCommandData, and at write time it
	 * also holds every other field.
	 */
	private Map fieldsTable = new HashMap();

	private static final int SERIALIZATION_VERSION_NONE = 0;
	private static final int SERIALIZATION_VERSION_1 = 1;

	/**
	 * readObject drops this to SERIALIZATION_VERSION_NONE when the stream has no version key. In
	 * that case the response is always packed as bytes, whatever the executed flag says.
	 */
	private int serializationVersion = SERIALIZATION_VERSION_1;
	/**
	 * Set by execute just before the method is invoked. Under version 1, an executed command keeps
	 * its response in fieldsTable as a plain object instead of a byte array.
	 */
	private boolean executed = false;
	/**
	 * Kept in milliseconds. readObject falls back to 15 * 60 * 1000 = 900000 when the stream lacks
	 * it.
	 */
	private long timeout;
	/**
	 * Only read and written through isFailFast and setFailFast. writeObject does not put it into
	 * fieldsTable.
	 */
	private boolean failfast = true;
	private boolean processedByPeerHMC = false;
	/**
	 * Transient guard that lets callback send a reply only once per command instance.
	 */
	protected transient boolean isSent = false;
	private boolean scsiFlag = false;
	private boolean performanceSampleQuery = false;
	/**
	 * Transient, but writeObject still ships it as a separately serialized byte array so that it
	 * passes through the same input filter on reading.
	 */
	private transient NIAuthorizationInfo authorizationInfo;

    /**
     * With a null method, the names become empty strings and no parameter type data is recorded.
     */
    protected NICommand() {
        this(null, null);
    }
    
    /**
     * A null method is never idempotent. Otherwise the name decides, for example "queryVolumes"
     * gives true and "createVolume" gives false.
     */
    public NICommand(final Method method, final Object[] theParams) {
        this(method, theParams, method == null ? 
          false : 
              method.getName().startsWith(METHOD_PREFIX_GET) 
              || method.getName().startsWith(METHOD_PREFIX_QUERY) 
              || method.getName().equals(METHOD_TEST_CONNECTION));
    }
    
    /**
     * The order matters here. All fields are filled first, then the timeout is computed while
     * theParams is still at hand, and serializeCommandData runs last. That call packs the
     * arguments and leaves params null on the new command.
     */
    public NICommand(final Method method, final Object[] theParams, boolean isQuery) {
        
        idempotent = isQuery;
        params = theParams;

        if (method == null) {
            methodName = "";
            serviceString = "";
        } else {
            // get the method name.
            methodName = method.getName();
            service = method.getDeclaringClass();
            serviceString = service.getName();

            // get parameter types.
            paramTypes = method.getParameterTypes();
            if (paramTypes != null) {
                paramTypesStrings = new String[paramTypes.length];
                paramTypeIsPrimitive = new boolean[paramTypes.length];
                for (int i = 0; i < paramTypes.length; i++) {
                    paramTypesStrings[i] = paramTypes[i].getName();
                    paramTypeIsPrimitive[i] = paramTypes[i].isPrimitive();
                    // For an int parameter, paramTypesStrings[i] is "int", the flag is true, and
                    // the table maps "int" to int.class for reconstituteClasses to find later.
                    if (paramTypes[i].isPrimitive()) {
                        if (primitiveClassesTable == null) {
                            primitiveClassesTable = new Hashtable();
                        }
                        primitiveClassesTable.put(paramTypesStrings[i], paramTypes[i]);
                    }
                }
            }
        }

        // generate an address and ID.
        address = new NICommandAddress();
        id = new NICommandID();
        
        // set the timeout value.
        timeout = NICommandTimeoutOracle.getTimeout(method, theParams);
        
        // everything is in place, so serialize before being used.
        serializeCommandData();
    }
    
	public long getTimeout() {
		return timeout;
	}

	/**
	 * The ownership argument is ignored. Any call simply marks the command as having resources on
	 * the node.
	 */
	public void applyOwnership(NIOwnership ownership) {
		resourcesOnNode = true;
	}
	
	public boolean areResourceOnNode() {
		return resourcesOnNode;
	}

	/**
	 * Receives the method result either directly from execute or later from an NIIou. Because it
	 * is synchronized and checks isSent, only the first call per instance sends a reply. An
	 * Exception result is recorded as the server exception, not as the response.
	 */
	public synchronized void callback(Object response) {
		// If command was already sent, ignore this call.
		if (isSent) {
			return;
		}
		if (response instanceof Exception) {
			setException((Exception) response);
		} else {
			this.response = response;

            // After a removePeer or removePeerPlex call that returns an NIResult with code 0, the
            // return address keeps its process channel ID but its server name becomes "HMC1".
            if (methodName != null
                && (methodName.compareTo("removePeer") == 0 || methodName.compareTo("removePeerPlex") == 0)
                && response instanceof NIResult
                && ((NIResult) response).getCode() == 0) {
                logger.debug_general("Remove peer did not fail - Changing server name to HMC1");
                NIMessageRouterAddress taddr = address.getReturnAddress();
                address.setReturnAddress(new NIMessageRouterAddress(taddr.getProcessChannelID(), "HMC1"));
            }
        }

        // Reversal happens after any return-address rewrite above, so the rewritten address is the
        // one that gets reversed.
        address.reverseAddress();
        
        // The result must be packed before sending, since only fieldsTable crosses the wire. This
        // also sets response back to null on this instance.
        serializeCommandData();  //Serialized on sender side

        responseInterface.send(this);
        // isSent is set only after send returns, so if send throws, a later callback on this
        // instance can still try again.
        isSent = true;
	}

    /**
     * Unpacks fieldsTable with get, leaving its entries in place, and then rethrows any recorded
     * server exception. An NIUnavailableServerException first gets the chance to throw its
     * sub-exception; if that call returns normally, the exception itself is thrown.
     */
    public void checkException() throws Exception {
        deserializeCommandData(false);
    	if (serverException != null) {
    		if(serverException instanceof NIUnavailableServerException) {
    			((NIUnavailableServerException)serverException).throwSubException();
    		}
        	throw serverException;
        }
    }

	/**
	 * Restores the arguments and clears the set methods of each NIResourceImpl argument. It does
	 * the same for each non-null element of an NIResource array argument, and those elements must
	 * be NIResourceImpl instances for the cast to succeed. The arguments stay unpacked afterwards
	 * until the next pack.
	 */
	public void clearResourceSetMethods() {
		reconstructParameters(false);
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				if (params[i] instanceof NIResourceImpl) {
					NIResourceImpl resourceImpl = ((NIResourceImpl) params[i]);
					resourceImpl.clearSetMethods();
				} else if ((params[i] != null) && (NIResource[].class.isAssignableFrom(params[i].getClass()))) {
					NIResource[] resources = (NIResource[]) params[i];
					for (int j = 0; j < resources.length; j++) {
						if (resources[j] != null) {
							((NIResourceImpl) resources[j]).clearSetMethods();
						}
					}
				}
			}
		}
	}

	/*
	 * Two commands are equal when their id, address, service, method name and
	 * response all match.
	 */
	public boolean equals(Object o) {
		// The check is null-safe on every field. service is transient and response is null after a
		// pack, so on unpacked copies these two fields often match simply by both being null.
		return (this == o)
				|| ((o instanceof NICommand)
                                        && (id == null ? id == ((NICommand) o).id : id.equals(((NICommand) o).id))
                                        && (address == null ? address == ((NICommand) o).address : address.equals(((NICommand) o).address))
                                        && (service == null ? service == ((NICommand) o).service : service.equals(((NICommand) o).service))
                                        && (methodName == null ? methodName == ((NICommand) o).methodName : methodName.equals(((NICommand) o).methodName))
                                        && (response == null ? response == ((NICommand) o).response : response.equals(((NICommand) o).response)));
	}

    /**
     * Mixes the same five fields that equals compares, using the usual 31-based fold, so equal
     * commands hash alike.
     */
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((methodName == null) ? 0 : methodName.hashCode());
        result = prime * result + ((response == null) ? 0 : response.hashCode());
        result = prime * result + ((service == null) ? 0 : service.hashCode());
        return result;
    }

    /**
     * responseInterface is stored first so that callback can reply even when a later step fails.
     * Classes are rebuilt with remove=true, which consumes the packed entries. executed is set
     * before invoke, and the method named by methodName and paramTypes is invoked on the object
     * returned for the service class. Every failure path records an exception and calls
     * callback(null), so the caller always receives a reply.
     */
    public void execute(NIServicesInterface services, final NIResponseInterface response) {
        responseInterface = response;
		try {
			// reconstitute the service, method, and param Classes from Strings.
            reconstituteClasses(true);
            executed = true;
            
            final Object obj = service.getDeclaredMethod(methodName, paramTypes).invoke(
                                        services.getServiceInterface(service), params);
            
			// An NIIou result, or an array whose first element is an NIIou, delays the reply: this
			// command registers as that NIIou's callback. Any other result, including null or an
			// empty array, is replied with immediately.
			if (obj instanceof NIIou) {
                ((NIIou) obj).addCallback(this);
            } else if (obj instanceof Object[]
                    		&& ((Object[])obj).length > 0
                       && ((Object[])obj)[0] instanceof NIIou) {
                ((NIIou) ((Object[])obj)[0]).addCallback(this);
            } else {
                callback(obj);
            }
        } catch (ClassNotFoundException e) {
            logger.error("Command not supported where it is being executed.");
            logger.throwable(e);
            setException(new NIUnsupportedException(e.toString()));
            callback(null);
        } catch (SecurityException e) {
            logger.error("Command not supported where it is being executed.");
            logger.throwable(e);
            setException(new NIUnsupportedException(e.toString()));
            callback(null);
        } catch (NoSuchMethodException e) {
            logger.error("Command not supported where it is being executed.");
            logger.error("serviceString:" + serviceString);
            if (paramTypes != null) {
                for (int i = 0; i < paramTypes.length; i++) {
                    logger.error("paramTypes[" + i + "] = " + paramTypes[i]);
                }
            } else {
                logger.error("paramTypes == null");
            }
            logger.throwable(e);
            setException(new NIUnsupportedException(e.toString()));
            callback(null);
        } catch (IllegalArgumentException e) {
            logger.error("Command not supported where it is being executed.");
            logger.throwable(e);
            setException(new NIUnsupportedException(e.toString()));
            callback(null);
        } catch (IllegalAccessException e) {
            logger.error("Command not supported where it is being executed.");
            logger.throwable(e);
            setException(new NIUnsupportedException(e.toString()));
            callback(null);
        } catch (NIUnsupportedException e) {
        	logger.error("Command not supported where it is being executed.");
            logger.throwable(e);
            setException(e);
            callback(null);
        } catch (InvocationTargetException e) {
        	logger.error("InvocationTargetException - printing cause.");
			Throwable th = e.getTargetException();
            logger.throwable(th);
            Exception se;
            // if condition for NI Exceptions
            if (th instanceof NIUnsupportedException) {
                se = (NIUnsupportedException) th;
            } else if (th instanceof NIAuthenticationFailureException) {
                se = (NIAuthenticationFailureException) th;
            } else if (th instanceof NIUnauthorizedServerException) {
            	se = (NIUnauthorizedServerException) th;
            } else if (th instanceof NIServerException) {
                se = (NIServerException) th;
            } else if ( th instanceof NIIOException ) {
            	se = (NIIOException) th;
            } else {
                se = new NIServerException(0, e.toString());
                se.initCause(th);
            }
            setException(se);
            callback(null);
        } catch (NIServerException e) {

            setException(e);
            callback(null);
        } catch (Exception e) {
            logger.throwable(e);
            setException(new NIServerException(0));
            callback(null);
        }
    }

	public NICommandAddress getAddress() {
		return address;
	}

	public NICommandID getID() {
		return id;
	}

	/**
	 * Falls back to the fieldsTable entry when the field is null. It returns null when neither is
	 * set.
	 */
	public String getMethodName() {
		if (methodName == null) {
			try {
				methodName = (String) fieldsTable.get(FIELD_METHOD_NAME[0]);
			} catch (Exception e) {
				logger.throwable(e);
			}
		}
		return methodName;
	}

	/**
	 * Unpacks the arguments without consuming the packed copy. It returns an empty array rather
	 * than null when there are none.
	 */
	public Object[] getParameters() {
		reconstructParameters(false);
		if (params == null) {
			return new Object[] {};
		}
		return params;
	}

	/**
	 * Rebuilds the classes lazily and without consuming entries, so a later execute can still read
	 * them.
	 */
	public Class[] getParamTypes() throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, IOException,
			NIServerException {

		if (paramTypes == null) {
		    reconstituteClasses(false);
	    }

		return paramTypes;
	}

	/**
	 * Restores params from the FIELD_PARAMS bytes when params is null, using Map.remove or Map.get
	 * depending on remove. It returns false and leaves params null if restoring fails, and a
	 * missing entry also ends up on that path. When params is already live and remove is true, the
	 * stale packed copy is dropped.
	 */
	protected boolean reconstructParameters(boolean remove) {
		boolean success = true;
		if (params == null) {
			Method retrieveMethod = remove ? MAP_METHOD_REMOVE : MAP_METHOD_GET;
			success = false;
			try {
				params = (Object[]) deserialize((byte[]) retrieveMethod.invoke(fieldsTable, FIELD_PARAMS));
				success = true;
			} catch (Exception e) {
				logger.error("Could not reconstruct parameters");
				logger.throwable(e);
				params = null;
			}
		} else if (remove) {
			fieldsTable.remove(FIELD_PARAMS[0]);
		}
		return success;
	}

	/**
	 * Falls back to the fieldsTable entry when serviceString is null.
	 */
	public String getServiceName() {

		if (serviceString == null) {
			// try and deserialize.
			try {
				serviceString = (String) fieldsTable.get(FIELD_SERVICE_STRING[0]);
			} catch (Exception e) {
				logger.throwable(e);
			}
		}
		return serviceString;
	}

	public boolean isIdempotent() {
		return idempotent;
	}

	/**
	 * Unpacks only when no live response exists. A failure is logged and null is returned, so
	 * callers cannot tell a failed unpack from a null result.
	 */
	public Object retrieveResponseData() {
		if (response == null) {
			try {
				deserializeCommandData(false);
			} catch (Exception e) {
				logger.error("Error deserializing response.");
				logger.throwable(e);
			}
		}

		return response;
	}

	public void setAddress(NICommandAddress address) {
		this.address = address;
	}

	/**
	 * Overwrites any earlier exception. The command ID in the warning comes from getID, so the ID
	 * should be set before this is called.
	 */
	public void setException(Exception e) {
		logger.warning("exception set in command " + getID(), "NICommand",
				"setException", new Object[] { e });
		this.serverException = e;
	}

	public void setID(NICommandID id) {
		this.id = id;
	}
    
    /**
     * Uses the parametersString built at the last pack, not the current live arguments.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(40);
        sb.append("id: ").append(id);
        if (peerCommandID != null) {
            sb.append(", peerID: " + peerCommandID);
        }

        sb.append(", Src: (").append(address.getReturnAddress()).append(")");
        sb.append(", Dest: (").append(address.getDestinationAddress()).append("), ").append(parametersString);
        return sb.toString();
    }

	/**
	 * Builds the "Service.method(args):response" summary, using the part of the service name after
	 * its last dot. For "a.b.NIFooService" that gives "NIFooService". It must run while params and
	 * response are still live, which is why serializeCommandData calls it before clearing them.
	 * The masking branches read fixed indexes, so those methods must have at least as many
	 * arguments as the highest index used.
	 */
	private void buildParametersString() {
		String serviceName = (serviceString == null) ? null : serviceString.substring(serviceString.lastIndexOf('.') + 1);

		StringBuffer sb = new StringBuffer();

		if (params != null) {
			if ((methodName != null) 
			    && (methodName.equals(METHOD_MODIFY_USER_ACCOUNT_PASSWORD))) {
			    
			    // param is a string that is not broken into pieces in toString()
				sb.append(params[0] + ", ********");
			} else if ((methodName != null) && (methodName.equals(METHOD_MODIFY_RM_PASSWORD))) {
			    
                // params are strings that are not broken into pieces in toString()
				sb.append(params[0] + ", " + params[1] + ", ********, " + params[3]);
			} 
			else if ((DRK_SERVICE_NAME.equals(serviceName)) 
			         && (DRK_METHOD_VERIFY_DRK.equals(methodName) 
			                 || DRK_METHOD_AUTHENTICATE_DRK.equals(methodName) 
			                 || DRK_METHOD_INPUT_DRK.equals(methodName))) {
			    
                // params are strings that are not broken into pieces in
                // toString()
				sb.append(params[0] + ", ******** ");
			}
			else if ((methodName != null) && (methodName.equals("createIPSecConnections"))) {
                
			    // params are strings that are not broken into pieces in toString()
                sb.append(params[0] + ", " + params[1] + ", ********, [");

				// The fourth argument must be an NIIPSecCreate array or null. Each option is
				// printed followed by a comma inside the brackets.
				NIIPSecCreate[] options = (NIIPSecCreate[]) params[3];
				  
				if (options != null) {
					  for (int i=0; i < options.length; i++) {
						  sb.append(options[i] + ",");
					  }					  
				}
				sb.append("]");
	   		} else if ((methodName != null) && (methodName.equals("addIPSecCertificate"))) {
	   			
                // param is a string that is not broken into pieces in toString()
                sb.append(params[0] + ", " + params[1] + ", " + params[2] + ", ********, [");

				// For addIPSecCertificate, the options array is the fifth argument and the fourth
				// is the one masked.
				NIIPSecCreate[] options = (NIIPSecCreate[]) params[4];
				  
				if (options != null) {
					  for (int i=0; i < options.length; i++) {
						  sb.append(options[i] + ",");
					  }					  
				}
			  
				sb.append("]");
			}
			else {
				for (int i = 0; i < params.length; i++) {
					sb.append(toString(params[i]));
					if (i != params.length - 1) {
						sb.append(", ");
					}
				}
			}
		}
		parametersString = (new StringBuffer()).append(serviceName).append(".").append(methodName).append("(").append(sb).append(")").append(":")
				.append(toString(response)).toString();
	}

    /**
     * Renders a value for the summary. Arrays of up to 8 elements are listed in braces, with
     * object elements handled recursively. Longer arrays show the component type, the length, and
     * the first and last elements, so ten Strings "a" to "j" give "{java.lang.String[10]{a ......
     * j}}". Calendars print their time, and arrays of byte fall through every branch and show as
     * "{}".
     */
    private String toString(Object o) {
        String str = null;
        if (o != null && o.getClass().isArray()) {
			StringBuffer sb = new StringBuffer();
			sb.append("{");
			if (Object[].class.isAssignableFrom(o.getClass())) {
				Object[] oa = (Object[]) o;
				if (oa.length > 8) {
					sb.append(oa.getClass().getComponentType().getName()).append('[').append(oa.length).append(']')
							.append("{" + oa[0] + " ...... " + oa[oa.length - 1] + "}");
				} else {
					for (int i = 0; i < oa.length; i++) {
						sb.append(toString(oa[i]));
						if (i != oa.length - 1) {
							sb.append(", ");
						}
					}
				}
            } else if (int[].class.isAssignableFrom(o.getClass())) {
				int[] oa = (int[]) o;
				if (oa.length > 8) {
                    sb.append(oa.getClass().getComponentType().getName()).append('[').append(oa.length).append(']')
                    .append("{" + oa[0] + " ...... " + oa[oa.length - 1] + "}");
                } else {
                    for (int i = 0; i < oa.length; i++) {
                        sb.append(oa[i]);
                        if (i != oa.length - 1) {
                            sb.append(", ");
                        }
                    }
                }
            } else if (double[].class.isAssignableFrom(o.getClass())) {
				double[] oa = (double[]) o;
				if (oa.length > 8) {
                    sb.append(oa.getClass().getComponentType().getName()).append('[').append(oa.length).append(']')
                    .append("{" + oa[0] + " ...... " + oa[oa.length - 1] + "}");
                } else {
                    for (int i = 0; i < oa.length; i++) {
                        sb.append(oa[i]);
                        if (i != oa.length - 1) {
                            sb.append(", ");
                        }
                    }
                }
            } else if (char[].class.isAssignableFrom(o.getClass())) {
				char[] oa = (char[]) o;
				if (oa.length > 8) {
                    sb.append(oa.getClass().getComponentType().getName()).append('[').append(oa.length).append(']')
                    .append("{" + oa[0] + " ...... " + oa[oa.length - 1] + "}");
                } else {
                    for (int i = 0; i < oa.length; i++) {
                        sb.append(oa[i] + "");
                        if (i != oa.length - 1) {
                            sb.append(", ");
                        }
                    }
                }
			} else if (boolean[].class.isAssignableFrom(o.getClass())) {
				boolean[] oa = (boolean[]) o;
				if (oa.length > 8) {
                    sb.append(oa.getClass().getComponentType().getName()).append('[').append(oa.length)
                            .append(']').append("{" + oa[0] + " ...... " + oa[oa.length - 1] + "}");
                } else {
                    for (int i = 0; i < oa.length; i++) {
                        sb.append(oa[i] + "");
                        if (i != oa.length - 1) {
                            sb.append(", ");
                        }
                    }
                }
            } else if (short[].class.isAssignableFrom(o.getClass())) {
				short[] oa = (short[]) o;
				if (oa.length > 8) {
                    sb.append(oa.getClass().getComponentType().getName()).append('[').append(oa.length).append(']')
                    .append("{" + oa[0] + " ...... " + oa[oa.length - 1] + "}");
                } else {
                    for (int i = 0; i < oa.length; i++) {
                        sb.append(oa[i] + "");
                        if (i != oa.length - 1) {
                            sb.append(", ");
                        }
                    }
                }
            } else if (long[].class.isAssignableFrom(o.getClass())) {
				long[] oa = (long[]) o;
				if (oa.length > 8) {
                    sb.append(oa.getClass().getComponentType().getName()).append('[').append(oa.length).append(']')
                    .append("{" + oa[0] + " ...... " + oa[oa.length - 1] + "}");
                } else {
                    for (int i = 0; i < oa.length; i++) {
                        sb.append(oa[i] + "");
                        if (i != oa.length - 1) {
                            sb.append(", ");
                        }
                    }
                }
            } else if (float[].class.isAssignableFrom(o.getClass())) {
				float[] oa = (float[]) o;
				if (oa.length > 8) {
                    sb.append(oa.getClass().getComponentType().getName()).append('[').append(oa.length).append(']')
                    .append("{" + oa[0] + " ...... " + oa[oa.length - 1] + "}");
                } else {
                    for (int i = 0; i < oa.length; i++) {
                        sb.append(oa[i] + "");
                        if (i != oa.length - 1) {
                            sb.append(", ");
                        }
                    }
                }
            }
            sb.append("}");
            str = sb.toString();
        } else if (o != null && o instanceof Calendar) {
			final Calendar cal = ((Calendar) o);
			str = cal.getTime().toString();
        } else {
            str = "" + o;
        }
        
        return str;
    }

    /**
     * Used instead of buildParametersString when performanceSampleQuery is set. Arguments are
     * reduced by toSimpleString, and the response is shown only by its simple class name and size.
     */
    private void buildSimpleParametersString() {
        String serviceName = (serviceString == null) ? null : serviceString.substring(serviceString.lastIndexOf('.') + 1);

        StringBuffer sb = new StringBuffer();

        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                sb.append(toSimpleString(params[i]));
                if (i != params.length - 1) {
                    sb.append(", ");
                }
            }
        }
        
        parametersString = (new StringBuffer()).append(serviceName).append(".").append(methodName).append("(").append(sb).append(")").append(":")
		                        .append(getClassName(response, true)).toString();
    }

    /**
     * A single-element array is printed in full through toString. Other arrays print as type and
     * length, for example an int array of 3 gives "{int[3]}". Non-array values are printed as in
     * toString.
     */
    private String toSimpleString(Object o) {
        String str = null;
        if (o != null && o.getClass().isArray()) {
			str = getClassName(o, true);
			if (Object[].class.isAssignableFrom(o.getClass())) {
				Object[] oa = (Object[]) o;
				if (oa.length == 1) {
                    str = toString(o);
                } else {
                    str = getClassName(o, true);
                }
            } else if (int[].class.isAssignableFrom(o.getClass())) {
				int[] oa = (int[]) o;
				if (oa.length == 1) {
                    str = toString(o);
                } else {
                    str = getClassName(o, true);
                }
            } else if (double[].class.isAssignableFrom(o.getClass())) {
				double[] oa = (double[]) o;
				if (oa.length == 1) {
                    str = toString(o);
                } else {
                    str = getClassName(o, true);
                }
            } else if (char[].class.isAssignableFrom(o.getClass())) {
				char[] oa = (char[]) o;
				if (oa.length == 1) {
                    str = toString(o);
                } else {
                    str = getClassName(o, true);
                }
            } else if (boolean[].class.isAssignableFrom(o.getClass())) {
				boolean[] oa = (boolean[]) o;
				if (oa.length == 1) {
                    str = toString(o);
                } else {
                    str = getClassName(o, true);
                }
            } else if (short[].class.isAssignableFrom(o.getClass())) {
				short[] oa = (short[]) o;
				if (oa.length == 1) {
                    str = toString(o);
                } else {
                    str = getClassName(o, true);
                }
            } else if (long[].class.isAssignableFrom(o.getClass())) {
				long[] oa = (long[]) o;
				if (oa.length == 1) {
                    str = toString(o);
                } else {
                    str = getClassName(o, true);
                }
            } else if (float[].class.isAssignableFrom(o.getClass())) {
				float[] oa = (float[]) o;
				if (oa.length == 1) {
                    str = toString(o);
                } else {
                    str = getClassName(o, true);
                }
            }
        } else if (o != null && o instanceof Calendar) {
			final Calendar cal = ((Calendar) o);
			str = cal.getTime().toString();
        } else {
            str = "" + o;
        }
        
        return str;
    }

    /**
     * Returns null for null, which the callers' StringBuffer then appends as "null". Arrays give
     * "{Type[n]}", using the simple or the full component type name as chosen. An array type not
     * listed gives "{}".
     */
    private String getClassName(Object o, boolean simpleName) {
        String str = null;
        if (o != null) {
			if (o.getClass().isArray()) {
				StringBuffer sb = new StringBuffer();
				sb.append("{");
				if (Object[].class.isAssignableFrom(o.getClass())) {
					Object[] oa = (Object[]) o;
					sb.append(simpleName ? oa.getClass().getComponentType().getSimpleName() : oa.getClass()
										.getComponentType().getName()).append('[')
										.append(oa.length).append("]");
                } else if (int[].class.isAssignableFrom(o.getClass())) {
                    int[] oa = (int[]) o;
                    sb.append(simpleName ? oa.getClass().getComponentType().getSimpleName() : oa.getClass()
                                        .getComponentType().getName()).append('[')
                                        .append(oa.length).append("]");
                } else if (double[].class.isAssignableFrom(o.getClass())) {
                    double[] oa = (double[]) o;
                    sb.append(simpleName ? oa.getClass().getComponentType().getSimpleName() : oa.getClass()
                                        .getComponentType().getName()).append('[')
                                        .append(oa.length).append("]");
                } else if (char[].class.isAssignableFrom(o.getClass())) {
                    char[] oa = (char[]) o;
                    sb.append(simpleName ? oa.getClass().getComponentType().getSimpleName() : oa.getClass()
                                        .getComponentType().getName()).append('[')
                                        .append(oa.length).append("]");
                } else if (boolean[].class.isAssignableFrom(o.getClass())) {
                    boolean[] oa = (boolean[]) o;
                    sb.append(simpleName ? oa.getClass().getComponentType().getSimpleName() : oa.getClass()
                                        .getComponentType().getName()).append('[')
                                        .append(oa.length).append("]");
                } else if (short[].class.isAssignableFrom(o.getClass())) {
                    short[] oa = (short[]) o;
                    sb.append(simpleName ? oa.getClass().getComponentType().getSimpleName() : oa.getClass()
                                        .getComponentType().getName()).append('[')
                                        .append(oa.length).append("]");
                } else if (long[].class.isAssignableFrom(o.getClass())) {
                    long[] oa = (long[]) o;
                    sb.append(simpleName ? oa.getClass().getComponentType().getSimpleName() : oa.getClass()
                                        .getComponentType().getName()).append('[')
                                        .append(oa.length).append("]");
                } else if (float[].class.isAssignableFrom(o.getClass())) {
                    float[] oa = (float[]) o;
                    sb.append(simpleName ? oa.getClass().getComponentType().getSimpleName() : oa.getClass()
                                         .getComponentType().getName()).append('[')
                                        .append(oa.length).append("]");
				}
				sb.append("}");
				str = sb.toString();
			} else {
				str = "" + (simpleName ? o.getClass().getSimpleName() : o.getClass().getName());
			}
        }
        return str;
    }

	/**
	 * Restores the arguments and validates every NIResourceImpl argument and every non-null
	 * element of an NIResource array argument, stopping at the first failure. If the arguments
	 * cannot be restored, the command fails at once and the message names null.
	 */
	public boolean verify() {
		boolean verified = reconstructParameters(false);
		NIResourceImpl resourceImpl = null;
		if (params != null) {
			for (int i = 0; verified && i < params.length; i++) {
				if (params[i] instanceof NIResourceImpl) {
					resourceImpl = ((NIResourceImpl) params[i]);
					verified = resourceImpl.validate();
				} else if ((params[i] != null) && (NIResource[].class.isAssignableFrom(params[i].getClass()))) {
					NIResource[] resources = (NIResource[]) params[i];
					for (int j = 0; verified && j < resources.length; j++) {
						if (resources[j] != null) {
							resourceImpl = (((NIResourceImpl) resources[j]));
							verified = resourceImpl.validate();
						}
					}
				}
			}
		}
		if (!verified) {
			
			// resourceImpl holds the last resource checked, which is the one that failed
			// validation, or null if no resource was reached.
			logger.debug_general("Methods not validated for " + resourceImpl);
			setException(new NIUnsupportedException("Methods not validated for " + resourceImpl));
		}
		return verified;
	}

	/**
	 * Restores the service and parameter classes from their serialized names.
	 */
    private void reconstituteClasses(boolean remove) throws NIServerException, IllegalArgumentException,
            IOException, ClassNotFoundException, IllegalAccessException, InvocationTargetException {

	    // The type names live in fieldsTable, so they must be unpacked before the classes can be
	    // resolved. With remove set, this also consumes the packed arguments and response.
	    deserializeCommandData(remove);

		// get the service class represented by the serviceName String.
        if (serviceString != null) {
            service = Class.forName(serviceString);
        }
        
		// get parameter Class types.
		if (paramTypesStrings != null) {
			paramTypes = new Class[paramTypesStrings.length];
			for (int i = 0; i < paramTypesStrings.length; i++) {
				// Primitive types come from the shipped table because Class.forName cannot load
				// them. A missing entry is reported as NIServerException code 2.
				if (paramTypeIsPrimitive[i]) {
					paramTypes[i] = (Class) primitiveClassesTable.get(paramTypesStrings[i]);
					if (paramTypes[i] == null) {
						logger.error("Attempted to get class for " + paramTypesStrings[i] + ", but it wasn't there!");
						throw new NIServerException(2, "Error deserializing command");
					}
				} else {
					// Throws ClassNotFoundException when the type is not present on this side,
					// which execute reports as unsupported.
					paramTypes[i] = Class.forName(paramTypesStrings[i]);
				}
			}
		}
	}

	/**
	 * Everything except the packed entries is added to fieldsTable here, and then the map is
	 * written as the object's only content. The packed arguments and response are already in the
	 * map only if serializeCommandData has run. The entries stay in this instance's map after
	 * writing.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {

		// put all other fields in Map
		fieldsTable.put(FIELD_ADDRESS[0], (address));
		fieldsTable.put(FIELD_PARAMETERS_STRING[0], (parametersString));
		fieldsTable.put(FIELD_ID[0], (id));
		fieldsTable.put(FIELD_METHOD_NAME[0], methodName);
		fieldsTable.put(FIELD_SERVER_EXCEPTION[0], (serverException));
		fieldsTable.put(FIELD_SERVICE_STRING[0], serviceString);
		fieldsTable.put(FIELD_IDEMPOTENT[0], new Boolean(idempotent));
		fieldsTable.put(FIELD_SERIALIZATION_VERSION[0], new Integer(serializationVersion));
        fieldsTable.put(FIELD_PEER_ID[0], peerCommandID);
        fieldsTable.put(FIELD_TIMEOUT[0], new Long(timeout));
        fieldsTable.put(FIELD_PROCESSED_BY_PEERHMC[0], new Boolean(processedByPeerHMC));
        fieldsTable.put(FIELD_SCSI_FLAG[0], new Boolean(scsiFlag));
        fieldsTable.put(FIELD_PERFORMANCE_SAMPLE_QUERY[0], new Boolean(performanceSampleQuery));
		// authorizationInfo is transient, so it is shipped as its own serialized bytes. A null
		// value is also serialized and comes back as null.
		fieldsTable.put(FIELD_AUTHORIZATION_INFO[0], serialize(authorizationInfo));
		
		out.writeUnshared(fieldsTable);
	}

	/**
	 * Each field is taken out with remove, so that afterwards the map holds only what
	 * deserializeCommandData still needs: the packed arguments and response, the type data and the
	 * executed flag.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// read map
		fieldsTable = (HashMap) in.readObject();

		address = (NICommandAddress) fieldsTable.remove(FIELD_ADDRESS[0]);
		parametersString = (String) fieldsTable.remove(FIELD_PARAMETERS_STRING[0]);
		id = (NICommandID) fieldsTable.remove(FIELD_ID[0]);
		methodName = (String) fieldsTable.remove(FIELD_METHOD_NAME[0]);
		serviceString = (String) fieldsTable.remove(FIELD_SERVICE_STRING[0]);
		serverException = (Exception) fieldsTable.remove(FIELD_SERVER_EXCEPTION[0]);
		// The idempotent key must be present. Unboxing a missing value throws
		// NullPointerException.
		idempotent = ((Boolean) fieldsTable.remove(FIELD_IDEMPOTENT[0])).booleanValue();

		// A missing serialization version means no versioning
		Integer version = (Integer) fieldsTable.remove(FIELD_SERIALIZATION_VERSION[0]);
		if (version == null) {
			serializationVersion = SERIALIZATION_VERSION_NONE;
		} else {
			serializationVersion = version.intValue();
		}
		peerCommandID = (NICommandID)fieldsTable.remove(FIELD_PEER_ID[0]);
		
        Long timeoutLong = (Long)fieldsTable.remove(FIELD_TIMEOUT[0]);
        // Streams that lack a timeout get 15 minutes, that is 15 * 60 * 1000 = 900000 ms.
        if (timeoutLong == null) {
            timeout = 15 * 60 * 1000;   // 15 minutes default.
        } else {
            timeout = timeoutLong.longValue();
        }
        
        Boolean processedByPeerHMCBoolean = (Boolean)fieldsTable.remove(FIELD_PROCESSED_BY_PEERHMC[0]);
        // Missing flags leave the current field values unchanged, so streams that lack these keys
        // are still accepted.
        if (processedByPeerHMCBoolean != null) {
        	processedByPeerHMC = processedByPeerHMCBoolean.booleanValue();
        }
		
		Boolean scsiFlag = (Boolean)fieldsTable.remove(FIELD_SCSI_FLAG[0]);
		if (scsiFlag != null) {
			this.scsiFlag = scsiFlag.booleanValue();
		}

        Boolean performanceSampleQuery = (Boolean)fieldsTable.remove(FIELD_PERFORMANCE_SAMPLE_QUERY[0]);
        if (performanceSampleQuery != null) {
            this.performanceSampleQuery = performanceSampleQuery.booleanValue();
        }
               
		byte authorizationInfoBytes[] = (byte[]) fieldsTable.remove(FIELD_AUTHORIZATION_INFO[0]);
		if (authorizationInfoBytes != null) {
			// The bytes pass through the same filtered deserialize as the arguments. internStrings
			// is called only when a non-null value came back.
			authorizationInfo = (NIAuthorizationInfo)deserialize(authorizationInfoBytes);
			if (authorizationInfo != null) {
				authorizationInfo.internStrings();
			}
		}
	}

	/**
	 * Limit on findResponseSize, applied only when the agent type is 4.
	 */
	private static final int MAX_REEF_RESPONSE_SIZE = 4096;

	/**
	 * Packs the live arguments and response into fieldsTable, and then sets both fields to null in
	 * finally blocks, even when serialization fails. The summary string is built first, while both
	 * values are still live. An IOException becomes the server exception only if none was recorded
	 * before.
	 */
	private void serializeCommandData() {
        
        if (!performanceSampleQuery) {
            buildParametersString();
        } else {
            buildSimpleParametersString();
        }
        
		fieldsTable.put(FIELD_PARAM_TYPE_IS_PRIMITIVE[0], paramTypeIsPrimitive);
		fieldsTable.put(FIELD_PARAM_TYPES_STRINGS[0], (paramTypesStrings));
		fieldsTable.put(FIELD_PRIMITIVE_CLASSES_TABLE[0], primitiveClassesTable);
		fieldsTable.put(FIELD_EXECUTED[0], new Boolean(executed));
		try {
			fieldsTable.put(FIELD_PARAMS[0], serialize(params));
		} catch (IOException e) {
			logger.error("could not serialize parameters");
			fieldsTable.put(FIELD_PARAMS[0], null);
			if (serverException == null) {
                serverException = e;
            }
		} finally {
			params = null;
		}

		try {
			// Before execution, or for unversioned streams, the response is packed into bytes.
			// Once executed under version 1, it is stored as the object itself and serialized
			// later as part of the map.
			if ((executed == false) || (serializationVersion == SERIALIZATION_VERSION_NONE)) {
				// response needs to be serialized
				int size = findResponseSize();

				// On agent type 4, a response of 5000 entries exceeds 4096, so it is replaced by a
				// packed null and the command carries NIServerException code 1. This replaces any
				// exception recorded earlier. A response of exactly 4096 entries is still packed.
				if ((size > MAX_REEF_RESPONSE_SIZE) && (NIAgentProperties.getAgentType() == 4)) {
					// report too many results
					serverException = new NIServerException(1, "Too many results to be processed");
					fieldsTable.put(FIELD_RESPONSE[0], serialize(null));
				} else {
					fieldsTable.put(FIELD_RESPONSE[0], serialize(response));
				}
			} else {
				fieldsTable.put(FIELD_RESPONSE[0], response);
			}
		} catch (IOException e) {
			logger.error("could not serialize response");
			// response could not be serialized, so response gets set to null.
			fieldsTable.put(FIELD_RESPONSE[0], null);

			// if anything but response serialization failure was the problem,
			// report that instead
			if (serverException == null) {
                serverException = e;
            }
		} finally {
			response = null;
		}
	}

	/**
	 * NIResultImpl reports its own size, an NIResultImpl array counts its elements, and any other
	 * value, including null, counts as 0.
	 */
	private int findResponseSize() {

		int size = 0;

		if (response != null) {
			if (response instanceof NIResultImpl) {
				size = ((NIResultImpl) response).getSize();
			} else if (response instanceof NIResultImpl[]) {
				size = ((NIResultImpl[]) response).length;
			}
		}
		return size;
	}

    
    /**
     * Reverses serializeCommandData. With remove set, the entries are consumed, so a second call
     * finds them gone. A missing executed key counts as executed. The response is read as bytes or
     * as an object using the same rule that chose its form when packing, and the arguments are
     * restored last.
     */
    private void deserializeCommandData(boolean remove) throws IOException, ClassNotFoundException,
            IllegalArgumentException, IllegalAccessException, InvocationTargetException {

        Method retrieveMethod = remove ? MAP_METHOD_REMOVE : MAP_METHOD_GET;
        paramTypeIsPrimitive = (boolean[]) retrieveMethod.invoke(fieldsTable, FIELD_PARAM_TYPE_IS_PRIMITIVE);
        paramTypesStrings = (String[]) retrieveMethod.invoke(fieldsTable, FIELD_PARAM_TYPES_STRINGS);
        primitiveClassesTable = (Hashtable) retrieveMethod.invoke(fieldsTable, FIELD_PRIMITIVE_CLASSES_TABLE);
        
        Boolean ex =  (Boolean) retrieveMethod.invoke(fieldsTable, FIELD_EXECUTED);
        if (ex == null) {
            executed = true;
        } else {
            executed = ex.booleanValue();
        }
        
		if ((executed == false) || (serializationVersion == SERIALIZATION_VERSION_NONE)) {
		    // Response is still in a byte array form that needs deserialization
            response = deserialize((byte[]) retrieveMethod.invoke(fieldsTable, FIELD_RESPONSE));
		} else {
			// Response is an object
			response = retrieveMethod.invoke(fieldsTable, FIELD_RESPONSE);
		}
		
		reconstructParameters(remove);
	}

	/**
	 * Writes the whole object graph into a fresh byte array. A null input yields a stream that
	 * deserialize turns back into null.
	 */
	private byte[] serialize(Object o) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);

		oos.writeObject(o);
		return baos.toByteArray();
	}

	private Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		ObjectInputStream ois = new ObjectInputStream(bais);
		// The filter must be set before readObject so that it is checked for every class in the
		// stream.
		ois.setObjectInputFilter(dataFilter);

		return ois.readObject();
	}

    public void setResponseInterface(NIResponseInterface responseInterface) {
        this.responseInterface = responseInterface;
    }

    protected void setTimeout(long timeout) {
        this.timeout = timeout;
    }

	/**
	 * The value stays live only until the next serializeCommandData, which packs it and clears the
	 * field.
	 */
	public void setResponseData(Object response) {
		this.response = response;
	}
	
	public void setPeerID(NICommandID peerCommandID) {
		this.peerCommandID = peerCommandID;
	}

	public NICommandID getPeerID() {
		return peerCommandID;
	}
	
	/**
	 * Builds the peer copy. It first unpacks the original with get, so the original keeps its
	 * packed data but its arguments and response become live again. The copy takes peerParams as
	 * its arguments and peerCommandID as its own ID, and gets a cloned address so that changes to
	 * one address do not affect the other. Response, server exception and executed state are not
	 * copied, and the copy's own peer ID stays null.
	 */
	private NICommand(NICommand original) {
	    
		//Restore data from original command
		try {
			original.reconstructParameters(false);
			original.deserializeCommandData(false);
		} catch (Exception e) {
			logger.throwable(e);
			logger.error("caught exception while trying to clone peer command");
		}
        idempotent = original.idempotent;
		params = original.peerParams;		
		address = (NICommandAddress)original.address.clone(); 
		id = original.peerCommandID;
		methodName = original.methodName;
		serviceString = original.serviceString;
        timeout = original.timeout;
		paramTypesStrings =  original.paramTypesStrings;
		paramTypeIsPrimitive = original.paramTypeIsPrimitive;
		primitiveClassesTable = original.primitiveClassesTable;
		paramTypes = original.paramTypes;
		performanceSampleQuery = original.performanceSampleQuery;
		authorizationInfo = original.authorizationInfo;
		
		// The copy has resources on the node only when at least one peer argument exists.
		resourcesOnNode = params != null && params.length > 0;
		
		// The copy is packed like any new command, which leaves its params null.
		serializeCommandData();
		
		//Response information is not copied
	}

    protected boolean resourcesOnNode;
    
    private NICommandID peerCommandID = null;
    /**
     * Arguments used in place of params when getPeerCommandClone builds the peer command.
     */
    protected Object peerParams[] = null;	//params for peer hmc	
    
	/**
	 * Returns null until setPeerID has set a peer command ID.
	 */
	public NICommand getPeerCommandClone() {
		NICommand peerCommandClone = null;
	    if (peerCommandID != null) {
			peerCommandClone = new NICommand(this);		
	    }
	    
		return peerCommandClone;
	}
	
	public void setFailFast(boolean failfast) {
		this.failfast = failfast;
	}

	public boolean isFailFast() {
		return failfast;
	}
	public boolean isProcessedByPeerHMC() {
		return processedByPeerHMC;
	}

	public void setProcessedByPeerHMC(boolean processedByPeerHMC) {
		this.processedByPeerHMC = processedByPeerHMC;
	}
	
	public NIAuthorizationInfo getAuthorizationInfo() {
		return authorizationInfo;
	}

	public void setAuthorizationInfo(NIAuthorizationInfo authorizationInfo) {
		this.authorizationInfo = authorizationInfo;
	}

    public boolean isSCSIFlagSet() {
    	return scsiFlag;
    }
    
    public void setSCSIFlag(boolean scsiFlag) {
    	this.scsiFlag = scsiFlag;
    }

    public boolean isPerformanceSampleQuery() {
        return this.performanceSampleQuery;
    }
    
    public void setPerformanceSampleQuery(boolean performanceSampleQuery) {
        this.performanceSampleQuery = performanceSampleQuery;
    }

	/**
	 * Changes the format of the response to be compatible with downlevel versions of the NIAgentInterface.
	 * 
	 */
	public void toDownlevelVersion() {
	    
	    try {
            // checkException unpacks the arguments and response with get. Whether or not it
            // throws, the command must be packed again, because the unpack left those values live.
            checkException();
        } catch (Exception e) {
            // will fall to bottom to re-serialize the command.
            serializeCommandData();
            return;
        }
	    
	    // A null response has nothing to convert, but the live arguments still need repacking.
	    if (response == null) {
	        // will fall to bottom to re-serialize the command.
            serializeCommandData();
            return;
	    }
	    
		// Only array elements or responses that implement NIDownlevelable are converted. Other
		// values are repacked unchanged.
		if (response instanceof Object[]) {
			Object[] resps = (Object[]) response;
			for (int i = 0; i < resps.length; i++) {
				if (resps[i] != null && resps[i] instanceof NIDownlevelable) {
					((NIDownlevelable) resps[i]).toDownlevelVersion();
				}
			}
		} else if (response instanceof NIDownlevelable) {
			((NIDownlevelable) response).toDownlevelVersion();
		}
	
		// Repacks the converted response so that the downlevel form is what gets sent.
		serializeCommandData();
	}
}
