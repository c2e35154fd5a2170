// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): the result of a route started for a result.
package com.xiaojinzi.component.bean;

import android.content.Intent;

public class ActivityResult {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ActivityResult{requestCode=" + requestCode + ", resultCode=" + resultCode
                + ", data=" + data + '}';
    }
}
