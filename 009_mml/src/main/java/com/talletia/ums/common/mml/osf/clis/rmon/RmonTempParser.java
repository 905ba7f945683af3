/*
 * Parses a textual MML command of the form name:param=value,...; into a list of TempParaInfo
 * entries and validates them against parameter definitions fetched from the MmlPPUInfoService. The
 * methods chain by their inputs and outputs: preDealMml trims the text, getCmdInfo resolves the
 * command definition, getCmdParaStr cuts out the parameter text, parse splits it into entries,
 * checkParseResult names and checks them, and setValue feeds each value to an ICmdDataWriter. The
 * instance keeps state between calls: parse collects entries in ldList, which getTpInfoFromList
 * searches for repeated names, and getCmdParaInfo caches a fallback definition in sysParaCmdInfo.
 * Rejections are raised as CLISException with numeric codes, and parse traces and errors are also
 * sent to the session through RmonUtils.informMML.
 */
package com.talletia.ums.common.mml.osf.clis.rmon;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataWriter;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.common.mml.common.util.TempParaInfo;
import com.talletia.ums.mml.common.impl.EnumParaValue;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RmonTempParser {
    /**
     * Receives every TempParaInfo that parse() completes; it is never cleared, so entries from
     * earlier parse() calls on the same instance stay in it, are returned again and can be matched
     * by getTpInfoFromList.
     */
    private LinkedList ldList = new LinkedList();
    private static DebugPrn dMsg = new DebugPrn(RmonTempParser.class.getName());
    /**
     * Definition of command number 10 under LOCAL_MOI, fetched the first time a parameter lookup
     * on the real command throws, then reused for the life of this instance.
     */
    private CmdInfo sysParaCmdInfo = null;
    
    /**
     * 预先处理mml
     * @param mml
     * @return
     * @throws CLISException
     */
    public String preDealMml(String mml) throws CLISException {
        // Only leading and trailing whitespace is removed; text that is blank after trimming is
        // rejected with 8704 rather than passed on.
        mml=mml.trim();
        if(mml.length()==0){
            dMsg.error("preDealMml mml.length() == 0");
            throw new CLISException(8704L);
        }
        return mml;
    }
    
    /**
     * @param mml 
     * @return
     * @throws CLISException
     */
    public CmdInfo getCmdInfo(String mml,ICmdDataOperate csInfo,long netypeid,long modetypeid)throws CLISException{
        // Without the service no definition can be fetched, so this is reported as 8732 before the
        // text is examined.
        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
        if(service == null){
            throw new CLISException(8732L);
        }
        
        // The command name is the text before the first ':'; a ':' at index 0 is ignored here, and
        // without a usable ':' the name runs up to the first ';' or, with neither, is the whole
        // text. Example: 'SHOW  ALARM:ID=1;' gives 'SHOW  ALARM'.
        String cmdName=null;
        if(mml.indexOf(':')>0){
            cmdName = mml.substring(0,mml.indexOf(':'));
        }else if(mml.endsWith(";")){
            cmdName = (mml.substring(0,mml.indexOf(';')));
        }else {
            cmdName = mml;
        }
        // Trims and collapses each run of spaces into one, so 'SHOW  ALARM' is looked up as 'SHOW
        // ALARM'.
        cmdName=cmdName.toString().trim().replaceAll("  *"," ");
        if(cmdName.length()==0){
            dMsg.error("getCmdInfo cmdName size is 0");
            throw new CLISException(8704L);
        }
        
        // An all-digit name is a command number; digits too large for an int, such as
        // '99999999999', fail parseInt and end as 8704.
        if (isNumberOnly(cmdName)) {
            try{
                // Without a data-operate object the lookup uses the fixed LOCAL_MOI key; otherwise
                // that object's getOmmMoi() value is passed instead.
                if(csInfo == null){
                    return service.getCmdInfo("LOCAL_MOI", Integer
                            .parseInt(cmdName));
                }else{
                    return service.getCmdInfo(csInfo.getOmmMoi(), Integer.parseInt(cmdName));
                }
            }catch(NumberFormatException e){
                dMsg.error("getCmdInfo NumberFormatException cmdName is "+cmdName);
                throw new CLISException(8704L);
            }catch(RemoteException e){
                throw new CLISException(19531L);
            }
        }else{
            // A name must start with a letter and otherwise hold only ASCII letters, digits,
            // underscores and spaces, so '1A' or 'SET-X' give 8704. Named lookups, unlike numeric
            // ones, also pass the network element and mode type ids.
            Pattern p = Pattern.compile("^[A-Za-z0-9_ ]+$");
            Matcher m = p.matcher(cmdName);
            if(Character.isLetter(cmdName.charAt(0)) && m.find()){
                try{
                    if(csInfo == null){
                        return service.getCmdInfo("LOCAL_MOI",
                                netypeid,modetypeid, cmdName);
                    }else{
                        return service.getCmdInfo(csInfo.getOmmMoi(), netypeid,modetypeid, cmdName);
                    }
                }catch(RemoteException e){
                    throw new CLISException(19531L);
                }
            }else {
                throw new CLISException(8704L);
            }
        }
        
        
    }
    /**
     * 得到参数字符串mml
     * @param mml
     * @return
     * @throws CLISException
     */
    public String getCmdParaStr(String mml)throws CLISException{
        // Everything after the first ':' is returned, including a trailing ';' (e.g. 'CMD:A=1;'
        // gives 'A=1;'), and a lone ';' counts as no parameters. Without a ':' past index 0 the
        // text is accepted as having no parameters only when no characters follow the first ';',
        // so 'CMD;X' is rejected with 8704.
        if(mml.indexOf(':')>0){
            
            String parastr = mml.substring(mml.indexOf(':')+1);
            if(!";".equals(parastr))
                return parastr.trim();
            else {
                
                return "";
            }
        }else if(mml.indexOf(';')<=0 || mml.substring(mml.indexOf(';')+1).length()<=0){
            return "";
        }else {
            throw new CLISException(8704L);
        }
    }
    
    /**
     * check command parameter parse result
     * @param piList
     * @param cmdInfo
     * @param sessionid
     * @param netypeid
     * @param isinput
     * @param isExtBC
     * @throws CLISException
     */
    public void checkParseResult(List piList,CmdInfo cmdInfo,long sessionid,long netypeid,boolean isinput,boolean isExtBC)throws CLISException{
        
        // The trace is sent to the session once per parameter, and because the buffer is never
        // reset each message repeats all parameters listed before it.
        StringBuffer buffer = new StringBuffer();
        buffer.append("CHECK PARSE RESULT.  \n");
        Iterator iter = piList.iterator();
        while(iter.hasNext()){
            TempParaInfo info = (TempParaInfo)iter.next();
            buffer.append("PARANAME : ["+info.getParaName()+"]\n");
            String[] values = info.getParaValueArray();
            for(int i=0;i<values.length;i++){
                buffer.append("PARAVALUE["+i+"] = ["+values[i]+"]\n");
            }
            RmonUtils.informMML(buffer.toString(),sessionid);
        }
        
        // Only input commands get positional names; this must run before the per-parameter lookup
        // below, which rejects an empty name.
        if(isinput){
            IParaDef[] allParaInfos = getAllParaDefInfos(cmdInfo,isinput);
            //check input parameter order
            checkInputOrder(allParaInfos,piList);
        }

        for(int i=0;i<piList.size();i++){
            TempParaInfo tpInfo = (TempParaInfo) piList.get(i);
            // Each value list is first normalised by standardEnum and only then checked, so
            // multiple values of a storage mode 1 or 2 enum are counted and validated as one
            // joined value, e.g. ['A','B'] is checked as 'A&B'.
            IParaDef pDef = getCmdParaInfo(cmdInfo,tpInfo.getParaName(),isinput,isExtBC,netypeid);
            //if the command parameter is enum/bit-enum, convert the value.
            standardEnum(pDef,tpInfo,sessionid);
            //check command parameter value
            checkValue(pDef,tpInfo,sessionid,netypeid);
        }
        
    }
    
    /**
     * 检查参数排列是否符合规范
     * @param allParaInfos
     * @param piList
     * @throws CLISException
     */
    private void checkInputOrder(IParaDef[] allParaInfos,List piList) throws CLISException{
        // More supplied values than non-void definitions cannot be matched by position, so the
        // input is rejected before any name is filled in.
        if(piList.size()>allParaInfos.length){
            dMsg.error("checkInputOrder inputPara.size() > allPara.length");
            throw new CLISException(8704L);
        }
        // Named entries keep their names and only blank or null ones are filled by position; with
        // definitions [X,Y,Z], input '5,B=6,7' names the first entry X and the third Z while B
        // stays as typed.
        for(int i=0;i<piList.size();i++){
            TempParaInfo tpInfo = (TempParaInfo) piList.get(i);
            if(null ==tpInfo.getParaName() || tpInfo.getParaName().length()==0){
                tpInfo.setParaName(allParaInfos[i].getName());
            }
        }
    }
    
    /**
     * 通过命令结构和命令参数名得到命令参数信息
     * @param cmdInfo
     * @param paraName
     * @return
     * @throws CLISException
     */
    private IParaDef getCmdParaInfo(CmdInfo cmdInfo, String paraName,boolean isinput,boolean isExtBC,long neTypeid) throws CLISException {
        // Names are trimmed before lookup, and a name that is empty after trimming gives 8704.
        paraName = paraName.trim();
        if(paraName.length() == 0){
            dMsg.error("getCmdParaInfo paraName.length=0");
            throw new CLISException(8704L);
        }
        
        IParaDef paraInfo = null;
        // An all-digit name is treated as a parameter number and anything else as a name; both
        // branches choose the input, broadcast or output set in that order of precedence, so
        // isinput wins over isExtBC.
        if (isNumberOnly(paraName)) {
            int no;
            try{
                no = Integer.parseInt(paraName);
            }catch(NumberFormatException e){
                dMsg.error("getCmdParaInfo NumberFormatException paraName= " + paraName);
                throw new CLISException(8704L);
            }
            
            try{
                if(isinput){
                    // When the command is displayed per network element type, the MMLToolUtilities
                    // variant resolves the parameter for neTypeid; otherwise the command's own
                    // table is used directly.
                    if(cmdInfo.getCmdGeneralInfo().isDisplaybyne()){
                        paraInfo = MMLToolUtilities.getInputParaFromNoByNetype(cmdInfo,neTypeid, no);
                    }else{
                        paraInfo = cmdInfo.getCmdInputParaInfo(no);
                    }
                }else if(isExtBC){
                    if(cmdInfo.getCmdGeneralInfo().isDisplaybyne()){
                        paraInfo = MMLToolUtilities.getBroadCastFromNoByNetype(cmdInfo,neTypeid, no);
                    }else{
                        paraInfo = cmdInfo.getCmdBroadCastParaInfo(no);
                    }
                }else {
                    if(cmdInfo.getCmdGeneralInfo().isDisplaybyne()){
                        paraInfo = MMLToolUtilities.getOutputParaFromNoByNetype(cmdInfo,neTypeid, no);
                    }else{
                        paraInfo = cmdInfo.getCmdOutputParaInfo(no);
                    }
                }
            }catch (CLISException e) {
                try{
                    // The fallback definition is fetched only once and kept in sysParaCmdInfo; a
                    // null service at that point gives 8732.
                    if(sysParaCmdInfo == null){
                        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                        if(service == null){
                            throw new CLISException(8732L);
                        }
                        sysParaCmdInfo = service.getCmdInfo("LOCAL_MOI", 10);
                    }
                    if(isinput){
                        paraInfo = sysParaCmdInfo.getCmdInputParaInfo(no);
                    }else {
                        paraInfo = sysParaCmdInfo.getCmdOutputParaInfo(no);
                    }
                }catch(RemoteException e1){
                    throw new CLISException(19531L);
                }
            }
        }else{
            try{
                if(isinput){
                    if(cmdInfo.getCmdGeneralInfo().isDisplaybyne()){
                        paraInfo = MMLToolUtilities.getInputParaFromNameByNetype(cmdInfo,neTypeid, paraName);
                    }else{
                        paraInfo = cmdInfo.getCmdInputParaInfo(paraName);
                    }
                }else if(isExtBC){
                    if(cmdInfo.getCmdGeneralInfo().isDisplaybyne()){
                        paraInfo = MMLToolUtilities.getBroadCastFromNameByNetype(cmdInfo,neTypeid, paraName);
                    }else{
                        paraInfo = cmdInfo.getCmdBroadCastParaInfo(paraName);
                    }
                }else {
                    if(cmdInfo.getCmdGeneralInfo().isDisplaybyne()){
                        paraInfo = MMLToolUtilities.getOutputParaFromNameByNetype(cmdInfo,neTypeid, paraName);
                    }else{
                        paraInfo = cmdInfo.getCmdOutputParaInfo(paraName);
                    }
                }
            }catch(CLISException e){
                try{
                    if(sysParaCmdInfo == null){
                        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                        if(service == null){
                            throw new CLISException(8732L);
                        }
                        sysParaCmdInfo = service.getCmdInfo("LOCAL_MOI", 10);
                    }
                    if(isinput){
                        paraInfo = sysParaCmdInfo.getCmdInputParaInfo(paraName);
                    }else {
                        paraInfo = sysParaCmdInfo.getCmdOutputParaInfo(paraName);
                    }
                }catch(RemoteException e1){
                    throw new CLISException(19531L);
                }
            }
        }
        return paraInfo;
    }
    
    /**
     * judge whether a string is all digital
     * @param checkVal 
     * @return      if all char is digit return true else return false
     */
    private boolean isNumberOnly(String checkVal) {
        // Empty strings are not numbers, and any non-digit including a sign or space makes the
        // result false, so '-1' or ' 12' is treated as a name; Character.isDigit also accepts
        // non-ASCII Unicode digits.
        int strLength = checkVal.length();
        if (strLength == 0) {
            return false;
        }
        for (int i = 0; i < strLength; i++) {
            if (!Character.isDigit(checkVal.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * get all command parameter info defined.
     * @return
     */
    private IParaDef[] getAllParaDefInfos(CmdInfo cmdInfo,boolean isinput)throws CLISException{
        // The command's own definitions come first, followed by the system parameters it lists by
        // number, and this order is what checkInputOrder matches positions against.
        IParaDef[] paraInfos;
        if(isinput){
            paraInfos = cmdInfo.getAllCmdInputParaInfo();
        }else{
            paraInfos = cmdInfo.getAllCmdOutputParaInfo();
        }
        int[] paraNos;
        if(isinput){
            paraNos = cmdInfo.getAllInputSysParaNos();
        }else{
            paraNos = cmdInfo.getAllOutputSysParaNos();
        }
        
        // With 3 own definitions and 2 system numbers the array has 5 slots; slots 3 and 4 are
        // filled from command 100 below.
        IParaDef[] allParaInfos = new IParaDef[paraInfos.length+paraNos.length];
        System.arraycopy(paraInfos,0,allParaInfos,0,paraInfos.length);
        CmdInfo setCmdInfo = null;
        
        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
        if(service == null){
            throw new CLISException(8732L);
        }
        try{
            // System parameters are resolved from command number 100 under LOCAL_MOI, not from the
            // command being parsed.
            setCmdInfo = service.getCmdInfo("LOCAL_MOI", 100);
        }catch(RemoteException e){
            throw new CLISException(19531L);
        }
        for(int m = 0;m<paraNos.length;m++){
            if(isinput){
                allParaInfos[paraInfos.length+m] = setCmdInfo.getCmdInputParaInfo(paraNos[m]);
            }else{
                allParaInfos[paraInfos.length+m] = setCmdInfo.getCmdOutputParaInfo(paraNos[m]);
            }
        }
        // Void definitions are dropped after combining, so positions count only non-void
        // parameters; if slot 1 of 5 is void, the definition in slot 2 moves to index 1.
        List newlist = new LinkedList();
        for (int n=0; n<allParaInfos.length; n++) {
            if (!allParaInfos[n].isVoid())
                newlist.add(allParaInfos[n]);
        }
        return (IParaDef[])newlist.toArray(new IParaDef[0]);
    }
    
    /**
     * 检查参数值是否合规
     * @param paraInfo
     * @param tpInfo
     * @throws CLISException
     */
    private void checkValue(IParaDef paraInfo,TempParaInfo tpInfo,long sessionid,long netypeid)throws CLISException{
        //trim negative flag char
        if(8!=paraInfo.getType()){
            // Outside quotes parse() stored each '-' as char 255; for every type except 8 it is
            // turned back into '-', so a typed '-5' is checked as '-5', while type 8 values keep
            // the marker.
            List newValueList = new LinkedList();
            for(int j=0;j<tpInfo.getParaValue().size();j++){
                String pv = (String) tpInfo.getParaValue().get(j);
                if(pv.indexOf((char) 255)>-1){
                    pv = pv.replace((char) 255,'-');
                }
                newValueList.add(pv);
            }
            tpInfo.setParaValue(newValueList);
        }
        // The array is taken after the replacement, so the enum and duplicate checks below see the
        // restored '-' chars.
        String[] paraValueArray = tpInfo.getParaValueArray();

        //检查枚举值
        if(2==paraInfo.getType()){
            // Only type 2 values are checked against their enumeration.
            checkEnum(paraInfo,paraValueArray,netypeid,sessionid);
        }
                
        //检查参数是否可以有相同值
        if(!paraInfo.sameValueAllowed() && paraValueArray.length>1){
            Set vSet = new HashSet();
            for(int k=0;k<paraValueArray.length;k++){
                vSet.add(paraValueArray[k]);
            }
            if(vSet.size() != paraValueArray.length){
                RmonUtils.informMML("SAME VALUE DISALLOWED. "+paraInfo.getName()+"("+paraInfo.getInfo()+")",sessionid);
                ErrorCodeException e1 = new ErrorCodeException(
                        8140, "ERROR_SAMEVALUEALLED",
                        new String[]{paraInfo.getName()+"("+paraInfo.getInfo()+")"});
                CLISException e = new CLISException(
                        8704L, e1);
                throw e;
            }
        }
                
        //检查参数值的个数
        int max = paraInfo.getMaxInstance();
        int min = paraInfo.getMinInstance();
        if((tpInfo.getParaValue().size()>max || tpInfo.getParaValue().size()<min) ){
            if(max==min){
                ErrorCodeException e1 = new ErrorCodeException(
                        8142, "FIXEDINSTANCEERRORKEY",
                        new String[]{paraInfo.getName()+"("+paraInfo.getInfo()+")",String.valueOf(min)});
                CLISException e = new CLISException(
                        8704L, e1);
                throw e;
            }else {
                RmonUtils.informMML(paraInfo.getName()+"("+paraInfo.getInfo()+")"+" the size of instance > max || the size of instance < min",sessionid);
                ErrorCodeException e1 = new ErrorCodeException(
                        8141, "ERROR_INSTANCEERRORKEY",
                        new String[]{paraInfo.getName()+"("+paraInfo.getInfo()+")",String.valueOf(min),String.valueOf(max)});
                CLISException e = new CLISException(
                        8704L, e1);
                throw e;
            }
        }
    }
    
    /**
     * set commandparameter value to ICmdDataWriter instance
     * @param writer
     * @param piList
     * @param isHistory
     * @param sessionId
     * @throws CLISException
     */
    public void setValue(ICmdDataWriter writer,List piList,boolean isHistory,long sessionId)throws CLISException{
        // Values are appended in list order, one call per instance, so a parameter with values
        // ['1','2'] reaches the writer as two appends under the same name or number.
        for(int i=0;i<piList.size();i++){
            TempParaInfo tpInfo = (TempParaInfo) piList.get(i);
            String[] paraValueArray = tpInfo.getParaValueArray();
            String paraName = tpInfo.getParaName();
            
            for(int j=0;j<paraValueArray.length;j++){
                try{
                    // Numeric names go to the numbered overload; digits beyond int range give
                    // 8704.
                    if(isNumberOnly(paraName)){
                        writer.appendString(Integer.parseInt(paraName),paraValueArray[j]); 
                    }else{
                        writer.appendString(paraName,paraValueArray[j]);
                    }
                }catch(NumberFormatException e){
                    dMsg.error("setValue  NumberFormatException paraName = "+paraName);
                    throw new CLISException(8704L);
                }catch(CLISException e1){
                    RmonUtils.informMML("CLISException ParaName: "+paraName+" ParaValue : "+paraValueArray[j],sessionId);
                    if(!isHistory){
                        throw e1;
                    }
                }
            }
        }
    }
    /**
     * 解析mml，并且得到一个TempParaInfo 的list ldList
     * @param sessionid
     * @param cmdParaStr
     * @return
     * @throws CLISException
     */
    public LinkedList parse(long sessionid, String cmdParaStr)throws CLISException{
        
        // A terminating ';' is added when missing so the last parameter is closed by the ';'
        // branch; an empty string skips the loop and returns ldList unchanged.
        if(cmdParaStr.length()>0&&!cmdParaStr.endsWith(";")) cmdParaStr = cmdParaStr + ";";
        // newPara is true outside double quotes and toggles on each unescaped '"'; the separators,
        // '=' and the '-' substitution act only while it is true.
        boolean newPara = true;
        // parseend turns true at the first ';' outside quotes; any character after that is an
        // error.
        boolean parseend = false;
        // lastchar holds the previous significant char; the value 92, a backslash, means an escape
        // is pending.
        char lastchar = 0;
        StringBuffer readStr = new StringBuffer();
        StringBuffer parseStr = new StringBuffer();
        List paraNameList = new ArrayList();
        TempParaInfo pInfo = new TempParaInfo();
        int size = cmdParaStr.length();
        int i = 0;
        StringBuffer buffer = new StringBuffer();
        buffer.append("COMMAND PARAMETER SIZE: ["+size+"]\n");
        // trimvalue is cleared by a quote so a quoted value keeps its spaces, and set again once
        // that value is stored; reused marks that pInfo is an entry already in ldList.
        boolean trimvalue = true;
        boolean reused = false;
        while(i<size){
            char ch = cmdParaStr.charAt(i);
            parseStr.append(ch);
            i++;
            // Reaching here means the previous char was the terminating ';', so 'A=1;B=2' fails at
            // 'B'.
            if(parseend){
                //解析结束了，但是还来了其他的字符
                buffer.append("PARSE MML ERROR: parse has been end, but has input data.\n");
                buffer.append(cmdParaStr);
                buffer.append("PARSE INDEX = ["+i+"] ASCII CHAR = ["+(int)ch+"]\n");
                buffer.append("HAS PARSED MML: ["+parseStr.toString()+"]");
                RmonUtils.informMML(buffer.toString(),sessionid);
                throw new CLISException(8704L);
            }
            // The final char is reached while still inside quotes: 'A="x' becomes 'A="x;' and its
            // ';' arrives with newPara false, so the unclosed quote is rejected.
            if(i==size && !newPara){
                buffer.append("PARSE MML ERROR: parse has get \";\", but has not been end.\n");
                buffer.append(cmdParaStr);
                buffer.append("PARSE INDEX = ["+i+"] ASCII CHAR = ["+(int)ch+"]\n");
                buffer.append("HAS PARSED MML: ["+parseStr.toString()+"]");
                RmonUtils.informMML(buffer.toString(),sessionid);
                throw new CLISException(8704L);
            }
            
            // After a backslash only a backslash, a double quote, n, t or r may follow; a
            // backslash before a comma is rejected, inside quotes too.
            if(lastchar == 92 && ch!=92 && ch!=34 && ch!=110 && ch!=116 && ch!=114){
                //'\'后接不是'\','"','n','t','r'的, 解析错误
                buffer.append("PARSE MML ERROR: lastchar is '\\', but current char is not been transfered.\n");
                buffer.append(cmdParaStr);
                buffer.append("PARSE INDEX = ["+i+"] ASCII CHAR = ["+ch+"]\n");
                buffer.append("HAS PARSED MML: ["+parseStr.toString()+"]");
                RmonUtils.informMML(buffer.toString(),sessionid);
                throw new CLISException(8704L);
            }
            
            // Escaped n, t and r are stored as the marker chars 197, 198 and 199; setting lastchar
            // to the letter ends the escape.
            if(lastchar == 92 && (ch == 110 || ch == 116 || ch == 114)){
                //'\'转义\n,\t,\r 特殊字符处理
                if(ch == 110){
                    // \n     
                    readStr = readStr.append((char)197);  
                }else if(ch == 116){
                    // \t
                    readStr = readStr.append((char)198);  
                }else if(ch == 114){
                    // \r
                    readStr = readStr.append((char)199);  
                }
                lastchar = ch;
                continue;
            }
            
            // A first backslash is only remembered; a second one adds one literal backslash and
            // resets lastchar to 0, so a third backslash starts a new escape instead of pairing
            // with the stored one.
            if(ch == 92){
                //'\'处理
                if(lastchar == 92){
                    lastchar = 0;
                    readStr = readStr.append(ch);
                }else{
                    lastchar = ch;
                }
                continue;
            }
            // A name repeated in this call continues the entry already in ldList, so 'A=1,A=2;'
            // yields one entry A with values ['1','2']. That entry must already be closed by ',':
            // in 'A=1&A=2;' the name is known but not yet in ldList, and getTpInfoFromList fails
            // with 8704.
            if(ch=='=' && newPara){
                //= 处理
                if(paraNameList.contains(readStr.toString().trim())){
                    try{
                        pInfo = getTpInfoFromList(sessionid,readStr.toString().trim());
                        reused = true;
                    }catch(CLISException clis){
                        buffer.append("HAS PARSED MML: ["+parseStr.toString()+"]");
                        RmonUtils.informMML(buffer.toString(),sessionid);
                        throw clis;
                    }
                }else{
                    buffer.append("PARA NAME: ["+readStr.toString()+"]\n");
                    // paraNameList matches exactly, so 'a' and 'A' start two entries; segments
                    // with no '=' leave the entry unnamed for checkInputOrder to fill.
                    paraNameList.add(readStr.toString().trim());
                    pInfo.setParaName(readStr.toString().trim());
                }
                readStr = new StringBuffer();
                lastchar = ch;
                continue;
            }
            
            // An escaped quote fails this test and is stored literally below; an unescaped one
            // only toggles quoting and is not part of the value.
            if(ch=='"' && lastchar != 92){
                newPara = !newPara;
                buffer.append("NEW PARAMETER BEGIN OR END.  ["+newPara+"]\n");
                lastchar = ch;
                trimvalue = false;
                continue;
            }
            // '&' closes one value instance but keeps the same parameter, so 'A=1&2,' gives A the
            // values ['1','2'].
            if(ch == '&' && newPara){
                buffer.append("A PARAMETER INSTANCE END. PARAVALUE = ["+readStr.toString()+"]\n");
                if(trimvalue){
                    pInfo.addParaValue(readStr.toString().trim());
                }else{
                    pInfo.addParaValue(readStr.toString());
                    trimvalue = true;
                }
                readStr = new StringBuffer();
                lastchar = ch;
                continue;
            }
            // ',' closes the last value and the parameter; a reused entry is already in ldList and
            // is not added twice.
            if(ch == ',' && newPara){
                buffer.append("A PARAMETER END. PARAVALUE = ["+readStr.toString()+"]\n");
                if(trimvalue){
                    pInfo.addParaValue(readStr.toString().trim());
                }else{
                    pInfo.addParaValue(readStr.toString());
                    trimvalue = true;
                } 
                readStr = new StringBuffer();
                if(!reused) ldList.add(pInfo);
                reused = false;
                pInfo = new TempParaInfo();
                lastchar = ch;
                continue;
            }
            // ';' closes the parameter like ',' and ends parsing; 'A=1,B=" x ";' gives A ['1'] and
            // B [' x '], the spaces kept because the value was quoted.
            if(ch==';' && newPara){
                buffer.append("COMMAND PARSE END. VALUE = ["+readStr.toString()+"]\n");
                if(trimvalue){
                    pInfo.addParaValue(readStr.toString().trim());
                }else{
                    pInfo.addParaValue(readStr.toString());
                    trimvalue = true;
                }
                readStr = new StringBuffer();
                if(!reused) ldList.add(pInfo);
                reused = false;
                pInfo = new TempParaInfo();
                lastchar = ch;
                parseend = true;
                continue;
            }
            
            // A '-' outside quotes is stored as char 255, which checkValue turns back into '-' for
            // types other than 8; a quoted '-' is kept as typed.
            if(ch=='-' && newPara) {
                readStr = readStr.append((char)255);
            } else {    
                readStr = readStr.append(ch);
            }
            lastchar = ch;
        }
        // The full trace is sent only when parsing succeeds; each error path sends its own copy
        // before throwing.
        RmonUtils.informMML(buffer.toString(),sessionid);
        return ldList;
    }
    
    /**
     * Matches names case-insensitively and returns the first match; a name not in ldList is
     * reported and rejected with 8704.
     */
    private TempParaInfo getTpInfoFromList(long sessionid,String paraName)throws CLISException{
        for(int i=0;i<ldList.size();i++){
            if(paraName.equalsIgnoreCase(((TempParaInfo)ldList.get(i)).getParaName()))
                return (TempParaInfo) ldList.get(i);
        }
        RmonUtils.informMML("GETTPINFOFROMLIST NOT FOUND PARAINFO NAME = ["+paraName+"]",sessionid);
        throw new CLISException(8704L);
    }
    
    private void checkEnum(IParaDef paraInfo,String[] values,long netypeid,long sessionid)
    throws CLISException {
        // The enumeration is looked up by the parameter's getAmoMoi() value and its extended type
        // read as an int; a non-numeric extended type gives 8704 and a remote failure 19531.
        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
        if(service == null){
            throw new CLISException(8732L);
        }
        try{
            EnumInfo enumInfo = service.getEnumInfo(paraInfo.getAmoMoi(),
                    Integer.parseInt(paraInfo.getExtType()));
            // Storage mode 0 validates each value through getItem with netypeid; other modes
            // validate by constructing an EnumParaValue. The first bad value is reported to the
            // session and its exception rethrown, so later values are not checked.
            if (enumInfo.getStroageMode() == 0) {
                for(int i=0;i<values.length;i++){
                    try{
                        enumInfo.getItem(values[i], netypeid);
                    }catch(CLISException clis){
                        RmonUtils.informMML("EnumInfo.getItem Error. value = ["+values[i]+"]",sessionid);
                        throw clis;
                    }
                }
            }else{
                for(int i=0;i<values.length;i++){
                    try{
                        new EnumParaValue(paraInfo, values[i], netypeid);
                    }catch(CLISException clis){
                        RmonUtils.informMML("New EnumParaValue Error. value = ["+values[i]+"]",sessionid);
                        throw clis;
                    }
                }
            }
        }catch(RemoteException e){
            throw new CLISException(19531L);
        }catch (NumberFormatException e) {
            dMsg.error("checkEnum NumberFormatException name= " + paraInfo.getName()
                    + " extype= " + paraInfo.getExtType());
            throw new CLISException(8704L);
        }
        
    }
    
    /**
     * 将枚举值标准化
     */
    public void standardEnum(IParaDef pDef,TempParaInfo tpInfo,long sessionid)
    throws CLISException {
        String[] paraValueArray = tpInfo.getParaValueArray();
        // Only type 2 parameters with more than one value are examined, so a single value or
        // another type returns without a service call.
        if(pDef.getType() == 2 && paraValueArray.length > 1){
            //是enum类型的参数且有多个参数,判断是否为bit型的枚举值
            MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
            if(service == null){
                throw new CLISException(8732L);
            }
            try{
                EnumInfo enumInfo = service.getEnumInfo(pDef.getAmoMoi(),
                        Integer.parseInt(pDef.getExtType()));
                // Modes 1 and 2 join the values with '&' into one value, undoing parse()'s split:
                // ['A','B','C'] becomes ['A&B&C']; other modes keep the list, which checkValue
                // then counts as separate instances.
                if(enumInfo.getStroageMode() ==1 
                        || enumInfo.getStroageMode() ==2){
                    //bit 型枚举 ，把参数值转换成&连接的形式
                    StringBuffer sb = new StringBuffer();
                    for(int i=0;i<paraValueArray.length;i++){
                        if(i!=0){
                            sb.append("&");
                        }
                        sb.append(paraValueArray[i]);
                    }
                    List l = new LinkedList();
                    l.add(sb.toString());
                    tpInfo.setParaValue(l);
                    RmonUtils.informMML("Bit enum handler. EnumName : "
                            +"["+enumInfo.getName()+"]"
                            +" values : "+"[" + sb.toString()+"]",
                            sessionid);
                    
                }
            }catch(RemoteException e){
                throw new CLISException(19531L);
            }catch (NumberFormatException e) {
                dMsg.error("standardEnum NumberFormatException name= " + pDef.getName()
                        + " extype= " + pDef.getExtType());
                throw new CLISException(8704L);
            }   
        }
    }
}
