/*
 * Builds a plugin manager from every jar file found under the directory given by the Jarpath key
 * of a.properties on the classpath. getplManager loads the properties, lists jar paths by running
 * a find command through ShellExecutor, wraps each path in a Plugin and passes the list to a new
 * PluginManager. It returns null when no jar is found or when the manager cannot be built.
 */
package com.quamevia.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bt.zealy.btxa_plugin.Plugin;
import org.bt.zealy.btxa_plugin.PluginManager;
import com.quamevia.algorithm.util.ShellExecutor;

public class BtxaPluginUtil {

    static Properties properties = new Properties();  //工具类（根据key读取value）
    /**
     * Opened once when the class loads. The first getplManager call reads it to its end, so later
     * calls reuse the properties already loaded.
     */
    static InputStream prois =  BtxaPluginUtil.class.getClassLoader().getResourceAsStream("a.properties"); //读取配置文件
    private static PluginManager plManager = null; //工具类
    static Log log = LogFactory.getLog(BtxaPluginUtil.class.getName());

    public static PluginManager getplManager() {

        try {
            properties.load(prois);  //通过load()方法加载文件
        } catch (IOException e) {
            log.error("读取配置文件a.properties失败", e);
        }


        String jarPath = properties.getProperty("Jarpath"); //加载路径

        List<Plugin> plugins = new ArrayList<>(); //传递plugin数组

        List<String> fileList = getLinuxFilesByTypes("jar",new File(jarPath)); //找出符合的地址

        if (fileList.size()==0){
            return null; //如果数组长度为0则返回NULL
        }else {
            for(String file: fileList){
                log.info("load jarfile" + file);
                Plugin plugin = new Plugin();  //新建插件对象
                plugin.setJarPath(file); //传递一个plugin参数
                plugins.add(plugin);  //添加一个plugin
            }
            try {
                // Each successful call replaces the shared manager with a new one.
                plManager = new PluginManager(plugins);  //创建一个新的对象
            } catch (MalformedURLException exception) {
                log.error("创建插件管理器失败", exception);
                plManager = null; //不返回上次创建的插件管理器
            }
            return plManager;
        }
    }

    private static List<String> getLinuxFilesByTypes(String fileType, File fileDir) {
        List<String> files = new ArrayList<>();

        if (fileDir.exists()) {
            // A missing directory skips the search and gives an empty list, as does any failure
            // while running the command; each returned string is taken as one path.
            StringBuffer fileTypeStr = new StringBuffer("find " + fileDir.getAbsolutePath() + " -type f ");

            fileTypeStr.append("-name \"*." + fileType + "\"");

            String cmd = fileTypeStr.toString();
            log.info("load jarfile cmd is: " + cmd);
            try {
                List<String> result = ShellExecutor.runShellEchoErrorToLog(cmd);
                for (String fileAbsPath : result) {
                    files.add(fileAbsPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return files;
    }

}
