/*
 * Runs format-preserving encryption through one FpeMethodForJava instance shared by every
 * StrategyFpeImpl. Unlike the AES strategy, it passes the per-call key, IV, type and mode on to
 * that instance.
 */
package com.quamevia.strategy;

import com.quamevia.fpe.FpeMethodForJava;
import com.quamevia.fpe.FpeMode;
import com.quamevia.sdm.db.bean.BasicTactics;

import java.util.HashMap;
import java.util.Map;

public class StrategyFpeImpl implements IStrategyService {

    /**
     * Static, so every instance of this class uses the same object.
     */
    static FpeMethodForJava fpe = new FpeMethodForJava();

    public StrategyFpeImpl() {}

    @Override
    public int getStrategeyType() {
        return BasicTactics.TACTICS_FPE;
    }

    @Override
    public String oprate(boolean iscustom, int ttType, int start, int end, String replaceChar,String key,String iv ,String in,FpeMode fpeMode) {
        String fpeInfo = null;
        // Locks on the class, so calls from all instances and threads reach the shared object one
        // at a time.
        synchronized (StrategyFpeImpl.class) {
            fpeInfo = fpe.fpe(iscustom, in, start, end, key, iv, ttType, fpeMode);
        }
        return fpeInfo;
    }

    public Map<String, Object> generateContext(BasicTactics reqObj) {
        Map<String,Object> context = new HashMap<String,Object>();
        return context;
    }
}
