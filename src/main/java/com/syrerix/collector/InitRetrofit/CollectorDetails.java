/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.syrerix.collector.InitRetrofit;

public class CollectorDetails {

}
