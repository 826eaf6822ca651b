package com.torvodor.commonutils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers that reach bean properties through "get"/"set" plus the field name with its
 * first letter upper-cased, so each field needs a public accessor named that way.
 */
public class ClassUtil {

	/**
	 * 调用类对象的函数 invokeMethod(大学生RoleMode对象，"get"+姓名。首字大写
	 * ,null)=====::相当于调用对象的[姓名]属性 invokeMethod(大学生RoleMode对象，"set"+姓名。首字大写
	 * ,args)====::相当于给对象的[姓名]属性赋值 参数解释：methodName ：获得对象的函数名。getStrUserName,getIntUserAge,
	 * getBoolean,add,put,save,update等等. addr :按顺序放置对应methodName函数参数 ::-----methodName
	 * 形如："setIntUserAge=21" 而对应addr中就只能存放21 ::-----methodName 形如:"setStrUserName=张三"
	 * 而对应addr中就只能存放"张三"
	 * 
	 * @param o
	 * @param methodName
	 * @param addr
	 * @return
	 * @throws NoSuchMethodException
	 */
	public static Object invokeMethod(Object o, String methodName, Object[] addr)
			throws Exception {
		Class ownerClass = o.getClass();
		Class[] argsClass = null;
		if (null != addr) {
			argsClass = new Class[addr.length];
			for (int i = 0, j = addr.length; i < j; i++) {
				// Parameter types come from the runtime classes of the arguments, so a null
				// element throws here, and a method declared with a primitive parameter such as
				// int is never matched by a boxed Integer argument.
				argsClass[i] = addr[i].getClass();
			}
		}
		// getMethod sees only public methods, inherited ones included; a null argsClass looks up a
		// no-argument method.
		return ownerClass.getMethod(methodName, argsClass).invoke(o, addr);
	}

	/**
	 * 根据属性名，查找本类，如果本类没有，查找父类=========
	 * 
	 * @param clazz
	 *            (类对象)
	 * @param fieldName
	 *            （类中属性名 ）
	 * @return
	 */
	private static Field getFieldByName(Class clazz, String fieldName)
			throws Exception {
		// An empty declared-field array returns null at once, so a class with no fields of its own
		// never reaches its superclass's fields.
		Field[] fields = clazz.getDeclaredFields();
		if (null == fields || 0 == fields.length) {
			return null;
		}
		for (Field field : fields) {
			if (field.getName().equals(fieldName)) {
				return field;
			}
		}
		Class superClazz = clazz.getSuperclass();
		if (superClazz == null)
			return null;
		return getFieldByName(superClazz, fieldName);
	}

	/**
	 * 向属性赋值:把字符串值转换成属性的数据类型(String,Integer,Long,...), 利用反射调用对象的set方法赋值.
	 * 
	 * @param o
	 * @param fieldNmame
	 * @param value
	 * @throws Exception
	 */
	public static void setValueByField(Object o, String fieldNmame,
			CharSequence value) throws Exception {
		if (o == null || fieldNmame == null || "".equals(fieldNmame)) {
			return;
		}
		Field f = getFieldByName(o.getClass(), fieldNmame);
		if (f != null) {
			String methodName = "set" + setFirstCapital(fieldNmame);
			// getMethod throws NoSuchMethodException rather than returning null, so a field
			// without a public setter of exactly the field's type aborts the call.
			Method method = o.getClass().getMethod(methodName, f.getType());
			if (method != null) {
				Object traValue = null;
				if (value != null) {
					String _value = value.toString();
					// A value that fails to convert to the field's type gives null, and the field
					// is then left unchanged rather than cleared.
					traValue = strToObj(_value, o.getClass(), fieldNmame);
				}
				if (traValue != null) {

					methodName = "set" + setFirstCapital(fieldNmame);
					// The setter is looked up again by name only, through declared methods up the
					// hierarchy; the first method with that name wins, whatever its parameters.
					method = getMethod(o.getClass(), methodName);
					if (method != null) {
						method.invoke(o, traValue);
					}

				}

			}
		}

	}

	/**
	 * 获取属值：判断数据类型 利用反射调用对象的get方法取值.
	 *		
	 */
	public static CharSequence getValueCSByField(Object o, String fieldNmame)
			throws Exception {
		if (fieldNmame == null || "".equals(fieldNmame)) {
			return null;
		}
		Field f = getFieldByName(o.getClass(), fieldNmame);
		if (f == null) {
			return null;
		}
		String methodName = "get" + setFirstCapital(fieldNmame);
		// A missing getter throws here, so the null check below never decides the result.
		Method method = o.getClass().getMethod(methodName);
		if (method == null) {
			return null;
		}
		Object value = invokeMethod(o, methodName, new Object[0]);
		if (value == null) {
			return null;
		}
		String ret = null;
		if (value instanceof String) {
			ret = (String) value;
		} else if (value instanceof Integer) {
			ret = String.valueOf((Integer) value);
		} else if (value instanceof Boolean) {
			ret = String.valueOf((Boolean) value);
		} else if (value instanceof Long) {
			ret = String.valueOf((Long) value);
		} else if (value instanceof Double) {
			ret = String.valueOf((Double) value);
		} else {
			// Any other value type, such as Short or Date, throws ClassCastException at this cast.
			ret = (String) value;
		}
		return ret;
	}

	/**
	 * 主要：getValueByField(对象、名称): ClassUtil.getValueByField(对象,"strGoodName")与直接
	 * 对象.getStrGoodName()等价
	 * 
	 * @param o
	 * @param fieldNmame
	 * @return
	 * @throws Exception
	 */
	public static Object getValueByField(Object o, String fieldNmame)
			throws Exception {
		String methodName = "get" + setFirstCapital(fieldNmame);
		Method method = o.getClass().getMethod(methodName);
		if (method == null) {
			return null;
		}
		return invokeMethod(o, methodName, null);
	}

	/**
	 * 调用数据表同步函数[同步查询的结果字段拷贝到对象的成员属性] 1.此类的该对象要有空参数的构造函数.2.Mysql查询的字段，要与此类的成员属性名完全匹配,最好一致.
	 * 
	 * @param attNames
	 *            表字段名（run.tab.field）
	 * @param attVals
	 *            字段对应的记录[只支持1条记录的字段值]
	 * @param obj
	 *            此对象要有空参数的构造函数.
	 * @throws Exception
	 */
	public static void synaCopySqlData(String[] attNames, String[] attVals,
			Object obj) throws Exception {

		// Only fields declared on obj's own class are matched, so inherited fields are never
		// filled from the query.
		Field[] fields = obj.getClass().getDeclaredFields();
		// --获取数据库表的字段，及其对应的原始数据类型.
		for (int i = 0; i < attVals.length; i++) {

			// Column names match field names ignoring case, e.g. column "USERNAME" fills field
			// "userName".
			String[] att = getFileNameIgnoreUpper(attNames[i], fields);
			String attName = att == null ? null : att[0];// 表字段的类属性名.
			if (attName == null) {
				continue;
			}
			// attNames must be at least as long as attVals, since both are indexed by the same i.
			Object attr = strToObj(attVals[i], obj.getClass(), attName);
			if (attr != null) {
				String methodName = "set"
						+ ClassUtil.setFirstCapital(attName);
				Method method = getMethod(obj.getClass(), methodName);
				if (method != null) {
					method.invoke(obj, attr);
				}
			}
		}

		// After copying, a method named "copyId" is called with no arguments if the class or a
		// superclass declares one.
		Method method = getMethod(obj.getClass(), "copyId");
		if (method != null) {
			method.invoke(obj);
		}
	}

	/**
	 * 将首字母换成大写
	 * 
	 * @param str
	 * @return
	 * @throws Exception
	 */
	private static String setFirstCapital(String str) throws Exception {
		// An empty string throws StringIndexOutOfBoundsException from substring, so callers must
		// pass a non-empty name.
		if (str.length() == 1) {
			return str.substring(0, 1).toUpperCase();
		} else {
			return str.substring(0, 1).toUpperCase() + str.substring(1);
		}
	}

	/**
	 * 查询自身或父亲类的方法
	 * 
	 * @param clazz
	 * @param fieldName
	 * @return
	 * @throws Exception
	 */
	private static Method getMethod(Class clazz, String fieldName)
			throws Exception {
		if (clazz == null) {
			return null;
		}
		Method[] methods = clazz.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(fieldName)) {
				return methods[i];
			}
		}
		// Walks up to Object and ends with null once getSuperclass returns null.
		return getMethod(clazz.getSuperclass(), fieldName);
	}

	/**
	 * 得到 参1.属性名字 属性，参2.属性类型
	 * 
	 * @param fieldName
	 * @param fields
	 * @return
	 * @throws Exception
	 */
	private static String[] getFileNameIgnoreUpper(String fieldName,
			Field[] fields) throws Exception {
		for (Field field : fields) {
			if (field.getName().equalsIgnoreCase(fieldName)) {
				// Returns {declared field name, simple type name}, e.g. {"userName", "String"}.
				return new String[] { field.getName(),
						field.getType().getSimpleName() };
			}
		}

		return null;
	}

	/**
	 * 根据类对象 与 属性名字，转换数据类型
	 * 
	 * @param strValue
	 * @param clazz
	 * @param fieldNmame
	 * @return 转换成属性类型后的值
	 */
	private static Object strToObj(String strValue, Class clazz, String fieldNmame) {
		try {
			Object obj = strValue;
			Field f = getFieldByName(clazz, fieldNmame);
			if (f == null) {
				return null;
			}
			Class cls = f.getType();
			if (cls.getName().equals("java.lang.String")) {
				obj = strValue;
			} else if (cls.getName().equals("java.lang.Integer")) {
				// A parse failure throws NumberFormatException, which the catch below turns into
				// null.
				obj = Integer.parseInt(strValue);
			} else if (cls.getName().equals("java.lang.Long")) {
				obj = Long.valueOf(strValue);
			} else if (cls.getName().equals("java.lang.Double")) {
				obj = Double.valueOf(strValue);
			} else if (cls.getName().equals("java.lang.Boolean")) {
				obj = Boolean.valueOf(strValue);
			} else if (cls.getName().equals("java.lang.Short")) {
				// Date fields fall through with the raw string, and the later setter call with a
				// String argument then fails.
				obj = Short.valueOf(strValue);
			} else if (cls.getName().equals("java.util.Date")) {
			}
			// Unlisted types, including primitives like int, also get the raw string back.
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 流拷贝源对象的所有属性值到新类的对象属性中.
	 * 
	 * @param sourceObj
	 *            源类属性值对象
	 * @param targetClaz
	 *            新类对象
	 * @return--拷贝好属性值的新类对象
	 */
	public static <T> T cloneEntity(Object sourceObj, Class<?> targetClaz)
			throws Exception {

		if (null == sourceObj) {
			return null;
		}

		Field[] fields = targetClaz.getDeclaredFields();
		Object targetObj = targetClaz.newInstance();
		for (Field field : fields) {
			String field_name = field.getName();
			String _FIELD = ClassUtil.setFirstCapital(field_name);
			String setMet = "set" + _FIELD;
			String getMet = "get" + _FIELD;
			// Every declared field of the target needs a public setter and the source a public
			// getter of the same name, or the copy aborts with NoSuchMethodException.
			Method m_set = targetClaz.getMethod(setMet, field.getType());
			Method m_get = sourceObj.getClass().getMethod(getMet);

			Object value = null;

			value = m_get.invoke(sourceObj); // 获取源对象的getXX()方法的返回值
			// Null source values are skipped, so the target keeps its constructor defaults.
			if (value != null) {
				m_set.invoke(targetObj, value);
			}
		}
		return (T) targetObj;
	}

	/**
	 * 复制属性值的对象拷贝[sourceList源对象,targetClas新对象]
	 * 
	 * @param sourceList
	 * @param targetClas
	 * @return
	 * @throws Exception
	 */
	public static <T> T cloneEntityList(List<?> sourceList, Class<?> targetClas)
			throws Exception {
		// Null or empty input returns null rather than an empty list; null elements are dropped,
		// so the result can be shorter than the source.
		if (null == sourceList || sourceList.isEmpty()) {
			return null;
		}
		List<?> targetList = new ArrayList<Object>();
		for (Object _object : sourceList) {
			if (null != _object) {
				((List<Object>) targetList).add(cloneEntity(_object, targetClas));
			}
		}
		return (T) targetList;

	}
	
	
	/**
	 * 输出对象的成员属性值值
	 */
	public static String outObjPropertyVal(Object sourceObj)
	{
		StringBuffer sb=new StringBuffer();
		try {
		if (null == sourceObj) {			
			return "null";
		} 
		
		Field[] fields = sourceObj.getClass().getDeclaredFields();		
		sb.append("*** BEGIN   类:"+sourceObj.getClass().getName()+"属性输出  *** "+"\n");
		for (Field field : fields) {
			String field_name = field.getName();
			String _FIELD = ClassUtil.setFirstCapital(field_name);		
			String getMet = "get" + _FIELD;
			try {	
				Method m_get = sourceObj.getClass().getMethod(getMet);
				Object value = null;
				value = m_get.invoke(sourceObj); // 获取对象的getXX()方法的返回值
				sb.append(field_name+"="+(null== value?"null":value.toString()));
			} catch (Exception e) {
				sb.append("属性["+field_name+"]无方法["+getMet+"]或取值异常");
			}
			sb.append("\n");
		}
		} catch (Exception e) {sb.append("输出类的属性异常 err:-1");}
		// A null sourceObj has already returned "null" above, so getClass here is reached only
		// with an object.
		sb.append("*** END   类:"+sourceObj.getClass().getName()+"属性输出  *** "+"\n");
		return sb.toString();
	}
	

}
