package com.zenronix.uda.service;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Id;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

import com.zenronix.uda.UdaAnnotationSetKey;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.core.Entities.Entity;

/**
 * Stand-in for the unavailable in-house data layer (com.zenronix.uda).
 * Reads and writes one entity class: a database table through named statements (PostgreSQL over
 * JDBC, #{name} bound as a parameter from the condition's filters or else from the bean), or
 * memcached where the mapping says store="memcached".
 */
public class DataService<T> {
	private static final Pattern PARAM = Pattern.compile("#\\{((?:bean\\.)?\\w+)\\}");
	private static final Map<String, List<String>> COLUMNS = new ConcurrentHashMap<String, List<String>>();

	private final Class<T> clazz;
	private final Entity entity;
	private final JdbcTemplate jdbc;

	DataService(Class<T> clazz, Entity entity) {
		this.clazz = clazz;
		this.entity = entity;
		this.jdbc = entity.memcached ? null : new JdbcTemplate(S.dataSource);
	}

	public List<T> query(Condition condition) {
		List<Object> values = new ArrayList<Object>();
		String sql = statement(condition, null, values);
		return jdbc.query(sql, ps -> bind(ps, values), rowMapper());
	}

	public T queryFirst(Condition condition) {
		List<T> rows = query(condition);
		return rows.isEmpty() ? null : rows.get(0);
	}

	@SuppressWarnings("unchecked")
	public T get(Object key) {
		if (entity.memcached)
			return (T) S.memcached.get(String.valueOf(key));
		List<T> rows = jdbc.query("select * from " + entity.table + " where " + keys()[0] + " = ?",
				ps -> bind(ps, List.of(key)), rowMapper());
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * Inserts the bean's columns that hold a value (the others take the table's default); a memcached
	 * entity is set under its key, which is returned.
	 */
	public Object create(T bean) {
		if (entity.memcached)
			return put(bean);
		Map<String, Object> row = columnsOf(bean);
		row.values().removeIf(java.util.Objects::isNull);
		List<Object> values = new ArrayList<Object>(row.values());
		String sql = "insert into " + entity.table + " (" + String.join(",", row.keySet()) + ") values ("
				+ String.join(",", java.util.Collections.nCopies(row.size(), "?")) + ")";
		return jdbc.update(sql, ps -> bind(ps, values));
	}

	/** Updates the row with the bean's key columns; a memcached entity is set again. */
	public int update(T bean) {
		if (entity.memcached) {
			put(bean);
			return 1;
		}
		Map<String, Object> row = columnsOf(bean);
		List<String> sets = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		for (Map.Entry<String, Object> e : row.entrySet())
			if (!isKey(e.getKey())) {
				sets.add(e.getKey() + " = ?");
				values.add(e.getValue());
			}
		List<String> where = new ArrayList<String>();
		for (String k : keys()) {
			where.add(k + " = ?");
			values.add(property(bean, k));
		}
		String sql = "update " + entity.table + " set " + String.join(",", sets) + " where "
				+ String.join(" and ", where);
		return jdbc.update(sql, ps -> bind(ps, values));
	}

	public int update(Condition condition) {
		return batch(condition);
	}

	public int remove(Object key) {
		if (entity.memcached) {
			done(S.memcached.delete(String.valueOf(key)));
			return 1;
		}
		return jdbc.update("delete from " + entity.table + " where " + keys()[0] + " = ?", ps -> bind(ps, List.of(key)));
	}

	public int batch(Condition condition) {
		return batch(condition, (T) null);
	}

	public int batch(Condition condition, T bean) {
		List<Object> values = new ArrayList<Object>();
		String sql = statement(condition, bean, values);
		return jdbc.update(sql, ps -> bind(ps, values));
	}

	public int batch(Condition condition, T[] beans) {
		int n = 0;
		for (T bean : beans)
			n += batch(condition, bean);
		return n;
	}

	public QueryFor queryFor() {
		return new QueryFor();
	}

	/** Single values of a named statement: its first column of its first row. */
	public class QueryFor {
		public long queryForLong(Condition condition) {
			Object v = first(condition);
			return v == null ? 0L : v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString().trim());
		}

		public String queryForString(Condition condition) {
			Object v = first(condition);
			return v == null ? null : v.toString();
		}

		private Object first(Condition condition) {
			List<Object> values = new ArrayList<Object>();
			String sql = statement(condition, null, values);
			List<Object> rows = jdbc.query(sql, ps -> bind(ps, values), (rs, i) -> rs.getObject(1));
			return rows.isEmpty() ? null : rows.get(0);
		}
	}

	public String toString() {
		return "DataService[" + clazz.getName() + "]";
	}

	private String put(T bean) {
		String key = (String) property(bean, idProperty());
		if (key == null) {
			for (Method m : clazz.getMethods())
				if (m.isAnnotationPresent(UdaAnnotationSetKey.class))
					invoke(m, bean, keyPrefix());
			key = (String) property(bean, idProperty());
		}
		done(S.memcached.set(key, 0, bean));
		return key;
	}

	/** Waits for a memcached write, so it is stored before the caller goes on (or closes the client). */
	private static void done(java.util.concurrent.Future<Boolean> write) {
		try {
			write.get();
		} catch (Exception e) {
			throw new IllegalStateException("uda: memcached write failed", e);
		}
	}

	private String keyPrefix() {
		try {
			return (String) clazz.getField("KEY_PREFIX").get(null);
		} catch (Exception e) {
			return clazz.getSimpleName();
		}
	}

	/** The SQL of a named statement with its #{...} replaced by ?, their values appended in order. */
	private String statement(Condition condition, Object bean, List<Object> values) {
		String sql = entity.sql.get(condition.getName());
		Map<String, Object> filters = condition.getFilters();
		if (sql == null && condition.getName().isEmpty()) {
			StringBuilder sb = new StringBuilder("select * from " + entity.table);
			String sep = " where ";
			for (Map.Entry<String, Object> e : filters.entrySet()) {
				sb.append(sep).append(e.getKey()).append(" = ?");
				values.add(e.getValue());
				sep = " and ";
			}
			return sb.toString();
		}
		if (sql == null)
			throw new IllegalArgumentException("uda: no statement '" + condition.getName() + "' for " + clazz.getName());
		Matcher m = PARAM.matcher(sql);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String name = m.group(1);
			Object v = null;
			// #{bean.x}: from the bean even where a filter has the same name
			boolean found = name.startsWith("bean.");
			if (found)
				v = property(bean, name.substring(5));
			for (Map.Entry<String, Object> e : filters.entrySet())
				if (!found && e.getKey().equalsIgnoreCase(name)) {
					v = e.getValue();
					found = true;
				}
			if (!found && bean != null)
				v = property(bean, name);
			values.add(v);
			m.appendReplacement(sb, "?");
		}
		m.appendTail(sb);
		return sb.toString();
	}

	private static void bind(PreparedStatement ps, List<Object> values) throws SQLException {
		for (int i = 0; i < values.size(); i++) {
			Object v = values.get(i);
			if (v == null)
				ps.setNull(i + 1, Types.NULL);
			else if (v instanceof java.sql.Date)
				ps.setDate(i + 1, (java.sql.Date) v);
			else if (v instanceof java.util.Date)
				ps.setTimestamp(i + 1, new Timestamp(((java.util.Date) v).getTime()));
			else if (v instanceof BigDecimal)
				ps.setString(i + 1, ((BigDecimal) v).toPlainString());
			else
				ps.setString(i + 1, v.toString());
		}
	}

	private RowMapper<T> rowMapper() {
		return (ResultSet rs, int n) -> {
			ResultSetMetaData md = rs.getMetaData();
			T bean;
			try {
				java.lang.reflect.Constructor<T> c = clazz.getDeclaredConstructor();
				c.setAccessible(true);
				bean = c.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException("uda: cannot create " + clazz.getName(), e);
			}
			for (int i = 1; i <= md.getColumnCount(); i++)
				setProperty(bean, md.getColumnLabel(i), rs.getObject(i));
			return bean;
		};
	}

	/** The bean's properties that are columns of the entity's table, by lower-case name. */
	private Map<String, Object> columnsOf(Object bean) {
		List<String> columns = COLUMNS.computeIfAbsent(entity.table, t -> jdbc.query(
				"select * from " + t + " where 1 = 0", (ResultSet rs) -> {
					List<String> l = new ArrayList<String>();
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
						l.add(rs.getMetaData().getColumnLabel(i).toLowerCase(Locale.ROOT));
					return l;
				}));
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (String name : propertyNames(bean.getClass())) {
			String col = name.toLowerCase(Locale.ROOT);
			if (columns.contains(col) && !row.containsKey(col))
				row.put(col, property(bean, name));
		}
		return row;
	}

	private boolean isKey(String column) {
		for (String k : keys())
			if (k.equalsIgnoreCase(column))
				return true;
		return false;
	}

	private String[] keys() {
		return entity.keys != null ? entity.keys : new String[] { idProperty() };
	}

	private String idProperty() {
		for (PropertyDescriptor pd : descriptors(clazz))
			if (pd.getReadMethod() != null && pd.getReadMethod().isAnnotationPresent(Id.class))
				return pd.getName();
		throw new IllegalStateException("uda: no key for " + clazz.getName());
	}

	private static PropertyDescriptor[] descriptors(Class<?> c) {
		try {
			return Introspector.getBeanInfo(c, Object.class).getPropertyDescriptors();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<String> propertyNames(Class<?> c) {
		List<String> names = new ArrayList<String>();
		for (PropertyDescriptor pd : descriptors(c))
			if (pd.getReadMethod() != null)
				names.add(pd.getName());
		for (Field f : c.getFields())
			if (!Modifier.isStatic(f.getModifiers()))
				names.add(f.getName());
		return names;
	}

	private static Object property(Object bean, String name) {
		for (PropertyDescriptor pd : descriptors(bean.getClass()))
			if (pd.getName().equalsIgnoreCase(name) && pd.getReadMethod() != null)
				return invoke(pd.getReadMethod(), bean);
		for (Field f : bean.getClass().getFields())
			if (f.getName().equalsIgnoreCase(name) && !Modifier.isStatic(f.getModifiers()))
				try {
					return f.get(bean);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
		return null;
	}

	private static void setProperty(Object bean, String column, Object value) {
		for (PropertyDescriptor pd : descriptors(bean.getClass()))
			if (pd.getName().equalsIgnoreCase(column) && pd.getWriteMethod() != null) {
				invoke(pd.getWriteMethod(), bean, convert(value, pd.getPropertyType()));
				return;
			}
		for (Field f : bean.getClass().getFields())
			if (f.getName().equalsIgnoreCase(column) && !Modifier.isStatic(f.getModifiers()))
				try {
					f.set(bean, convert(value, f.getType()));
					return;
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
	}

	private static Object invoke(Method m, Object bean, Object... args) {
		try {
			m.setAccessible(true);
			return m.invoke(bean, args);
		} catch (Exception e) {
			throw new IllegalStateException("uda: " + m, e);
		}
	}

	private static Object convert(Object v, Class<?> type) {
		if (v == null)
			return type.isPrimitive() ? (type == boolean.class ? Boolean.FALSE : convert(0, type)) : null;
		if (type == String.class) {
			if (v instanceof Timestamp)
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(v);
			return v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString();
		}
		if (type == int.class || type == Integer.class)
			return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString().trim());
		if (type == long.class || type == Long.class)
			return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString().trim());
		if (type == double.class || type == Double.class)
			return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString().trim());
		if (type == float.class || type == Float.class)
			return v instanceof Number ? ((Number) v).floatValue() : Float.parseFloat(v.toString().trim());
		if (type == short.class || type == Short.class)
			return v instanceof Number ? ((Number) v).shortValue() : Short.parseShort(v.toString().trim());
		if (type == boolean.class || type == Boolean.class)
			return v instanceof Boolean ? v : Boolean.valueOf("1".equals(v.toString()) || "true".equalsIgnoreCase(v.toString()));
		if (type == BigDecimal.class)
			return new BigDecimal(v.toString());
		if (type == java.sql.Date.class && v instanceof java.util.Date)
			return new java.sql.Date(((java.util.Date) v).getTime());
		if (type == Timestamp.class && v instanceof java.util.Date)
			return new Timestamp(((java.util.Date) v).getTime());
		if (type == java.util.Date.class && v instanceof java.util.Date)
			return new java.util.Date(((java.util.Date) v).getTime());
		return v;
	}
}
