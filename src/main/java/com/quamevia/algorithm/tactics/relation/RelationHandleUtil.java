/*
 * Holds two static tables, filled once when the class loads, on which handler type codes take part
 * in relation handling. isRelationHandle and getRelationHandles look them up by the handler's
 * getType value. Type 3 is the address handler's code; the other codes belong to handlers whose
 * code is not shown here.
 */
package com.quamevia.algorithm.tactics.relation;

import com.quamevia.algorithm.tactics.system.IMaskHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关联处理判断工具 .
 * @title: RelationHandleUtil
 * @projectName MMTA
 */
public class RelationHandleUtil {
    /**
     * Relation-capable type codes: 1, 3, 37, 38 and 39.
     */
    private static List<Integer> relationHandls = new ArrayList<>();

    /**
     * Maps a handler type to the types it relates to; for example, 37 maps to [1, 3, 38] and 39 to
     * [38].
     */
    private static Map<Integer, List<Integer>> relationMap = new HashMap<>();

    static {
        initRelationHandl();
        initIdCard();
        initAddress();

        initAddressProvice();
        initAddressCity();
        initAddressCounty();

    }

    private static void initRelationHandl() {

        relationHandls.add(1);
        relationHandls.add(3);

        relationHandls.add(37);
        relationHandls.add(38);
        relationHandls.add(39);

    }

    private static void initIdCard() {
        List<Integer> list = new ArrayList<>();

        list.add(3);
        list.add(37);
        relationMap.put(1, list);
    }

    /**
     * Type 1 and type 37 are exactly the two cases that the address handler's relationHandle and
     * getRelationValue switch on.
     */
    private static void initAddress() {
        List<Integer> list = new ArrayList<>();

        list.add(1);
        list.add(37);
        relationMap.put(3, list);
    }

    private static void initAddressProvice() {
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(3);
        list.add(38);
        relationMap.put(37, list);
    }

    private static void initAddressCity() {
        List<Integer> list = new ArrayList<>();

        list.add(37);
        relationMap.put(38, list);
    }

    private static void initAddressCounty() {
        List<Integer> list = new ArrayList<>();

        list.add(38);
        relationMap.put(39, list);
    }

    /**
     * 策略是否是关联处理策略
     * @param iMaskHandle
     * @return
     */
    public static boolean isRelationHandle(IMaskHandle iMaskHandle) {
        // The int type is boxed and compared by equals, so for example type 41 gives false.
        return relationHandls.contains(iMaskHandle.getType());
    }

    /**
     *
     * 处理类 功能描述:依赖关联处理类
     * @param iMaskHandle
     * @return
     */
    public static List<Integer> getRelationHandles(IMaskHandle iMaskHandle) {
        // Returns null for a type with no entry, such as 5 or 41, so callers must check for null
        // before iterating.
        return relationMap.get(iMaskHandle.getType());
    }

}
