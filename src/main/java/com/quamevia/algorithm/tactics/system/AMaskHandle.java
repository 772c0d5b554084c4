/*
 * Base of a chain of mask handlers, where each handler masks (handle), unmasks (reHandle) or
 * generates (bulid) a value. On failure it passes the original value to the next handler set
 * through setLinkedHandle, and the last handler's result is returned. The row-based linkedHandle
 * reads its value by a 1-based column index and, when column relations are kept, lets related
 * handlers drive relationHandle. Results are logged when AlgorithmProperty.isDebug is on.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.log.LogUtils;
import com.quamevia.algorithm.resource.AlgorithmProperty;
import com.quamevia.algorithm.tactics.checkcode.ICheckCodeHandle;
import com.quamevia.algorithm.tactics.relation.ARelationMaskHandle;
import com.quamevia.ui.util.BtxaUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 基础数据策略处理类信息.
 *
 * @title: AMaskHandle
 * @projectName MMTA
 */
public abstract class AMaskHandle extends ARelationMaskHandle implements Serializable {
    private static final long serialVersionUID = -7343802588372620229L;
    /** 下级处理类. */
    protected IMaskHandle maskHandle;
    /** 算法信息类. */
    protected AlgorithmBean algorithmBean;

    protected ICheckCodeHandle checkCodeHandle;

    /**
     * 1-based column position in a row, because rows are read with index - 1.
     */
    private int index;

    public AMaskHandle(AlgorithmBean algorithmBean) {
        this.algorithmBean = algorithmBean;
    }

    @Override
    public MaskResultBean linkedHandle(Object value) {
        // A null value counts as a success and is returned as is, never forwarded down the chain.
        if (null == value) {
            return  new MaskResultBean(true, value, getType());
        }
        // With accurate masking on, a value this handler does not support fails at once, without
        // trying the next handler.
        if (algorithmBean.isAccurateMask() && !support(value)) {
            return new MaskResultBean(false, value, getType());
        }
        MaskResultBean handle = handle(value);
        toLog(value, handle);
        // On failure the original value, not the failed result, goes to the next handler.
        if (handle.isSuccess()) {
            return handle;
        } else {
            if (maskHandle != null) {
                return maskHandle.linkedHandle(value);
            }
        }
        return handle;
    }

    @Override
    public MaskResultBean reLinkedHandle(Object value) {
        if (null == value) {
            return  new MaskResultBean(true, value, getType());
        }
        // reHandle may return null (the address handler does), and that is treated like a failure,
        // so the next handler is tried; with no next handler, null is returned.
        MaskResultBean handle = reHandle(value);
        toLog(value, handle);
        if (handle !=null && handle.isSuccess()) {
            return handle;
        } else {
            if (maskHandle != null) {
                return maskHandle.reLinkedHandle(value);
            }
        }
        return handle;
    }

    @Override
    public MaskResultBean linkedHandle(int index,List<Object> rowObjs) {
        // The index must be at least 1; the default of 0 would read position -1 and throw.
        Object value = rowObjs.get(index - 1);
        if (null == value) {
            return  new MaskResultBean(true, value, getType());
        }
        if (algorithmBean.isAccurateMask() && !support(value)) {
            return new MaskResultBean(false, value, getType());
        }
        MaskResultBean handle = null;
        // Each related handler reads its own column from the same row and is asked for a value
        // keyed by this handler's type. The first non-empty value drives relationHandle with that
        // handler's type, and the loop stops there.
        if (algorithmBean.isKeepColumnRelation()) {
            List<IMaskHandle> relationHandles = getRelationHandle();
            for (IMaskHandle iMaskHandle : relationHandles) {
                String relValue = iMaskHandle.getRelationValue(getType(),rowObjs.get(iMaskHandle.getIndex() - 1));
                if (BtxaUtil.isNotEmptyString(relValue)) {
                    handle = relationHandle(value,relValue,iMaskHandle.getType());
                    break;
                }
            }
        }
        // Plain masking applies when relations are off, the list is empty or no related handler
        // gave a value.
        if (handle == null) {
            handle = handle(value);
        }
        toLog(value, handle);
        if (handle.isSuccess()) {
            return handle;
        } else {
            if (maskHandle != null) {
                // The fallback uses the single-value linkedHandle, so handlers further down the
                // chain mask without column relations.
                return maskHandle.linkedHandle(value);
            }
        }
        return handle;
    }

    private void toLog(Object value, MaskResultBean handle) {
        // Skipped when handle is null, because it reads the value and class of the result.
        if (AlgorithmProperty.isDebug() && handle != null) {
            LogUtils.debugInfo(String.format("--------%s---------> "
                    + "mask before value type:%s ,value:%s, mask after value type:%s, success:%s,value:%s:",
                   getClass(), value.getClass(), String.valueOf(value), handle.getValue().getClass(),
                    handle.isSuccess(), String.valueOf(handle.getValue())));
        }
    }

    private void toBulidLog( MaskResultBean handle) {
        if (AlgorithmProperty.isDebug()) {
            LogUtils.debugInfo(String.format("----------------> bulid class is :%s ,bulid value:%s",
                    getClass(), handle ==  null?"":handle.toString()));
        }
    }

    @Override
    public void setLinkedHandle(IMaskHandle maskHandle) {
        this.maskHandle = maskHandle;
    }

    @Override
    public boolean support(Object value) {
        // By default a value is supported when masking changes it: the masked output and the
        // trimmed input are compared as strings. This runs the full handle algorithm just to test.
        return !(String.valueOf(handle(value).getValue()).equals(String.valueOf(value).trim()));
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public IMaskHandle getMaskHandle() {
        return maskHandle;
    }

    @Override
    public MaskResultBean linkedBulid() {
       // A null or failed build falls through to the next handler, the same way as in
       // linkedHandle.
       MaskResultBean handle = bulid();
       toBulidLog(handle);
       if (handle !=null && handle.isSuccess()) {
            return handle;
        } else {
            if (maskHandle != null) {
                return maskHandle.linkedBulid();
            }
        }
       return handle;
    }
}
