package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.BaseMBean;

/**
 * EmbInit的MBean接口。
 */
interface EmbInitMBean extends BaseMBean {
}
