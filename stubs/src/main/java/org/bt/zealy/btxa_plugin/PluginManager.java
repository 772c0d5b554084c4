// 替身：代替外部 jar btxa_plugin（org.bt.zealy.btxa_plugin，无仓库提供）。
// Stand-in for the btxa_plugin library: loads plug-in classes from the plug-in jars.
package org.bt.zealy.btxa_plugin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

public class PluginManager {

	private URLClassLoader urlClassLoader;

	public PluginManager(List<Plugin> plugins) throws MalformedURLException {
		URL[] urls = new URL[plugins.size()];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = new File(plugins.get(i).getJarPath()).toURI().toURL();
		}
		urlClassLoader = new URLClassLoader(urls, PluginManager.class.getClassLoader());
	}

	public PluginService getInstance(String className) throws ReflectiveOperationException {
		Class<?> clazz = urlClassLoader.loadClass(className);
		return (PluginService) clazz.getDeclaredConstructor().newInstance();
	}

}
