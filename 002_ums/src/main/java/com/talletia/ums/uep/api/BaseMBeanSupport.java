/*
 * Empty subclass of JBoss ServiceMBeanSupport that adds no members.
 */
package com.talletia.ums.uep.api;

import org.jboss.system.ServiceMBeanSupport;

public class BaseMBeanSupport extends ServiceMBeanSupport {
}
