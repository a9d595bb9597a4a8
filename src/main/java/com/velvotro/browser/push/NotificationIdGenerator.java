/*
 * Hands out notification IDs from one lazily created shared instance, cycling through 200 to 299
 * so an ID repeats only after a hundred others.
 */
package com.velvotro.browser.push;

import com.velvotro.browser.utils.LogUtils;

public class NotificationIdGenerator {
    private static volatile NotificationIdGenerator instance;
    /**
     * Begins at 0, so the first nextId returns 201; after 99 the modulo wraps it to 0 and the next
     * ID is 200.
     */
    private int counter = 0; // 自增计数器

    /**
     * 获取单例实例
     */
    public static NotificationIdGenerator getInstance() {
        if (instance == null) {
            synchronized (NotificationIdGenerator.class) {
                if (instance == null) {
                    instance = new NotificationIdGenerator();
                }
            }
        }
        return instance;
    }

    /**
     * 生成下一个通知ID（循环范围：200-299）
     */
    public int nextId() {
        // 自增计数器并限制范围在 0-99 之间
        counter = (counter + 1) % 100;

        // 将范围映射到 200-299
        int resultId = 200 + counter;
        
        // 打印日志
        LogUtils.logError("IdGenerator", "news notification id: " + resultId);
        
        return resultId;
    }
}
