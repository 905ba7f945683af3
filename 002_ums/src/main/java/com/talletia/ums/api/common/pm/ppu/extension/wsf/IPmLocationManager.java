package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmBasicException;
import com.talletia.ums.api.common.pm.ppu.entity.PmCommonLocation;
import com.talletia.ums.api.common.pm.ppu.entity.PmExtendLocation;
import com.talletia.ums.api.common.pm.ppu.entity.PmFilterLevelType;
import com.talletia.ums.api.common.pm.ppu.entity.PmNeTypeObject;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Contract for a location selector panel, looked up by ROLE; setData is expected before getPanel,
 * and release when the panel is discarded.
 */
public interface IPmLocationManager {

    /**
     * 角色
     */
    static final String ROLE = "com.talletia.ums.api.common.pm.ppu.extension.wsf.IPmLocationManager";
    //PanelType 0:显示网元  1:显示网元模型
    static final int PANELTYPE_NE = 0;
    /**
     * Panel types are consecutive from 0: NE is 0, FULL is 1.
     */
    static final int PANELTYPE_FULL = PANELTYPE_NE + 1;
    
    // MODE 0:创建模式  1:编辑模式
    static final int MODE_CREATE = 0;
    /**
     * Modes run 0, 1, 2: create, modify, view. Inserting a value in the middle renumbers all later
     * ones.
     */
    static final int MODE_MODIFY = MODE_CREATE +1;
    static final int MODE_VIEW = MODE_MODIFY+1;
    
    /**
     * 定位类型
     */
    static final int LOCATIONTYPE_COMMON = 0;
    /**
     * Location types run 0 to 5, each one more than the previous; COMMON 0, LINK 1, GROUP 2,
     * STATIC 3, TOPO_GROUP 4.
     */
    static final int LOCATIONTYPE_LINK = LOCATIONTYPE_COMMON+1;
    static final int LOCATIONTYPE_GROUP = LOCATIONTYPE_LINK+1;
    static final int LOCATIONTYPE_STATIC = LOCATIONTYPE_GROUP+1;
    static final int LOCATIONTYPE_TOPO_GROUP = LOCATIONTYPE_STATIC+1;
    
    /**
     * Equals 5; add new types after this one so stored numbers keep their meaning.
     */
    static final int LOCATIONTYPE_MULTMOTYPES_STATIC = LOCATIONTYPE_TOPO_GROUP +1;
    
    
    /**the name of every modules which calls the extension
     * 
     * */
    static final String MODULENAME_TASKMANAGER="TaskManager";
    /**
     * These names are the keys AbstractPmLocationManager uses to choose sub-EMS visibility; a name
     * absent from that table shows resources.
     */
    static final String MODULENAME_QOSTASKMANAGER="QosTaskManager";
    static final String MODULENAME_QUERYMANAGER="QueryManager";
    static final String MODULENAME_CURRPMQUERY="CurrPmQuery";
    static final String MODULENAME_PMMONITOR="PmMonitor";
    static final String MODULENAME_DATABROWSER="DataBrowser";
    static final String MODULENAME_DATACOLLECT="DataCollect";
    static final String MODULENAME_DATAINTEG="DataInteg";
    static final String MODULENAME_TEMPLATETASKMANAGER="TemplateTaskManager";
    static final String MODULENAME_REALPMQUERY="RealPmQuery";
    static final String MODULENAME_REALLINK="RealLink";
    /**
     * Lower case, unlike the others; callers must pass exactly "group".
     */
    static final String MODULENAME_GROUP="group";
    /**
     * 设置数据
     * 
     * @param panelType int
     * @param neTypeObject PmNeTypeObject[]
     * @param moType String
     * @param neTypePromptId String[]
     * @param neTypePromptIcon int[]
     * @param filterLevelType PmFilterLevelType
     * 
     * @param commonLocs PmCommonLocation[]
     * @param extLocs PmExtendLocation[]
     * @param mode int
     * @throws PmBasicException PmBasicException 
     */
    public void setData(int panelType, PmNeTypeObject[] neTypeObject, String moType,String[] neTypePromptId,int[] neTypePromptIcon,
                        PmFilterLevelType filterLevelType,
                        PmCommonLocation[] commonLocs,
                        PmExtendLocation[] extLocs, 
                        int mode,String moduleName) throws PmBasicException;

    /**
     * 设置定位器的最大选中网元个数
     * @param maxNum
     */
    public void setMaxSelectedNeNum(int maxNum);
    
    /**
     * 设置定位器的最大选中性能个数
     * @param maxNum
     */
    public void setMaxSelectedMoNum(int maxNum);
    
    /**
     * 取得选择定位器
     * 
     * @return PmFilterLevelType
     */
    public PmFilterLevelType getFilterLevelType() throws PmBasicException;
    
    
    /**
     * 取得定位器类型
     * 
     * @return int
     */
    public int getLocationType();

    /**
     * 获得更多的定位数据
     * 
     * @return PmExtendLocation[]
     */
    public PmExtendLocation[] getExtendLocation() throws PmBasicException;

    /**
     * 取得提示信息的名称
     * 
     * @return String
     */
    public String getName();


    /**
     * 获取Panel的方法
     * 
     * @param parent JDialog
     * @param title 对话框标题
     * @return JPanel
     */
    public JPanel getPanel(JDialog parent, String  title);
    
    /**
     * Tells the caller whether to show its own default location panel alongside or instead of this
     * one.
     */
    public boolean isShowDefaultLocationPanel();
    
    /**
     * 需要销毁的资源
     */
    public void release();
}
