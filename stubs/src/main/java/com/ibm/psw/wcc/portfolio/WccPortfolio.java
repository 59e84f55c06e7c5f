// Stand-in for the console container components built on the web component library: the tree of tasks, shown as a frameset of the task entries
// ("taskEntriesFrame") over an auxiliary area ("bottomAreaFrame"). Choosing an entry tells the
// "SELECTION_PROPERTY" listeners and launches its task; the close button tells the
// "PORTFOLIO_CLOSE_PROPERTY" listeners.
package com.ibm.psw.wcc.portfolio;

import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.context.WccPropertyChangeEvent;
import com.ibm.psw.wcc.context.adapter.IWccCanvasContextAdapter;
import com.ibm.psw.wcc.context.adapter.WccPropertyContextAdapter;
import com.ibm.psw.wcc.mediator.WccMediator;
import com.ibm.psw.wcl.components.tree.DefaultExtendedTreeModel;
import com.ibm.psw.wcl.components.tree.WTree;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.layout.WFramesetLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import javax.swing.tree.TreePath;

public class WccPortfolio extends WPage {
  public static final String SELECTION_PROPERTY = "SELECTION_PROPERTY";
  public static final String PORTFOLIO_CLOSE_PROPERTY = "PORTFOLIO_CLOSE_PROPERTY";

  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private final WFramesetLayout portfolioFrameset = new WFramesetLayout(new String[] {"*", "30%"}, null);
  private final WPage entriesPage = new WPage();
  private final WPage auxiliaryPage = new WPage();
  private final WFrame entriesFrame = new WFrame(entriesPage);
  private final WFrame bottomAreaFrame = new WFrame(auxiliaryPage);
  private DefaultExtendedTreeModel model;
  private DefaultExtendedTreeModel auxiliaryModel;
  private boolean auxiliaryEntriesAreaShown = true;
  private String closeButtonTarget;
  private WPage closeButtonPage;
  private transient WccMediator mediator;

  public WccPortfolio() {
    setTitle("Portfolio");
    entriesFrame.setID("taskEntriesFrame");
    bottomAreaFrame.setID("bottomAreaFrame");
    portfolioFrameset.add(entriesFrame);
    portfolioFrameset.add(bottomAreaFrame);
    add(portfolioFrameset);
    WButton close = new WButton("close", "x");
    close.addCommandListener(new ICommandListener() {
      public void commandPerformed(CommandEvent event) {
        changes.firePropertyChange(new WccPropertyChangeEvent(WccPortfolio.this, PORTFOLIO_CLOSE_PROPERTY, null, Boolean.TRUE));
        if (closeButtonPage != null) {
          event.setRedirectPath(closeButtonPage.getURL(event.getTriggerContext()));
        }
      }
    });
    entriesPage.add(close);
  }

  public void setMediator(WccMediator mediator) { this.mediator = mediator; }
  public WFramesetLayout getPortfolioFrameset() { return portfolioFrameset; }
  public DefaultExtendedTreeModel getModel() { return model; }
  public DefaultExtendedTreeModel getAuxiliaryModel() { return auxiliaryModel; }

  public void setModel(DefaultExtendedTreeModel model) {
    this.model = model;
    setTree(entriesPage, model);
  }

  public void setAuxiliaryModel(DefaultExtendedTreeModel model) {
    this.auxiliaryModel = model;
    setTree(auxiliaryPage, model);
  }

  public void setAuxiliaryEntriesAreaShown(boolean shown) {
    auxiliaryEntriesAreaShown = shown;
    portfolioFrameset.setRows(shown ? new String[] {"*", "30%"} : new String[] {"*", "0"});
  }

  public boolean isAuxiliaryEntriesAreaShown() { return auxiliaryEntriesAreaShown; }

  /** Where the close button leads: the page given, shown in the frame named. */
  public void setCloseButtonRedirection(String target, WPage page) {
    this.closeButtonTarget = target;
    this.closeButtonPage = page;
  }

  public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
  public void addPropertyChangeListener(String name, PropertyChangeListener l) { changes.addPropertyChangeListener(name, l); }
  public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }

  private void setTree(WPage page, final DefaultExtendedTreeModel treeModel) {
    for (Object c : page.getChildComponents()) {
      if (c instanceof WTree) {
        page.remove((WTree) c);
      }
    }
    if (treeModel == null) {
      return;
    }
    final WTree tree = new WTree(treeModel, 0);
    tree.setRootVisible(false);
    if (treeModel.getRoot() != null) {
      treeModel.expandPaths(new TreePath[] {new TreePath(treeModel.getRoot())});
    }
    tree.addCommandListener(new ICommandListener() {
      public void commandPerformed(CommandEvent event) {
        TreePath p = treeModel.getSelectionPath();
        if (p != null && p.getLastPathComponent() instanceof WccPortfolioNode) {
          entrySelected(((WccPortfolioNode) p.getLastPathComponent()).getContext());
        }
      }
    });
    page.add(tree);
  }

  /** An entry was chosen: the listeners are told, and an entry with an address is launched. */
  protected void entrySelected(IWccContext context) {
    if (context == null) {
      return;
    }
    changes.firePropertyChange(new WccPropertyChangeEvent(this, SELECTION_PROPERTY, null, new WccPropertyContextAdapter(context)));
    if (mediator != null && context.get(IWccCanvasContextAdapter.CANVAS_TASK_URL) != null) {
      mediator.launchTask(context);
    }
  }
}
