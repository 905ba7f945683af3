/*
 * Base class for DSL CPN converters. Subclasses implement the map/NE/GUI conversions, and this
 * class supplies copy-style conversions plus label text for rack, shelf, slot and port. init must
 * be called before subclass code uses ne. Labels are a localized prefix followed by a number, and
 * the parse methods reverse this by stripping the prefix length.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.an.commonsh.cpnconvertor.AbstractCPNConvertor;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;

import org.apache.log4j.Logger;

public abstract class  AbstractDslCPNConvertor extends AbstractCPNConvertor {
	protected SnmpNode ne = null;

	public LocaLize localize = null;

	public Logger logger =null;

	public AbstractDslCPNConvertor() {
		super();
		// Label prefixes come from a localization CSV loaded once per converter instance; each
		// label and parse method reads it.
		this.localize = new LocaLize(PubTools
				.getDirectory("an-dsl-base/conf/localize/"
						,"CPNConvertor.csv"));
		logger = ZXLogger.getLogger(this.getClass()
				.getName());
	}

	/**
	 * @param node
	 */
	public void init(SnmpNode node){
		this.ne = node;
	}
	
	/**
	 * @param mapCpn
	 * @return CPN
	 */
	public abstract CPN mapToGui(CPN mapCpn);

	/**
	 * @param neCpn
	 * @return CPN
	 */
	public abstract CPN neToGui(CPN neCpn);

	/**
	 * @param guiCpn
	 * @return CPN
	 */
	public abstract CPN guiToNe(CPN guiCpn);

	/**
	 * @param neCPN
	 * @return CPN
	 */
	public CPN neToMap(CPN neCPN){
		// These default conversions copy only rack, shelf, slot and port into a new CPN, so NE,
		// map, telnet and DB numbering are treated as identical unless a subclass overrides them.
		return new CPN(neCPN.getRack(),neCPN.getShelf(),neCPN.getSlot(),neCPN.getPort() );
	}

	/**
	 * @param neCPN
	 * @return CPN
	 */
	public CPN neToTelnet(CPN neCPN){
		return new CPN(neCPN.getRack(),neCPN.getShelf(),neCPN.getSlot(),neCPN.getPort() );
	}

	/**
	 * @param telnetCPN
	 * @return CPN
	 */
	public CPN telnetToNe(CPN telnetCPN){
		return new CPN(telnetCPN.getRack(),telnetCPN.getShelf(),telnetCPN.getSlot(),telnetCPN.getPort() );
	}
	
	/**
	 * @param neCPN
	 * @return CPN
	 */
	public CPN neToDb(CPN neCPN){
		return new CPN(neCPN.getRack(),neCPN.getShelf(),neCPN.getSlot(),neCPN.getPort() );
	}

	/**
	 * @param dbCPN
	 * @return CPN
	 */
	public CPN dbToNe(CPN dbCPN){
		return new CPN(dbCPN.getRack(),dbCPN.getShelf(),dbCPN.getSlot(),dbCPN.getPort() );
	}
	
	/**
	 * @param guiNo
	 * @return String
	 */
	public String getRackLabelFromGuiNo(int guiNo){
		// A negative number has no label and yields an empty string. Otherwise, with a prefix P,
		// guiNo 3 gives P3.
		if(guiNo < 0)
			return "";
		return this.localize.findLocalString("RES_Rack") + guiNo;
	}
	
	/**
	 * @param guiNo
	 * @return String
	 */
	public String getShelfLabelFromGuiNo(int guiNo){
		if(guiNo < 0)
			return "";
		return this.localize.findLocalString("RES_Shelf") + guiNo;
	}
	
	/**
	 * @param guiNo
	 * @return String
	 */
	public String getSlotLabelFromGuiNo(int guiNo){
		if(guiNo < 0)
			return "";
		return this.localize.findLocalString("RES_Slot") + guiNo;
	}
	
	/**
	 * @param guiNo
	 * @return String
	 */
	public String getPortLabelFromGuiNo(int guiNo){
		if(guiNo < 0)
			return "";
		return this.localize.findLocalString("RES_Port") + guiNo;
	}
	
	/**
	 * @param label
	 * @return int
	 */
	public  int getRackGuiNoFromLabel(String label){
		// Null or empty labels map to -1, matching the empty label produced for negative numbers.
		// The prefix is removed by length only and not compared, so a label shorter than the
		// prefix throws StringIndexOutOfBoundsException and a non-numeric remainder throws
		// NumberFormatException. Round trip: the rack label for 3 parses back to 3.
		if(label == null || label.equals("")){
			return -1;
		}
		return Integer.parseInt(label.substring(this.localize.findLocalString("RES_Rack").length(), label.length()));
	}
	
	/**
	 * @param label
	 * @return int
	 */
	public  int getShelfGuiNoFromLabel(String label){
		if(label == null || label.equals("")){
			return -1;
		}
		return Integer.parseInt(label.substring(this.localize.findLocalString("RES_Shelf").length(), label.length()));
	}
	
	/**
	 * @param label
	 * @return int
	 */
	public  int getSlotGuiNoFromLabel(String label){
		if(label == null || label.equals("")){
			return -1;
		}
		return Integer.parseInt(label.substring(this.localize.findLocalString("RES_Slot").length(), label.length()));
	}
	
	/**
	 * @param label
	 * @return int
	 */
	public  int getPortGuiNoFromLabel(String label){
		if(label == null || label.equals("")){
			return -1;
		}
		return Integer.parseInt(label.substring(this.localize.findLocalString("RES_Port").length(), label.length()));
	}


	/**
	 * @return boolean
	 */
	public boolean isSlaveExisted() {
		// Always true here; subclasses can override it to report that no slave exists.
		return true;
	}
}
