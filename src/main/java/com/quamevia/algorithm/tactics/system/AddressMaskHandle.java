/*
 * Address handler, type code 3. support tests the strict address pattern, while handle accepts any
 * text holding one of the admin or street keywords. handle encrypts through AddressAlgorithm and
 * then passes the original and the encrypted value to AlgorithmUtil.interceptStr. relationHandle
 * rewrites the province or city prefix using a value from a related column, and getRelationValue
 * hands this handler's province prefix to others. reHandle returns null, so unmasking always moves
 * on down the chain.
 */
package com.quamevia.algorithm.tactics.system;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AddressAlgorithm;
import com.quamevia.algorithm.logic.CityAlgorithm;
import com.quamevia.algorithm.resource.IDCardSheng;
import com.quamevia.algorithm.util.AlgorithmUtil;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 地址处理策略处理类.
 *
 * @title: AddressMaskHandle
 * @projectName MMTA
 */
public class AddressMaskHandle extends AMaskHandle  implements Serializable {
    private static final long serialVersionUID = -455849226866989255L;
    private int type = 3;
    /**
     * Matches an optional single character from the class [中国], then one or more runs of 2 to 10
     * CJK characters ending in an admin-level suffix, then an optional street part with an
     * optional number ending in 号. It is used with find, so the match may sit anywhere in the
     * value.
     */
    private static final Pattern addrPattern = Pattern.compile("([中国]?)([\u4E00-\u9FA5]{2,10}(省|特区|自治区|特别行政区|市|地区|自治州|乡|县|镇|村|区))+"
            + "(([\u4E00-\u9FA5]+[甲_乙_丙_0-9_-]?(胡同|弄堂|街|巷|路|道|开发区|科技区|园区|小区|社区|新村|街道))([甲_乙_丙_0-9_-]+号)?)?");
    /**
     * A single keyword anywhere is enough for handle to treat the text as an address.
     */
    private static final Pattern addrPatternHandle = Pattern.compile("(省|市|自治|区|镇|县|乡|村|街|路|号|居委会|右旗|左旗|中旗|后旗|前旗)");
    /**
     * .Instantiates a new address mask handle.
     * @param algorithmBean the algorithm bean
     */
    public AddressMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
    }

    @Override
    public MaskResultBean handle(Object value) {
        String dataString = String.valueOf(value).trim();
        if (dataString.isEmpty()) {
            return new MaskResultBean(true, value, type);
        }
        if (!isAddress(dataString)) {
            return new MaskResultBean(false, value, type);
        }
        String encrypt = AddressAlgorithm.getInstance().encrypt(dataString, algorithmBean);
        // When encryption returns the input unchanged, it is tried once more; a second unchanged
        // result is kept as it is.
        if (dataString.equals(encrypt)) {
            encrypt = AddressAlgorithm.getInstance().encrypt(dataString, algorithmBean);
        }
        encrypt = AlgorithmUtil.interceptStr(dataString, encrypt);
        return new MaskResultBean(true, encrypt, type);
    }

    @Override
    public MaskResultBean reHandle(Object value) {
        return null;
    }

    @Override
    public boolean support(Object value) {
        return addrPattern.matcher(String.valueOf(value).trim()).find();
    }

    private static boolean isAddress(String dataString) {
        return addrPatternHandle.matcher(dataString).find();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public  MaskResultBean relationHandle(Object value, String relValue, int type) {
        // Only successful results are rewritten, and the positions come from the first 省 and the
        // first 市 in the masked text.
        MaskResultBean handle = handle(value);
        if (handle.isSuccess()) {
            String valueOf = String.valueOf(handle.getValue());
            int indexOf = valueOf.indexOf("省");
            int indexCity = valueOf.indexOf("市");
            switch (type) {
                case 1:
                    // With a 市, everything up to and including it is replaced. For example, a
                    // masked "A省B市C路5号" becomes relValue, plus CityAlgorithm's output for
                    // relValue, plus "C路5号".
                    if (indexCity !=-1) {
                        handle.setValue(relValue
                        + CityAlgorithm.getInstance().encryptByProvice(relValue)
                        + valueOf.substring(indexCity +1));
                    } else {
                        // With only a 省, the text up to it becomes relValue; with neither, the
                        // masked value is left unchanged.
                        if (indexOf != -1) {
                            handle.setValue(relValue + valueOf.substring(indexOf +1));
                        }
                    }
                    break;
                case 37:
                    if (indexCity !=-1) {
                        handle.setValue(relValue
                        + CityAlgorithm.getInstance().encryptByProvice(relValue)
                        + valueOf.substring(indexCity + 1));
                    } else {
                        if (indexOf != -1) {
                            handle.setValue(relValue + valueOf.substring(indexOf +1));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return handle;
    }

    @Override
    public String getRelationValue(int type, Object object) {
        switch (type) {
            case 1:
                // Takes the text up to and including the first 省 and converts it with IDCardSheng
                // for type 1. With no 省, indexOf gives -1, so the substring is empty.
                String string = String.valueOf(object).substring(0, String.valueOf(object).indexOf("省") + 1);
                return IDCardSheng.addressShengToIdCard(string);
            case 37:
                // Type 37 gets the province prefix unchanged; any other type gets null, so no
                // relation is applied.
                string = String.valueOf(object).substring(0, String.valueOf(object).indexOf("省") + 1);
                return string;
            default:
                break;
        }
        return null;
    }

    @Override
    public MaskResultBean bulid() {
        // A build always reports success, carrying whatever AddressAlgorithm returns for an empty
        // input.
        String encrypt = AddressAlgorithm.getInstance().encrypt("", algorithmBean);
        return  new MaskResultBean(true, encrypt, type);
    }
}
