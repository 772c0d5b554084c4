// 替身：代替外部 jar btxa_plugin（org.bt.zealy.btxa_plugin，无仓库提供）。
// Stand-in for the btxa_plugin library: the interface a masking plug-in implements.
package org.bt.zealy.btxa_plugin;

public interface PluginService {

	/**
	 * 脱敏一个值
	 */
	Object maskPlugin(Object value);

}
