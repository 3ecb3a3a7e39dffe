/*
 * Generic single-method callback that receives one value of type T.
 */
package de.syvino.app.ui.common;

public interface Callback<T> {
    void accept(T t);
}
