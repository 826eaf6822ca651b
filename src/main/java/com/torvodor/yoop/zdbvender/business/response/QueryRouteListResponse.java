/*
 * Extends BaseResponse with a list of RouteDto rows, each holding a route's id and name together
 * with eid and isvisit values, all stored and returned unchanged.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryRouteListResponse extends BaseResponse {

    private List<RouteDto> rows;

    public List<RouteDto> getRows() {
        return rows;
    }

    public void setRows(List<RouteDto> rows) {
        this.rows = rows;
    }

    public static class RouteDto {
        private int eid;
        /**
         * Typed short, so setIsvisit needs a short argument, and an int literal must be cast.
         */
        private short isvisit;
        private int routeid;
        private String routename;

        public short getIsvisit() {
            return isvisit;
        }

        public void setIsvisit(short isvisit) {
            this.isvisit = isvisit;
        }

        public int getEid() {
            return eid;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        public int getRouteId() {
            return routeid;
        }

        public void setRouteId(int routeId) {
            this.routeid = routeId;
        }

        public String getRouteName() {
            return routename;
        }

        public void setRouteName(String routeName) {
            this.routename = routeName;
        }
    }
}
