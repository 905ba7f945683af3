/*
 * A Swing panel that lets the user pick a slot, a port and a set of PVCs (1 to 8), with a Query
 * button. Call initialize first: it stores the device parameters and the listener, reads defaults
 * from a localized CSV, fills the combos and applies the defaults. Each action event on the slot
 * combo rebuilds the port list and resets the PVC combo to suit the selected card. The PVC combo
 * is editable and checkable, and its text is always a comma-separated list such as "1,3". Query
 * calls the listener's updateView, which can then read getSelectedSlot, getSelectedPort and
 * getSelectedPvcs.
 */
package com.talletia.ums.an.uni.framework.component.portpvcpanel.slotportpvcpanel;

import com.talletia.ums.an.commonsh.util.MDUUtil;
import com.talletia.ums.an.uni.framework.common.UniParam;
import com.talletia.ums.an.uni.framework.common.UnianLocalize;
import com.talletia.ums.an.uni.framework.common.UnianUtil;
import com.talletia.ums.an.uni.framework.component.ZteComboBox;
import com.talletia.ums.an.uni.framework.component.portpvcpanel.CheckListItem;
import com.talletia.ums.an.uni.framework.component.portpvcpanel.CheckListItemRenderer;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class SlotPortPvcPanel extends JPanel
{
    private Logger logger = ZXLogger.getLogger(this.getClass().getName());

    /**
     * Supplies the label texts, the localized "All" text and the default keys RES_Default_PvcNo
     * and RES_Default_PortNo.
     */
    private UnianLocalize localize = new UnianLocalize(UnianUtil.getDirectory("an-uni-service-wsf/conf/localize/",
        "slotportpvcpanel-paramvalue.csv"));

    /**
     * Set by initialize; it is the only target of the Query button.
     */
    private SlotPortPvcPanelI SlotPortPvcPanelI = null;

    /**
     * The last text written to the PVC editor; it is restored when typed input fails to parse.
     */
    private String diplayString4CmbPvc = ""; // 显示在CMB的文本

    DefaultComboBoxModel cmbPvcModel = null; // pvc下拉列表的数据模型

    private int[] cardTypeList = null; // 显示在slot位置上的卡的类型列表

    private boolean isSlotVisible = true; // 是否显示Slot

    private UniParam uniParam = null;

    /**
     * Rebuilt by initFilterdCardList from all device cards, keeping only those that pass
     * isNeedList.
     */
    private ArrayList filteredCardList = new ArrayList(); // 经过过滤的slot位置的卡列表,符合滤过参数cardTypeList

    /**
     * Starts as the current entity's card number; setDefaultSlot overwrites it with the slot
     * actually selected.
     */
    private int defaultSelectedSlotNo = -1;

    /**
     * The remembered PVC set; it is reapplied on each slot change and updated by every valid edit
     * or toggle.
     */
    private int[] defaultSelectedPvc = null;

    /**
     * -1 stands for the "All" entry of the port combo.
     */
    private int defaultSelectedPortNo = -1;

    public SlotPortPvcPanel()
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            logger.error("jbInit Exception : ", ex);
        }
    }

    /**
     * Builds the fixed layout; the English texts set here are replaced by i18n once initialize
     * runs.
     */
    private void jbInit() throws Exception
    {
        this.add(pnParent, null);

        btnQuery.setMnemonic('Q');
        btnQuery.setPreferredSize(new Dimension(83, 23));
        btnQuery.setText("Query");
        btnQuery.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnQuery_actionPerformed(e);
            }
        });
        lblPort.setMaximumSize(new Dimension(32767, 23));
        lblPort.setText("Port");
        lblPvc.setMaximumSize(new Dimension(32767, 23));
        lblPvc.setText("PVC");
        lblSlot.setMaximumSize(new Dimension(32767, 23));
        lblSlot.setText("Slot");
        cmbPort.setMaximumSize(new Dimension(32767, 23));
        cmbPort.setPreferredSize(new Dimension(123, 23));
        cmbPvc.setMaximumSize(new Dimension(32767, 23));
        cmbPvc.setPreferredSize(new Dimension(123, 23));
        cmbSlot.setMaximumSize(new Dimension(32767, 23));
        cmbSlot.setPreferredSize(new Dimension(123, 23));

        cmbPvc.setRenderer(new CheckListItemRenderer());
        cmbPvc.setMinimumSize(new Dimension(123, 23));
        cmbPvcModel = new DefaultComboBoxModel();
        cmbPvc.setModel(cmbPvcModel);
        // Editable so the user can type a list like "2,5"; committed text reaches
        // cmbPvc_actionPerformed as a String selection.
        cmbPvc.setEditable(true);

        cmbSlot.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                cmbSlot_actionPerformed(e);
            }
        });

        cmbPvc.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                cmbPvc_actionPerformed(e);
            }
        });
        pnParent.setLayout(borderLayout2);
        pnParent.add(pnLeft, BorderLayout.WEST);
        pnParent.add(pnRight, BorderLayout.EAST);
        pnLeft.setLayout(flowLayout1);
        flowLayout1.setHgap(6);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        // The negative left inset cancels the 6-pixel gap FlowLayout puts before the first
        // component.
        pnLeft.setBorder(BorderFactory.createEmptyBorder(0, -6, 0, 0));
        pnLeft.add(lblSlot, null);
        pnLeft.add(cmbSlot, null);
        pnLeft.add(lblPort, null);
        pnLeft.add(cmbPort, null);
        pnLeft.add(lblPvc, null);
        pnLeft.add(cmbPvc, null);
        pnRight.setLayout(flowLayout2);
        flowLayout2.setHgap(6);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        pnRight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -3));
        pnRight.add(btnQuery, null);
    }

    /**
     * 初始化此面板
     * 
     * @param uniParam
     *            uniParam
     * @param isSlotVisible
     *            是否显示Slot
     * @param SlotPortPvcPanelI
     *            Listener
     */
    public void initialize(UniParam uniParam, boolean isSlotVisible,
            SlotPortPvcPanelI SlotPortPvcPanelI)
    {
        this.uniParam = uniParam;
        this.SlotPortPvcPanelI = SlotPortPvcPanelI;
        this.isSlotVisible = isSlotVisible;

        // 获取默认的Slot、PVC
        defaultSelectedSlotNo = uniParam.currEntity.getCardNo();

        // Yields null if the configured text is not a valid list; setDefaultPvc then shows "--".
        defaultSelectedPvc = getIntArrFromDisplayString(localize.findLocalString("RES_Default_PvcNo"));

        if (isSelectAllPorts())
        {
            defaultSelectedPortNo = -1; // -1：全部端口
        }
        else
        {
            // The configured port must be an integer here, otherwise the NumberFormatException
            // propagates out of initialize.
            defaultSelectedPortNo = Integer.parseInt(localize.findLocalString("RES_Default_PortNo"));
        }

        // initUI needs uniParam and the defaults set above. i18n only swaps texts.
        initUI();
        i18n();

        // Filling the PVC combo fires its action handler, which queues showPopup; this hide is
        // queued afterwards, so the list ends up closed.
        hidePopup4CmbPvc();
    }

    /**
     * 根据卡的规格刷新slot位置的选择列表。
     * 
     */
    public void setCardFilter(int[] cardTypeList)
    {
        // Requires a prior initialize, because filtering reads uniParam.deviceInfo.
        this.cardTypeList = cardTypeList;

        initFilterdCardList();
        initCmbSlot();
        setDefaultSlot(defaultSelectedSlotNo);
    }

    public void enableUI(boolean en)
    {
        cmbPort.setEnabled(en);
        cmbSlot.setEnabled(en);
        btnQuery.setEnabled(en);

        // An Ethernet card keeps the PVC combo disabled whatever en is; with no card selected, the
        // PVC combo's state is left unchanged.
        EntityInfo_I selectedCard = (EntityInfo_I) cmbSlot.getObjBySelectedItem();
        if (selectedCard != null)
        {
            if (MDUUtil.isEthCard(selectedCard.getType()))
            {
                cmbPvc.setEnabled(false);
            }
            else
            {
                cmbPvc.setEnabled(en);
            }
        }
    }

    private void hidePopup4CmbPvc()
    {
        // 放到事件队列中稍后执行
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                cmbPvc.hidePopup();
            }
        });
    }

    private void initUI()
    {
        initFilterdCardList();
        initCmbSlot();
        initCmbPvc();

        setDefaultSlot(defaultSelectedSlotNo);

        setDefaultPort(defaultSelectedPortNo);

        setDefaultPvc(getIntArrFromDisplayString(localize.findLocalString("RES_Default_PvcNo")));

        // Hidden slot controls stay populated, so getSelectedSlot still returns the default slot.
        if (!isSlotVisible)
        {
            cmbSlot.setVisible(false);
            lblSlot.setVisible(false);
        }
    }

    /**
     * 读取配置文件，看当前配置是否为”全部“
     * 
     * @return 默认端口配置为”全部“时返回true
     */
    private boolean isSelectAllPorts()
    {
        // True when the configured default port text equals the localized "All" text.
        return localize.findLocalString("RES_Default_PortNo").equals(
            localize.findLocalString("RES_SlotPortPvcPanel_All"));
    }

    private void initCmbSlot()
    {
        // Adding items can fire slot action events, and each one rebuilds the port and PVC combos.
        cmbSlot.removeAllItems();

        for (int i = 0; i < filteredCardList.size(); i++)
        {
            EntityInfo_I cardInfo = (EntityInfo_I) filteredCardList.get(i);
            // The item text is the card number, and the card entity is stored with it;
            // getObjByIndex and getObjBySelectedItem read it back.
            cmbSlot.addItem(String.valueOf(cardInfo.getCardNo()), cardInfo);
        }
    }

    private void initCmbPvc()
    {
        cmbPvc.removeAllItems();

        // Exactly eight entries, "1" to "8", matching the 1–8 range that
        // getIntArrFromDisplayString accepts.
        for (int i = 0; i < 8; i++)
        {
            CheckListItem item = new CheckListItem(true, true, String.valueOf(i + 1));
            cmbPvcModel.addElement(item);
        }
    }

    private void initFilterdCardList()
    {
        filteredCardList = new ArrayList();

        EntityInfo_I[] allCardsInfo = uniParam.deviceInfo.getAllCardsInfo();
        for (int i = 0; i < allCardsInfo.length; i++)
        {
            if (isNeedList(allCardsInfo[i]))
            {
                filteredCardList.add(allCardsInfo[i]);
            }
        }
    }

    private boolean isNeedList(EntityInfo_I cardInfo)
    {
        // No filter set: every card is listed.
        if (cardTypeList == null)
        {
            return true;
        }

        for (int i = 0; i < cardTypeList.length; i++)
        {
            int allowCardType = cardTypeList[i];
            if (isCardBelongToServiceType(uniParam.deviceInfo.getNeType(), cardInfo.getType(), allowCardType))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only MAP network elements filter by service type; on any other type, every card passes for
     * every allowed type.
     */
    private static boolean isCardBelongToServiceType(String neType, int cardType, int allowCardType)
    {
        if (MDUUtil.isMapNe(neType))
        {
            return MDUUtil.isCardBelongToServiceType(cardType, allowCardType);
        }
        else
        { // 只有MAP才按业务进行卡区分
            return true;
        }
    }

    /**
     * 根据配置文件进行界面文本替换
     * 
     */
    private void i18n()
    {
        lblSlot.setText(localize.findLocalString("RES_SlotPortPvcPanel_Lbl_Slot"));
        lblPort.setText(localize.findLocalString("RES_SlotPortPvcPanel_Lbl_Port"));
        lblPvc.setText(localize.findLocalString("RES_SlotPortPvcPanel_Lbl_Pvc"));
        btnQuery.setText(localize.findLocalString("RES_SlotPortPvcPanel_Lbl_Query"));
    }

    /**
     * 设置默认Slot
     * 
     * @param slotNo
     */
    public int setDefaultSlot(int slotNo)
    {
        // Selects the first card whose number matches; if none matches, the selection is left as
        // it was.
        for (int i = 0; i < cmbSlot.getItemCount(); i++)
        {
            EntityInfo_I cardInfo = (EntityInfo_I) cmbSlot.getObjByIndex(i);
            if (slotNo == cardInfo.getCardNo())
            {
                cmbSlot.setSelectedIndex(i);
                break;
            }
        }

        // Reads the combo's selection, so when slotNo is not listed the previously selected slot
        // becomes the default; an empty combo keeps the default as it was.
        if (cmbSlot.getSelectedItem() != null)
        {
            defaultSelectedSlotNo = Integer.parseInt(cmbSlot.getSelectedItem().toString());
        }
        return defaultSelectedSlotNo;
    }

    public int setDefaultPort(int portNo)
    {
        try
        {
            // Index 0 is the "All" entry added first by initCmbPort. Any failure, such as an empty
            // combo, is logged and reported as -2.
            if (portNo == -1)
            {
                cmbPort.setSelectedIndex(0);
            }
            else
            {
                cmbPort.setSelectedItemByInt(portNo);
            }
            defaultSelectedPortNo = portNo;
            return defaultSelectedPortNo;
        }
        catch (Exception ex)
        {
            logger.error("setDefaultPort exception : ", ex);
            return -2;
        }

    }

    /**
     * 设置默认PVC
     * 
     * @param arrPvc
     */
    public void setDefaultPvc(int[] arrPvc)
    {
        // A null array shows "--" and leaves defaultSelectedPvc unchanged.
        if (arrPvc != null)
        {

            // For example, [1,3] becomes "1,3". Ticking the matching items and setting the editor
            // text keeps list and text consistent.
            String displayString = getDisplayStringFromIntArr(arrPvc);
            selectCmbPvcItemFromIntArr(arrPvc);
            setDisplayStringFromVec4CmbPvc(displayString, null);
            defaultSelectedPvc = arrPvc;
        }
        else
        {
            setDisplayStringFromVec4CmbPvc("--", null);
        }
    }

    private String getDisplayStringFromIntArr(int[] arrPvc)
    {
        StringBuffer strPvc = new StringBuffer();

        Vector rtnVec = new Vector();

        for (int i = 0; i < arrPvc.length; i++)
        {
            strPvc.append(arrPvc[i] + ",");
        }
        // The length check keeps an empty array from deleting anything, so it yields "".
        if (arrPvc.length > 0)
            strPvc.delete(strPvc.length() - 1, strPvc.length());// 去掉最后一个逗号

        return strPvc.toString();
    }

    private void cmbSlot_actionPerformed(ActionEvent e)
    {
        // Ports are rebuilt first, then the PVC combo is reset for the newly selected card.
        initCmbPort();
        updateCurrentCmbPvc();
    }

    private void updateCurrentCmbPvc()
    {
        EntityInfo_I selectedCard = (EntityInfo_I) cmbSlot.getObjBySelectedItem();
        if (selectedCard != null)
        {
            int[] intArr = null;
            // A card without PVC support is forced to PVC 1 and disabled. Because setDefaultPvc
            // stores [1] as the remembered set, a later PVC-capable slot also starts at 1.
            if (isSupportPvc(selectedCard))
            {
                intArr = defaultSelectedPvc;
                cmbPvc.setEnabled(true);
            }
            else
            {
                intArr = new int[1];
                intArr[0] = 1;
                cmbPvc.setEnabled(false);
            }

            setDefaultPvc(intArr);
        }
    }

    private boolean isSupportPvc(EntityInfo_I selectedCard)
    {
        // On MAP, only ADSL, VDSL and SHDSL cards carry PVCs; every card on any other network
        // element type does.
        if (MDUUtil.isMapNe(uniParam.deviceInfo.getNeType()))
        {
            return MDUUtil.isAdslCard(selectedCard.getType()) || MDUUtil.isVdslCard(selectedCard.getType())
                    || MDUUtil.isShdslCard(selectedCard.getType());
        }

        return true;

    }

    /**
     * 根据所选卡来刷新端口
     * 
     */
    private void initCmbPort()
    {
        EntityInfo_I selectedCard = (EntityInfo_I) cmbSlot.getObjBySelectedItem();

        if (selectedCard != null)
        {
            cmbPort.removeAllItems();
            // The "All" entry is paired with 0, which getSelectedPort turns into -1.
            cmbPort.addItem(localize.findLocalString("RES_SlotPortPvcPanel_All"), 0);

            if (MDUUtil.isMixCard(selectedCard.getType()))
            {
                // Port numbers come from uniParam.currEntity rather than the selected card. Each
                // value is the 1-based position: ports {3,4} get values 1 and 2.
                int[] portInfo = MDUUtil.getAdslPortsFromMixCard(uniParam.currEntity);
                for (int i = 0; i < portInfo.length; i++)
                {
                    cmbPort.addItem(String.valueOf(portInfo[i]), i + 1);
                }
            }
            else
            {
                // For example, start 0 with maxChild 4 shows "0" to "3", paired with values 1 to
                // 4.
                int startPort = getStartPortNo(selectedCard);
                int portNum = selectedCard.getMaxChild();
                for (int i = 0; i < portNum; i++)
                {
                    cmbPort.addItem(String.valueOf(startPort++), i + 1);
                }
            }
        }
    }

    private int getStartPortNo(EntityInfo_I selectedCard)
    {
        int startPort = 1;
        // MAP网元上的窄带卡(非混合板)端口从0开始编号
        if (MDUUtil.isMapNe(uniParam.deviceInfo.getNeType()))
        {
            // The mixed-card check uses the current entity's type, not the selected card's.
            if (MDUUtil.isNarrowCard(selectedCard.getType()) && !MDUUtil.isMixCard(uniParam.currEntity.getType()))
            {
                startPort = 0;
            }
        }

        return startPort;
    }

    private void cmbPvc_actionPerformed(ActionEvent e)
    {
        // A String selection means typed text was committed; a CheckListItem means an entry of the
        // list fired the event.
        if (cmbPvcModel.getSelectedItem() instanceof String)
        {
            processWithChoosingItem();
        }
        else
        { // 用户可能在修改文本框, 也可能是在选择列表项目
            proccessWithEditTextFiled();
        }

        // 放到事件队列中稍后执行，保持下拉列表展开
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                cmbPvc.showPopup();
            }
        });
    }

    private void proccessWithEditTextFiled()
    {

        CheckListItem selectedItem = (CheckListItem) cmbPvcModel.getSelectedItem();
        // Each click flips the item's check state, so clicking the same entry twice restores it.
        selectedItem.setSelected(!selectedItem.isSelected());

        String displayString = getDisplayStringFromCmbPvc();
        // Passing the item makes the text go to the item's display string rather than straight to
        // the editor.
        setDisplayStringFromVec4CmbPvc(displayString, selectedItem);

        // Unchecking everything gives "", which parses to an empty array, not null.
        defaultSelectedPvc = getIntArrFromDisplayString(displayString);
    }

    private void processWithChoosingItem()
    {
        String inputString = (String) cmbPvcModel.getSelectedItem();

        int[] intArr = getIntArrFromDisplayString(inputString);
        if (intArr != null)
        {
            selectCmbPvcItemFromIntArr(intArr);
            setDisplayStringFromVec4CmbPvc(inputString, null);
            defaultSelectedPvc = intArr;
        }
        else
        { // 如果输入不合法
            // Invalid input restores the last displayed text and keeps focus in the combo, leaving
            // the checks and defaultSelectedPvc unchanged.
            setDisplayStringFromVec4CmbPvc(diplayString4CmbPvc, null);
            cmbPvc.grabFocus();
        }
    }

    /**
     * @param inputString
     *            逗号分隔的PVC编号
     * @return PVC编号数组，输入不合法时返回null
     */
    private int[] getIntArrFromDisplayString(String inputString)
    {

        // An empty string is a valid empty selection.
        if (inputString.equalsIgnoreCase(""))
        {
            return new int[0];
        }

        try
        {
            // "2,5" gives [2,5]. "2,9" gives null (out of range). "a", "1,,2" and " 2" give null
            // via NumberFormatException. Duplicates such as "1,1" are accepted.
            String[] split = inputString.split(",");
            int[] rtnIntArr = new int[split.length];
            for (int i = 0; i < split.length; i++)
            {
                int temp = Integer.parseInt(split[i]);
                if (temp < 1 || temp > 8)
                {
                    return null;
                }
                rtnIntArr[i] = temp;
            }

            return rtnIntArr;
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * 
     * @return 返回用户选择的Slot位置
     */
    public int getSelectedSlot()
    {
        // Parses the selected card number text; it fails if no slot is selected.
        return Integer.parseInt(cmbSlot.getSelectedItem().toString());
    }

    public int getSelectedPort()
    {
        // Returns the value paired with the item in initCmbPort, which is its 1-based position and
        // not the displayed port number. For example, port "0" on a zero-based card returns 1.
        if (cmbPort.getIntBySelectedItem() == 0)
        {
            return -1;
        }
        else
        {
            return cmbPort.getIntBySelectedItem();
        }
    }

    /**
     * 
     * @return 返回用户选择的PVC
     */
    public int[] getSelectedPvcs()
    {
        // Reads the check states, not the editor text, so rejected typed text never counts.
        return getIntArrFromDisplayString(getDisplayStringFromCmbPvc());
    }

    private void selectCmbPvcItemFromIntArr(int[] arrPvc)
    {
        // Clears every check, then ticks the items whose text matches a number. Numbers outside
        // 1–8 match nothing.
        for (int i = 0; i < cmbPvcModel.getSize(); i++)
        {
            CheckListItem item = (CheckListItem) cmbPvcModel.getElementAt(i);
            item.setSelected(false);
            for (int j = 0; j < arrPvc.length; j++)
            {
                String strPvc = Integer.toString(arrPvc[j]);
                if (item.getText().equals(strPvc))
                {
                    item.setSelected(true);
                    break;
                }
            }
        }

    }

    private void setDisplayStringFromVec4CmbPvc(String inputString, CheckListItem checkListItem)
    {

        if (checkListItem != null)
        {
            checkListItem.setDisplayString(inputString);
        }
        else
        {
            // With no item given, the text goes directly into the editor.
            cmbPvc.getEditor().setItem(inputString);
        }

        // Cached so processWithChoosingItem can roll back to it after bad input.
        diplayString4CmbPvc = inputString;
    }

    private String getDisplayStringFromCmbPvc()
    {
        String displayString = "";
        // Builds the text in list order: ticking 3 and then 1 yields "1,3".
        for (int i = 0; i < cmbPvcModel.getSize(); i++)
        {
            CheckListItem item = (CheckListItem) cmbPvcModel.getElementAt(i);
            if (item.isSelected())
            {
                displayString = displayString + item.getText() + ",";
            }
        }
        if (!displayString.equalsIgnoreCase(""))
        {
            displayString = displayString.substring(0, displayString.length() - 1);
        }
        return displayString;
    }

    private void btnQuery_actionPerformed(ActionEvent e)
    {
        SlotPortPvcPanelI.updateView();
    }

    JPanel pnParent = new JPanel();

    BorderLayout borderLayout2 = new BorderLayout();

    JPanel pnLeft = new JPanel();

    FlowLayout flowLayout1 = new FlowLayout();

    JLabel lblSlot = new JLabel();

    ZteComboBox cmbSlot = new com.talletia.ums.an.uni.framework.component.ZteComboBox();

    JLabel lblPort = new JLabel();

    ZteComboBox cmbPort = new com.talletia.ums.an.uni.framework.component.ZteComboBox();

    JLabel lblPvc = new JLabel();

    ZteComboBox cmbPvc = new com.talletia.ums.an.uni.framework.component.ZteComboBox();

    JPanel pnRight = new JPanel();

    JButton btnQuery = new JButton();

    FlowLayout flowLayout2 = new FlowLayout();
}
