package com.talletia.ums.uep.protocol.snmp.beans;

import java.util.EventListener;

/**
 *
 * This Event Listener is implemented by the action listener which
 * action specific Trap Events.
 *
 * @see TrapParser
 */

public interface TrapParserListener extends EventListener
{
    /** This method is invoked when a matched Trap has been parsed
     */
    void eventParsed(ParsedTrapEvent parsedEvent);

}
