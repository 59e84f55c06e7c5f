/*
 * Panel for an optional date filter: a check box turns it on, a combo box picks one of the
 * DATE_CRITERIA entries, and one or two calendar combo boxes hold the dates. showDateCriteria
 * decides visibility; it runs in the constructor, in setDataCriteria and whenever the check box or
 * the combo box fires an action. Index 0 shows no date, index 4 shows both dates joined by a
 * label, and any other index shows the first date only. Callers read the choice through
 * isSelected, getDataCriteria and the date getters.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgIFilterConst;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** DDateSelector provide the user interface to select an assortment of dates
 *  @see java.util.Date
 */
public class DDateSelector extends JPanel implements DFcgNLSMsgs, DcgIFilterConst
{  JCheckBox   jckbDescription   = new JCheckBox();
   /**
    * The code here depends only on the positions of the entries, 0 and 4, not on their text.
    */
   JComboBox   jcmbDateCriteria  = new JComboBox(DATE_CRITERIA);
   DCalendarComboBox dccbDate1   = new DCalendarComboBox();
   DCalendarComboBox dccbDate2   = new DCalendarComboBox();
   JLabel      jlblAnd           = new JLabel();

  /**
   * Simple name of the runtime class, used in trace text: a class named a.b.DDateSelector gives
   * DDateSelector, and a subclass gives its own name.
   */
  protected String p_sClassName = getClass().getName().substring(
				  getClass().getName().lastIndexOf(".")+1) ;
  protected String ENTERING     = "Entering "+p_sClassName+".";
  protected String INSIDE       = ""+p_sClassName+".";

  public DDateSelector()
  { if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
    { DFcgTrace.trPrintf(ENTERING+"DDateSelector()");
    }

   // Layout errors are printed and swallowed so construction goes on; showDateCriteria then hides
   // everything but the check box, which starts unselected.
   try
   { jbInit();
   } catch(Exception exception)
   { exception.printStackTrace();
   }
   // Now Display Panels for Selected Date Criteria
   showDateCriteria();
  }

  void jbInit() throws Exception
  { if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
    { DFcgTrace.trPrintf(ENTERING+"initialize()");
    }

   this.setLayout(new GridBagLayout());
   jckbDescription      .setFocusPainted(false);
   jckbDescription      .setText("Date Type Description");
   jckbDescription      .addActionListener(new java.awt.event.ActionListener()
                         { public void actionPerformed(java.awt.event.ActionEvent e)
                           { showDateCriteria();
                           }});
   // Index 2 is selected before the listener is added, so this selection does not run
   // showDateCriteria; the constructor calls it afterwards.
   jcmbDateCriteria     .setSelectedIndex(2);
   jcmbDateCriteria     .addActionListener(new java.awt.event.ActionListener()
                         { public void actionPerformed(java.awt.event.ActionEvent e)
                           { showDateCriteria();
                           }});
   jlblAnd              .setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
   jlblAnd              .setText(DFcgNLS.nlmessage(DSI_FIND_AND_DATE));
   // The check box spans both columns of row 0. Row 1 holds the criteria combo and the first date,
   // and row 2 holds the label and the second date. An ipady of -5 trims the check box's height,
   // and the label's weighty 1.0 gives row 2 the spare height, while NORTHWEST keeps its items at
   // the top.
   this.add(jckbDescription     , new GridBagConstraints(0,0,2,1,1.0d,0.0d,GridBagConstraints.WEST    ,GridBagConstraints.HORIZONTAL ,new Insets(0,0,0,0),0,-5));
   this.add(jcmbDateCriteria    , new GridBagConstraints(0,1,1,1,0.0d,0.0d,GridBagConstraints.WEST    ,GridBagConstraints.NONE       ,new Insets(0,18,2,0),0,0));
   this.add(jlblAnd             , new GridBagConstraints(0,2,1,1,0.0d,1.0d,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL ,new Insets(2,0,2,10),0,0));
   this.add(dccbDate1           , new GridBagConstraints(1,1,1,1,1.0d,0.0d,GridBagConstraints.WEST    ,GridBagConstraints.BOTH       ,new Insets(0,0,2,5),0,0));
   this.add(dccbDate2           , new GridBagConstraints(1,2,1,1,1.0d,0.0d,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL ,new Insets(0,0,2,5),0,0));
  }

  /** Set JCheckBox Description Text*/
  public void setText(String sText)
  { if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
    { DFcgTrace.trPrintf(ENTERING+"setText("+sText+")");
    }

   jckbDescription.setText(sText);
  }
  /** Set component's fonts*/
  public void setFont(Font font)
  { if(jckbDescription != null &&
     jcmbDateCriteria != null &&
     jlblAnd          != null &&
          dccbDate1   != null &&
          dccbDate2   != null &&
     font             != null)
    { jckbDescription.setFont(font);
      // The null checks exist because JPanel's constructor installs the look-and-feel font through
      // setFont before this class's field initializers run, when all five fields are still null.
      // This override leaves the panel's own font unchanged.
      jcmbDateCriteria.setFont(font);
      jlblAnd         .setFont(font);
      dccbDate1       .setFont(font);
      dccbDate2       .setFont(font);
    }
  }
  /** Show 1 or 2 DCalensarComboBox Depending on Date Criteria*/
  void showDateCriteria()
  { if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
    { DFcgTrace.trPrintf(ENTERING+"showDateCriteria()");
    }

   // With the check box off, all four are hidden. With it on, the combo shows, the first date
   // shows unless the index is 0, and the label and second date show only for index 4. For
   // example, checked with index 2 shows the combo and the first date.
   jcmbDateCriteria.setVisible(jckbDescription.isSelected());
   dccbDate1       .setVisible(jckbDescription.isSelected()      &&
   jcmbDateCriteria.getSelectedIndex() != 0);
   jlblAnd         .setVisible(jckbDescription.isSelected()      &&
   jcmbDateCriteria.getSelectedIndex() == 4);
   dccbDate2       .setVisible(jckbDescription.isSelected()      &&
   jcmbDateCriteria.getSelectedIndex() == 4);
  }
  /** JCheckBox selection status*/
  public boolean isSelected()
  { return jckbDescription.isSelected();
  }
  /** Set JCheckBox selection status if date is used on search criteria*/
  public void setSelected(boolean b)
  { jckbDescription.setSelected(b);
  }
  /* Return date criteria selection */
  public int getDataCriteria()
  { return jcmbDateCriteria.getSelectedIndex();
  }
  /** Set date criteria selection */
  public void setDataCriteria(int iDateCriteria)
  { jcmbDateCriteria.setSelectedIndex(iDateCriteria);
    // Selecting an index fires the combo's listener, which reruns showDateCriteria. This line then
    // applies the same visibility rule again.
    showDateCriteria();
  }
  /** Return first selected DCalendarComboBox date */
  public Date getSelectedDate1()
  { return dccbDate1.getSelectedDate();
  }
  /** Set first selected DCalendarComboBox date */
  public void setSelectedDate1(Date datSelected)
  { dccbDate1.setSelectedDate(datSelected);
  }
  /** Return second selected DCalendarComboBox date or null */
  public Date getSelectedDate2()
  { if(jcmbDateCriteria.getSelectedIndex() == 4)
       return dccbDate2.getSelectedDate();
    else
       return null;
  }
  /** Set second selected DCalendarComboBox date */
  public void setSelectedDate2(Date datSelected)
  { dccbDate2.setSelectedDate(datSelected);
  }
}
