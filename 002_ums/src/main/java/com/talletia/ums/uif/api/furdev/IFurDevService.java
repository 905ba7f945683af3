package com.talletia.ums.uif.api.furdev;

/**
 * 提供给研发可以调用安装框架的一些接口式的功能，目前设计成一个标记接口。
 * 
 */
public interface IFurDevService {//NOPMD

}
