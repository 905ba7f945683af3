package com.talletia.ums.common.mml.common.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;

/**
 * MMl utils
 */
public class MMLUtil
{
	/**
	 * 需要过滤的特殊字符，此处包含\、/、:、;、"、'、*、|以及常用的$、<、>、[、]、%、#
	 */
	private static final String FILTER_CHARACTORS = "\\/:;\"'*|$<>[]%#";
	
	/**
	 * get the name of MML: the text before the first ":" with surrounding
	 * spaces and a trailing ";" removed. For example: modify the pmu to
	 * 2342 --> modify the pmu to 2342 dsp pmu:CFGTYPE=LINE_NE; --> dsp pmu
	 * dsp pmu; --> dsp pmu
	 * 
	 * @param mml
	 * @return
	 */
	public static String getMMLName(String mml){
		// Null and "" are returned unchanged. Any other input is trimmed, cut at the first ':',
		// and then has one trailing ';' removed. For example, "dsp pmu:CFGTYPE=LINE_NE;" gives
		// "dsp pmu", and "dsp pmu;" gives "dsp pmu".
		String printMML = mml;
		if(printMML == null || printMML.equals("")){
			return printMML;
		}
		printMML = printMML.trim(); // remove the space in head and end
		if(printMML.indexOf(":") != -1){
			printMML = printMML.substring(0,printMML.indexOf(":"));
		}
		// some commands ends with ; so reset the mml
		if(printMML.endsWith(";")){
			// Only a single ';' is removed, and no second trim is done, so "dsp pmu ;" gives "dsp
			// pmu ".
			printMML = printMML.substring(0,printMML.length()-1);
		}
		return printMML;
	}
	
	/**
	 * 将字符串中包含的特殊字符替换为下划线
	 * @param text
	 * @return
	 */
	public static String replaceSpecialChar(String text){
		// Throws NullPointerException on null text. Each filtered char is replaced one by one, so
		// the output length always equals the input length.
		char[] filterChars = FILTER_CHARACTORS.toCharArray();
		for ( int j = 0; j < filterChars.length; j++ ){
			text = text.replace(filterChars[j], '_');
		}
		return text;
	}
	
	/**
	 * build CLISException object
	 * 
	 * @param detail
	 * @throws CLISException
	 */
	public static void buildCLISException(String detail) throws CLISException{
		// Always throws, and never returns normally. Callers can treat it as ending the method.
		CLISException ex = new CLISException(19534L);
		ex.setDetailInfo(detail);
		throw ex;
	}
	
	/**
	 *根据用户名循环次数
	 * @param userName  
	 * @return
	 */
	public static int getBatchNumber(String userName) throws EMBException
	{
		// Returns 0 unless the UMS property is "true", ignoring case.
		boolean isOpen = "true".equalsIgnoreCase(ServiceAccess.getSystemSupportService().getUMSProperty("usf.user.extend.attr.enable"));
		if(!isOpen)
		{
			return 0;
		}
		else
		{
			String[] user={userName};
			EStringArray names=new EStringArray(user);

			Path path=ServiceAccess.getSystemEnvService().getPath("usf","usf","usf");
			
			EMBService embService = ServiceAccess.getEMBService();
	        // Sends a synchronous EMB request carrying the single user name and parses the MML
	        // reply.
	        EMessage request = embService.newEMessage(10007622,path,null);
	        request.addMessageObject(names);  
	        EMessage response = embService.syncRequest(request);
	        String mml = response.getMML();
	        EMBMmlService embmmlservice = ServiceAccess.getEMBMmlService();
	        ParseMMLUtil util = embmmlservice.newParseMMLUtil();
	        util.setMML(mml);
	        Object obj = util.getParaValue(0,0);
	        int mmlBatchNumber = 0;
	        // A missing or non-table value at parameter 0,0 yields 0.
	        if(null == obj || !(obj instanceof String[][]))
	        {
	            return mmlBatchNumber;
	        }
	           
	        String[][] values = (String[][])obj;
	        // Each row overwrites the result, so the last row's fourth column wins. parseInt
	        // throws NumberFormatException on a non-number, and a row shorter than 4 throws
	        // ArrayIndexOutOfBoundsException.
	        for(int i = 0;i < values.length;i++)
	        {
	            String[] value = values[i];
	            mmlBatchNumber = Integer.parseInt(value[3]);
	        }
			return mmlBatchNumber;
		}
		
    }
	
}
