/*
 * Sends seed requests to remote endpoints whose URLs come from system properties, and turns the
 * JSON replies into typed beans. The public methods post a SeedBean through doPost on one shared
 * OkHttp client. On a 200 reply they parse the body as a ResultBean and convert its data into an
 * OriginSeed or a KeyTable. Every public method is static synchronized, so they all share the
 * class lock and run one request at a time, holding the lock during the blocking network call.
 * Failures are logged, and the caller gets null or an empty default instead of an exception.
 */
package com.quamevia.origin.client.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quamevia.origin.client.bean.KeyTable;
import com.quamevia.origin.client.bean.SeedBean;
import com.quamevia.origin.client.cache.ResultBean;
import com.quamevia.sdm.db.bean.OriginSeed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
	
	/**
	 * Built once when the class loads and shared by every call. The use.https property is read
	 * only at that moment, so changing it later has no effect on this client.
	 */
	private static OkHttpClient client = createClient();
	/**
	 * 发送post请求
	 * @param url
	 * @param seed
	 * @return
	 */
	public synchronized static Response doPost(String url, SeedBean seed){
		
		Response response = null;
		// The request body comes from the seed's own builder, so its fields decide what the server
		// receives.
		RequestBody requestBody = seed.toHttpBulid().build();
		Request request = null;
		try {
			request = new Request.Builder().post(requestBody).url(url).build();
			// execute() blocks until the reply arrives or a timeout is hit. Any exception is
			// logged and the method returns null, so callers must handle a null response and close
			// any response that is not null.
			response = client.newCall(request).execute();
		} catch (Exception e) {
			Log4jUtil.error(e);
		}
		return response;
	}
	
	/**
	 * 发送post请求
	 * @param url
	 * @param requestBody
	 * @return
	 */
	public synchronized static Response doPost(String url, RequestBody requestBody){
		
		Response response = null;
		Request request = null;
		try {
			request = new Request.Builder().post(requestBody).url(url).build();
			response = client.newCall(request).execute();
		} catch (Exception e) {
			// Same flow as the SeedBean overload, except the URL is included in the log so a
			// failed endpoint can be identified.
			Log4jUtil.error("post fail url:"+url, e);
		}
		return response;
	}
	
	/**
	 * get方法
	 * @param url
	 * @return
	 */
	public synchronized static Response doGet(String url){
		Response response = null;
		return response;
	}
	
	
	/**
	 * 绑定接口
	 * @param seed
	 * @return
	 */
	public synchronized static ResultBean bind(SeedBean seed){
		// If the property is missing, url is null. The request builder then throws, which is
		// caught in doPost, and this method returns null.
		String url = SystemProperty.getString("origin.seed.bind");
		Response response = doPost(url, seed);
		try {
			// Only status 200 is parsed. A null response from doPost makes code() throw, which
			// lands in the catch block and returns null.
			if(response.code() == 200){
				// The body is read fully as a string and mapped onto ResultBean. The finally block
				// then closes the response on every path.
				return JSON.parseObject(response.body().string(), ResultBean.class);
			}else{
				Log4jUtil.info("query origin seed pesponse code not 200 ,code is "+response.code());
				return null;
			}
		} catch (Exception e) {
			Log4jUtil.error(e);
			return null;
		}finally{
			if(null != response){
				response.close();
			}
		}
	}
	
	/**
	 * 其他接口去查策略，调用这方法
	 * @param seed
	 * @return
	 */
	public synchronized static OriginSeed queryTactics(SeedBean seed){
		String url = SystemProperty.getString("query.origin.seed");
		// Shares its logic with queryModifyTactics; the two differ only in the property key used
		// for the URL.
		return queryRemoteTactics(seed, url);
	}
	
	/**
	 * 查询密钥表信息的方法
	 * @param seed
	 * @return
	 */
	public synchronized static KeyTable queryKeyTable(SeedBean seed){
		// Starts from KeyTable(null) so that every failure path (non-200 status, missing data,
		// exception) returns this default object rather than null.
		KeyTable keyTable = new KeyTable(null);
		String url = SystemProperty.getString("query.origin.kt");
		Response response = doPost(url, seed);
		try {
			if(response.code() == 200){
				ResultBean resultBean= JSON.parseObject(response.body().string(), ResultBean.class);
				Object data = resultBean.getData();
				if(null == data){
					return keyTable;
				}
				// The data field arrives as a generic JSON object. Serializing it again and
				// parsing it as KeyTable converts it to the typed bean. If data is not a
				// JSONObject, the cast throws and the default is returned.
				keyTable = JSON.parseObject(((JSONObject)data).toJSONString(), KeyTable.class);
				return keyTable;
			}else{
				Log4jUtil.info("query origin seed pesponse code not 200 ,code is "+response.code());
				return keyTable;
			}
		} catch (Exception e) {
			Log4jUtil.error(e);
			return keyTable;
		}finally{
			if(null != response){
				response.close();
			}
		}
	}
		
	/**
	 * 查询修改后的策略
	 * @param seed
	 * @return
	 */
	public synchronized static OriginSeed queryModifyTactics(SeedBean seed){
		String url = SystemProperty.getString("origin.seed.modify");
		return queryRemoteTactics(seed, url);
	}
	
	/**
	 * 标记接口
	 * @param seed
	 */
	public synchronized static void mark(SeedBean seed){
		String url = SystemProperty.getString("origin.mark");
		Response response = doPost(url, seed);
		try {
			// Nothing is returned, so the result of marking shows up only in the log when the
			// status is not 200.
			if(response.code() == 200){
			}else{
				Log4jUtil.info("mark pesponse code not 200 ,code is "+response.code());
			}
		} catch (Exception e) {
			Log4jUtil.error(e);
		}finally{
			if(null != response){
				response.close();
			}
		}
	}
	
	/**
	 * Returns null when the status is not 200, when data is absent, or when parsing or the cast
	 * fails. Otherwise it returns the data mapped to OriginSeed.
	 */
	private static OriginSeed queryRemoteTactics(SeedBean seed, String url){
		Response response = doPost(url, seed);
		try {
			if(response.code() == 200){
				ResultBean resultBean= JSON.parseObject(response.body().string(), ResultBean.class);
				Object data = resultBean.getData();
				if(null == data){
					return null;
				}
				return JSON.parseObject(((JSONObject)data).toJSONString(), OriginSeed.class);
			}else{
				Log4jUtil.info("query origin seed pesponse code not 200 ,code is "+response.code());
				return null;
			}
		} catch (Exception e) {
			Log4jUtil.error(e);
			return null;
		}finally{
			if(null != response){
				response.close();
			}
		}
	}
	
	/**
	 * 构建http请求客户端
	 * @return
	 */
	private static OkHttpClient createClient(){
		
		// false when the property is absent or not "true" (compared ignoring case), which selects
		// the plain client.
		boolean useHttps = SystemProperty.getBoolean("use.https");
		if(useHttps){
			return HttpsClientBuilder.getInstance().getClient();
		}else{
			// Plain client with 30-second connect and read timeouts. These bound how long a caller
			// can hold the class lock on a stalled request.
			return new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).
					readTimeout(30, TimeUnit.SECONDS).build();
		}
	}
	
}
