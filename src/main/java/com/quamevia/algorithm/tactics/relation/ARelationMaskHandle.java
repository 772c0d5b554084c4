/*
 * Base for mask handlers that can take part in column relations, with defaults that subclasses
 * override: index 0, no relation value, and relationHandle falling back to plain handle.
 */
package com.quamevia.algorithm.tactics.relation;

import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.IMaskHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联处理字段 .
 * @title: ARelationMaskHandle
 * @projectName MMTA
 */
public abstract class ARelationMaskHandle implements IMaskHandle {

    /**
     * Starts empty, so a handler with no relations set loops over nothing when relations are kept.
     */
    private List<IMaskHandle> relationHandle = new ArrayList<>();

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public String getRelationValue(int type,Object object) {
        return null;
    }

    @Override
    public List<IMaskHandle> getRelationHandle() {
        return relationHandle;
    }

    @Override
    public void setRelationHandle(List<IMaskHandle> relationHandle) {
       this.relationHandle = relationHandle;
    }

    @Override
    public MaskResultBean relationHandle(Object value, String relValue,int type) {
        return handle(value);
    }

}
