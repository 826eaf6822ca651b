/*
 * Wraps a list of areas under rows, each an AreaDTO pairing an int id with a name. rows stays null
 * until setRows is called.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryAreaListResponse {
    private List<AreaDTO> rows ;

    public List<AreaDTO> getRows() {
        return rows;
    }

    public void setRows(List<AreaDTO> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so it can be created without an enclosing response. Its property names
     * through the accessors are areaId and areaName.
     */
    public static class AreaDTO {
        private int areaid;
        private String areaname;
        public int getAreaId() {
            return areaid;
        }
        public void setAreaId(int areaId) {
            this.areaid = areaId;
        }
        public String getAreaName() {
            return areaname;
        }
        public void setAreaName(String areaName) {
            this.areaname = areaName;
        }
    }
}
