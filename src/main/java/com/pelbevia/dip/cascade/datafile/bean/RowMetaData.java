/*
 * Extends a row with target name, target source id, error text, an attachment map and a
 * primary-key map, and converts itself to and from Java-serialized bytes. writeExternal and
 * readExternal carry only destName, destSourceId, opType and columns. After a round trip,
 * errorInfo and pkInfo are null and fileAttch is a fresh empty map. Reading uses a stream whose
 * class resolution admits only primitive arrays and classes in a fixed set of packages, and
 * refuses proxies.
 */
package com.pelbevia.dip.cascade.datafile.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行元数据
 */
public class RowMetaData extends RowData<ColumnMetaData> implements Externalizable,Cloneable{

    private static final long serialVersionUID = 8572022786272668095L;

    /**
     * Externalizable needs this public no-argument constructor; field initializers run before
     * readExternal, so fileAttch and columns start as empty collections.
     */
    public RowMetaData() {

    }

    /**
     * 目标数据源名称
     */
    private String destName;

    /**
     * 目标数据源 id
     */
    private String destSourceId;

    /**
     * 异常信息
     */
    private String errorInfo;
    
    /**
     * 附加数据信息列表
     */
    private Map<String,Object>  fileAttch = new HashMap<String, Object>();

	/**
	 * 主键信息
	 */
    private Map<String,Object>  pkInfo;

    /**
     * 基于列数据拷贝映射
     * @param rowData
     */
    public RowMetaData(RowData<ColumnData> rowData){
        // Each source column becomes a new ColumnMetaData holding the same four base values.
        // destName, destSourceId, errorInfo and pkInfo stay null.
        setOpType(rowData.getOpType());
        for (ColumnData column: rowData.getColumns()){
            ColumnMetaData metaColumn = new ColumnMetaData(column);
            getColumns().add(metaColumn);
        }
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

	public String getDestSourceId() {
		return destSourceId;
	}

	public void setDestSourceId(String destSourceId) {
		this.destSourceId = destSourceId;
	}

	public Map<String, Object> getPkInfo() {
		return pkInfo;
	}

	public void setPkInfo(Map<String, Object> pkInfo) {
		this.pkInfo = pkInfo;
	}

	public Map<String, Object> getFileAttch() {
		return fileAttch;
	}

	public void setFileAttch(Map<String, Object> fileAttch) {
		this.fileAttch = fileAttch;
	}

	/**
	 * Writes four objects in a fixed order that readExternal reads back one by one; adding a field
	 * means adding it at the same position in both methods.
	 */
	@Override
    public void writeExternal(ObjectOutput out) throws IOException{
        out.writeObject(destName);
        out.writeObject(destSourceId);
        out.writeObject(getOpType());
        out.writeObject(getColumns());
    }
    
    /**
     * The four values are read into locals and set only after all reads succeed, so a failed read
     * leaves the constructor's defaults in place.
     */
    @SuppressWarnings("unchecked")
	@Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException{
        String destName = (String) in.readObject();
        String destSourceId = (String) in.readObject();
        String opType = (String) in.readObject();
        List<ColumnMetaData> columns = (List<ColumnMetaData>) in.readObject();
        setDestName(destName);
        setDestSourceId(destSourceId);
        setOpType(opType);
        setColumns(columns);
    }

    /**
     * RowMetaData转化于二进制数组
     * @return
     */
    public byte[] toSotreBytes(){
        // Any failure, such as a non-serializable column value, returns an empty array instead of
        // throwing, so a length of 0 means the row was not stored.
        ObjectOutputStream oos = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            return bos.toByteArray();
        } catch (Exception e){
        	return new byte[0];
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so the close order does not matter
            // here; a failure while closing is only printed.
            try {
                if (bos != null){
                    bos.close();
                    bos = null;
                }
                if (oos != null){
                    oos.close();
                    oos = null;
                }
            } catch (IOException ie){
                ie.printStackTrace();
            }
        }
    }

    /**
     * 二进制数组转化于RowMetaData
     * @param bytes
     * @return
     * @throws Throwable
     */
    public RowMetaData forBytes(byte[] bytes) throws Throwable {
        // Works as a factory that ignores this instance. It returns null for null input. An empty
        // or corrupt array makes the stream throw, and that exception is rethrown unchanged. A top
        // object from an allowed package that is not a RowMetaData fails the cast with
        // ClassCastException.
        if (bytes == null){
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = newRowInputStream(bytes);
            return (RowMetaData) ois.readObject();
        } catch (Throwable e){
            throw e;
        } finally {
            try {
                if (ois != null){
                    ois.close();
                    ois = null;
                }
            } catch (IOException ie){
                ie.printStackTrace();
            }
        }
    }

    /**
     * Every class descriptor in the stream, including the types of fields and list elements, goes
     * through isRowClass before it is loaded. Dynamic proxy descriptors are always refused.
     */
    private static ObjectInputStream newRowInputStream(byte[] bytes) throws IOException {
        return new ObjectInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isRowClass(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "unexpected class in row data");
                }
                return super.resolveClass(desc);
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("proxy", "unexpected class in row data");
            }
        };
    }

    /**
     * Leading '[' marks are stripped to reach the element type. '[[B' reduces to 'B', which has
     * length 1 and passes as a primitive array, while '[Ljava.lang.String;' reduces to
     * 'java.lang.String'. The package is the text before the last dot and must equal a listed name
     * exactly, so 'java.util.concurrent' and classes with no package are refused.
     */
    private static boolean isRowClass(String name) {
        String n = name;
        while (n.startsWith("[")) {
            n = n.substring(1);
        }
        if (name.startsWith("[")) {
            if (n.length() == 1) {
                return true;
            }
            if (n.startsWith("L") && n.endsWith(";")) {
                n = n.substring(1, n.length() - 1);
            }
        }
        int dot = n.lastIndexOf('.');
        String pkg = dot < 0 ? "" : n.substring(0, dot);
        return pkg.equals("java.lang") || pkg.equals("java.math") || pkg.equals("java.util")
                || pkg.equals("java.sql") || pkg.equals("java.time")
                || pkg.equals("com.pelbevia.dip.cascade.datafile.bean");
    }

    /**
     * This override keeps Object.clone's protected access and makes a shallow copy that shares the
     * columns list and both maps with the original.
     */
    @Override
    protected Object clone()  throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The copy shares the columns list, so adding or removing columns on either object changes
     * both. Null is returned only if cloning is refused, which the Cloneable declaration rules
     * out.
     */
    public RowMetaData copySelf(){
        try {
            return (RowMetaData)this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String toString(){
    	// pkInfo entries and columns each appear as name[value] followed by a comma; for example,
    	// a column named id with value 7 gives "id[7],". fileAttch is not shown.
    	StringBuffer sb = new StringBuffer();
    	sb.append("destName:"+destName);
    	sb.append(",destSourceId:"+destSourceId);
    	sb.append(",opType:"+this.getOpType());
    	sb.append(",errorInfo:"+this.errorInfo);
    	sb.append(",pkInfo:{");
    	if(pkInfo != null && pkInfo.size() > 0){
    		for(Map.Entry<String,Object> entry :pkInfo.entrySet()){
    			String key = entry.getKey();
    			String value  = entry.getValue().toString();
    			sb.append(key+"["+value+"]");
    			sb.append(",");
    		};
    	}
    	sb.append("},");
    	sb.append(",columns:{");
    	for(ColumnData data :this.getColumns()){
    		sb.append(data.getName()+"["+data.getValue()+"]");
			sb.append(",");
    	}
    	sb.append("}");
    	return sb.toString();
    }
}
