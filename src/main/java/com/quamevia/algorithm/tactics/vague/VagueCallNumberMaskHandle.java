/*
 * Finds call numbers inside free text and masks or unmasks each one where it stands, using a
 * CallNumberMaskHandle for the actual work. getMaskStr lists every match of CallNumberValidate's
 * find pattern; handle and reHandle keep only matches that CallNumberValidate.support accepts,
 * pass them to the inner handler and write successful results back into the text with
 * String.replace. The result's success flag is true when at least one replacement happened,
 * otherwise the trimmed text comes back unchanged with false. support accepts a value only when a
 * valid number sits inside longer text, and bulid delegates to the inner handler.
 */
package com.quamevia.algorithm.tactics.vague;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.algorithm.tactics.system.CallNumberMaskHandle;
import com.quamevia.algorithm.tactics.validate.CallNumberValidate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class VagueCallNumberMaskHandle extends AMaskHandle {

    private static final long serialVersionUID = 6035202363897678017L;
    /**
     * Type code reported by getType for this handler.
     */
    private int type = 203;
    private CallNumberMaskHandle callNumberMaskHandle;

    public VagueCallNumberMaskHandle(AlgorithmBean algorithmBean) {
        super(algorithmBean);
        this.callNumberMaskHandle = new CallNumberMaskHandle(algorithmBean);
    }

    @Override
    public MaskResultBean handle(Object value) {
        String dataString = String.valueOf(value).trim();
        List<String> maskStr = getMaskStr(dataString);
        boolean isOK = false;
        for (String string : maskStr) {
            if (CallNumberValidate.support(string)) {
                MaskResultBean handle = callNumberMaskHandle.handle(string);
                if (handle.isSuccess()) {
                    // replace changes every occurrence of the match, so repeated numbers are all
                    // rewritten by their first entry in the list.
                    dataString = dataString.replace(string, handle.getValue().toString());
                    isOK = true;
                }
            }
        }
        return new MaskResultBean(isOK, dataString,true);
    }

    @Override
    public MaskResultBean reHandle(Object value) {
        String dataString = String.valueOf(value).trim();
        List<String> maskStr = getMaskStr(dataString);
        boolean isOK = false;
        for (String string : maskStr) {
            if (CallNumberValidate.support(string)) {
                MaskResultBean handle = callNumberMaskHandle.reHandle(string);
                if (handle.isSuccess()) {
                    dataString = dataString.replace(string, handle.getValue().toString());
                    isOK = true;
                }
            }
        }
        return new MaskResultBean(isOK, dataString,true);
    }

    @Override
    public boolean support(Object value) {
        String trim = String.valueOf(value).trim();
        int length = trim.length();
        List<String> maskStr = getMaskStr(trim);
        for (String string : maskStr) {
            boolean support = CallNumberValidate.support(string);
            // Requiring the match to be shorter than the whole value means a string that is only a
            // call number is not supported here.
            if (support && length > string.length()) {
                return support;
            }
        }
        return false;
    }

    private List<String> getMaskStr(String dataString) {
        // Matches are collected left to right; an empty list leaves handle and reHandle returning
        // false with the trimmed input.
        Matcher matcher = CallNumberValidate.getRegFind().matcher(dataString);
        List<String> result = new ArrayList<String>();
        while (matcher.find()) {
            result.add(matcher.group(0));
        }
        return result;
    }

    @Override
    public int getType() {
        return type;
    }

	@Override
	public MaskResultBean bulid() {
		return callNumberMaskHandle.bulid();
	}

}
