// 替身：代替外部的"溯源种子"策略服务器（origin seed tactics server），origin 客户端经 HTTP 调用它。
// Stands in for the outside origin seed tactics server: serves the flows of a tactics file ({"flows": [OriginSeed JSON, ...]}),
// per-user key tables, binding, marks and the batch change check, on 127.0.0.1.
// Start: java -cp <fastjson>:<classes> com.quamevia.stubs.TacticsServer <port> <tacticsFile> [markFile]
package com.quamevia.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.quamevia.algorithm.util.TableCreate;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class TacticsServer {

	private static final int SUCESS = 0;
	private static final int FAILED = -1;

	private final HttpServer server;
	private final File tacticsFile;
	private final File markFile;
	/** 绑定：resourceOwer_resourceUser_resourceCatalog -> flowId */
	private final Map<String, String> bindings = new ConcurrentHashMap<>();
	/** 每个流程key最后一次下发的策略JSON */
	private final Map<String, String> served = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		File tacticsFile = new File(args[1]);
		File markFile = args.length > 2 ? new File(args[2]) : new File(tacticsFile.getAbsoluteFile().getParentFile(), "marks.txt");
		start(Integer.parseInt(args[0]), tacticsFile, markFile);
		System.out.println("tactics server on http://127.0.0.1:" + args[0] + "/origin/ tactics=" + tacticsFile + " marks=" + markFile);
	}

	public static TacticsServer start(int port, File tacticsFile, File markFile) throws IOException {
		return new TacticsServer(port, tacticsFile, markFile);
	}

	private TacticsServer(int port, File tacticsFile, File markFile) throws IOException {
		this.tacticsFile = tacticsFile;
		this.markFile = markFile;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/origin/seed/bind", handler(this::bind));
		server.createContext("/origin/seed/query", handler(this::querySeed));
		server.createContext("/origin/seed/modify", handler(this::querySeed));
		server.createContext("/origin/kt/query", handler(this::queryKeyTable));
		server.createContext("/origin/mark", handler(this::mark));
		server.createContext("/origin/seed/modifyBatchFlowIds", handler(this::modifyBatch));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private interface Action {
		JSONObject reply(Map<String, String> form) throws IOException;
	}

	/** 读表单（application/x-www-form-urlencoded），回 {retCode, message, data} */
	private static HttpHandler handler(Action action) {
		return exchange -> {
			int status = 200;
			String body;
			try {
				body = JSON.toJSONString(action.reply(readForm(exchange)), SerializerFeature.WriteMapNullValue);
			} catch (Exception e) {
				status = 500;
				body = String.valueOf(e);
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		};
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
		}
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}

	private static JSONObject result(int retCode, String message, Object data) {
		JSONObject ret = new JSONObject();
		ret.put("retCode", retCode);
		ret.put("message", message);
		ret.put("data", data);
		return ret;
	}

	private static String field(Map<String, String> form, String name) {
		String value = form.get(name);
		return value == null ? "" : value;
	}

	/** 与客户端 SeedBean.getFlowId() 相同：flowId 为空时用 owner_user_catalog */
	private static String flowKey(Map<String, String> form) {
		String flowId = field(form, "flowId");
		if (!flowId.isEmpty()) {
			return flowId;
		}
		return field(form, "resourceOwer") + "_" + field(form, "resourceUser") + "_" + field(form, "resourceCatalog");
	}

	/** 按流程key（flowId 或 owner_user_catalog，或绑定到的 flowId）从策略文件找流程，找不到为 null */
	private JSONObject findFlow(JSONArray flows, String key) {
		for (int i = 0; i < flows.size(); i++) {
			JSONObject flow = flows.getJSONObject(i);
			JSONObject resource = flow.getJSONObject("originResource");
			String ownerKey = flow.getString("resourceOwer") + "_" + flow.getString("resourceUser") + "_"
					+ (resource == null ? null : resource.getString("catalog"));
			if (key.equals(flow.getString("flowId")) || key.equals(ownerKey)) {
				return flow;
			}
		}
		String bound = bindings.get(key);
		return bound == null ? null : findFlow(flows, bound);
	}

	private JSONArray readFlows() throws IOException {
		return JSON.parseObject(new String(Files.readAllBytes(tacticsFile.toPath()), StandardCharsets.UTF_8)).getJSONArray("flows");
	}

	private static String canonical(JSONObject flow) {
		return flow == null ? null : JSON.toJSONString(flow, SerializerFeature.MapSortField);
	}

	/** query.origin.seed / origin.seed.modify */
	private JSONObject querySeed(Map<String, String> form) throws IOException {
		String key = flowKey(form);
		JSONObject flow = findFlow(readFlows(), key);
		served.put(key, String.valueOf(canonical(flow)));
		if (flow == null) {
			return result(FAILED, "no tactics for flow " + key, null);
		}
		return result(SUCESS, "ok", flow);
	}

	/** query.origin.kt：由用户名确定的密钥表（每行62字符，[0-9][Z..A][z..a] 各段为本类字符的排列）和政府编码 */
	private JSONObject queryKeyTable(Map<String, String> form) {
		String user = field(form, "resourceUser");
		JSONObject data = new JSONObject();
		data.put("governmentCode", String.valueOf(new Random(user.hashCode()).nextInt(10000)));
		// 服务器的密钥表与客户端的默认表（keytableinit(user)）不同：以服务器名加用户为种子
		List<String> keytable = new ArrayList<>();
		for (char[] row : TableCreate.keytableinit("tactics-server/" + user)) {
			keytable.add(new String(row));
		}
		data.put("keytable", keytable);
		return result(SUCESS, "ok", data);
	}

	/** origin.seed.bind：记下 owner_user_catalog -> flowId */
	private JSONObject bind(Map<String, String> form) {
		for (String name : new String[] { "resourceOwer", "resourceUser", "resourceCatalog", "flowId" }) {
			if (field(form, name).isEmpty()) {
				return result(FAILED, "绑定失败，缺少参数 " + name, null);
			}
		}
		String key = field(form, "resourceOwer") + "_" + field(form, "resourceUser") + "_" + field(form, "resourceCatalog");
		bindings.put(key, field(form, "flowId"));
		return result(SUCESS, "绑定成功: " + key + " -> " + field(form, "flowId"), null);
	}

	/** origin.mark：data 为若干行 "hash|hash|...|,"，每行写一条：owner_user_catalog \t 行标记 */
	private JSONObject mark(Map<String, String> form) throws IOException {
		String key = flowKey(form);
		StringBuilder sb = new StringBuilder();
		for (String row : field(form, "data").split(",")) {
			if (!row.isEmpty()) {
				sb.append(key).append('\t').append(row).append('\n');
			}
		}
		Files.write(markFile.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
				StandardOpenOption.APPEND);
		return result(SUCESS, "ok", null);
	}

	/** origin.seed.modifyBatchFlowIds：params 为流程key的JSON数组；某key下发后策略文件中其流程有变化则为 true */
	private JSONObject modifyBatch(Map<String, String> form) throws IOException {
		JSONArray flows = readFlows();
		JSONObject data = new JSONObject();
		for (String key : JSON.parseArray(field(form, "params"), String.class)) {
			String last = served.get(key);
			data.put(key, last != null && !Objects.equals(last, String.valueOf(canonical(findFlow(flows, key)))));
		}
		return result(SUCESS, "ok", data);
	}
}
