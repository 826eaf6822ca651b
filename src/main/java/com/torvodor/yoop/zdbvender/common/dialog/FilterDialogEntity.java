package com.torvodor.yoop.zdbvender.common.dialog;

/**
 * 筛选菜单中的一项：标题、名称和对应的 id。
 */
public class FilterDialogEntity {
    private String title;
    private String name;
    private long id;

    public String getTitle() {
        return title;
    }

    /**
     * Title and name stay null until set; id stays 0.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
