/*
 * Builds Swing borders and panels for dialogs, and fits ZXNumberField inputs for rack, shelf,
 * slot, port and PVC numbers to the ranges of a network element type. The five field setters share
 * one pattern. Each looks the type up in the GUI scope map from CommonShCpnUtil, then copies that
 * CpnScope's minimum, maximum and, when asked, default into the field. All methods are static and
 * keep no state, so they can be called in any order.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.an.commonsh.cpn.CpnScope;
import com.talletia.ums.uep.gui.component.ZXNumberField;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * GUI辅助类
 * 
 */
public class GuiUtil
{

	/**
	 * 取得带有标题的边框对象
	 * 
	 * @param title
	 *            - 标题
	 * @return 带有标题的边框
	 */
	public static Border getTitleBorder(String title)
	{

		// The outer TitledBorder draws the title on an etched line with a white highlight and a
		// gray shadow. The inner empty border adds 6 pixels of padding on the left and right only,
		// so contents keep clear of the frame while top and bottom stay flush.
		return BorderFactory.createCompoundBorder(new TitledBorder(
		                BorderFactory.createEtchedBorder(Color.white,
		                                new Color(148, 145, 140)), title),
		                BorderFactory.createEmptyBorder(0, 6, 0, 6));
	}

	/**
	 * 取得普通的边框对象
	 * 
	 * @return 普通边框
	 */
	public static Border getBorder()
	{
		// Uses the same etched frame and 6-pixel side padding as getTitleBorder but has no title,
		// so titled and untitled groups line up.
		return BorderFactory.createCompoundBorder(BorderFactory
		                .createEtchedBorder(Color.white, new Color(148, 145, 140)),
		                BorderFactory.createEmptyBorder(0, 6, 0, 6));
	}

    /**
     * 为机架号的ZXNumberField设置值范围和默认值
     * @param rackField 要设置的ZXNumberField
     * @param neType 网元类型
     * @param setDefaultValue 是否需要设置默认值，true为设置，false为不设置
     */
    public static void setNumberField4Rack(ZXNumberField rackField,String neType,boolean setDefaultValue){
        // The field is changed only when neType is a key of the scope map. For an unknown type the
        // method returns without touching the field and reports no error.
        if(CommonShCpnUtil.getGuiCpnScopeOfAllNeTypes().containsKey(neType)){
            CpnScope cpnScope = CommonShCpnUtil.getGuiCpnScope(neType);
            rackField.setMinValue(cpnScope.getMinRackNo());
            rackField.setMaxValue(cpnScope.getMaxRackNo());
            // With setDefaultValue false only the bounds change and the number already shown is
            // left as it is, e.g. when an existing entry is being edited.
            if(setDefaultValue){
                rackField.setNumber(cpnScope.getDefaultRackNo());
            }
        }
    }

    /**
     * 为框号的ZXNumberField设置值范围和默认值
     * @param shelfField 要设置的ZXNumberField
     * @param neType 网元类型
     * @param setDefaultValue 是否需要设置默认值，true为设置，false为不设置
     */
    public static void setNumberField4Shelf(ZXNumberField shelfField,String neType,boolean setDefaultValue){
        // Shelf version of setNumberField4Rack, with the same lookup and order, using the scope's
        // shelf minimum, maximum and default.
        if(CommonShCpnUtil.getGuiCpnScopeOfAllNeTypes().containsKey(neType)){
            CpnScope cpnScope = CommonShCpnUtil.getGuiCpnScope(neType);
            shelfField.setMinValue(cpnScope.getMinShelfNo());
            shelfField.setMaxValue(cpnScope.getMaxShelfNo());
            if(setDefaultValue){
                shelfField.setNumber(cpnScope.getDefaultShelfNo());
            }
        }
    }

    /**
     * 为槽位号的ZXNumberField设置值范围和默认值
     * @param slotField 要设置的ZXNumberField
     * @param neType 网元类型
     * @param setDefaultValue 是否需要设置默认值，true为设置，false为不设置
     */
    public static void setNumberField4Slot(ZXNumberField slotField,String neType,boolean setDefaultValue){
        // Slot version of the same pattern: bounds first, then the slot default only when
        // requested.
        if(CommonShCpnUtil.getGuiCpnScopeOfAllNeTypes().containsKey(neType)){
            CpnScope cpnScope = CommonShCpnUtil.getGuiCpnScope(neType);
            slotField.setMinValue(cpnScope.getMinSlotNo());
            slotField.setMaxValue(cpnScope.getMaxSlotNo());
            if(setDefaultValue){
                slotField.setNumber(cpnScope.getDefaultSlotNo());
            }
        }
    }

    /**
     * 为端口号的ZXNumberField设置值范围和默认值
     * @param portField 要设置的ZXNumberField
     * @param neType 网元类型
     * @param setDefaultValue 是否需要设置默认值，true为设置，false为不设置
     */
    public static void setNumberField4Port(ZXNumberField portField,String neType,boolean setDefaultValue){
        // Port version of the same pattern; an unknown neType leaves the port field untouched.
        if(CommonShCpnUtil.getGuiCpnScopeOfAllNeTypes().containsKey(neType)){
            CpnScope cpnScope = CommonShCpnUtil.getGuiCpnScope(neType);
            portField.setMinValue(cpnScope.getMinPortNo());
            portField.setMaxValue(cpnScope.getMaxPortNo());
            if(setDefaultValue){
                portField.setNumber(cpnScope.getDefaultPortNo());
            }
        }
    }

    /**
     * 为PVC的ZXNumberField设置值范围和默认值
     * @param pvcField 要设置的ZXNumberField
     * @param neType 网元类型
     * @param setDefaultValue 是否需要设置默认值，true为设置，false为不设置
     */
    public static void setNumberField4Pvc(ZXNumberField pvcField,String neType,boolean setDefaultValue){
        // PVC version of the same pattern, reading the PVC bounds and default from the same
        // CpnScope.
        if(CommonShCpnUtil.getGuiCpnScopeOfAllNeTypes().containsKey(neType)){
            CpnScope cpnScope = CommonShCpnUtil.getGuiCpnScope(neType);
            pvcField.setMinValue(cpnScope.getMinPvcNo());
            pvcField.setMaxValue(cpnScope.getMaxPvcNo());
            if(setDefaultValue){
                pvcField.setNumber(cpnScope.getDefaultPvcNo());
            }
        }
    }

    /**
     * 取得窗口的主面板: 各部分按BorderLayout的位置加入
     * 
     * @return 主面板
     */
    public static JPanel getParentJPanel()
    {
        // Returns a new panel on each call, so parts added by one window never appear in another.
        // Callers place parts with BorderLayout constraints such as NORTH or CENTER.
        return new JPanel(new BorderLayout());
    }
}
