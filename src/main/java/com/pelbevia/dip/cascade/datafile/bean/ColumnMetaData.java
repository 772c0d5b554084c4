/*
 * Extends column data with a type name, a new-field flag, a function flag and a dict name. It can
 * be built empty, built from a plain ColumnData by copying the four base fields, or duplicated
 * with clone.
 */
package com.pelbevia.dip.cascade.datafile.bean;

import java.io.Serializable;

/**
 * 列元数据
 */
public class ColumnMetaData extends ColumnData implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * 列类型名称
     */
    private String columnTypName;

    /**
     * 是否为新添加字段
     */
    private boolean newField;

    /**
     * 是否含函数
     */
    private boolean isFun;


    /**
     * 加密策略名称
     * 为空不加密
     */
    private String dict;

    public ColumnMetaData(){
    }

    /**
     * Only the four base fields are copied. columnTypName and dict stay null and both flags stay
     * false, and the value object is shared by reference.
     */
    public ColumnMetaData(ColumnData column){
        setDbType(column.getDbType());
        setName(column.getName());
        setValue(column.getValue());
        setPkcolumn(column.isPkcolumn());
    }

    public String getColumnTypName() {
        return columnTypName;
    }

    public void setColumnTypName(String columnTypName) {
        this.columnTypName = columnTypName;
    }

    public boolean isNewField() {
        return newField;
    }
    
    public void setNewField(boolean newField) {
        this.newField = newField;
    }
    
    public boolean isFun() {
        return isFun;
    }

    public void setIsFun(boolean isFun) {
        this.isFun = isFun;
    }

    public String getDict() {
        return dict;
    }

    public void setDict(String dict) {
        this.dict = dict;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same value object. It does not
     * throw here because the class declares Cloneable.
     */
    public ColumnMetaData copySelf() throws CloneNotSupportedException{
        return (ColumnMetaData) this.clone();
    }
}
