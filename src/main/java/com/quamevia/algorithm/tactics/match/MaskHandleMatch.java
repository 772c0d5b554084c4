/*
 * Decides whether a string matches a masking tactic by building a handler with MaskHandleFactory
 * and asking its support method. The first overload builds a system BasicTactics from a bare type
 * code, the second uses the tactics it is given, and the third also looks at column metadata.
 * Every overload returns false for null or blank input, or when the factory yields no handler.
 */
package com.quamevia.algorithm.tactics.match;

import com.quamevia.algorithm.tactics.factory.MaskHandleFactory;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.TacticsColumn;

/**
 * @title: MaskHandleMatch
 * @projectName MMTA
 */
public class MaskHandleMatch {

    /**
     * 策略匹配
     */
    public static Boolean check(String dataString, int type) throws Exception {
        if (dataString == null) {
            return false;
        }
        // Only the empty string and a single space are rejected here, so a value of two spaces
        // still reaches the handler, unlike the trimmed test in the column overload.
        if (dataString.length() < 1 || " ".equals(dataString)) {
            return false;
        }
        // A fresh BasicTactics needs only the type code and the system marker for the factory to
        // pick a handler.
        BasicTactics basicTactics = new BasicTactics();
        basicTactics.setTacticsType(type);
        basicTactics.setType(BasicTactics.TACTICS_SYSTEM);
        IMaskHandle iMaskHandle = MaskHandleFactory.build(basicTactics);
        if (iMaskHandle == null) {
            return false;
        }
        return iMaskHandle.support(dataString);

    }

    public static Boolean check(String dataString, BasicTactics tactics) throws Exception {
        if (dataString == null) {
            return false;
        }
        if (dataString.length() < 1 || " ".equals(dataString)) {
            return false;
        }
        IMaskHandle iMaskHandle = MaskHandleFactory.build(tactics);
        if (iMaskHandle == null) {
            return false;
        }
        return iMaskHandle.support(dataString);
    }

    public static Boolean check(String dataString, BasicTactics tactics, TacticsColumn tc) throws Exception {
        if (dataString == null) {
            return false;
        }
        // Trimming here rejects any all-whitespace value, not just a single space.
        if (dataString.trim().equals("")) {
            return false;
        }
        // Auto-increment columns never match any tactic, whatever their values.
        if (tc.isAutoIncrement()) {
            return false;
        }
        IMaskHandle iMaskHandle = MaskHandleFactory.build(tactics);
        if (iMaskHandle == null) {
            return false;
        }
        boolean result = false;
        int tacticsType = tactics.getTacticsType();
        // these tactics types are matched against the column name instead of the value
        switch (tacticsType) {
            case 206:
            case 209:
            case 210:
                result = iMaskHandle.support(tc.getColumnName());
                break;
            default:
                result = iMaskHandle.support(dataString);
        }
        return result;
    }

}
