package com.talletia.ums.an.commonsh.cpnconvertor;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Base convertor whose mappings all copy rack, shelf, slot and port unchanged; subclasses override
 * only the directions where a device numbers its positions differently.
 */
public abstract class AbstractCPNConvertor implements CPNConvertor{
		
		/**
		 * 日志Logger
		 */
		protected Logger logger = ZXLogger.getLogger(this.getClass().getName());
		
		/**
		 * 国际化资源
		 */
		protected static ResourceBundle res =ResourceBundle.getBundle(
				"com.talletia.ums.an.commonsh.cpnconvertor.i18n.RES_CPNConvertor");
		
		/**
		 * Set by init; stays null for instances built by the string factory, so code here or in
		 * subclasses must not rely on it in that path.
		 */
		protected SnmpNode ne = null;
		
		public AbstractCPNConvertor(){
			super();
		}
		
		/**
		 * Called once by the SnmpNode factory right after construction, before the convertor is
		 * cached and shared for every node of the same device code.
		 */
		public void init(SnmpNode ne) {
			this.ne = ne;
		}
		
	    /**
	     * 将配置系统上报的资管通知中的CPN转化为GUI使用的CPN
	     * @param mapCPN 配置系统上报的资管通知中的CPN（现在即为从配置系统查到的CPN）
	     * @return 查询到的GUI的CPN。
	     */
		public CPN mapToGui(CPN mapCPN){
			// Returns a new CPN instead of the argument, so a caller changing the result never
			// alters the caller's input; a null argument throws NullPointerException.
			return new CPN(mapCPN.getRack(),mapCPN.getShelf(),mapCPN.getSlot(),mapCPN.getPort());
		}
		
	    /**
	     * 告警系统接受到告警后，需要将告警中的CPN转化为GUI使用的CPN
	     * @param neCPN 告警系统中表示的CPN
	     * @return 查询到的GUI的CPN。
	     */
		public CPN neToGui(CPN neCPN){
			return new CPN(neCPN.getRack(),neCPN.getShelf(),neCPN.getSlot(),neCPN.getPort());
		}
		
	    /**
	     * 在网管进行配置下发时，需要将CPN转化为告警系统中用的CPN，
	     * @param guiCPN Gui显示的CPN
	     * @return 告警系统中表示的CPN。
	     */
		public CPN guiToNe(CPN guiCPN){
			return new CPN(guiCPN.getRack(),guiCPN.getShelf(),guiCPN.getSlot(),guiCPN.getPort());
		}
		/**
		 * Like the other identity mappings, this builds a fresh CPN with the same four fields.
		 */
		public CPN neToMap(CPN neCPN){
			return new CPN(neCPN.getRack(),neCPN.getShelf(),neCPN.getSlot(),neCPN.getPort());
		}
		
		public CPN neToTelnet(CPN neCPN){
			return new CPN(neCPN.getRack(),neCPN.getShelf(),neCPN.getSlot(),neCPN.getPort());
		}
		
		public CPN telnetToNe(CPN telnetCPN){
			return new CPN(telnetCPN.getRack(),telnetCPN.getShelf(),telnetCPN.getSlot(),telnetCPN.getPort());
		}
		public CPN neToDb(CPN neCPN){
			return new CPN(neCPN.getRack(),neCPN.getShelf(),neCPN.getSlot(),neCPN.getPort());
		}
		public CPN dbToNe(CPN dbCPN){
			return new CPN(dbCPN.getRack(),dbCPN.getShelf(),dbCPN.getSlot(),dbCPN.getPort());
		}

	    /**
	     * 返回Gui使用的机架号数的国际化显示标示
	     * @param guiNo  GUI使用的机架号数
	     * @return 显示用的国际化机架号数显示标示
	     */
		public String getRackLabelFromGuiNo(int guiNo){
			// Negative numbers mean "no position" and give an empty label, which the matching
			// label parser turns back into -1.
			if(guiNo < 0){
				return "";
			}else{
				// The label is the localized prefix followed by the number, e.g. prefix "Rack" and
				// 2 give "Rack2"; the parsers below depend on this exact layout.
				return res.getString("RES_Rack") + guiNo;
			}
		}
		
        /**
         * 返回Gui使用的框号数的国际化显示标示
         * @param guiNo  GUI使用的框号数
         * @return 显示用的国际化框号数显示标示
         */
		public String getShelfLabelFromGuiNo(int guiNo){
			if(guiNo < 0){
				return "";
			}else{
				return res.getString("RES_Shelf") + guiNo;
			}
		}
		
        /**
         * 返回Gui使用的槽号数的国际化显示标示
         * @param guiNo  GUI使用的槽号数
         * @return 显示用的国际化槽号数显示标示
         */
		public String getSlotLabelFromGuiNo(int guiNo){
			if(guiNo < 0){
				return "";
			}else{
				return res.getString("RES_Slot") + guiNo;
			}
		}
		
        /**
         * 返回Gui使用的端口号数的国际化显示标示
         * @param guiNo  GUI使用的端口号数
         * @return 显示用的国际化端口号数显示标示
         */
		public String getPortLabelFromGuiNo(int guiNo){
			if(guiNo < 0){
				return "";
			}else{
				return res.getString("RES_Port") + guiNo;
			}
		}
		
        /**
         * 返回Gui使用的机架号数
         * @param label  显示用的国际化机架号数显示标示
         * @return GUI使用的机架号数
         */
		public int getRackGuiNoFromLabel(String label){
			// Null or empty input gives -1, the same sentinel that a negative number turns into an
			// empty label.
			if(label == null || label.equals("")){
				return -1;
			}else{
				// Strips the localized prefix by its length without checking that it matches, then
				// parses the rest, e.g. "Rack2" gives 2; text that is not a number after the
				// prefix throws NumberFormatException.
				return Integer.parseInt(label.substring(res.getString("RES_Rack").length(),label.length()));
			}
		}

        /**
         * 返回Gui使用的框号数
         * @param label  显示用的国际化框号数显示标示
         * @return GUI使用的框号数
         */
		public int getShelfGuiNoFromLabel(String label){
			if(label == null || label.equals("")){
				return -1;
			}else{
				// Same layout as the rack parser: the prefix length is cut off and the remainder
				// must be a decimal integer.
				return Integer.parseInt(label.substring(res.getString("RES_Shelf").length(),label.length()));
			}
		}
		
        /**
         * 返回Gui使用的槽号数
         * @param label  显示用的国际化槽号数显示标示
         * @return GUI使用的槽号数
         */
		public int getSlotGuiNoFromLabel(String label){
			if(label == null || label.equals("")){
				return -1;
			}else{
				// Same layout as the rack parser, using the slot prefix.
				return Integer.parseInt(label.substring(res.getString("RES_Slot").length(),label.length()));
			}
		}
		
        /**
         * 返回Gui使用的端口号数
         * @param label 显示用的国际化端口号数显示标示
         * @return GUI使用的端口号数
         */
		public int getPortGuiNoFromLabel(String label){
			if(label == null || label.equals("")){
				return -1;
			}else{
				// Same layout as the rack parser, using the port prefix.
				return Integer.parseInt(label.substring(res.getString("RES_Port").length(),label.length()));
			}
		}
		
        /**
         * 判断当前的网管设备是否存在第二注册（冗余），就是系统控制板是否为1+1
         * @return true，存在；false，不存在
         */
		public boolean isSlaveExisted(){
			// The base always reports a standby control board; subclasses for devices without one
			// must override this.
			return true;
		}
		
		/**
		 * @param neMoi 网管设备的型号
		 * @param neCPN 告警系统中表示的CPN
		 * @param managedObjectType 管理的设备类型 参考CPNConvertor中的int常量
		 * @return 网管Gui显示的CPN
		 */
		public CPN neToGui(String neMoi,CPN neCPN, int managedObjectType){
			// The object type is ignored here and the call falls through to the two-argument
			// version, so overriding that one also covers this overload.
			return neToGui(neMoi,neCPN);
		}
		/**
		 * @param neMoi 网管设备的型号
		 * @param guiCPN 网管Gui显示的CPN
		 * @param managedObjectType 管理的设备类型 参考CPNConvertor中的int常量
		 * @return 告警系统中表示的CPN
		 */
		public CPN guiToNe(String neMoi,CPN guiCPN, int managedObjectType){
			// Drops the object type and delegates, so a subclass overriding the two-argument
			// guiToNe changes every guiToNe overload with a device model.
			return guiToNe(neMoi,guiCPN);
		}
		/**
		 * @param neMoi 网管设备的型号
		 * @param guiCPN 网管Gui显示的CPN
		 * @param managedObjectType 管理的设备类型 参考CPNConvertor中的int常量
		 * @return 告警系统中表示的CPN
		 */
		public CPN guiToNe(String neMoi,CPN guiCPN, int managedObjectType, int managementType){
			// Drops the management type and passes on to the three-argument overload, keeping the
			// chain four, three, two arguments.
			return guiToNe(neMoi,guiCPN,managedObjectType);
			
		}
		/**
		 * @param neMoi 网管设备的型号
		 * @param neCPN 告警系统中表示的CPN
		 * @param managedObjectType 管理的设备类型 参考CPNConvertor中的int常量
		 * @return 网管Gui显示的CPN
		 */
		public CPN neToGui(String neMoi,CPN neCPN, int managedObjectType, int managementType){
			// Drops the management type and passes on to the three-argument overload, which in
			// turn reaches neToGui(String, CPN).
			return neToGui(neMoi,neCPN,managedObjectType);
			
		}
		
		/**
	     * 将告警系统使用的CPN转化为网管Gui显示的CPN
	     * @param neMoi 网管设备的型号
	     * @param neCPN 告警系统中表示的CPN
	     * @return 网管Gui显示的CPN
	     */
		public CPN neToGui(String neMoi,CPN neCPN){
			// End of the neToGui delegation chain; the base ignores the device model and copies
			// the position.
			return new CPN(neCPN.getRack(),neCPN.getShelf(),neCPN.getSlot(),neCPN.getPort());
		}
		
	    /**
	     * 在网管进行配置下发时，需要将CPN转化为告警系统中用的CPN，
	     * @param neMoi 网管设备的型号
	     * @param guiCPN Gui显示的CPN
	     * @return 告警系统中表示的CPN。
	     */
		public CPN guiToNe(String neMoi,CPN guiCPN){
			return new CPN(guiCPN.getRack(),guiCPN.getShelf(),guiCPN.getSlot(),guiCPN.getPort());
		}
	    /**
	     * 从SCN号码获得GUI CPN
	     * @param neMoi 网管设备的型号
	     * @param scn
	     * @return CPN
	     */
		public CPN scnToGui(String neMoi, CPN scn){
			return new com.talletia.ums.n3common.api.CPN(scn.getRack(),scn.getShelf(),scn.getSlot(),scn.getPort());
		}
		
        /**
         * 从GUI CPN获得SCN号码
         * @param neMoi 网管设备的型号
         * @param guiCPN 
         * @return CPN
         */
		public CPN guiToSCN( String neMoi,String V5neMoi, CPN guiCPN ){
			// V5neMoi and neMoi are ignored here; the four fields are copied unchanged.
			return new com.talletia.ums.n3common.api.CPN(guiCPN.getRack(),guiCPN.getShelf(),guiCPN.getSlot(),guiCPN.getPort());
		}

}
