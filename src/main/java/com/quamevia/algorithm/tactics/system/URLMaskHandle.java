package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.MmtaAlgorithm;
import com.quamevia.algorithm.logic.URLEndAlgorithm;
import com.quamevia.algorithm.logic.URLHeadAlgorithm;
import com.quamevia.algorithm.util.NumberCharRandomBulidUtil;

import java.util.regex.Pattern;

/**
 * URL网址
 */
public class URLMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = 4764952652728700984L;
	private int type = 43;

	public URLMaskHandle(AlgorithmBean algorithmBean) {
		super(algorithmBean);
	}

	@Override
	public MaskResultBean handle(Object datas) {
		String dataString = String.valueOf(datas).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}
		String domain = domain(dataString);
		if (domain == null) {
			return new MaskResultBean(false, datas, this.type);
		}
		dataString = replaceDomain(dataString, domain, MmtaAlgorithm.getInstance().encrypt(domain, algorithmBean));

		return new MaskResultBean(true, dataString, this.type);
	}

	@Override
	public MaskResultBean reHandle(Object datas) {
		String dataString = String.valueOf(datas).trim();
		if (dataString.isEmpty()) {
			return new MaskResultBean(true, datas, this.type);
		}

		String domain = domain(dataString);
		if (domain == null) {
			return new MaskResultBean(false, datas, this.type);
		}
		dataString = replaceDomain(dataString, domain, MmtaAlgorithm.getInstance().decrypt(domain, algorithmBean));
		return new MaskResultBean(true, dataString, this.type);
	}

	@Override
	public boolean support(Object datas) {
		String value = String.valueOf(datas).trim();
		return reg.matcher(value).matches();
	}

	@Override
	public int getType() {
		return this.type;
	}

	protected String domain(String url) {
		// The host starts after "//" if present, else at index 0, and ends at the next "/" or at
		// the end. A port stays in the host, so "a.cn:80" gives domain "a".
		int slashesIndex = url.indexOf("//");
		int hostStart = slashesIndex == -1 ? 0 : slashesIndex + 2;
		int pathIndex = url.indexOf("/", hostStart);
		int hostEnd = pathIndex == -1 ? url.length() : pathIndex;
		String host = url.substring(hostStart, hostEnd);

		// 获取www.的下标
		int wwwIndex = host.indexOf("www.");
		int domainStart = wwwIndex != -1 ? 4 : 0;

		// 最后一个“.”的下标(根据点前面才是主域不然乱加密,不能说www.tapd.cn，cn就加密了)
		int lastDot = host.lastIndexOf(".");
		if (lastDot == -1) {
			return null;// 没有“.”，不是网址
		}
		// 只有www.加顶级域(如www.cn)时www就是主域
		return host.substring(lastDot < domainStart ? 0 : domainStart, lastDot);
	}

	// 只换“//”之后的主机里的域名，协议、路径、参数里相同的文字不动
	protected String replaceDomain(String url, String domain, String replacement) {
		int index = url.indexOf(domain, url.indexOf("//") + 1);
		return url.substring(0, index) + replacement + url.substring(index + domain.length());
	}

	private final static Pattern reg = Pattern.compile("^((https|http|ftp|rtsp|mms)?://)?"

			+ "(([0-9a-z_!~*'().&=+$%-]+: )?[0-9a-z_!~*'().&=+$%-]+@)?" // ftp的user@

			+ "(([0-9]{1,3}\\.){3}[0-9]{1,3}" // IP形式的URL
			// 针对常用的顶级域添加：
			+ "|([0-9a-z_!~*'()-]+\\.)*([0-9a-z][0-9a-z-]{0,61})?[0-9a-z]\\."
			+ "(com|cn|biz|top|co|vip|club|com\\.cn|网址|ltd|cc|shop|wang|tech|公司|中国|group|集团|"
			+ "com|net|biz|info|org|mobi|cn|co|com|cn|cc|net|cn|org|cn|top|vip|club|"
			+ "xyz|网址|ltd|work|shop|wang|tech|auto|site|design|company|"
			+ "email|online|store|art|live|show|team|world|ink|run|beer|cool|fund|guru|"
			+ "plus|zone|today|公司|信息|中国|网络|center|chat|在线|中文网|city|host|press|ren|fit|"
			+ "luxe|yoga|space|website|wiki|我爱你|fun|pro|pub|red|gold|link|group|video|"
			+ "social|fashion|企业|商店|游戏|集团|娱乐|cloud|ac|cn|ah|cn|bj|cn|cq|cn|fj|cn|gd|cn|gs|cn|gx|cn|"
			+ "gz|cn|ha|cn|hb|cn|he|cn|hi|cn|hk|cn|hl|cn|hn|cn|jl|cn|js|cn|jx|cn|ln|cn|"
			+ "mo|cn|nm|cn|nx|cn|qh|cn|sc|cn|sd|cn|sh|cn|sn|cn|sx|cn|tj|cn|tw|cn|xj|cn|"
			+ "xz|cn|yn|cn|zj|cn){1})(:[0-9]{1,4})?"

			+ "((/?)|(/[0-9a-z_!~*'().;?:@&=+$,%#-]+)+/?)$");

	@Override
	public MaskResultBean bulid() {
		StringBuilder fina = new StringBuilder();
		// The label comes from numberAndCharRangBulid(4, 8), and the head and ending come from
		// their own random builders.
		fina.append(URLHeadAlgorithm.getInstance().randomBulid(null, this.algorithmBean));
		fina.append("://");
		fina.append(NumberCharRandomBulidUtil.getInstance().numberAndCharRangBulid(4, 8));
		fina.append(".");
		fina.append(URLEndAlgorithm.getInstance().randomBulid(null, this.algorithmBean));

		return new MaskResultBean(true, fina.toString(), this.type);
	}
}
