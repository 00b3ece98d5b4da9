package frame.jianting.com.carrefour.usage.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 深拷贝 of a list of beans: a new list of new beans, each made through its no-argument
 * constructor with every instance field copied, so changing a copied bean (for example lowering an
 * amount while scanning) leaves the source untouched. The beans' fields are strings and numbers,
 * which are shared.
 */
public class Clone {

    public static Object deepClone(Object source) throws IllegalAccessException, InstantiationException,
            InvocationTargetException, NoSuchMethodException {
        List<Object> copy = new ArrayList<>();
        for (Object bean : (List<?>) source) {
            Object target = bean.getClass().getDeclaredConstructor().newInstance();
            for (Field field : bean.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(target, field.get(bean));
            }
            copy.add(target);
        }
        return copy;
    }
}
