/*
 * Compiles a small plugin class at test time, packs it into a jar in a temporary directory and
 * points the Jarpath property there. It then checks that a custom plugin tactic from
 * MaskHandleFactory loads the class and applies maskPlugin. The plugin keeps the first three
 * characters and everything from index 7, with four stars between, so "13812345678" becomes
 * "138****5678". An unknown class name must leave the value unchanged and report failure.
 */
package com.quamevia.algorithm.resource;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.bt.zealy.btxa_plugin.PluginService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;

public class PluginMaskTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Compiled against the PluginService API only; substring(7) requires input at least seven
	 * characters long.
	 */
	static final String PLUGIN_SOURCE = "package demo;\n"
			+ "public class MiddleStarPlugin implements org.bt.zealy.btxa_plugin.PluginService {\n"
			+ "	public Object maskPlugin(Object value) {\n"
			+ "		String s = String.valueOf(value);\n"
			+ "		return s.substring(0, 3) + \"****\" + s.substring(7);\n"
			+ "	}\n"
			+ "}\n";

	/** 编译插件类并打成 jar 放进 dir */
	void buildPluginJar(File dir) throws Exception {
		File src = new File(folder.newFolder("src"), "MiddleStarPlugin.java");
		Files.write(src.toPath(), PLUGIN_SOURCE.getBytes(StandardCharsets.UTF_8));
		File classes = folder.newFolder("classes");
		// Resolves the jar or class directory that holds PluginService, so javac can find the
		// interface on its classpath.
		String api = new File(PluginService.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// Needs a JDK, since getSystemJavaCompiler returns null on a bare JRE. A return code of 0
		// means compilation succeeded.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-cp", api, "-d", classes.getPath(), src.getPath()));
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "middle-star.jar")))) {
			// The entry path must follow the package, so the class loads under the name
			// demo.MiddleStarPlugin.
			jar.putNextEntry(new JarEntry("demo/MiddleStarPlugin.class"));
			jar.write(Files.readAllBytes(new File(classes, "demo/MiddleStarPlugin.class").toPath()));
			jar.closeEntry();
		}
	}

	@Test
	public void pluginRuleMasksWithClassFromJarUnderJarpath() throws Exception {
		File jarDir = folder.newFolder("plugins");
		buildPluginJar(jarDir);
		// Plugin 在第一次使用时读取 Jarpath 并查找其下的 jar
		AlgorithmProperty.properties.setProperty("Jarpath", jarDir.getPath());

		// The Jarpath set above lives in the static AlgorithmProperty.properties, so it stays set
		// for later tests in the same JVM.
		org.bt.zealy.btxa_plugin.Plugin plugin = new org.bt.zealy.btxa_plugin.Plugin();
		plugin.setClassName("demo.MiddleStarPlugin");
		BasicTactics bt = new BasicTactics();
		bt.setType(BasicTactics.TACTICS_CUSTOMER);
		bt.setTacticsMode(BasicTactics.TACTICS_MODE_PLUGIN);
		bt.setPulgin(plugin);
		IMaskHandle h = MaskHandleFactory.build(bt, new AlgorithmBean("key", "iv", null));

		MaskResultBean r = h.handle("13812345678");
		assertTrue(r.isSuccess());
		assertEquals("138****5678", r.getValue());

		// 没有 jar 提供的类：值原样返回，不算成功
		plugin.setClassName("demo.NoSuchPlugin");
		// Reuses the same handle; the test expects the new class name on the shared Plugin object
		// to be looked up on this call.
		MaskResultBean miss = h.handle("13812345678");
		assertFalse(miss.isSuccess());
		assertEquals("13812345678", miss.getValue());
	}
}
