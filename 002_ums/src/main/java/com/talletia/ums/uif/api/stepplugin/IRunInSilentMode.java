package com.talletia.ums.uif.api.stepplugin;

import com.talletia.ums.uif.api.ISilentSupport;

/**
 * 步骤插件实现此接口，意味着该插件的实现者需要将另外一个step的行为进行封装。<br>
 * 比如在checkstep中完成信息收集并前台显示，然后提交到后台进行安装和远程部署，由后台step完成后台安装或远程部署。
 * 
 */
public interface IRunInSilentMode extends ISilentSupport {

}
