/*
 * Holds one row as an operation type string plus an ordered list of columns. Serialization goes
 * through Externalizable as exactly those two objects, written and read in the same order.
 */
package com.pelbevia.dip.cascade.datafile.bean;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.LinkedList;
import java.util.List;

/**
 * 行数据
 */
public class RowData<T extends ColumnData> implements Externalizable{

    private static final long serialVersionUID = 8572022786272638095L;

    /** 多列数据信息列表 */
    private List<T> columns = new LinkedList<T>();

    /** 操作类型 */
    private String opType;

    public List<T> getColumns() {
        return columns;
    }

    public String getOpType() {
        return opType;
    }

    public void setColumns(List<T> columns) {
        this.columns = columns;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    /**
     * The order must match readExternal: opType first, then the list. Every column in the list,
     * and each column's value, must be serializable or writing fails.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(opType);
        out.writeObject(columns);
    }

    /**
     * Externalizable builds the object through the implicit public no-argument constructor, then
     * calls this method. The cast is unchecked, so a list holding other element types only fails
     * later, when an element is used as T.
     */
    @SuppressWarnings("unchecked")
	public void readExternal(ObjectInput in) throws IOException,  ClassNotFoundException {
        String opType = (String) in.readObject();
        List<T> columns = (List<T>) in.readObject();
        setOpType(opType);
        setColumns(columns);
    }

}
