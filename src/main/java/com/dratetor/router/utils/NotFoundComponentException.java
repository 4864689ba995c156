/*
 * Unchecked, so lookups can throw it without callers declaring or catching it.
 */
package com.dratetor.router.utils;

/**
 * Thrown when no component is registered under the asked class.
 */
public class NotFoundComponentException extends RuntimeException {

    public NotFoundComponentException(String message) {
        super(message);
    }
}
