/*
 * Declares an empty type with no fields or methods.
 */
package com.syrerix.collector.model;

public class RecycleCodeR {

}
