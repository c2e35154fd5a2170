/*
 * Static helpers that walk lists, arrays and iterables with callbacks from the caller: filtering,
 * finding, counting, mapping, grouping into maps, copying ranges and null-tolerant lookups. Each
 * callback is a single-method interface declared here, so callers can pass lambdas. Most helpers
 * accept a null collection and signal it with null or -1 rather than an exception, so callers must
 * tell those sentinels apart from real results. The grouping helpers send every element through
 * forEachItem and then a put-into-group step, and the map type they create decides the key order.
 */
package com.dalterex.app.core.utils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @Describe: 集合工具类
 */
public abstract class CollectionUtils {
    /**
     * Returns -1 for null, so a missing list can be told apart from an empty one (0); callers that
     * add or compare sizes must handle -1.
     */
    public static int sizeOf(@Nullable List list) {
        if (list == null) {
            return -1;
        }
        return list.size();
    }

    /**
     * 筛选元素--过滤动作
     */
    public interface FilterAction<T> {
        public boolean invoke(T item);
    }

    /**
     * 对遍历到的每个元素执行的动作
     */
    public interface ForEachAction<T> {
        public void invoke(T item);
    }

    /**
     * 遍历到每个元素执行的操作--每个元素的下标由外界传入
     */
    public interface ForEachIndexedAction<T> {
        public void invoke(T item, int index);
    }

    /**
     * 对遍历到的Map每个元素执行的动作
     */
    public interface ForEachMapAction<K, V> {
        public void invoke(K key, V value);
    }

    /**
     * 匹配元素--匹配成功的时候，直接跳出循环
     */
    public interface FirstMatchAction<T> {
        public boolean invoke(T item);
    }

    /**
     * 将元素由一个类型转换成另一个类型
     */
    public interface MapAction<T, Result> {
        public Result invoke(T item);
    }

    /**
     * 分组操作--结果存放在Map中
     */
    public interface GroupByAction<TargetKey, Origin> {
        /**
         * Returning null makes the grouping helpers skip the item instead of grouping it.
         */
        @Nullable
        public TargetKey invoke(Origin item);
    }

    public interface FindAction<T> {
        public boolean invoke(T item);
    }


    /**
     * 遍历List/数组
     *
     * @param collections 集合
     * @param action      处理每个元素的操作
     * @param <T>         元素类型自己
     */
    public static <T> void forEachItem(Iterable<T> collections, ForEachAction<T> action) {
        if (collections == null) {
            return;
        }
        for (T item : collections) {
            action.invoke(item);
        }
    }

    /**
     * Returns the first accepted item; null means a null input, no match, or a matching element
     * that is itself null.
     */
    public static <T> T find(Iterable<T> collections, FindAction<T> action) {
        if (collections == null) {
            return null;
        }
        for (T item : collections) {
            if (action.invoke(item)) {
                return item;
            }
        }
        return null;
    }

    public static <T> int countMatching(Iterable<T> collections, FilterAction<T> action) {
        if (collections == null) {
            // A null input gives -1, while an empty iterable gives 0.
            return -1;
        }
        int count = 0;
        for (T item : collections) {
            if (action.invoke(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 筛选元素
     *
     * @param collections 集合
     * @param action      过滤动作
     * @param <T>         元素类型
     * @return 完成过滤之后的列表
     */
    public static <T> List<T> filter(Iterable<T> collections, FilterAction<T> action) {
        // A null input gives null, not an empty list; otherwise the result is a new ArrayList in
        // iteration order.
        if (collections == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (T item : collections) {
            if (action.invoke(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 遍历当前的List/数组，将其映射后重新保存成列表，以便处理
     */
    public static <T, Result> List<Result> mapToList(Iterable<T> list, MapAction<T, Result> action) {
        if (list == null) {
            return null;
        }
        // Every result is kept, including nulls returned by the action, so the output has the same
        // length as the input.
        List<Result> tempRet = new ArrayList<>();
        for (T item : list) {
            tempRet.add(action.invoke(item));
        }
        return tempRet;
    }


    /**
     * 根据分组操作得到的Key将集合内元素分组到Map中
     *
     * @param list      元素列表
     * @param action    定义用来分组的操作
     * @param <Key>     Map的Key
     * @param <Element> 元素
     */
    public static <Key, Element> Map<Key, List<Element>> groupByHash(List<Element> list, GroupByAction<Key, Element> action) {
        // A HashMap leaves key order unspecified; a null list yields an empty map because
        // forEachItem returns early.
        Map<Key, List<Element>> normalMap = new HashMap<>();
        forEachItem(list, (item) -> {
            putIntoGroup(action, normalMap, item);
        });
        return normalMap;
    }

    public static <Key, Element> Map<Key, List<Element>> groupByOrdered(List<Element> list, GroupByAction<Key, Element> action) {
        // A LinkedHashMap keeps keys in order of first appearance. For example, grouping [apple,
        // avocado, banana] by first letter gives key a then key b, with each group in input order.
        Map<Key, List<Element>> normalMap = new LinkedHashMap<>();
        forEachItem(list, (item) -> {
            putIntoOrderedGroup(action, normalMap, item);
        });
        return normalMap;
    }

    /**
     * 将原始的数组进行翻转
     */
    public static void reverse(Object[] o) {
        // Swaps from both ends inward: for length 4 it swaps (0,3) then (1,2). An odd length
        // leaves the middle element in place, and an empty array gives last = -1, so the loop
        // never runs.
        int first = 0, last = o.length - 1;
        while (first < last) {
            Object temp = o[first];
            o[first++] = o[last];
            o[last--] = temp;
        }
    }

    /**
     * 将List按照指定的方式分割
     *
     * @param list       元数据
     * @param startIndex copy的开始下标[不小于0]
     * @param endIndex   copy的结束下标[不包含] 不小于startIndex，且不大于list的大小
     */
    public static <T> List<T> copyRange(List<T> list, int startIndex, int endIndex) {
        // Every invalid case returns null rather than throwing, and equal start and end give an
        // empty list. For example, with size 5, copyRange(list,1,3) copies indices 1 and 2;
        // endIndex 5 is allowed, while 6 returns null.
        if (list == null || list.isEmpty() || startIndex < 0 || endIndex < 0 || (startIndex > endIndex) || list.size() < endIndex) {
            return null;
        }
        List<T> data = new ArrayList<>(endIndex - startIndex);
        for (int i = startIndex; i < endIndex; i++) {
            data.add(list.get(i));
        }
        return data;
    }

    public static <T> T getOrNull(List<T> list, int index) {
        if (list == null) {
            return null;
        }
        // For an empty list size-1 is -1, so every index is rejected.
        if (index < 0 || index > list.size() - 1) {
            return null;
        }
        return list.get(index);
    }

    public static boolean containsIgnoreCase(String[] array, String key) {
        if (array == null) return false;
        for (String item : array) {
            // Each array element must be non-null because the method is called on it; a null key
            // never matches.
            if (item.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    public static boolean startsWithAny(Iterable<String> list, String string) {
        if (list == null) return false;
        for (String item : list) {
            // Tests whether string begins with any element as a prefix, not the other way round;
            // string must be non-null once the list has elements.
            if (string.startsWith(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断集合是否为null或为空
     */
    public static <T> boolean isNullOrEmpty(@Nullable Collection<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 将元素放到指定的分组中
     */
    public static <Key, Element> void putIntoGroup(GroupByAction<Key, Element> action, Map<Key, List<Element>> map, Element item) {
        Key key = action.invoke(item);
        if (key == null) {
            return;
        }
        if (map.containsKey(key)) {
            List<Element> group = map.get(key);
            // If the map already maps this key to null, the item is dropped rather than starting a
            // new group.
            if (group != null) {
                group.add(item);
            }
        } else {
            List<Element> group = new LinkedList<>();
            group.add(item);
            map.put(key, group);
        }
    }


    public static <T> T getFirst(List<T> list) {
        return isNullOrEmpty(list) ? null : list.get(0);
    }

    /**
     * 将item放入到指定的有原始顺序的group中
     */
    public static <Key, Element> void putIntoOrderedGroup(GroupByAction<Key, Element> action, Map<Key, List<Element>> map, Element item) {
        Key key = action.invoke(item);
        if (key == null) {
            return;
        }
        // Same logic as putIntoGroup; the ordering comes only from the map that the caller passes.
        if (map.containsKey(key)) {
            List<Element> group = map.get(key);
            if (group != null) {
                group.add(item);
            }
        } else {
            List<Element> group = new LinkedList<>();
            group.add(item);
            map.put(key, group);
        }
    }

    public static <T> void addAllDistinct(List<T> list, Iterable<T> origin) {
        if (list == null || origin == null) {
            return;
        }
        for (T item : origin) {
            // contains uses equals, and items are added as the loop goes, so later duplicates
            // inside origin are also skipped; the cost grows with list size times origin size.
            if (list.contains(item)) {
                continue;
            }
            list.add(item);
        }
    }
}
