/*
 * Declares a public class with no fields, methods or explicit constructor.
 */
package com.talletia.ums.api.common.seemb.ppu;

public class SEEMBService
{

}
