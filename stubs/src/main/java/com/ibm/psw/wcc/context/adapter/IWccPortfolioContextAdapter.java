// Stand-in for the console container components built on the web component library: the portfolio values of a task (the label of its item).
package com.ibm.psw.wcc.context.adapter;

import com.ibm.psw.wcc.context.IWccContext;

public interface IWccPortfolioContextAdapter extends IWccContext {
  String PORTFOLIO_ITEM_LABEL = "IWccPortfolioProperties.PORTFOLIO_ITEM_LABEL";

  void setPortfolioItemLabel(String label);
  String getPortfolioItemLabel();
}
