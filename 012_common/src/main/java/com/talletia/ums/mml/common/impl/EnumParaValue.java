/*
 * Resolves an enumerated MML parameter, given as text or read from a binary buffer, against the
 * enum definition that the PPU info service returns for the parameter's version and the id held in
 * its extended type. With storage mode 0 the text names one item, and value, macro and display
 * name come straight from that item. Any other mode accepts several items joined by "&", or a
 * number that transformEnumValueToString first splits into bits, and builds "&"-joined value,
 * macro and display strings plus a numeric total in menuValue. The definition's type is kept,
 * chooses the integer width in getBytes and is what getByteLen reports.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.rmi.RemoteException;

/**
 * The fields value and originValue are assigned here but not declared, so they come from the
 * superclass chain; each constructor fills them along with the enum-specific fields below.
 */
public class EnumParaValue extends StringParaValue
{
    private static final long serialVersionUID = 3279216874009376431L;
    /**
     * Display names of the chosen items, "&"-joined when there are several; returned by
     * getShowUserValue.
     */
    private String showName = "";
    /**
     * Macros of the chosen items, in the same order and with the same joining as showName;
     * returned by getMacro.
     */
    private String macroName = "";
    boolean flag = false;
    /**
     * Numeric total built only in storage modes 1 and 2: either the sum of 1 shifted by each
     * item's bit position, or the sum of each item's value. Stays 0 for the empty selection.
     */
    long menuValue = 0;
    /**
     * Decimal text of menuValue in multi-item modes, or the single item's value in mode 0;
     * returned by getResultValue.
     */
    String menuStringValue = "";
    private static DebugPrn dMsg = new DebugPrn(EnumParaValue.class.getName());
    /**
     * Keeps its default of 1 until an enum definition is read; after that it selects short, int,
     * long or plain text in getBytes and the buffer constructor.
     */
    private int type = 1;

    /**
     * Passes netype to every item lookup. Otherwise it matches the constructor below, except that
     * value is assigned only for storage modes 1, 2 and 3.
     */
    public EnumParaValue(IParaDef paraDef, String v, long netype) throws CLISException
    {
        originValue = v;
        int id = 0;

        try
        {
            // The extended type carries the numeric enum id; a non-numeric one fails with code
            // 8460, naming "Extended type" and "Integer".
            id = Integer.parseInt(paraDef.getExtType());
        }
        catch (NumberFormatException e)
        {
            throw new CLISException(8460L,
                new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,
                    "EnumParaValue", new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )" + " Extended type", "Integer" }));

        }

        // Checked after the id, so a bad definition is reported before a missing value.
        if (v == null || v.length() == 0)
        {
            throw new CLISException(8460L,
                new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,
                    "EnumParaValue", new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )", "String" }));
        }

        try
        {
            EnumInfo menuInfo = null;
            MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();

            // Without the info service no definition can be fetched, so construction fails with
            // code 8732.
            if (service == null)
            {
                throw new CLISException(8732L);
            }

            try
            {
                menuInfo = service.getEnumInfoByVersion(paraDef.getVersion(), id);
            }
            catch (RemoteException e)
            {
                // Remote lookup failures surface as code 19531.
                throw new CLISException(19531L);
            }

            type = menuInfo.getType();

            short storageMode = menuInfo.getStroageMode();

            // A non-zero storage mode means the value may combine several items.
            if (storageMode != 0)
            {
                // Turns a bare number into item keys, e.g. "5" gives "0&2" in mode 1 and "1&4" in
                // mode 2; text that already contains "&" or is not numeric passes through
                // unchanged.
                v = this.transformEnumValueToString(v, storageMode);

                String temp[] = v.split("&");
                StringBuffer valueBuffer = new StringBuffer();
                StringBuffer macroBuffer = new StringBuffer();
                StringBuffer showNameBuffer = new StringBuffer();

                for (int i = 0; i < temp.length; i++)
                {
                    // Strips one leading and one trailing double quote, so a quoted item name such
                    // as "ALL" is looked up as ALL.
                    temp[i] = this.replaceFirstAndLast(temp[i], "\"", "");
                    EnumItem item = menuInfo.getItem(temp[i], netype);

                    // An item whose value is "-1" stands for the empty selection and must be the
                    // only one, otherwise ERROR_NULLENUM_WITH_OTHER is thrown; value and macro
                    // take its macro, showName takes its display name, and menuValue is reset to
                    // 0.
                    if (item.getValue().equals("-1"))
                    {
                        if (temp.length != 1)
                        {
                            throw new CLISException(MMLUsfConst.ERROR_NULLENUM_WITH_OTHER);
                        }

                        menuValue = 0;
                        macroBuffer.append(item.getMacro());
                        showNameBuffer.append(item.getShowname());
                        valueBuffer.append(item.getMacro());
                        break;
                    }

                    // Mode 1 treats each item value as a bit position and mode 2 treats it as a
                    // ready mask. For example, items valued 0 and 2 give 1+4=5 in mode 1, and
                    // items valued 1 and 4 give 5 in mode 2. A non-numeric item value lands in the
                    // NumberFormatException handler below.
                    if (storageMode == 1)
                    {
                        long bitLoc = Long.parseLong(item.getValue());
                        menuValue += 1L << ((int) bitLoc);
                    }
                    else if (storageMode == 2)
                    {
                        long orValue = Long.parseLong(item.getValue());
                        menuValue += orValue;
                    }
                    // 表达式个数大于1时，value取枚举项的value值，等于1时，value取枚举项的macroName
                    if (temp.length == 1)
                    {
                        valueBuffer.append(item.getMacro());
                    }
                    else {
                        if (valueBuffer.length() != 0)
                        {
                            valueBuffer.append("&");
                        }
                        valueBuffer.append(item.getValue());
                    }

                    // Macro and display names are "&"-joined in selection order whatever the item
                    // count, unlike value.
                    if (macroBuffer.length() != 0)
                    {
                        macroBuffer.append("&");
                    }

                    macroBuffer.append(item.getMacro());

                    if (showNameBuffer.length() != 0)
                    {
                        showNameBuffer.append("&");
                    }

                    showNameBuffer.append(item.getShowname());
                }

                // Only modes 1, 2 and 3 assign value; any other non-zero mode leaves value as it
                // was, while macroName, showName and menuStringValue are still filled.
                if (storageMode == 1 || storageMode == 2)
                {
                    value = valueBuffer.toString();
                    dMsg.info( "value is: " + value) ;
                }
                else
                {
                if (storageMode == 3)
                {
                    value = valueBuffer.toString();
                    dMsg.info( "value is: " + value) ;
                }
                }

                macroName = macroBuffer.toString();
                showName = showNameBuffer.toString();
                // In mode 3 menuValue is never added to, so this records "0".
                menuStringValue = String.valueOf(menuValue);
            }
            else
            {
                // Mode 0: the text must name a single item, and that item's value also serves as
                // the result value.
                EnumItem item = menuInfo.getItem(v, netype);
                value = item.getValue();
                menuStringValue = this.value;
                showName = item.getShowname();
                macroName = item.getMacro();
            }
        }
        catch (NumberFormatException e)
        {
            throw new CLISException(8460L,
                    new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,
                        "EnumParaValue", new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )" + " Item", "Long" }));

        }
    }

    /**
     * Same resolution as the constructor above, but items are looked up by their text alone, with
     * no netype.
     */
    public EnumParaValue(IParaDef paraDef, String v) throws CLISException
    {
        originValue = v;
        int id = 0;

        try
        {
            id = Integer.parseInt(paraDef.getExtType());
        }
        catch (NumberFormatException e)
        {
            throw new CLISException(8460L,
                new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,
                    "EnumParaValue", new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )" + " Extended type", "Integer" }));

        }

        if (v == null || v.length() == 0)
        {
            throw new CLISException(8460L,
                new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,
                    "EnumParaValue", new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )", "String" }));
        }

        try
        {
            EnumInfo menuInfo = null;
            MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();

            if (service == null)
            {
                throw new CLISException(8732L);
            }

            try
            {
                menuInfo = service.getEnumInfoByVersion(paraDef.getVersion(), id);
            }
            catch (RemoteException e)
            {
                throw new CLISException(19531L);
            }

            type = menuInfo.getType();

            short storageMode = menuInfo.getStroageMode();

            if (storageMode != 0)
            {
                v = this.transformEnumValueToString(v, storageMode);

                String temp[] = v.split("&");
                StringBuffer valueBuffer = new StringBuffer();
                StringBuffer macroBuffer = new StringBuffer();
                StringBuffer showNameBuffer = new StringBuffer();

                for (int i = 0; i < temp.length; i++)
                {
                    temp[i] = this.replaceFirstAndLast(temp[i], "\"", "");
                    EnumItem item = menuInfo.getItem(temp[i]);

                    if (item.getValue().equals("-1"))
                    {
                        if (temp.length != 1)
                        {
                            throw new CLISException(MMLUsfConst.ERROR_NULLENUM_WITH_OTHER);
                        }

                        menuValue = 0;
                        macroBuffer.append(item.getMacro());
                        showNameBuffer.append(item.getShowname());
                        valueBuffer.append(item.getMacro());
                        break;
                    }

                    if (storageMode == 1)
                    {
                        long bitLoc = Long.parseLong(item.getValue());
                        menuValue += 1L << ((int) bitLoc);
                    }
                    else if (storageMode == 2)
                    {
                        long orValue = Long.parseLong(item.getValue());
                        menuValue += orValue;
                    }
                    // 表达式个数大于1时，value取枚举项的value值，等于1时，value取枚举项的macroName
                    if (temp.length == 1)
                    {
                        valueBuffer.append(item.getMacro());
                    }
                    else {
                        if (valueBuffer.length() != 0)
                        {
                            valueBuffer.append("&");
                        }
                        valueBuffer.append(item.getValue());
                    }

                    if (macroBuffer.length() != 0)
                    {
                        macroBuffer.append("&");
                    }

                    macroBuffer.append(item.getMacro());

                    if (showNameBuffer.length() != 0)
                    {
                        showNameBuffer.append("&");
                    }

                    showNameBuffer.append(item.getShowname());
                }

                // Unlike the netype variant, this assigns value for every non-zero storage mode.
                value = valueBuffer.toString();

                macroName = macroBuffer.toString();
                showName = showNameBuffer.toString();
                menuStringValue = String.valueOf(menuValue);
            }
            else
            {
                EnumItem item = menuInfo.getItem(v);
                value = item.getValue();
                menuStringValue = this.value;
                showName = item.getShowname();
                macroName = item.getMacro();
            }
        }
        catch (NumberFormatException e)
        {
            throw new CLISException(8460L,
                    new ErrorCodeException(MMLUsfConst.ERROR_CODE_TYPE_PARSE_ERROR,
                        "EnumParaValue", new String[] { paraDef.getInfo() + "( " + paraDef.getName() + " )" + " Item", "Long" }));

        }
    }

    /**
     * 构造函数
     * @param paraDef
     *            IParaDef
     * @param buffer
     *            byte[]
     * @param isintel
     *            boolean
     * @param curpos
     *            int
     */
    public EnumParaValue(IParaDef paraDef, byte[] buffer, boolean isintel, int curpos) throws CLISException
    {
        // Here a non-numeric extended type escapes as a NumberFormatException instead of being
        // wrapped in a CLISException.
        int id = Integer.parseInt(paraDef.getExtType());
        EnumInfo menuInfo = null;
        MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();

        if (null != service)
        {
            try
            {
                menuInfo = service.getEnumInfoByVersion(paraDef.getVersion(), id);
            }
            catch (RemoteException e)
            {
                throw new CLISException(19531L);
            }
            type = menuInfo.getType();

            // Type 1 reads a short, type 2 an int and type 4 a long at curpos, passing isintel to
            // ParaValueFactory. This path leaves showName, macroName and menuStringValue at their
            // defaults.
            switch (type)
            {
                case 1:
                    value = String.valueOf(ParaValueFactory.getShort(buffer, isintel, curpos));
                    break;

                case 2:
                    value = String.valueOf(ParaValueFactory.getInt(buffer, isintel, curpos));
                    break;

                case 4:
                    value = String.valueOf(ParaValueFactory.getLong(buffer, isintel, curpos));
                    break;

                default:
                    // Any other type decodes the whole buffer with the platform default charset,
                    // ignoring curpos.
                    value = new String(buffer);
                    break;
            }

            // There is no input text, so originValue mirrors the decoded value.
            originValue = value;
        }
        else
        {
            throw new CLISException(8732L);
        }
    }

    public String getShowUserValue()
    {
        return showName;
    }

    /**
     * Returns the definition's type code as stored, not a length computed from the value.
     */
    public int getByteLen()
    {
        return type;
    }

    public String getMacro()
    {
        return macroName;
    }

    public String getResultValue()
    {
        return this.menuStringValue;
    }

    /**
     * Reverses the buffer constructor: for types 1, 2 and 4, value must parse as short, int or
     * long, or a NumberFormatException is thrown; other types emit the text in the default
     * charset.
     */
    public byte[] getBytes(boolean isIntel)
    {
    	byte[] bits = null;
		switch (this.type) {
			// 是否为intell类型需确认
		case 1:
			bits = ParaValueFactory.getShort(Short.valueOf(value).shortValue(),
					isIntel);
			break;
		case 2:
			bits = ParaValueFactory.getInt(Integer.valueOf(value).intValue(),
					isIntel);
			break;
		case 4:
			bits = ParaValueFactory.getLong(Long.valueOf(this.value).longValue(), isIntel);
			break;
		default:
			bits = value.getBytes();
			break;
		}

		return bits;
    
    }

    /**
     * Performs no check; the lookups in the constructors are the only validation of enum text.
     */
    protected void checkValid(String menuid, String v)
    {
    }

    /**
     * Removes the first occurrence of replacee and, if another one remains, the last occurrence,
     * leaving inner ones in place. For example, replacing "#" turns #a#b# into a#b and #ab into
     * ab. A null source returns null. replacee acts as a regular expression in replaceFirst and
     * replaceAll.
     */
    private String replaceFirstAndLast(String source, String replacee,String replacement)
    {
        String temp = null;
        int index = -1;

        if (source == null)
        {
            return temp;
        }
        if (source.indexOf(replacee) == -1)
        {
            return source;
        }

        temp = source.replaceFirst(replacee, replacement);

        if (temp.indexOf(replacee) == -1)
        {
            return temp;
        }

        index = temp.lastIndexOf(replacee);

        StringBuffer sb = new StringBuffer();
        sb.append(temp.substring(0, index));
        String lastString = temp.substring(index, temp.length());
        // lastString begins at the last occurrence, so replaceAll here can only remove that one.
        sb.append(lastString.replaceAll(replacee, replacement));
        return sb.toString();
    }

    /**
     * Expands a numeric selection into "&"-joined item keys by walking its bits from the lowest.
     * Mode 1 emits bit positions and mode 2 emits bit values; e.g. 6 (binary 110) gives "1&2" in
     * mode 1 and "2&4" in mode 2.
     */
    private String transformEnumValueToString(String enumValue, int storageMode) throws CLISException
    {
        // This local shadows the inherited value field.
        long value = -1;
        StringBuffer enumBuf = new StringBuffer();
        int loc = 0;

        // Text already joined with "&" is taken as a list of item names.
        if (enumValue.indexOf("&") != -1)
        {
            return enumValue;
        }
        try {
			value = Long.parseLong(enumValue);
		} catch (NumberFormatException e) {
			// Non-numeric text is treated as an item name and returned as is.
			return enumValue;	
		}
        
        // 0 and -1 both become "-1", which the caller then looks up like any other item key.
        if (value == 0)
        {
            return "-1";
        }

        if (value == -1)
        {
            return "-1";
        }

        // Negative numbers other than -1 skip the loop and yield an empty string; modes other than
        // 1 and 2 append nothing.
        while (value > 0)
        {
            if ((value % 2) != 0)
            {
                if (enumBuf.length() != 0)
                {
                    enumBuf.append('&');
                }

                if (storageMode == 1)
                {
                    enumBuf.append(loc);
                }
                else if (storageMode == 2)
                {
                    enumBuf.append(1L << loc);
                }
            }

            value = value / 2;
            loc += 1;
        }

        return enumBuf.toString();
    }
}
