/*
 * Extends HttpTask for replies wrapped in a JSON envelope with Status, optional error, total and
 * time, and a data member. setResult reads the envelope into fields; when a target class is set it
 * maps data onto new instances of that class by reflection through convert and findField and
 * stores the object or list as the result. Because setResult also runs on cached text, cached and
 * fresh replies are parsed the same way.
 */
package com.dalmevex.art.core.net;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SHttpTask extends HttpTask {
    private Class targetClass;
    private String errorMessage;
    /**
     * -1 until an envelope is parsed; stays -1 when parsing fails without a target class.
     */
    private int status = -1;
    private int total;
    private String time;

    public SHttpTask(Context context) {
        super(context);
    }

    /**
     * An array becomes an ArrayList of converted elements with nulls dropped, an object becomes a
     * new instance filled field by field, and any other value, such as a string or number, yields
     * null, so a data array of plain strings gives an empty list.
     */
    private Object convert(Object value, Class resultClass) {
        Object result = null;
        if (value == null) {
            return null;
        }
        if (resultClass == null) {
            return null;
        }
        try {
            if (value instanceof JSONArray) {
                result = new ArrayList();
                JSONArray array = (JSONArray) value;
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    Object item = convert(array.get(i), resultClass);
                    if (item != null) {
                        ((List) result).add(item);
                    }
                }
            } else if (value instanceof JSONObject) {
                try {
                    // Needs a no-argument constructor that newInstance can call; otherwise the
                    // whole object is null.
                    result = resultClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                Iterator keys = ((JSONObject) value).keys();
                // getDeclaredFields covers only fields declared on resultClass itself, not
                // inherited ones; JSON keys with no matching field are skipped.
                Field[] classFields = resultClass.getDeclaredFields();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    Object keyValue = ((JSONObject) value).get(key);
                    Field field = findField(classFields, key);
                    if (field != null) {
                        field.setAccessible(true);
                        Class fieldClass = field.getType();
                        // Class.toString gives text such as "class java.lang.String" or "float",
                        // so the suffix tests match String, Date, primitive float (not Float,
                        // whose text ends in Float) and List or ArrayList types.
                        String fieldClassName = fieldClass.toString();
                        try {
                            if (fieldClassName.endsWith("String")) {
                                // A non-string value, JSON null included, throws
                                // ClassCastException here and the catch below discards the whole
                                // object.
                                field.set(result, ((String) keyValue).trim());
                            } else if (fieldClassName.endsWith("Date")) {
                                // Dates must match yyyy-MM-dd HH:mm:ss; a parse error also
                                // discards the object.
                                field.set(result, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) keyValue));
                            } else if (fieldClassName.endsWith("float")) {
                                if (keyValue instanceof Double) {
                                    field.setFloat(result, ((Double) keyValue).floatValue());
                                } else if (keyValue instanceof Integer) {
                                    field.setFloat(result, ((Integer) keyValue).floatValue());
                                } else if (keyValue instanceof String) {
                                    field.setFloat(result, Float.parseFloat((String) keyValue));
                                }
                            } else if (fieldClassName.endsWith("ArrayList") || fieldClassName.endsWith("List")) {
                                if (field.getGenericType() instanceof ParameterizedType) {
                                    ParameterizedType pt = (ParameterizedType) field.getGenericType();
                                    Type[] types = pt.getActualTypeArguments();
                                    if (types.length > 0) {
                                        // The element type must be a plain class; string items are
                                        // kept as they are, JSON objects are converted, and
                                        // numbers or other items are dropped.
                                        Class genericClazz = (Class<?>) types[0];
                                        List items = new ArrayList();
                                        JSONArray array = ((JSONArray) keyValue);
                                        int len = array.length();
                                        for (int i = 0; i < len; i++) {
                                            Object item = array.get(i);
                                            if (item instanceof String) {
                                                items.add((String) item);
                                            } else if (item instanceof JSONObject) {
                                                items.add(convert(item, genericClazz));
                                            }
                                        }
                                        field.set(result, items);
                                    }
                                }
                            } else if (keyValue instanceof JSONObject) {
                                field.set(result, convert(keyValue, field.getType()));
                            } else {
                                field.set(result, keyValue);
                            }
                        } catch (Exception e) {
                            System.out.println("field=" + field + ", key=" + key + ", value=" + keyValue);
                            e.printStackTrace();
                            // One bad field makes the whole object null; inside an array that
                            // element is then dropped.
                            return null;
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;

    }

    /**
     * 查找特定名字的属性
     *
     * @param classFields 所以属性
     * @param fieldName   要查找的属性
     * @return 查找到的属性
     */
    private Field findField(Field[] classFields, String fieldName) {
        // Matching ignores case, so key "Name" fills field name, and the first match in
        // declaration order wins; each field scanned is made accessible, not only the match.
        if (classFields != null && classFields.length != 0) {
            int len = classFields.length;
            for (int i = 0; i < len; i++) {
                Field field = classFields[i];
                field.setAccessible(true);
                if (field.getName().equalsIgnoreCase(fieldName)) {
                    return field;
                }
            }
            return null;
        }
        return null;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    public void setSerializeClass(Class targetClass) {
        setTargetClass(targetClass);
    }

    public void setResultClass(Class targetClass) {
        setTargetClass(targetClass);
    }

    /**
     * Null is stored as is; without a target class the envelope is read and the raw string is kept
     * even when parsing fails; with a target class the data member is converted and written
     * straight to the field, bypassing the parent setter.
     */
    @Override
    public void setResult(Object result) {
        if (result == null) {
            super.setResult(result);
        } else if (targetClass == null) {
            try {
                JSONObject jsonObject =  new JSONObject((String) result);
                // A missing or non-numeric Status throws here, skipping error, total and time, but
                // the raw string is still kept below.
                status = Integer.parseInt(jsonObject.getString("Status"));
                    if(jsonObject.has("error")) {
                        errorMessage = jsonObject.getString("error");
                    }
                    if (jsonObject.has("total")) {
                        total = jsonObject.getInt("total");

                    }
    				if(jsonObject.has("time")){
    					time = jsonObject.getString("time");
    				}


            } catch (Exception e) {
                // 无法解析状态时仍保留原始结果
            }
            super.setResult(result);
        } else {

            // Only JSONException is caught below; a reply whose top level is not an object throws
            // ClassCastException, which HttpTask.doInBackground turns into a failed task.
            JSONTokener jsonTokener = new JSONTokener((String) result);

            try {
                JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                status = jsonObject.getInt("Status");
                if(jsonObject.has("error")) {
                    errorMessage = jsonObject.getString("error");
                }

				if(jsonObject.has("time")){
					time = jsonObject.getString("time");
				}
				if(jsonObject.has("total")){
					total = jsonObject.getInt("total");
				}
                // A missing data member throws JSONException and leaves a null result; a
                // conversion that yields null does the same, so the listener gets onTaskFailed.
                Object data = jsonObject.get("data");
                this.result = convert(data, targetClass);
            } catch (JSONException e) {
                e.printStackTrace();
                super.setResult(null);
            }


        }
    }

    @Override
    public int getStatusCode2() {
        // Returns the envelope's Status, hiding the HTTP code the parent records.
        return status;
    }

    @Override
    protected HttpUriRequest createRequest() throws IOException {
        HttpUriRequest request = super.createRequest();
        // Set after the parent adds headers, so it replaces any Content-Type given through
        // setHeaders.
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        return request;
    }

    public int getStatusCode() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorMsg() {
        return errorMessage;
    }

    public int getTotal() {
        return total;
    }

    public String getTime() {
        return time;
    }
}
