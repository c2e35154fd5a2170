// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): a page interceptor reference (priority + registered name).
package com.xiaojinzi.component.bean;

public class PageInterceptorBean {

    private final int priority;
    private final String interceptorName;

    public PageInterceptorBean(int priority, String interceptorName) {
        this.priority = priority;
        this.interceptorName = interceptorName;
    }

    public int getPriority() {
        return priority;
    }

    public String getInterceptorName() {
        return interceptorName;
    }
}
