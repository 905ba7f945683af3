package com.talletia.ums.an.commonsh.cpnconvertor;

/**
 * Convertor of the element types that number rack, shelf, slot and port alike on the GUI, the
 * device, alarms, telnet and the database: every direction keeps the position, as
 * AbstractCPNConvertor does. an-commonsh-cpnconvertor.xml names it for those types.
 */
public class DefaultCPNConvertor extends AbstractCPNConvertor {
}
