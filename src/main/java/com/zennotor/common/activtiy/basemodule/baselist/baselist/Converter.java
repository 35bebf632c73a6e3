/*
 * Produces a value of type T without taking any input.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

public interface Converter<T> {
    T convert();
}
