/*
 * Stand-in for the information server's own builder of the storage-server information (the server
 * fills its rsTorrivo from the unit itself): reads a unit's configuration from a text file for the
 * info-server stand-in (standin.torrivo.InfoServer), one part a line
 * (src/main/resources/standin/torrivo/2105-800-12345.unit describes the lines). In the package of
 * the information classes, whose constructors and fields only the server sets.
 */
package torrivo.info;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class rsTorrivoFile
{
	public static rsTorrivo read(Reader reader) throws IOException
	{
		rsTorrivo unit = new rsTorrivo();
		rsIOBay bay = null;
		rsSsaLoop loop = null;
		rsLogicalSubSystem lss = null;
		rsLogicalRank rank = null;
		Map<String, rsDiskGroup> groups = new HashMap<String, rsDiskGroup>(); // loop and number, e.g. A1
		Map<String, rsLogicalVolume> volumes = new HashMap<String, rsLogicalVolume>(); // LSS and volume, e.g. 1000
		BufferedReader in = new BufferedReader(reader);
		String line;
		for (int n = 1; (line = in.readLine()) != null; n++)
		{
			if (line.indexOf('#') >= 0)
				line = line.substring(0, line.indexOf('#'));
			String[] w = line.trim().split("\\s+");
			try
			{
				switch (w[0])
				{
				case "":
					break;
				case "unit":
					unit.vpdData.strMachineType = w[1];
					unit.vpdData.strModelNumber = w[2];
					unit.vpdData.strSerialNumber = w[3];
					unit.vpdData.strWwnn = w[4];
					break;
				case "cluster":
					rsClusterProcessor cluster = new rsClusterProcessor();
					cluster.sCluster = Short.parseShort(w[1]);
					cluster.iRAM = Integer.parseInt(w[2]);
					cluster.iNVS = Integer.parseInt(w[3]);
					unit.ivClusters.addElement(cluster);
					break;
				case "bay":
					bay = new rsIOBay();
					bay.sClusterAffinity = Short.parseShort(w[1]);
					unit.ivBays.addElement(bay);
					break;
				case "fcadapter":
					rsFCAdapter fc = new rsFCAdapter();
					fc.sSlot = Short.parseShort(w[1]);
					fc.sClusterAffinity = bay.sClusterAffinity;
					for (int i = 2; i < w.length; i++)
					{
						rsFCPort port = new rsFCPort();
						port.bProtocol = Byte.parseByte(w[i]);
						fc.ivFCPorts.addElement(port);
					}
					bay.ivAdapterCards.addElement(fc);
					break;
				case "da":
					rsSsaAdapter da = new rsSsaAdapter();
					da.sSlot = Short.parseShort(w[1]);
					da.iDaNumber = da.sSlot;
					da.sClusterAffinity = Short.parseShort(w[2]);
					for (int i = 3; i < w.length; i++)
						da.ivLssNames.addElement(w[i]);
					unit.ivDeviceAdapters.addElement(da);
					break;
				case "loop":
					loop = new rsSsaLoop();
					loop.cLoopIndicator = w[1].charAt(0);
					for (int i = 0; i < unit.numberOfDeviceAdapters(); i++)
						if (unit.deviceAdapter(i).slot() == Short.parseShort(w[2]))
							((rsSsaAdapter) unit.deviceAdapter(i)).ivSsaLoops.addElement(loop);
					break;
				case "diskgroup":
					rsDiskArray group = new rsDiskArray();
					group.sGroupNumber = Short.parseShort(w[1]);
					group.sAffinity = Short.parseShort(w[2]);
					group.sWidth = Short.parseShort(w[3]);
					for (int i = Integer.parseInt(w[6]); i > 0; i--)
					{
						rsDiskDriveModule ddm = new rsDiskDriveModule();
						ddm.dCapacity = Double.parseDouble(w[4]);
						ddm.iRpm = Integer.parseInt(w[5]);
						group.ivDdms.addElement(ddm);
					}
					loop.ivDiskGroups.addElement(group);
					groups.put(loop.cLoopIndicator + w[1], group);
					break;
				case "lss":
					lss = new rsLogicalSubSystem();
					lss.iAddrLSS = Integer.parseInt(w[1], 16);
					lss.strLssName = w[2];
					lss.sAffinity = Short.parseShort(w[3]);
					unit.ivLSSs.addElement(lss);
					break;
				case "rank":
					rank = new rsLogicalRank();
					rank.strRankName = w[1];
					rank.dgGroup = groups.get(w[2]);
					rank.iRankType = Integer.parseInt(w[3]);
					rank.lCapacity = rank.lFreeSpace = Long.parseLong(w[4]);
					lss.ivLogicalRanks.addElement(rank);
					break;
				case "volume":
					rsLogicalVolume volume = new rsLogicalVolume();
					volume.iVolNumber = Integer.parseInt(w[1], 16);
					volume.vsSize = new rsVolumeSize(Long.parseLong(w[2]), new rsVolumeType());
					volume.strLunSerial = w[3];
					volume.bProtected = false;
					volume.sFormatStatus = rsLogicalVolume.volume_ready;
					rank.ivVolumes.addElement(volume);
					lss.ivVolumes.addElement(volume);
					rank.lFreeSpace -= volume.vsSize.sectors();
					volumes.put(String.format("%02X%02X", lss.iAddrLSS, volume.iVolNumber), volume);
					break;
				case "host":
					rsHostData host = new rsHostData();
					host.strDisplayName = w[1];
					host.iHostType = Integer.parseInt(w[2]);
					host.strWwpn = w[3];
					rsVolumeSet set = new rsVolumeSet();
					set.strName = w[1];
					set.ivVolumes = new rsInfoVector();
					set.ivHosts = new rsInfoVector();
					set.ivHosts.addElement(host);
					for (int i = 4; i < w.length; i++)
					{
						rsLogicalVolume assigned = volumes.get(w[i].toUpperCase());
						if (assigned == null)
							throw new IllegalArgumentException("no volume " + w[i]);
						set.ivVolumes.addElement(assigned);
						if (assigned.ivVolSets == null)
							assigned.ivVolSets = new rsInfoVector();
						assigned.ivVolSets.addElement(set);
					}
					host.ivInterfaces.addElement(set);
					host.vsVolumes = set;
					unit.ivHosts.addElement(host);
					break;
				default:
					throw new IllegalArgumentException("unknown part " + w[0]);
				}
			}
			catch (RuntimeException e)
			{
				throw new IOException("line " + n + ": " + e, e);
			}
		}
		return unit;
	}
}
