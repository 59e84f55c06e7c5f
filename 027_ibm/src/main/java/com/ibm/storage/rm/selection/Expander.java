package com.ibm.storage.rm.selection;

import com.ibm.storage.management.collections.common.Pool;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Entity;
import com.ibm.storage.management.ec.proxy.GroupAndPoolProviderProxy;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.rm.base.LocationPoolCriteria;
import com.ibm.storage.rm.base.PoolCriteria;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.ejbras.Trace;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Expands each sequence's pool criteria into the elements of the pools they select. The result
 * is keyed by sequence name; each value maps a candidate target element to the ID of its pool,
 * and is empty when no pool element matches.
 */
public class Expander {

	public Hashtable expand_pools(Hashtable poolCriteria, RMCmdResult result, GroupAndPoolProviderProxy provider,
			String sessionName, boolean showmsgs) {
		Hashtable allseq = new Hashtable();
		for (Enumeration seqs = poolCriteria.keys(); seqs.hasMoreElements();) {
			String seqName = (String) seqs.nextElement();
			Hashtable pool = new Hashtable();
			allseq.put(seqName, pool);
			PoolCriteria crit = (PoolCriteria) poolCriteria.get(seqName);
			if (!(crit instanceof LocationPoolCriteria)) {
				continue;
			}
			Hashtable query = new Hashtable();
			query.put("location", new String[] { ((LocationPoolCriteria) crit).getLocationFilter() });
			ElementCatalogResult ecr;
			try {
				ecr = provider.getPoolEntries(query);
			} catch (Exception e) {
				Trace.getTraceLog().exception(8L, this, "expand_pools: " + sessionName, e);
				continue;
			}
			if (ecr.getResultType() != 0) {
				if (showmsgs) {
					result.appendMsg(ecr.getMsgKey(), ecr.getInserts());
				}
				continue;
			}
			Entity[] entities = ecr.getEntities();
			for (int i = 0; entities != null && i < entities.length; i++) {
				Element[] elements = ((Pool) entities[i]).getElements();
				for (int j = 0; elements != null && j < elements.length; j++) {
					pool.put(elements[j], ((Pool) entities[i]).getPoolID());
				}
			}
		}
		return allseq;
	}
}
