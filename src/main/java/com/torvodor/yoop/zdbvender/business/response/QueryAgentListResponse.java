/*
 * Wraps a list of agents under rows, each entry an id and name pair.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryAgentListResponse {
    private List<AngentListDto> rows ;

    /**
     * Takes and returns a raw List even though the field is typed. Callers must cast each element
     * to AngentListDto and store only such elements, since nothing here checks element types.
     */
    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so instances need no enclosing response.
     */
    public static class AngentListDto {
        private long agentid;
        private String agentname;
        public long getAgentId() {
            return agentid;
        }
        public void setAgentId(long agentId) {
            this.agentid = agentId;
        }
        public String getAgentName() {
            return agentname;
        }
        public void setAgentName(String agentName) {
            this.agentname = agentName;
        }
        
    }
    
}
