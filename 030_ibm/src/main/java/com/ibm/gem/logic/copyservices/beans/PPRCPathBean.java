/*
 * Turns a PPRCPath into a JSON-serializable bean for display and CSV export. The constructor
 * copies ids, ports, LSS numbers, node names and the consistency flag. It derives state and reason
 * code from whichever status object the path carries. It keeps the path itself so the site-pair
 * system names can be looked up later. Formatted getters compute their text on demand from the raw
 * numeric fields. toCSV builds a fixed eight-column row and narrows it to the column indices set
 * with setIndicesToExport.
 */
package com.ibm.gem.logic.copyservices.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.copyservices.CopyServicesSitePair;
import com.ibm.gem.cache.resource.copyservices.PPRCPath;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathChangedData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathStatus;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Serializable view of a PPRC path for display and CSV export.
 */
public class PPRCPathBean 
	extends JSONAble
	implements IExport
{
	private static final long serialVersionUID = 1L;

	/**
	 * Kept only so the system-name getters can reach the site-pair manager; it stays null after
	 * the no-argument constructor or a null argument, and those getters then return "".
	 */
	private PPRCPath pprcPath = null;
	
	@JSONSerializable
	private String id = "";
	
	@JSONSerializable
	private String copyServicesSitePairId = "";
	
	/**
	 * -1 marks a missing port and is rendered as "-" by formatValidPortValue.
	 */
	@JSONSerializable
	private int primaryPortId = -1;
	
	@JSONSerializable
	private String formattedPrimaryPortId = "";
	
	@JSONSerializable
	private int secondaryPortId = -1;
	
	@JSONSerializable
	private String formattedSecondaryPortId = "";

	/**
	 * Stays invalid unless the constructor finds a status object on the path.
	 */
	@JSONSerializable
	private PPRCPath.PPRCPathState pprcPathState = PPRCPath.PPRCPathState.invalid;

	@SuppressWarnings("unused")
	@JSONSerializable
	private PPRCPath.PPRCPathReasonCode pprcPathReasonCode = PPRCPath.PPRCPathReasonCode.path_state_escon_initialization_failed;
	
	@JSONSerializable
	private int sourceLSS = -1;
	
	@JSONSerializable
	private String formattedSourceLSS = "";
	
	@JSONSerializable
	private int targetLSS = -1;
	
	@JSONSerializable
	private String formattedTargetLSS = "";
	
	@JSONSerializable
	private long sourceWWNN;
	
	@JSONSerializable
	private String formattedSourceWWNN = "";
	
	@JSONSerializable
	private long targetWWNN;
	
	@JSONSerializable
	private String formattedTargetWWNN = "";
	
	@JSONSerializable
	private Constants.BooleanState consistencyGroup = Constants.BooleanState.False;
	
	/**
	 * null means export every column. Otherwise it holds zero-based positions in toCSV's column
	 * order: 0 names, 1 primary port, 2 secondary port, 3 state, 4 source LSS, 5 target LSS, 6
	 * target WWNN, 7 consistency group.
	 */
	private Set<Integer> indicesToExport = null;
	
	public PPRCPathBean()
	{
	}
	
	public PPRCPathBean(PPRCPath pprcPath)
	{
		if( pprcPath != null )
		{
			this.pprcPath = pprcPath;
			this.id = this.getPPRCPath().getId();
			this.copyServicesSitePairId = this.getPPRCPath().getCopyServicesSitePairId();
			this.primaryPortId = this.getPPRCPath().getPrimaryPortId();
			this.secondaryPortId = this.getPPRCPath().getSecondaryPortId();
			this.consistencyGroup = this.getPPRCPath().getConsistencyGroup();
			this.sourceWWNN = this.getPPRCPath().getSourceWWNN();
			this.sourceLSS = this.getPPRCPath().getSourceLSSNumber();
			this.targetWWNN = this.getPPRCPath().getTargetWWNN();
			
			// For the remote LSS, the GEM PPRC path directly contains the value.
			this.targetLSS = this.getPPRCPath().getTargetLSSNumber();
			
			// Set the GUI state and reason code.
			NILogicalPPRCPathStatus niLogicalPPRCPathStatus = null;
			// Status is taken from the path data if present, otherwise from the changed data. If
			// neither exists, state and reason code keep their field defaults.
			NILogicalPPRCPathData niLogicalPPRCPathData = this.getPPRCPath().getNILogicalPPRCPathData();
			if( niLogicalPPRCPathData != null )
			{
				niLogicalPPRCPathStatus = niLogicalPPRCPathData.getPPRCPathStatus();
			}
			else
			{
				NILogicalPPRCPathChangedData niLogicalPPRCPathChangedData = this.getPPRCPath().getNILogicalPPRCPathChangedData();
				if( niLogicalPPRCPathChangedData != null )
				{
					niLogicalPPRCPathStatus = niLogicalPPRCPathChangedData.getPPRCPathStatus();
				}
			}
			
			if( niLogicalPPRCPathStatus != null )
			{ 
				// State and reason code are both derived from the same status object, so they
				// always describe the same snapshot.
				this.pprcPathState = PPRCPath.PPRCPathState.getGUIPPRCPathState( niLogicalPPRCPathStatus ); 
				this.pprcPathReasonCode = PPRCPath.PPRCPathReasonCode.getGUIPPRCPathReasonCode( niLogicalPPRCPathStatus );
			}
		}
	}
	
	private PPRCPath getPPRCPath() 
	{
		return this.pprcPath;
	}
	
	public String getId() {
		return id;
	}
	
	public String getCopyServicesSitePairId() 
	{
		return this.copyServicesSitePairId;
	}
	
	public String getFormattedPPRCPathSystemNames()
	{
		String formattedPPRCPathSystemName = "";
		PPRCPath pprcPath = this.getPPRCPath();
		if( pprcPath != null )
		{
			// The site pair ID may not wrap either a FlashCopySitePair or a CopyServicesSitePair, so this 
			// could be null.
			CopyServicesSitePair copyServicesSitePair = pprcPath.getStorageImageContainer().getCSResourceManager().getCopyServicesSitePair( this.getCopyServicesSitePairId() );
			if( copyServicesSitePair != null )
			{
				// Format the names. 
				formattedPPRCPathSystemName = GemBundles.getStringWithDefault(GemBundles.CopyServices, "pprcpath.tree.grid.field.formattedPPRCPathSystemNames",
						copyServicesSitePair.getSource().getName(), copyServicesSitePair.getTarget().getName()); 
			}
		}
					
		return formattedPPRCPathSystemName;
	}
	
	/**
	 * The lookup is the same as getFormattedPPRCPathSystemNames; only the bundle key differs, so
	 * the CSV text can be worded apart from the grid text.
	 */
	public String getFormattedCSVPPRCPathSystemNames()
	{
		String formattedPPRCPathSystemName = "";
		PPRCPath pprcPath = this.getPPRCPath();
		if( pprcPath != null )
		{
			// The site pair ID may not wrap either a FlashCopySitePair or a CopyServicesSitePair, so this 
			// could be null.
			CopyServicesSitePair copyServicesSitePair = pprcPath.getStorageImageContainer().getCSResourceManager().getCopyServicesSitePair( this.getCopyServicesSitePairId() );
			if( copyServicesSitePair != null )
			{
				// Format the names. 
				formattedPPRCPathSystemName = GemBundles.getStringWithDefault(GemBundles.CopyServices, "pprcpath.csv.pprcpath.field.formattedPPRCPathSystemNames",
						copyServicesSitePair.getSource().getName(), copyServicesSitePair.getTarget().getName()); 
			}
		}
					
		return formattedPPRCPathSystemName;
	}
	
	public int getPrimaryPortId()
	{
		return primaryPortId;
	}

	public String getFormattedPrimaryPortId()
	{
		// The text is recomputed from the numeric port on each call, so it always matches
		// primaryPortId.
		return formatValidPortValue(this.getPrimaryPortId());
	}

	public int getSecondaryPortId() 
	{
		return secondaryPortId;
	}

	public String getFormattedSecondaryPortId()
	{
		return formatValidPortValue(this.getSecondaryPortId());
	}
	
	public PPRCPath.PPRCPathState getPprcPathState() 
	{
		return pprcPathState;
	}
	
	public int getSourceLSS() 
	{
		return sourceLSS;
	}
	
	public String getFormattedSourceLSS()
	{		
		// The raw LSS number goes to LSS.getLSSAddressText each time, so the field and its text
		// cannot drift apart.
		return LSS.getLSSAddressText(this.getSourceLSS());
	}
	
	public int getTargetLSS() 
	{
		return targetLSS;
	}

	public String getFormattedTargetLSS()
	{		
		return LSS.getLSSAddressText(this.getTargetLSS());
	}
	
	public long getSourceWWNN() 
	{
		return sourceWWNN;
	}
	
	public String getFormattedSourceWWNN()
	{
		// Long.toHexString gives lower-case hex without leading zeros, e.g. 4096 becomes "1000"; a
		// negative value prints as its 16-digit two's-complement form.
		return Long.toHexString(this.getSourceWWNN());
	}

	public long getTargetWWNN() 
	{
		return targetWWNN;
	}
	
	public String getFormattedTargetWWNN()
	{
		return Long.toHexString(this.getTargetWWNN());
	}
	
	public Constants.BooleanState getConsistencyGroup()
	{
		return consistencyGroup;
	}
	
	public Set<Integer> getIndicesToExport() 
	{
		return indicesToExport;
	}

	public void setIndicesToExport(Set<Integer> indicesToExport) 
	{
		this.indicesToExport = indicesToExport;
	}	
	
	/**
	 * Columns are added in a fixed order that the indices in indicesToExport refer to; reordering
	 * these adds would shift every client's column selection.
	 */
	public String toCSV() 
	{
		List<String> resource = new LinkedList<String>();
		resource.add(this.getFormattedCSVPPRCPathSystemNames());
		resource.add(this.getFormattedPrimaryPortId());
		resource.add(this.getFormattedSecondaryPortId());
		// State text is looked up by enum key in the session locale, with "_" when the bundle has
		// no entry.
		resource.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.copyservices.PPRCPath.PPRCPathState." + this.getPprcPathState(), "_"));
		resource.add(this.getFormattedSourceLSS());
		resource.add(this.getFormattedTargetLSS());
		resource.add(Utils.formatHex(this.getFormattedTargetWWNN().toString()));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Enum, UserSession.getEffectiveLocale(), "com.ibm.gem.cache.resource.Constants.BooleanState." + this.getConsistencyGroup(), "_"));
		
		// Filter the return list if the client were sent any table column visibility data.
		Set<Integer> indices = this.getIndicesToExport();
		// Only positions present in the set survive, in column order. For example, {0, 3} yields
		// names and state. Indices above 7 match nothing, and an empty set gives an empty row.
		if( indices != null )
		{
			// The columns this client wants to see.
			List<String> filteredResource = new LinkedList<String>();
			for (int i = 0; i < resource.size(); i++)
			{
				if (indices.contains(i)) 
				{
					filteredResource.add(resource.get(i));
				}
			}
			resource = filteredResource;
		}
		
		return CSVConverter.toCSV(resource);		
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("{");
		
		buffer.append( "id" + "=" + this.getId() + ", " );
		buffer.append( "copyServicesSitePairId" + "=" + this.getCopyServicesSitePairId() + ", " );
		// This getter performs a live site-pair lookup through the stored path, so toString does
		// more than read fields.
		buffer.append( "formattedPPRCPathSystemNames" + "=" + this.getFormattedPPRCPathSystemNames() + ", " );
		buffer.append( "primaryPortId" + "=" + this.getPrimaryPortId() + ", " );
		buffer.append( "formattedPrimaryPortId" + "=" + this.getFormattedPrimaryPortId() + ", " );
		buffer.append( "secondaryPortId" + "=" + this.getSecondaryPortId() + ", " );
		buffer.append( "formattedSecondaryPortId" + "=" + this.getFormattedSecondaryPortId() + ", " );
		buffer.append( "pprcPathState" + "=" + this.getPprcPathState() + ", " );
		buffer.append( "sourceLSS" + "=" + this.getSourceLSS() + ", " );
		buffer.append( "formattedSourceLSS" + "=" + this.getFormattedSourceLSS() + ", " );
		buffer.append( "targetLSS" + "=" + this.getTargetLSS() + ", " );
		buffer.append( "formattedTargetLSS" + "=" + this.getFormattedTargetLSS() + ", " );
		buffer.append( "sourceWWNN" + "=" + this.getSourceWWNN() + ", " );
		buffer.append( "formattedSourceWWNN" + "=" + this.getFormattedSourceWWNN() + ", " );
		buffer.append( "targetWWNN" + "=" + this.getTargetWWNN() + ", " );	
		buffer.append( "formattedTargetWWNN" + "=" + this.getFormattedTargetWWNN() + ", " );
		buffer.append( "consistencyGroup" + "=" + this.getConsistencyGroup() );
		
		buffer.append("}");
		
		return buffer.toString();
	}
	
	private String formatValidPortValue( int portValue )
	{
		// -1 is the same sentinel the port fields start with, so a bean without a path shows "-"
		// instead of asking IOPort to format an invalid id.
		return ( portValue == -1 ) ? "-" : IOPort.getInterfaceIDText(portValue);
	}
}
