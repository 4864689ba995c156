/*
 * Dispatches a service call by name to every registered ServiceComponent through reflection.
 * eventHandler walks a snapshot of the pool, findMethod picks a public method whose name and
 * parameters fit the kind of params, and invoke builds the arguments and calls it. A component
 * method that throws stops the walk at once, so later components are not called and any earlier
 * result is lost.
 */
package com.dratetor.router.helper;

import com.alibaba.fastjson.JSON;
import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.utils.Params;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a named service on the registered components.
 */
public class ComponentEventHelper {
    private static final String MODEL_PACKAGE = "com.dratetor.router.model.";

    /**
     * Invokes the public method named service on every registered ServiceComponent that has it, in
     * registration order; for a name doXyz a component without doXyz gets xyz. Plain tools (e.g.
     * ProjectToolComponent, whose exitGame only the channel calls) are not walked.
     * <p>
     * params is either an Object[] (Java calls: the method with that many parameters accepting the
     * arguments), or Params or null (game events: a no-arg method, one taking Params, or one
     * taking a model of com.dratetor.router.model built from the params).
     *
     * @return the last non-null result, or null when nothing answered
     */
    public static Object eventHandler(String service, Object params) throws Exception {
        Object result = null;
        for (Object component : ComponentPool.getInstance().getComponents()) {
            if (!(component instanceof ServiceComponent)) {
                continue;
            }
            Method method = findMethod(component, service, params);
            // The fallback runs only for a name longer than "do" that had no direct match:
            // "doLogin" becomes "l" + "ogin" = "login".
            if (method == null && service.startsWith("do") && service.length() > 2) {
                String name = Character.toLowerCase(service.charAt(2)) + service.substring(3);
                method = findMethod(component, name, params);
            }
            if (method != null) {
                Object value = invoke(component, method, params);
                // Void methods return null and so never overwrite a value; when two components
                // answer, the later-registered one wins.
                if (value != null) {
                    result = value;
                }
            }
        }
        return result;
    }

    private static Method findMethod(Object component, String name, Object params) {
        // getMethods lists inherited public methods in no particular order, so when two overloads
        // of the name both fit, which one runs is not defined.
        for (Method method : component.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getDeclaringClass() == Object.class) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            // Object[] params need an argument-by-argument fit; anything else, null included, fits
            // only a no-arg method or a one-parameter method taking Params or a model class.
            boolean fits = params instanceof Object[]
                    ? accepts(types, (Object[]) params)
                    : types.length == 0 || (types.length == 1
                    && (types[0] == Params.class || types[0].getName().startsWith(MODEL_PACKAGE)));
            if (fits) {
                return method;
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any reference type but no primitive, and a non-null one must be
            // an instance of the boxed parameter type, so Integer 5 fits int but Long 5 does not.
            if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * The wrapper class of a primitive type (the class of an array element's default value).
     */
    private static Class<?> box(Class<?> type) {
        // For int this makes an int[1], reads back its default 0 as an Integer and returns
        // Integer.class.
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }

    private static Object invoke(Object component, Method method, Object params) throws Exception {
        Object[] args;
        if (params instanceof Object[]) {
            args = (Object[]) params;
        } else if (method.getParameterTypes().length == 0) {
            args = new Object[0];
        } else {
            // Null params become an empty Params, so a method taking Params or a model still gets
            // a non-null argument; a model is produced by parsing p.toString() as JSON into the
            // parameter type.
            Params p = params instanceof Params ? (Params) params : new Params();
            Class<?> type = method.getParameterTypes()[0];
            args = new Object[]{type == Params.class ? p : JSON.parseObject(p.toString(), type)};
        }
        try {
            return method.invoke(component, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw (Exception) cause;
        }
    }
}
