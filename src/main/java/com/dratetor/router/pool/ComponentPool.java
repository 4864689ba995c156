/*
 * A process-wide registry mapping protocol classes to component instances, plus a list of distinct
 * components in registration order that ComponentEventHelper walks; every method locks the pool.
 */
package com.dratetor.router.pool;

import com.dratetor.router.utils.NotFoundComponentException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registered components, each under its protocol(s), kept in registration order.
 */
public class ComponentPool {
    private static final ComponentPool INSTANCE = new ComponentPool();

    private final Map<Class<?>, Object> byProtocol = new HashMap<>();
    private final List<Object> components = new ArrayList<>();

    public static ComponentPool getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the component under each protocol. A component registered before under one of them
     * is replaced, so running the mediators again does not register a component twice.
     */
    public synchronized void register(Object component, Class<?>... protocols) {
        for (Class<?> protocol : protocols) {
            Object old = byProtocol.put(protocol, component);
            if (old != null) {
                // Example: registering B under P after A under P maps P to B and drops A from the
                // list; a component given no protocols joins the list but can never be looked up.
                components.remove(old);
            }
        }
        components.add(component);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getComponent(Class<T> protocol) {
        Object component = byProtocol.get(protocol);
        if (component == null) {
            throw new NotFoundComponentException("no component for " + protocol.getName());
        }
        // The cast is unchecked and register never checks the type, so a component that does not
        // implement the protocol fails only where the caller uses the result.
        return (T) component;
    }

    /**
     * A copy of the components in registration order.
     */
    public synchronized List<Object> getComponents() {
        return new ArrayList<>(components);
    }
}
