/*
 * Memberless marker annotation; without @Retention, reflection cannot read it at runtime.
 */
package ru.zenbetor.sdk.core.inject;

public @interface Injected {

}
