/*
 * Contract for handlers that append a check code to a value and verify one.
 */
package com.quamevia.algorithm.tactics.checkcode;

public interface ICheckCodeHandle {
	/**
	 * 校验码验证
	 */
    public boolean validateCheckCode(String code);
    
    /**
     * 构建校验码的编码值
     */
    public String bulidCheckCode(String data);

}
