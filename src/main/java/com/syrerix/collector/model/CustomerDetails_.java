/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.syrerix.collector.model;

public class CustomerDetails_ {

}
