/*
 * Carries a list of ParaDto entries, each holding a long id, an int value, a name and a selected
 * flag that starts as false.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;
import java.util.List;

public class QueryParaListResponse extends BaseResponse {

    private List<ParaDto> rows;


    public List<ParaDto> getRows() {
        return rows;
    }

    public void setRows(List<ParaDto> rows) {
        this.rows = rows;
    }

    /**
     * Serializable, so entries can be passed as serialized objects. No serialVersionUID is
     * declared, so the runtime computes one from the class shape, and changing the fields changes
     * that id.
     */
    public static class ParaDto implements Serializable {

        private long longId;
        private int paraval;
        private String paraname;
        private boolean selected = false;

        public int getParaVal() {
            return paraval;
        }

        public void setParaVal(int paraval) {
            this.paraval = paraval;
        }

        public String getParaName() {
            return paraname;
        }

        public void setParaName(String paraname) {
            this.paraname = paraname;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public long getLongId() {
            return longId;
        }

        public void setLongId(long longId) {
            this.longId = longId;
        }
    }


}
