/*
 * Collects output parameters and their values as ordered pairs and renders them as a text block
 * framed by dash lines. Pairs added with putKeyValueItem are kept in two parallel lists.
 * getKeyValueFormat picks a single-record layout for one pair and an aligned multi-row layout for
 * more. Enumeration values are shown by display name, looked up through MmlPPUInfoService for the
 * stored object identifier; other values use their show value, shifted to client local time when a
 * response has been set. clear empties the pairs so the object can be reused.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.TimezoneTool;

import java.rmi.RemoteException;
import java.util.LinkedList;
import java.util.List;

/**
 * 基于列表式的输出格式处理类<br>
 * 
 *  
 */
public class KeyValueFormatCmdOut
{

    // 输出列表中参数的项集合
    private List<IParaDef> keyList = new LinkedList<IParaDef>();

    // 对应参数的项集合
    private List<IParaValue> valueList = new LinkedList<IParaValue>();


    // 各个栏位之间的隔离
    private String keySeperator = "    ";

    /**
     * Object identifier passed to every getEnumInfo lookup; it is kept across clear().
     */
    private String moi = null;

    // 命令响应，用于时间参数的时区处理
    private ICmdResponse response;

    /**
     * 带参数的构造函数
     * @param ommMoi 网元对象标识
     */
    public KeyValueFormatCmdOut(String ommMoi )
    {
        this.moi = ommMoi;
    }

    /**
     * 处理一个参数键值对
     * 
     * @param keyItem
     *            待处理的参数项
     * @param valueItem
     *            待处理的参数项对应的实例化对象
     */
    public void putKeyValueItem(IParaDef keyItem, IParaValue valueItem )
    {
        // Both lists grow together, so index i of keyList always pairs with index i of valueList.
        this.keyList.add( keyItem );
        this.valueList.add( valueItem );
    }

    /**
     * 键值对的数量
     * 
     * @return 键值对的数量
     */
    public int getKeyValueSize()
    {
        return this.keyList.size();
    }

    /**
     * 适用于单条记录的输出格式化
     * 
     * @return 单条记录的输出格式化字符串
     */
    private String getSingleKeyValueFormat()
    {
        StringBuffer strBuffer = new StringBuffer();
        // At least one pair must have been added, since get(0) is read with no size check.
        IParaDef paraDef = keyList.get( 0 );
        String paraName = paraDef.getInfo();
        // The label is the parameter's info text, falling back to its name when info is null or
        // empty.
        if ( paraName == null || paraName.length() == 0 )
        {
            paraName = paraDef.getName();
        }
        IParaValue paraValue = valueList.get( 0 );
        int lineLen = 0;
        // Dash lines are the label's byte length in the platform default encoding plus 2; for
        // example, label Name gives 6 dashes, and multibyte labels get lines longer than their
        // character count.
        lineLen += paraName.getBytes().length + 2;
        strBuffer.append( paraName + "\n" );
        strBuffer.append( getSeperateLine( lineLen ) + "\n" );
        // 处理枚举和常量量，把存储值变成显示值
        if ( paraDef.getType() == 2 )
        {
            try
            {

                MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                if ( service != null )
                {
                    EnumInfo enumInfo;
                    try
                    {
                        // extType holds the enumeration id; a non-numeric value throws
                        // NumberFormatException, which is caught below.
                        enumInfo = service.getEnumInfo( moi,Integer.parseInt( paraDef.getExtType() ) );
                        // Storage mode 0 maps the stored value to its item's show name; any other
                        // mode uses the value's own user-facing text.
                        if ( enumInfo.getStroageMode() == 0 )
                        {
                            strBuffer.append( enumInfo.getItem( paraValue.toString() ).getShowname()
                                    + "\n" );
                        }
                        else
                        {
                            strBuffer.append( paraValue.getShowUserValue() + "\n" );
                        }
                    }
                    catch ( RemoteException e )
                    {
                        // A remote error, a missing service, a bad id or a CLISException all fall
                        // back to the raw stored value instead of failing the output.
                        strBuffer.append( paraValue.toString() + "\n" );
                    }

                }
                else
                {
                    strBuffer.append( paraValue.toString() + "\n" );
                }
            }
            catch ( NumberFormatException e1 )
            {
                strBuffer.append( paraValue.toString() + "\n" );
            }
            catch ( CLISException e1 )
            {
                strBuffer.append( paraValue.toString() + "\n" );
            }

        }
        else
        {
            String showvalue = paraValue.getShowValue();

            // Without a response no time-zone conversion is done, and the show value is printed as
            // it is.
            if ( response != null )
            {
                //时间要处理时区
                showvalue = TimezoneTool.getClientLocalTimeStr( response, paraDef, showvalue );
            }

            strBuffer.append( showvalue + "\n" );
        }

        strBuffer.append( getSeperateLine( lineLen ) + "\n" );
        return strBuffer.toString();
    }

    /**
     * The response is read only for non-enumeration values; it must be set before formatting for
     * time values to be converted.
     */
    public void setResponse(ICmdResponse response )
    {
        this.response = response;
    }

    public ICmdResponse getResponse()
    {
        return this.response;
    }

    /**
     * 适用于多条记录的输出格式化
     * 
     * @return 多条记录的输出格式化字符串
     */
    private String getMultiKeyValueFormat()
    {
        // Column width is the widest label's byte length plus 2. For example, labels ID and Status
        // give 4 and 8, so the width is 8 and the frame lines have 14 dashes.
        int size = keyList.size();
        int maxkeyLen = 0;
        // 取参数名的最大长度
        for ( int i = 0; i < size; i++ )
        {
            IParaDef paraDef = keyList.get( i );
            String paraName = paraDef.getInfo();
            if ( paraName == null || paraName.length() == 0 )
            {
                paraName = paraDef.getName();
            }
            int lineLen = 0;
            lineLen += paraName.getBytes().length + 2;
            if ( lineLen > maxkeyLen )
            {
                maxkeyLen = lineLen;
            }

        }
        StringBuffer buffer = new StringBuffer();
        //表头
        buffer.append( getSeperateLine( maxkeyLen + 6 ) );
        buffer.append( "\n" );
        //每行数据
        for ( int i = 0; i < size; i++ )
        {
            IParaDef paraDef = keyList.get( i );
            IParaValue paraValue = valueList.get( i );
            String paraName = paraDef.getInfo();
            String showName = "";
            if ( paraName == null || paraName.length() == 0 )
            {
                paraName = paraDef.getName();
            }

            // 处理枚举和常量量，把存储值变成显示值
            if ( paraDef.getType() == 2 )
            {
                try
                {

                    MmlPPUInfoService service = MMLSupportToolService.getMmlPPUInfoService();
                    if ( service != null )
                    {
                        EnumInfo enumInfo;
                        try
                        {
                            enumInfo = service.getEnumInfo( moi,
                                    Integer.parseInt( paraDef.getExtType() ) );
                            if ( enumInfo.getStroageMode() == 0 )
                            {
                                showName = enumInfo.getItem( paraValue.toString() ).getShowname()
                                        + "\n";
                            }
                            else
                            {
                                showName = paraValue.getShowUserValue() + "\n";
                            }
                        }
                        catch ( RemoteException e )
                        {
                            showName = paraValue.toString() + "\n";
                        }

                    }
                    else
                    {
                        showName = paraValue.toString() + "\n";
                    }
                }
                catch ( NumberFormatException e1 )
                {
                    showName = paraValue.toString() + "\n";
                }
                catch ( CLISException e1 )
                {
                    showName = paraValue.toString() + "\n";
                }

            }
            else
            {//显示值
                String showvalue = paraValue.getShowValue();

                if ( response != null )
                {
                    //时间要处理时区
                    showvalue = TimezoneTool.getClientLocalTimeStr( response, paraDef, showvalue );
                }

                // showName carries its own trailing newline, so each appended row ends its line.
                showName = showvalue + "\n";
            }

            // Each row is the label formatted to the shared width, four spaces, then the value.
            buffer.append( FormatStr.format( paraName, maxkeyLen, 0 ) );
            buffer.append( keySeperator );
            buffer.append( showName );
        }
        //表尾
        buffer.append( getSeperateLine( maxkeyLen + 6 ) );
        buffer.append( "\n" );
        return buffer.toString();

    }

    /**
     * 画分割线
     * 
     * @param inLen
     *            分割线长度
     * @return 分割线的字符串形式
     */
    private String getSeperateLine(int inLen )
    {
        StringBuffer buffer = new StringBuffer();
        for ( int i = 0; i < inLen; i++ )
            buffer.append( "-" );
        return buffer.toString();
    }

    /**
     * 功能描述: <br>
     * 键值对显示功能入口
     * 
     * @return 键值对显示字符串
     */
    public String getKeyValueFormat()
    {
        // Zero or one pair goes to the single layout, which needs at least one pair; two or more
        // use the aligned layout.
        int size = keyList.size();

        //如果是多条输出
        if ( size > 1 )
        {
            return getMultiKeyValueFormat();
        }

        //如果是单条输出
        return getSingleKeyValueFormat();
    }

    public void clear()
    {
        // Only the pairs are cleared; moi and the response stay set for the next use.
        keyList.clear();
        valueList.clear();
    }
}
