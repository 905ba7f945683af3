/*
 * Marker interface that declares no methods, so implementing it adds only a type.
 */
package com.talletia.ums.uuf.api;

public interface IAutoPlugin {
}
