package framework.utils.db.sqlite;

/**
 * 查询条件：表（实体类）、where 条件与排序
 */
public class Selector {

	private final Class<?> entityType;
	private WhereBuilder whereBuilder;
	private String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/** 再次调用时与已有条件以 AND 连接 */
	public Selector where(String columnName, String op, Object value) {
		return and(columnName, op, value);
	}

	public Selector and(String columnName, String op, Object value) {
		if (whereBuilder == null) {
			whereBuilder = WhereBuilder.b(columnName, op, value);
		} else {
			whereBuilder.and(columnName, op, value);
		}
		return this;
	}

	public Selector and(WhereBuilder where) {
		if (whereBuilder == null) {
			whereBuilder = WhereBuilder.b();
		}
		// An empty WhereBuilder adds nothing, leaving the selector unfiltered.
		whereBuilder.and(where);
		return this;
	}

	public Selector orderBy(String columnName) {
		// Must name a field of the entity; this is only checked when the query runs.
		orderBy = columnName;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public WhereBuilder getWhereBuilder() {
		return whereBuilder;
	}

	public String getOrderBy() {
		return orderBy;
	}
}
