package com.talletia.ums.uep4x.api.ert;

import java.io.Serializable;

/**
 * A message that ERTClientService2.sendMessage carries to a domain space.
 */
public interface ERTMessage2 extends Serializable
{
}
