/*
 * Keeps the TL1 library's default response header, but replaces its source id with the configured
 * host name when that name is not empty; otherwise the default source id stays. The host name is
 * read from the configuration parser twice per header: once for the check in makeHeader and once
 * more in getVendorInfo.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.formatter;

import com.adventnet.agent.tl1.TL1Agent;
import com.adventnet.agent.tl1.TL1MessageFormatter;
import com.adventnet.tl1.message.TL1Header;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1ParamConfFileParser;

public class TL1ResponseHeadFormatter extends TL1MessageFormatter
{

    public TL1ResponseHeadFormatter(TL1Agent agent)
    {
        super(agent);
    }

    /**
     * 重写父类TL1MessageFormatter的该方法，设置TL1响应报文头的部件信息
     */
    @Override
    public TL1Header makeHeader()
    {
        TL1Header header = super.makeHeader();

        String hostName = TL1ParamConfFileParser.getHostName();

        if ((hostName != null) && (!("".equals(hostName))))
        {
            header.setSourceId(getVendorInfo());
        }

        return header;
    }

    /**
     * 
     * 获取本地主机信息 <br>
     * 
     * @return 字符串
     */
    private String getVendorInfo()
    {
        String host = TL1ParamConfFileParser.getHostName();

        return host;
    }

}
