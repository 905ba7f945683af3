/*
 * Text block that renders its lines itself instead of using the parent's layout. Each line is
 * preceded by CRLF. A ZTETL1Line is also indented by three spaces when its appendSpace flag is set
 * or its text holds an equals sign after the first character. Plain TL1Line entries are never
 * indented, whatever their text.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.formatter;

import com.adventnet.tl1.message.TL1Line;
import com.adventnet.tl1.message.TL1TextBlock;

import java.util.Vector;

/**
 * 
 * 运营商对TL1组装的规定，扩展于TL1TextBlock <br>
 * 
 */
public class ZTETL1TextBlock extends TL1TextBlock
{
    public ZTETL1TextBlock(Vector lineVect)
    {
        super(lineVect);
    }

    public ZTETL1TextBlock()
    {
        super();
    }

    public String toExpandedString()
    {
        String linesOfTL1Message = "";

        // A missing or empty line list renders as an empty string, not as a lone line break.
        if (this.getTL1LineList() == null || this.getTL1LineList().size() == 0)
        {
            return linesOfTL1Message;
        }
        else
        {
            Vector lines = this.getTL1LineList();
            for (int i = 0; i < lines.size(); i++)
            {
                TL1Line line = (TL1Line) lines.elementAt(i);

                // Example: a ZTETL1Line with appendSpace false and text a=1 is still indented,
                // because = sits at index 1; text =1 is not, since index 0 fails the
                // greater-than-zero test. The test reads toString, while the output uses
                // toExpandedString.
                if (line instanceof ZTETL1Line
                        && (((ZTETL1Line) line).isAppendSpace() || ((ZTETL1Line) line).toString().indexOf("=") > 0))
                {
                    linesOfTL1Message += ("\r\n" + "   ");
                }
                else
                {
                    linesOfTL1Message += ("\r\n");
                }
                linesOfTL1Message += line.toExpandedString();
            }

            return linesOfTL1Message;
        }

    }

    @Override
    public String toString()
    {
        String linesOfTL1Message = "";

        if (this.getTL1LineList() == null || this.getTL1LineList().size() == 0)
        {
            return linesOfTL1Message;
        }
        else
        {
            Vector lines = this.getTL1LineList();
            for (int i = 0; i < lines.size(); i++)
            {
                TL1Line line = (TL1Line) lines.elementAt(i);

                // Same indent rule as toExpandedString, but each line is rendered with toString.
                if (line instanceof ZTETL1Line
                        && (((ZTETL1Line) line).isAppendSpace() || ((ZTETL1Line) line).toString().indexOf("=") > 0 || ((ZTETL1Line) line)
                                .toString().indexOf("EN=") > 0))
                {
                    linesOfTL1Message += ("\r\n" + "   ");
                }
                else
                {
                    linesOfTL1Message += ("\r\n");
                }
                linesOfTL1Message += line.toString();
            }

            return linesOfTL1Message;
        }

    }

}
