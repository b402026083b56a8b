/*
 * Builds a request signature from an object's getter values. Each declared field whose matching
 * get-method returns non-null is added as name=value&, a fixed key entry is appended, and the
 * whole string goes to MD5Encrypt.getMessageDigest.
 */
package com.solmezo.daoshine.uti;

import com.orhanobut.logger.Logger;
import com.galverex.commonlibrary.md5.MD5Encrypt;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    public static String getSignString(Object object) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return MD5Encrypt.getMessageDigest(getFieldValueAndName(object));
    }


    /**
     * Reads only fields declared on the runtime class, not inherited ones; for fields a=1 and
     * b=null the result is "a=1&key=" followed by the key.
     */
    private static String getFieldValueAndName(Object obj) {
        Class cl = obj.getClass();
        Field[] fields = cl.getDeclaredFields();
        String[] fieldNames = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            fieldNames[i] = fields[i].getName();
        }

        StringBuilder sbString = new StringBuilder();
        Object o = null;
        for (String fieldName : fieldNames) {
            o = getFieldValueByName(fieldName, obj);
            if (o != null) {
                sbString.append(fieldName);
                sbString.append("=");
                sbString.append(o);
                sbString.append("&");
            }
        }
        // log only the field part so the signing key stays out of the logs
        Logger.d(sbString.toString());
        sbString.append("key=");
        sbString.append("YOUR_SIGN_KEY");
        return sbString.toString();
    }


    /**
     * Capitalises the first letter to form the getter, so "userId" becomes "getUserId"; a missing
     * or non-public getter, an empty name or a throwing getter yields null, and the field is left
     * out.
     */
    private static Object getFieldValueByName(String fieldName, Object obj) {
        try {
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            Method method = obj.getClass().getMethod(getter);
            return method.invoke(obj);
        } catch (Exception e) {
            return null;
        }
    }
}
