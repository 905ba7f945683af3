package com.talletia.ums.uep.api;

/**
 * A server extension service used to bind the other extension service implementation instances.
 */
public interface ApiBindMBean extends BaseMBean {
}
