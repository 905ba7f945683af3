/*
 * Names the three process streams: input, output and error.
 */
package com.talletia.ums.uif.api.utils.process.ass.enums;

public enum StreamType
{
    INPUT,
    OUTPUT,
    ERROR;
}
