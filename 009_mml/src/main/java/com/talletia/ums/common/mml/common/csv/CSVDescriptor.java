/*
 * Builds the JDOM elements that describe a command response for CSV export. There is an empty
 * result root, a res element carrying the outcome, async state, command name and time-zone values
 * taken from response attributes, and param elements naming each column. File paths are attached
 * afterwards through setResPath or the two-argument getParamElement, which reuses the one-argument
 * form.
 */
package com.talletia.ums.common.mml.common.csv;

import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

import org.jdom.Element;

public class CSVDescriptor {

	/**
	 * 回复消息根节点
	 * @return
	 */
	public Element getResultElement () {
		Element resultElement = new Element(CSVConst.RESULT);
		return resultElement;
	}
	
	/**
	 * 回复消息<res>字段
	 * @return
	 */
	public Element getResElement (ICmdResponse res) {
		Element resElement = new Element(CSVConst.RES);
		resElement.setAttribute(CSVConst.RES_NAME, getResName(res));
		String isSuccess = null;
		// Only result code 0 counts as success; any other code, negative ones included, writes
		// isSuccess as false.
		if (res.getResultCode() == 0L) {
			isSuccess = CSVConst.BOOL_SUCC;
		}
		else {
			isSuccess = CSVConst.BOOL_FAIL;
		}
		resElement.setAttribute(CSVConst.IS_SUCCESS, isSuccess);
        // The mere presence of the IS_ASYNCMD attribute marks the command asynchronous, whatever
        // its value, and progress is written only in that case.
        if (res.getAttribute("IS_ASYNCMD") != null) {
        	resElement.setAttribute(CSVConst.IS_ASYNCMD, CSVConst.BOOL_SUCC);
        	resElement.setAttribute(CSVConst.PROGRESS, String.valueOf(res.getProgress()));
        } else {
        	resElement.setAttribute(CSVConst.IS_ASYNCMD, CSVConst.BOOL_FAIL);
        }
		if (res.getAttribute("EXEMML") != null) {
			resElement.setAttribute(CSVConst.CMD_NAME, (String)res.getAttribute("EXEMML"));			
		}
		// -1 and an empty id stand in for absent attributes, so gmt, dst and timezoneid are always
		// set on the element; the offset attributes must hold Integer values or the casts throw
		// ClassCastException.
		int gmt = -1;
		if(res.getAttribute("TIMEZONE_OFFSET_KEY")!= null){
		 gmt = (Integer)res.getAttribute("TIMEZONE_OFFSET_KEY");
	  }
	  int dst = -1;
	  if(res.getAttribute("DST_OFFSET_KEY")!=null){
	   dst = (Integer)res.getAttribute("DST_OFFSET_KEY");
	  }
	  String id = "";
	  if(res.getAttribute("TIMEZONE_ID_KEY")!=null){
	   id = (String)res.getAttribute("TIMEZONE_ID_KEY");
	  }
		resElement.setAttribute(CSVConst.GMT_PARAM,String.valueOf(gmt));
		resElement.setAttribute(CSVConst.DST_PARAM,String.valueOf(dst));
		resElement.setAttribute(CSVConst.TIMEZONE_ID, id);
		return resElement;
	}
	
    /**
     * <res>标签数据描述信息
     * @param res
     */
    public String getResName(ICmdResponse res) {
        // Always empty here, so the res name attribute stays empty unless a subclass overrides
        // this method.
        return "";
    }
	
	/**
	 * 回复消息<param>字段
	 * @param paraDef
	 * @return
	 */
	public Element getParamElement (IParaDef paraDef) {
		Element paraElement = new Element(CSVConst.PARAM);
        paraElement.setAttribute(CSVConst.PARAM_NAME, paraDef.getInfo());
        paraElement.setAttribute(CSVConst.PARAM_TYPE, String.valueOf(paraDef.getType()));
        paraElement.setAttribute(CSVConst.PARAM_EXTYPE, paraDef.getExtType());
        return paraElement;
	}
	
    /**
     * 表格数据元素描述信息
     * @param paraDef
     * @param filepath
     */
    public Element getParamElement(IParaDef paraDef, String filepath) {
    	Element paraElement = this.getParamElement(paraDef);
    	paraElement.setAttribute(CSVConst.FILEPATH, filepath);
    	return paraElement;
    }
    
    /**
     * 设置xml路径节点
     * @param res
     * @param filepath
     */
    public void setResPath(Element res, String filepath) {
		res.setAttribute(CSVConst.FILEPATH, filepath);
    }
}
