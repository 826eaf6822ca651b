/*
 * Response listing stock locations as rows of CarStockBean, each with an id, a name, a default
 * marker and a selection marker.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class CarstockListResponse extends BaseResponse {
	private List<CarStockBean> rows;
	
	public List<CarStockBean> getRows() {
		return rows;
	}


	public void setRows(List<CarStockBean> rows) {
		this.rows = rows;
	}



	/**
	 * Inner, not static, so each bean needs an enclosing CarstockListResponse instance to be
	 * created.
	 */
	public class CarStockBean{
		private int stockId;
		private String stockName;
		private int isDefault;
		
		/**
		 * This is the only field with an explicit initial value, 0, and it changes only through
		 * setIsChosen.
		 */
		private int isChosen=0;
		
		public int getIsChosen() {
			return isChosen;
		}



		public void setIsChosen(int isChosen) {
			this.isChosen = isChosen;
		}



		public int getStockId() {
			return stockId;
		}



		public void setStockId(int stockId) {
			this.stockId = stockId;
		}



		public String getStockName() {
			return stockName;
		}



		public void setStockName(String stockName) {
			this.stockName = stockName;
		}



		public int getIsDefault() {
			return isDefault;
		}



		public void setIsDefault(int isDefault) {
			this.isDefault = isDefault;
		}


		
		
	}
}
