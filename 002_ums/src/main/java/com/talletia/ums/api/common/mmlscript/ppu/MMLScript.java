/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.talletia.ums.api.common.mmlscript.ppu;

public class MMLScript {

}
