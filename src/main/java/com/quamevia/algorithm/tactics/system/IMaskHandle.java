/*
 * Contract for the built-in masking handlers. support tests whether a value fits, handle and
 * reHandle mask and unmask it, bulid creates a sample value and getType identifies the handler.
 * The relation methods let a handler take part of its output from a related field, as
 * IdCardMaskHandle does with getRelationValue and relationHandle.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.MaskResultBean;

import java.util.List;

/**
 * 系统内置脱敏处理总方法接口
 * 
 *
 */
public interface IMaskHandle {
	public boolean support(Object value);

	public MaskResultBean linkedHandle(Object value);

	public MaskResultBean reLinkedHandle(Object value);
	
	public MaskResultBean linkedHandle(int formIndex, List<Object> ojs);

	public void setLinkedHandle(IMaskHandle linkedHandle);

	public MaskResultBean handle(Object value);

	public MaskResultBean bulid();
	
	/**
	 * 根据关联处理器组建数据
	 * @return MaskResultBean
	 */
	public MaskResultBean linkedBulid();

	public MaskResultBean reHandle(Object value);

	public int getType();

	public void setIndex(int index);

	public int getIndex();
	
	/**
	 *   关联属性实现
	 */
	public String getRelationValue(int type, Object value);
	
	/**
	 *   关联属性处理实现
	 */
	public MaskResultBean relationHandle(Object value, String relValue, int type);
	
	public void setRelationHandle(List<IMaskHandle> relationHandle);
	
	public List<IMaskHandle> getRelationHandle();
	
	/**
	 * 获取当前处理类
	 * @return IMaskHandle
	 */
	public IMaskHandle getMaskHandle();
}
