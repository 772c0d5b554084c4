/*
 * Loads plugin classes from jar files found under the directory named by the Jarpath property. On
 * class load, init lists every .jar file below that directory with a find command, turns each path
 * into a file URL and builds one shared URLClassLoader over them. getInstance then loads a class
 * by name through that loader and returns a new instance cast to PluginService.
 */
package com.quamevia.algorithm.resource;

import com.quamevia.algorithm.log.LogUtils;
import com.quamevia.algorithm.util.ShellExecutor;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bt.zealy.btxa_plugin.PluginService;

public class Plugin
{
    /**
     * Stays null when no jar is found, and getInstance relies on that to report the missing
     * plugins.
     */
    private static URLClassLoader urlClassLoader = null;
    
    static
    {
        init();
    }
    
    private static void init()
    {
        String jarPath = AlgorithmProperty.getString("Jarpath");
        // find also searches subdirectories, so jars in nested folders are included.
        List<String> fileList = getLinuxFilesByTypes("jar", new File(jarPath));
        int size = fileList.size();
        if (size == 0)
        {
            return;
        }
        URL[] urls = new URL[size];
        for (int i = 0; i < size; i++)
        {
            try
            {
                // A path such as /plugins/a.jar becomes file:/plugins/a.jar.
                urls[i] = new URL("file:" + fileList.get(i));
            }
            catch (MalformedURLException e)
            {
                LogUtils.error("pulin load class file error!", e);
            }
        }
        
        urlClassLoader = new URLClassLoader(urls);
    }
    
    public static PluginService getInstance(String className)
        throws ClassNotFoundException, InstantiationException, IllegalAccessException
    {
        if (urlClassLoader == null)
        {
            // Reports a ClassNotFoundException instead of a NullPointerException when no plugin
            // jars were found.
            throw new ClassNotFoundException(className + ": Jarpath 下没有插件 jar");
        }
        Class<?> clazz = urlClassLoader.loadClass(className);
        // Uses the public no-argument constructor, giving each call its own instance; a class that
        // does not implement PluginService fails here with ClassCastException.
        return (PluginService)clazz.newInstance();
    }
    
    private static List<String> getLinuxFilesByTypes(String fileType, File fileDir)
    {
        // Returns an empty list when the directory does not exist or the command throws, which
        // init treats as no plugins.
        List<String> files = new ArrayList<>();
        // 如果文件夹不存在，则直接返回空集合
        if (fileDir.exists())
        {
            StringBuffer fileTypeStr = new StringBuffer("find " + fileDir.getAbsolutePath() + " -type f ");
            fileTypeStr.append("-name \"*." + fileType + "\"");
            String cmd = fileTypeStr.toString();
            LogUtils.info("load jarfile cmd is: " + cmd);
            try
            {
                // Each output line of find is one absolute file path, because the search root
                // passed to it is absolute.
                List<String> result = ShellExecutor.runShellEchoErrorToLog(cmd);
                for (String fileAbsPath : result)
                {
                    files.add(fileAbsPath);
                }
            }
            catch (Exception e)
            {
                LogUtils.error("search plugin jar error!", e);
            }
        }
        return files;
    }
}
