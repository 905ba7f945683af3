/*
 * Converts between a command's parameter data (CmdDataInfo) and an EMessage made of EMessageObject
 * sections, using the block definitions of the command looked up in the application's CmdCenter.
 * Outbound, each parameter goes into the section at its block index: a String[][] becomes an array
 * of row objects, a value for an unnamed block becomes a wrapper such as EInteger, and a value for
 * a named block is set on an instance of that block's class through a reflectively found setter.
 * Inbound, the message object at position i is read against block i through wrapper accessors or
 * reflective getters, and the result is turned back into strings. Numeric parameter type codes
 * drive typeToClass, stringToValue, valueToString and setPrimaryTypeValue, so these four switches
 * must agree on every code. One EMBService, fetched when the class loads, is shared by all calls.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EBoolean;
import com.talletia.ums.uep.api.pfl.emb.EByte;
import com.talletia.ums.uep.api.pfl.emb.EByteArray;
import com.talletia.ums.uep.api.pfl.emb.EDate;
import com.talletia.ums.uep.api.pfl.emb.EDouble;
import com.talletia.ums.uep.api.pfl.emb.EDoubleArray;
import com.talletia.ums.uep.api.pfl.emb.EFloat;
import com.talletia.ums.uep.api.pfl.emb.EFloatArray;
import com.talletia.ums.uep.api.pfl.emb.EInteger;
import com.talletia.ums.uep.api.pfl.emb.EIntegerArray;
import com.talletia.ums.uep.api.pfl.emb.ELong;
import com.talletia.ums.uep.api.pfl.emb.ELongArray;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.emb.EShort;
import com.talletia.ums.uep.api.pfl.emb.EShortArray;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.emb.EStringArray;
import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.pfl.embmml.command.CmdCenter;
import com.talletia.ums.uep.pfl.embmml.common.Block;
import com.talletia.ums.uep.pfl.embmml.common.Command;
import com.talletia.ums.uep.pfl.embmml.common.DateWithTimeZone;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;
import com.talletia.ums.uep.pfl.embmml.common.ITableColValue;
import com.talletia.ums.uep.pfl.embmml.common.Parameter;
import com.talletia.ums.uep.pfl.embmml.common.StringOperator;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

public class EMessageHelper {
	/**
	 * Name of the I18n resource that geti18LableValue reads when it builds the error text for a
	 * table cell that holds an array.
	 */
	public static final String mmlI18nFile = "uep-pfl-embmml-i18n.xml";
	/**
	 * Label key looked up in that resource; when the lookup fails, an empty string is appended to
	 * the error text instead.
	 */
	public static final String lableValue ="Element Of 2D-Array is Array";
	
	
	/**
	 * Obtained once at class load and shared by every thread; it is used only to create the
	 * EMessage in convertCmdToEMessage.
	 */
	private static EMBService embService = FrameServiceAccess.getEMBService();
	
	/**
	 * Each parameter is routed to the slot of its block index, and a final pass gives every block
	 * exactly one slot in block order, so the message's object order matches the command's block
	 * order. Parameters that name no known block or field are skipped without error.
	 */
	public static EMessage convertCmdToEMessage(CmdDataInfo dataInfo,String app) throws EMBException {
		CmdCenter cc = EMBMmlManager.getCmdCenter(app);

		String cmdCode = dataInfo.getCommandCode();
		Command command = cc.getComand(cmdCode);
		if (command == null) {//如果不能找到对应于ExecuteMMLCode的Command，在创建EMessage是要用到分配的EmbCode，因此按照父命令的EmbCode来创建EMessage
			command = cc.getComandWithPCode(dataInfo.getCommandCode());
			cmdCode = cc.getCmdCodeFromPCode(cmdCode);//取父命令的EmbCode
		}
		if(command==null){//既不能找到ExecuteMMLCode，也不能找到父命令
			throw new EMBException(EMBMmlConst.ERRORCODE_NO_CMDCODE,dataInfo.getCommandCode());
		}
		// The code, possibly replaced by the parent's code above, must be decimal: "1234" gives
		// 1234, while a code with letters throws ERRORCODE_CMDCODE_NOT_INT.
		int code = 0;
		try {
			code = Integer.parseInt(cmdCode);
		} catch (NumberFormatException e) {
			throw new EMBException(EMBMmlConst.ERRORCODE_CMDCODE_NOT_INT,cmdCode);
		}
		EMessage emsg = embService.newEMessage(code);
		List blockList = command.getBlock();
		// One slot per block; a slot holds null, one EMessageObject, or an EMessageObject[] for a
		// table block.
		Object[] sections = new Object[blockList.size()];
		int paraCount =dataInfo.getParaCount();
		for(int i=0;i<paraCount;i++){
			int blockIndex = dataInfo.getParaBlockIndex(i);
			// A parameter pointing past the last block is dropped rather than rejected.
			if(blockIndex>=blockList.size()){//判断这个参数的BlockIndex是否对应于列表中的正确位置
				continue;
			}
			Block block = (Block)blockList.get(blockIndex);
			Object value = dataInfo.getObjectParaValue(i);
			// A null value leaves the slot untouched, so the final pass below fills it.
			if(value==null){
				continue;
			}
			else if(value instanceof String[][]){
				//有二维数组传入,则Block对应于二维数组表结构
				String className = block.getClassPack()+"."+block.getName();
				// Each row of the 2D array becomes one element; the array is created with the
				// block's own class as component type, so later elements must be instances of that
				// class.
				String[][] paraValue2 = (String[][])value;
				int line = paraValue2.length;
				EMessageObject[] eobjs = createNewArray(className,line);		
				sections[blockIndex] = eobjs;
				Parameter para = null;
				if(block.getPara().size()<1){
					throw new EMBException(EMBMmlConst.ERRORCODE_EMESSAGE_NOT_MATCH,dataInfo.getCommandCode());
				}
				para = (Parameter)block.getPara().get(0);
				// Only a block whose first parameter has table type code 28 may receive a 2D
				// array.
				if(Integer.parseInt(para.getParaType())!=28){//28: 表格类型参数
					throw new EMBException(EMBMmlConst.ERRORCODE_EMESSAGE_NOT_MATCH,dataInfo.getCommandCode());
				}
				ITableColValue tableCol = para.getColValue();
				for (int j = 0; j<line;j++){
					eobjs[j] = createNewObject(className);
					String[] record = paraValue2[j];					
					// Cells past the table's column count, null cells and empty strings are
					// skipped, so the field keeps its default; with two columns, row {"5", "",
					// "x"} sets only column 0.
					for(int k=0;k<record.length;k++)
					{						
						if(k<tableCol.getColumnCount() &&
								paraValue2[j][k]!= null &&paraValue2[j][k].length()!= 0 ){
							String colName = tableCol.getColName(k);
							int colType = tableCol.getColType(k);							
							invokeSetMethod(eobjs[j],colName,colType,paraValue2[j][k]);
						}													
					}
					// The caller's array is altered: every row reference is nulled once converted,
					// so after the call the input String[][] holds only null rows.
					paraValue2[j] =null;
				}
			}
			else{
				//无二维数组传入时,block对应结构体					
				if(block.getName()==null){//表明是基本类型,且只有一个:
					Parameter para =null;
					if(block.getPara().size()<1){
						throw new EMBException(EMBMmlConst.ERRORCODE_EMESSAGE_NOT_MATCH, 
								dataInfo.getCommandCode());
					}
					para = (Parameter)block.getPara().get(0);
					// A value named for a parameter the block does not define is ignored, as below.
					if(dataInfo.getParaName(i)!=null && block.getParaByName(dataInfo.getParaName(i))==null){
						continue;
					}
					// The wrapper comes from the first parameter's type code; type 1 with "42"
					// gives an EInteger of 42, and type 2 expects a String[] rather than a String.
					EMessageObject eobj = setPrimaryTypeValue(value,Integer.parseInt(para.getParaType()));
					// Reports only String[] values, tagged with "r," and the command code.
					prnBigArray(value,"r,"+cmdCode);
					// Overwrites the slot, so a second value for the same unnamed block replaces
					// the first.
					sections[blockIndex] = eobj;
				}
				else{//如果当前Section尚未被创建,先创建.										
					// Several parameters can share one named block: the first creates the object
					// and each later one sets another field on that same object.
					if(sections[blockIndex]==null){	
						String className = block.getClassPack()+"."+block.getName();
						sections[blockIndex] = createNewObject(className);
					}
					EMessageObject curEObj =(EMessageObject) sections[blockIndex];
					// The field is chosen by the parameter's name; a name the block does not
					// define yields null and the value is dropped.
					Parameter para = block.getParaByName(dataInfo.getParaName(i));
					if(para!=null){
						int type =Integer.parseInt(para.getParaType());
						prnBigArray(value,"r,"+cmdCode);
						// The value goes through stringToValue, so scalar type codes need a String
						// here and array codes need a String[].
						invokeSetMethod(curEObj,para.getParaName(),type,value);
					}
				}
			}
		}
		// Blocks that received no value still get an entry: a named block gets a fresh default
		// instance and an unnamed block gets a null entry.
		for(int i=0;i<sections.length;i++){
			if(sections[i]==null){
				Block block = (Block)blockList.get(i);
					if(block.getName()!=null){
					String className = block.getClassPack()+"."+block.getName();
					sections[i] = createNewObject(className);
					}
					else{
						// After null is added, the instanceof checks below fail for the still-null
						// slot, so this block adds nothing more.
						emsg.addMessageObject(null);
					}
				}		
			if(sections[i] instanceof EMessageObject){
				emsg.addMessageObject((EMessageObject)sections[i]);
			}
			else if(sections[i] instanceof EMessageObject[]){
				emsg.addMessageObjects((EMessageObject[])sections[i]);
			}			
		}
		return emsg;
	}
	
	/**
	 * Inverse of convertCmdToEMessage: the message object at index i is decoded against block i
	 * and stored as parameter(s) with block index i. Null entries produce no parameter, and each
	 * added parameter also receives its type code.
	 */
	public static CmdDataInfo convertEMessageToCmd(EMessage eMsg,String app) throws EMBException {
		CmdDataInfo info = new CmdDataInfo(null);
		String cmdCode = Integer.toString(eMsg.getMessageCode());
		// The command code is the message code in decimal, e.g. 1234 becomes "1234"; unlike the
		// outbound path, it is not replaced by a parent code.
		info.setCommandCode(cmdCode);
	    info.setAppType(app);
		List eobjList = eMsg.getAllMessageObject();
		CmdCenter cc = EMBMmlManager.getCmdCenter(app);

		Command command = cc.getComand(cmdCode);
		if (command == null) {//对于符合表格规范化协议的命令,在底层需要使用父命令的report id创建对应与子命令的eMessage,因此要取父命令再次进行查找
			command = cc.getComandWithPCode(cmdCode);
		}
		if (command == null) {
			throw new EMBException(EMBMmlConst.ERRORCODE_NO_CMDCODE,
					cmdCode);
		}
		
		List blockList = command.getBlock();
		for(int i=0;i<eobjList.size();i++){
			Object obj = eobjList.get(i);
			Block block =null;
			// More message objects than blocks is an error; fewer objects simply leave the
			// remaining blocks without parameters.
			if(i<0 || i>=blockList.size()){
				throw new EMBException(EMBMmlConst.ERRORCODE_EMESSAGE_NOT_MATCH,cmdCode+":"+"block number not match");
			}
			block = (Block)blockList.get(i);
			// A null entry, as the outbound path adds for an empty unnamed block, is skipped.
			if(obj==null){
				continue;
			}
			if (obj instanceof EMessageObject) {
				EMessageObject eobj = (EMessageObject) obj;
				// A wrapper object maps onto the block's first parameter; its value is already a
				// String or String[], so valueToString is not used here.
				if(isPrimaryType(eobj)){
					Parameter para = null;
					if(block.getPara().size()<1)
						throw new EMBException(EMBMmlConst.ERRORCODE_EMESSAGE_NOT_MATCH,cmdCode);
					para = (Parameter)block.getPara().get(0);
					int paraType = Integer.parseInt(para.getParaType());
					Object value = getPrimaryTypeValue(eobj);
					prnBigArray(value, eMsg+"");
					if(value instanceof String[]){
						info.addParaArray(i,para.getParaName(),(String[])value);
					}
					else if(value instanceof String){
						info.addPara(i,para.getParaName(),(String)value);						
					}
					// The type is attached by looking up the index of the parameter name just
					// added.
					info.setParaType(info.findParaNameIndex(para.getParaName()), paraType);
				}
				else{
					List paraList = block.getPara();
					for(int j=0;j<paraList.size();j++){
						Parameter para = (Parameter)paraList.get(j);
						int paraType = Integer.parseInt(para.getParaType());
						// A getter that returns null leaves that field out of the result entirely,
						// including its type.
						Object valueObj = invokeGetMethod(eobj,para.getParaName(),paraType);
						if(valueObj!= null)
						{
							Object value = valueToString(valueObj, paraType);
							prnBigArray(value, eMsg+"");
							if(value instanceof String[]){
								info.addParaArray(i,para.getParaName(),(String[])value);
							}
							else if(value instanceof String){
								info.addPara(i,para.getParaName(),(String)value);							
							}
							info.setParaType(info.findParaNameIndex(para.getParaName()), paraType);
						}
					}
				}
			}
			else if(obj instanceof EMessageObject[]){
				EMessageObject[] eobjs = (EMessageObject[])obj;
				Parameter para = null;
				if(block.getPara().size()<1)
					throw new EMBException(EMBMmlConst.ERRORCODE_EMESSAGE_NOT_MATCH,cmdCode);
				para = (Parameter)block.getPara().get(0);
				if(Integer.parseInt(para.getParaType())!=28){//28: 表格类型参数
					throw new EMBException(EMBMmlConst.ERRORCODE_EMESSAGE_NOT_MATCH,cmdCode);
				}
				ITableColValue tableCol = para.getColValue();
				if(tableCol == null){
					throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR,cmdCode);
				}
				int line =  eobjs.length;
				// An empty array still produces a table parameter, a 0x0 grid with type 28, so the
				// parameter is present.
				if(line == 0){//构造一个空值二维数组封包
					info.addParaArrays(i,para.getParaName(),new String[0][0]);
					info.setParaType(info.findParaNameIndex(para.getParaName()), 28);
				}else{
					int col = tableCol.getColumnCount();
					// A table definition with no columns is rejected here.
					if(line==0||col==0){
						throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR,cmdCode);
					}
					// The grid has one row per object and one column per defined column; a cell
					// whose getter returns null stays null.
					String[][] data = new String[line][col];
					for(int j=0;j<line;j++){
						EMessageObject eobj = eobjs[j];					
						for(int k=0;k<col;k++){
							String colName = tableCol.getColName(k);
							int colType = tableCol.getColType(k);
							Object valueObj = invokeGetMethod(eobj,colName,colType);
							if(valueObj != null)
							{
								Object value = valueToString(valueObj, colType);
								// A column whose type code is an array code cannot fit in one
								// cell, so the conversion fails with the column name plus the
								// localized label.
								if(value instanceof String[]){
									throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR,
											 colName+geti18LableValue(mmlI18nFile,lableValue));
								}
								else if(value instanceof String){
									data[j][k]=(String)value;
								}
							}
						}					
					}
					info.addParaArrays(i,para.getParaName(),data);
					info.setParaType(info.findParaNameIndex(para.getParaName()), 28);
				}
			}
			else{
				throw new EMBException(EMBMmlConst.ERRORCODE_PARSER_CMD_ERROR,cmdCode);
			}		
		}		
		return info;
	}
	
	/**
	 * Finds a public no-argument getter named "get" plus the attribute name as processed by
	 * StringOperator.firstUpCase. Every reflective failure, including an exception thrown by the
	 * getter itself, is rethrown as ERRORCODE_NO_METHOD with class and method name.
	 */
	private static Object invokeGetMethod(EMessageObject eobj,String attrName, int type) throws EMBException {
		String methodName = "get"+StringOperator.firstUpCase(attrName);
		Object value = null;
		try {
			Method method = eobj.getClass().getMethod(methodName);
			value = method.invoke(eobj);
		} catch (SecurityException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_NO_METHOD,eobj.getClass().getName()+":"+methodName);
		} catch (NoSuchMethodException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_NO_METHOD,eobj.getClass().getName()+":"+methodName);
		} catch (IllegalArgumentException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_NO_METHOD,eobj.getClass().getName()+":"+methodName);
		} catch (IllegalAccessException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_NO_METHOD,eobj.getClass().getName()+":"+methodName);
		} catch (InvocationTargetException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_NO_METHOD,eobj.getClass().getName()+":"+methodName);
		}
		return value;
	}
	
	/**
	 * The setter must take exactly the class from typeToClass: for type 1 only setX(int) matches,
	 * not setX(Integer), and reflection unboxes the Integer that stringToValue returns. Since
	 * NumberFormatException is an IllegalArgumentException, input such as "abc" for type 1 ends up
	 * as ERRORCODE_NO_METHOD with the " illegala " suffix.
	 */
	private static void invokeSetMethod(EMessageObject eobj,String attrName, int type,Object value) throws EMBException {
		String methodName = "set"+StringOperator.firstUpCase(attrName);
		Class[] argus = new Class[1];		
		argus[0] = typeToClass(type);
		try {
			Method method = eobj.getClass().getMethod(methodName,argus);
			Object[] arguObjs = new Object[1];
			arguObjs[0] = stringToValue(value,type);
			method.invoke(eobj,arguObjs);
		} catch (SecurityException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_NO_METHOD,eobj.getClass().getName()+":"+methodName+" access ");
		} catch (NoSuchMethodException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_NO_METHOD,eobj.getClass().getName()+":"+methodName+" no ");
		} catch (IllegalArgumentException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_NO_METHOD,eobj.getClass().getName()+":"+methodName+" illegala ");
		} catch (IllegalAccessException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_NO_METHOD,eobj.getClass().getName()+":"+methodName+" illegalacc ");
		} catch (InvocationTargetException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_NO_METHOD,eobj.getClass().getName()+":"+methodName+" iae ");
		}
	}
	
	// 按参数类型码把属性值转换为字符串或字符串数组
	private static Object valueToString(Object value,int type) throws EMBException{
		Object valueString = null;
		// The value's runtime class must match the type code: type 2 expects int[], so {1, 2}
		// becomes {"1", "2"}. String codes pass through unchanged, and any code without a case,
		// table code 28 included, returns null.
		switch(type){
			case 0:
				valueString =((Boolean)value).toString();
				break;
			case 1:
				valueString =((Integer)value).toString();
				break;
			case 2:
				int [] ints = (int[])value;
				String[] intStrings = new String[ints.length];
				for(int i=0;i<ints.length;i++){
					intStrings[i] = Integer.toString(ints[i]);
				}
				valueString = intStrings;
				break;
			case 3:
				valueString =((Float)value).toString();
				break;
			case 4:
				float[] floats = (float[])value;
				String[] floatStrings = new String[floats.length];
				for(int i=0;i<floats.length;i++){
					floatStrings[i] = Float.toString(floats[i]);
				}
				valueString = floatStrings;
				break;
			case 5:
				valueString =(String)value;
				break;
			case 6:
				valueString=(String[])value;
				break;
			case 7:
				valueString =(String)value;
				break;
			case 8:
				valueString=(String[])value;
				break;
			case 19:
				valueString =(String)value;
				break;
			case 20:
				valueString=(String[])value;
				break;
			case 21:
				valueString =((Long)value).toString();
				break;
			case 22:
				long[] longs = (long[])value;
				String[] longStrings = new String[longs.length];
				for(int i=0;i<longs.length;i++){
					longStrings[i] = Long.toString(longs[i]);
				}
				valueString = longStrings;
				break;			
			case 23:
				valueString =((Byte)value).toString();
				break;
			case 24:
				byte[] bytes = (byte[])value;
				String[] byteStrings = new String[bytes.length];
				for(int i=0;i<bytes.length;i++){
					byteStrings[i] = Byte.toString(bytes[i]);
				}
				valueString = byteStrings;
				break;
			case 25:
				valueString =((Short)value).toString();	
				break;
			case 26:	
				short[] shorts = (short[])value;
				String[] shortStrings = new String[shorts.length];
				for(int i=0;i<shorts.length;i++){
					shortStrings[i] = Short.toString(shorts[i]);
				}
				valueString = shortStrings;
				break;					
			case 27:				
				// Dates are formatted through DateWithTimeZone.toMmlString, the same text form
				// that stringToValue parses back.
				Date date = (Date)value;
				DateWithTimeZone dwtz = new DateWithTimeZone(date);	
				valueString = dwtz.toMmlString();
				break;
			case 29:
				valueString =((Double)value).toString();
				break;
			case 30:
				double[] doubles = (double[])value;
				String[] doubleStrings = new String[doubles.length];
				for(int i=0;i<doubles.length;i++){
					doubleStrings[i] = Double.toString(doubles[i]);
				}
				valueString = doubleStrings;
				break;				
			default:
				break;
		}
		return valueString;
	}
	
	// 按参数类型码把字符串或字符串数组转换为属性值
	private static Object stringToValue(Object valueString,int type) throws EMBException{
		Object value = null;
		// Scalar codes expect a String and array codes a String[]; numeric parse errors throw
		// NumberFormatException, and any code without a case returns null.
		switch(type){
			case 0:
				value =  Boolean.valueOf((String)valueString);
				break;
			case 1:
				value =  Integer.valueOf((String)valueString);
				break;
			case 2:
				String[] intStrs = (String[])valueString;
				int[] ints = new int[intStrs.length];
				for(int i=0;i<intStrs.length;i++){
					ints[i] = Integer.parseInt(intStrs[i]);
				}
				value = ints;
				break;
			case 3:
				value =  Float.valueOf((String)valueString);
				break;
			case 4:
				String[] floatStrs = (String[])valueString;
				float[] floats = new float[floatStrs.length];
				for(int i=0;i<floatStrs.length;i++){
					floats[i] = Float.parseFloat(floatStrs[i]);
				}
				value = floats;
				break;
			case 5:
				value =  (String)valueString;
				break;
			case 6:
				value =  (String[])valueString;
				break;
			case 7:
				value =  (String)valueString;
				break;
			case 8:
				value =  (String[])valueString;
				break;
			case 19:
				value =  (String)valueString;
				break;
			case 20:
				value =  (String[])valueString;
				break;
			case 21:
				value =  Long.valueOf((String)valueString);
				break;					
			case 22:
				String[] longStrs = (String[])valueString;
				long[] longs = new long[longStrs.length];
				for(int i=0;i<longStrs.length;i++){
					longs[i] = Long.parseLong(longStrs[i]);
				}
				value = longs;
				break;
			case 23:
				value =  Byte.valueOf((String)valueString);
				break;
			case 24:
				String[] bstrings = (String[])valueString;
				byte[] bytes = new byte[bstrings.length];
				for(int i=0;i<bstrings.length;i++){
					bytes[i] = Byte.parseByte(bstrings[i]);
				}
				value = bytes;
				break;
			case 25:
				value =  Short.valueOf((String)valueString);
				break;
			case 26:	
				String[] shortStrs = (String[])valueString;
				short[] shorts = new short[shortStrs.length];
				for(int i=0;i<shortStrs.length;i++){
					shorts[i] = Short.parseShort(shortStrs[i]);
				}
				value = shorts;
				break;	
			case 27:
				String dateStr = (String)valueString;
				DateWithTimeZone dwtz = DateWithTimeZone.getInstanceByMml(dateStr);
				// A date string that getInstanceByMml cannot parse is reported with the offending
				// text.
				if(dwtz == null){
					throw new EMBException(EMBMmlConst.ERRORCODE_EMESSAGE_NOT_MATCH,"date format error:"+dateStr);
				}
				value = dwtz.getLocalDate();				
				break;
			case 29:
				value =  Double.valueOf((String)valueString);
				break;
			case 30:
				String[] doubleStrs = (String[])valueString;
				double[] doubles = new double[doubleStrs.length];
				for(int i=0;i<doubleStrs.length;i++){
					doubles[i] = Double.parseDouble(doubleStrs[i]);
				}
				value = doubles;
				break;				
			default:
				break;
		}
		return value;
	}
	
	// 参数类型码对应的set方法参数类型
	private static Class typeToClass(int paraType){
		Class c = null;
		// Scalar codes map to primitive classes, so the generated setters must take primitives;
		// code 27 maps to java.util.Date and any code without a case maps to null.
		switch(paraType){
			case 0:
				c = boolean.class;
				break;
			case 1:
				c = int.class;
				break;	
			case 2:
				c = int[].class;
				break;
			case 3:
				c = float.class;
				break;
			case 4:
				c = float[].class;
				break;
			case 5:
				c = String.class;
				break;
			case 6:
				c = String[].class;
				break;
			case 7:
				c = String.class;
				break;
			case 8:
				c = String[].class;
				break;
			case 19:
				c = String.class;
				break;
			case 20:
				c = String[].class;
				break;
			case 21:
				c = long.class;
				break;			
			case 22:
				c = long[].class;
				break;
			case 23:
				c = byte.class;
				break;
			case 24:
				c = byte[].class;
				break;
			case 25:
				c = short.class;
				break;
			case 26:	
				c = short[].class;
				break;	
			case 27:
				c = Date.class;
				break;
			case 29:
				c = double.class;
				break;
			case 30:
				c = double[].class;
				break;				
			default:
				break;
		}
		return c;
	}
	
	/**
	 * True for exactly the sixteen wrapper types that getPrimaryTypeValue decodes; both lists must
	 * be extended together, or a new wrapper would be treated as a named-block object.
	 */
	private static boolean isPrimaryType(EMessageObject obj){		
		if(obj instanceof EString){
			return true;
		}
		else if(obj instanceof EStringArray){
			return true;
		}
		else if(obj instanceof EInteger){
			return true;
		}
		else if(obj instanceof EIntegerArray){
			return true;
		}
		else if(obj instanceof EFloat){
			return true;
		}
		else if(obj instanceof EFloatArray){
			return true;
		}
		else if(obj instanceof EByte){
			return true;
		}
		else if(obj instanceof EByteArray){
			return true;
		}
		else if(obj instanceof EDate){
			return true;
		}
		else if(obj instanceof ELong){
			return true;
		}
		else if(obj instanceof ELongArray){
			return true;
		}
		else if(obj instanceof EShort){
			return true;
		}
		else if(obj instanceof EShortArray){
			return true;
		}
		else if(obj instanceof EBoolean){
			return true;
		}
		else if(obj instanceof EDouble){
			return true;
		}
		else if(obj instanceof EDoubleArray){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Scalars come back as a String and arrays as a String[]: an EIntegerArray holding {3, 4}
	 * returns {"3", "4"}, and a string array is returned as it is.
	 */
	private static Object getPrimaryTypeValue(EMessageObject eobj) throws EMBException{
		if(eobj instanceof EString){
			EString eobj2 = (EString) eobj;
			return  eobj2.getString() ;
		}
		else if(eobj instanceof EStringArray){
			EStringArray eobj2 = (EStringArray) eobj;
			return  eobj2.getStringArray() ;
		}
		else if(eobj instanceof EInteger){
			EInteger eobj2 = (EInteger) eobj;
			return Integer.toString( eobj2.getInt() );
		}
		else if(eobj instanceof EIntegerArray){
			EIntegerArray eobj2 = (EIntegerArray) eobj;
			int [] ints = eobj2.getIntegerArray();
			String valueStrs [] = new String[ints.length];
			for(int i=0;i<ints.length;i++){
				valueStrs[i] = Integer.toString(ints[i]);
			}
			return  valueStrs;
		}
		else if(eobj instanceof EFloat){
			EFloat eobj2 = (EFloat) eobj;
			return Float.toString( eobj2.getFloat() );
		}
		else if(eobj instanceof EFloatArray){
			EFloatArray eobj2 = (EFloatArray) eobj;
			float [] floats = eobj2.getFloatArray();
			String valueStrs [] = new String[floats.length];
			for(int i=0;i<floats.length;i++){
				valueStrs[i] = Float.toString(floats[i]);
			}
			return  valueStrs;
		}
		else if(eobj instanceof EByte){
			EByte eobj2 = (EByte) eobj;
			return Byte.toString( eobj2.getByte() );
		}
		else if(eobj instanceof EByteArray){
			EByteArray eobj2 = (EByteArray) eobj;
			byte [] bytes = eobj2.getByteArray();
			String valueStrs [] = new String[bytes.length];
			for(int i=0;i<bytes.length;i++){
				valueStrs[i] = Byte.toString(bytes[i]);
			}
			return  valueStrs;
		}
		else if(eobj instanceof EDate){
			EDate eobj2 = (EDate) eobj;
			// Same DateWithTimeZone text form that valueToString produces for code 27.
			DateWithTimeZone dwtz = new DateWithTimeZone(eobj2.getDate());
			String str = dwtz.toMmlString();
			return str;
		}
		else if(eobj instanceof ELong){
			ELong eobj2 = (ELong) eobj;
			return Long.toString( eobj2.getLong() );
		}
		else if(eobj instanceof ELongArray){
			ELongArray eobj2 = (ELongArray) eobj;
			long [] longs = eobj2.getLongArray();
			String valueStrs [] = new String[longs.length];
			for(int i=0;i<longs.length;i++){
				valueStrs[i] = Long.toString(longs[i]);
			}
			return  valueStrs;
		}
		else if(eobj instanceof EShort){
			EShort eobj2 = (EShort) eobj;
			return Short.toString( eobj2.getShort() );
		}
		else if(eobj instanceof EShortArray){
			EShortArray eobj2 = (EShortArray) eobj;
			short [] shorts = eobj2.getShrotArray();
			String valueStrs [] = new String[shorts.length];
			for(int i=0;i<shorts.length;i++){
				valueStrs[i] = Short.toString(shorts[i]);
			}
			return  valueStrs;
		}
		else if(eobj instanceof EBoolean){
			EBoolean eobj2 = (EBoolean) eobj;
			return Boolean.toString( eobj2.getBoolean() );
		}
		else if(eobj instanceof EDouble){
			EDouble eobj2 = (EDouble) eobj;
			return Double.toString( eobj2.getDouble() );
		}
		else if(eobj instanceof EDoubleArray){
			EDoubleArray eobj2 = (EDoubleArray) eobj;
			double [] doubles = eobj2.getDoubleArray();
			String valueStrs [] = new String[doubles.length];
			for(int i=0;i<doubles.length;i++){
				valueStrs[i] = Double.toString(doubles[i]);
			}
			return  valueStrs;
		}
		else{
			throw new EMBException(EMBMmlConst.ERRORCODE_EMESSAGE_NOT_MATCH,"not primary type");
		}		
	}
	@SuppressWarnings("deprecation")
	private static EMessageObject setPrimaryTypeValue(Object value,int type) throws EMBException{
		Object o = null;
		switch(type){
		case 0:
			o = new EBoolean(Boolean.valueOf((String)value));
			break;
		case 1:
			o = new EInteger(Integer.parseInt((String)value));
			break;	
		case 2:
			String[] intStrs = (String[])value;
			int[] ints = new int[intStrs.length];
			for(int i=0;i<intStrs.length;i++){
				ints[i] = Integer.parseInt(intStrs[i]);
			}
			o = new EIntegerArray(ints);
			break;
		case 3:
			o = new EFloat(Float.parseFloat((String)value));
			break;
		case 4:
			String[] floatStrs = (String[])value;
			float[] floats = new float[floatStrs.length];
			for(int i=0;i<floatStrs.length;i++){
				floats[i] = Float.parseFloat(floatStrs[i]);
			}
			o = new EFloatArray(floats);
			break;
		case 5:
			o = new EString((String)value);
			break;
		case 6:
			o = new EStringArray((String[])value);
			break;
		case 7:
			o = new EString((String)value);
			break;
		case 8:
			o = new EStringArray((String[])value);
			break;
		case 19:
			o = new EString((String)value);
			break;
		case 20:
			o = new EStringArray((String[])value);
			break;
		case 21:
			o = new ELong(Long.parseLong((String)value));
			break;		
		case 22:
			String[] longStrs = (String[])value;
			long[] longs = new long[longStrs.length];
			for(int i=0;i<longStrs.length;i++){
				longs[i] = Long.parseLong(longStrs[i]);
			}
			o = new ELongArray(longs);
			break;
		case 23:
			o = new EByte(Byte.parseByte((String)value));
			break;
		case 24:
			String[] bstrs = (String[])value;
			byte[] bytes = new byte[bstrs.length];
			for(int i=0;i<bstrs.length;i++){
				bytes[i] = Byte.parseByte(bstrs[i]);
			}
			o = new EByteArray(bytes);
			break;
		case 25:
			o = new EShort(Short.parseShort((String)value));	
			break;
		case 26:	
			String[] shortStrs = (String[])value;
			short[] shorts = new short[shortStrs.length];
			for(int i=0;i<shortStrs.length;i++){
				shorts[i] = Short.parseShort(shortStrs[i]);
			}
			o = new EShortArray(shorts);
			break;			
		case 27:
			String dateStr = (String)value;
			DateWithTimeZone dwtz = DateWithTimeZone.getInstanceByMml(dateStr);
			if(dwtz != null){
				o = new EDate(dwtz.getLocalDate());
			}			
			break;
		case 29:
			o = new EDouble(Double.parseDouble((String)value));
			break;
		case 30:
			String[] doubleStrs = (String[])value;
			double[] doubles = new double[doubleStrs.length];
			for(int i=0;i<doubleStrs.length;i++){
				doubles[i] = Double.parseDouble(doubleStrs[i]);
			}
			o = new EDoubleArray(doubles);
			break;				
		default:
			break;
		}
		if(o == null)
			throw new EMBException(EMBMmlConst.ERRORCODE_EMESSAGE_NOT_MATCH,"not primary type");
		return (EMessageObject)o;
	}
	
	/**
	 * Loads the class by its fully qualified name and creates it with its no-argument constructor.
	 * A missing class maps to ERRORCODE_NO_CLASS, and failed instantiation or access map to their
	 * own codes.
	 */
	private static EMessageObject createNewObject(String className) throws EMBException{
		EMessageObject obj = null;
		Class c ;
		try {
			c = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new EMBException(EMBMmlConst.ERRORCODE_NO_CLASS,className);
		}
		try {
			obj = (EMessageObject)c.newInstance();
		} catch (InstantiationException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_CLASS_INSTANCE,className);
		} catch (IllegalAccessException e) {
			throw new EMBException(e,EMBMmlConst.ERRORCODE_CLASS_ACCESS,className);
		}
		return  obj;
	}
	
	/**
	 * Creates an array of length len whose component type is the loaded class, with every element
	 * null until the caller fills it. The cast to EMessageObject[] succeeds only when that class
	 * is an EMessageObject subtype.
	 */
	private static EMessageObject[] createNewArray(String className,int len) throws EMBException{
		Object obj = null;
		Class c ;
		try {
			c = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new EMBException(EMBMmlConst.ERRORCODE_NO_CLASS,className);
		}
		try {
			obj = Array.newInstance(c,len);
		} catch (NegativeArraySizeException e) {
			throw new EMBException(EMBMmlConst.ERRORCODE_NO_CLASS,Integer.toString(len));
		}
		return  (EMessageObject[])obj;
	}  	
	
	/**
	 * Returns the label text, or "" when there is no I18n instance, no such label, or any
	 * exception during lookup.
	 */
	public static String geti18LableValue(String fileName,String lableValue){	
		I18n i18n =null;
		try {
			i18n = I18n.getInstance(fileName);
			if(i18n!=null)
			{
				if (i18n.getLabelValue(lableValue) != null) {
					return  i18n.getLabelValue(lableValue);
				}
			}
		} catch (Exception e) {		
			return "";			
		}
		return "";		
		
	}
	
	/**
	 * Logs only String[] values, passing their length and the tag; every other value is ignored.
	 */
	private static void prnBigArray(Object value, String info){
		if(value instanceof String[]){
			EMBMmlConst.prnBigByteArray(((String[]) value).length, info);
		}
	}	
}
