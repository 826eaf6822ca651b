package com.torvodor.yoop.zdbvender.business.statisticanalysis.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryBrandDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryBrandReportResponse;
import com.torvodor.yoop.zdbvender.business.response.QuerySaleDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QuerySaleReportRes;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CategorySaleBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CategorySaleDetilBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CustormVisitBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.SaleManSaleResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.SalesmanSaleMoneyBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TodaySaleBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.VisitDetailBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.VisitDetailListBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatisticanalysisService {
	/**
	 * 销量详细分析数据(品牌，销量,二级品类)
	 * 
	 * @param queryBDate
	 *            开始时间
	 * @param queryEDate
	 *            结束时间
	 * @param mycateid
	 *            品类id
	 * @param filterStr
	 *            条件过滤字符串(品牌名称，品类名称)
	 * @param pageSize
	 *            页大小
	 * @param pageNum
	 *            页数
	 * @param reporttype
	 *            报表类型
	 */
	@FormUrlEncoded
	@POST("report/mycategorydetail")
	public Call<BaseNewResponse<CategorySaleDetilBean>> queryCategoryDetail(@Field("querybdate") String queryBDate, @Field("queryedate") String queryEDate, @Field("mycateid") int mycateid, @Field("filterstr")
    String filterStr, @Field("fromid") int fromId, @Field("pageSize") int pageSize, @Field("pageNum")
    int pageNum, @Field("reporttype") int reporttype);

	/**
	 * 分析数据(品牌，销量,二级品类)
	 * 
	 * @param queryBDate
	 *            开始时间
	 * @param queryEDate
	 *            结束时间
	 * @param mycatename
	 *            条件过滤字符串(品类名称)
	 * @param reporttype
	 *            报表类型
	 */
	@FormUrlEncoded
	@POST("report/mycategory")
	public Call<BaseNewResponse<CategorySaleBean>> queryCategory(@Field("querybdate") String queryBDate, @Field("queryedate") String queryEDate, @Field("fromid") int fromId,
	@Field("mycatename") String mycatename, @Field("reporttype") int reporttype);

	/**
	 * 分店销量上传分析列表
	 * 
	 * @param queryBDate
	 *            开始时间
	 * @param queryEDate
	 *            结束时间
	 * @param filterStr
	 *            筛选字段
	 * @param pageSize
	 *            页大小
	 * @param pageNum
	 *            页数
	 */
	@FormUrlEncoded
	@POST("report/storesale")
	public Call<BaseNewResponse<QuerySaleReportRes>> queryStoreSaleReportData(@Field("querybdate") String queryBDate,
	@Field("queryedate") String queryEDate, @Field("fromid") int fromId, @Field("filterstr") String filterStr,
	@Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

	/**
	 * 销量上传分析列表
	 * 
	 * @param queryBDate
	 *            开始时间
	 * @param queryEDate
	 *            结束时间
	 * @param filterStr
	 *            筛选字段
	 * @param pageSize
	 *            页大小
	 * @param pageNum
	 *            页数
	 * @param reporttype
	 *            报表类型
	 */
	@FormUrlEncoded
	@POST("report/custsale")
	public Call<BaseNewResponse<QuerySaleReportRes>> querySaleReportData(@Field("querybdate") String queryBDate, @Field("queryedate") String queryEDate, @Field("fromid") int fromId,
	@Field("filterstr") String filterStr, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum,
	@Field("reporttype") int reporttype);

	/**
	 * 
	 * @param queryBDate
	 *            开始时间
	 * @param queryEDate
	 *            结束时间
	 * @param pageSize
	 *            页大小
	 * @param pageNum
	 *            页数
	 * @param username
	 *            搜索条件
	 */
	@FormUrlEncoded
	@POST("report/promotersale")
	public Call<BaseNewResponse<QuerySaleReportRes>> queryPromotersSaleReportData(@Field("querybdate") String queryBDate,
	@Field("queryedate") String queryEDate, @Field("fromid") int fromId, @Field("pageSize") int pageSize,
	@Field("pageNum") int pageNum, @Field("username") String username);

	/**
	 * 业务员销量详细分析列表
	 * 
	 * @param queryBDate
	 *            开始时间
	 * @param queryEDate
	 *            结束时间
	 * @param custId
	 *            客户ID
	 * @param filterStr
	 *            条件过滤字符串
	 * @param pageSize
	 *            页大小
	 * @param pageNum
	 *            页数
	 * @param reporttype
	 *            报表类型
	 */
	@FormUrlEncoded
	@POST("report/saledetails")
	public Call<BaseNewResponse<QuerySaleDetailResponse>> querySaleDetail(@Field("querybdate") String queryBDate,
	@Field("queryedate") String queryEDate, @Field("custid") long custId, @Field("filterstr") String filterStr,
	@Field("fromid") int fromId, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum,
	@Field("reporttype") int reporttype);

	/**
	 * 业务员销量上传分析列表
	 * 
	 * @param queryBDate
	 *            开始时间
	 * @param queryEDate
	 *            结束时间
	 * @param pageSize
	 *            页大小
	 * @param pageNum
	 *            页数
	 * @param reporttype
	 *            报表类型
	 */
	@FormUrlEncoded
	@POST("report/usersale")
	public Call<BaseNewResponse<QuerySaleReportRes>> querySalesmanSaleReportData(@Field("querybdate") String queryBDate,
	@Field("queryedate") String queryEDate, @Field("fromid") int fromId, @Field("pageSize") int pageSize,
	@Field("pageNum") int pageNum, @Field("username") String username, @Field("reporttype") int reporttype);

	/**
	 * Unlike the other paged reports, this one sends pageNum before pageSize and has no fromid or
	 * reporttype. Callers must pass arguments in this declared order, because both are ints and a
	 * swap compiles silently.
	 */
	@FormUrlEncoded
	@POST("report/rec")
	public Call<BaseNewResponse<SalesmanSaleMoneyBean>> querySalesmanSaleMoneyReportData(@Field("querybdate")
    String queryBDate, @Field("queryedate") String queryEDate, @Field("status") int status,
    @Field("custname") String custname, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

	/**
	 * 拜访报告
	 */
	@FormUrlEncoded
	@POST("report/visit")
	public Call<BaseNewResponse<List<CustormVisitBean>>> querryCustormVisit(@Field("querystr") String queryStr,
	@Field("startdate") String bdate, @Field("enddate") String edate, @Field("pageNum") int pagenum,
	@Field("pageSize") int pagesize, @Field("userids") String userids, @Field("whethercompat") int whethercompat);

	/**
	 * 拜访详情
	 */
	@FormUrlEncoded
	@POST("report/visit/detail")
	public Call<BaseNewResponse<VisitDetailBean>> queryVisitDetails(@Field("custid") long custid,
	@Field("userid") long userid, @Field("visittime") String visittime, @Field("phototype") int phototype);

	/**
	 * 业务员/客户拜访当天的拜访详情
	 */
	@FormUrlEncoded
	@POST("report/userorcust/visit/detail")
	public Call<BaseNewResponse<List<VisitDetailListBean>>> queryVisitDetailsList(@FieldMap
    Map<String, Object> map);

	/**
	 * 业务员走访情况上传
	 */
	@FormUrlEncoded
	@POST("report/visitdetails")
	public Call<BaseNewResponse<SaleManSaleResponse>> queryVisitReport(@Field("querystr") String queryStr,
	@Field("querydate") String querydate, @Field("queryenddate") String queryenddate, @Field("userids")
	String userids, @Field("whethercompat") int whethercompat);

	/**
	 * 今日数据
	 * 
	 * @param bDate
	 */
	@FormUrlEncoded
	@POST("report/todaysales")
	public Call<BaseNewResponse<List<TodaySaleBean>>> queryTodaySale(@Field("querydate") String bDate,
	@Field("reporttype") int querytype);

	/**
	 * 品牌销量上传分析报表
	 * 
	 * @param queryBDate
	 *            开始时间
	 * @param queryEDate
	 *            结束时间
	 * @param brandname
	 *            品牌名称
	 * @param reporttype
	 *            报表类型
	 */
	@FormUrlEncoded
	@POST("report/brand")
	public Call<BaseNewResponse<QueryBrandReportResponse>> queryBrandReport(@Field("querybdate") String queryBDate,
	@Field("queryedate") String queryEDate, @Field("fromid") int fromId, @Field("brandname") String brandname,
	@Field("reporttype") int reporttype);

	/**
	 * 品牌详细分析报表
	 * 
	 * @param queryBDate
	 *            开始时间
	 * @param queryEDate
	 *            结束时间
	 * @param brandid
	 *            品牌id
	 * @param filterStr
	 *            条件过滤字符串
	 * @param pageSize
	 *            页大小
	 * @param pageNum
	 *            页数
	 * @param reporttype
	 *            报表类型
	 */
	@FormUrlEncoded
	@POST("report/branddetail")
	public Call<BaseNewResponse<QueryBrandDetailResponse>> queryBrandDetail(@Field("querybdate") String queryBDate,
	@Field("queryedate") String queryEDate, @Field("brandid") int brandid, @Field("filterstr") String filterStr,
	@Field("fromid") int fromId, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum,
	@Field("reporttype") int reporttype);

	/**
	 * 分店销量详细分析列表
	 * 
	 * @param queryBDate
	 *            开始时间
	 * @param queryEDate
	 *            结束时间
	 * @param custId
	 *            客户ID
	 * @param filterStr
	 *            条件过滤字符串
	 * @param pageSize
	 *            页大小
	 * @param pageNum
	 *            页数
	 */
	@FormUrlEncoded
	@POST("report/storesaledetails")
	public Call<BaseNewResponse<QuerySaleDetailResponse>> queryStoreSaleDetail(@Field("querybdate")
    String queryBDate, @Field("queryedate") String queryEDate, @Field("custid") long custId,
	@Field("filterstr") String filterStr, @Field("fromid") int fromId, @Field("pageSize") int pageSize,
	@Field("pageNum") int pageNum);
}
