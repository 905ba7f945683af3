/*
 * Validates the parameter values of an MML command request or response against their definitions,
 * and writes configured defaults for parameters left empty. setDefaultValueofRequest and
 * setDefaultValueofResponse gather the definition arrays and pass each array, together with a data
 * object that serves as both reader and writer, to one of two near-identical check loops. Each
 * loop walks the definitions in order. It checks instance counts, duplicates, mandatory input and
 * complex values as it goes, and records per-group state in a local map keyed by group number. The
 * group rules are judged only after the loop, so a group's outcome depends on all its members. The
 * first failed rule throws a CLISException wrapping an ErrorCodeException, and any defaults
 * written before that point remain written.
 */
package com.talletia.ums.common.mml.osf.clis.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataReader;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataWriter;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fills in default parameter values of MML commands and checks the parameter input rules.
 */
public class DefaultValueDispatch
{
    /**
     * Shared instance, created on the first getInstance call; the class keeps no other fields, so
     * callers share nothing but this reference.
     */
    private static DefaultValueDispatch instance = null;

    private DefaultValueDispatch()
    {
    }

    /**
     * Lazily creates the single instance; because the constructor is private, this is the only way
     * code outside the class obtains one.
     */
    public static DefaultValueDispatch getInstance()
    {
        if (instance == null)
        {
            instance = new DefaultValueDispatch();
        }
        return instance;
    }

    /**
     * Sets default values for missing parameters and checks instance counts, mandatory input
     * and group input rules of the given parameter definitions.
     *
     * @param paraDefs         parameter definitions to check
     * @param writer           target for default values
     * @param reader           source of the input values
     * @param checkInstanceNum whether instance counts and duplicate values are checked
     * @param neTypeid         current NE type id
     * @param isDisplaybyNe    whether only parameters matching the NE type are checked
     * @throws CLISException if a check fails
     */
    public void setDefalutValueAndCheck(IParaDef[] paraDefs, ICmdDataWriter writer, ICmdDataReader reader, boolean checkInstanceNum, long neTypeid,
            boolean isDisplaybyNe) throws CLISException
    {
        // group number -> Boolean, IParaValue[], Integer or GroupInputCheck, depending on the group kind

        Map chooseList = new HashMap();

        // One pass does every per-parameter check and fills chooseList, so a failure on an earlier
        // definition hides any failure on a later one.
        for (int i = 0; i < paraDefs.length; i++)
        {
            if (isDisplaybyNe)
            {
                // When display by NE is on, definitions whose NE type does not match the current
                // one are skipped completely: they get no default and never count toward a group
                // rule.
                if (!MMLToolUtilities.isMatchedNetype(neTypeid, paraDefs[i].getNetypeId()))
                    continue;
            }
            // Void definitions are skipped here, and getGrouptElementNames skips them too, so they
            // never appear in group error text.
            if (paraDefs[i].isVoid())
            {
                continue;
            }

            if (checkInstanceNum)
            {
                // Values are fetched by parameter number for the count and duplicate checks, but
                // by name in the default, mandatory and group checks below.
                IParaValue[] paraValues = reader.getIParaValueByNo(paraDefs[i].getNo());
                int factinstance = paraValues.length;
                int mininstance = paraDefs[i].getMinInstance();
                int maxinstance = paraDefs[i].getMaxInstance();
                //checkInstanceCount
                if ((factinstance > 0) && ((factinstance < mininstance) || (factinstance > maxinstance)))
                {
                    // A count of zero never fails this range check, which leaves absence to the
                    // mandatory and group rules. For example, min 1 and max 3 with four values
                    // throws 8141 naming both bounds, while min = max = 2 with three values throws
                    // 8142 naming the one fixed count.
                    ErrorCodeException e1;
                    if (mininstance == maxinstance)
                    {
                        // Parameters appear in messages as name(info).
                        e1 = new ErrorCodeException(8142, "FIXEDINSTANCEERRORKEY", new String[] { paraDefs[i].getName() + "(" + paraDefs[i].getInfo() + ")",
                                String.valueOf(mininstance) });
                        CLISException e = new CLISException(8704L, e1);
                        throw e;
                    }
                    else
                    {
                        e1 = new ErrorCodeException(8141, "ERROR_INSTANCEERRORKEY", new String[] { paraDefs[i].getName() + "(" + paraDefs[i].getInfo() + ")",
                                String.valueOf(mininstance), String.valueOf(maxinstance) });
                        CLISException e = new CLISException(8704L, e1);
                        throw e;
                    }
                }

                /* checkTypicalInputSame */
                List vlist = new ArrayList();
                // Duplicates are judged by each value's toString form. Every value is added to
                // vlist, but the list is only consulted when sameValueAllowed is false; for
                // example, values 5, 7, 5 throw 8140 at the third value.
                for (int j = 0; j < paraValues.length; j++)
                {
                    if (!paraDefs[i].sameValueAllowed())
                    {
                        if (vlist.contains(paraValues[j].toString()))
                        {
                            ErrorCodeException e1 = new ErrorCodeException(8140, "ERROR_SAMEVALUEALLED", new String[] { paraDefs[i].getName() + "("
                                    + paraDefs[i].getInfo() + ")" });
                            CLISException e = new CLISException(8704L, e1);
                            throw e;
                        }
                    }
                    vlist.add(paraValues[j].toString());
                }
            }

            // A default is written only when no value with this name exists, so input already
            // present is never overwritten. A defaulted parameter also skips the mandatory check
            // in the else branch.
            if (paraDefs[i].isDefault())
            {
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (paraValues.length == 0)
                {
                    writer.setIParaValue(paraDefs[i].getName(), paraDefs[i].getDefaultValue());
                }
            }
            else if (paraDefs[i].getOptional() == 0)
            {
                // Non-default definitions with optional flag 0 must have at least one value;
                // otherwise 8448 is thrown naming the parameter.
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (paraValues.length == 0)
                {

                    ErrorCodeException e1 = new ErrorCodeException(MMLUsfConst.ERROR_MUSTINPUTKEY, "ERROR_MUSTINPUTKEY", new String[] { paraDefs[i].getName() + "("
                            + paraDefs[i].getInfo() + ")" });
                    CLISException e = new CLISException(8448L, e1);
                    throw e;

                }
            }
            // For type 8 definitions, checkValid is called on each complex value read by number;
            // anything it throws ends the whole check.
            if (paraDefs[i].getType() == 8)
            {
                IComplexParaValue[] paraValues = reader.getIComplexParaValueByNo(paraDefs[i].getNo());
                for (int j = 0; j < paraValues.length; j++)
                {
                    paraValues[j].checkValid();
                }
            }

            // Group kind 2 requires exactly one input member. The entry starts as FALSE and
            // becomes TRUE on the first member with a value; a second member with a value throws
            // 8452 at once, and an entry still FALSE after the loop throws 8452 with
            // ERROR_CODE_ONENOINPUTKEY.
            if (paraDefs[i].getOptional() == 2)
            {
                Short key = new Short(paraDefs[i].getGroupNo());
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (chooseList.get(key) == null)
                {
                    chooseList.put(key, Boolean.FALSE);
                }
                if (paraValues.length > 0)
                {
                    if (!((Boolean) chooseList.get(key)).equals(Boolean.FALSE))
                    {
                        ErrorCodeException e1 = new ErrorCodeException(MMLUsfConst.ERROR_ONEMOREINPUTKEY, "ONEMOREINPUTKEY", new String[] { getGrouptElementNames(paraDefs, key.shortValue()) });
                        CLISException e = new CLISException(8452L, e1);
                        throw e;
                    }
                    else
                    {
                        chooseList.put(key, Boolean.TRUE);
                    }
                }
            }

            // Group kind 8 allows at most one input member. Its entry is created only when a
            // member has input, so an empty group leaves no entry. The final pass ignores
            // IParaValue[] entries, so providing no member is accepted.
            if (paraDefs[i].getOptional() == 8)
            {
                Short key = new Short(paraDefs[i].getGroupNo());
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (paraValues.length > 0)
                {
                    if (chooseList.get(key) != null)
                    {
                        ErrorCodeException e1 = new ErrorCodeException(MMLUsfConst.ERROR_ONEMOREINPUTKEY, "ONEMOREINPUTKEY", new String[] { getGrouptElementNames(paraDefs, key.shortValue()) });
                        CLISException e = new CLISException(8452L, e1);
                        throw e;
                    }
                    else
                    {
                        chooseList.put(key, paraValues);
                    }
                }
            }
            else if (paraDefs[i].getOptional() == 9)
            {
                // Group kind 9 requires at least one input member. The Integer starts at 0, any
                // member with input sets it to 1, and a 0 left after the loop throws 8453; several
                // input members are allowed.
                Short key = new Short(paraDefs[i].getGroupNo());
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (chooseList.get(key) == null)
                {
                    chooseList.put(key, new Integer(0));
                }
                if (paraValues.length > 0)
                {
                    chooseList.put(key, new Integer(1));
                }
            }
            else if (paraDefs[i].getOptional() == 4)
            {
                // Group kind 4 is all or nothing. GroupInputCheck counts members and members with
                // input, and the final pass throws 8456 unless the two counts match or no member
                // has input.
                Short key = new Short(paraDefs[i].getGroupNo());
                GroupInputCheck groupCheck = (GroupInputCheck) chooseList.get(key);
                if (groupCheck == null)
                {
                    groupCheck = new GroupInputCheck(paraDefs[i].getGroupNo());
                    chooseList.put(key, groupCheck);
                }
                groupCheck.addPara();
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (paraValues.length != 0)
                {
                    groupCheck.addValue();
                }
            }
        }

        /* checkInputRelationship */
        Iterator ite = chooseList.keySet().iterator();
        // Group verdicts are judged only here, after every definition has been seen. HashMap
        // iteration order decides which failing group is reported when several fail.
        while (ite.hasNext())
        {
            Object key = ite.next();
            Object ob = chooseList.get(key);
            if (ob instanceof GroupInputCheck)
            {
                if (!((GroupInputCheck) ob).checkEquals())
                {
                    CLISException e = new CLISException(8456L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_GRPINPUTKEY, "ERROR_CODE_GRPINPUTKEY", new String[] { getGrouptElementNames(paraDefs,
                            ((Short) key).shortValue()) }));
                    throw e;
                }
            }
            else if (ob instanceof Boolean)
            {
                if (ob.equals(Boolean.FALSE))
                {
                    CLISException e = new CLISException(8452L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_ONENOINPUTKEY, "ERROR_CODE_ONENOINPUTKEY", new String[] { getGrouptElementNames(
                            paraDefs, ((Short) key).shortValue()) }));
                    throw e;
                }
            }
            else if (ob instanceof Integer)
            {
                if (ob.equals(new Integer(0)))
                {
                    CLISException e = new CLISException(8453L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_MULTNOINPUTKEY, "ERROR_CODE_MULTNOINPUTKEY", new String[] { getGrouptElementNames(
                            paraDefs, ((Short) key).shortValue()) }));
                    throw e;
                }
            }
        }
    }

    /**
     * Response variant of the default value and input checks; skipped for large data.
     *
     * @throws CLISException if a check fails
     */
    public void setDefalutValueAndCheckResponse(IParaDef[] paraDefs, ICmdDataWriter writer, ICmdDataReader reader, boolean checkinstancenum, boolean isLargeData)
            throws CLISException
    {
        // Large-data responses bypass every check and default, including instance counts.
        if (isLargeData)
            return;

        // group number -> Boolean, IParaValue[], Integer or GroupInputCheck, depending on the group kind
        Map chooseList = new HashMap();
        // Same pass as setDefalutValueAndCheck, with two differences: there is no NE-type filter
        // here, because setDefaultValueofResponse narrows the definitions before calling, and the
        // error keys differ (ERROR_CODE_ONEMOREINPUTKEY and MUSTINPUTKEY).
        for (int i = 0; i < paraDefs.length; i++)
        {
            if (paraDefs[i].isVoid())
            {
                continue;
            }

            if (checkinstancenum)
            {

                // As in the request check, a parameter with zero values passes the count range and
                // is left to the mandatory and group rules.
                IParaValue[] paraValues = reader.getIParaValueByNo(paraDefs[i].getNo());
                int factinstance = paraValues.length;
                int mininstance = paraDefs[i].getMinInstance();
                int maxinstance = paraDefs[i].getMaxInstance();
                //checkInstanceCount
                if ((factinstance > 0) && ((factinstance < mininstance) || (factinstance > maxinstance)))
                {

                    ErrorCodeException e1;
                    if (mininstance == maxinstance)
                    {
                        e1 = new ErrorCodeException(8142, "FIXEDINSTANCEERRORKEY", new String[] { paraDefs[i].getName() + "(" + paraDefs[i].getInfo() + ")",
                                String.valueOf(mininstance) });
                        CLISException e = new CLISException(8704L, e1);
                        throw e;
                    }
                    else
                    {
                        e1 = new ErrorCodeException(8141, "ERROR_INSTANCEERRORKEY", new String[] { paraDefs[i].getName() + "(" + paraDefs[i].getInfo() + ")",
                                String.valueOf(mininstance), String.valueOf(maxinstance) });
                        CLISException e = new CLISException(8704L, e1);
                        throw e;
                    }

                }

                /* duplicate values check */
                List vlist = new ArrayList();
                for (int j = 0; j < paraValues.length; j++)
                {
                    if (!paraDefs[i].sameValueAllowed())
                    {
                        if (vlist.contains(paraValues[j].toString()))
                        {
                            ErrorCodeException e1 = new ErrorCodeException(8140, "ERROR_SAMEVALUEALLED", new String[] { paraDefs[i].getName() + "("
                                    + paraDefs[i].getInfo() + ")" });
                            CLISException e = new CLISException(8704L, e1);
                            throw e;
                        }
                    }
                    vlist.add(paraValues[j].toString());
                }
            }

            // Defaults land in the same object the values were read from, because
            // setDefaultValueofResponse passes one data object as both reader and writer.
            if (paraDefs[i].isDefault())
            {
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (paraValues.length == 0)
                {
                    writer.setIParaValue(paraDefs[i].getName(), paraDefs[i].getDefaultValue());
                }
            }
            else if (paraDefs[i].getOptional() == 0)
            {
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (paraValues.length == 0)
                {
                    ErrorCodeException e1 = new ErrorCodeException(MMLUsfConst.ERROR_MUSTINPUTKEY, "MUSTINPUTKEY", new String[] { paraDefs[i].getName() + "(" + paraDefs[i].getInfo() + ")" });
                    CLISException e = new CLISException(8448L, e1);
                    throw e;
                }
            }

            if (paraDefs[i].getType() == 8)
            {
                IComplexParaValue[] paraValues = reader.getIComplexParaValueByNo(paraDefs[i].getNo());
                for (int j = 0; j < paraValues.length; j++)
                {
                    paraValues[j].checkValid();
                }
            }

            if (paraDefs[i].getOptional() == 2)
            {
                Short key = new Short(paraDefs[i].getGroupNo());
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (chooseList.get(key) == null)
                {
                    chooseList.put(key, Boolean.FALSE);
                }
                if (paraValues.length > 0)
                {
                    if (!((Boolean) chooseList.get(key)).equals(Boolean.FALSE))
                    {

                        CLISException e = new CLISException(8452L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_ONEMOREINPUTKEY, "ERROR_CODE_ONEMOREINPUTKEY", new String[] { getGrouptElementNames(
                                paraDefs, key.shortValue()) }));
                        throw e;
                    }
                    else
                    {
                        chooseList.put(key, Boolean.TRUE);
                    }
                }
            }
            if (paraDefs[i].getOptional() == 8)
            {
                Short key = new Short(paraDefs[i].getGroupNo());
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (paraValues.length > 0)
                {
                    if (chooseList.get(key) != null)
                    {
                        CLISException e = new CLISException(8452L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_ONEMOREINPUTKEY, "ERROR_CODE_ONEMOREINPUTKEY", new String[] { getGrouptElementNames(
                                paraDefs, key.shortValue()) }));
                        throw e;
                    }
                    else
                    {
                        chooseList.put(key, paraValues);
                    }
                }
            }
            else if (paraDefs[i].getOptional() == 9)
            {
                Short key = new Short(paraDefs[i].getGroupNo());
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (chooseList.get(key) == null)
                {
                    chooseList.put(key, new Integer(0));
                }
                if (paraValues.length > 0)
                {
                    chooseList.put(key, new Integer(1));
                }
            }
            else if (paraDefs[i].getOptional() == 4)
            {
                Short key = new Short(paraDefs[i].getGroupNo());
                GroupInputCheck groupCheck = (GroupInputCheck) chooseList.get(key);
                if (groupCheck == null)
                {
                    groupCheck = new GroupInputCheck(paraDefs[i].getGroupNo());
                    chooseList.put(key, groupCheck);
                }
                groupCheck.addPara();
                IParaValue[] paraValues = reader.getIParaValueByName(paraDefs[i].getName());
                if (paraValues.length != 0)
                {
                    groupCheck.addValue();
                }
            }
        }
        // Only Boolean, Integer and GroupInputCheck entries can fail here; the IParaValue[]
        // entries of kind 8 groups were fully judged during the loop.
        Iterator ite = chooseList.keySet().iterator();
        while (ite.hasNext())
        {
            Object key = ite.next();
            Object ob = chooseList.get(key);
            if (ob instanceof GroupInputCheck)
            {
                if (!((GroupInputCheck) ob).checkEquals())
                {
                    // 8456: none or all elements of the group must be input
                    CLISException e = new CLISException(8456L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_GRPINPUTKEY, "ERROR_CODE_GRPINPUTKEY", new String[] { getGrouptElementNames(
                            paraDefs, ((Short) key).shortValue()) }));
                    throw e;
                }
            }
            else if (ob instanceof Boolean)
            {
                if (ob.equals(Boolean.FALSE))
                {
                    // 8452: one of the elements must be input
                    CLISException e = new CLISException(8452L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_ONENOINPUTKEY, "ERROR_CODE_ONENOINPUTKEY", new String[] { getGrouptElementNames(
                            paraDefs, ((Short) key).shortValue()) }));
                    throw e;
                }
            }
            else if (ob instanceof Integer)
            {
                if (ob.equals(new Integer(0)))
                {
                    // 8453: at least one element must be input
                    CLISException e = new CLISException(8453L, new ErrorCodeException(MMLUsfConst.ERROR_CODE_MULTNOINPUTKEY, "ERROR_CODE_MULTNOINPUTKEY", new String[] { getGrouptElementNames(
                            paraDefs, ((Short) key).shortValue()) }));
                    throw e;
                }
            }
        }
    }

    /**
     * Checks the input parameters of a request, including its system parameters.
     *
     * @param request the request to check
     * @throws CLISException if a check fails
     */
    public void setDefaultValueofRequest(ICmdWriteRequest request) throws CLISException
    {
        // The command's input definitions are checked against the request, which serves as both
        // value source and default target. Instance counts are always checked, and the NE filter
        // follows the command's display-by-NE flag.
        DefaultValueDispatch.getInstance().setDefalutValueAndCheck(request.getCmdInfo().getAllCmdInputParaInfo(), request, request, true,
                request.getCmdSession().getCurNetypeId(), request.getCmdInfo().getCmdGeneralInfo().isDisplaybyne());

        /* command 100 has no system parameters to check */
        if (request.getCmdno() != 100)
        {
            // System parameter numbers are resolved against the shared system command info and
            // then checked in a separate call. That call has its own chooseList, so system groups
            // are judged independently of the command's own groups.
            int[] nos = request.getCmdInfo().getAllInputSysParaNos();

            CmdInfo param_sysCmdInfo = CmdInfo.getSysCmdInfo();

            List list = new ArrayList();

            for (int i = 0; i < nos.length; i++)
            {
                list.add(param_sysCmdInfo.getCmdInputParaInfo(nos[i]));
            }
            DefaultValueDispatch.getInstance().setDefalutValueAndCheck((IParaDef[]) list.toArray(new IParaDef[0]), request, request, true,
                    request.getCmdSession().getCurNetypeId(), request.getCmdInfo().getCmdGeneralInfo().isDisplaybyne());
        }

    }

    /**
     * Checks the output parameters of a response and of its broadcast data.
     *
     * @param request  the originating request
     * @param response the response to check
     * @throws CLISException if a check fails
     */
    public void setDefaultValueofResponse(final ICmdWriteRequest request, ImplCmdResponse response) throws CLISException
    {
        // Multi-operate sessions skip every response check.
        if (!request.getCmdSession().isMultiOperate())
        {
            // Output definitions are first narrowed by MmlDispatch.isMatchedNetype, using the
            // session NE type and the request's command info. The same narrowed set is then
            // applied to the response and to each non-null before- and after-operation broadcast
            // data, each acting as its own reader and writer. The response's large-data flag
            // governs all three calls.
            setDefalutValueAndCheckResponse(MmlDispatch.getInstance().isMatchedNetype(response.getCmdInfo().getAllCmdOutputParaInfo(),
                    request.getCmdSession().getCurNetypeId(), request.getCmdInfo()), response, response, true, response.isLargeData());

            if (response.getExtBroadCast().getBeforeOperData() != null)
            {
                setDefalutValueAndCheckResponse(MmlDispatch.getInstance().isMatchedNetype(response.getCmdInfo().getAllCmdOutputParaInfo(),
                        request.getCmdSession().getCurNetypeId(), request.getCmdInfo()), response.getExtBroadCast().getBeforeOperData(), response
                        .getExtBroadCast().getBeforeOperData(), true, response.isLargeData());

            }
            if (response.getExtBroadCast().getAfterOperData() != null)
            {
                setDefalutValueAndCheckResponse(MmlDispatch.getInstance().isMatchedNetype(response.getCmdInfo().getAllCmdOutputParaInfo(),
                        request.getCmdSession().getCurNetypeId(), request.getCmdInfo()), response.getExtBroadCast().getAfterOperData(), response
                        .getExtBroadCast().getAfterOperData(), true, response.isLargeData());
            }
        }
    }

    /**
     * Builds the group text for error messages as name:info pairs joined by commas, taken from the
     * non-void definitions with the given group number. For example, A with info x and B with info
     * y in group 3 give "A:x,B:y". It scans the whole array it receives, so in the request check
     * it also lists members skipped by the NE filter.
     */
    private String getGrouptElementNames(IParaDef[] paraDefs, short grpno) throws CLISException
    {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < paraDefs.length; i++)
        {
            if (!paraDefs[i].isVoid())
            {
                if (paraDefs[i].getGroupNo() == grpno)
                {
                    if (names.length() != 0)
                    {
                        names.append(',');
                    }
                    names.append(paraDefs[i].getName());
                    names.append(":");
                    names.append(paraDefs[i].getInfo());
                }
            }
        }
        return names.toString();
    }

    /**
     * Counters for one all-or-nothing group: addPara is called for each member seen and addValue
     * for each member with input.
     */
    class GroupInputCheck
    {
        short grpno = 0;
        int paracount = 0;
        int valuecount = 0;

        GroupInputCheck(short grpno)
        {
            this.grpno = grpno;
        }

        void addPara()
        {
            paracount++;
        }

        void addValue()
        {
            valuecount++;
        }

        /**
         * Passes when every member has input or when none does; with 3 members, 0 or 3 values pass
         * and 1 or 2 fail.
         */
        boolean checkEquals()
        {
            if (paracount == valuecount || valuecount == 0)
            {
                return true;
            }
            return false;
        }
    }
}
