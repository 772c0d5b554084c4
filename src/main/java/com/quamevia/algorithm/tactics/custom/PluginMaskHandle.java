/*
 * Hands masking to an external PluginService. The class path built from the tactics' plugin
 * setting picks the instance through Plugin.getInstance, and whatever maskPlugin returns is
 * reported as success.
 */
package com.quamevia.algorithm.tactics.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.log.LogUtils;
import com.quamevia.algorithm.resource.Plugin;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;

import org.bt.zealy.btxa_plugin.PluginService;

public class PluginMaskHandle extends AMaskHandle {

	private static final long serialVersionUID = -1698347619304066846L;
	private BasicTactics tactics;
	
	public PluginMaskHandle(AlgorithmBean algorithmBean, BasicTactics tactics){
		super(algorithmBean);
		this.tactics = tactics;
	}

	@Override
	public MaskResultBean handle(Object value) {
		try {
			String className = tactics.getPulgin().createClassPath();
			PluginService plugin = Plugin.getInstance(className);
			// The plugin receives the raw value object, not its string form.
			Object result = plugin.maskPlugin(value);
			return new MaskResultBean(true, result);
		} catch (Exception e) {
			// Any failure in finding or running the plugin is logged and yields a failed result
			// carrying the input unchanged.
			LogUtils.info("plugin error ", e);
		}
		return new MaskResultBean(false, value);
	}

	@Override
	public MaskResultBean reHandle(Object value) {
		return null;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public MaskResultBean bulid() {
		return null;
	}

}
