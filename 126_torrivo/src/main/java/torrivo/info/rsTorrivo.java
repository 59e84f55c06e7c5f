package torrivo.info;

import java.io.Serializable;

/**
	The storage-server information a response of the info server carries (rsResponse.info()):
	the vital product data, the I/O bays, clusters, device adapters, logical subsystems and hosts.
	The owner references between the parts are set by performLink() once the object has arrived.
**/
public class rsTorrivo implements Serializable
{
	rsTorrivo()
	{
	}

	rsVpd vpdData = new rsVpd();

	/** rsIOBay objects. */
	rsInfoVector ivBays = new rsInfoVector(4, 4);

	/** rsClusterProcessor objects. */
	rsInfoVector ivClusters = new rsInfoVector(2, 2);

	/** rsAdapterCard objects of the device adapters (SSA adapters). */
	rsInfoVector ivDeviceAdapters = new rsInfoVector(8, 8);

	/** rsLogicalSubSystem objects. */
	rsInfoVector ivLSSs = new rsInfoVector(16, 16);

	/** rsHostData objects. */
	rsInfoVector ivHosts = new rsInfoVector(16, 16);

	public final rsVpd vpd()
		{return vpdData;}

	public final int numberOfBays()
		{return ivBays.size();}

	public final rsIOBay bay(int xTh) throws ArrayIndexOutOfBoundsException
		{return (rsIOBay) ivBays.elementAt(xTh);}

	public final int numberOfClusters()
		{return ivClusters.size();}

	public final rsClusterProcessor cluster(int xTh) throws ArrayIndexOutOfBoundsException
		{return (rsClusterProcessor) ivClusters.elementAt(xTh);}

	public final int numberOfDeviceAdapters()
		{return ivDeviceAdapters.size();}

	public final rsAdapterCard deviceAdapter(int xTh) throws ArrayIndexOutOfBoundsException
		{return (rsAdapterCard) ivDeviceAdapters.elementAt(xTh);}

	public final int numberOfLSSs()
		{return ivLSSs.size();}

	public final rsLogicalSubSystem lss(int xTh) throws ArrayIndexOutOfBoundsException
		{return (rsLogicalSubSystem) ivLSSs.elementAt(xTh);}

	public final int numberOfHosts()
		{return ivHosts.size();}

	public final rsHostData host(int xTh) throws ArrayIndexOutOfBoundsException
		{return (rsHostData) ivHosts.elementAt(xTh);}

	/**
		Sets the references the parts keep to their owners: the ports of each host adapter, the
		loops and disk groups of each SSA adapter, the adapter pair and the LSSs (by name) of each
		SSA adapter, and the ranks and volumes of each LSS. Linking again gives the same result.
	**/
	public synchronized void performLink()
	{
		for (int b = 0; b < numberOfBays(); b++)
		{
			rsIOBay bay = bay(b);
			for (int c = 0; c < bay.numberOfAdapterCards(); c++)
				if (bay.adapterCard(c) instanceof rsFCAdapter)
				{
					rsFCAdapter fc = (rsFCAdapter) bay.adapterCard(c);
					for (int p = 0; p < fc.numberOfFCPorts(); p++)
						fc.fcPort(p).acOwner = fc;
				}
		}
		for (int a = 0; a < numberOfDeviceAdapters(); a++)
		{
			if (!(deviceAdapter(a) instanceof rsSsaAdapter))
				continue;
			rsSsaAdapter sa = (rsSsaAdapter) deviceAdapter(a);
			for (int l = 0; l < sa.numberOfSsaLoops(); l++)
			{
				rsSsaLoop loop = sa.ssaLoop(l);
				if (loop == null)
					continue;
				if (!loop.ivOwners.contains(sa))
					loop.ivOwners.addElement(sa);
				for (int g = 0; g < loop.numberOfDiskGroups(); g++)
					loop.diskGroup(g).slOwner = loop;
			}
			// The other adapter with the same DA number is the pair of this one.
			sa.saPaired = null;
			for (int o = 0; o < numberOfDeviceAdapters(); o++)
				if (o != a && deviceAdapter(o) instanceof rsSsaAdapter
						&& ((rsSsaAdapter) deviceAdapter(o)).iDaNumber == sa.iDaNumber)
					sa.saPaired = (rsSsaAdapter) deviceAdapter(o);
			sa.ivLSSs = new rsInfoVector(sa.ivLssNames.size());
			for (int n = 0; n < sa.ivLssNames.size(); n++)
				for (int s = 0; s < numberOfLSSs(); s++)
					if (lss(s).strLssName.equals(sa.ivLssNames.elementAt(n)))
					{
						sa.ivLSSs.addElement(lss(s));
						lss(s).ssaaObject = sa;
					}
		}
		for (int s = 0; s < numberOfLSSs(); s++)
		{
			rsLogicalSubSystem lss = lss(s);
			for (int r = 0; r < lss.numberOfLogicalRanks(); r++)
			{
				rsLogicalRank rank = lss.logicalRank(r);
				rank.lssOwner = lss;
				for (int v = 0; v < rank.numberOfVolumes(); v++)
				{
					rank.volume(v).lrOwner = rank;
					rank.volume(v).lssOwner = lss;
				}
			}
		}
	}

	static final long serialVersionUID = -5146807353622402239L;
}
