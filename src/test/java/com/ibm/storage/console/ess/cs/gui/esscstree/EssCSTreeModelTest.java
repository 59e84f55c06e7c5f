package com.ibm.storage.console.ess.cs.gui.esscstree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.console.ess.cs.asyncpprc.VolumesTreeModel;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBox;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeSelect;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cs.fc.FlashCopyTableBean;
import com.ibm.storage.console.ess.cs.pprc.MainPprcTableModel;
import com.ibm.storage.console.ess.cs.pprc.VolumeUsernameWrapper;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.xmlBeans.application.HelpFiles;
import com.ibm.storage.console.xmlBeans.application.LabelBundles;
import com.ibm.storage.console.xmlBeans.application.MessageBundles;
import com.ibm.storage.console.xmlBeans.application.PackageBean;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.results.NIPPRCAttributeImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;
import com.ibm.storage.console.util.BaseLogger;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import javax.swing.tree.DefaultMutableTreeNode;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The copy-services volume tree: children are loaded on expansion, leaf volumes carry the
 * selection (check boxes, or one selected path), and a refresh rebuilds the nodes but keeps it.
 */
public class EssCSTreeModelTest {

	/** An LSS-like branch (numbered) whose children are volumes "lss.0" .. "lss.(n-1)", built anew on each call. */
	public static class Lss extends NodeBase {
		private final int volumes;

		public Lss(Integer id, int volumes) {
			super(id);
			this.volumes = volumes;
			setLabel("LSS " + id);
		}

		public List getChildren() {
			Vector v = new Vector();
			for (int i = 0; i < volumes; i++) {
				v.add(new Volume(getResource() + "." + i));
			}
			return v;
		}
	}

	/** A storage image holding LSSs. */
	public static class Image extends NodeBase {
		public Image() {
			super("image");
		}

		public List getChildren() {
			return new Vector(Arrays.asList(new Lss(10, 2), new Lss(11, 3)));
		}
	}

	public static class Volume extends NodeBase {
		public Volume(String id) {
			super(id);
			setLabel("Volume " + id);
		}
	}

	/** The console's own logger needs a started console; the model only needs one that takes the calls. */
	@BeforeClass
	public static void logger() {
		LogUtilities.create(new BaseLogger() {
			public void log(String o, String m, String t) {
			}

			public void logEntry(String o, String m, String p) {
			}

			public void logExit(String o, String m, String p) {
			}

			public void logError(String o, String m, ConsoleException e) {
			}

			public void logUnexpectedError(String o, String m, String t, Throwable e) {
			}
		});
	}

	private static EssCSTreeModel model(String selectionType) throws Exception {
		EssCSTreeModel m = new EssCSTreeModel(null, selectionType, new Hashtable(), Lss.class, Volume.class);
		m.setRootNode(new Image());
		return m;
	}

	@Test
	public void checkedVolumesAreTheSelectionAndSurviveRefresh() throws Exception {
		EssCSTreeModel m = model(EssCSTreeModel.MULTIPLE_SELECTION);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) m.getRoot();
		// before expansion the root only holds the placeholder child
		assertEquals(1, root.getChildCount());
		m.expandNode(root, false);
		assertEquals(2, root.getChildCount());
		// an LSS (the parent class) always loads its volumes
		DefaultMutableTreeNode lss11 = (DefaultMutableTreeNode) root.getChildAt(1);
		m.expandNode(lss11, false);
		assertEquals(3, lss11.getChildCount());
		assertTrue(((DefaultMutableTreeNode) lss11.getChildAt(0)).getUserObject() instanceof TreeNodeBox);

		m.selectTreeNodebyResource("11.2", true, null);
		m.selectTreeNodebyResource("11.0", true, null);
		m.selectTreeNodebyResource("11.0", false, null);
		assertEquals(Collections.singletonList("11.2"), m.getSelectedResources());
		// the LSSs (by resource class) on the paths to the checked volumes
		assertEquals(Collections.singletonList(11), m.getSelectedResources(Integer.class));

		// the refresh builds new nodes from the node objects; the checked volume stays checked
		m.refreshModel(null);
		assertEquals(Collections.singletonList("11.2"), m.getSelectedResources());
	}

	@Test
	public void refreshOfLoadedLevelsOnlyKeepsCheckedVolumes() throws Exception {
		EssCSTreeModel m = model(EssCSTreeModel.MULTIPLE_SELECTION);
		m.expandNode((DefaultMutableTreeNode) m.getRoot(), true);
		m.selectTreeNodebyResource("11.2", true, null);

		m.refreshModel(null, false);
		assertEquals(Collections.singletonList("11.2"), m.getSelectedResources());
	}

	@Test
	public void asyncVolumesTreeListsOnlyLssWithSelectedVolumes() throws Exception {
		VolumesTreeModel m = new VolumesTreeModel(null, EssCSTreeModel.MULTIPLE_SELECTION, new Hashtable(), Lss.class, Volume.class, null, null, null, 1);
		NILSSID lss = new NILSSID(new NIESSID("2107-75FA121"), 0x10);
		m.nodeSelected(new NIVolumeID(lss, 1));
		m.nodeUnselected(new NIVolumeID(lss, 1));
		assertTrue(m.getSelectedLSSs().isEmpty());
	}

	@Test
	public void singleSelectionSelectsOnePath() throws Exception {
		EssCSTreeModel m = model(EssCSTreeModel.SINGLE_SELECTION);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) m.getRoot();
		m.expandNode(root, true);
		DefaultMutableTreeNode vol = (DefaultMutableTreeNode) root.getChildAt(0).getChildAt(1);
		assertTrue(vol.getUserObject() instanceof TreeNodeSelect);
		assertTrue(m.getSelectedResources().isEmpty());

		m.selectTreeNodebyResource("10.1", true, null);
		assertEquals(Collections.singletonList("10.1"), m.getSelectedResources());
		m.selectTreeNodebyResource("11.0", true, null);
		assertEquals(Collections.singletonList("11.0"), m.getSelectedResources());
	}

	/** FlashCopy rows of two different pairs sort one way round: the later pair is not also "less". */
	@Test
	public void flashCopyRowsOfDifferentPairsOrderBothWays() {
		NILSSID lss = new NILSSID(new NIESSID("IBM.2107-75ZA571"), 0x10);
		FlashCopyTableBean first = new FlashCopyTableBean();
		first.setSrcVolId(new NIVolumeID(lss, 0));
		first.setTargetVolId(new NIVolumeID(lss, 1));
		FlashCopyTableBean second = new FlashCopyTableBean();
		second.setSrcVolId(new NIVolumeID(lss, 2));
		second.setTargetVolId(new NIVolumeID(lss, 3));
		assertTrue(first.compareTo(second) < 0);
		assertTrue(second.compareTo(first) > 0);
	}

	/** A Metro Mirror row has one cell per column. */
	@Test
	public void pprcRowHasOneCellPerColumn() throws Exception {
		// A resource with no bundles: every text is its default, built from the key.
		PackageBean pb = new PackageBean() {
			public String getHelp_bundle_name() {
				return "help";
			}

			public MessageBundles getMessage_bundles() {
				return new MessageBundles() {
					public int getMessage_bundleCount() {
						return 0;
					}
				};
			}

			public LabelBundles getLabel_bundles() {
				return new LabelBundles() {
					public int getLabel_bundleCount() {
						return 0;
					}
				};
			}
		};
		ConsoleResource res = new ConsoleResource(pb, new HelpFiles() {
			public int getHelp_fileCount() {
				return 0;
			}
		}, Locale.US, "pprc", "pprc");
		// A manager with no credentials: it connects to nothing.
		ISecurityRepository noUsers = (ISecurityRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ISecurityRepository.class }, (proxy, method, args) -> null);
		MainPprcTableModel model = new MainPprcTableModel(new EssDomainManagerOffline(noUsers, "admin", "DS8000"), res);
		NILSSID lss = new NILSSID(new NIESSID("IBM.2107-75ZA571"), 0x10);
		NIVolumeID source = new NIVolumeID(lss, 0);
		NIVolumeID target = new NIVolumeID(lss, 1);
		HashMap volumes = new HashMap();
		volumes.put(source, new VolumeUsernameWrapper(null, source, null, res));
		volumes.put(target, new VolumeUsernameWrapper(null, target, null, res));
		NIRelationshipImpl relationship = new NIRelationshipImpl(new NIResourceIDPair(source, target),
				new NIPPRCAttributeImpl(false, true, true, false, false, false, false, false, false, 0, 0,
						true, 0, null, false, false, 0));
		Method cells = MainPprcTableModel.class.getDeclaredMethod("createRowCells",
				com.ibm.storage.ess.ni.application.results.NIRelationship.class, String.class, HashMap.class);
		cells.setAccessible(true);
		Vector row = (Vector) cells.invoke(model, relationship, "k0", volumes);
		assertEquals(model.getColumnCount(), row.size());
	}
}
