/*
 * Creates a batch of volumes on one storage image in three progress-weighted phases: CKD logical
 * control units (20%), the volumes themselves with optional host or host-cluster mapping (60%),
 * and alias volumes (20%). The constructor counts the requested volumes and picks the task name,
 * treating the batch as a backup copy when the first set carries volume IDs. call then drives the
 * ESSNI adapters in that fixed order. The LSSs named by the batch are queried again after each
 * phase, so the cache holds the new LCUs, volumes and aliases before the next step reads it.
 * Errors collected into one MultipleInternalExceptions by those queries and by alias creation are
 * raised together at the end.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_Host;
import com.ibm.gem.essni.ESSNIAdapter_HostCluster;
import com.ibm.gem.essni.ESSNIAdapter_LSS;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.volume.VolumeUsageMap;
import com.ibm.gem.logic.volume.VolumesRPC;
import com.ibm.gem.logic.volume.beans.CreateVolumeSetBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CreateVolumesTask extends BaseTask {
	private static final long serialVersionUID = 1L;

	public static final String METHOD		= "CreateVolumesTask.call";
	private static final GemLogger log		= GemLogUtilities.getGemLogger();
	private static final String CLASSNAME	= CreateVolumesTask.class.toString();

	/**
	 * Volume sets to create, in request order; each set names one LSS, its volume numbers, alias
	 * numbers and an optional host or host-cluster mapping.
	 */
	private CreateVolumeSetBean[] data;
	private int volCount;
	/**
	 * True when the first set carries source volume IDs; switches the task name, the status
	 * messages and the total passed to the volume adapter to their backup variants.
	 */
	private boolean isBackup=false;


	/**
	 * Sums the volume numbers across all sets into volCount; with volCount of 0, data[0] is never
	 * read, so an all-empty batch keeps the plain create name and isBackup stays false.
	 */
	public CreateVolumesTask(
		StorageImageContainer suc,
		CreateVolumeSetBean[] data) {

		super(suc);
		log.logEntry(CLASSNAME, METHOD);

		this.data	= data;
		volCount	= 0;

		String taskName = "volumes.create.task.name";

		for (int i = 0; i < data.length; i++) {
			volCount += data[i].getVolNumbers().length;

		}
		if ( volCount > 0 ) {
			CreateVolumeSetBean firstVolSet = data[0];
		    if( firstVolSet.getVolumeId() != null )
		    {
			    taskName = "volumes.backup.create.task.name";
			    isBackup = true;
		    }
		}
		setName(GemBundles.Volumes, taskName);

		log.logExit(CLASSNAME, "CreateVolumesTask", null);
	}


	public Void call()
	throws InternalException, MultipleInternalExceptions, TaskCancelledException {
		log.logEntry(CLASSNAME, METHOD, null);

		String[] inserts		= new String[3];

		// initialize the overall progress to 0%
		setProgress(0);

		// step is the share of the 100% bar the current phase owns and progress is where that
		// phase started; each phase adds c * step / n to that base using integer division.
		int step				= 0;
		int progress			= 0;
		int c					= 0;

		MultipleInternalExceptions mie = new MultipleInternalExceptions();

		ESSNIAdapter_Volume volumeAdapter			= getAdapter(suc).getVolume();
		ESSNIAdapter_HostCluster hostClusterAdapter	= getAdapter(suc).getHostCluster();
		ESSNIAdapter_Host hostAdapter				= getAdapter(suc).getHost();
		ESSNIAdapter_LSS lssAdapter					= getAdapter(suc).getLss();

		Set<Integer> lssNumbers								= new HashSet<Integer>();
		Map<Integer, CreateVolumeSetBean> beansMap			= new HashMap<Integer, CreateVolumeSetBean>();

		log.log(CLASSNAME, METHOD, "Number of volume to be created: " + volCount);

		// Step 1: create LCUs and load the existing LSSs
		for (int i = 0; i < data.length; i++) {
			CreateVolumeSetBean curVolSet = data[i];
			int lssNumber = curVolSet.getLss();
			lssNumbers.add(lssNumber);

			// Only the first set seen for each LSS is kept, so LCU creation and alias creation use
			// that set's SSID, base type and alias numbers even when later sets name the same LSS.
			if (!beansMap.containsKey(lssNumber)) {
				beansMap.put(lssNumber, curVolSet);
			}
		}

		Collection<CreateVolumeSetBean> uniqueBeans	= beansMap.values();

		step		= 20;			// this step is 20% of the total task progress
		progress	= getProgress();
		c			= 0;

		for (CreateVolumeSetBean curVolSet : uniqueBeans) {
			c++;
			checkCancelled();
			// E.g. three unique LSSs with step 20 starting from 0: progress goes to 6, 13, then
			// 20.
			setProgress(c * step / uniqueBeans.size() + progress);

			int lssNumber				= curVolSet.getLss();
			String lssNumHex			= LSS.getLSSAddressText(lssNumber);
			LSS.LSSType cuBaseType		= curVolSet.getCuBaseType();
			int ssid					= curVolSet.getSsid();

			if (curVolSet.getStorageType() == Constants.StorageType.ckd) {
				boolean ckdLSSExist = false;
				LSS lss = suc.getLSS(lssNumber);
				ckdLSSExist = (lss != null && lss.isLCU());

				// An LCU is created only for a CKD set whose LSS is not yet a cached LCU, with a
				// positive SSID and a known base type.
				if (!ckdLSSExist && ssid > 0 && cuBaseType != LSS.LSSType.unknown) {
					setLongRunningTaskStatus(GemBundles.Tasks,
						"create_ckd_lss_task_status.creating_lss",
						new String[]{lssNumHex.toUpperCase()});
					lssAdapter.createLCU(this, suc, lssNumber, ssid, cuBaseType);
				}
			}
		}

		// Reloads every requested LSS so newly created LCUs are in the cache before volumes are
		// placed in them.
		lssAdapter.queryLSSs(suc, suc.getNIServices(), lssNumbers, mie);

		// Step 2: create volumes
		step		= 60;			// this step is 60% of the total task progress
		progress	= getProgress();

		// Running count of volumes already handed to the adapter, passed along with the batch
		// total on each createVolumes call.
		int processedVolumeCount = 0;

		for (int i = 0; i < data.length; i++) {
			checkCancelled();
			CreateVolumeSetBean curVolSet = data[i];

			int len = curVolSet.getVolNumbers().length;

			// Sets with no volume numbers are skipped entirely, including any host or host-cluster
			// mapping they specify.
			if (len < 1) {
				continue;
			}

			String[] volumeIds		= new String[len];
			Volume volume			= null;
			Volume firstVolume		= null;
			List<Volume> volumes	= new ArrayList<Volume>();
			int lssNumber			= curVolSet.getLss();

			for (int j = 0; j < len; j++) {
				int volNumber = curVolSet.getVolNumbers()[j];

				// For a backup set the source volumes are fetched by the set's volume IDs;
				// firstVolume and volume become the first and last of that list for the status
				// range.
				if( curVolSet.getVolumeId() != null )
				{
					// copy backup volume
					String[] ids = curVolSet.getVolumeId();
					volumes = VolumesRPC.getVolumesByVolumeIds(ids);
					firstVolume = volumes.get(0);
					volume = volumes.get(volumes.size() - 1);
				} else {
					volume = new Volume(lssNumber, volNumber, suc);
					volume.setAlias(false);
					volume.setNickname(curVolSet.getNamePrefix());
					volume.setPoolNumber(curVolSet.getExtentPool());
					volume.setDataType(curVolSet.getDataType());
					volume.setVolumeType(curVolSet.getVolumeType());
					volume.setDetailedCapacity(curVolSet.getCapacity());
					volume.setEam(curVolSet.getEam());
					volume.setSam(curVolSet.getSam());
					volumes.add(volume);

				}

				if( firstVolume == null )
				{
					firstVolume = volume;
				}
				// For backups the ID comes from the j-th source volume, otherwise from the volume
				// just built for this number.
				volumeIds[j] = curVolSet.getVolumeId() != null ? volumes.get(j).getId() : volume.getId();
			}

			// One volume shows its name; several show the count plus the first and last names,
			// e.g. "3", first name, last name.
			if (volumes.size() == 1) {
				inserts[0] = firstVolume.getName();
				String taskMsg = isBackup ? "create_volumes_task_status.creating_backup_volume":"create_volumes_task_status.creating_volume";
				setLongRunningTaskStatus(GemBundles.Tasks, taskMsg, inserts);
			} else {
				inserts[0] = "" + volumes.size();
				inserts[1] = firstVolume.getName();
				inserts[2] = volume.getName();
				String taskMsg = isBackup ? "create_volumes_task_status.creating_backup_volumes" : "create_volumes_task_status.creating_volumes";
				setLongRunningTaskStatus(GemBundles.Tasks, taskMsg, inserts);
			}
			// The total passed is this set's size for backups and volCount across all sets
			// otherwise.
			volumeAdapter.createVolumes(this, progress, step, suc, volumes,curVolSet.getNamePrefix(),i + 1, data.length, processedVolumeCount, isBackup?volumes.size():volCount, curVolSet.getExtentPool(), curVolSet.getCapacitySafeguarded(), isBackup);

			// Assign the volumes to a host or host cluster, if specified
			if (curVolSet.getHostClusterId() != null) {
				hostClusterAdapter.mapVolumesToHostCluster(
					this, 
					volumeIds,
					suc.getHostCluster(curVolSet.getHostClusterId()).getName(), 
					suc);

			} else if (curVolSet.getHostId() != -1) {
				hostAdapter.mapVolumesToHost(
					this,
					volumeIds,
					curVolSet.getHostId(),
					suc);
			}

			processedVolumeCount += volumes.size();
		}

		// Queries the LSSs again so the usage map built below sees the volumes just created.
		lssAdapter.queryLSSs(suc, suc.getNIServices(), lssNumbers, mie);

		// Step 3: create the aliases
		step		= 20;			// this step is 20% of the total task progress
		progress	= getProgress();

		VolumeUsageMap vum	= new VolumeUsageMap(suc);
		c					= 0;
		// totalAliases sums alias numbers over the same unique sets; the progress division below
		// only runs inside a non-empty alias list, so it never divides by zero.
		int totalAliases	= 0;

		for (CreateVolumeSetBean curVolSet : uniqueBeans) {
			totalAliases += curVolSet.getAliasVolNumbers().length;
		}

		for (CreateVolumeSetBean curVolSet : uniqueBeans) {
			checkCancelled();
			List<Integer> volsNumbers	= new ArrayList<Integer>();
			int lssNum					= curVolSet.getLss();
			LSS lss						= suc.getLSS(lssNum);

			int aliasesNum				= curVolSet.getAliasVolNumbers().length;

			// An LSS absent from the cache after the query, or with no alias numbers, gets no
			// aliases and no status message.
			if (lss == null || aliasesNum <= 0) {
				continue;
			}

			NILSSID niLssId				= lss.getLSSID();

			int[] aliasVolNumbers		= curVolSet.getAliasVolNumbers();
			String lssNumberText		= LSS.getLSSAddressText(lss.getLssNumber());
			Volume firstBaseVol			= null;

			inserts[0]	= aliasesNum + "";
			inserts[1]	= lssNumberText.toUpperCase();
			setLongRunningTaskStatus(GemBundles.Tasks, "create_aliases_task_status.lss_creating_aliases", inserts);

			// Scans all 256 addresses of the LSS for the lowest used non-alias volume; that volume
			// becomes the base for every alias created in this LSS.
			for (int j = 0; j <= 0x00ff; j++) {
				if (vum.isVolumeUsed(lssNum, j)) {
					Volume v = suc.getVolume(lssNum, j);

					if (null != v && !v.isAlias()) {
						firstBaseVol = v;
						break;
					}
				}
			}

			// An LSS without a base volume aborts the whole task with this exception, skipping the
			// remaining LSSs and the final query.
			if (null == firstBaseVol) {
				InternalException ie = new InternalException(GemBundles.Volumes,
					"volumes.modifyAliasesForLSSs.tooltip.noBaseVol");
				throw ie;
			}

			for (int volNumber: aliasVolNumbers) {
				String volumeAddressText = Volume.getVolumeAddressText(lssNum, volNumber);

				// Addresses already in use are reported as alias or base volumes and left out;
				// only free addresses go into vols.
				if (vum.isVolumeUsed(lssNum, volNumber)) {
					Volume v = suc.getVolume(lssNum, volNumber);

					if (null != v) {
						if (v.isAlias()) {
							inserts[0] = volumeAddressText.toUpperCase();
							setLongRunningTaskStatus(GemBundles.Tasks, "create_aliases_task_status.volume_is_alias_volume", inserts);
						} else {
							inserts[0] = volumeAddressText.toUpperCase();
							setLongRunningTaskStatus(GemBundles.Tasks, "create_aliases_task_status.volume_is_base_volume", inserts);
						}
					}

				} else {
					checkCancelled();
					volsNumbers.add(volNumber);
				}

				c++;
				setProgress(c * step / totalAliases + progress);
			}

			int[] vols = new int[volsNumbers.size()];

			for (int i = 0; i < vols.length; i++) {
				vols[i] = volsNumbers.get(i);
			}

			// Still called when every requested address was in use, in which case vols is empty.
			volumeAdapter.createVolumeAlias(this, suc, niLssId, vols, firstBaseVol, mie);
		}

		// refresh the LSSs after the aliases were created
		lssAdapter.queryLSSs(suc, suc.getNIServices(), lssNumbers, mie);

		// Errors gathered by the three LSS queries and by alias creation are raised together here,
		// before progress is set to 100.
		if (mie.getSize() > 0) {
			log.throwError(CLASSNAME, METHOD, "Query LSS exception: ", mie);
		}

		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null);
		return null;
	}

}
