/*
 * Abstract TablePanel type for command-log tables that adds no members.
 */
package com.talletia.ums.uep.api.pfl.log.queryservice;

public abstract class CmdLogTablePanel extends TablePanel {
}
