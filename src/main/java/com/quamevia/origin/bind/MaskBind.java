/*
 * Sends a binding request built from the four arguments through HttpUtil.bind and returns the
 * outcome as a JSON string.
 */
package com.quamevia.origin.bind;

import com.alibaba.fastjson.JSON;
import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.cache.ResultBean;
import com.quamevia.origin.client.util.HttpUtil;

public class MaskBind {
	
	/**
	 * 脱敏绑定入口
	 * @param sourceOrg 源单位
	 * @param destOrg 目标单位
	 * @param catalog 目录
	 * @param flowId 流程ID
	 * @return 返回结果中的retCode -1(远程访问服务器失败)，其余为服务端返回码，服务端返回-1时转为1。
	 */
	public String bind(String sourceOrg,String destOrg,String catalog,String flowId) {
		SeedBean seedBean=new SeedBean(sourceOrg, destOrg, catalog,null,flowId);
		ResultBean bindRet=HttpUtil.bind(seedBean);
		if(bindRet==null) {
			// The returned JSON is built from the bean-package ResultBean, which is a different
			// class from the cache-package reply read below.
			return JSON.toJSONString(new com.quamevia.origin.client.bean.ResultBean(-1, "远程访问服务器失败"));
		}else {
			int retCode=bindRet.getRetCode();
			// The server's message is passed through unchanged.
			return JSON.toJSONString(new com.quamevia.origin.client.bean.ResultBean(retCode==-1?1:retCode,bindRet.getMessage()));
		}
		
	}
	
}
