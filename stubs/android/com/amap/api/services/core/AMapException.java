// Stand-in for the AMap search SDK's AMapException: the error codes a search reports to its
// listener (1000 = success).
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** 请求正常 */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** 无效的参数（例如起点或终点为空） */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
