/*
 * Holds a list of groups, each just an int ID and a name; unlike most list responses in this
 * package it does not extend BaseResponse, so it carries only rows.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryGroupListResponse {
    private List<GroupDto> rows;

    public List<GroupDto> getRows() {
        return rows;
    }

    public void setRows(List<GroupDto> rows) {
        this.rows = rows;
    }

    public static class GroupDto{
        private int    groupid;
        private String groupname;

        public int getGroupId() {
            return groupid;
        }

        public void setGroupId(int groupId) {
            this.groupid = groupId;
        }

        public String getGroupName() {
            return groupname;
        }

        public void setGroupName(String groupName) {
            this.groupname = groupName;
        }
    }
}
