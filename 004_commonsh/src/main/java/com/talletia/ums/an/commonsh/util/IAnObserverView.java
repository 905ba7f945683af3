package com.talletia.ums.an.commonsh.util;

import java.util.Map;

/** 
 * 观察者接口，所有要联动的View实现此接口
 */
public interface IAnObserverView
{
    /**
     * 更新View
     *
     * @param map 界面上显示的NE属性　/　业务相关信息
     */
  public void update(Map map);

}
