/*
 * Four log severities, declared in order from DEBUG up to ERROR.
 */
package com.talletia.ums.uif.api.utils.process.ass.enums;

public enum LogLevel
{
    DEBUG,
    INFO,
    WARN,
    ERROR;
}
