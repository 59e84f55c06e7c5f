/*
 * Base for cached method wrappers. Each instance uses one shared static basic hash-key algorithm,
 * sets its default timeout to -1, and registers itself with the NIGeneralLLCache singleton from
 * inside the constructor.
 */
package com.ibm.storage.ess.ni.agent.cache.wrapper;

import com.ibm.storage.cache.HashKeyAlgorithm;
import com.ibm.storage.cache.basic.HashKeyAlgorithmBasic;
import com.ibm.storage.cache.impl.MethodCacheWrapper;

public abstract class NICacheWrapper<N> extends MethodCacheWrapper<N> {
    private static final long serialVersionUID = 1L ;
    private static HashKeyAlgorithm alg = new HashKeyAlgorithmBasic();    
    @SuppressWarnings("unchecked")
	public NICacheWrapper() {
	   super(alg);
	   setDefaultTimeout(-1) ;
	   NIGeneralLLCache.getInstance().registerWrapper(this);
    }
}
