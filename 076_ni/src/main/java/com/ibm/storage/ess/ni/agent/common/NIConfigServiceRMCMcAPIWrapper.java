/*
 * Singleton cache wrapper that produces NIResult values by calling NIConfigServiceAgent methods
 * through reflection. A caller first passes an operation and its arguments through prepareArgs,
 * which checks them against the parameter list stored for that operation. onUpdate later reads a
 * MethodCacheParameters holding the agent at position 0, the operation at 1 and the argument array
 * at 2. It looks up the declared agent method named by the operation with the mapped parameter
 * types and invokes it. clear(params) marks one such entry dirty through the base class, while
 * clear() empties everything.
 */
package com.ibm.storage.ess.ni.agent.common;

import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.cache.MethodCacheParameters;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.wrapper.NICacheWrapper;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class NIConfigServiceRMCMcAPIWrapper extends NICacheWrapper<NIResult> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created eagerly; the private constructor leaves getInstance as the only way to obtain it.
	 */
	private static final NIConfigServiceRMCMcAPIWrapper instance = new NIConfigServiceRMCMcAPIWrapper();
	
	private static final Logger logger = NILoggerFactory.getLogger(NIDomainServiceAgent.class);
	
	/**
	 * Each constant names the NIConfigServiceAgent method to call. That name, together with the
	 * operation's PARAMS_MAP entry, must equal a declared method's exact signature, or
	 * getDeclaredMethod throws NoSuchMethodException.
	 */
	public enum NIConfigServiceCacheOperations{

		EXECUTE_QUERY_TYPE_1("executeQuery"),
		EXECUTE_QUERY_ACTION_TYPE_1 ("executeQueryAction");
		
		private String methodName;
		
		private NIConfigServiceCacheOperations(String methodName) {
			this.methodName = methodName;
		}
		
		public String getMethodName() {
			return methodName;
		}
	}
	
	private NIConfigServiceRMCMcAPIWrapper(){
		super();
	}
	
	public static NIConfigServiceRMCMcAPIWrapper getInstance(){
		return instance;
	}

	/**
	 * The order and types must equal the declared parameters of executeQuery. The last slot is
	 * primitive long.class, so the lookup matches a long parameter, not a Long.
	 */
	private static final Class<?>[] EQ_TYPE_1_PARAMS = 
	{
		String.class,
		String.class,
		NIResourceConverter.class,
		long.class
	};
	
	private static final Class<?>[] EQA_TYPE_1_PARAMS = 
	{
		String.class,
		NIResourceID.class,
		NIResourceQueryActionConverter.class,
		String.class,
		CtStructuredData.class,
		Class.class,
		String.class,
		long.class
	};
	
	/**
	 * Filled only in the static block below and afterwards only read, by prepareArgs, onUpdate and
	 * clear.
	 */
	private static final Map<NIConfigServiceCacheOperations, Class<?>[]> PARAMS_MAP =
		new HashMap<NIConfigServiceCacheOperations, Class<?>[]>();
	
	static{

		PARAMS_MAP.put(NIConfigServiceCacheOperations.EXECUTE_QUERY_TYPE_1, EQ_TYPE_1_PARAMS);
		PARAMS_MAP.put(NIConfigServiceCacheOperations.EXECUTE_QUERY_ACTION_TYPE_1, EQA_TYPE_1_PARAMS);
	}

	
	/**
	 * Returns the same array unchanged once it passes validation. A null args becomes an empty
	 * array, which fails the length check, because both operations declare parameters.
	 */
	public Object[] prepareArgs(
			NIConfigServiceCacheOperations operation,
			Object... args) throws IllegalArgumentException {

		if(args==null){
			
			args = new Object[0];
		}
		
		if(operation==null || !PARAMS_MAP.containsKey(operation)){
			
			throw new IllegalArgumentException("Invalid operation");
		}
		
		Class<?>[] params =  PARAMS_MAP.get(operation);
		
		
		if(!argsValid(args, params)){
			
			throw new IllegalArgumentException("Unexpected arguments");
		}
		
		return args;
	}
	
	
	/**
	 * Lengths must match exactly. A null element is accepted at any position, and a primitive slot
	 * accepts its wrapper. String, CtStructuredData, CtString and CtStructuredData[] values are
	 * accepted at any position whatever type it declares. For example, ("a","b",converter,5L)
	 * passes EXECUTE_QUERY_TYPE_1, but Integer 5 in the long slot fails, since Integer is not Long
	 * and long.class.isInstance is false.
	 */
	private boolean argsValid(Object[] args, Class<?>[] params){
		
		if(args.length!=params.length){
			
			return false;
		}
		
		for(int pos = 0; pos < params.length; pos++){
			
			Object arg = args[pos];

			if(arg == null){
				
				continue;
			}
			else{
				
				
				Class<?> clazz = params[pos];
				
				if(clazz.equals(long.class) && Long.class.isInstance(arg)){
					
					continue;
				}
				else if(clazz.equals(int.class) && Integer.class.isInstance(arg)){
					
					continue;
				}
				else if(clazz.equals(short.class) && Short.class.isInstance(arg)){
					
					continue;
				}
				else if(clazz.equals(double.class) && Double.class.isInstance(arg)){
					
					continue;
				}
				else if(clazz.equals(float.class) && Float.class.isInstance(arg)){
					
					continue;
				}
				
				if(String.class.isInstance(arg)){
					
					continue;
				}
				
				else if(CtStructuredData.class.isInstance(arg)){
					
					continue;
				}
				
				
				else if(CtString.class.isInstance(arg)){
					
					continue;
				}
				else if(arg.getClass().isArray() && CtStructuredData[].class.isInstance(arg)){
					
					continue;
				}
				else if(clazz.isInstance(arg)){
					
					continue;
				}
				
				return false;
			}
		}
		
		return true;
	}
	

	public String getMethodId() {

		// Yields "NIConfigServiceRMCMcAPIWrapper" for this class, or the subclass's simple name if
		// called on a subclass.
		return this.getClass().getSimpleName();
	}

	@Override
	public NIResult onUpdate(MethodCacheParameters params) throws Exception {
		
		logger.debug_general("Updating Config Service RMC cache");
		
		// Position 0 is the agent the method runs on and position 1 selects both the method name
		// and its parameter types; a wrong type at either position throws ClassCastException.
		NIConfigServiceAgent parentService = (NIConfigServiceAgent) params.getParameter(0);
		NIConfigServiceCacheOperations operation = (NIConfigServiceCacheOperations) params.getParameter(1);

		Method method = NIConfigServiceAgent.class.getDeclaredMethod(operation.getMethodName(),PARAMS_MAP.get(operation));
		
		Object[] args = (Object[]) params.getParameter(2);
		
		logger.debug_general("Executing from Config Service RMC cache... method: "+method.getName()+
				" with param types: "+Arrays.toString(method.getParameterTypes())+", and values: "+Arrays.toString(args));
		
		// Reflection unboxes the wrapper values into the primitive parameters. An exception thrown
		// by the agent method arrives wrapped in InvocationTargetException and propagates out of
		// onUpdate.
		NIResult result = (NIResult) method.invoke(parentService, args);
		
		// A null result is logged as "null" instead of its class, success flag and hex return
		// code.
		String className = result!=null ? result.getClass().getSimpleName() : null;
		
		logger.debug_general("Result "+className+"[ "
				+(result!=null ? "Successful: "+result.isSuccessful()+"; Return code: "+Integer.toHexString(result.getCode()) : null)+" ]"
				+" added to Config Service RMC cache... method: "+method.getName()+
				" with param types: "+Arrays.toString(method.getParameterTypes())+", and values: "+Arrays.toString(args));
		
		logger.debug_general("Config Service RMC cache Updated");

		return result;
	}

	/**
	 * Lookup failures are only logged, so setDirty is still called with the same params. The
	 * method and args found here serve only the log line.
	 */
	public void clear(MethodCacheParameters params){
		
		Method method = null;
		Object[] args = null;
		
		try{
			
			NIConfigServiceCacheOperations operation = (NIConfigServiceCacheOperations) params.getParameter(1);

			method = NIConfigServiceAgent.class.getDeclaredMethod(operation.getMethodName(),PARAMS_MAP.get(operation));
			
			args = (Object[]) params.getParameter(2);

		} catch (NoSuchMethodException e) {
			logger.throwable(e);

		} catch (SecurityException e) {
			logger.throwable(e);

		} catch (Exception e){
			
			logger.throwable(e);
		}
		

		logger.debug_general("Removing from Config Service RMC cache... method: "+(method!=null ? method.getName() : "null")+
				" with param types: "+(method!=null ? Arrays.toString(method.getParameterTypes()) : "null")+", and values: "+(args!=null ? Arrays.toString(args) : "null"));

		
		super.setDirty(params);
	}

	@Override
	public synchronized void clear(){
		
		logger.debug_general("Clearing Config Service RMC cache");

		super.clear();
	}
}
