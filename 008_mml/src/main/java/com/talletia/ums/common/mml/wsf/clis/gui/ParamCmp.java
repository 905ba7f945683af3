/*
 * Lays out one parameter as a two-column panel, with a label on the left and an input component on
 * the right. The constructor takes the label and multi-instance field from the
 * InputParamInterface, then jbInit picks one of three layouts from the parameter definition.
 * Single-value parameters show the passed component directly. Otherwise a listener on the
 * multi-instance component opens one of three dialogs, each built on first use and reused
 * afterwards. getLabelHeight grows the label height with rowCount.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ParamCmp extends JPanel{
  private static final DebugPrn debug = new DebugPrn(ParamCmp.class.getName());
	
    private static final long serialVersionUID = 5627615711317916844L;
    /**
     * The four dialog fields stay null until their dialog is first requested, then hold that one
     * instance for all later openings.
     */
    private ZJEnuCheckBoxDialog enuCheckParamDialog = null;
    private JComponent multiField = null;
    private InputParamDialog multiParamDialog = null;
    private InputParamOidDialog oidParamDialog = null;
    private IParaDef paraDef = null;
    private InputParamInterface param = null;
    private JLabel paramLabel = new JLabel();
    private JComponent singleField = null;
    /**
     * Computed once per class from a fresh text field, so every label and field row matches a
     * standard text field's height.
     */
    private static int DEFAULT_HEIGHT = new JTextField().getPreferredSize().height;
    
    /**
     * The setters below replace these sizes but do not re-run jbInit, so they change
     * getLabelHeight rather than the components already laid out.
     */
    private Dimension sLabelDim = new Dimension(130,DEFAULT_HEIGHT);
    private Dimension sParamDim = new Dimension(180,DEFAULT_HEIGHT);
    
    private int rowCount = 1;
    /**
     *
     * @param inParam InputParamInterface
     * @param inParaCmp JComponent
     * @param inParaDef IParaDef
     */
    public ParamCmp(InputParamInterface inParam, JComponent inParaCmp, IParaDef inParaDef) {
      // param must be non-null, because its label immediately replaces the default JLabel created
      // at field declaration.
      param = inParam;
      paramLabel = param.getParamLabel();
      multiField = param.getMultiInputField();
      singleField = inParaCmp;
      paraDef = inParaDef;

      jbInit();
  }
    private void jbInit() {
        try {
          paramLabel.setHorizontalAlignment(SwingConstants.LEFT);
          paramLabel.setHorizontalTextPosition(SwingConstants.LEFT);
          this.setLayout(new GridBagLayout());
          int instance = paraDef.getMaxInstance();
          // The single-field layout needs all three conditions: at most one instance, type code
          // not 8, and no enum storage mode; type 8 takes the OID branch even when instances are
          // at most one.
          if (instance <= 1  && paraDef.getType() != 8 && !this.param.isEnumStorageMode()){

            // Setting preferred, minimum and maximum to one Dimension pins each component at that
            // size whatever space the panel gets.
            singleField.setPreferredSize(sParamDim);
            paramLabel.setPreferredSize(sLabelDim);
            singleField.setMinimumSize(sParamDim);
            paramLabel.setMinimumSize(sLabelDim);            
            singleField.setMaximumSize(sParamDim);
            paramLabel.setMaximumSize(sLabelDim);            

            // Zero weights and NONE fill keep both cells at their fixed sizes; the 6 px right
            // inset separates the label from the field in column 1.
            this.add(paramLabel,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 0, 0, 6), 0, 0));
            this.add(singleField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 0, 0, 0), 0, 0));
          }
          else if (paraDef.getType() == 8){
            multiField.setPreferredSize(sParamDim);
            multiField.setMinimumSize(sParamDim);        
            multiField.setMaximumSize(sParamDim);            
            paramLabel.setPreferredSize(sLabelDim);
            paramLabel.setMinimumSize(sLabelDim);            
            paramLabel.setMaximumSize(sLabelDim);            

            this.add(paramLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 0, 0, 6), 0, 0));
            this.add(multiField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 0, 0, 0), 0, 0));
            ((MultiInstanceComponent)multiField).addListener(new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                showOidDialog(paraDef);
              }
            });
          }
          else{
            multiField.setPreferredSize(sParamDim);
            multiField.setMinimumSize(sParamDim);     
            multiField.setMaximumSize(sParamDim);            
            paramLabel.setPreferredSize(sLabelDim);
            paramLabel.setMinimumSize(sLabelDim);            
            paramLabel.setMaximumSize(sLabelDim);            
            this.add(paramLabel,
                      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 0, 0, 6), 0, 0));
            this.add(multiField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                          GridBagConstraints.NORTHWEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 0, 0, 0), 0, 0));
            // The enum checkbox dialog is used only when the single field is a combo box and
            // issamemulti is false; every other case gets the generic multi-value dialog.
            if(param.issamemulti || !(singleField instanceof JComboBox)){
                ((MultiInstanceComponent)multiField).addListener(new ActionListener(){

                  public void actionPerformed(ActionEvent e)
                  {
                    showMultiDialog(paraDef);
                  }
                });
            }else{
                ((MultiInstanceComponent)multiField).addListener(new ActionListener(){

                  public void actionPerformed(ActionEvent e)
                  {
                    showMultiEnuDialog(paraDef);
                  }
                });
            }
          }
        }
        catch(Exception exp) {
          // The error is only printed, so the constructor still returns a panel, possibly partly
          // laid out.
          System.out.println("ParamCmp.jbInit():" + exp.toString());
        }
    }
    private void showMultiDialog(IParaDef inParaDef){
        if(multiParamDialog == null){
          // The dialog is built on the single-value component, while the OID dialog below is built
          // on multiField.
          multiParamDialog = new InputParamDialog(singleField, param, inParaDef);
        }
        multiParamDialog.showDialog();
    }
    
    private void showMultiEnuDialog(IParaDef inParaDef){
        if(enuCheckParamDialog == null){
          // Starting empty lets the dialog be built with no choices if the lookup fails.
          EnumItem[] enuItems = new EnumItem[0];   
          try{
            //获取枚举信息
            EnumInfo enuInfo=OmmsInfoSvrManager.getInstance().getEnumInfo(param.neInfos,Integer.parseInt(inParaDef.getExtType()));        
            enuItems = enuInfo.getItems(MMLToolUtilities.mergeNetype(param.neInfos));
          }catch(Exception exp){
                debug.info("获取枚举信息失败:",exp);                
                enuItems = new EnumItem[0];   
          }
          // The dialog is cached even when its item list is empty, so a failed lookup is not
          // retried on later clicks.
          enuCheckParamDialog = new ZJEnuCheckBoxDialog(inParaDef.getInfo(), enuItems,param);
        }
        enuCheckParamDialog.showDialog();
    }

    private void showOidDialog(IParaDef inParaDef){
        if(oidParamDialog == null){
            oidParamDialog = new InputParamOidDialog(multiField, param, inParaDef);
        }
        oidParamDialog.showDialog();
    }
    public int getRowCount() {
		return rowCount;
	}
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}
	/**
	 * @return the sParamDim
	 */
	public Dimension getSParamDim() {
		return sParamDim;
	}
	/**
	 * @param paramDim the sParamDim to set
	 */
	public void setSParamDim(Dimension paramDim) {
		sParamDim = paramDim;
	}
	/**
	 * @return the sLabelDim
	 */
	public Dimension getSLabelDim() {
		return sLabelDim;
	}
	/**
	 * @param labelDim the sLabelDim to set
	 */
	public void setSLabelDim(Dimension labelDim) {
		sLabelDim = labelDim;
	}
	
	 /**
	 * 获取所需高度
	 * */
    public int getLabelHeight() {
        FontMetrics fontMetrics = paramLabel.getFontMetrics(paramLabel.getFont());
       	int fontHeight = fontMetrics.getHeight(); // 单个字符需要的高度
        int h = 0; 
        // For one row the label keeps its configured height.
        if(this.rowCount==1){
        	h = sLabelDim.height;
        }else{
        	// Each extra row adds one font line plus rowCount/5 in integer division, e.g. height
        	// 20, font 15, rowCount 3 gives 20+30+0=50, rowCount 10 gives 20+135+2=157; rowCount 0
        	// gives 20-15+0=5.
        	h =  sLabelDim.height+fontHeight*(this.getRowCount()-1)+this.rowCount/5;
        }
        return h;
    }

}
