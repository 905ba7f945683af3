/*
 * Declares an interface with no members, so implementing it needs no methods.
 */
package com.talletia.ums.uep.api;

public interface RuntimeContext
{

}
