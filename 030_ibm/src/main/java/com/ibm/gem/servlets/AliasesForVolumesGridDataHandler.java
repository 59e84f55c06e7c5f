/*
 * Serves grid rows that pair alias volumes with their base volumes, in answer to a POST request.
 * handlePost reads two JSON arrays of hexadecimal volume and LSS ids and passes them to drillData.
 * drillData scans every alias/base pair in the current storage image and keeps the pairs whose
 * base matches both sets. The rows are then narrowed by either a regex filter or an advanced
 * expression, sorted through one of three static comparators, and sent with getIds supplying alias
 * ids in the same order as the rows.
 */
package com.ibm.gem.servlets;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.VolumeAlias;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.util.Pair;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet is a grid data handler for the aliases of volumes.
 */
public class AliasesForVolumesGridDataHandler extends BaseGridDataHandler
{
	private static final long serialVersionUID = 1L;

	private final static GemLogger log = GemLogUtilities.getGemLogger();

	
	// Simple POST parameter names
	protected static String PARAM_VOLUME_IDS = "volumeIds";
	protected static String PARAM_LSS_IDS = "lssIds";

	// Filter/sort field names
	protected static String FIELD_ALIAS_ID = "aliasId";
	protected static String FIELD_VOLUME_NAME = "volumeName";
	protected static String FIELD_LSS_ID = "lssId";

	/**
	 * Assigned once at class initialization from the value FIELD_ALIAS_ID holds then, so
	 * reassigning that non-final field later does not change the default.
	 */
	protected static String DEFAULT_SORT_FIELD = FIELD_ALIAS_ID;


	public AliasesForVolumesGridDataHandler()
	{
		super();
		// Records VolumeAlias as the row type for the base handler.
		this.dataClass = VolumeAlias.class;
	}

	@Override
	protected void handlePost(HttpServletRequest request, HttpServletResponse resp)
			throws ServletException, IOException
	{
		Map<String, String[]> params = request.getParameterMap();
		JSONArray volumeIds = JSONArray.parse(request.getParameter(PARAM_VOLUME_IDS));
		JSONArray lssIds = JSONArray.parse(request.getParameter(PARAM_LSS_IDS));
		// Rows come back numbered from zero in the order drillData kept them. Either id array may
		// be absent or empty, which drillData treats as no restriction.
		List<VolumeAlias> r = drillData(volumeIds,lssIds);

		// Filter out only desired aliases.
		List<VolumeAlias> filtered = r;

		// Filtering runs only when a filter or advFilter parameter exists and there is at least
		// one row. Otherwise filtered stays the same list object as r, so the later sort reorders
		// r itself.
		if ((params.containsKey("filter") || params.containsKey("advFilter")) && r.size() > 0)
		{
			String filterJsonString = request.getParameter("filter");
			JSONObject filter = null;
			Pattern p = null;
			ArrayList<JSONObject> complexExpr = null;
			List<String> propertyNameArray = null;
			// A simple filter takes precedence, and advFilter is read only when filter is absent.
			// If neither yields a value, p and complexExpr stay null and every row passes into the
			// new list.
			if (filterJsonString != null)
			{
				filter = (JSONObject) JSONObject.parse(filterJsonString);
				p = getPattern(filter);
				propertyNameArray = ((List<String>)filter.get("filterField"));
			}
			else
			{
				String advFilterJsonString = request.getParameter("advFilter");

				if (advFilterJsonString != null)
				{
					complexExpr = (ArrayList<JSONObject>) JSONArray.parse(advFilterJsonString);

				}
			}

			filtered = new ArrayList<VolumeAlias>();

			// Iterate over objects and see which ones we want to return.
			for (VolumeAlias va : r)
			{
				boolean matches = true;
				if (p != null)
				{
					// Fields are tried in order, with OR semantics. The first field the pattern
					// matches ends the loop with matches true, and an unknown field name sets
					// matches false and moves on. Example: filterField [lssId, aliasId], with a
					// pattern that fits the alias id but not the LSS id, keeps the row.
					for (String propertyName : propertyNameArray)
					{
						if (propertyName.equals(FIELD_ALIAS_ID))
						{
							// matches() tests the whole string, not a substring.
							matches = p.matcher(va.getAliasId()).matches();
						} else if (propertyName.equals(FIELD_VOLUME_NAME)) {
							matches = p.matcher(va.getVolumeName()).matches();
						}
						else if (propertyName.equals(FIELD_LSS_ID))
						{
							matches = p.matcher(va.getLssId()).matches();
						}
						else
						{
							matches = false;
						}
						
						// using OR - if one of the fields matches, we list the vol/alias
						if (matches) 
						{
							break;
						}

					}
				}
				else if (complexExpr != null)
				{
					matches = evalAdvExpr(complexExpr,va);
				}
				if (matches)
				{
					filtered.add(va);
				}
			}

		}

		String sortField;
		// Without a sort parameter, rows are ordered by alias id, ascending.
		if (params.containsKey("sort"))
		{
			sortField = request.getParameter("sort");
		}
		else
			sortField = DEFAULT_SORT_FIELD;

		sort(filtered, sortField);
		// The total passed is the size of the full filtered list, taken before snipResults, and
		// getIds also covers that full list.
		sendResults(request, resp, filtered.size(), snipResults(request, filtered),
				getIds(filtered), FIELD_ALIAS_ID);
	}



	/**
	 * Builds rows from getAliasesForAllVolumes, where each pair holds the alias first and its base
	 * volume second.
	 */
	List<VolumeAlias> drillData(JSONArray volumeIds, JSONArray lssIds)
	{
		StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
		Set<Integer> volumeAddresses = null;
		Set<Integer> lssAddresses = null;

		
		List<VolumeAlias> r = new ArrayList<VolumeAlias>();
		List<Pair<Volume,Volume>> list = imageContainer.getAliasesForAllVolumes();
		
		if (volumeIds != null && volumeIds.size() > 0)
		{
			volumeAddresses = new HashSet<Integer>();
			for( Object id : volumeIds)
			{
				// Ids are parsed as base 16, so "1A" becomes 26; an id that is not hex throws
				// NumberFormatException out of the request.
				volumeAddresses.add(Integer.parseInt(id.toString(), 16));
			}
		}
		
		if (lssIds != null && lssIds.size() > 0)
		{
			lssAddresses = new HashSet<Integer>();
			for( Object id : lssIds)
			{
				lssAddresses.add(Integer.parseInt(id.toString(), 16));
			}
		}
		// c advances only when a row is kept, so kept rows are numbered 0, 1, 2 and so on without
		// gaps.
		int c = 0;
		for (Pair<Volume,Volume> p : list)
		{
			Volume alias = p.getFirst();
			Volume base = p.getSecond();
			
			// Both checks use the base volume: its address against the volume set and its LSS
			// number against the LSS set. A null set accepts every pair.
			if (volumeAddresses == null || volumeAddresses.contains(base.getVolumeAddress()))
			{
				if (lssAddresses == null || lssAddresses.contains(base.getLSSNumber()))
				{
					r.add(new VolumeAlias(c++,alias.getVolumeAddressText(),base.getName(),base.getLssId()));
				}
			}
		}

		return r;
	}

	/**
	 * Collects alias ids in list order, so index i matches row i of the sorted list.
	 */
	Object[] getIds(List<VolumeAlias> list)
	{
		ArrayList<String> uids = new ArrayList<String>(list.size());

		for (VolumeAlias m : list)
		{
			uids.add(m.getAliasId());
		}
		return uids.toArray();
	}

	/**
	 * Sorts the list in place. A leading '-' reverses the order, an empty string falls back to
	 * alias id, and any name other than volumeName or aliasId sorts by LSS. Example: "-volumeName"
	 * has its dash stripped and sorts base names descending.
	 */
	void sort(List<VolumeAlias> list, String sortString)
	{
		boolean ascending = true;
		Comparator<VolumeAlias> comparator = baseVolumeComparator;

		// Replacing an empty string first keeps charAt(0) below from throwing.
		if (sortString.isEmpty())
		{
			sortString = DEFAULT_SORT_FIELD;
		}

		if (sortString.charAt(0) == '-')
		{
			// remove the leading dash and sort descending.
			ascending = false;
			sortString = sortString.substring(1);
		}

		if (FIELD_VOLUME_NAME.equals(sortString)) {
			comparator = baseVolumeComparator;
		}
		else if (FIELD_ALIAS_ID.equals(sortString)) {
			comparator = aliasIdComparator;
		}
		else
		{
			comparator = lssIdComparator;
		}

		Collections.sort(list, ascending ? comparator : Collections
				.reverseOrder(comparator));
	}
	
	/**
	 * Orders by base volume name with String.compareTo, which compares case-sensitively, character
	 * by character, so "vol10" sorts before "vol9".
	 */
	static final Comparator<VolumeAlias> baseVolumeComparator = new Comparator<VolumeAlias>()
			{
		public int compare(VolumeAlias v1, VolumeAlias v2)
		{
			String name1 = v1.getVolumeName();
			String name2 = v2.getVolumeName();
			return name1.compareTo(name2);
		}
			};
		
	/**
	 * Orders by the numeric alias address rather than by the alias id string.
	 */
	static final Comparator<VolumeAlias> aliasIdComparator = new Comparator<VolumeAlias>()
				{
			public int compare(VolumeAlias v1, VolumeAlias v2)
			{
				int addr1 = v1.getAliasVolumeAddress();
				int addr2 = v2.getAliasVolumeAddress();
				return addr1 - addr2;
			}
				};
					
	/**
	 * Orders by numeric LSS address; this comparator is also the fallback for unrecognized sort
	 * names.
	 */
	static final Comparator<VolumeAlias> lssIdComparator = new Comparator<VolumeAlias>()
					{
				public int compare(VolumeAlias v1, VolumeAlias v2)
				{
					int addr1 = v1.getLssAddress();
					int addr2 = v2.getLssAddress();
					return addr1 - addr2;
				}
					};
									
	/**
	 * The single snapshot key prefix this handler supplies to the base grid handler through
	 * getSnapshotPrefix.
	 */
	private enum Prefix implements com.ibm.evo.servlets.BaseGridDataHandler.SnapshotKeyPrefix {
		AliasesForVolumeSnapshot
	}

	@Override
	protected com.ibm.evo.servlets.BaseGridDataHandler.SnapshotKeyPrefix getSnapshotPrefix()
	{
		return Prefix.AliasesForVolumeSnapshot;
	}

}
