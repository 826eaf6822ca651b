/*
 * Response listing categories as rows, each with a name, an id and a list of child
 * GoodsCategoryBean entries.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.common.bean.GoodsCategoryBean;

import java.util.List;

public class LoadCategoryListResponse extends BaseResponse {
	private List<CategoryDto> rows;

	public List<CategoryDto> getRows() {
		return rows;
	}

	public void setRows(List<CategoryDto> rows) {
		this.rows = rows;
	}

	/**
	 * Static nested, so rows can be built without a response instance; childrenlist is null until
	 * set.
	 */
	public static class CategoryDto {
		private String catname;
		private int catid;

		private List<GoodsCategoryBean> childrenlist;

		public String getCatName() {
			return catname;
		}

		public void setCatName(String catName) {
			this.catname = catName;
		}

		public int getCatId() {
			return catid;
		}

		public void setCatId(int catId) {
			this.catid = catId;
		}

		public List<GoodsCategoryBean> getChildrenlist() {
			return childrenlist;
		}

		public void setChildrenlist(List<GoodsCategoryBean> childrenlist) {
			this.childrenlist = childrenlist;
		}
	}
}
