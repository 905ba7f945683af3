package com.talletia.ums.an.commonsh.cpnconvertor;

import com.talletia.ums.n3common.api.CPN;

/**
 * Converts CPN positions between the numbering of the GUI, the device, alarms, telnet, the
 * database and resource notifications.
 */
public interface CPNConvertor {
		/**
		 * Values for the managedObjectType argument of the overloads below.
		 */
		public final int MODULETYPE_SYSTEMCONTROL = 1;
		public final int MODULETYPE_NARROWBAND = 2;
		public final int MODULETYPE_BROADBAND = 3;
		public final int MODULETYPE_IFID = 4;
		public final int MODULETYPE_PVCID = 5;
		
	    /**
	     * 将配置系统上报的资管通知中的CPN转化为GUI使用的CPN
	     * @param mapCPN 配置系统上报的资管通知中的CPN（现在即为从配置系统查到的CPN）
	     * @return 查询到的GUI的CPN。
	     */
		public CPN mapToGui(CPN mapCPN);
		
	    /**
	     * 告警系统接受到告警后，需要将告警中的CPN转化为GUI使用的CPN
	     * @param neCPN 告警系统中表示的CPN
	     * @return 查询到的GUI的CPN。
	     */
		public CPN neToGui(CPN neCPN);
		
	    /**
	     * 在网管进行配置下发时，需要将CPN转化为告警系统中用的CPN，
	     * @param guiCPN Gui显示的CPN
	     * @return 告警系统中表示的CPN。
	     */
		public CPN guiToNe(CPN guiCPN);

		/**
		 * Device-to-resource-notification counterpart of mapToGui.
		 */
		public CPN neToMap(CPN neCPN);

		/**
		 * Device-to-telnet direction; telnetToNe is its inverse.
		 */
		public CPN neToTelnet(CPN neCPN);

		public CPN telnetToNe(CPN telnetCPN);

		/**
		 * Device-to-database direction; dbToNe is its inverse.
		 */
		public CPN neToDb(CPN neCPN);
		
		public CPN dbToNe(CPN dbCPN);
	    /**
	     * 返回Gui使用的机架号数的国际化显示标示
	     * @param guiNo  GUI使用的机架号数
	     * @return 显示用的国际化机架号数显示标示
	     */
		public String getRackLabelFromGuiNo(int guiNo);
		
        /**
         * 返回Gui使用的框号数的国际化显示标示
         * @param guiNo  GUI使用的框号数
         * @return 显示用的国际化框号数显示标示
         */
		public String getShelfLabelFromGuiNo(int guiNo);
		
        /**
         * 返回Gui使用的槽号数的国际化显示标示
         * @param guiNo  GUI使用的槽号数
         * @return 显示用的国际化槽号数显示标示
         */
		public String getSlotLabelFromGuiNo(int guiNo);
		
        /**
         * 返回Gui使用的端口号数的国际化显示标示
         * @param guiNo  GUI使用的端口号数
         * @return 显示用的国际化端口号数显示标示
         */
		public String getPortLabelFromGuiNo(int guiNo);
		
        /**
         * 返回Gui使用的机架号数
         * @param label  显示用的国际化机架号数显示标示
         * @return GUI使用的机架号数
         */
		public int getRackGuiNoFromLabel(String label);

        /**
         * 返回Gui使用的框号数
         * @param label  显示用的国际化框号数显示标示
         * @return GUI使用的框号数
         */
		public int getShelfGuiNoFromLabel(String label);
		
        /**
         * 返回Gui使用的槽号数
         * @param label  显示用的国际化槽号数显示标示
         * @return GUI使用的槽号数
         */
		public int getSlotGuiNoFromLabel(String label);
		
        /**
         * 返回Gui使用的端口号数
         * @param label 显示用的国际化端口号数显示标示
         * @return GUI使用的端口号数
         */
		public int getPortGuiNoFromLabel(String label);
		

        /**
         * 判断当前的网管设备是否存在第二注册（冗余），就是系统控制板是否为1+1
         * @return true，存在；false，不存在
         */
		public boolean isSlaveExisted();
		
		/////////////以下为对不同网元类型进行区分转换规则////////////
		
		/**
		 * @param neMoi 网管设备的型号
		 * @param neCPN 告警系统中表示的CPN
		 * @return 网管Gui显示的CPN
		 */
		public CPN neToGui(String neMoi,CPN neCPN);
		
		/**
		 * @param neMoi 网管设备的型号
		 * @param neCPN 告警系统中表示的CPN
		 * @param managedObjectType 管理的设备类型 参考CPNConvertor中的int常量
		 * @return 网管Gui显示的CPN
		 */
		public CPN neToGui(String neMoi,CPN neCPN,int managedObjectType);
		

	    /**
	     * 在网管进行配置下发时，需要将CPN转化为告警系统中用的CPN，
	     * @param neMoi 网管设备的型号
	     * @param guiCPN Gui显示的CPN
	     * @return 告警系统中表示的CPN。
	     */
		public CPN guiToNe(String neMoi,CPN guiCPN);
		
		/**
		 * @param neMoi 网管设备的型号
		 * @param guiCPN 网管Gui显示的CPN
		 * @param managedObjectType 管理的设备类型 参考CPNConvertor中的int常量
		 * @return 告警系统中表示的CPN
		 */
		public CPN guiToNe(String neMoi,CPN guiCPN, int managedObjectType);
		
		/**
		 * The extra managementType lets a convertor tell management paths apart; the base passes
		 * on to the three-argument overload.
		 */
		public CPN guiToNe(String neMoi,CPN guiCPN, int managedObjectType, int managementType);
		
		public CPN neToGui( String neMoi,CPN neCPN, int managedObjectType, int managementType );
		
        /**
         * 从SCN号码获得GUI CPN
         * @param neMoi 网管设备的型号
         * @param SCN 
         * @return CPN
         */
		public CPN scnToGui( String neMoi,CPN SCN );

        /**
         * 从GUI CPN获得SCN号码
         * @param neMoi 网管设备的型号
         * @param guiCPN 
         * @return CPN
         */
		public CPN guiToSCN( String neMoi,String V5neMoi,CPN guiCPN);
}
