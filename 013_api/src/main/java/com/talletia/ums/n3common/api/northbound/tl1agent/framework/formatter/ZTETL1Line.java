/*
 * A TL1 line with one extra flag, appendSpace, which defaults to true. ZTETL1TextBlock reads this
 * flag to decide whether to indent the line by three spaces when rendering it.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.formatter;

import com.adventnet.tl1.message.TL1Line;

/**
 * 
 * 运营商对TL1组装的规定，扩展于TL1Line <br>
 * 
 */
public class ZTETL1Line extends TL1Line
{
    private boolean isAppendSpace = true;

    public ZTETL1Line(byte lineType, String content)
    {
        super(lineType, content);
    }

    public ZTETL1Line()
    {
        super();
    }

    public boolean isAppendSpace()
    {
        return isAppendSpace;
    }

    public void setAppendSpace(boolean isAppendSpace)
    {
        this.isAppendSpace = isAppendSpace;
    }

}
