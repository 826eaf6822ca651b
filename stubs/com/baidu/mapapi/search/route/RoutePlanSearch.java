/* Stand-in for the Baidu map SDK's RoutePlanSearch (no such SDK is served here): plans no routes. */
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void destroy() {
    }
}
