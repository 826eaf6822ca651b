package framework.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import framework.utils.db.annotation.Id;
import framework.utils.db.annotation.NotNull;
import framework.utils.db.annotation.Transient;
import framework.utils.db.sqlite.Selector;
import framework.utils.db.sqlite.WhereBuilder;
import framework.utils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 简单 ORM：一个实体类一张表（表名为类全名，'.' 换成 '_'），字段即列，@Id 为主键，
 * @Transient 与静态字段不存，@NotNull 为 NOT NULL。所有值以 ? 参数绑定。
 */
public class DbUtils {

	/** 数据库版本升级回调，打开已有旧版本数据库时调用 */
	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	/**
	 * Only fields of these types become columns; fields of any other type are skipped silently.
	 */
	private static final Map<Class<?>, String> COLUMN_TYPES = new HashMap<Class<?>, String>();
	static {
		COLUMN_TYPES.put(String.class, "TEXT");
		for (Class<?> c : new Class<?>[] { int.class, Integer.class, long.class, Long.class, boolean.class, Boolean.class }) {
			COLUMN_TYPES.put(c, "INTEGER");
		}
		for (Class<?> c : new Class<?>[] { float.class, Float.class, double.class, Double.class }) {
			COLUMN_TYPES.put(c, "REAL");
		}
		COLUMN_TYPES.put(byte[].class, "BLOB");
	}

	private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<Class<?>, Table>();

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * 打开（不存在则创建）应用私有目录下的数据库；已有数据库版本低于 dbVersion 时先调 listener 再写入新版本。
	 */
	public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		DbUtils db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
		int oldVersion = db.database.getVersion();
		// A new database reports version 0, so it skips the listener and only gets dbVersion
		// written. Any other difference, lower or higher, calls the listener.
		if (oldVersion != dbVersion) {
			if (oldVersion != 0 && listener != null) {
				listener.onUpgrade(db, oldVersion, dbVersion);
			}
			// Written after the listener returns. If the listener throws, the old version stays
			// and the upgrade runs again on the next open.
			db.database.setVersion(dbVersion);
		}
		return db;
	}

	public void save(Object entity) throws DbException {
		insert(entity, "INSERT");
	}

	/** 主键已存在则整行替换，否则插入 */
	public void saveOrUpdate(Object entity) throws DbException {
		insert(entity, "INSERT OR REPLACE");
	}

	/** 按主键更新；不给列名时更新主键外的全部列 */
	public void update(Object entity, String... updateColumnNames) throws DbException {
		Table t = table(entity.getClass());
		// Throws DbException when the class has no id field. A null id becomes IS NULL through
		// WhereBuilder.
		update(entity, WhereBuilder.b(t.idField().getName(), "=", get(t.id, entity)), updateColumnNames);
	}

	/** 把 entity 中给定列的值写入满足条件的所有行 */
	public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
		Table t = table(entity.getClass());
		// With no table yet there is nothing to update, and the call returns without error.
		if (!tableIsExist(t)) {
			return;
		}
		List<Field> fields = new ArrayList<Field>();
		if (updateColumnNames == null || updateColumnNames.length == 0) {
			for (Field f : t.columns) {
				if (f != t.id) {
					fields.add(f);
				}
			}
		} else {
			for (String name : updateColumnNames) {
				// Unknown names throw DbException before any SQL runs.
				fields.add(t.column(name));
			}
		}
		StringBuilder sql = new StringBuilder("UPDATE \"").append(t.name).append("\" SET ");
		List<Object> args = new ArrayList<Object>();
		for (Field f : fields) {
			sql.append(args.isEmpty() ? "" : ",").append('"').append(f.getName()).append("\"=?");
			args.add(get(f, entity));
		}
		// WHERE args come after the SET args, matching the order of the ? marks.
		appendWhere(sql, args, whereBuilder);
		run(sql.toString(), args, false);
	}

	/** 按主键删除 */
	public void delete(Object entity) throws DbException {
		Table t = table(entity.getClass());
		if (!tableIsExist(t)) {
			return;
		}
		StringBuilder sql = new StringBuilder("DELETE FROM \"").append(t.name).append('"');
		List<Object> args = new ArrayList<Object>();
		appendWhere(sql, args, WhereBuilder.b(t.idField().getName(), "=", get(t.id, entity)));
		run(sql.toString(), args, false);
	}

	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		Table t = table(entityType);
		List<T> list = query(entityType, WhereBuilder.b(t.idField().getName(), "=", idValue), null);
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return query(entityType, null, null);
	}

	public <T> List<T> findAll(Class<T> entityType, WhereBuilder whereBuilder) throws DbException {
		return query(entityType, whereBuilder, null);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		return query((Class<T>) selector.getEntityType(), selector.getWhereBuilder(), selector.getOrderBy());
	}

	public boolean tableIsExist(Class<?> entityType) throws DbException {
		return tableIsExist(table(entityType));
	}

	public void dropTable(Class<?> entityType) throws DbException {
		run("DROP TABLE IF EXISTS \"" + table(entityType).name + "\"", new ArrayList<Object>(), false);
	}

	// ---------------------------------------------------------------------------------------

	/** 表不存在时返回空列表 */
	private <T> List<T> query(Class<T> entityType, WhereBuilder whereBuilder, String orderBy) throws DbException {
		Table t = table(entityType);
		List<T> result = new ArrayList<T>();
		if (!tableIsExist(t)) {
			return result;
		}
		StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(t.name).append('"');
		List<Object> args = new ArrayList<Object>();
		appendWhere(sql, args, whereBuilder);
		if (orderBy != null) {
			// Only ascending order on a real column; an unknown name throws DbException.
			sql.append(" ORDER BY \"").append(t.column(orderBy).getName()).append('"');
		}
		String[] sargs = new String[args.size()];
		for (int i = 0; i < sargs.length; i++) {
			// All arguments are bound as text, so a boolean from WhereBuilder arrives as "1" or
			// "0".
			sargs[i] = String.valueOf(args.get(i));
		}
		Cursor c = null;
		try {
			c = database.rawQuery(sql.toString(), sargs);
			// Entities need a no-argument constructor, of any visibility.
			Constructor<T> ctor = entityType.getDeclaredConstructor();
			ctor.setAccessible(true);
			while (c.moveToNext()) {
				T entity = ctor.newInstance();
				for (Field f : t.columns) {
					int i = c.getColumnIndex(f.getName());
					// A column missing from the row, such as a field added after the table was
					// made, leaves the field at its constructor value.
					if (i >= 0) {
						f.set(entity, read(c, i, f.getType()));
					}
				}
				result.add(entity);
			}
			return result;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	private static Object read(Cursor c, int i, Class<?> type) {
		if (c.isNull(i)) {
			// NULL in a primitive field becomes 0 or false; Field.set widens the Integer 0 to
			// long, float or double.
			return type.isPrimitive() ? (type == boolean.class ? false : 0) : null;
		}
		if (type == String.class) {
			return c.getString(i);
		} else if (type == int.class || type == Integer.class) {
			return c.getInt(i);
		} else if (type == long.class || type == Long.class) {
			return c.getLong(i);
		} else if (type == boolean.class || type == Boolean.class) {
			return c.getInt(i) != 0;
		} else if (type == float.class || type == Float.class) {
			return c.getFloat(i);
		} else if (type == double.class || type == Double.class) {
			return c.getDouble(i);
		}
		// Only byte[] can reach here, since no other type becomes a column.
		return c.getBlob(i);
	}

	private void insert(Object entity, String verb) throws DbException {
		Table t = table(entity.getClass());
		createTableIfNotExist(t);
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		boolean generateId = false;
		for (Field f : t.columns) {
			Object v = get(f, entity);
			// An autoincrement id of null or 0 is left out so SQLite assigns it. Any other value
			// is inserted as given.
			if (f == t.id && t.autoIncrement && (v == null || ((Number) v).longValue() == 0)) {
				generateId = true;
				continue;
			}
			cols.append(args.isEmpty() ? "\"" : ",\"").append(f.getName()).append('"');
			marks.append(args.isEmpty() ? "?" : ",?");
			args.add(v);
		}
		long rowId = run(verb + " INTO \"" + t.name + "\" (" + cols + ") VALUES (" + marks + ")", args, true);
		if (generateId) {
			try {
				Class<?> type = t.id.getType();
				// Writes the generated rowid back; int ids keep only the low 32 bits of the rowid.
				t.id.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}
	}

	private void createTableIfNotExist(Table t) throws DbException {
		// Existing tables are never altered, so fields added later stay absent from tables made
		// earlier.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name).append("\" (");
		for (int i = 0; i < t.columns.size(); i++) {
			Field f = t.columns.get(i);
			// The type is never missing, because every column's field type is a key of
			// COLUMN_TYPES.
			sql.append(i == 0 ? "\"" : ", \"").append(f.getName()).append("\" ").append(COLUMN_TYPES.get(f.getType()));
			if (f == t.id) {
				sql.append(t.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			if (f.isAnnotationPresent(NotNull.class)) {
				sql.append(" NOT NULL");
			}
		}
		run(sql.append(')').toString(), new ArrayList<Object>(), false);
	}

	private boolean tableIsExist(Table t) throws DbException {
		Cursor c = null;
		try {
			// The name is bound as an argument and matched without the quotes used in other
			// statements.
			c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[] { t.name });
			return c.moveToFirst() && c.getInt(0) > 0;
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	private static void appendWhere(StringBuilder sql, List<Object> args, WhereBuilder whereBuilder) {
		// A null or empty builder adds no WHERE, so the statement covers every row.
		if (whereBuilder != null && whereBuilder.toString().length() > 0) {
			sql.append(" WHERE ").append(whereBuilder);
			args.addAll(whereBuilder.getArgs());
		}
	}

	/** 执行一条写语句；insert 时返回新行的 rowid */
	private long run(String sql, List<Object> args, boolean insert) throws DbException {
		SQLiteStatement st = null;
		try {
			st = database.compileStatement(sql);
			for (int i = 0; i < args.size(); i++) {
				// Bind indexes start at 1.
				DatabaseUtils.bindObjectToProgram(st, i + 1, args.get(i));
			}
			if (insert) {
				long rowId = st.executeInsert();
				// executeInsert returns -1 when no row was inserted; that becomes a DbException.
				if (rowId == -1) {
					throw new DbException("insert failed: " + sql);
				}
				return rowId;
			}
			st.execute();
			return 0;
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	private static Object get(Field f, Object entity) throws DbException {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	/**
	 * Get and put are not atomic: two threads may each build a Table for one class. Both describe
	 * the same fields.
	 */
	private static Table table(Class<?> type) {
		Table t = TABLES.get(type);
		if (t == null) {
			t = new Table(type);
			TABLES.put(type, t);
		}
		return t;
	}

	/** 实体类对应的表结构 */
	private static class Table {
		final String name;
		final List<Field> columns = new ArrayList<Field>();
		Field id;
		final boolean autoIncrement;

		Table(Class<?> type) {
			// Example: framework.utils.Foo becomes framework_utils_Foo.
			name = type.getName().replace('.', '_');
			Field namedId = null;
			// Walks from the class up through its superclasses, so subclass fields come first in
			// the column list.
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					int m = f.getModifiers();
					if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
							|| f.isAnnotationPresent(Transient.class) || !COLUMN_TYPES.containsKey(f.getType())) {
						continue;
					}
					f.setAccessible(true);
					columns.add(f);
					if (f.isAnnotationPresent(Id.class)) {
						// With several @Id fields the last one met wins; @Id always beats a field
						// named id or _id.
						id = f;
					} else if (f.getName().equals("id") || f.getName().equals("_id")) {
						namedId = f;
					}
				}
			}
			if (id == null) {
				id = namedId;
			}
			Class<?> idType = id == null ? null : id.getType();
			// Only int or long ids autoincrement. Any other id type is a plain PRIMARY KEY that
			// the caller must fill.
			autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
		}

		Field idField() throws DbException {
			if (id == null) {
				throw new DbException("table " + name + " has no id column");
			}
			return id;
		}

		Field column(String name) throws DbException {
			for (Field f : columns) {
				if (f.getName().equals(name)) {
					return f;
				}
			}
			throw new DbException("no column " + name + " in table " + this.name);
		}
	}
}
