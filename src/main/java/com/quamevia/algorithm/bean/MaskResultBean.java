/*
 * Carries one masking outcome: a success flag, the masked value, a tactics type code, and whether
 * the value can be restored. Each constructor sets success and value plus at most one of the other
 * fields, and the rest stay false or 0.
 */
package com.quamevia.algorithm.bean;

public class MaskResultBean {

    // 加密是否成功
    private boolean success;

    // 是否忽略该行数据
    private boolean ignoreRowData;

    // 加密后的结果
    private Object value;

    // 加密策略
    private int tacticsType;

    // 加密后的结果是否能回到原始
    private boolean canOrigin;

    public MaskResultBean(boolean success, Object value) {
        this.success = success;
        this.value = value;
    }

    public MaskResultBean(boolean success, Object value, int tacticsType) {
        this.success = success;
        this.value = value;
        this.tacticsType = tacticsType;
    }

    public MaskResultBean(boolean success, Object value, boolean canOrigin) {
        this.success = success;
        this.value = value;
        this.canOrigin = canOrigin;
    }

    public int getTacticsType() {
        return tacticsType;
    }

    public void setTacticsType(int tacticsType) {
        this.tacticsType = tacticsType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isCanOrigin() {
        return canOrigin;
    }

    public void setCanOrigin(boolean canOrigin) {
        this.canOrigin = canOrigin;
    }

    public boolean isIgnoreRowData() {
        return ignoreRowData;
    }

    public void setIgnoreRowData(boolean ignoreRowData) {
        this.ignoreRowData = ignoreRowData;
    }

    @Override
    public String toString() {
        // Prints the fields in the order success; value; tacticsType; canOrigin.
        return String.format("%s; %s; %s; %s", success, value, tacticsType, canOrigin);
    }

    /**
     * Merges another result into this one. The status fields come from handle only when this
     * result failed and handle succeeded, but value is always replaced. handle must not be null,
     * because it is dereferenced.
     */
    public void copy(MaskResultBean handle) {
        if (!this.isSuccess() && handle.isSuccess()) {
            this.success = handle.isSuccess();
            this.canOrigin = handle.isCanOrigin();
            this.tacticsType = handle.getTacticsType();
        }
        this.value = handle.getValue();
    }

}
