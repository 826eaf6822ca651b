package framework.utils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * SQL where 条件，值以 ? 参数绑定
 */
public class WhereBuilder {

	private static final List<String> OPS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

	private final StringBuilder sql = new StringBuilder();
	private final List<Object> args = new ArrayList<Object>();

	private WhereBuilder() {
	}

	public static WhereBuilder b() {
		return new WhereBuilder();
	}

	public static WhereBuilder b(String columnName, String op, Object value) {
		return new WhereBuilder().append(null, columnName, op, value);
	}

	public WhereBuilder and(String columnName, String op, Object value) {
		return append("AND", columnName, op, value);
	}

	public WhereBuilder or(String columnName, String op, Object value) {
		return append("OR", columnName, op, value);
	}

	/** 以 AND 连接一组括起来的条件 */
	public WhereBuilder and(WhereBuilder where) {
		if (where.sql.length() > 0) {
			join("AND");
			sql.append('(').append(where.sql).append(')');
			args.addAll(where.args);
		}
		return this;
	}

	private WhereBuilder append(String conj, String columnName, String op, Object value) {
		String o = op.trim().toUpperCase(Locale.ROOT);
		if (!OPS.contains(o)) {
			throw new IllegalArgumentException("unsupported operator: " + op);
		}
		join(conj);
		sql.append('"').append(columnName).append('"');
		if (value == null && (o.equals("=") || o.equals("!=") || o.equals("<>"))) {
			sql.append(o.equals("=") ? " IS NULL" : " IS NOT NULL");
		} else {
			sql.append(' ').append(o).append(" ?");
			args.add(toDbValue(value));
		}
		return this;
	}

	private void join(String conj) {
		if (sql.length() > 0) {
			sql.append(' ').append(conj == null ? "AND" : conj).append(' ');
		}
	}

	/** 字段值转为库中存放的形式：boolean 为 1/0 */
	private static Object toDbValue(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1L : 0L;
		}
		return value;
	}

	public List<Object> getArgs() {
		return args;
	}

	@Override
	public String toString() {
		return sql.toString();
	}
}
