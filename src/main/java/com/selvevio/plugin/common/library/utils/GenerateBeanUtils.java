/*
 * Builds sample JSON for a bean class: it creates an instance through the no-argument constructor
 * and serializes it with fastjson, while a ValueFilter swaps field values by declared type. A null
 * String becomes properties.aString, a List becomes up to five fresh instances of its element
 * class, and a field of another class type becomes a fresh instance of that type. int, boolean and
 * long fields, and fields of the bean's own class, keep their values. The listener can be set and
 * chained, but generateTestData is static and does not read it.
 */
package com.selvevio.plugin.common.library.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GenerateBeanUtils {
    public OnJsonHandleListener mListener;

    /**
     * 用于生成 Java Bean json 数据
     */
    public static <E> String generateTestData(Class<E> aClass, final Properties properties) {
        // Returns "" when the class cannot be instantiated, for example when it has no accessible
        // no-argument constructor.
        try {
            E e = aClass.newInstance();
            String jsonString = JSON.toJSONString(e, new ValueFilter() {
                @Override
                public Object process(Object object, String propertyName, Object propertyValue) {
                    try {
                        // Looks only at fields declared on the value's own class, so an inherited
                        // property throws NoSuchFieldException and keeps its value.
                        Field declaredField = object.getClass().getDeclaredField(propertyName);
                        declaredField.setAccessible(true);
                        Class<?> type = declaredField.getType();
                        if (type == String.class) {
                            if (null == propertyValue) {
                                return properties.aString;
                            }
                        } else if (type == int.class) {
                            return propertyValue;
                        } else if (type == boolean.class) {
                            return propertyValue;
                        } else if (type == long.class) {
                            return propertyValue;
                        } else if (List.class.isAssignableFrom(type)) {
                            Type genericType = declaredField.getGenericType();
                            if (genericType == null) {
                                return null;
                            }
                            Class<?> cl = null;
                            if (genericType instanceof ParameterizedType) {
                                // The element type comes from the first type argument. A raw List
                                // or a type argument that is not a class leaves cl null.
                                Type argument = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                                if (argument instanceof Class) {
                                    cl = (Class<?>) argument;
                                }
                            }
                            ArrayList arrayList = new ArrayList();
                            // 元素创建失败时返回已生成的部分列表
                            try {
                                for (int i = 0; cl != null && i < 5; i++) {
                                    arrayList.add(cl.newInstance());
                                }
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            return arrayList;
                        } else if (type == object.getClass()) {
                            return propertyValue;
                        } else {
                            // Any other type, such as a nested bean, is replaced by a new default
                            // instance, and that instance is filtered the same way when it is
                            // serialized.
                            return type.newInstance();
                        }
                        return propertyValue;
                    } catch (NoSuchFieldException noSuchFieldException) {
                        noSuchFieldException.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Reached when reflection fails; the property keeps its original value.
                    return propertyValue;
                }
            }, SerializerFeature.WriteMapNullValue);
            return jsonString;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return "";
    }

    public interface OnJsonHandleListener {
        Object onJsonHandle(String propertyName);
    }

    /**
     * Stores the listener and returns this, so the call can be chained after construction.
     */
    public GenerateBeanUtils setListener(OnJsonHandleListener listener) {
        this.mListener = listener;
        return this;
    }
}
