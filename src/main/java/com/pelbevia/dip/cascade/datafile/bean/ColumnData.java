/*
 * Holds one column's type code, name, value and primary-key flag as a mutable serializable bean;
 * RowData keeps an ordered list of these, and ColumnMetaData copies these four fields in its
 * copying constructor.
 */
package com.pelbevia.dip.cascade.datafile.bean;

import java.io.Serializable;

/**
 * 列数据
 */
public class ColumnData implements Serializable{

    private static final long serialVersionUID = 814882991498442530L;

    /**
     * 列类型
     */
    private int dbType;

    /**
     * 列名称
     */
    private String name;

    /**
     * 列值
     */
    private Object value;

    /**
     * 是否主键列
     */
    private boolean pkcolumn;


    public int getDbType() {
        return dbType;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public boolean isPkcolumn() {
        return pkcolumn;
    }

    public void setDbType(int dbType) {
        this.dbType = dbType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The value travels inside serialized rows, so it must be serializable. When read back, its
     * class must also pass the package filter used by the row readers.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    public void setPkcolumn(boolean pkcolumn) {
        this.pkcolumn = pkcolumn;
    }



}
