/*
 * Runs a command through sh -c, collects standard output lines on the calling thread while a
 * second thread logs each standard-error line, and returns only after the process has exited and
 * both streams are drained.
 */
package com.quamevia.algorithm.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.quamevia.algorithm.log.LogUtils;

/**
 * 
 * @功能:执行shell命令
 */
public class ShellExecutor {

	/**
	 * 通过 sh -c 执行命令，返回标准输出的各行，错误输出写入日志
	 */
	public static List<String> runShellEchoErrorToLog(String cmd) throws Exception {
		// sh -c lets the shell interpret cmd, so quoting and metacharacters in it take effect.
		ProcessBuilder pb = new ProcessBuilder("sh", "-c", cmd);
		Process process = pb.start();
		// 错误输出另起线程读取，避免缓冲区写满阻塞
		Thread errThread = new Thread(() -> {
			try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
				String line;
				while ((line = err.readLine()) != null) {
					LogUtils.error(line);
				}
			} catch (Exception e) {
				LogUtils.error("read error output of [" + cmd + "] fail", e);
			}
		});
		errThread.start();
		List<String> result = new ArrayList<>();
		// Both readers use the platform default charset; waitFor's exit status is discarded, so a
		// failing command still returns what it printed.
		try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line;
			while ((line = out.readLine()) != null) {
				result.add(line);
			}
		}
		process.waitFor();
		errThread.join();
		return result;
	}
}
