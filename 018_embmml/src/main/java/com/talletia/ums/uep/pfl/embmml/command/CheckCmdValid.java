/*
 * Checks a parsed command against the command definitions held by the per-application CmdCenter
 * that EMBMmlManager returns, and fills in missing parts of the data along the way. checkValid
 * runs fixed steps in order. It resolves the command code, names positional entries and fills
 * omitted values, applies optional and group rules, rejects repeated names, type-checks each
 * value, and copies the synchronize flag. Every step reports through a CheckValidResult whose byte
 * code is 0 on success, and the first nonzero code stops the run. The CmdDataInfo is changed in
 * place: codes, names, values, types and added entries persist even when a later step fails.
 */
package com.talletia.ums.uep.pfl.embmml.command;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.embmml.CmdDataInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.embmml.common.Block;
import com.talletia.ums.uep.pfl.embmml.common.Command;
import com.talletia.ums.uep.pfl.embmml.common.EMBMmlConst;
import com.talletia.ums.uep.pfl.embmml.common.Parameter;
import com.talletia.ums.uep.pfl.embmml.service.EMBMmlI18n;
import com.talletia.ums.uep.pfl.embmml.service.EMBMmlManager;

import java.util.List;

/**
 * All members are static and take the command data and application key as arguments; the only
 * field is the logger, so no per-call state lives in the class.
 */
public class CheckCmdValid {
    /**
     * Used only by fillDefaultPara, to log the display text of an EMBException raised while a
     * default value is written back.
     */
    private static DebugPrn debugPrn = new DebugPrn(CheckCmdValid.class.getName());

    /**
     * This method is used to check if the command is valid. 1. If check for a command is needed. 2. If the command id
     * is right. 3. If there is duplicate parameter. 4. If the parameter code is right. 5. If need check for a command
     * parameter. 6. If the parameter type,default value,optional property and value is right. 7. If there is generic
     * optional parameter. 8. If there is special optional parameter. Also fill optional parameter, adding parameter
     * name according to parameter code.
     * 
     * @param cmdData CmdDataInfo Command data
     * @param app String
     * @return CheckValidResult
     * @exception EMBException
     */
    public static CheckValidResult checkValid(CmdDataInfo cmdData, String app) throws EMBException {
        // Filled only on the early exits and the final success; the steps in between return their
        // own result objects.
        CheckValidResult result = new CheckValidResult();

        // A missing data object is reported as code 1 with the system-error label rather than by
        // throwing.
        if (cmdData == null) {
            result.setResult((byte) 1);
            result.setResultStr(EMBMmlI18n.getLabel("ChkSystemErrDes"));
            return result;
        }

        // When the data says no check is needed, success is returned at once and none of the
        // filling steps run, so no defaults, names, types or synchronize flag are set.
        if (!cmdData.isCheckNeeded()) {
            result.setResult((byte) 0);
            result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
            return result;
        }

        // if the command code is ok.
        CheckValidResult res = CheckCmdValid.checkCmdCode(cmdData, app);
        // checkCmdCode either throws or returns 0, and it may replace a P-code in the data with
        // the real command code; every later step looks the command up with getComand alone, so
        // this step has to come first.
        if (res.getResult() != 0) {
            return res;
        }

        // check if the default parameter is right.
        res = CheckCmdValid.fillDefaultPara(cmdData, app);
        // fillDefaultPara gives positional entries their names; checkParaOptional searches entries
        // by name, so this step must run before it.
        if (res.getResult() != 0) {
            return res;
        }

        // check the optional cmd.
        res = CheckCmdValid.checkParaOptional(cmdData, app);
        // checkParaOptional can append default entries for absent essential parameters; running it
        // before the rename and type checks means those added entries are checked as well.
        if (res.getResult() != 0) {
            return res;
        }

        // if there is duplicate parameter.
        res = CheckCmdValid.checkParaRename(cmdData);
        // checkParaRename calls equalsIgnoreCase on every entry name, which relies on
        // fillDefaultPara having named each unnamed entry or having already returned an error.
        if (res.getResult() != 0) {
            return res;
        }

        // if the parameter is ok.
        res = CheckCmdValid.checkAllPara(cmdData, app);
        // Besides validating, checkAllPara records type codes and rewrites values into array
        // shapes, so data that passed this point has been normalized.
        if (res.getResult() != 0) {
            return res;
        }

        // fill synchronize property.
        CheckCmdValid.fillCmdSyn(cmdData, app);

        // Reached only when each step returned 0; the synchronize flag was copied just above.
        result.setResult((byte) 0);
        result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
        return result;
    }

    /**
     * Searches only the block at paraBlockIndex, matching exact or case-folded names depending on
     * ignoreCase; a missing block list, out-of-range block index, null block, null parameter list
     * or no match all give null.
     */
    private static Parameter findParaInCmd(String paraName, int paraBlockIndex, Command cmd, boolean ignoreCase) {
        int i = 0;
        List blockList = cmd.getBlock();

        if (blockList == null) {
            return null;
        }

        if (paraBlockIndex < 0 || paraBlockIndex >= blockList.size()) {
            return null;
        }

        Block block = (Block) blockList.get(paraBlockIndex);

        if (block == null) {
            return null;
        }

        List paraList = block.getPara();

        if (paraList == null) {
            return null;
        }

        Parameter para = null;
        int size = paraList.size();

        // On a match the loop breaks with i at that entry; without one, i ends equal to the list
        // size, which the check below turns into null. An empty list gives i = 0 = size, so null.
        for (i = 0; i < size; i++) {
            para = (Parameter) paraList.get(i);

            // Each defined parameter must have a non-null name, since getParaName() is
            // dereferenced before comparing.
            if (ignoreCase ? para.getParaName().equalsIgnoreCase(paraName) : para.getParaName().equals(paraName)) {
                break;
            }
        }

        if (i == paraList.size()) {
            para = null;
        }

        return para;
    }

    /**
     * Positional lookup within one block: paraIndex 2 returns the third defined parameter of that
     * block, and a negative index or one at or past the list size returns null.
     */
    private static Parameter findParaInCmd(int paraIndex, int paraBlockIndex, Command cmd) {
        List blockList = cmd.getBlock();

        if (blockList == null) {
            return null;
        }

        if (paraBlockIndex < 0 || paraBlockIndex >= blockList.size()) {
            return null;
        }

        Block block = (Block) blockList.get(paraBlockIndex);

        if (block == null) {
            return null;
        }

        List paraList = block.getPara();

        if (paraList == null) {
            return null;
        }

        if (paraIndex < 0 || paraIndex >= paraList.size()) {
            return null;
        }

        Parameter para = (Parameter) paraList.get(paraIndex);
        return para;
    }

    /** If the command code is right */
    private static CheckValidResult checkCmdCode(CmdDataInfo info, String sysID) throws EMBException {
        // Unknown application keys and unknown command codes are thrown as EMBException rather
        // than returned as result codes; otherwise the result is always 0.
        CheckValidResult result = new CheckValidResult();

        String cmdCode = info.getCommandCode();
        // Each step fetches the CmdCenter again for the same key, and each throws
        // ERRORCODE_APP_TYPE_NULL when none is registered.
        CmdCenter cc = EMBMmlManager.getCmdCenter(sysID);

        if (cc == null) {
            throw new EMBException(EMBMmlConst.ERRORCODE_APP_TYPE_NULL, "");
        }

        Command cmd = cc.getComand(cmdCode);

        // When the code is not a command code, it is tried as a P-code, and the data's code is
        // replaced by the mapped command code so the plain getComand lookups in later steps
        // succeed.
        if (cmd == null) {
            cmd = cc.getComandWithPCode(cmdCode);

            if (cmd == null) {
                // An unknown code is thrown with the code as message text, so result code 2 ("no
                // command") is not produced on this path.
                throw new EMBException(EMBMmlConst.ERRORCODE_NO_CMDCODE, cmdCode);
            }

            info.setCommandCode(cc.getCmdCodeFromPCode(cmdCode));
        }

        result.setResult((byte) 0);
        result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
        return result;
    }

    /**
     * Walks the supplied entries in order, resolving each to its definition by name when it has
     * one and by position in its block when not; omitted values take the definition's default.
     * Failures are 3 (no default), 4 (no defined parameter at that position) and 13 (default could
     * not be written back).
     */
    private static CheckValidResult fillDefaultPara(CmdDataInfo info, String sysID) throws EMBException {
        CheckValidResult result = new CheckValidResult();

        String cmdCode = info.getCommandCode();
        CmdCenter cc = EMBMmlManager.getCmdCenter(sysID);

        if (cc == null) {
            throw new EMBException(EMBMmlConst.ERRORCODE_APP_TYPE_NULL, "");
        }

        Command cmd = cc.getComand(cmdCode);
        // The count is read once; this method renames and fills entries but adds none, so it stays
        // valid for the loop.
        int paraCount = info.getParaCount();

        Parameter para = null;

        for (int i = 0; i < paraCount; i++) {
            para = null;
            
            String paraName = info.getParaName(i);
            String paraValue = info.getParaValue(i);
            int paraBlockIndex = info.getParaBlockIndex(i);

            // Named entry: the definition is looked up in the entry's own block, honouring the
            // CmdCenter's case setting.
            if (paraName != null) {
                // para code shall be found.
                para = findParaInCmd(paraName, paraBlockIndex, cmd, cc.isIgnoreCase());

                // A name not defined in that block is passed over here, and checkAllPara skips
                // such names too, so this class does not reject it.
                if (para == null) {
                    continue;
                }

                // A null value means the parameter was given without a value, so the definition's
                // default takes its place.
                if (paraValue == null) {
                    String defaultVal = para.getDefaultValue();

                    // No default to fall back on: code 3, with text of the form description,
                    // colon, no-default label.
                    if (defaultVal == null) {
                        result.setResult((byte) 3);
                        result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkNoDefaultDes"));
                        return result;
                    }

                    // setInfoParaValue writes the default into the entry; an EMBException from
                    // that write is logged and turned into code 13.
                    try {
                        setInfoParaValue(para, info, defaultVal, i, sysID);
                        paraValue = defaultVal;
                    } catch (EMBException e) {
                        debugPrn.info(e.getDisplayText());
                        result.setResult((byte) 13);
                        result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkDefaultErrDes"));
                        return result;
                    }
                }
            } else {
                // need to find the para name with the para index.
                // as there is the block index, so, the para index shall
                // add 1 from 0 when the same block index.
                int count = 0;

                // The position of an unnamed entry is the number of earlier entries in the same
                // block, named or not. For block indexes [0, 1, 0, 0], entry 3 counts entries 0
                // and 2, so it maps to the third parameter of block 0.
                for (int j = 0; j < i; j++) {
                    if (info.getParaBlockIndex(j) == info.getParaBlockIndex(i)) {
                        count++;
                    }
                }

                // The positional lookup returns null when the block has fewer defined parameters
                // than the computed position.
                para = findParaInCmd(count, paraBlockIndex, cmd);

                if (para == null) {
                    // para code shall be found.
                    result.setResult((byte) 4);
                    result.setResultStr(Integer.toString(count));

                    // The text becomes the position followed by the no-parameter label, for
                    // example "2:" and the label, replacing the bare position set just above.
                    result.setResultStr(Integer.toString(count) + ":" + EMBMmlI18n.getLabel("ChkNoParaDes"));

                    return result;
                }

                // The resolved name is stored back so checkParaOptional, checkParaRename and
                // checkAllPara can find this entry by name.
                info.setParaName(i, para.getParaName());
                paraName = para.getParaName();

                // Same default handling and error codes as the named branch.
                if (paraValue == null) {
                    String defaultVal = para.getDefaultValue();

                    if (defaultVal == null) {
                        result.setResult((byte) 3);
                        result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkNoDefaultDes"));
                        return result;
                    }

                    try {
                        setInfoParaValue(para, info, defaultVal, i, sysID);
                        paraValue = defaultVal;
                    } catch (EMBException e) {
                        debugPrn.info(e.getDisplayText());
                        result.setResult((byte) 13);
                        result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkDefaultErrDes"));
                        return result;
                    }
                }
            }
        }

        result.setResult((byte) 0);
        result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
        return result;
    }

    /**
     * Walks the command's definitions, block by block, rather than the supplied entries. It
     * enforces the optional code of each defined parameter and appends defaults for absent
     * essential ones; failures are 3, 5, 6 and 7.
     */
    private static CheckValidResult checkParaOptional(CmdDataInfo info, String sysID) throws EMBException {
        CheckValidResult result = new CheckValidResult();

        String cmdCode = info.getCommandCode();
        CmdCenter cc = EMBMmlManager.getCmdCenter(sysID);
        
        if (cc == null) {
            throw new EMBException(EMBMmlConst.ERRORCODE_APP_TYPE_NULL, "");
        }

        Command cmd = cc.getComand(cmdCode);

        List blockList = cmd.getBlock();
        Block block;
        Parameter para;
        List paraList;
        int paraSize;

        // The loop index i is the block index, and it is passed to addPara, so an added entry
        // lands in the block whose definition required it.
        int blockSize = blockList.size();

        boolean isGeneralGroup;
        int fileSpecialGroupCount;
        int cmdSpecialGroupCount;

        for (int i = 0; i < blockSize; i++) {
            block = (Block) blockList.get(i);
            paraList = block.getPara();
            // Group flags and counters are reset here, so the group rules hold per block, not
            // across the whole command.
            isGeneralGroup = false;
            fileSpecialGroupCount = 0;
            cmdSpecialGroupCount = 0;

            paraSize = paraList.size();

            for (int j = 0; j < paraSize; j++) {
                para = (Parameter) paraList.get(j);

                // The optional property is a number. Its hundreds digit picks a group (1 general,
                // 2 special), and the exact values 0 (essential) and 3 (optional) steer the
                // handling of absent parameters.
                String strOptional = para.getParaOptional();
                int optional = 0;

                try {
                    optional = Integer.parseInt(strOptional);
                } catch (NumberFormatException ex) {
                    // A non-numeric optional property stops the check with code 5.
                    result.setResult((byte) 5);
                    result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkOptionalErrDes"));
                    return result;
                }

                String strParaName = para.getParaName();

                int paraIndex = -1;

                // The name is searched across all supplied entries, not only those in block i,
                // using the CmdCenter's case setting; -1 means not supplied.
                if (cc.isIgnoreCase()) {
                    paraIndex = info.findParaNameIndexIgnoreCase(strParaName);
                } else {
                    paraIndex = info.findParaNameIndex(strParaName);
                }

                if (paraIndex == -1) {
                    // Only an absent parameter whose whole code is exactly 0 is required; codes
                    // like 205 fall through, because 205 is not 0.
                    if (optional == 0) {
                        String defVal = para.getDefaultValue();

                        if (defVal == null) {
                            result.setResult((byte) 3);
                            result.setResultStr(para.getParaName() + ":" + para.getParaDes() + ":"
                                    + EMBMmlI18n.getLabel("ChkNoDefaultDes"));
                            return result;
                        }

                        // The added entry carries the default value; checkAllPara reads the entry
                        // count afresh later, so this entry is type-checked too.
                        info.addPara(i, strParaName, defVal);
                    }
                    else if(optional == 3) {
					    // An absent optional parameter (code 3) is not added, except a 2D table
					    // (type 28), which gets an empty 0×0 table.
					    int type = Integer.parseInt(para.getParaType());
					    // absent optional 2D table gets an empty table
					    if(type == 28) {
					        info.addParaArrays(i, strParaName, new String[0][0]);
					    }
					}

                    // An absent special-group member still counts toward the block's total
                    // members, so the completeness test below can see that it is missing.
                    if ((optional / 100) == 2) {
                        fileSpecialGroupCount++;
                    }
                } else {
                    // For a supplied parameter, only the hundreds digit matters here; essential
                    // and plain optional parameters need nothing more.
                    switch (optional / 100) {
                    case 1: // general group of optional
                        // Only one supplied parameter per block may belong to the general group:
                        // with codes 101 and 105 both supplied, the second one seen returns code
                        // 6.
                        if (!isGeneralGroup) {
                            isGeneralGroup = true;
                        } else {
                            result.setResult((byte) 6);
                            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkGenOptErrDes"));
                            return result;
                        }

                        break;

                    case 2: // special group of optional
                        // A supplied special-group member counts in both totals, so the two match
                        // only when every member of the block is supplied.
                        fileSpecialGroupCount++;
                        cmdSpecialGroupCount++;

                        break;

                    default: // general optional parameter and essential
                             // parameter
                        break;
                    }
                }
            }

            // A special group used in the command must be given completely.
            if ((cmdSpecialGroupCount != 0) && (cmdSpecialGroupCount != fileSpecialGroupCount)) {
                result.setResult((byte) 7);
                result.setResultStr(EMBMmlI18n.getLabel("ChkSpcOptErrDes"));
                return result;
            }
        }

        result.setResult((byte) 0);
        result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
        return result;
    }

    /**
     * Resolves each entry to its definition by name, checks its value with checkParaValid, then
     * records the numeric type and rewrites the value into the shape its type uses; the first
     * failing entry's result is returned.
     */
    private static CheckValidResult checkAllPara(CmdDataInfo info, String sysID) throws EMBException {
        CheckValidResult result = new CheckValidResult();

        String cmdCode = info.getCommandCode();
        CmdCenter cc = EMBMmlManager.getCmdCenter(sysID);

        if (cc == null) {
            throw new EMBException(EMBMmlConst.ERRORCODE_APP_TYPE_NULL, "");
        }

        Command cmd = cc.getComand(cmdCode);
        int paraCount = info.getParaCount();

        Parameter para = null;

        for (int i = 0; i < paraCount; i++) {
            para = null;

            String paraName = info.getParaName(i);
            Object paraValue = info.getObjectParaValue(i);
            
            int paraBlockIndex = info.getParaBlockIndex(i);
            // Names are set on every entry by now. An entry whose name is not defined in its block
            // is skipped: not checked, typed or reshaped.
            para = findParaInCmd(paraName, paraBlockIndex, cmd, cc.isIgnoreCase());

            if (para != null) {
                // Validation comes before reshaping, so the verifiers see the raw value; a null
                // value fails here with code 1.
                CheckValidResult res = checkParaValid(paraValue, para);

                if (res.getResult() != 0) {
                    return res;
                }
                
                // Parsing cannot fail at this point, because checkParaValid already parsed the
                // same type string and would have returned 9 otherwise.
                int paraType = Integer.parseInt(para.getParaType());
                info.setParaType(i, paraType );
                
                // 2D table
                if(paraType == 28) {
                    String[][] tableValue = null;
                    Object obj = info.getObjectParaValue(i);
                    if(obj instanceof String[][]) {
                        tableValue = (String[][])obj;
                    } else if(obj instanceof String[]) {
                    	String[] val = (String[])obj;
                    	tableValue = new String[1][val.length];
                    	tableValue[0] = val;
                    } else {
                    	// The cast holds: verify2DTable returned code 10 for any value that is not
                    	// a String, String[] or String[][], and a null value never gets past
                    	// checkParaValid.
                    	String val = (String)obj;
                    	if(val != null && !val.equals("")) {
                    		tableValue = new String[1][1];
                    		tableValue[0][0] = (String)obj;
                    	} else {
                    		// An empty string is stored as a 0×0 table here, although
                    		// verify2DTable checked it as a 1×1 table holding an empty cell.
                    		tableValue = new String[0][0];
                    	}
                    }
                    
                    info.setParaValueArrays(i, tableValue);
                // argument (array) types
                } else if(paraType == 2  || 
            		      paraType == 4    || 
            		      paraType == 22     ||
            		      paraType == 24     ||
            		      paraType == 26    ||
                          paraType == 6 || 
                          paraType == 8  ||
                          paraType == 30  ||
                          paraType == 16  ||
                          paraType == 14  ||
                          paraType == 20 ) {
                	Object obj = info.getObjectParaValue(i);
                	// Only a lone String needs wrapping; a value already held as String[] stays as
                	// it is. Example: "7" becomes {"7"} and "" becomes an empty array.
                	if(obj instanceof String) {
                		String[] newValue = null;
                		if(obj != null && !obj.equals("")) {                			
                			newValue = new String[1];
                			newValue[0] = (String)obj;
                		} else {
                			newValue = new String[0];
                		}
                		
                		info.setParaValueArray(i, newValue);
                	}
                }
            }
        }
            

        result.setResult((byte) 0);
        result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
        return result;
    }

    /**
     * Compares every pair of entries, i before j, always case-insensitively whatever the
     * CmdCenter's setting. For names ["A", "b", "a"], pair (0, 2) matches first, and the result is
     * code 8 with text "A:" and the repeat label.
     */
    private static CheckValidResult checkParaRename(CmdDataInfo info) throws EMBException {
        CheckValidResult result = new CheckValidResult();

        int paraCount = info.getParaCount();

        String currParaName;
        String tempParaName;

        for (int i = 0; i < paraCount; i++) {
            currParaName = info.getParaName(i);

            for (int j = i + 1; j < paraCount; j++) {
                tempParaName = info.getParaName(j);

                if (tempParaName.equalsIgnoreCase(currParaName)) {
                    result.setResult((byte) 8);
                    result.setResultStr(currParaName + ":" + EMBMmlI18n.getLabel("ChkParaNameRepeatDes"));
                    return result;
                }
            }
        }

        result.setResult((byte) 0);
        result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
        return result;
    }

    /**
     * Dispatches one value to the verifier for its definition's type code. A null value gives code
     * 1, a non-numeric type gives 9, and an unknown number gives 9; otherwise the verifier's
     * result is returned unchanged.
     */
    private static CheckValidResult checkParaValid(Object paraValue, Parameter para) throws EMBException {
        CheckValidResult result =null;

        if (paraValue == null) {
            result = new CheckValidResult();
            result.setResult((byte) 1);
            result.setResultStr(EMBMmlI18n.getLabel("ChkSystemErrDes"));
            return result;
        }

        String strParaType = para.getParaType();
        int paraType = 0;

        try {
            paraType = Integer.parseInt(strParaType);
        } catch (NumberFormatException ex) {
            result = new CheckValidResult();
            result.setResult((byte) 9);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeErrDes"));

            return result;
        }

        // Bounds come as raw strings from the definition and are read by TypeCheck. Only the
        // numeric, duration, temperature and percent verifiers receive them, always in the order
        // max, then min.
        String minValue = para.getMinValue();
        String maxValue = para.getMaxValue();

        // Type numbers follow the same table as transParaTypeToDes: each scalar type is followed
        // by its argument (list) form, for example 1 integer and 2 integer list, and 28 is the 2D
        // table.
        switch (paraType) {
        case 0:
            result = verifyBool(para, paraValue);

            break;

        case 1:
            result = verifyInt(para, paraValue, maxValue, minValue);

            break;

        case 2:
            result = verifyIntArgument(para, paraValue, maxValue, minValue);

            break;

        case 3:
            result = verifyFloat(para, paraValue, maxValue, minValue);

            break;

        case 4:
            result = verifyFloatArgument(para, paraValue, maxValue, minValue);

            break;

        case 5:
            result = verifyIdentifier(para, paraValue);

            break;

        case 6:
            result = verifyIdentifierArgument(para, paraValue);

            break;

        case 7:
            result = verifyEnum(para, paraValue);

            break;

        case 8:
            result = verifyEnumArgument(para, paraValue);

            break;

        case 9:
            result = verifyDate(para, paraValue);

            break;

        case 10:
            result = verifySecondTime(para, paraValue);

            break;

        case 11:
            result = verifyMinuteTime(para, paraValue);

            break;

        case 12:
            result = verifyDuration(para, paraValue, maxValue, minValue);

            break;

        case 13:
            result = verifyMinuteTimeSlice(para, paraValue);

            break;

        case 14:
            result = verifyMinuteTimeSliceArgument(para, paraValue);

            break;

        case 15:
            result = verifySecondTimeSlice(para, paraValue);

            break;

        case 16:
            result = verifySecondTimeSliceArgument(para, paraValue);

            break;

        case 17:
            result = verifyTemperature(para, paraValue, maxValue, minValue);

            break;

        case 18:
            result = verifyPercent(para, paraValue, maxValue, minValue);

            break;

        case 19:
            result = verifyString(para, paraValue);

            break;

        case 20:
            result = verifyStringArgument(para, paraValue);

            break;

        case 21:
            result = verifyLong(para, paraValue, maxValue, minValue);

            break;

        case 22:
            result = verifyLongArgument(para, paraValue, maxValue, minValue);

            break;

        case 23:
            result = verifyByte(para, paraValue, maxValue, minValue);

            break;

        case 24:
            result = verifyByteArgument(para, paraValue, maxValue, minValue);

            break;

        case 25:
            result = verifyShort(para, paraValue, maxValue, minValue);

            break;

        case 26:
            result = verifyShortArgument(para, paraValue, maxValue, minValue);

            break;

        case 27:
            result = verifyDateTime(para, paraValue);
            break;

        case 28:
            result = verify2DTable(para, paraValue);
            break;

        case 29:
            result = verifyDouble(para, paraValue, maxValue, minValue); 
            break;
            
        case 30:
            result = verifyDoubleArgument(para, paraValue, maxValue, minValue);
            break;
            
        // Any number outside 0–30, such as 31 or -1, gets code 9, with the description and the
        // translated type-error label.
        default:
            result = new CheckValidResult();
            result.setResult((byte) 9);
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(9));
            break;
        }

        return result;
    }

    /**
     * Translate error type to details.
     * 
     * @param errorCode int
     * @exception EMBException
     */
    public static String transErrorCodeToDes(int errorCode) throws EMBException {
        // Maps result codes 0–12 to localized labels; any other code gives null, including the 13
        // that fillDefaultPara returns. The verifiers build messages as the parameter description,
        // a colon, then this label.
        String des = null;

        switch (errorCode) {
        case 0: // successful.
            des = EMBMmlI18n.getLabel("ChkSuccessDes");

            break;

        case 1: // system error.
            des = EMBMmlI18n.getLabel("ChkSystemErrDes");

            break;

        case 2: // no command.
            des = EMBMmlI18n.getLabel("ChkNoCommandDes");

            break;

        case 3: // no default value.
            des = EMBMmlI18n.getLabel("ChkNoDefaultDes");

            break;

        case 4: // no parameter predefined.
            des = EMBMmlI18n.getLabel("ChkNoParaDes");

            break;

        case 5: // optional parameter error.
            des = EMBMmlI18n.getLabel("ChkOptionalErrDes");

            break;

        case 6: // general group error.
            des = EMBMmlI18n.getLabel("ChkGenOptErrDes");

            break;

        case 7: // special group error.
            des = EMBMmlI18n.getLabel("ChkSpcOptErrDes");

            break;

        case 8: // parameter name repeat error.
            des = EMBMmlI18n.getLabel("ChkParaNameRepeatDes");

            break;

        case 9: // parameter type error.
            des = EMBMmlI18n.getLabel("ChkParaTypeErrDes");

            break;

        case 10: // parameter value not match parameter type
            des = EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes");

            break;

        case 11: // parameter default value error
            des = EMBMmlI18n.getLabel("ChkParaDefErrDes");

            break;

        case 12: // parameter out of range error
            des = EMBMmlI18n.getLabel("ChkParaValOverflowDes");

            break;
            
        default :
            
            break;
        }

        return des;
    }

    /**
     * Translate para type to details.
     * 
     * @param type int
     * @exception EMBException
     */
    public static String transParaTypeToDes(int type) throws EMBException {
        // Maps type numbers 0–30 to localized type labels, each even number from 2 to 8 and 14,
        // 16, 20, 22, 24, 26, 30 being list forms; other numbers give null.
        String des = null;

        switch (type) {
        case 0:
            des = EMBMmlI18n.getLabel("TypeBoolean");

            break;

        case 1:
            des = EMBMmlI18n.getLabel("TypeInteger");

            break;

        case 2:
            des = EMBMmlI18n.getLabel("TypeIntegerArgu");

            break;

        case 3:
            des = EMBMmlI18n.getLabel("TypeFloat");

            break;

        case 4:
            des = EMBMmlI18n.getLabel("TypeFloatArgu");

            break;

        case 5:
            des = EMBMmlI18n.getLabel("TypeIdentifier");

            break;

        case 6:
            des = EMBMmlI18n.getLabel("TypeIdentifierArgu");

            break;

        case 7:
            des = EMBMmlI18n.getLabel("TypeEnumerate");

            break;

        case 8:
            des = EMBMmlI18n.getLabel("TypeEnumerateArgu");

            break;

        case 9:
            des = EMBMmlI18n.getLabel("TypeDate");

            break;

        case 10:
            des = EMBMmlI18n.getLabel("TypeSecondTime");

            break;

        case 11:
            des = EMBMmlI18n.getLabel("TypeMinuteTime");

            break;

        case 12:
            des = EMBMmlI18n.getLabel("TypeDuration");

            break;

        case 13:
            des = EMBMmlI18n.getLabel("TypeMinuteTimeSlice");

            break;

        case 14:
            des = EMBMmlI18n.getLabel("TypeMinuteTimeSliceArgu");

            break;

        case 15:
            des = EMBMmlI18n.getLabel("TypeSecondTimeSlice");

            break;

        case 16:
            des = EMBMmlI18n.getLabel("TypeSecondTimeSliceArgu");

            break;

        case 17:
            des = EMBMmlI18n.getLabel("TypeTemperature");

            break;

        case 18:
            des = EMBMmlI18n.getLabel("TypePercent");

            break;

        case 19:
            des = EMBMmlI18n.getLabel("TypeString");

            break;

        case 20:
            des = EMBMmlI18n.getLabel("TypeStringArgu");

            break;

        case 21:
            des = EMBMmlI18n.getLabel("TypeLong");

            break;

        case 22:
            des = EMBMmlI18n.getLabel("TypeLongArgu");

            break;

        case 23:
            des = EMBMmlI18n.getLabel("TypeByte");

            break;

        case 24:
            des = EMBMmlI18n.getLabel("TypeByteArgu");

            break;

        case 25:
            des = EMBMmlI18n.getLabel("TypeShort");

            break;

        case 26:
            des = EMBMmlI18n.getLabel("TypeShortArgu");

            break;

        case 27:
            des = EMBMmlI18n.getLabel("TypeDateTime");

            break;

        case 28:
            des = EMBMmlI18n.getLabel("Type2DTable");

            break;

        case 29:
            des = EMBMmlI18n.getLabel("TypeDouble");
            
            break;

        case 30:
            des = EMBMmlI18n.getLabel("TypeDoubleArgu");
            break;
            
        default :
            
            break;
        }

        return des;
    }

    /**
     * Translate para option to details.
     * 
     * @param option int
     * @exception EMBException
     */
    public static String transParaOptionToDes(int option) throws EMBException {
        // Maps option numbers 0–3 to localized labels. 1 and 2 name the general and special groups
        // that checkParaOptional reads from the hundreds digit, and 0 and 3 are the exact values
        // it tests; other numbers give null.
        String des = null;

        switch (option) {
        case 0:
            des = EMBMmlI18n.getLabel("EssentialParameter");

            break;

        case 1:
            des = EMBMmlI18n.getLabel("GeneralOptionalGroup");

            break;

        case 2:
            des = EMBMmlI18n.getLabel("SpecialOptionalGroup");

            break;

        case 3:
            des = EMBMmlI18n.getLabel("OptionalParameter");

            break;

        default:

            break;
        }

        return des;
    }

    // check Boolean.
    private static CheckValidResult verifyBool(Parameter para, Object value) throws EMBException {
        // Only a String can be a boolean; TypeCheck.isBoolean decides which spellings pass, and
        // anything else, including an array, gives code 10.
        CheckValidResult result = new CheckValidResult();

        if (value instanceof String) {
            String paraValue = (String)value;
            
            if (TypeCheck.isBoolean(paraValue)) {
                result.setResult((byte) 0);
                result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
            } else {
                result.setResult((byte) 10);
                result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }

        return result;
    }

    // check Interge
    private static CheckValidResult verifyInt(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // This default result is replaced by TypeCheck's result for a String value, or filled as a
        // type mismatch (10) for anything else.
        CheckValidResult result = new CheckValidResult();

        
        if(value instanceof String) {
            String paraValue = (String)value;
            result = TypeCheck.checkInt(paraValue, maxValue, minValue);

            if (result.getResult() != 0) {
                String retStr = null;
                // For an out-of-range result (12), TypeCheck's own text is appended after the
                // label; for other codes the label stands alone. The message is thus description,
                // colon, label, then the checker's text.
                if (result.getResult() == 12) {
                    retStr = result.getResultStr();
                } else {
                    retStr = "";
                }
                
                result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()) + retStr);
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }
           

        return result;
    }

    /**
     * List verifier: a String[] is checked as is, a single non-empty String as a one-element list,
     * and other types give 10. TypeCheck's text is replaced by description and label even for code
     * 12, so no range detail is appended.
     */
    private static CheckValidResult verifyIntArgument(Parameter para, Object value, String maxValue, String minValue)
    throws EMBException {
        CheckValidResult result = new CheckValidResult();

        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            // An empty string counts as an empty list and passes with code 0 and no result text.
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }
        
        result = TypeCheck.checkIntArgument(paraValue, maxValue, minValue);

        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }
    
    // check Float.
    private static CheckValidResult verifyFloat(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // Same flow as verifyInt, using TypeCheck.checkFloat: only Strings are accepted, and range
        // detail is appended only for code 12.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            result = TypeCheck.checkFloat(paraValue, maxValue, minValue);

            if (result.getResult() != 0) {
                String retStr = null;
                if (result.getResult() == 12) {
                    retStr = result.getResultStr();
                } else {
                    retStr = "";
                }
                
                result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()) + retStr);
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }

        return result;
    }

    /**
     * Same flow as verifyIntArgument, using TypeCheck.checkFloatArgument with the same bounds for
     * every element.
     */
    private static CheckValidResult verifyFloatArgument(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        CheckValidResult result = new CheckValidResult();
        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }
        
        result = TypeCheck.checkFloatArgument(paraValue, maxValue, minValue);
        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }
    
    
    private static CheckValidResult verifyDouble(Parameter para, Object value, String maxValue, String minValue)
    throws EMBException {
        // Same flow as verifyInt, using TypeCheck.checkDouble; a value held as an array gives code
        // 10.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            
            result = TypeCheck.checkDouble(paraValue, maxValue, minValue);

            if (result.getResult() != 0) {
                String retStr = null;
                if (result.getResult() == 12) {
                    retStr = result.getResultStr();
                } else {
                    retStr = "";
                }

                result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()) + retStr);
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }

        return result;
    }

    private static CheckValidResult verifyDoubleArgument(Parameter para, Object value, String maxValue, String minValue)
    throws EMBException {
        // Same flow as verifyIntArgument, using TypeCheck.checkDoubleArgument.
        CheckValidResult result = new CheckValidResult();
        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }
        
        result = TypeCheck.checkDoubleArgument(paraValue, maxValue, minValue);
        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }
    // check Identifier.
    private static CheckValidResult verifyIdentifier(Parameter para, Object value) throws EMBException {
        // Identifier syntax is decided by TypeCheck.isIdentifier; no bounds apply, and failure or
        // a non-String value gives 10.
        CheckValidResult result = new CheckValidResult();

        if (value instanceof String) {
            String paraValue = (String)value;
            if (TypeCheck.isIdentifier(paraValue)) {
                result.setResult((byte) 0);
                result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
            } else {
                result.setResult((byte) 10);
                result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }

        return result;
    }

    private static CheckValidResult verifyIdentifierArgument(Parameter para, Object value) throws EMBException {
        // List form of verifyIdentifier: no bounds are passed, and an empty string passes as an
        // empty list.
        CheckValidResult result = new CheckValidResult();
        
        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }
        
        
        result = TypeCheck.checkIdentifierArgument(paraValue);
        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }

    // check Enum
    private static CheckValidResult verifyEnum(Parameter para, Object value) throws EMBException {
        // The allowed values come from the definition's getEnumPara(); TypeCheck.checkEnumerate
        // compares the value against them and its failure code is translated into the message.
        CheckValidResult result = new CheckValidResult();

        if (value instanceof String) {
            String paraValue = (String)value;
            result = TypeCheck.checkEnumerate(paraValue, para.getEnumPara());

            if (result.getResult() != 0) {
                result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }

        return result;
    }

    private static CheckValidResult verifyEnumArgument(Parameter para, Object value) throws EMBException {
        // Every element is checked against the same enum list from the definition; an empty string
        // passes as an empty list.
        CheckValidResult result = new CheckValidResult();
        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }
        
        result = TypeCheck.checkEnumerateArgument(paraValue, para.getEnumPara());

        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }

    // check Date.
    private static CheckValidResult verifyDate(Parameter para, Object value) throws EMBException {
        // Format alone is checked, by TypeCheck.isDate; failure and non-String values both give
        // 10.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            if (TypeCheck.isDate(paraValue)) {
                result.setResult((byte) 0);
                result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
            } else {
                result.setResult((byte) 10);
                result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }
        return result;
    }

    // check DateTime.
    private static CheckValidResult verifyDateTime(Parameter para, Object value) throws EMBException {
        // Same pattern as verifyDate, with TypeCheck.isDateTime deciding the format.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            if (TypeCheck.isDateTime(paraValue)) {
                result.setResult((byte) 0);
                result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
            } else {
                result.setResult((byte) 10);
                result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }
        return result;
    }

    // check SecondTime.
    private static CheckValidResult verifySecondTime(Parameter para, Object value) throws EMBException {
        // Same pattern as verifyDate, with TypeCheck.isSecondTime deciding the format.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            if (TypeCheck.isSecondTime(paraValue)) {
                result.setResult((byte) 0);
                result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
            } else {
                result.setResult((byte) 10);
                result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }
        return result;
    }

    // check MinuteTime.
    private static CheckValidResult verifyMinuteTime(Parameter para, Object value) throws EMBException {
        // Same pattern as verifyDate, with TypeCheck.isMinuteTime deciding the format.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            if (TypeCheck.isMinuteTime(paraValue)) {
                result.setResult((byte) 0);
                result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
            } else {
                result.setResult((byte) 10);
                result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }

        return result;
    }

    // check Byte.
    private static CheckValidResult verifyByte(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // Same flow as verifyInt, using TypeCheck.checkByte with the definition's bounds.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            result = TypeCheck.checkByte(paraValue, maxValue, minValue);

            if (result.getResult() != 0) {
                String retStr = null;
                if (result.getResult() == 12) {
                    retStr = result.getResultStr();
                } else {
                    retStr = "";
                }
                
                result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()) + retStr);
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }
        return result;
    }

    private static CheckValidResult verifyByteArgument(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // Same flow as verifyIntArgument, using TypeCheck.checkByteArgument.
        CheckValidResult result = new CheckValidResult();
        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }
        
        result = TypeCheck.checkByteArgument(paraValue, maxValue, minValue);
        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }

    // check Short.
    private static CheckValidResult verifyShort(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // Same flow as verifyInt, using TypeCheck.checkShort.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            result = TypeCheck.checkShort(paraValue, maxValue, minValue);

            if (result.getResult() != 0) {
                String retStr = null;
                if (result.getResult() == 12) {
                    retStr = result.getResultStr();
                } else {
                    retStr = "";
                }
                
                result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()) + retStr);
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }

        return result;
    }

    private static CheckValidResult verifyShortArgument(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // Same flow as verifyIntArgument, using TypeCheck.checkShortArgument.
        CheckValidResult result = new CheckValidResult();
        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }
        
        result = TypeCheck.checkShortArgument(paraValue, maxValue, minValue);
        
        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }

    // check Long.
    private static CheckValidResult verifyLong(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // Same flow as verifyInt, using TypeCheck.checkLongInt.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            result = TypeCheck.checkLongInt(paraValue, maxValue, minValue);

            if (result.getResult() != 0) {
                String retStr = null;
                if (result.getResult() == 12) {
                    retStr = result.getResultStr();
                } else {
                    retStr = "";
                }
                
                result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()) + retStr);
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }
        return result;
    }


    private static CheckValidResult verifyLongArgument(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // Same flow as verifyIntArgument, using TypeCheck.checkLongIntArgument.
        CheckValidResult result = new CheckValidResult();
        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }
        
        result = TypeCheck.checkLongIntArgument(paraValue, maxValue, minValue);

        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }

    // check Duration.
    private static CheckValidResult verifyDuration(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // Bounded like the numeric types, but on any failure, code 12 included, TypeCheck's text
        // is replaced by description and label, so no range detail is shown.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            result = TypeCheck.checkDuration(paraValue, maxValue, minValue);

            if (result.getResult() != 0) {
                result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }
        return result;
    }

    // check MinuteTimeSlice
    private static CheckValidResult verifyMinuteTimeSlice(Parameter para, Object value) throws EMBException {
        // Same pattern as verifyDate, with TypeCheck.isMinuteSlice deciding the format.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            if (TypeCheck.isMinuteSlice(paraValue)) {
                result.setResult((byte) 0);
                result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
            } else {
                result.setResult((byte) 10);
                result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }

        return result;
    }

    private static CheckValidResult verifyMinuteTimeSliceArgument(Parameter para, Object value) throws EMBException {
        // List form of verifyMinuteTimeSlice, checked by TypeCheck.checkMinuteSliceArgument; an
        // empty string passes as an empty list.
        CheckValidResult result = new CheckValidResult();
        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }

        result = TypeCheck.checkMinuteSliceArgument(paraValue);

        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }

    // check SecondTimeSlice.
    private static CheckValidResult verifySecondTimeSlice(Parameter para, Object value) throws EMBException {
        // Same pattern as verifyDate, with TypeCheck.isSecondSlice deciding the format.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            if (TypeCheck.isSecondSlice(paraValue)) {
                result.setResult((byte) 0);
                result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
            } else {
                result.setResult((byte) 10);
                result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }

        return result;
    }

    private static CheckValidResult verifySecondTimeSliceArgument(Parameter para, Object value) throws EMBException {
        // List form of verifySecondTimeSlice, checked by TypeCheck.checkSecondSliceArgument.
        CheckValidResult result = new CheckValidResult();
        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }

        result = TypeCheck.checkSecondSliceArgument(paraValue);

        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }

    // check Temperature.
    private static CheckValidResult verifyTemperature(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // Bounded check by TypeCheck.checkTemperature; as in verifyDuration, failures carry only
        // description and label.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            result = TypeCheck.checkTemperature(paraValue, maxValue, minValue);

            if (result.getResult() != 0) {
                result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }
        return result;
    }

    // check Percent.
    private static CheckValidResult verifyPercent(Parameter para, Object value, String maxValue, String minValue)
            throws EMBException {
        // Bounded check by TypeCheck.checkPercent; as in verifyDuration, failures carry only
        // description and label.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;
            result = TypeCheck.checkPercent(paraValue, maxValue, minValue);

            if (result.getResult() != 0) {
                result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }
        return result;
    }

    // check String.
    private static CheckValidResult verifyString(Parameter para, Object value) throws EMBException {
        // Whether the text is acceptable is decided by TypeCheck.isString; failure and non-String
        // values give 10.
        CheckValidResult result = new CheckValidResult();

        if(value instanceof String) {
            String paraValue = (String)value;

            if (TypeCheck.isString(paraValue)) {
                result.setResult((byte) 0);
                result.setResultStr(EMBMmlI18n.getLabel("ChkSuccessDes"));
            } else {
                result.setResult((byte) 10);
                result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            }
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
        }
        return result;
    }

    private static CheckValidResult verifyStringArgument(Parameter para, Object value) throws EMBException {
        // List form of verifyString, checked element by element by TypeCheck.checkStringArgument.
        CheckValidResult result = new CheckValidResult();
        String[] paraValue = null;
        
        if(value instanceof String[]) {
            paraValue = (String[])value;
        } else if(value instanceof String) {
            if(value.equals("")) {
                result.setResult((byte)0);
                return result;
            }
            
            paraValue = new String[1];
            paraValue[0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }
        
        result = TypeCheck.checkStringArgument(paraValue);

        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }

        return result;
    }

    // check 2DTable
    private static CheckValidResult verify2DTable(Parameter para, Object value) throws EMBException {
        // Brings the value into table shape before TypeCheck.check2DTable. For example, {"a", "b"}
        // becomes one row of two cells, and "x" a 1×1 table; an empty string becomes a 1×1 table
        // with an empty cell. Any other type gives 10.
        CheckValidResult result = new CheckValidResult();

        String[][]  paraValue = null;
        
        if(para.getColValue() != null) {
        }
        
        if(value instanceof String[][]) {
            paraValue = (String[][])value;
            if(paraValue.length == 0) {
            }
        }
        else if(value instanceof String[]) {
            String[] val = (String[])value;
            paraValue = new String[1][val.length];
            paraValue[0] = val;
        } else if(value instanceof String) {
        	paraValue = new String[1][1];
        	paraValue[0][0] = (String)value;
        } else {
            result.setResult((byte) 10);
            result.setResultStr(para.getParaDes() + ":" + EMBMmlI18n.getLabel("ChkParaTypeNotMatchDes"));
            return result;
        }
        
        
        result = TypeCheck.check2DTable(paraValue);
        
        if (result.getResult() != 0) {
            result.setResultStr(para.getParaDes() + ":" + transErrorCodeToDes(result.getResult()));
        }
            
        return result;
    }

    /**
     * Fill if the command is synchronize property.
     * 
     * @param cmdData CmdDataInfo
     * @param app String
     */
    public static void fillCmdSyn(CmdDataInfo cmdData, String app) throws EMBException {
        // Copies the definition's synchronize flag into the data. The code is looked up with
        // getComand alone, so a P-code must already have been replaced by checkCmdCode; an unknown
        // application key throws.
        String cmdCode = cmdData.getCommandCode();
        CmdCenter cc = EMBMmlManager.getCmdCenter(app);

        if (cc == null) {
            throw new EMBException(EMBMmlConst.ERRORCODE_APP_TYPE_NULL, "");
        }

        Command cmd = cc.getComand(cmdCode);
        cmdData.setSynch(cmd.isSynchronize());
    }
    
    /**
     * Writes value into the entry at index only when it is non-empty; null or "" returns without
     * touching the entry, so such an entry keeps its missing value.
     */
    private static void setInfoParaValue(Parameter para, CmdDataInfo info, String value, int index, String sysID) 
			throws EMBException {
		if(value == null || value.equals("")) {
			return;
		} else {
			info.setParaValue(index, value);
			return;
		}
	}
}
