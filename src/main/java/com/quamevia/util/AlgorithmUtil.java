/*
 * Rebuilds a value of the same runtime class as a given object from a string, through that class's
 * public String constructor.
 */
package com.quamevia.util;

import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.log.LogUtils;

import java.lang.reflect.Constructor;

/**
 * 自定义算法工具类
 */
public class AlgorithmUtil {

    /**
     * 类型转换
     * @param object原始对象
     * @param targetValue转换后的值
     */
    public static MaskResultBean typeChange(Object object,String targetValue){

        // A null object throws here, outside the try.
        Class<? extends Object> cls = object.getClass();
        try {
            //获取类型的 String 构造器
            Constructor<? extends Object> constructor = cls.getConstructor(new Class[]{String.class});
            //根据 String 构造器生成类型对象
            Object obj = constructor.newInstance(targetValue);
            return new MaskResultBean(true, obj);
        }catch (Exception e){
            LogUtils.error(String.format("change String to class type %s error!", cls), e);
            // Reached when the class has no String constructor or its constructor rejects the
            // text: Integer with "abc" gives false and the original object, while Integer with
            // "42" gives true and 42.
            return new MaskResultBean(false, object);
        }
    }
}
