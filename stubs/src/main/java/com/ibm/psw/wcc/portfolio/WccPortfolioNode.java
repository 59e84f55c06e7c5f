// Stand-in for the console container components built on the web component library: a node of the portfolio tree, holding the context of its task or folder.
package com.ibm.psw.wcc.portfolio;

import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.context.adapter.IWccPortfolioContextAdapter;

public class WccPortfolioNode extends javax.swing.tree.DefaultMutableTreeNode {
  public WccPortfolioNode(IWccContext context) {
    super(context);
  }

  public IWccContext getContext() { return (IWccContext) getUserObject(); }

  @Override
  public String toString() {
    Object label = getContext() != null ? getContext().get(IWccPortfolioContextAdapter.PORTFOLIO_ITEM_LABEL) : null;
    return label != null ? label.toString() : "";
  }
}
