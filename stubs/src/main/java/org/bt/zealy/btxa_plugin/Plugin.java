// 替身：代替外部 jar btxa_plugin（org.bt.zealy.btxa_plugin，无仓库提供）。
// Stand-in for the btxa_plugin library: the plug-in descriptor (its jar and its class).
package org.bt.zealy.btxa_plugin;

import java.io.Serializable;

public class Plugin implements Serializable {

	private static final long serialVersionUID = 5172839466305831940L;

	private String jarPath;//插件jar路径

	private String className;//插件实现类的全限定名

	public Plugin() {
	}

	public String getJarPath() {
		return jarPath;
	}

	public void setJarPath(String jarPath) {
		this.jarPath = jarPath;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * 插件实现类的全限定名，用于加载
	 */
	public String createClassPath() {
		return className;
	}

}
