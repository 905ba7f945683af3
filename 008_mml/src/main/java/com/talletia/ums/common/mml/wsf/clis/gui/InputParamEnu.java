/*
 * Builds a combo box for an enumerated command parameter whose items come from the enumeration
 * service for the selected network elements. initInputParamCmp fetches the enumeration by the
 * parameter's extension type and turns each item into a tooltip item of macro text and display
 * name. It sizes the box from the longest entry and preselects the item whose value matches the
 * default. getParamValue later reads the selected item, and verifyParam only checks that something
 * was entered when isOption() is true.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.Color;
import java.util.Vector;

public class InputParamEnu extends InputParamInterface {
    private DebugPrn debug = new DebugPrn(InputParamEnu.class.getName());

    public InputParamEnu(ManagedElementInfo[] neInfos, IParaDef inParaDef, ICmdDataOperate data, CmdInfo cmdInfo) {
        super.init(neInfos, inParaDef, data, cmdInfo);
    }

    public short getStorageMode() {
        return storagemode;
    }

    public short getResetable() {
        return resetable;
    }

    /**
     * The combo box is read only for a single instance with storage mode 0; any other combination
     * reads multiInputFiled. A null selection, as left by setSelectedIndex(-1), returns an empty
     * string.
     */
    public String getParamValue() {

        if (maxinst == 1 && storagemode == 0) {
            if ((((WideComboBox) singleInputFiled).getSelectedItem()) != null) {
                return ((WideComboBox) singleInputFiled).getSelectedItem().toString().trim();
            } else {
                return "";
            }

        } else {
            return multiInputFiled.getText();
        }
    }

    public String getHideValue() {
        return "";
    }

    public boolean verifyParam(String inStr) {
        boolean rtnVal = true;
        if (this.isOption()) {
            if (!this.hasInputParaValue()) {
                this.promptToInputParaValue();
                rtnVal = false;
            }
        }
        return rtnVal;
    }

    /**
     * Width estimate passed to ExtraToolTipComboBox: the largest per-entry value found while
     * building the items, capped at 360.
     */
    private int maxLen = 0;

    // 初始化参数的放置方式
    public void initInputParamCmp() {

        // 获取默认值
        IParaValue[] defaultValue = this.getDefaultValue();
        String defMacroValue = null;
        if (defaultValue != null && defaultValue.length > 0) {
            defMacroValue = defaultValue[0].toString();
        }

        Vector items = new Vector();
        String enuType = inputParam.getExtType();
        int externType = Integer.parseInt(enuType);

        EnumItem[] enuItems = new EnumItem[0];

        // Any failure here is only logged, including an empty item list, which is raised as an
        // exception. enuItems then stays empty and the combo box holds at most the blank entry.
        try {
            EnumInfo enuInfo = OmmsInfoSvrManager.getInstance().getEnumInfo(neInfos, externType);
            enuItems = enuInfo.getItems(MMLToolUtilities.mergeNetype(neInfos));
            if (enuItems.length == 0) {
                throw new Exception();
            }
        } catch (Exception exp) {
            debug.info("获取枚举信息失败:", exp);
        }
        int size = enuItems.length;
        EnuItem[] sortedItems = new EnuItem[size];
        for (int i = 0; i < size; i++) {
            String tmpValue = enuItems[i].getMacro();
            sortedItems[i] = new EnuItem(tmpValue);
        }
        
        ExtraToolTipComboBox.ToolTipItem defaultItem = null;
        String tmpShowname ="";
        String tmpValue ="";
        for (int i = 0; i < size; i++) {
            tmpValue = sortedItems[i].toString();
            tmpShowname = enuItems[i].getShowname();
           
            
            // Estimates nine units per byte of value, name and parentheses. For value ON and name
            // Open, ONOpen() is 8 bytes, giving 72.
            int len = (tmpValue+tmpShowname+"()").getBytes().length*9;
            maxLen = maxLen>len ? maxLen : len;
            ExtraToolTipComboBox.ToolTipItem item = new ExtraToolTipComboBox.ToolTipItem(tmpValue,tmpShowname) ;
            items.addElement(item);
            // The default is matched against the item's value, ignoring case, not against its
            // macro text; if several items match, the last one wins.
            if (enuItems[i].getValue().equalsIgnoreCase(defMacroValue)) {
                defaultItem = item;
            }
        }
        // The blank entry is inserted after matching, so it never becomes the default item, and it
        // is present only when isOption() is false.
        if (!this.isOption()) {
            items.add(0, "");
        }
        
        // Because of this cap, every entry longer than 40 bytes gets the same width of 360.
        if(maxLen>=360){
        	maxLen = 360;
        }
        singleInputFiled = new ExtraToolTipComboBox(items,maxLen);
        singleInputFiled.setBackground(Color.white);

        // Without a matching default, nothing is selected, so getParamValue returns an empty
        // string until the user picks an item.
        if (defaultItem != null) {
            ((WideComboBox) singleInputFiled).setSelectedItem(defaultItem);
        } else {
            ((WideComboBox) singleInputFiled).setSelectedIndex(-1);
        }
        paramCmp = new ParamCmp(this, singleInputFiled, inputParam);
    }

}
