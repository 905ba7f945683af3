/*
 * Turns one complex (table) parameter of a command response into CSV columns and rows.
 * initComplexParaValueUtil must run first: it stores the response and parameter and fills the
 * column list with the visible virtual parameters. getTitle and getComplexParaValue then both walk
 * that list, so titles and row cells line up by position. The response must be an
 * ImplWsfCmdResponse, since both methods cast to it.
 */
package com.talletia.ums.common.mml.common.csv;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 参数数据转换工具类.
 */
public class ParamToDataUtil {
	
    private List<IParaDef> paramList = new ArrayList<IParaDef>();
    
    private ICmdResponse response = null;
    
    private IParaDef para = null;
    
    /**
     * Appends to paramList without clearing it, so a second call on the same instance adds the
     * columns again.
     */
    public void initComplexParaValueUtil(ICmdResponse response, IComplexParaDef complexPara)
	    throws CLISException, IOException, ClassNotFoundException {
         	this.response = response;
         	this.para = complexPara;
    	String moi = response.getOmmMoi();
    	if (moi == null) {
    	    moi = "LOCAL_MOI";
    	}
        CmdInfo inCmdInfo = response.getCmdInfo();
    	short[] paraNos = complexPara.getVirtualParams();
    	
    	IParaDef paraInfo = null;
    	int len = ((ImplWsfCmdResponse)response).getParaSize(complexPara.getNo());
    	IComplexParaValue[] complexVals = null;
    	// With at least one row, only the first row is fetched, range 0 to 0, to test per-value
    	// visibility below; otherwise the single-argument lookup is used and its result is never
    	// read, because the len > 0 check fails.
    	if(len >= 1){
    		complexVals = ((ImplWsfCmdResponse)response).getIComplexParaValueByNo(complexPara.getNo(),0,0);
    	}else{
    		complexVals = ((ImplWsfCmdResponse)response).getIComplexParaValueByNo(complexPara.getNo());

		}
        for (int i = 0; i < paraNos.length; ++i) {
    	    paraInfo = complexPara.getVirtualParam(paraNos[i]);
	    // A column is dropped when display-by-NE is on and the current NE type does not match the
	    // parameter's, or when the response marks the parameter hidden.
	    if((inCmdInfo.getCmdGeneralInfo().isDisplaybyne()
		&&!MMLToolUtilities.isMatchedNetype((Long) response.getAttribute("CurrNetypeId"), paraInfo.getNetypeId()))
		|| !response.isParaVisible(paraNos[i])) {
	    	continue;
	    }
	    //有数据时矢量显示逻辑
	    if(len >0&&complexVals[0].getIParaValue(paraNos[i])!=null&&!complexVals[0].getIParaValue(paraNos[i]).isVisible())
	    {
	    	continue;
	    }
	    
    	    paramList.add(paraInfo);
        }
    }   
    
    /**
     * 获取标题栏 
     * @return
     */
    public Vector<String> getTitle() {
        Vector<String> titles = new Vector<String>();
        for (int i = 0; i < paramList.size(); i++) {
    	    titles.add(paramList.get(i).getInfo());
        }
        
        return titles;
    }
    
    /**
     * 获取表格数据
     * @param beginIndex
     * @param endIndex
     * @return
     * @throws CLISException
     * @throws NumberFormatException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public Vector<Vector<String>> getComplexParaValue(int beginIndex, int endIndex)
    		throws CLISException, NumberFormatException, IOException, ClassNotFoundException {
    	IComplexParaValue[] complexVals = ((ImplWsfCmdResponse)response).getIComplexParaValueByNo(para.getNo(), beginIndex, endIndex);
    	Vector<Vector<String>> v = new Vector<Vector<String>>();
    	for (int i = 0; i < complexVals.length; i++) {
    	    Vector<String> perRow = new Vector<String>();
    	    for (int j = 0; j < paramList.size(); j++) {
    	    	IParaDef paraDef = paramList.get(j);
    	        // A row with no value for a column gets an empty cell, so every row keeps one cell
    	        // per title.
    	        IParaValue value = complexVals[i].getIParaValue(paraDef.getNo());
    	        String showVal = "";
    	        if (value != null) {
    	            showVal = value.getShowValue();    
    	            //笛卡尔积获取方式。
    	            if(paraDef.getType() == 2)
    	            {
    	            	showVal = value.getShowUserValue();
    	            }
    	        }
    	        else {
    	            showVal = "";
    	        }
    	        perRow.add(showVal);
    		}
    	    v.add(perRow);
        }
    	
    	return v;
    }
    
    /**
     * Returns the live list, not a copy.
     */
    public List<IParaDef> getParamList() {
		return paramList;
	}

}
