package com.talletia.ums.uif.api.furdev;

/**
 * 开放出去的研发接口的标记接口
 * 
 */
public interface IFurDev {//NOPMD

}
