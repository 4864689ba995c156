package com.dratetor.router.component;

/**
 * Base of the function components (e.g. location).
 */
public abstract class ExtendServiceComponent extends ServiceComponent {
}
