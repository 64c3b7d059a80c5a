/*
 * Parses a server JSON envelope into ParseResult, whose fields a, b and c take a return code, a
 * message and the typed data. fromJson builds a ParameterizedType for ParseResult<clazz> at
 * runtime so that Gson deserializes c as the requested class. On any exception it returns an
 * envelope with code -101 and the exception message instead of throwing.
 */
package com.welvetec.opendoor.json;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * gson解析器
 * @ClassName GsonParser
 */
public final class GsonParser {

    /**
     * 返回对象结果集
     * @ClassName ParseResult
     */
    public static class ParseResult<T> {
        // 字段名即 Gson 解析时对应的 JSON 键名
        /** 返回码 */
        private int a;
        /** 消息描述 */
        private String b;
        /** 数据内容 */
        private T c;

        /**
         * Reads a field named flag on the data object by reflection, so any data type can carry
         * it. Only the string "Y" yields true. A null data object, a missing or null flag, or any
         * other value yields false.
         */
        public final boolean isFlagSet() {
            // 为了提供涉及各种各样的返回类型的flag实现，使用反射取得flag的值
            if (c != null) {
                try {
                    // getField finds only public fields, including inherited ones. A missing field
                    // throws, which is caught and leads to false.
                    Field declaredField = c.getClass().getField("flag");
                    if (declaredField != null) {
                        declaredField.setAccessible(true);
                        Object o = declaredField.get(c);
                        if (o != null) {
                            if ("Y".equals(o)) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    //do nothing.
                }
            }
            return false;
        }

        public final T getData() {
            return c;
        }

        public final String getMessage() {
            return b;
        }

    }

    /***
     * gson 解析
     * @param clazz 数据体类型
     * @param jsonData json 数据
     * @param <T> 数据对象
     * @return 结果集
     */
    public static <T> ParseResult<T> fromJson(Class<T> clazz, String jsonData) {
        try {
            Gson gson = new Gson();
            final Class<ParseResult> rawType = ParseResult.class;
            final Type[] types = {clazz};
            // Gson needs the full generic type to know c's class. With ParseResult.class alone, c
            // would be left in Gson's default map or list form.
            ParameterizedType requestType = new ParameterizedType() {
                @Override
                public final Type[] getActualTypeArguments() {
                    return types;
                }

                @Override
                public final Type getOwnerType() {
                    return null;
                }

                @Override
                public final Type getRawType() {
                    return rawType;
                }
            };

            return gson.fromJson(jsonData, requestType);
        } catch (Exception e) {
            e.printStackTrace();

            // For example, malformed JSON yields a = -101, c = null and b holding Gson's error
            // message.
            ParseResult<T> result = new ParseResult<>();
            result.a = -101;
            result.c = null;
            result.b = e.getMessage();
            return result;
        }
    }
}
