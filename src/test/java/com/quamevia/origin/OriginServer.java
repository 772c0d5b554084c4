/*
 * start is the single, idempotent setup call. The non-null tactics field marks it as done, and
 * tests later rewrite that file so the running server serves changed tactics. set and deadUrl let
 * a test point one property at a closed port and put the old value back. row and column assemble
 * rows with an integer primary key and string columns for the masking calls.
 */
package com.quamevia.origin;

import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;
import com.quamevia.origin.client.util.SystemProperty;
import com.quamevia.stubs.TacticsServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.rules.TemporaryFolder;

/**
 * 测试用：整个 JVM 共用一个策略服务器替身（127.0.0.1 空闲端口，策略文件为 stubs/tactics.json 的副本），
 * 并在客户端各类读取配置前把 system.properties 指向它。客户端的缓存、监控线程、标记线程都是 JVM 级的，故服务器也只起一个。
 */
public class OriginServer {

	/**
	 * Copy of the tactics file the server serves; tests edit it to change tactics. It stays null
	 * until start has finished.
	 */
	public static File tactics;

	/**
	 * File the server writes received marks to; it is not created here, so readers must check that
	 * it exists.
	 */
	public static File marks;

	public static synchronized void start() throws Exception {
		if (tactics != null) {
			return;
		}
		TemporaryFolder dir = new TemporaryFolder();
		dir.create();
		// Deletes the temp folder when the JVM exits, since the server lives for the whole JVM and
		// no test tears it down.
		Runtime.getRuntime().addShutdownHook(new Thread(dir::delete));
		File file = dir.newFile("tactics.json");
		Files.write(file.toPath(), Files.readAllBytes(new File("stubs/tactics.json").toPath()));
		marks = new File(dir.getRoot(), "marks.txt");
		int port = freePort();
		TacticsServer.start(port, file, marks);
		Properties properties = properties();
		for (String key : properties.stringPropertyNames()) {
			properties.setProperty(key, properties.getProperty(key).replace("localhost:18080", "127.0.0.1:" + port));
		}
		// 监控线程与标记线程在类加载时读一次配置
		properties.setProperty("origin.seed.mask.monitor.time", "100");
		properties.setProperty("origin.seed.mask.monitor.time.no", "100");
		properties.setProperty("origin.start.mark", "true");
		// Assigned last, so if any step above throws, tactics stays null and the next start tries
		// again.
		tactics = file;
	}

	/** 设置一项配置，返回原值 */
	public static String set(String key, String value) throws Exception {
		// Properties.setProperty returns the previous value, or null if the key was unset; callers
		// pass it back to restore the property.
		return (String) properties().setProperty(key, value);
	}

	/** 没有服务在听的地址 */
	public static String deadUrl() throws Exception {
		// freePort closes its socket before returning, so nothing is listening on this address.
		return "http://127.0.0.1:" + freePort() + "/origin/";
	}

	/** 一行数据：id 为主键，其余为 列名, 值 成对 */
	public static RowData<ColumnData> row(int id, String... namesValues) {
		RowData<ColumnData> row = new RowData<ColumnData>();
		row.getColumns().add(column("id", id, true));
		// namesValues is read in pairs; an odd count makes namesValues[i + 1] run past the end of
		// the array.
		for (int i = 0; i < namesValues.length; i += 2) {
			row.getColumns().add(column(namesValues[i], namesValues[i + 1], false));
		}
		return row;
	}

	private static ColumnData column(String name, Object value, boolean pk) {
		ColumnData column = new ColumnData();
		column.setName(name);
		column.setValue(value);
		column.setPkcolumn(pk);
		// Primary key columns are typed INTEGER and all others VARCHAR, whatever the value passed.
		column.setDbType(pk ? java.sql.Types.INTEGER : java.sql.Types.VARCHAR);
		return column;
	}

	private static Properties properties() throws Exception {
		// Reads the private static properties field of SystemProperty by reflection, so changes
		// made here affect every later lookup through that shared object.
		Field field = SystemProperty.class.getDeclaredField("properties");
		field.setAccessible(true);
		return (Properties) field.get(null);
	}

	private static int freePort() throws Exception {
		// Binding port 0 on loopback lets the system choose an unused port, and try-with-resources
		// closes the socket so the port is free to use again.
		try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}
}
